/*
 * Connects TravelFragment to its inflated layout. The constructor looks up each required view by
 * ID and casts it into the matching public field of the fragment. For clickable views it also
 * attaches a debouncing listener that forwards the click to the fragment's onClick. Views with a
 * click handler are kept in this object's own fields, so unbind can detach their listeners. unbind
 * nulls both the fragment's fields and these references and refuses a second call, so binding in
 * initView and unbinding in onDestroyView must each happen once, in that order.
 */
package com.wellatro.android.world.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.android.world.R;

public class TravelFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  public TravelFragment target;

  /**
   * These references are kept only so unbind can remove the click listeners. buttom_banner,
   * button_asd, button_ad and trave_team have no fragment field, so these are their only
   * references.
   */
  public View traveButonView;
  public View traveRuleView;
  public View traveIncomeView;
  public View traveIncomeaView;
  public View traveFriendaView;
  public View traveFriendbView;
  public View traveFriendcView;
  public View buttomBannerView;
  public View buttonAsdView;
  public View buttonAdView;
  public View traveTeamView;

  /**
   * Must run on the UI thread. A view missing from source, or of the wrong type, makes the lookup
   * fail with an error that names the field.
   */
  @UiThread
  public TravelFragment_ViewBinding(final TravelFragment target, View source) {
    this.target = target;

    View view;
    target.imagee = Utils.findRequiredView(source, R.id.imagee, "field 'imagee'");
    target.traveNumber = Utils.findRequiredViewAsType(source, R.id.trave_number, "field 'traveNumber'", TextView.class);
    target.traveNumbera = Utils.findRequiredViewAsType(source, R.id.trave_numbera, "field 'traveNumbera'", RecyclerView.class);
    target.traveNumbes = Utils.findRequiredViewAsType(source, R.id.trave_numbes, "field 'traveNumbes'", ImageView.class);
    // Clickable views are looked up once as a plain View and then cast for the field, so one
    // instance serves the field, the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.trave_buton, "field 'traveButon' and method 'onClick'");
    target.traveButon = Utils.castView(view, R.id.trave_buton, "field 'traveButon'", Button.class);
    traveButonView = view;
    // Every listener delegates to the single onClick in the fragment, which switches on the view
    // ID; the debouncing wrapper keeps rapid repeated taps from all getting through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trave_rule, "field 'traveRule' and method 'onClick'");
    target.traveRule = Utils.castView(view, R.id.trave_rule, "field 'traveRule'", TextView.class);
    traveRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trave_income, "field 'traveIncome' and method 'onClick'");
    target.traveIncome = Utils.castView(view, R.id.trave_income, "field 'traveIncome'", TextView.class);
    traveIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trave_incomea, "field 'traveIncomea' and method 'onClick'");
    target.traveIncomea = Utils.castView(view, R.id.trave_incomea, "field 'traveIncomea'", TextView.class);
    traveIncomeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names differ from IDs here: the progress bar is advertisement_progress, and
    // advertisement_noe, two and three fill traveFrienda, b and c. This is why onClick tests those
    // IDs for the friend reward lines.
    target.myuserExpprogas = Utils.findRequiredViewAsType(source, R.id.advertisement_progress, "field 'myuserExpprogas'", ProgressBar.class);
    target.traveIncoms = Utils.findRequiredViewAsType(source, R.id.trave_incoms, "field 'traveIncoms'", TextView.class);
    target.traveFriend = Utils.findRequiredViewAsType(source, R.id.trave_friend, "field 'traveFriend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advertisement_noe, "field 'traveFrienda' and method 'onClick'");
    target.traveFrienda = Utils.castView(view, R.id.advertisement_noe, "field 'traveFrienda'", TextView.class);
    traveFriendaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement_two, "field 'traveFriendb' and method 'onClick'");
    target.traveFriendb = Utils.castView(view, R.id.advertisement_two, "field 'traveFriendb'", TextView.class);
    traveFriendbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement_three, "field 'traveFriendc' and method 'onClick'");
    target.traveFriendc = Utils.castView(view, R.id.advertisement_three, "field 'traveFriendc'", TextView.class);
    traveFriendcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.traveConts = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'traveConts'", ConstraintLayout.class);
    target.traveImage = Utils.findRequiredViewAsType(source, R.id.trave_image, "field 'traveImage'", ImageView.class);
    target.traveText = Utils.findRequiredViewAsType(source, R.id.trave_text, "field 'traveText'", TextView.class);
    target.traveIncomeb = Utils.findRequiredViewAsType(source, R.id.trave_incomeb, "field 'traveIncomeb'", TextView.class);
    // user is the inviter card container that getTravel shows or hides.
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", ConstraintLayout.class);
    // The next four views are bound for clicks only and set no fragment field.
    view = Utils.findRequiredView(source, R.id.buttom_banner, "method 'onClick'");
    buttomBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_asd, "method 'onClick'");
    buttonAsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ad, "method 'onClick'");
    buttonAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trave_team, "method 'onClick'");
    traveTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call sees the bindings as already gone.
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view tree; reading them
    // afterwards gives null.
    target.imagee = null;
    target.traveNumber = null;
    target.traveNumbera = null;
    target.traveNumbes = null;
    target.traveButon = null;
    target.traveRule = null;
    target.traveIncome = null;
    target.traveIncomea = null;
    target.myuserExpprogas = null;
    target.traveIncoms = null;
    target.traveFriend = null;
    target.traveFrienda = null;
    target.traveFriendb = null;
    target.traveFriendc = null;
    target.traveConts = null;
    target.traveImage = null;
    target.traveText = null;
    target.traveIncomeb = null;
    target.user = null;

    // Detaching the listeners removes the anonymous classes that hold target, so any of these
    // views kept elsewhere no longer keeps the fragment reachable.
    traveButonView.setOnClickListener(null);
    traveButonView = null;
    traveRuleView.setOnClickListener(null);
    traveRuleView = null;
    traveIncomeView.setOnClickListener(null);
    traveIncomeView = null;
    traveIncomeaView.setOnClickListener(null);
    traveIncomeaView = null;
    traveFriendaView.setOnClickListener(null);
    traveFriendaView = null;
    traveFriendbView.setOnClickListener(null);
    traveFriendbView = null;
    traveFriendcView.setOnClickListener(null);
    traveFriendcView = null;
    buttomBannerView.setOnClickListener(null);
    buttomBannerView = null;
    buttonAsdView.setOnClickListener(null);
    buttonAsdView = null;
    buttonAdView.setOnClickListener(null);
    buttonAdView = null;
    traveTeamView.setOnClickListener(null);
    traveTeamView = null;
  }
}
