/*
 * Gives typed access to the views of the dialog_info_transfers_offline layout. The inflate
 * overloads create the tree from that layout and always finish by calling bind on its root. bind
 * finds every required child by id in a fixed order, uses the root itself as
 * contentPurchaseConfirmation, and builds the binding through the private constructor only after
 * all lookups succeed. A missing child ends the search at once with a NullPointerException naming
 * its id, so no partly filled binding is ever returned. Callers keep the returned object and read
 * its public final fields for as long as the dialog lives.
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
 * Each instance is tied to one inflated tree; since nothing is reassigned after construction, the
 * fields stay valid for that tree's whole lifetime.
 */
public final class DialogInfoTransfersOfflineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; holds the same object as
   * contentPurchaseConfirmation.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Not a child view: bind fills it with the root, so changes made through this field apply to the
   * whole dialog.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView datetimeReceive;

  @NonNull
  public final TextView datetimeSend;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final FrameLayout header;

  /**
   * Declared as RelativeLayout here, while the withdrawal binding types its receiveSms and sendSms
   * as LinearLayout, so code shared between the two dialogs cannot treat these fields as the same
   * type.
   */
  @NonNull
  public final RelativeLayout receiveSms;

  @NonNull
  public final RelativeLayout sendSms;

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

  @NonNull
  public final TextView wallet;

  /**
   * Private so the only way to get a binding is through bind, which guarantees every argument is
   * non-null before this runs.
   */
  private DialogInfoTransfersOfflineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amount, @NonNull FrameLayout back, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull TextView datetime,
      @NonNull TextView datetimeReceive, @NonNull TextView datetimeSend,
      @NonNull TextView description, @NonNull LinearLayout descriptionContainer,
      @NonNull FrameLayout header, @NonNull RelativeLayout receiveSms,
      @NonNull RelativeLayout sendSms, @NonNull ImageView status, @NonNull TextView title,
      @NonNull TextView titleHeader, @NonNull TextView transactionNumber,
      @NonNull TextView viewReceiveSms, @NonNull TextView viewSendSms, @NonNull TextView wallet) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.datetime = datetime;
    this.datetimeReceive = datetimeReceive;
    this.datetimeSend = datetimeSend;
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
    this.wallet = wallet;
  }

  /**
   * Returns the RelativeLayout root, which is what a dialog or container should display to show
   * this layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and its layout params unresolved; the
   * caller adds it wherever it is shown.
   */
  @NonNull
  public static DialogInfoTransfersOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for layout params; attaching happens separately below, so
   * passing a parent with attachToParent false never adds the view. A null parent with
   * attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static DialogInfoTransfersOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info_transfers_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing child throws while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * The caller must pass the root of this layout, not one of its children, because the root is
   * cast to RelativeLayout and used as a field itself.
   */
  @NonNull
  public static DialogInfoTransfersOfflineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so a break leaves id set to the first view that could
    // not be found; later lookups are skipped.
    missingId: {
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

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, when the root is some
      // other view type.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.datetime_receive;
      TextView datetimeReceive = ViewBindings.findChildViewById(rootView, id);
      if (datetimeReceive == null) {
        break missingId;
      }

      id = R.id.datetime_send;
      TextView datetimeSend = ViewBindings.findChildViewById(rootView, id);
      if (datetimeSend == null) {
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
      RelativeLayout receiveSms = ViewBindings.findChildViewById(rootView, id);
      if (receiveSms == null) {
        break missingId;
      }

      id = R.id.send_sms;
      RelativeLayout sendSms = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.wallet;
      TextView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // Runs only after every lookup has produced a non-null view; the root is cast again to fill
      // the private root field.
      return new DialogInfoTransfersOfflineBinding((RelativeLayout) rootView, amount, back,
          contentDialog, contentPurchaseConfirmation, datetime, datetimeReceive, datetimeSend,
          description, descriptionContainer, header, receiveSms, sendSms, status, title,
          titleHeader, transactionNumber, viewReceiveSms, viewSendSms, wallet);
    }
    // The message carries the full resource name, e.g. "com.ralvezo.biyuyo:id/wallet" when the
    // wallet view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used even though no null was dereferenced, so handlers for a
    // mismatched layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
