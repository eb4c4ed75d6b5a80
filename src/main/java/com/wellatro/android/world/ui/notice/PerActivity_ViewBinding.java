package com.wellatro.android.world.ui.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

/**
 * Same pattern as the details binding but without secondSubject. Each line needs a matching public
 * field in PerActivity and an id in its layout.
 */
public class PerActivity_ViewBinding implements Unbinder {

  public PerActivity target;

  public View buttonBackwardView;

  @UiThread
  public PerActivity_ViewBinding(PerActivity target) {
    // Views come from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerActivity_ViewBinding(final PerActivity target, View source) {
    this.target = target;

    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    // The field is named shijian but binds to R.id.tua_shi.
    target.shijian = Utils.findRequiredViewAsType(source, R.id.tua_shi, "field 'shijian'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerActivity target = this.target;
    if (target == null) {
      // Unbinding twice throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titles = null;
    target.buttonBackward = null;
    target.subject = null;
    target.shijian = null;
    target.text = null;

    // Detaching the listener drops the reference from the button back to the activity.
    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
  }
}
