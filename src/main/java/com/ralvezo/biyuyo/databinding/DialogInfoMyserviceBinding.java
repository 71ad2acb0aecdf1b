/*
 * Binds the dialog_info_myservice layout to typed view references so callers need no findViewById
 * calls or casts. Either inflate method builds the view tree and passes its root to bind, and bind
 * is also usable on a tree inflated elsewhere. bind looks up every required descendant by resource
 * ID in a fixed order and gives them all to the private constructor, which only stores them. The
 * root must be a RelativeLayout; it is returned by getRoot and also exposed as
 * contentPurchaseConfirmation. If any required view is absent, no binding is created and a
 * NullPointerException names the first missing ID.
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

public final class DialogInfoMyserviceBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; it is the same object
   * as the public contentPurchaseConfirmation field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Button btnProgrammer;

  @NonNull
  public final Button claim;

  @NonNull
  public final LinearLayout claimContainer;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final FrameLayout clockContainer;

  @NonNull
  public final LinearLayout containerCoupon;

  @NonNull
  public final LinearLayout containerDiscount;

  @NonNull
  public final LinearLayout containerIdFreeFireRedeem;

  @NonNull
  public final LinearLayout containerPin;

  @NonNull
  public final LinearLayout containerProgrammer;

  @NonNull
  public final RelativeLayout containerTextPin;

  @NonNull
  public final LinearLayout containerTotal;

  @NonNull
  public final LinearLayout containerValue;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Not found by ID like the other fields: bind casts the root itself into this slot, so it always
   * equals getRoot().
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView exchangerStatus;

  @NonNull
  public final LinearLayout exchangerStatusContainer;

  @NonNull
  public final ImageView iconStatusExcharge;

  @NonNull
  public final TextView idFreeFire;

  @NonNull
  public final RelativeLayout imagePin;

  @NonNull
  public final RelativeLayout marginPay;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout numberContainer;

  @NonNull
  public final Button pay;

  @NonNull
  public final LinearLayout payContainer;

  @NonNull
  public final TextView pin;

  @NonNull
  public final RelativeLayout programmer;

  @NonNull
  public final TextView service;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView transaction;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView valueTitle;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed bind's null checks; nothing is validated again here. The parameters follow the
   * same alphabetical order as the fields and the argument list in bind, so adding a view means
   * changing all three places in step.
   */
  private DialogInfoMyserviceBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptButton,
      @NonNull TextView amount, @NonNull Button btnProgrammer, @NonNull Button claim,
      @NonNull LinearLayout claimContainer, @NonNull ImageView clock,
      @NonNull FrameLayout clockContainer, @NonNull LinearLayout containerCoupon,
      @NonNull LinearLayout containerDiscount, @NonNull LinearLayout containerIdFreeFireRedeem,
      @NonNull LinearLayout containerPin, @NonNull LinearLayout containerProgrammer,
      @NonNull RelativeLayout containerTextPin, @NonNull LinearLayout containerTotal,
      @NonNull LinearLayout containerValue, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull ImageView copy,
      @NonNull TextView coupon, @NonNull TextView date, @NonNull TextView discount,
      @NonNull TextView exchangerStatus, @NonNull LinearLayout exchangerStatusContainer,
      @NonNull ImageView iconStatusExcharge, @NonNull TextView idFreeFire,
      @NonNull RelativeLayout imagePin, @NonNull RelativeLayout marginPay, @NonNull TextView number,
      @NonNull LinearLayout numberContainer, @NonNull Button pay,
      @NonNull LinearLayout payContainer, @NonNull TextView pin,
      @NonNull RelativeLayout programmer, @NonNull TextView service, @NonNull ImageView status,
      @NonNull TextView title, @NonNull TextView total, @NonNull TextView transaction,
      @NonNull TextView value, @NonNull TextView valueTitle) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.amount = amount;
    this.btnProgrammer = btnProgrammer;
    this.claim = claim;
    this.claimContainer = claimContainer;
    this.clock = clock;
    this.clockContainer = clockContainer;
    this.containerCoupon = containerCoupon;
    this.containerDiscount = containerDiscount;
    this.containerIdFreeFireRedeem = containerIdFreeFireRedeem;
    this.containerPin = containerPin;
    this.containerProgrammer = containerProgrammer;
    this.containerTextPin = containerTextPin;
    this.containerTotal = containerTotal;
    this.containerValue = containerValue;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.copy = copy;
    this.coupon = coupon;
    this.date = date;
    this.discount = discount;
    this.exchangerStatus = exchangerStatus;
    this.exchangerStatusContainer = exchangerStatusContainer;
    this.iconStatusExcharge = iconStatusExcharge;
    this.idFreeFire = idFreeFire;
    this.imagePin = imagePin;
    this.marginPay = marginPay;
    this.number = number;
    this.numberContainer = numberContainer;
    this.pay = pay;
    this.payContainer = payContainer;
    this.pin = pin;
    this.programmer = programmer;
    this.service = service;
    this.status = status;
    this.title = title;
    this.total = total;
    this.transaction = transaction;
    this.value = value;
    this.valueTitle = valueTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoMyserviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoMyserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info_myservice, parent, false);
    // Attachment is done by hand after inflation, so a true attachToParent needs a non-null parent
    // or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoMyserviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit: any break skips the constructor call and falls
    // through to the error report below, with id still set to the view that was not found.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btn_programmer;
      Button btnProgrammer = ViewBindings.findChildViewById(rootView, id);
      if (btnProgrammer == null) {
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

      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.clock_container;
      FrameLayout clockContainer = ViewBindings.findChildViewById(rootView, id);
      if (clockContainer == null) {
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

      id = R.id.container_id_free_fire_redeem;
      LinearLayout containerIdFreeFireRedeem = ViewBindings.findChildViewById(rootView, id);
      if (containerIdFreeFireRedeem == null) {
        break missingId;
      }

      id = R.id.container_pin;
      LinearLayout containerPin = ViewBindings.findChildViewById(rootView, id);
      if (containerPin == null) {
        break missingId;
      }

      id = R.id.container_programmer;
      LinearLayout containerProgrammer = ViewBindings.findChildViewById(rootView, id);
      if (containerProgrammer == null) {
        break missingId;
      }

      id = R.id.container_text_pin;
      RelativeLayout containerTextPin = ViewBindings.findChildViewById(rootView, id);
      if (containerTextPin == null) {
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

      // No lookup is done here because this slot is the root view itself, so it cannot be missing
      // and does not change id.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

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

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.exchanger_status;
      TextView exchangerStatus = ViewBindings.findChildViewById(rootView, id);
      if (exchangerStatus == null) {
        break missingId;
      }

      id = R.id.exchanger_status_container;
      LinearLayout exchangerStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangerStatusContainer == null) {
        break missingId;
      }

      id = R.id.icon_status_excharge;
      ImageView iconStatusExcharge = ViewBindings.findChildViewById(rootView, id);
      if (iconStatusExcharge == null) {
        break missingId;
      }

      id = R.id.id_free_fire;
      TextView idFreeFire = ViewBindings.findChildViewById(rootView, id);
      if (idFreeFire == null) {
        break missingId;
      }

      id = R.id.image_pin;
      RelativeLayout imagePin = ViewBindings.findChildViewById(rootView, id);
      if (imagePin == null) {
        break missingId;
      }

      id = R.id.margin_pay;
      RelativeLayout marginPay = ViewBindings.findChildViewById(rootView, id);
      if (marginPay == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_container;
      LinearLayout numberContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberContainer == null) {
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

      id = R.id.programmer;
      RelativeLayout programmer = ViewBindings.findChildViewById(rootView, id);
      if (programmer == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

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

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.transaction;
      TextView transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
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

      // Reached only when every lookup above returned a view, which is what makes the
      // constructor's non-null fields hold.
      return new DialogInfoMyserviceBinding((RelativeLayout) rootView, acceptButton, amount,
          btnProgrammer, claim, claimContainer, clock, clockContainer, containerCoupon,
          containerDiscount, containerIdFreeFireRedeem, containerPin, containerProgrammer,
          containerTextPin, containerTotal, containerValue, contentDialog,
          contentPurchaseConfirmation, copy, coupon, date, discount, exchangerStatus,
          exchangerStatusContainer, iconStatusExcharge, idFreeFire, imagePin, marginPay, number,
          numberContainer, pay, payContainer, pin, programmer, service, status, title, total,
          transaction, value, valueTitle);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // readable name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever view is absent, and only that one ID appears in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
