/*
 * Binds PlayActivity's title TextView and FrameLayout by id and attaches a debounced click
 * listener to the back button that forwards to onViewClicked. The back button has no field in the
 * activity, so only its view is kept here, for unbind to remove the listener. unbind nulls the two
 * fields and throws if it is called a second time.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wellatro.android.world.R;

public class PlayActivity_ViewBinding implements Unbinder {
  public PlayActivity target;

  public View buttonBackwardView;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    // If either view is absent from the layout, binding fails with the quoted description.
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // Only the listener is needed for this id, so the view is looked up without a cast to a
    // concrete type.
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
    PlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.frameLayout = null;

    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
  }
}
