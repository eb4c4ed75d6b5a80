/*
 * Binds SetActivity's title, back button, header layout and expandable list from a root view. Only
 * the back button gets a debouncing click listener, which calls target.onViewClicked. The
 * one-argument constructor uses the window's decor view as root. unbind nulls the four activity
 * fields and detaches that one listener.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wellatro.android.world.R;

public class SetActivity_ViewBinding implements Unbinder {
  public SetActivity target;

  /**
   * Stored so unbind can remove the back button's listener.
   */
  public View buttonBackwardView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    // The view is found once, then both cast into the field and used for the click listener.
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType throws if biaoti is missing or is not a RelativeLayout.
    target.biaoti = Utils.findRequiredViewAsType(source, R.id.biaoti, "field 'biaoti'", RelativeLayout.class);
    target.revc = Utils.findRequiredViewAsType(source, R.id.revc, "field 'revc'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.buttonBackward = null;
    target.biaoti = null;
    target.revc = null;

    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
  }
}
