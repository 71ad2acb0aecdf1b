/*
 * Holds typed references to the views of the referred_affiliation layout, built once by bind and
 * then read through public final fields. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind looks up each required child by id in a fixed order and
 * stops at the first one it cannot find. A complete lookup yields a binding whose getRoot returns
 * the same RelativeLayout that was passed in; an incomplete one throws instead, so a caller never
 * receives a binding with a null field.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ReferredAffiliationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the container field refers to this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activeContainer;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout commissionContainer;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final TextView information;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final CheckBox policeCheck;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final LinearLayout sendContainer;

  @NonNull
  public final FrameLayout termsCondition;

  @NonNull
  public final TextView textCondition;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  /**
   * Private, so instances come only from bind, which supplies every argument after its null check
   * has passed.
   */
  private ReferredAffiliationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activeContainer, @NonNull FrameLayout back, @NonNull Button btnSend,
      @NonNull LinearLayout commissionContainer, @NonNull RelativeLayout container,
      @NonNull ImageView imgStatus, @NonNull TextView infoWarning, @NonNull TextView information,
      @NonNull LinearLayout noNetwork, @NonNull CheckBox policeCheck,
      @NonNull LinearLayout progressView, @NonNull Button reload,
      @NonNull LinearLayout sendContainer, @NonNull FrameLayout termsCondition,
      @NonNull TextView textCondition, @NonNull TextView title, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.activeContainer = activeContainer;
    this.back = back;
    this.btnSend = btnSend;
    this.commissionContainer = commissionContainer;
    this.container = container;
    this.imgStatus = imgStatus;
    this.infoWarning = infoWarning;
    this.information = information;
    this.noNetwork = noNetwork;
    this.policeCheck = policeCheck;
    this.progressView = progressView;
    this.reload = reload;
    this.sendContainer = sendContainer;
    this.termsCondition = termsCondition;
    this.textCondition = textCondition;
    this.title = title;
    this.warning = warning;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferredAffiliationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflater has no parent to derive layout params from
    // and the root stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferredAffiliationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would make the inflater return the parent instead of the layout's
    // root, so attaching is done separately below; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.referred_affiliation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ReferredAffiliationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // Any failed lookup breaks out of this block, skipping the return below and landing on the
    // exception with id still set to the failing lookup.
    missingId: {
      id = R.id.active_container;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      LinearLayout activeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeContainer == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.commission_container;
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      // The root itself is the container, so it needs no lookup and cannot be missing; a root that
      // is not a RelativeLayout fails this cast with ClassCastException before any later lookup
      // runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.police_check;
      CheckBox policeCheck = ViewBindings.findChildViewById(rootView, id);
      if (policeCheck == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.send_container;
      LinearLayout sendContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendContainer == null) {
        break missingId;
      }

      id = R.id.terms_condition;
      FrameLayout termsCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsCondition == null) {
        break missingId;
      }

      id = R.id.text_condition;
      TextView textCondition = ViewBindings.findChildViewById(rootView, id);
      if (textCondition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Lookups run in alphabetical field order, so with both reload and title missing, the
      // exception names reload, the first one reached.
      return new ReferredAffiliationBinding((RelativeLayout) rootView, activeContainer, back,
          btnSend, commissionContainer, container, imgStatus, infoWarning, information, noNetwork,
          policeCheck, progressView, reload, sendContainer, termsCondition, textCondition, title,
          warning);
    }
    // getResourceName yields a package:type/entry string; for example, a missing btn_send is
    // reported with a name ending in id/btn_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
