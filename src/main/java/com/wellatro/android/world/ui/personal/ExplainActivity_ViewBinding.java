/*
 * Connects ExplainActivity to its layout by looking up the title, back button and table by id and
 * storing them in the activity's public fields. Clicks on both the title and the back button are
 * forwarded to onViewClicked, and those two views are kept here so that unbind can detach their
 * listeners. unbind clears everything and may run only once per binding.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wellatro.android.world.R;
import com.wellatro.android.world.utils.TableViews;

public class ExplainActivity_ViewBinding implements Unbinder {
  public ExplainActivity target;

  public View titlesView;
  public View buttonBackwardView;

  @UiThread
  public ExplainActivity_ViewBinding(ExplainActivity target) {
    // With no explicit root view, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplainActivity_ViewBinding(final ExplainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a renamed id
    // breaks at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.titles, "field 'titles' and method 'onViewClicked'");
    target.titles = Utils.castView(view, R.id.titles, "field 'titles'", TextView.class);
    titlesView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableViews.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so any later use of them throws a
    // NullPointerException.
    target.titles = null;
    target.buttonBackward = null;
    target.table = null;

    titlesView.setOnClickListener(null);
    titlesView = null;
    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
  }
}
