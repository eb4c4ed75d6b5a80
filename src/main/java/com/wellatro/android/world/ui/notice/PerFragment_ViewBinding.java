package com.wellatro.android.world.ui.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.android.world.R;

/**
 * Binds the RecyclerView and the SmartRefreshLayout of PerFragment. The fragment keeps the
 * returned Unbinder.
 */
public class PerFragment_ViewBinding implements Unbinder {

  public PerFragment target;

  @UiThread
  public PerFragment_ViewBinding(PerFragment target, View source) {
    this.target = target;

    target.perrv = Utils.findRequiredViewAsType(source, R.id.per_rv, "field 'perrv'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerFragment target = this.target;
    if (target == null) {
      // Unbinding twice throws rather than clearing the fields again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.perrv = null;
    target.smartrefresh = null;
  }
}
