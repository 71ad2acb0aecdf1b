/*
 * Binds the dialog_deposits_list layout: an accept button, two commission TextViews, a title, and
 * FrameLayouts named contentDialog, paypal and transfer. inflate builds the tree and hands it to
 * bind. bind resolves seven ids below a RelativeLayout root and builds the binding only when all
 * are found. Otherwise it throws a NullPointerException naming the first one missing. The root is
 * kept twice, as rootView and as contentPurchaseConfirmation.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Only bind can create an instance; its final fields stay tied to the one view tree passed to
 * bind.
 */
public final class DialogDepositsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView bsCommission;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  /**
   * Held as a FrameLayout, so the view with id paypal must be a FrameLayout or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout paypal;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout transfer;

  @NonNull
  public final TextView usdCommission;

  /**
   * Stores the eight views bind found; no checks are repeated here.
   */
  private DialogDepositsListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptButton, @NonNull TextView bsCommission,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull FrameLayout paypal, @NonNull TextView title, @NonNull FrameLayout transfer,
      @NonNull TextView usdCommission) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.bsCommission = bsCommission;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.paypal = paypal;
    this.title = title;
    this.transfer = transfer;
    this.usdCommission = usdCommission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached, and root layout attributes that need a
    // parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepositsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout params for the root even though attachment
    // is off here.
    View root = inflater.inflate(R.layout.dialog_deposits_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepositsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so a layout missing both bs_commission and usd_commission
      // reports bs_commission.
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.bs_commission;
      TextView bsCommission = ViewBindings.findChildViewById(rootView, id);
      if (bsCommission == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.paypal;
      FrameLayout paypal = ViewBindings.findChildViewById(rootView, id);
      if (paypal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transfer;
      FrameLayout transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.usd_commission;
      TextView usdCommission = ViewBindings.findChildViewById(rootView, id);
      if (usdCommission == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new DialogDepositsListBinding((RelativeLayout) rootView, acceptButton, bsCommission,
          contentDialog, contentPurchaseConfirmation, paypal, title, transfer, usdCommission);
    }
    // id still holds the failed id after the break, turned into a name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
