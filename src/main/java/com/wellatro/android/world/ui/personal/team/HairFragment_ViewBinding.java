/*
 * Looks up HairFragment's five views by id in the fragment's inflated view and stores them in its
 * fields. No click listeners are set. unbind nulls the same fields and may run only once, since
 * the first call clears target.
 */
package com.wellatro.android.world.ui.personal.team;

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

public class HairFragment_ViewBinding implements Unbinder {
  public HairFragment target;

  @UiThread
  public HairFragment_ViewBinding(HairFragment target, View source) {
    this.target = target;

    target.rankingRev = Utils.findRequiredViewAsType(source, R.id.ranking_rev, "field 'rankingRev'", RecyclerView.class);
    target.rankingSmart = Utils.findRequiredViewAsType(source, R.id.ranking_smart, "field 'rankingSmart'", SmartRefreshLayout.class);
    target.beiz = Utils.findRequiredViewAsType(source, R.id.beiz, "field 'beiz'", ImageView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.rankingCol = Utils.findRequiredViewAsType(source, R.id.ranking_col, "field 'rankingCol'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HairFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingRev = null;
    target.rankingSmart = null;
    target.beiz = null;
    target.textView3 = null;
    target.rankingCol = null;
  }
}
