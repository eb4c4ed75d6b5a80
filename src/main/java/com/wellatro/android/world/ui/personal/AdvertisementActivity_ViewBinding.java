/*
 * Connects AdvertisementActivity's view fields and click handling to the inflated layout, and
 * later disconnects them. The constructor looks up each id under a root view, assigns ten widget
 * fields on the activity and attaches a debouncing click listener to five views, all routed to the
 * single onViewClicked. It keeps those five views so that unbind can remove their listeners.
 * unbind clears the activity fields and listeners and throws if it is called a second time.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wellatro.android.world.R;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind relies on this to detect a repeated call.
   */
  public AdvertisementActivity target;

  /**
   * Kept only so unbind can detach the click listeners; none of these five views is stored on the
   * activity.
   */
  public View catView;
  public View catsView;
  public View bonusCatView;
  public View bonusCatButtonView;
  public View backView;

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error message.
    target.advertisementMoney = Utils.findRequiredViewAsType(source, R.id.advertisement_money, "field 'advertisementMoney'", TextView.class);
    target.advertisementNoly = Utils.findRequiredViewAsType(source, R.id.advertisement_noly, "field 'advertisementNoly'", TextView.class);
    target.advertisementNoe = Utils.findRequiredViewAsType(source, R.id.advertisement_noe, "field 'advertisementNoe'", TextView.class);
    target.advertisementTwo = Utils.findRequiredViewAsType(source, R.id.advertisement_two, "field 'advertisementTwo'", TextView.class);
    target.advertisementThree = Utils.findRequiredViewAsType(source, R.id.advertisement_three, "field 'advertisementThree'", TextView.class);
    target.advertisementWhole = Utils.findRequiredViewAsType(source, R.id.advertisement_whole, "field 'advertisementWhole'", TextView.class);
    target.advertisementToday = Utils.findRequiredViewAsType(source, R.id.advertisement_today, "field 'advertisementToday'", TextView.class);
    target.advertisementCumulative = Utils.findRequiredViewAsType(source, R.id.advertisement_cumulative, "field 'advertisementCumulative'", TextView.class);
    target.advertisementProgress = Utils.findRequiredViewAsType(source, R.id.advertisement_progress, "field 'advertisementProgress'", ProgressBar.class);
    target.advertisementText = Utils.findRequiredViewAsType(source, R.id.advertisement_text, "field 'advertisementText'", TextView.class);
    View view;
    // Click-only lookup: the view is found but not assigned to the activity, so only the listener
    // refers to the activity.
    view = Utils.findRequiredView(source, R.id.advertisement_cat, "method 'onViewClicked'");
    catView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement_cats, "method 'onViewClicked'");
    catsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement_bonuscat, "method 'onViewClicked'");
    bonusCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement_bonuscat_button, "method 'onViewClicked'");
    bonusCatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement_back, "method 'onViewClicked'");
    backView = view;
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
    AdvertisementActivity target = this.target;
    // Makes a second unbind fail at once instead of reaching the view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the guard above fires on any later call.
    this.target = null;

    target.advertisementMoney = null;
    target.advertisementNoly = null;
    target.advertisementNoe = null;
    target.advertisementTwo = null;
    target.advertisementThree = null;
    target.advertisementWhole = null;
    target.advertisementToday = null;
    target.advertisementCumulative = null;
    target.advertisementProgress = null;
    target.advertisementText = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // keeps the activity reachable.
    catView.setOnClickListener(null);
    catView = null;
    catsView.setOnClickListener(null);
    catsView = null;
    bonusCatView.setOnClickListener(null);
    bonusCatView = null;
    bonusCatButtonView.setOnClickListener(null);
    bonusCatButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
