/*
 * Binds ShareActivity's title text and back button from a root view and gives four views, back,
 * qq, weixin and peng, debouncing click listeners that all call target.onViewClicked. Only the
 * title and back button are stored on the activity; all four clickable views are kept here so
 * unbind can remove their listeners. The one-argument constructor uses the window's decor view as
 * root. unbind may run once; a second call throws.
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

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  /**
   * These four fields exist only so unbind can detach each click listener; qq, weixin and peng
   * have no field on the activity.
   */
  public View buttonBackwardView;

  public View qqView;

  public View weixinView;

  public View pengView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the decor view, so every id below must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // Looked up once and used both for the buttonBackward field and for the click listener.
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredView throws if R.id.qq is missing, so each of the three share buttons must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "method 'onViewClicked'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peng, "method 'onViewClicked'");
    pengView = view;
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
    ShareActivity target = this.target;
    // target is already null after the first unbind, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.buttonBackward = null;

    // Detaching the listeners drops their reference to target, which each anonymous listener
    // holds.
    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    pengView.setOnClickListener(null);
    pengView = null;
  }
}
