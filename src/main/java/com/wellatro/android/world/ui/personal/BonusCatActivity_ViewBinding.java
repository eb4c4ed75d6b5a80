/*
 * Connects BonusCatActivity's fields and click handling to the layout, and disconnects them again
 * in unbind. Six fields are assigned on the activity, and five views get a debouncing listener
 * that forwards to onViewClicked. buttonBackward and buttoncat are both fields and click targets,
 * so each is looked up once and then cast. The five clicked views are kept here so that unbind can
 * remove their listeners, and unbind throws if it is called a second time.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wellatro.android.world.R;
import com.wellatro.android.world.ui.start.RadarView;

public class BonusCatActivity_ViewBinding implements Unbinder {
  public BonusCatActivity target;

  public View buttonBackwardView;
  public View buttonCatView;
  public View shareView;
  public View videoView;
  public View cityView;

  @UiThread
  public BonusCatActivity_ViewBinding(BonusCatActivity target) {
    // Searches from the window's decor view, so every id in the activity's window is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusCatActivity_ViewBinding(final BonusCatActivity target, View source) {
    this.target = target;

    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    View view;
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // ImageView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttoncat, "field 'buttoncat' and method 'onViewClicked'");
    target.buttoncat = Utils.castView(view, R.id.buttoncat, "field 'buttoncat'", ImageView.class);
    buttonCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only lookups: these views get no listener, so unbind only clears the activity fields
    // for them.
    target.personalPercentage = Utils.findRequiredViewAsType(source, R.id.personal_percentage, "field 'personalPercentage'", TextView.class);
    target.personalPercentages = Utils.findRequiredViewAsType(source, R.id.personal_percentages, "field 'personalPercentages'", ProgressBar.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.rate_chart_radar, "field 'mChart'", RadarView.class);
    // Click-only views: share, video and city are not stored on the activity, only kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "method 'onViewClicked'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusCatActivity target = this.target;
    // A second unbind fails here, before it reaches the fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.buttonBackward = null;
    target.buttoncat = null;
    target.personalPercentage = null;
    target.personalPercentages = null;
    target.mChart = null;

    // Clearing each listener drops the anonymous class that holds target, so these views stop
    // keeping the activity reachable.
    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
    buttonCatView.setOnClickListener(null);
    buttonCatView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
