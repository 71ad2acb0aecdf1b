/*
 * Wraps the dialog_info_service_offline layout, giving callers typed, non-null references to its
 * header, back frame, transaction text views, status image, verify button and a RecyclerView of
 * messages. Both inflate overloads build the view tree and pass it to bind. bind checks thirteen
 * children in a fixed order and either builds the binding or throws with the first absent ID; it
 * can also bind a tree inflated elsewhere. The root must be a RelativeLayout, and that one object
 * is returned both by getRoot and by contentPurchaseConfirmation.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogInfoServiceOfflineBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind passes the same object in as
   * contentPurchaseConfirmation.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * A FrameLayout, not a Button; the binding attaches no click listener, so any back behaviour
   * must be wired by the caller.
   */
  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Holds the root view itself rather than a child found by ID, so it is the same object as
   * getRoot's result.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final FrameLayout header;

  /**
   * Found by ID only; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView service;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleHeader;

  @NonNull
  public final TextView transactionNumber;

  @NonNull
  public final Button verifySp;

  /**
   * Only assigns references. bind, the only caller, has already null-checked every argument, so
   * all fourteen public fields are set.
   */
  private DialogInfoServiceOfflineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amount, @NonNull FrameLayout back, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull TextView datetime,
      @NonNull FrameLayout header, @NonNull RecyclerView messages, @NonNull TextView number,
      @NonNull TextView service, @NonNull ImageView status, @NonNull TextView title,
      @NonNull TextView titleHeader, @NonNull TextView transactionNumber,
      @NonNull Button verifySp) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.datetime = datetime;
    this.header = header;
    this.messages = messages;
    this.number = number;
    this.service = service;
    this.status = status;
    this.title = title;
    this.titleHeader = titleHeader;
    this.transactionNumber = transactionNumber;
    this.verifySp = verifySp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoServiceOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoServiceOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params, and the
    // addView below attaches once when requested.
    View root = inflater.inflate(R.layout.dialog_info_service_offline, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added.
    return bind(root);
  }

  @NonNull
  public static DialogInfoServiceOfflineBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    // findChildViewById looks only below the root, so the root is taken by a cast rather than
    // searched for. Checks run in the order written: if back and verify_sp are both missing, back
    // is reported.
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

      // The cast runs after amount, back and content_dialog are found. A root that is not a
      // RelativeLayout fails here with ClassCastException rather than the missing-ID error.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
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

      id = R.id.verify_sp;
      Button verifySp = ViewBindings.findChildViewById(rootView, id);
      if (verifySp == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new DialogInfoServiceOfflineBinding((RelativeLayout) rootView, amount, back,
          contentDialog, contentPurchaseConfirmation, datetime, header, messages, number, service,
          status, title, titleHeader, transactionNumber, verifySp);
    }
    // getResourceName produces a name of the form package:id/entry, so a missing messages list
    // gives a message ending in id/messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
