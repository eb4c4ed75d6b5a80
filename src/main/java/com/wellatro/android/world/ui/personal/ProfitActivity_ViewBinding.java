/*
 * Fills ProfitActivity's view fields from a root view and sends clicks on the titles text and the
 * back image to target.onViewClicked through debouncing listeners. The one-argument constructor
 * uses the activity window's decor view as that root, and the two-argument one does the lookups.
 * The titles and back views are kept in fields so that unbind can detach their listeners later.
 * unbind clears the activity's fields and listeners and may run only once per binding.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.android.world.R;

public class ProfitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public ProfitActivity target;

  /**
   * Held only so unbind can remove the click listener that was set on the titles view.
   */
  public View titlesView;

  public View buttonBackwardView;

  @UiThread
  public ProfitActivity_ViewBinding(ProfitActivity target) {
    // The decor view is the lookup root, so every id below must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if R.id.titles is not found, so a layout
    // without it fails at bind time instead of leaving titles null.
    view = Utils.findRequiredView(source, R.id.titles, "field 'titles' and method 'onViewClicked'");
    target.titles = Utils.castView(view, R.id.titles, "field 'titles'", TextView.class);
    titlesView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These ids are the same ranking_rev and ranking_smart ids that RankingActivity's binding
    // looks up.
    target.rankingRev = Utils.findRequiredViewAsType(source, R.id.ranking_rev, "field 'rankingRev'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ranking_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.beiz = Utils.findRequiredViewAsType(source, R.id.beiz, "field 'beiz'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitActivity target = this.target;
    // On a second call target is already null, so this throws before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.buttonBackward = null;
    target.rankingRev = null;
    target.smartRefreshLayout = null;
    target.beiz = null;

    titlesView.setOnClickListener(null);
    titlesView = null;
    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
  }
}
