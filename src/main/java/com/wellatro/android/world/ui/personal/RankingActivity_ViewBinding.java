/*
 * Binds RankingActivity's list and refresh views from a root view and attaches debouncing click
 * listeners to the back and share buttons, both calling target.onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. The clickable views are stored here, not
 * on the activity, so unbind can remove their listeners after clearing the activity's two view
 * fields.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.android.world.R;

public class RankingActivity_ViewBinding implements Unbinder {
  public RankingActivity target;

  /**
   * Held only for unbind; the activity has no field for this button.
   */
  public View rankingBackView;

  public View rankingButtonView;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    // Uses the decor view, so the ids must be reachable from the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.rankingRev = Utils.findRequiredViewAsType(source, R.id.ranking_rev, "field 'rankingRev'", RecyclerView.class);
    target.rankingSmart = Utils.findRequiredViewAsType(source, R.id.ranking_smart, "field 'rankingSmart'", SmartRefreshLayout.class);
    // Looked up only to attach the click; the description names just the method because no field
    // is bound.
    view = Utils.findRequiredView(source, R.id.ranking_back, "method 'onViewClicked'");
    rankingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking_button, "method 'onViewClicked'");
    rankingButtonView = view;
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
    RankingActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingRev = null;
    target.rankingSmart = null;

    rankingBackView.setOnClickListener(null);
    rankingBackView = null;
    rankingButtonView.setOnClickListener(null);
    rankingButtonView = null;
  }
}
