/*
 * Gives typed, named access to the views of the service confirmation dialog layout. A caller
 * either inflates the layout through one of the inflate methods or hands an already inflated tree
 * to bind. Both paths end in bind, which finds each required child by id, stops at the first one
 * that is absent and throws, and otherwise passes them all to the private constructor. The
 * resulting object only holds references into that tree, and getRoot returns the top view that the
 * dialog or parent displays.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Each public field names one view of the layout; all are final and never null, because bind
 * refuses to build an instance if any lookup fails.
 */
public final class DialogServiceConfirmationBinding implements ViewBinding {
  /**
   * Top LinearLayout of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountDiamonds;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final TextView commission;

  @NonNull
  public final LinearLayout commissionContainer;

  @NonNull
  public final LinearLayout containerDiamonds;

  @NonNull
  public final LinearLayout containerIdentification;

  @NonNull
  public final LinearLayout containerMonthlyRent;

  @NonNull
  public final LinearLayout containerNumber;

  @NonNull
  public final LinearLayout containerNumberPay;

  @NonNull
  public final LinearLayout containerSecondNumber;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentPurchaseConfirmation;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView identification;

  @NonNull
  public final TextView identificationTitleConfirmation;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView monthlyRent;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final TextView playerId;

  @NonNull
  public final LinearLayout playerIdContainer;

  @NonNull
  public final TextView secondNumber;

  @NonNull
  public final TextView secondNumberTitle;

  /**
   * send is the only Button in the binding; back, header and share are FrameLayouts, so
   * Button-specific calls are available on send alone.
   */
  @NonNull
  public final Button send;

  @NonNull
  public final TextView service;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDiamonds;

  @NonNull
  public final TextView titlePlayerId;

  @NonNull
  public final TextView total;

  @NonNull
  public final LinearLayout totalContainer;

  /**
   * Called only from bind once every view is found. Many parameters share the TextView or
   * LinearLayout type, so swapping two arguments in that call would still compile and put the
   * wrong view in a field; the call's order must match this parameter list.
   */
  private DialogServiceConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView account, @NonNull TextView accountTitle, @NonNull TextView amount,
      @NonNull TextView amountDiamonds, @NonNull FrameLayout back, @NonNull TextView code,
      @NonNull LinearLayout codeContainer, @NonNull TextView commission,
      @NonNull LinearLayout commissionContainer, @NonNull LinearLayout containerDiamonds,
      @NonNull LinearLayout containerIdentification, @NonNull LinearLayout containerMonthlyRent,
      @NonNull LinearLayout containerNumber, @NonNull LinearLayout containerNumberPay,
      @NonNull LinearLayout containerSecondNumber,
      @NonNull LinearLayout contentPurchaseConfirmation, @NonNull LinearLayout couponContainer,
      @NonNull TextView discount, @NonNull LinearLayout discountContainer,
      @NonNull FrameLayout header, @NonNull ImageView icon, @NonNull TextView identification,
      @NonNull TextView identificationTitleConfirmation, @NonNull TextView info,
      @NonNull TextView monthlyRent, @NonNull TextView number, @NonNull TextView numberTitle,
      @NonNull TextView playerId, @NonNull LinearLayout playerIdContainer,
      @NonNull TextView secondNumber, @NonNull TextView secondNumberTitle, @NonNull Button send,
      @NonNull TextView service, @NonNull FrameLayout share, @NonNull TextView status,
      @NonNull TextView title, @NonNull TextView titleDiamonds, @NonNull TextView titlePlayerId,
      @NonNull TextView total, @NonNull LinearLayout totalContainer) {
    // These assignments copy references only; the views stay part of the inflated tree.
    this.rootView = rootView;
    this.account = account;
    this.accountTitle = accountTitle;
    this.amount = amount;
    this.amountDiamonds = amountDiamonds;
    this.back = back;
    this.code = code;
    this.codeContainer = codeContainer;
    this.commission = commission;
    this.commissionContainer = commissionContainer;
    this.containerDiamonds = containerDiamonds;
    this.containerIdentification = containerIdentification;
    this.containerMonthlyRent = containerMonthlyRent;
    this.containerNumber = containerNumber;
    this.containerNumberPay = containerNumberPay;
    this.containerSecondNumber = containerSecondNumber;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.couponContainer = couponContainer;
    this.discount = discount;
    this.discountContainer = discountContainer;
    this.header = header;
    this.icon = icon;
    this.identification = identification;
    this.identificationTitleConfirmation = identificationTitleConfirmation;
    this.info = info;
    this.monthlyRent = monthlyRent;
    this.number = number;
    this.numberTitle = numberTitle;
    this.playerId = playerId;
    this.playerIdContainer = playerIdContainer;
    this.secondNumber = secondNumber;
    this.secondNumberTitle = secondNumberTitle;
    this.send = send;
    this.service = service;
    this.share = share;
    this.status = status;
    this.title = title;
    this.titleDiamonds = titleDiamonds;
    this.titlePlayerId = titlePlayerId;
    this.total = total;
    this.totalContainer = totalContainer;
  }

  /**
   * Returns the root captured at bind time; adding it to a dialog or container is up to the
   * caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params and nothing
   * is attached; the caller places the returned root itself.
   */
  @NonNull
  public static DialogServiceConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is then added with
   * parent.addView.
   */
  @NonNull
  public static DialogServiceConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params of the parent's type
    // from the root's attributes; attaching is deferred by passing false.
    View root = inflater.inflate(R.layout.dialog_service_confirmation, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside inflate keeps root pointing at the layout's own top view,
      // since inflate with attach set to true returns the parent instead.
      parent.addView(root);
    }
    // If bind throws after the root was attached, the root stays in parent; the exception still
    // reaches the caller.
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's top view: the casts to LinearLayout below throw
   * ClassCastException for any other root type.
   */
  @NonNull
  public static DialogServiceConfirmationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the exception below reports.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is reassigned before each, so when several views are
      // absent the message names the first in this order; with both code and send missing, it
      // reports code.
      id = R.id.account;
      // findChildViewById searches the views under rootView and returns null when none has the id;
      // its generic result is cast at this assignment, so a view of another class under this id
      // fails with ClassCastException instead of null.
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_title;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_diamonds;
      TextView amountDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (amountDiamonds == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.commission;
      TextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.commission_container;
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      id = R.id.container_diamonds;
      LinearLayout containerDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (containerDiamonds == null) {
        break missingId;
      }

      id = R.id.container_identification;
      LinearLayout containerIdentification = ViewBindings.findChildViewById(rootView, id);
      if (containerIdentification == null) {
        break missingId;
      }

      id = R.id.container_monthly_rent;
      LinearLayout containerMonthlyRent = ViewBindings.findChildViewById(rootView, id);
      if (containerMonthlyRent == null) {
        break missingId;
      }

      id = R.id.container_number;
      LinearLayout containerNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerNumber == null) {
        break missingId;
      }

      id = R.id.container_number_pay;
      LinearLayout containerNumberPay = ViewBindings.findChildViewById(rootView, id);
      if (containerNumberPay == null) {
        break missingId;
      }

      id = R.id.container_second_number;
      LinearLayout containerSecondNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerSecondNumber == null) {
        break missingId;
      }

      // The root fills this field without a search, so there is no null check; a root that is not
      // a LinearLayout fails here with ClassCastException.
      LinearLayout contentPurchaseConfirmation = (LinearLayout) rootView;

      // Containers such as coupon, discount, commission, code, player id and total are all
      // required too, so a section can be hidden only by changing visibility; removing one from
      // the layout makes every bind throw.
      id = R.id.coupon_container;
      LinearLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_container;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.identification;
      TextView identification = ViewBindings.findChildViewById(rootView, id);
      if (identification == null) {
        break missingId;
      }

      id = R.id.identification_title_confirmation;
      TextView identificationTitleConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (identificationTitleConfirmation == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.monthly_rent;
      TextView monthlyRent = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRent == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.player_id;
      TextView playerId = ViewBindings.findChildViewById(rootView, id);
      if (playerId == null) {
        break missingId;
      }

      id = R.id.player_id_container;
      LinearLayout playerIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerIdContainer == null) {
        break missingId;
      }

      id = R.id.second_number;
      TextView secondNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondNumber == null) {
        break missingId;
      }

      id = R.id.second_number_title;
      TextView secondNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondNumberTitle == null) {
        break missingId;
      }

      // Button extends TextView, but this lookup needs an actual Button; a plain TextView with
      // this id would throw ClassCastException here.
      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.share;
      FrameLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_diamonds;
      TextView titleDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (titleDiamonds == null) {
        break missingId;
      }

      id = R.id.title_player_id;
      TextView titlePlayerId = ViewBindings.findChildViewById(rootView, id);
      if (titlePlayerId == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Last lookup; a new required view needs a lookup in this block, a constructor parameter, a
      // field and its place in the constructor call.
      id = R.id.total_container;
      LinearLayout totalContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field, so it
      // and contentPurchaseConfirmation refer to one object.
      return new DialogServiceConfirmationBinding((LinearLayout) rootView, account, accountTitle,
          amount, amountDiamonds, back, code, codeContainer, commission, commissionContainer,
          containerDiamonds, containerIdentification, containerMonthlyRent, containerNumber,
          containerNumberPay, containerSecondNumber, contentPurchaseConfirmation, couponContainer,
          discount, discountContainer, header, icon, identification, identificationTitleConfirmation,
          info, monthlyRent, number, numberTitle, playerId, playerIdContainer, secondNumber,
          secondNumberTitle, send, service, share, status, title, titleDiamonds, titlePlayerId,
          total, totalContainer);
    }
    // id still holds the value tried last, which is the missing one; getResourceName gives it in
    // package:type/entry form, so an absent send view yields a message ending in
    // com.ralvezo.biyuyo:id/send.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
