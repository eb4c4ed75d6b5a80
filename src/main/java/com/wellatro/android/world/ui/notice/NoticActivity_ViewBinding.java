/*
 * ButterKnife view binding for NoticActivity. The constructor finds each required view by id in
 * the source view, assigns it to the activity's public fields and wires the back button to
 * onViewClicked. unbind clears those fields and the click listener, and can succeed only once.
 */
package com.wellatro.android.world.ui.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

public class NoticActivity_ViewBinding implements Unbinder {

  public NoticActivity target;

  public View buttonBackwardView;

  @UiThread
  public NoticActivity_ViewBinding(NoticActivity target) {
    // Using the window's decor view as source searches the whole activity layout for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticActivity_ViewBinding(final NoticActivity target, View source) {
    this.target = target;

    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, naming the field and method from this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticCount = Utils.findRequiredViewAsType(source, R.id.notic_count, "field 'noticCount'", TextView.class);
    target.noticRv = Utils.findRequiredViewAsType(source, R.id.notic_rv, "field 'noticRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titles = null;
    target.buttonBackward = null;
    target.noticCount = null;
    target.noticRv = null;

    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
  }
}
