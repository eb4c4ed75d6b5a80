/*
 * Wires four views of a fragment's inflated layout into fields of TaskFragment and clears them
 * again. The constructor looks up each id in the given root view with Butter Knife's required
 * lookup, which fails if the id is absent or has another type, and unbind reverses this exactly
 * once.
 */
package com.wellatro.android.world.ui.personal.team;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.android.world.R;

public class TaskFragment_ViewBinding implements Unbinder {
  public TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.rankingRev = Utils.findRequiredViewAsType(source, R.id.ranking_rev, "field 'rankingRev'", RecyclerView.class);
    target.rankingSmart = Utils.findRequiredViewAsType(source, R.id.ranking_smart, "field 'rankingSmart'", SmartRefreshLayout.class);
    target.beiz = Utils.findRequiredViewAsType(source, R.id.beiz, "field 'beiz'", ImageView.class);
    target.rankingCol = Utils.findRequiredViewAsType(source, R.id.ranking_col, "field 'rankingCol'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call hit the exception above instead of
    // nulling the fields again.
    this.target = null;

    target.rankingRev = null;
    target.rankingSmart = null;
    target.beiz = null;
    target.rankingCol = null;
  }
}
