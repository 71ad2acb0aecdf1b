/*
 * Gives typed access to the views of the fragment_claim layout, whose root is a FrameLayout. Both
 * inflate overloads end in the three-argument form, which inflates the layout and hands its root
 * to bind. bind looks up each required child and only when all are present calls the private
 * constructor that fills the final fields. Of the bound children, reason is the only EditText,
 * typed so its text can be read and changed without a cast.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentClaimBinding implements ViewBinding {
  /**
   * The same object as the container field, since bind passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final ScrollView claimContainer;

  @NonNull
  public final FrameLayout claims;

  /**
   * Taken from the root itself rather than found by id, so it never triggers the missing-view
   * error.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout numberContainer;

  @NonNull
  public final EditText reason;

  @NonNull
  public final LinearLayout reasonContainer;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView service;

  @NonNull
  public final LinearLayout servicesContainer;

  @NonNull
  public final TextView transaction;

  @NonNull
  public final LinearLayout transactionContainer;

  /**
   * Private, so bind is the only way in, and bind calls it only once every argument is non-null.
   */
  private FragmentClaimBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout amountContainer, @NonNull FrameLayout back,
      @NonNull ScrollView claimContainer, @NonNull FrameLayout claims,
      @NonNull FrameLayout container, @NonNull TextView date, @NonNull LinearLayout dateContainer,
      @NonNull TextView number, @NonNull LinearLayout numberContainer, @NonNull EditText reason,
      @NonNull LinearLayout reasonContainer, @NonNull LinearLayout scroll, @NonNull Button send,
      @NonNull TextView service, @NonNull LinearLayout servicesContainer,
      @NonNull TextView transaction, @NonNull LinearLayout transactionContainer) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountContainer = amountContainer;
    this.back = back;
    this.claimContainer = claimContainer;
    this.claims = claims;
    this.container = container;
    this.date = date;
    this.dateContainer = dateContainer;
    this.number = number;
    this.numberContainer = numberContainer;
    this.reason = reason;
    this.reasonContainer = reasonContainer;
    this.scroll = scroll;
    this.send = send;
    this.service = service;
    this.servicesContainer = servicesContainer;
    this.transaction = transaction;
    this.transactionContainer = transactionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent; parent only
    // provides layout parameters and is attached by hand below.
    View root = inflater.inflate(R.layout.fragment_claim, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this block is the only way to reach the error below, and id then holds the
    // id of the lookup that failed.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_container;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.claim_container;
      ScrollView claimContainer = ViewBindings.findChildViewById(rootView, id);
      if (claimContainer == null) {
        break missingId;
      }

      id = R.id.claims;
      FrameLayout claims = ViewBindings.findChildViewById(rootView, id);
      if (claims == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException rather than with the
      // missing-view message.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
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

      id = R.id.reason;
      EditText reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_container;
      LinearLayout reasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonContainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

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

      id = R.id.services_container;
      LinearLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.transaction;
      TextView transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
        break missingId;
      }

      id = R.id.transaction_container;
      LinearLayout transactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; several are TextView or LinearLayout, so a
      // swap would compile and quietly bind the wrong view.
      return new FragmentClaimBinding((FrameLayout) rootView, amount, amountContainer, back,
          claimContainer, claims, container, date, dateContainer, number, numberContainer, reason,
          reasonContainer, scroll, send, service, servicesContainer, transaction,
          transactionContainer);
    }
    // A missing send button, for example, produces "Missing required view with ID:
    // com.ralvezo.biyuyo:id/send".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
