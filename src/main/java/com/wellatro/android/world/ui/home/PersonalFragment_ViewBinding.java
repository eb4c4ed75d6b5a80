/*
 * Connects the personal page layout to PersonalFragment. The constructor looks up each required
 * view, assigns typed views to the fragment's public fields and gives each clickable view a
 * debouncing listener that forwards to onViewClicked. The clickable views are also kept in this
 * object's own fields so unbind can detach their listeners and drop every reference; after that a
 * second unbind throws.
 */
package com.wellatro.android.world.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

/**
 * Returned to the fragment as its Unbinder from ButterKnife.bind; the fragment calls unbind from
 * onDestroyView.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, which is how a repeated unbind is detected.
   */
  public PersonalFragment target;

  /**
   * Each of these view fields holds one clickable view so unbind can remove its listener; there
   * are thirteen, one per listener set in the constructor.
   */
  public View view7f0801ab;

  public View view7f0801a7;

  public View view7f0801a5;

  public View view7f0801b1;

  public View view7f0801ac;

  public View view7f0801a3;

  public View view7f0801b0;

  public View view7f0801a0;

  public View view7f0801a8;

  public View view7f0801a6;

  public View view7f0801af;

  public View view7f0801a1;

  public View view7f0801aa;

  /**
   * Must run on the UI thread; a missing view id or a view of the wrong type makes the ButterKnife
   * lookup throw, so the layout must contain every id used here.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message if the view is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.personal_name, "field 'personalName' and method 'onViewClicked'");
    target.personalName = Utils.castView(view, R.id.personal_name, "field 'personalName'", TextView.class);
    view7f0801ab = view;
    // The debouncing listener ignores taps that arrive too quickly after another, so a double tap
    // cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_image, "field 'personalImage' and method 'onViewClicked'");
    target.personalImage = Utils.castView(view, R.id.personal_image, "field 'personalImage'", ImageView.class);
    view7f0801a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are read or written but never clicked are assigned directly and get no view field
    // here.
    target.personalCode = Utils.findRequiredViewAsType(source, R.id.personal_code, "field 'personalCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_code_butt, "field 'personalCodeButt' and method 'onViewClicked'");
    target.personalCodeButt = Utils.castView(view, R.id.personal_code_butt, "field 'personalCodeButt'", Button.class);
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalPercentages = Utils.findRequiredViewAsType(source, R.id.personal_percentages, "field 'personalPercentages'", ProgressBar.class);
    target.personalPercentage = Utils.findRequiredViewAsType(source, R.id.personal_percentage, "field 'personalPercentage'", TextView.class);
    target.personalInviters = Utils.findRequiredViewAsType(source, R.id.personal_inviters, "field 'personalInviters'", TextView.class);
    target.personalUpdates = Utils.findRequiredViewAsType(source, R.id.personal_updates, "field 'personalUpdates'", TextView.class);
    target.personalCaches = Utils.findRequiredViewAsType(source, R.id.personal_caches, "field 'personalCaches'", TextView.class);
    // Views that are only clicked get a listener and a view field, but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.personal_update, "method 'onViewClicked'");
    view7f0801b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_notice, "method 'onViewClicked'");
    view7f0801ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_carry, "method 'onViewClicked'");
    view7f0801a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_share, "method 'onViewClicked'");
    view7f0801b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_butt, "method 'onViewClicked'");
    view7f0801a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_inviter, "method 'onViewClicked'");
    view7f0801a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_data, "method 'onViewClicked'");
    view7f0801a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_problem, "method 'onViewClicked'");
    view7f0801af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_cache, "method 'onViewClicked'");
    view7f0801a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my, "method 'onViewClicked'");
    view7f0801aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, since it clears the fragment's fields and the
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are cleared; popup views created by the fragment
    // are left alone.
    target.personalName = null;
    target.personalImage = null;
    target.personalCode = null;
    target.personalCodeButt = null;
    target.personalPercentages = null;
    target.personalPercentage = null;
    target.personalInviters = null;
    target.personalUpdates = null;
    target.personalCaches = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before the
    // view field is cleared.
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
    view7f0801a7.setOnClickListener(null);
    view7f0801a7 = null;
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f0801b1.setOnClickListener(null);
    view7f0801b1 = null;
    view7f0801ac.setOnClickListener(null);
    view7f0801ac = null;
    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
    view7f0801b0.setOnClickListener(null);
    view7f0801b0 = null;
    view7f0801a0.setOnClickListener(null);
    view7f0801a0 = null;
    view7f0801a8.setOnClickListener(null);
    view7f0801a8 = null;
    view7f0801a6.setOnClickListener(null);
    view7f0801a6 = null;
    view7f0801af.setOnClickListener(null);
    view7f0801af = null;
    view7f0801a1.setOnClickListener(null);
    view7f0801a1 = null;
    view7f0801aa.setOnClickListener(null);
    view7f0801aa = null;
  }
}
