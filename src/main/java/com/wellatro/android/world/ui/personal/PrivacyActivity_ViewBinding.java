/*
 * Binds PrivacyActivity's title, back button, WebView and progress bar by id into the activity's
 * fields, and adds a debounced listener on the back button that forwards to onViewClicked. The
 * back button is the only view with a listener to remove, so it is the only view kept here. unbind
 * nulls all four fields, detaches that listener and throws if the binding was already cleared.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wellatro.android.world.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  public View buttonBackwardView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Binding against the decor view lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    // The progress bar's id is progress_Bar with a capital B, and the layout must use exactly that
    // id or binding fails.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.buttonBackward = null;
    target.web = null;
    target.progressBar = null;

    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
  }
}
