/*
 * Gives typed access to the 18 views of the fragment_dashboard_container layout, which has a
 * FrameLayout root. inflate reads the layout with the optional parent, attaches it with addView
 * when asked, then calls bind. bind looks each id up in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name; otherwise it passes all the views to the
 * private constructor. No public field points at the root; it is reached only through getRoot.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralvezo.biyuyo.R;

/**
 * Every field is assigned once by the private constructor and is non-null, because bind never
 * passes on a view that was not found.
 */
public final class FragmentDashboardContainerBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot is the only way to reach the root FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView biyuyo;

  @NonNull
  public final Button btnRegisterWhatsapp;

  @NonNull
  public final ImageView icWs;

  @NonNull
  public final FrameLayout icWsContainer;

  @NonNull
  public final RelativeLayout infoOne;

  @NonNull
  public final FrameLayout infoOneContainer;

  @NonNull
  public final RelativeLayout infoThree;

  @NonNull
  public final FrameLayout infoThreeContainer;

  @NonNull
  public final RelativeLayout infoTwo;

  @NonNull
  public final FrameLayout infoTwoContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Button register;

  @NonNull
  public final RelativeLayout registerWhatsapp;

  @NonNull
  public final Button session;

  @NonNull
  public final Button sms;

  @NonNull
  public final RelativeLayout smsContainer;

  @NonNull
  public final ViewPager vpPager;

  @NonNull
  public final RelativeLayout whatsappContainer;

  /**
   * Takes the views in alphabetical field order, the same order in which bind looks them up, and
   * stores them without checks.
   */
  private FragmentDashboardContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView biyuyo, @NonNull Button btnRegisterWhatsapp, @NonNull ImageView icWs,
      @NonNull FrameLayout icWsContainer, @NonNull RelativeLayout infoOne,
      @NonNull FrameLayout infoOneContainer, @NonNull RelativeLayout infoThree,
      @NonNull FrameLayout infoThreeContainer, @NonNull RelativeLayout infoTwo,
      @NonNull FrameLayout infoTwoContainer, @NonNull LinearLayout mainContainer,
      @NonNull Button register, @NonNull RelativeLayout registerWhatsapp,
      @NonNull Button session, @NonNull Button sms, @NonNull RelativeLayout smsContainer,
      @NonNull ViewPager vpPager, @NonNull RelativeLayout whatsappContainer) {
    this.rootView = rootView;
    this.biyuyo = biyuyo;
    this.btnRegisterWhatsapp = btnRegisterWhatsapp;
    this.icWs = icWs;
    this.icWsContainer = icWsContainer;
    this.infoOne = infoOne;
    this.infoOneContainer = infoOneContainer;
    this.infoThree = infoThree;
    this.infoThreeContainer = infoThreeContainer;
    this.infoTwo = infoTwo;
    this.infoTwoContainer = infoTwoContainer;
    this.mainContainer = mainContainer;
    this.register = register;
    this.registerWhatsapp = registerWhatsapp;
    this.session = session;
    this.sms = sms;
    this.smsContainer = smsContainer;
    this.vpPager = vpPager;
    this.whatsappContainer = whatsappContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. Attaching is left to the addView below,
    // which runs before bind and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. It is cast to FrameLayout only when the result is
   * built, so every lookup runs first. A child with the right id but the wrong class raises
   * ClassCastException at its assignment instead of the missing-view error.
   */
  @NonNull
  public static FragmentDashboardContainerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.biyuyo;
      ImageView biyuyo = ViewBindings.findChildViewById(rootView, id);
      if (biyuyo == null) {
        break missingId;
      }

      id = R.id.btn_register_whatsapp;
      Button btnRegisterWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterWhatsapp == null) {
        break missingId;
      }

      id = R.id.ic_ws;
      ImageView icWs = ViewBindings.findChildViewById(rootView, id);
      if (icWs == null) {
        break missingId;
      }

      id = R.id.ic_ws_container;
      FrameLayout icWsContainer = ViewBindings.findChildViewById(rootView, id);
      if (icWsContainer == null) {
        break missingId;
      }

      id = R.id.info_one;
      RelativeLayout infoOne = ViewBindings.findChildViewById(rootView, id);
      if (infoOne == null) {
        break missingId;
      }

      id = R.id.info_one_container;
      FrameLayout infoOneContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoOneContainer == null) {
        break missingId;
      }

      id = R.id.info_three;
      RelativeLayout infoThree = ViewBindings.findChildViewById(rootView, id);
      if (infoThree == null) {
        break missingId;
      }

      id = R.id.info_three_container;
      FrameLayout infoThreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoThreeContainer == null) {
        break missingId;
      }

      id = R.id.info_two;
      RelativeLayout infoTwo = ViewBindings.findChildViewById(rootView, id);
      if (infoTwo == null) {
        break missingId;
      }

      id = R.id.info_two_container;
      FrameLayout infoTwoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoTwoContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register_whatsapp;
      RelativeLayout registerWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (registerWhatsapp == null) {
        break missingId;
      }

      id = R.id.session;
      Button session = ViewBindings.findChildViewById(rootView, id);
      if (session == null) {
        break missingId;
      }

      id = R.id.sms;
      Button sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.sms_container;
      RelativeLayout smsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsContainer == null) {
        break missingId;
      }

      id = R.id.vpPager;
      // The binding only holds this ViewPager and sets no adapter on it.
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      id = R.id.whatsapp_container;
      RelativeLayout whatsappContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatsappContainer == null) {
        break missingId;
      }

      // Reached only after all 18 lookups returned non-null; the cast here is the only check that
      // the root is a FrameLayout.
      return new FragmentDashboardContainerBinding((FrameLayout) rootView, biyuyo,
          btnRegisterWhatsapp, icWs, icWsContainer, infoOne, infoOneContainer, infoThree,
          infoThreeContainer, infoTwo, infoTwoContainer, mainContainer, register, registerWhatsapp,
          session, sms, smsContainer, vpPager, whatsappContainer);
    }
    // If every view up to session exists but sms is absent, the block breaks with id equal to
    // R.id.sms. The message then reads "Missing required view with ID: " followed by the package
    // name and ":id/sms".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
