/*
 * Binds the two layout views into FlashActivity's public fields and clears them again on unbind.
 * Missing or mistyped views fail at bind time through findRequiredViewAsType.
 */
package com.wellatro.android.world.ui.start;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;
import com.wellatro.android.world.utils.CircleTextProgressbar;

public class FlashActivity_ViewBinding implements Unbinder {
  public FlashActivity target;

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target) {
    // Uses the activity's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target, View source) {
    this.target = target;

    target.constraintLayout19 = Utils.findRequiredViewAsType(source, R.id.constraintLayout19, "field 'constraintLayout19'", ConstraintLayout.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_red_skip, "field 'mTvSkip'", CircleTextProgressbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout19 = null;
    target.mTvSkip = null;
  }
}
