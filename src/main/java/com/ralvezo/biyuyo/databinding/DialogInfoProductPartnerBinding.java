/*
 * Wraps the dialog_info_product_partner layout so callers get typed, non-null references to its
 * button, text views and frame containers without calling findViewById themselves. Both inflate
 * overloads build the view tree and pass it to bind. bind checks each required child and either
 * builds the binding or throws with the first absent ID; it can also be called directly on a tree
 * inflated elsewhere. The root must be a RelativeLayout, and that one object is exposed both by
 * getRoot and by contentPurchaseConfirmation.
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

public final class DialogInfoProductPartnerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind also passes this same root object in as
   * contentPurchaseConfirmation.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Not found by ID lookup: bind assigns the root view itself here, so this field and getRoot
   * return the identical object.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout infoContent;

  @NonNull
  public final TextView product;

  @NonNull
  public final FrameLayout productContent;

  @NonNull
  public final TextView productsPartner;

  @NonNull
  public final FrameLayout productsPartnerContent;

  @NonNull
  public final TextView title;

  /**
   * Only stores references. All null checks have already happened in bind, which is the only
   * caller, so every field is set once from a single view tree.
   */
  private DialogInfoProductPartnerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptButton, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull TextView info,
      @NonNull FrameLayout infoContent, @NonNull TextView product,
      @NonNull FrameLayout productContent, @NonNull TextView productsPartner,
      @NonNull FrameLayout productsPartnerContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.info = info;
    this.infoContent = infoContent;
    this.product = product;
    this.productContent = productContent;
    this.productsPartner = productsPartner;
    this.productsPartnerContent = productsPartnerContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoProductPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoProductPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A given parent
    // only supplies layout params here, and the addView below does the attaching, so the root is
    // added exactly once.
    View root = inflater.inflate(R.layout.dialog_info_product_partner, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogInfoProductPartnerBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    // Checks run in the order written, not layout order. If accept_button and title are both
    // absent, the first check breaks with id still holding R.id.accept_button, so only that name
    // is reported.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The cast comes after the first two lookups succeed. A root that is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-ID error, unless an earlier
      // child was already missing.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_content;
      FrameLayout infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.product_content;
      FrameLayout productContent = ViewBindings.findChildViewById(rootView, id);
      if (productContent == null) {
        break missingId;
      }

      id = R.id.products_partner;
      TextView productsPartner = ViewBindings.findChildViewById(rootView, id);
      if (productsPartner == null) {
        break missingId;
      }

      id = R.id.products_partner_content;
      FrameLayout productsPartnerContent = ViewBindings.findChildViewById(rootView, id);
      if (productsPartnerContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new DialogInfoProductPartnerBinding((RelativeLayout) rootView, acceptButton,
          contentDialog, contentPurchaseConfirmation, info, infoContent, product, productContent,
          productsPartner, productsPartnerContent, title);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so a
    // missing info view yields a message ending in id/info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
