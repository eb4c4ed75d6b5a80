/*
 * Connects DataActivity to its layout with ButterKnife. The constructor looks up eight display
 * views into the activity's fields and attaches a debounced click listener to ten rows, each of
 * which forwards to the activity's onClick. It keeps its own reference to each clickable row so
 * that unbind can detach the listeners later. unbind nulls the activity fields and clears target,
 * so a second call throws IllegalStateException.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

public class DataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect that bindings were
   * already cleared.
   */
  public DataActivity target;

  /**
   * Each clickable row is kept so unbind can remove its listener.
   */
  public View viewButtonBackward;

  public View viewCell;

  public View viewTou;

  public View viewTuaName;

  public View viewSex;

  public View viewAge;

  public View viewButtonTui;

  public View viewPersonalMy;

  public View viewPersonalProblem;

  public View viewWechat;

  @UiThread
  public DataActivity_ViewBinding(DataActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be present
    // in the activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataActivity_ViewBinding(final DataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.dataImages = Utils.findRequiredViewAsType(source, R.id.data_images, "field 'dataImages'", ImageView.class);
    target.dataNames = Utils.findRequiredViewAsType(source, R.id.data_names, "field 'dataNames'", TextView.class);
    target.dataSexs = Utils.findRequiredViewAsType(source, R.id.data_sexs, "field 'dataSexs'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.titles, "field 'title'", TextView.class);
    target.dataAges = Utils.findRequiredViewAsType(source, R.id.data_ages, "field 'dataAges'", TextView.class);
    target.dataCells = Utils.findRequiredViewAsType(source, R.id.data_cells, "field 'dataCells'", TextView.class);
    target.dataWechats = Utils.findRequiredViewAsType(source, R.id.data_wechats, "field 'dataWechats'", TextView.class);
    target.dataCodes = Utils.findRequiredViewAsType(source, R.id.data_codes, "field 'dataCodes'", TextView.class);
    // The description string only labels the error raised if the row is missing.
    view = Utils.findRequiredView(source, R.id.button_backward, "method 'onClick'");
    viewButtonBackward = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until a posted reset
    // runs on the main thread, so a double tap cannot open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tou, "method 'onClick'");
    viewTou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tua_name, "method 'onClick'");
    viewTuaName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "method 'onClick'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.age, "method 'onClick'");
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cell, "method 'onClick'");
    viewCell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The WeChat row is wired like the others, but DataActivity.onClick has no case for its id, so
    // a tap there has no effect.
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_problem, "method 'onClick'");
    viewPersonalProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my, "method 'onClick'");
    viewPersonalMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_tui, "method 'onClick'");
    viewButtonTui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataActivity target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's view fields are null, so any later access to them must handle
    // null.
    target.dataImages = null;
    target.dataNames = null;
    target.dataSexs = null;
    target.title = null;
    target.dataAges = null;
    target.dataCells = null;
    target.dataWechats = null;
    target.dataCodes = null;

    // Listeners are removed before the row references are dropped, so the rows no longer hold
    // listeners that capture the activity.
    viewButtonBackward.setOnClickListener(null);
    viewButtonBackward = null;
    viewTou.setOnClickListener(null);
    viewTou = null;
    viewTuaName.setOnClickListener(null);
    viewTuaName = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewCell.setOnClickListener(null);
    viewCell = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewPersonalProblem.setOnClickListener(null);
    viewPersonalProblem = null;
    viewPersonalMy.setOnClickListener(null);
    viewPersonalMy = null;
    viewButtonTui.setOnClickListener(null);
    viewButtonTui = null;
  }
}
