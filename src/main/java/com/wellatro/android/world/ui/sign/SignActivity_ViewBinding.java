/*
 * Connects SignActivity to its layout: each view is looked up by id under a root view and stored
 * in the activity's public fields. Seven of those views also get a debouncing click listener that
 * forwards to onViewClicked, and they are kept here so unbind can detach the listeners. unbind
 * clears every field it set and can run only once.
 */
package com.wellatro.android.world.ui.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  public SignActivity target;

  /**
   * The seven View fields exist only so unbind can remove the listeners, which hold the activity
   * through the captured target.
   */
  public View contebuttView;

  public View signPowwsView;

  public View signButtView;

  public View radioButtonView;

  public View signYongView;

  public View signYinView;

  public View signWeiView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the given description when an id is missing or a view has the
    // wrong type, so a layout mismatch shows up at bind time.
    target.signNumber = Utils.findRequiredViewAsType(source, R.id.sign_number, "field 'signNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.contebutt, "field 'contebutt' and method 'onViewClicked'");
    target.contebutt = Utils.castView(view, R.id.contebutt, "field 'contebutt'", ConstraintLayout.class);
    contebuttView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sigmPaww = Utils.findRequiredViewAsType(source, R.id.sigm_paww, "field 'sigmPaww'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_powws, "field 'signPowws' and method 'onViewClicked'");
    target.signPowws = Utils.castView(view, R.id.sign_powws, "field 'signPowws'", TextView.class);
    signPowwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The confirm id is bound to the signButt field; onViewClicked switches on the id, not on the
    // field.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'signButt' and method 'onViewClicked'");
    target.signButt = Utils.castView(view, R.id.confirm, "field 'signButt'", Button.class);
    signButtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton, "field 'radioButton' and method 'onViewClicked'");
    target.radioButton = Utils.castView(view, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    radioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_yong, "field 'signYong' and method 'onViewClicked'");
    target.signYong = Utils.castView(view, R.id.sign_yong, "field 'signYong'", TextView.class);
    signYongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_yin, "field 'signYin' and method 'onViewClicked'");
    target.signYin = Utils.castView(view, R.id.sign_yin, "field 'signYin'", TextView.class);
    signYinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_wei, "field 'signWei' and method 'onViewClicked'");
    target.signWei = Utils.castView(view, R.id.sign_wei, "field 'signWei'", ImageView.class);
    signWeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signNumber = null;
    target.contebutt = null;
    target.sigmPaww = null;
    target.signPowws = null;
    target.signButt = null;
    target.radioButton = null;
    target.signYong = null;
    target.signYin = null;
    target.signWei = null;
    target.imageView8 = null;
    target.imageView7 = null;

    // Setting null also removes any listener put on these views later, such as the one
    // SignActivity installs on the radio button.
    contebuttView.setOnClickListener(null);
    contebuttView = null;
    signPowwsView.setOnClickListener(null);
    signPowwsView = null;
    signButtView.setOnClickListener(null);
    signButtView = null;
    radioButtonView.setOnClickListener(null);
    radioButtonView = null;
    signYongView.setOnClickListener(null);
    signYongView = null;
    signYinView.setOnClickListener(null);
    signYinView = null;
    signWeiView.setOnClickListener(null);
    signWeiView = null;
  }
}
