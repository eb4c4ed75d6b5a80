/*
 * Connects CarryActivity's view fields to views in its layout and routes clicks on the cash,
 * confirm and back views to the activity's onViewClicked. The constructor looks up each view by id
 * and fails if one is absent or of another type. unbind later clears those fields and detaches the
 * listeners, and it may run only once.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

public class CarryActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind call is detected.
   */
  public CarryActivity target;

  /**
   * Kept so that unbind can remove the click listener. The back view also has a listener but no
   * field on the activity.
   */
  public View cashView;

  public View confirmView;

  public View buttonBackwardView;

  @UiThread
  public CarryActivity_ViewBinding(CarryActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarryActivity_ViewBinding(final CarryActivity target, View source) {
    this.target = target;

    View view;
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
    target.cash = Utils.castView(view, R.id.cash, "field 'cash'", TextView.class);
    cashView = view;
    // The debouncing listener ignores repeated clicks that arrive together, so one tap does not
    // start two activities or send two transfers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid's field is bound from the ranking_rev id.
    target.rev = Utils.findRequiredViewAsType(source, R.id.ranking_rev, "field 'rev'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.button_backward, "method 'onViewClicked'");
    buttonBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarryActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.balance = null;
    target.cash = null;
    target.rev = null;
    target.confirm = null;
    target.tips = null;
    target.mBannerContainer = null;

    // Removing the listeners drops their references to the activity.
    cashView.setOnClickListener(null);
    cashView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
  }
}
