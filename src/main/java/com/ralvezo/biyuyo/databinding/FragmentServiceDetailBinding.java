/*
 * Gives typed access to the views of the fragment_service_detail layout, whose root is a
 * LinearLayout, so calling code reads fields instead of searching the view tree itself. Either
 * inflate overload turns the layout resource into a view tree and hands its root to bind. bind
 * looks up each expected child by id in a fixed order and stops at the first one that is absent.
 * Only when every lookup succeeds does it call the private constructor, so an instance never
 * exists with an unset field. A missing view instead ends in a NullPointerException that names the
 * id which failed.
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

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Everything else
 * callers use is here: the public final fields, one per id'd view plus the root-backed container,
 * and the static factories.
 */
public final class FragmentServiceDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind passes the same object it casts for the
   * container field, so rootView and container always refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set exactly once by the constructor, so a field keeps pointing
   * at the same view for the binding's whole life. The views themselves stay mutable; changing
   * their text or visibility goes straight to the live view tree.
   */
  @NonNull
  public final TextView account;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountTitle;

  /**
   * Typed as FrameLayout, not Button, so the view with id back must be a FrameLayout or a
   * subclass. Any other class makes bind fail with a ClassCastException at that lookup, not with
   * the missing-view NullPointerException.
   */
  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button btnProgrammer;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final FrameLayout clockContainer;

  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout closeContainer;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout codeContainer;

  /**
   * Unlike the other fields, this one is not found by id. bind fills it with the root view itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerCurrentBalance;

  @NonNull
  public final LinearLayout containerFreeFireRedeem;

  @NonNull
  public final LinearLayout containerIdFreeFireRedeem;

  @NonNull
  public final LinearLayout containerIdentification;

  @NonNull
  public final LinearLayout containerMonthlyRent;

  @NonNull
  public final LinearLayout containerPaidDate;

  @NonNull
  public final LinearLayout containerPaidDays;

  @NonNull
  public final LinearLayout containerPinRedeem;

  @NonNull
  public final LinearLayout containerSecondNumber;

  @NonNull
  public final LinearLayout containerValue;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final TextView currentBalance;

  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final TextView exchangerStatus;

  @NonNull
  public final LinearLayout exchangerStatusContainer;

  @NonNull
  public final FrameLayout header;

  /**
   * Bound from R.id.icon_status_excharge. The field name follows that id spelling, and bind refers
   * to the id literally, so changing the id in the layout means changing the lookup too.
   */
  @NonNull
  public final ImageView iconStatusExcharge;

  @NonNull
  public final TextView idFreeFire;

  @NonNull
  public final TextView identification;

  @NonNull
  public final ImageView imageRefer;

  /**
   * RelativeLayout here and in imageReferContainerRedeem, while the images inside are ImageView
   * fields. The declared type must stay a superclass of whatever class the layout uses for that
   * id.
   */
  @NonNull
  public final RelativeLayout imageReferContainer;

  @NonNull
  public final RelativeLayout imageReferContainerRedeem;

  @NonNull
  public final ImageView imageReferRedeem;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView infoExchanger;

  @NonNull
  public final TextView intent;

  @NonNull
  public final LinearLayout intentContainer;

  @NonNull
  public final LinearLayout lotteryContainer;

  @NonNull
  public final TextView lotteryName;

  @NonNull
  public final TextView lotteryTickets;

  @NonNull
  public final LinearLayout lotteryTicketsContainer;

  @NonNull
  public final TextView messageTicket;

  @NonNull
  public final TextView monthlyRent;

  @NonNull
  public final Button myServices;

  @NonNull
  public final Button newBtnClose;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView paidDate;

  @NonNull
  public final TextView paidDays;

  @NonNull
  public final LinearLayout pinContainer;

  @NonNull
  public final TextView pinText;

  /**
   * programmer is a RelativeLayout, separate from the btnProgrammer Button. The two come from
   * different ids, programmer and btn_programmer, and each must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final RelativeLayout programmer;

  @NonNull
  public final Button refer;

  @NonNull
  public final Button referRedeem;

  @NonNull
  public final TextView secondNumber;

  @NonNull
  public final TextView service;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView summary;

  /**
   * Bound from the camelCase id R.id.textView, unlike the snake_case ids around it. The lookup
   * uses the id exactly as it is spelled.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout ticketContainer;

  /**
   * Bound from R.id.ticketEvents_container, which mixes camelCase and snake_case. The id must
   * match the layout character for character, or the code referring to R.id will not compile.
   */
  @NonNull
  public final LinearLayout ticketEventsContainer;

  @NonNull
  public final TextView ticketEventsText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlePlayerId;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView valueTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned non-null. It takes the root plus 72 views positionally. Many arguments
   * share a type, so swapping two TextView arguments would still compile but wire the wrong views
   * to fields.
   */
  private FragmentServiceDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull TextView accountName, @NonNull TextView amount, @NonNull TextView amountTitle,
      @NonNull FrameLayout back, @NonNull Button btnProgrammer, @NonNull Button btnRedeem,
      @NonNull ImageView clock, @NonNull FrameLayout clockContainer, @NonNull Button close,
      @NonNull LinearLayout closeContainer, @NonNull TextView code,
      @NonNull LinearLayout codeContainer, @NonNull LinearLayout container,
      @NonNull LinearLayout containerCurrentBalance,
      @NonNull LinearLayout containerFreeFireRedeem,
      @NonNull LinearLayout containerIdFreeFireRedeem,
      @NonNull LinearLayout containerIdentification, @NonNull LinearLayout containerMonthlyRent,
      @NonNull LinearLayout containerPaidDate, @NonNull LinearLayout containerPaidDays,
      @NonNull LinearLayout containerPinRedeem, @NonNull LinearLayout containerSecondNumber,
      @NonNull LinearLayout containerValue, @NonNull LinearLayout couponContainer,
      @NonNull TextView currentBalance, @NonNull TextView discount,
      @NonNull LinearLayout discountContainer, @NonNull TextView exchangerStatus,
      @NonNull LinearLayout exchangerStatusContainer, @NonNull FrameLayout header,
      @NonNull ImageView iconStatusExcharge, @NonNull TextView idFreeFire,
      @NonNull TextView identification, @NonNull ImageView imageRefer,
      @NonNull RelativeLayout imageReferContainer,
      @NonNull RelativeLayout imageReferContainerRedeem, @NonNull ImageView imageReferRedeem,
      @NonNull ImageView imgStatus, @NonNull TextView info, @NonNull TextView infoExchanger,
      @NonNull TextView intent, @NonNull LinearLayout intentContainer,
      @NonNull LinearLayout lotteryContainer, @NonNull TextView lotteryName,
      @NonNull TextView lotteryTickets, @NonNull LinearLayout lotteryTicketsContainer,
      @NonNull TextView messageTicket, @NonNull TextView monthlyRent, @NonNull Button myServices,
      @NonNull Button newBtnClose, @NonNull TextView number, @NonNull TextView paidDate,
      @NonNull TextView paidDays, @NonNull LinearLayout pinContainer, @NonNull TextView pinText,
      @NonNull RelativeLayout programmer, @NonNull Button refer, @NonNull Button referRedeem,
      @NonNull TextView secondNumber, @NonNull TextView service, @NonNull FrameLayout share,
      @NonNull TextView status, @NonNull TextView summary, @NonNull TextView textView,
      @NonNull LinearLayout ticketContainer, @NonNull LinearLayout ticketEventsContainer,
      @NonNull TextView ticketEventsText, @NonNull TextView title,
      @NonNull TextView titlePlayerId, @NonNull TextView value, @NonNull TextView valueTitle) {
    // Plain assignments with no null checks. The non-null guarantee on each field rests entirely
    // on the checks in bind, which must run before this constructor.
    this.rootView = rootView;
    this.account = account;
    this.accountName = accountName;
    this.amount = amount;
    this.amountTitle = amountTitle;
    this.back = back;
    this.btnProgrammer = btnProgrammer;
    this.btnRedeem = btnRedeem;
    this.clock = clock;
    this.clockContainer = clockContainer;
    this.close = close;
    this.closeContainer = closeContainer;
    this.code = code;
    this.codeContainer = codeContainer;
    this.container = container;
    this.containerCurrentBalance = containerCurrentBalance;
    this.containerFreeFireRedeem = containerFreeFireRedeem;
    this.containerIdFreeFireRedeem = containerIdFreeFireRedeem;
    this.containerIdentification = containerIdentification;
    this.containerMonthlyRent = containerMonthlyRent;
    this.containerPaidDate = containerPaidDate;
    this.containerPaidDays = containerPaidDays;
    this.containerPinRedeem = containerPinRedeem;
    this.containerSecondNumber = containerSecondNumber;
    this.containerValue = containerValue;
    this.couponContainer = couponContainer;
    this.currentBalance = currentBalance;
    this.discount = discount;
    this.discountContainer = discountContainer;
    this.exchangerStatus = exchangerStatus;
    this.exchangerStatusContainer = exchangerStatusContainer;
    this.header = header;
    this.iconStatusExcharge = iconStatusExcharge;
    this.idFreeFire = idFreeFire;
    this.identification = identification;
    this.imageRefer = imageRefer;
    this.imageReferContainer = imageReferContainer;
    this.imageReferContainerRedeem = imageReferContainerRedeem;
    this.imageReferRedeem = imageReferRedeem;
    this.imgStatus = imgStatus;
    this.info = info;
    this.infoExchanger = infoExchanger;
    this.intent = intent;
    this.intentContainer = intentContainer;
    this.lotteryContainer = lotteryContainer;
    this.lotteryName = lotteryName;
    this.lotteryTickets = lotteryTickets;
    this.lotteryTicketsContainer = lotteryTicketsContainer;
    this.messageTicket = messageTicket;
    this.monthlyRent = monthlyRent;
    this.myServices = myServices;
    this.newBtnClose = newBtnClose;
    this.number = number;
    this.paidDate = paidDate;
    this.paidDays = paidDays;
    this.pinContainer = pinContainer;
    this.pinText = pinText;
    this.programmer = programmer;
    this.refer = refer;
    this.referRedeem = referRedeem;
    this.secondNumber = secondNumber;
    this.service = service;
    this.share = share;
    this.status = status;
    this.summary = summary;
    this.textView = textView;
    this.ticketContainer = ticketContainer;
    this.ticketEventsContainer = ticketEventsContainer;
    this.ticketEventsText = ticketEventsText;
    this.title = title;
    this.titlePlayerId = titlePlayerId;
    this.value = value;
    this.valueTitle = valueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind, the same object held in container. A
    // caller hosting the layout uses this view, for example as the result of a fragment's
    // view-creation method.
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The root is inflated without a
    // parent, so the layout parameters written on the layout's root element are not applied and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. The parent
    // is still passed so the root gets layout parameters suited to that parent; the attach step is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_service_detail, parent, false);
    // When attachToParent is true, parent must not be null: a null parent here throws a
    // NullPointerException from addView. When attachToParent is false, a null parent is accepted
    // and the view stays detached.
    if (attachToParent) {
      // Attaching after inflation keeps the result the root of the inflated layout. Asking the
      // inflater to attach would make it return the parent, and that is not what bind expects to
      // receive.
      parent.addView(root);
    }
    // Binding happens after any attaching, so the views are found whether or not the root already
    // sits in parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout, a LinearLayout holding every id listed below
   * somewhere beneath it. It creates no views. If the same layout is bound twice, both bindings
   * refer to the same views.
   */
  @NonNull
  public static FragmentServiceDetailBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each break leaves this labelled block and jumps to the error report after it. The only way
    // out without an exception is the return at its end, reached after all 72 lookups succeed.
    missingId: {
      id = R.id.account;
      // findChildViewById searches only beneath rootView, not the root itself, and returns null
      // when nothing has the id. Its generic result is cast to TextView on assignment; a view of
      // an unrelated class causes a ClassCastException here.
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_programmer;
      Button btnProgrammer = ViewBindings.findChildViewById(rootView, id);
      if (btnProgrammer == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, and only the first failure is reported.
      // For example, if both clock and value are absent, the exception names clock because it is
      // checked first. After adding that view, a second run would then report value.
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

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_container;
      LinearLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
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

      // The root is cast rather than searched, because findChildViewById only looks below
      // rootView. No id is set and no break follows, since this step cannot report a missing view.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.container_current_balance;
      LinearLayout containerCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerCurrentBalance == null) {
        break missingId;
      }

      id = R.id.container_free_fire_redeem;
      LinearLayout containerFreeFireRedeem = ViewBindings.findChildViewById(rootView, id);
      if (containerFreeFireRedeem == null) {
        break missingId;
      }

      id = R.id.container_id_free_fire_redeem;
      LinearLayout containerIdFreeFireRedeem = ViewBindings.findChildViewById(rootView, id);
      if (containerIdFreeFireRedeem == null) {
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

      id = R.id.container_paid_date;
      LinearLayout containerPaidDate = ViewBindings.findChildViewById(rootView, id);
      if (containerPaidDate == null) {
        break missingId;
      }

      id = R.id.container_paid_days;
      LinearLayout containerPaidDays = ViewBindings.findChildViewById(rootView, id);
      if (containerPaidDays == null) {
        break missingId;
      }

      id = R.id.container_pin_redeem;
      LinearLayout containerPinRedeem = ViewBindings.findChildViewById(rootView, id);
      if (containerPinRedeem == null) {
        break missingId;
      }

      id = R.id.container_second_number;
      LinearLayout containerSecondNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerSecondNumber == null) {
        break missingId;
      }

      id = R.id.container_value;
      LinearLayout containerValue = ViewBindings.findChildViewById(rootView, id);
      if (containerValue == null) {
        break missingId;
      }

      id = R.id.coupon_container;
      LinearLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.current_balance;
      TextView currentBalance = ViewBindings.findChildViewById(rootView, id);
      if (currentBalance == null) {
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

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.identification;
      TextView identification = ViewBindings.findChildViewById(rootView, id);
      if (identification == null) {
        break missingId;
      }

      id = R.id.image_refer;
      ImageView imageRefer = ViewBindings.findChildViewById(rootView, id);
      if (imageRefer == null) {
        break missingId;
      }

      id = R.id.image_refer_container;
      RelativeLayout imageReferContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageReferContainer == null) {
        break missingId;
      }

      id = R.id.image_refer_container_redeem;
      RelativeLayout imageReferContainerRedeem = ViewBindings.findChildViewById(rootView, id);
      if (imageReferContainerRedeem == null) {
        break missingId;
      }

      id = R.id.image_refer_redeem;
      ImageView imageReferRedeem = ViewBindings.findChildViewById(rootView, id);
      if (imageReferRedeem == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_exchanger;
      TextView infoExchanger = ViewBindings.findChildViewById(rootView, id);
      if (infoExchanger == null) {
        break missingId;
      }

      // The field named intent holds a TextView, not an android.content.Intent. It comes from
      // R.id.intent like the other lookups.
      id = R.id.intent;
      TextView intent = ViewBindings.findChildViewById(rootView, id);
      if (intent == null) {
        break missingId;
      }

      id = R.id.intent_container;
      LinearLayout intentContainer = ViewBindings.findChildViewById(rootView, id);
      if (intentContainer == null) {
        break missingId;
      }

      id = R.id.lottery_container;
      LinearLayout lotteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryContainer == null) {
        break missingId;
      }

      id = R.id.lottery_name;
      TextView lotteryName = ViewBindings.findChildViewById(rootView, id);
      if (lotteryName == null) {
        break missingId;
      }

      id = R.id.lottery_tickets;
      TextView lotteryTickets = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTickets == null) {
        break missingId;
      }

      id = R.id.lottery_tickets_container;
      LinearLayout lotteryTicketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTicketsContainer == null) {
        break missingId;
      }

      id = R.id.message_ticket;
      TextView messageTicket = ViewBindings.findChildViewById(rootView, id);
      if (messageTicket == null) {
        break missingId;
      }

      id = R.id.monthly_rent;
      TextView monthlyRent = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRent == null) {
        break missingId;
      }

      // myServices and newBtnClose are Buttons looked up the same way as close. All three ids must
      // be present; none of them is optional.
      id = R.id.my_services;
      Button myServices = ViewBindings.findChildViewById(rootView, id);
      if (myServices == null) {
        break missingId;
      }

      id = R.id.new_btn_close;
      Button newBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (newBtnClose == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.paid_date;
      TextView paidDate = ViewBindings.findChildViewById(rootView, id);
      if (paidDate == null) {
        break missingId;
      }

      id = R.id.paid_days;
      TextView paidDays = ViewBindings.findChildViewById(rootView, id);
      if (paidDays == null) {
        break missingId;
      }

      id = R.id.pin_container;
      LinearLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      id = R.id.pin_text;
      TextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.programmer;
      RelativeLayout programmer = ViewBindings.findChildViewById(rootView, id);
      if (programmer == null) {
        break missingId;
      }

      id = R.id.refer;
      Button refer = ViewBindings.findChildViewById(rootView, id);
      if (refer == null) {
        break missingId;
      }

      id = R.id.refer_redeem;
      Button referRedeem = ViewBindings.findChildViewById(rootView, id);
      if (referRedeem == null) {
        break missingId;
      }

      id = R.id.second_number;
      TextView secondNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondNumber == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      // share is a FrameLayout, bound from R.id.share. A layout where share is a plain View would
      // fail with a ClassCastException here.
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

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.ticket_container;
      LinearLayout ticketContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketContainer == null) {
        break missingId;
      }

      // Same check-and-break pattern as every other lookup. If ticketEvents_container is missing,
      // id still holds its value when control reaches the error report.
      id = R.id.ticketEvents_container;
      LinearLayout ticketEventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketEventsContainer == null) {
        break missingId;
      }

      id = R.id.ticketEvents_text;
      TextView ticketEventsText = ViewBindings.findChildViewById(rootView, id);
      if (ticketEventsText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_player_id;
      TextView titlePlayerId = ViewBindings.findChildViewById(rootView, id);
      if (titlePlayerId == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all 72 lookups produced non-null views,
      // so the constructor receives no nulls.
      id = R.id.value_title;
      TextView valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter. The argument order must track the
      // constructor's parameter order exactly, since each argument goes to the field at the same
      // position.
      return new FragmentServiceDetailBinding((LinearLayout) rootView, account, accountName, amount,
          amountTitle, back, btnProgrammer, btnRedeem, clock, clockContainer, close, closeContainer,
          code, codeContainer, container, containerCurrentBalance, containerFreeFireRedeem,
          containerIdFreeFireRedeem, containerIdentification, containerMonthlyRent,
          containerPaidDate, containerPaidDays, containerPinRedeem, containerSecondNumber,
          containerValue, couponContainer, currentBalance, discount, discountContainer,
          exchangerStatus, exchangerStatusContainer, header, iconStatusExcharge, idFreeFire,
          identification, imageRefer, imageReferContainer, imageReferContainerRedeem,
          imageReferRedeem, imgStatus, info, infoExchanger, intent, intentContainer,
          lotteryContainer, lotteryName, lotteryTickets, lotteryTicketsContainer, messageTicket,
          monthlyRent, myServices, newBtnClose, number, paidDate, paidDays, pinContainer, pinText,
          programmer, refer, referRedeem, secondNumber, service, share, status, summary, textView,
          ticketContainer, ticketEventsContainer, ticketEventsText, title, titlePlayerId, value,
          valueTitle);
    }
    // Turns the id that failed into a resource name of the form package:type/entry. For example, a
    // null lookup of R.id.paid_date yields a name ending in :id/paid_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, e.g. "Missing required
    // view with ID: " followed by the name ending in :id/paid_date. Callers get no partly filled
    // binding, because no instance is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
