/*
 * Connects ChangePasswordActivity to its layout: the constructor looks up each required view in
 * the source view, casts it into the activity's public fields, and gives the four clickable views
 * a debouncing listener that forwards to target.onViewClicked. It keeps those clickable views so
 * unbind can detach their listeners later. unbind may run only once; it clears the activity
 * fields, removes the listeners and drops its own references.
 */
package com.wellatro.android.world.ui.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity target;

  public View backwardClickView;
  public View contebuttClickView;
  public View confirmClickView;
  public View contebuttsClickView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With no source given, the activity's window decor view is searched, so the layout must
    // already be set on the window before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw an IllegalStateException naming the field when the id is missing or the
    // view has another type, so the description strings only serve that error message.
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_backward, "field 'buttonBackward' and method 'onViewClicked'");
    target.buttonBackward = Utils.castView(view, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    backwardClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
    // reset it posts after each accepted click, which keeps a fast double tap on confirm from
    // sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signNumber = Utils.findRequiredViewAsType(source, R.id.sign_number, "field 'signNumber'", EditText.class);
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    target.imageViewsc = Utils.findRequiredViewAsType(source, R.id.imageViewsc, "field 'imageViewsc'", ImageView.class);
    target.imageViews = Utils.findRequiredViewAsType(source, R.id.imageViews, "field 'imageViews'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.contebutt, "field 'contebutt' and method 'onViewClicked'");
    target.contebutt = Utils.castView(view, R.id.contebutt, "field 'contebutt'", ConstraintLayout.class);
    contebuttClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sigmPaww = Utils.findRequiredViewAsType(source, R.id.sigm_paww, "field 'sigmPaww'", EditText.class);
    target.sigmPawws = Utils.findRequiredViewAsType(source, R.id.sigm_pawws, "field 'sigmPawws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'signButt' and method 'onViewClicked'");
    target.signButt = Utils.castView(view, R.id.confirm, "field 'signButt'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is bound for this view; only its listener is set, and the view is kept so unbind
    // can remove it.
    view = Utils.findRequiredView(source, R.id.contebutts, "method 'onViewClicked'");
    contebuttsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind call fails here instead of running on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titles = null;
    target.buttonBackward = null;
    target.signNumber = null;
    target.imageView8 = null;
    target.imageView7 = null;
    target.imageViewsc = null;
    target.imageViews = null;
    target.contebutt = null;
    target.sigmPaww = null;
    target.sigmPawws = null;
    target.signButt = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    backwardClickView.setOnClickListener(null);
    backwardClickView = null;
    contebuttClickView.setOnClickListener(null);
    contebuttClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    contebuttsClickView.setOnClickListener(null);
    contebuttsClickView = null;
  }
}
