/*
 * Wraps the dialog_info_service layout, giving callers typed, non-null references to its accept,
 * claim and pay buttons, their containers, the PIN text with its copy icon, and a status image.
 * Both inflate overloads build the view tree and hand it to bind. bind checks twelve children in a
 * fixed order and either builds the binding or throws with the first absent ID. The root must be a
 * RelativeLayout, and that one object is returned both by getRoot and by
 * contentPurchaseConfirmation.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogInfoServiceBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; the same object is also stored in
   * contentPurchaseConfirmation by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button claim;

  @NonNull
  public final LinearLayout claimContainer;

  @NonNull
  public final FrameLayout containerPin;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Filled with the root view itself, not a child found by ID, so it is identical to getRoot's
   * result.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button pay;

  @NonNull
  public final LinearLayout payContainer;

  @NonNull
  public final TextView pin;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  /**
   * Stores references only. bind, the sole caller, has already rejected any null, so each field
   * holds a view from one tree.
   */
  private DialogInfoServiceBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptButton,
      @NonNull Button claim, @NonNull LinearLayout claimContainer,
      @NonNull FrameLayout containerPin, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull ImageView copy,
      @NonNull TextView info, @NonNull Button pay, @NonNull LinearLayout payContainer,
      @NonNull TextView pin, @NonNull ImageView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.claim = claim;
    this.claimContainer = claimContainer;
    this.containerPin = containerPin;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.copy = copy;
    this.info = info;
    this.pay = pay;
    this.payContainer = payContainer;
    this.pin = pin;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout params, and
    // addView below attaches once when asked.
    View root = inflater.inflate(R.layout.dialog_info_service, parent, false);
    // attachToParent true requires a non-null parent; addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows any attach, so a missing child throws after the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogInfoServiceBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    // findChildViewById searches below the root only, so the root itself is assigned by cast
    // rather than by lookup.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.claim;
      Button claim = ViewBindings.findChildViewById(rootView, id);
      if (claim == null) {
        break missingId;
      }

      id = R.id.claim_container;
      LinearLayout claimContainer = ViewBindings.findChildViewById(rootView, id);
      if (claimContainer == null) {
        break missingId;
      }

      id = R.id.container_pin;
      FrameLayout containerPin = ViewBindings.findChildViewById(rootView, id);
      if (containerPin == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The cast happens after the first five lookups succeed. A root that is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-ID error.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.pay;
      Button pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pay_container;
      LinearLayout payContainer = ViewBindings.findChildViewById(rootView, id);
      if (payContainer == null) {
        break missingId;
      }

      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      // status is an ImageView; the binding only finds it and sets no image, so any image comes
      // from the layout or the caller.
      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new DialogInfoServiceBinding((RelativeLayout) rootView, acceptButton, claim,
          claimContainer, containerPin, contentDialog, contentPurchaseConfirmation, copy, info, pay,
          payContainer, pin, status, title);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing pay_container
    // reports a message ending in id/pay_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
