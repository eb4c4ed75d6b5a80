/*
 * Finds the WebView and the banner FrameLayout by id in the fragment's view and assigns them to
 * TourFragment's fields; unbind sets them back to null.
 */
package com.wellatro.android.world.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

public class TourFragment_ViewBinding implements Unbinder {
  public TourFragment target;

  @UiThread
  public TourFragment_ViewBinding(TourFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.frameLas = Utils.findRequiredViewAsType(source, R.id.frameLa, "field 'frameLas'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.frameLas = null;
  }
}
