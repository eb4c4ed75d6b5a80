/*
 * Binds TeamActivity's views by id into the activity's public fields and sends back-button clicks
 * to TeamActivity.onClick. The constructor must run before any of those fields are used. unbind
 * clears the fields and the listener, and it may run only once, because the first call clears
 * target and a second call throws.
 */
package com.wellatro.android.world.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

public class TeamActivity_ViewBinding implements Unbinder {
  public TeamActivity target;

  public View buttonBackwardView;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target) {
    // With no source view, ids are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onClick'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.buttons = Utils.findRequiredViewAsType(source, R.id.but2_main, "field 'buttons'", RadioButton.class);
    target.buttona = Utils.findRequiredViewAsType(source, R.id.butt_mian, "field 'buttona'", RadioButton.class);
    target.buttonab = Utils.findRequiredViewAsType(source, R.id.but_main, "field 'buttonab'", RadioButton.class);
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackward = null;
    target.vpContent = null;
    target.buttons = null;
    target.buttona = null;
    target.buttonab = null;
    target.titles = null;

    // The stored view lets the listener be removed even though target's field was already nulled
    // above.
    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
  }
}
