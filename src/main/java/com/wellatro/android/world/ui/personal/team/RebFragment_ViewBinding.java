/*
 * Fills RebFragment's four view fields by looking up required ids in the fragment's view, and
 * nulls them again on unbind. No listeners are attached. A second unbind throws, because target is
 * cleared on the first.
 */
package com.wellatro.android.world.ui.personal.team;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.android.world.R;

public class RebFragment_ViewBinding implements Unbinder {
  public RebFragment target;

  @UiThread
  public RebFragment_ViewBinding(RebFragment target, View source) {
    this.target = target;

    target.rankingRev = Utils.findRequiredViewAsType(source, R.id.ranking_rev, "field 'rankingRev'", RecyclerView.class);
    target.rankingSmart = Utils.findRequiredViewAsType(source, R.id.ranking_smart, "field 'rankingSmart'", SmartRefreshLayout.class);
    target.beiz = Utils.findRequiredViewAsType(source, R.id.beiz, "field 'beiz'", ImageView.class);
    target.rankingCol = Utils.findRequiredViewAsType(source, R.id.ranking_col, "field 'rankingCol'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields stay null until the fragment is bound again.
    target.rankingRev = null;
    target.rankingSmart = null;
    target.beiz = null;
    target.rankingCol = null;
  }
}
