/*
 * Connects BindingActivity's view fields and its onViewClicked handler to the inflated layout, and
 * undoes this in unbind. The constructor finds each id in the source view, stores twelve fields
 * and attaches five debouncing click listeners that all forward to the same handler. The views
 * that carry listeners are kept in their own fields so unbind can detach them. unbind may run only
 * once.
 */
package com.wellatro.android.world.ui.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wellatro.android.world.R;

public class BindingActivity_ViewBinding implements Unbinder {
  public BindingActivity target;

  /**
   * Held only so unbind can remove the listener; the same holds for the four view fields below.
   */
  public View buttonBackwardView;

  public View signManView;

  public View contebuttView;

  public View contebuttsView;

  public View confirmView;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    // With no root given, the window's decor view is searched, since it holds the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    View view;
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    // findRequiredView fails with a message naming the field and method if the id is absent, and
    // castView then checks the type, so a layout mismatch fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    buttonBackwardView = view;
    // Butter Knife's debouncing listener ignores a click that follows another too quickly, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signNumber = Utils.findRequiredViewAsType(source, R.id.sign_number, "field 'signNumber'", EditText.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    target.sigmPaww = Utils.findRequiredViewAsType(source, R.id.sigm_paww, "field 'sigmPaww'", EditText.class);
    target.imageViewsc = Utils.findRequiredViewAsType(source, R.id.imageViewsc, "field 'imageViewsc'", ImageView.class);
    target.imageViews = Utils.findRequiredViewAsType(source, R.id.imageViews, "field 'imageViews'", ImageView.class);
    target.imageViewc = Utils.findRequiredViewAsType(source, R.id.imageViewc, "field 'imageViewc'", ImageView.class);
    target.sigmPawws = Utils.findRequiredViewAsType(source, R.id.sigm_pawws, "field 'sigmPawws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_man, "field 'signMan' and method 'onViewClicked'");
    target.signMan = Utils.castView(view, R.id.sign_man, "field 'signMan'", Button.class);
    signManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two toggle areas and the submit button have no field on the target; they exist here only
    // as click sources, so just the listener is attached.
    view = Utils.findRequiredView(source, R.id.contebutt, "method 'onViewClicked'");
    contebuttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contebutts, "method 'onViewClicked'");
    contebuttsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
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
    BindingActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.buttonBackward = null;
    target.signNumber = null;
    target.editText = null;
    target.imageView8 = null;
    target.imageView7 = null;
    target.sigmPaww = null;
    target.imageViewsc = null;
    target.imageViews = null;
    target.imageViewc = null;
    target.sigmPawws = null;
    target.signMan = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable through them.
    buttonBackwardView.setOnClickListener(null);
    buttonBackwardView = null;
    signManView.setOnClickListener(null);
    signManView = null;
    contebuttView.setOnClickListener(null);
    contebuttView = null;
    contebuttsView.setOnClickListener(null);
    contebuttsView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
