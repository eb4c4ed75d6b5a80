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
 * Binds the views of NoticestDetailsActivity by id and wires the back button to onViewClicked;
 * unbind clears them again.
 */
public class NoticestDetailsActivity_ViewBinding implements Unbinder {

  public NoticestDetailsActivity target;

  public View buttonBackwardView;

  @UiThread
  public NoticestDetailsActivity_ViewBinding(NoticestDetailsActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticestDetailsActivity_ViewBinding(final NoticestDetailsActivity target, View source) {
    this.target = target;

    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    // Kept so unbind can detach the click listener.
    buttonBackwardView = view;
    // Repeated clicks in quick succession are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.tua_shi, "field 'shijian'", TextView.class);
    target.secondSubject = Utils.findRequiredViewAsType(source, R.id.secondSubject, "field 'secondSubject'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticestDetailsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titles = null;
    target.buttonBackward = null;
    target.subject = null;
    target.shijian = null;
    target.secondSubject = null;
    target.text = null;

    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
  }
}
