/*
 * Binds WeActivity's six views and attaches debounced click listeners to the back button and the
 * two sign texts. Each listener forwards to WeActivity.onViewClicked, which switches on the view
 * id. The views that carry listeners are also kept in this binding's own fields, so unbind can
 * detach the listeners after the activity's fields are nulled. unbind works once; a second call
 * throws.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

public class WeActivity_ViewBinding implements Unbinder {
  public WeActivity target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  public View buttonBackwardView;

  public View signYongView;

  public View signYinView;

  @UiThread
  public WeActivity_ViewBinding(WeActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeActivity_ViewBinding(final WeActivity target, View source) {
    this.target = target;

    View view;
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    // findRequiredView throws when the id is missing, and castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    // Repeated quick clicks are dropped before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weVersionName = Utils.findRequiredViewAsType(source, R.id.we_versionName, "field 'weVersionName'", TextView.class);
    // Follows the same pattern as the back button: the view is stored both as a typed field on the
    // activity and as a plain View here.
    view = Utils.findRequiredView(source, R.id.sign_yong, "field 'signYong' and method 'onViewClicked'");
    target.signYong = Utils.castView(view, R.id.sign_yong, "field 'signYong'", TextView.class);
    signYongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_yin, "field 'signYin' and method 'onViewClicked'");
    target.signYin = Utils.castView(view, R.id.sign_yin, "field 'signYin'", TextView.class);
    signYinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView8 gets no listener, so this binding keeps no copy of it.
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeActivity target = this.target;
    // target also acts as the "already unbound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.buttonBackward = null;
    target.weVersionName = null;
    target.signYong = null;
    target.signYin = null;
    target.textView8 = null;

    // The views are detached through the local copies, because the activity's fields are null by
    // this point.
    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
    signYongView.setOnClickListener(null);
    signYongView = null;
    signYinView.setOnClickListener(null);
    signYinView = null;
  }
}
