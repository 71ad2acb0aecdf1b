/*
 * Wraps the dialog_info_transaction layout so callers reach its views through typed fields instead
 * of searching the tree themselves. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up each required child by id, casts the root to
 * RelativeLayout, and hands everything to the private constructor, which stores the views in final
 * fields. If any child is absent, bind stops at the first one and throws instead of returning a
 * binding, so a layout edit that drops or renames a child fails at bind time rather than later on
 * a null field.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * An instance holds views of one inflated tree only; all fields are final and set once, so a
 * binding never points at a different dialog's views.
 */
public final class DialogInfoTransactionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind passes the same object as
   * contentPurchaseConfirmation, so the two fields are identical.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout containerCoupon;

  @NonNull
  public final LinearLayout containerDiscount;

  @NonNull
  public final LinearLayout containerTotal;

  @NonNull
  public final LinearLayout containerValue;

  @NonNull
  public final FrameLayout contentDialog;

  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView valueTitle;

  /**
   * Private so instances come only from bind, which has already checked that every view passed
   * here is non-null.
   */
  private DialogInfoTransactionBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull Button btnClose, @NonNull LinearLayout containerCoupon,
      @NonNull LinearLayout containerDiscount, @NonNull LinearLayout containerTotal,
      @NonNull LinearLayout containerValue, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull TextView coupon,
      @NonNull TextView date, @NonNull TextView description, @NonNull TextView discount,
      @NonNull TextView total, @NonNull TextView value, @NonNull TextView valueTitle) {
    this.rootView = rootView;
    this.amount = amount;
    this.btnClose = btnClose;
    this.containerCoupon = containerCoupon;
    this.containerDiscount = containerDiscount;
    this.containerTotal = containerTotal;
    this.containerValue = containerValue;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.coupon = coupon;
    this.date = date;
    this.description = description;
    this.discount = discount;
    this.total = total;
    this.value = value;
    this.valueTitle = valueTitle;
  }

  /**
   * This is the view to show, for example as a dialog's content; the public fields are all
   * descendants of it or, for contentPurchaseConfirmation, the root itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is returned detached and its XML layout params are not resolved
   * against any container; the caller is expected to attach it.
   */
  @NonNull
  public static DialogInfoTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build matching layout params; attaching is
   * always deferred to the addView below, and parent must be non-null when attachToParent is true
   * or that call throws NullPointerException.
   */
  @NonNull
  public static DialogInfoTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws here even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogInfoTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id before searching, so when a check breaks out of this block id still
    // holds the one that failed. Lookups run in field order and stop at the first missing view.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.container_coupon;
      LinearLayout containerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (containerCoupon == null) {
        break missingId;
      }

      id = R.id.container_discount;
      LinearLayout containerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (containerDiscount == null) {
        break missingId;
      }

      id = R.id.container_total;
      LinearLayout containerTotal = ViewBindings.findChildViewById(rootView, id);
      if (containerTotal == null) {
        break missingId;
      }

      id = R.id.container_value;
      LinearLayout containerValue = ViewBindings.findChildViewById(rootView, id);
      if (containerValue == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // No lookup for this field: the root itself is used, and the cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_title;
      TextView valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is cast again for the private root
      // field.
      return new DialogInfoTransactionBinding((RelativeLayout) rootView, amount, btnClose,
          containerCoupon, containerDiscount, containerTotal, containerValue, contentDialog,
          contentPurchaseConfirmation, coupon, date, description, discount, total, value,
          valueTitle);
    }
    // getResourceName gives the full name, e.g. "com.ralvezo.biyuyo:id/amount" when the amount
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code guarding
    // against a missing view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
