/*
 * Connects CashActivity's view fields to views in its layout by id, failing during construction if
 * any view is absent or of another type. It adds no click listeners, so unbind only checks that it
 * has not already run and then clears the fields.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.android.world.R;

public class CashActivity_ViewBinding implements Unbinder {
  public CashActivity target;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // The window's decor view is the root in which each id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(CashActivity target, View source) {
    this.target = target;

    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    target.rev = Utils.findRequiredViewAsType(source, R.id.ranking_rev, "field 'rev'", RecyclerView.class);
    // The refresh layout is bound from the ranking_smart id, and the list from ranking_rev.
    target.smartRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.ranking_smart, "field 'smartRefreshLayout2'", SmartRefreshLayout.class);
    target.beiz = Utils.findRequiredViewAsType(source, R.id.beiz, "field 'beiz'", ImageView.class);
    target.constraintLayout16 = Utils.findRequiredViewAsType(source, R.id.constraintLayout16, "field 'constraintLayout16'", ConstraintLayout.class);
    target.button_backward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'button_backward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.rev = null;
    target.smartRefreshLayout2 = null;
    target.beiz = null;
    target.constraintLayout16 = null;
    target.button_backward = null;
  }
}
