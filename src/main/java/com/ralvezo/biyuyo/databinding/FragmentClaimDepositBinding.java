/*
 * Wraps the fragment_claim_deposit layout in an object whose final fields hold its typed child
 * views, so code can reach them without repeated lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds each required child by id and hands them all to the
 * private constructor. The root must be a FrameLayout, and it is stored both as the hidden root
 * and as the public container field. A missing child stops binding with a NullPointerException
 * naming the first absent id, so a returned binding has every field set.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Every field is public and final, so none can be reassigned after bind returns, and given the
 * null checks in bind, none is null.
 */
public final class FragmentClaimDepositBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnUpfile;

  /**
   * Not looked up by id: bind fills it by casting the root, so it and getRoot always refer to one
   * view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText date;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final EditText datetime;

  @NonNull
  public final TextView datetimeTitle;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final EditText number;

  @NonNull
  public final ScrollView parentContainer;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final EditText reason;

  @NonNull
  public final TextView reasonTitle;

  @NonNull
  public final TextView referenceTitle;

  @NonNull
  public final Button reload;

  @NonNull
  public final Button report;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText transaction;

  @NonNull
  public final TextView transactionTitle;

  @NonNull
  public final TextView voucherTitle;

  @NonNull
  public final ImageView warning;

  /**
   * Private, so instances come only from bind. Arguments are assigned in the order bind passes
   * them, and swapping two views of the same type here would still compile yet bind the wrong
   * widget.
   */
  private FragmentClaimDepositBinding(@NonNull FrameLayout rootView, @NonNull EditText amount,
      @NonNull TextView amountTitle, @NonNull FrameLayout back, @NonNull Button btnSend,
      @NonNull Button btnUpfile, @NonNull FrameLayout container, @NonNull EditText date,
      @NonNull TextView dateTitle, @NonNull EditText datetime, @NonNull TextView datetimeTitle,
      @NonNull TextView imageTitle, @NonNull ImageView info, @NonNull TextView infoWarning,
      @NonNull LinearLayout noNetwork, @NonNull EditText number,
      @NonNull ScrollView parentContainer, @NonNull LinearLayout progressView,
      @NonNull EditText reason, @NonNull TextView reasonTitle,
      @NonNull TextView referenceTitle, @NonNull Button reload, @NonNull Button report,
      @NonNull LinearLayout scroll, @NonNull TextView title, @NonNull EditText transaction,
      @NonNull TextView transactionTitle, @NonNull TextView voucherTitle,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountTitle = amountTitle;
    this.back = back;
    this.btnSend = btnSend;
    this.btnUpfile = btnUpfile;
    this.container = container;
    this.date = date;
    this.dateTitle = dateTitle;
    this.datetime = datetime;
    this.datetimeTitle = datetimeTitle;
    this.imageTitle = imageTitle;
    this.info = info;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.number = number;
    this.parentContainer = parentContainer;
    this.progressView = progressView;
    this.reason = reason;
    this.reasonTitle = reasonTitle;
    this.referenceTitle = referenceTitle;
    this.reload = reload;
    this.report = report;
    this.scroll = scroll;
    this.title = title;
    this.transaction = transaction;
    this.transactionTitle = transactionTitle;
    this.voucherTitle = voucherTitle;
    this.warning = warning;
  }

  /**
   * Returns the root as a FrameLayout, narrowing the View type the ViewBinding interface declares.
   */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentClaimDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the code calls parent.addView on
   * it.
   */
  @NonNull
  public static FragmentClaimDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view yet. Attaching is done explicitly below, so the returned root is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_claim_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws only once the view may already sit
    // in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids; the root must itself be a FrameLayout, or
   * the casts below fail.
   */
  @NonNull
  public static FragmentClaimDepositBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    // The labeled block lets each failed check jump straight to the error code after it; only a
    // full pass reaches the return inside.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        // For example, if amount and amount_title are found but back is not, id still holds
        // R.id.back when the block exits, and that is the name reported.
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

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_upfile;
      Button btnUpfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUpfile == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup or id update is needed, and a failure at
      // a later view still reports that view's id.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.date;
      EditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.datetime;
      EditText datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.datetime_title;
      TextView datetimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (datetimeTitle == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.parent_container;
      ScrollView parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reason;
      EditText reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_title;
      TextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitle == null) {
        break missingId;
      }

      id = R.id.reference_title;
      TextView referenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (referenceTitle == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.report;
      Button report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transaction;
      EditText transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
        break missingId;
      }

      id = R.id.transaction_title;
      TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      id = R.id.voucher_title;
      TextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView field; it is the same object
      // assigned to container above.
      return new FragmentClaimDepositBinding((FrameLayout) rootView, amount, amountTitle, back,
          btnSend, btnUpfile, container, date, dateTitle, datetime, datetimeTitle, imageTitle,
          info, infoWarning, noNetwork, number, parentContainer, progressView, reason, reasonTitle,
          referenceTitle, reload, report, scroll, title, transaction, transactionTitle,
          voucherTitle, warning);
    }
    // getResourceName turns the int id into a package:type/entry string, such as
    // com.ralvezo.biyuyo:id/back, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent
    // from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
