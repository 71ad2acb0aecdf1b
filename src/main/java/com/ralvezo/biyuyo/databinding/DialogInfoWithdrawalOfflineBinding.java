/*
 * Binds the views of the dialog_info_withdrawal_offline layout to typed, final fields. Both
 * inflate overloads create the tree from that layout and end in bind on its root. bind searches
 * for each required child by id in declaration order, reuses the root as
 * contentPurchaseConfirmation, and calls the private constructor only once all views are present.
 * When a child is missing, the search stops at it and a NullPointerException naming that id is
 * thrown, so a binding is either complete or not produced. Callers then read the views straight
 * from the public fields.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * One instance belongs to one inflated tree, and since no field is reassigned after construction,
 * it keeps pointing at that same tree.
 */
public final class DialogInfoWithdrawalOfflineBinding implements ViewBinding {
  /**
   * Private and exposed via getRoot; holds the same object as contentPurchaseConfirmation.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountContainer;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView bank;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Filled with the root view in bind, not with a child, so it covers the whole dialog.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final FrameLayout header;

  /**
   * Typed as LinearLayout here, while the transfers binding types its receiveSms and sendSms as
   * RelativeLayout, so code shared by both dialogs cannot assume one type.
   */
  @NonNull
  public final LinearLayout receiveSms;

  @NonNull
  public final LinearLayout sendSms;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleHeader;

  @NonNull
  public final TextView transactionNumber;

  @NonNull
  public final TextView viewReceiveSms;

  @NonNull
  public final TextView viewSendSms;

  /**
   * Private so bind is the only entry point; bind has already confirmed that each view passed in
   * is non-null.
   */
  private DialogInfoWithdrawalOfflineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountContainer, @NonNull TextView accountNumber,
      @NonNull TextView amount, @NonNull FrameLayout back, @NonNull TextView bank,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull TextView datetime, @NonNull TextView description,
      @NonNull LinearLayout descriptionContainer, @NonNull FrameLayout header,
      @NonNull LinearLayout receiveSms, @NonNull LinearLayout sendSms, @NonNull ImageView status,
      @NonNull TextView title, @NonNull TextView titleHeader, @NonNull TextView transactionNumber,
      @NonNull TextView viewReceiveSms, @NonNull TextView viewSendSms) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountNumber = accountNumber;
    this.amount = amount;
    this.back = back;
    this.bank = bank;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.datetime = datetime;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.header = header;
    this.receiveSms = receiveSms;
    this.sendSms = sendSms;
    this.status = status;
    this.title = title;
    this.titleHeader = titleHeader;
    this.transactionNumber = transactionNumber;
    this.viewReceiveSms = viewReceiveSms;
    this.viewSendSms = viewSendSms;
  }

  /**
   * Returns the RelativeLayout root, which is what should be displayed for this dialog.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is returned detached and without container-derived layout params; attaching it is the
   * caller's job.
   */
  @NonNull
  public static DialogInfoWithdrawalOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params and is attached separately below;
   * a null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static DialogInfoWithdrawalOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info_withdrawal_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a layout missing a child can throw while its root
    // already sits in parent.
    return bind(root);
  }

  /**
   * Expects the root of this layout, because the root is cast to RelativeLayout and stored as a
   * field rather than searched for.
   */
  @NonNull
  public static DialogInfoWithdrawalOfflineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before every search, a break leaves it holding the first id that could not
    // be found, and the lookups after it are skipped.
    missingId: {
      id = R.id.account_container;
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_number;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The root stands in for this field without a lookup; a non-RelativeLayout root makes the
      // cast throw ClassCastException.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.receive_sms;
      LinearLayout receiveSms = ViewBindings.findChildViewById(rootView, id);
      if (receiveSms == null) {
        break missingId;
      }

      id = R.id.send_sms;
      LinearLayout sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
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

      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.transaction_number;
      TextView transactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumber == null) {
        break missingId;
      }

      id = R.id.view_receive_sms;
      TextView viewReceiveSms = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiveSms == null) {
        break missingId;
      }

      id = R.id.view_send_sms;
      TextView viewSendSms = ViewBindings.findChildViewById(rootView, id);
      if (viewSendSms == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again to fill the private
      // root field.
      return new DialogInfoWithdrawalOfflineBinding((RelativeLayout) rootView, accountContainer,
          accountNumber, amount, back, bank, contentDialog, contentPurchaseConfirmation, datetime,
          description, descriptionContainer, header, receiveSms, sendSms, status, title, titleHeader,
          transactionNumber, viewReceiveSms, viewSendSms);
    }
    // getResourceName returns "package:type/entry", e.g. "com.ralvezo.biyuyo:id/bank" when the
    // bank view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so any handler for a
    // mismatched layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
