/*
 * Binds the deposit_confirmation layout, a FrameLayout root with twenty bound views: text fields
 * and their containers, a back FrameLayout, a header and a send Button. inflate builds the tree
 * detached, optionally adds it to a parent, and passes it to bind. bind looks up nineteen children
 * by ID in a fixed order and throws NullPointerException naming the first one absent. The root
 * fills both rootView and container, so an instance exists only when every required view was
 * found.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DepositConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  /**
   * Same object as rootView; bind takes it from the root rather than by ID lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerDate;

  @NonNull
  public final LinearLayout containerReference;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout destinyBankContainer;

  @NonNull
  public final TextView goes;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView identification;

  @NonNull
  public final LinearLayout identificationContainer;

  @NonNull
  public final TextView identificationTitle;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final TextView reference;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView since;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Private, so only bind can create an instance, and it does so after every lookup has succeeded.
   */
  private DepositConfirmationBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
      @NonNull FrameLayout back, @NonNull FrameLayout container,
      @NonNull LinearLayout containerDate, @NonNull LinearLayout containerReference,
      @NonNull TextView date, @NonNull LinearLayout destinyBankContainer, @NonNull TextView goes,
      @NonNull FrameLayout header, @NonNull TextView identification,
      @NonNull LinearLayout identificationContainer, @NonNull TextView identificationTitle,
      @NonNull TextView info, @NonNull TextView phone, @NonNull LinearLayout phoneContainer,
      @NonNull TextView reference, @NonNull Button send, @NonNull TextView since,
      @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.container = container;
    this.containerDate = containerDate;
    this.containerReference = containerReference;
    this.date = date;
    this.destinyBankContainer = destinyBankContainer;
    this.goes = goes;
    this.header = header;
    this.identification = identification;
    this.identificationContainer = identificationContainer;
    this.identificationTitle = identificationTitle;
    this.info = info;
    this.phone = phone;
    this.phoneContainer = phoneContainer;
    this.reference = reference;
    this.send = send;
    this.since = since;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent supplies layout parameters without adopting
    // the view. The addView below attaches it only when requested, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.deposit_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before searching, so a break leaves id at the view that was not found
    // and the code after the block reports it. Lookups follow the field order, e.g. if both send
    // and total are absent the message names send.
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

      // container is not looked up: the root is cast directly, which throws ClassCastException
      // rather than the missing-view exception if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_date;
      LinearLayout containerDate = ViewBindings.findChildViewById(rootView, id);
      if (containerDate == null) {
        break missingId;
      }

      id = R.id.container_reference;
      LinearLayout containerReference = ViewBindings.findChildViewById(rootView, id);
      if (containerReference == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.destiny_bank_container;
      LinearLayout destinyBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinyBankContainer == null) {
        break missingId;
      }

      id = R.id.goes;
      TextView goes = ViewBindings.findChildViewById(rootView, id);
      if (goes == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.identification;
      TextView identification = ViewBindings.findChildViewById(rootView, id);
      if (identification == null) {
        break missingId;
      }

      id = R.id.identification_container;
      LinearLayout identificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (identificationContainer == null) {
        break missingId;
      }

      id = R.id.identification_title;
      TextView identificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (identificationTitle == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_container;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.send;
      // The generic lookup is cast to Button on assignment, so a view with this ID of another type
      // throws ClassCastException instead of breaking out.
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.since;
      TextView since = ViewBindings.findChildViewById(rootView, id);
      if (since == null) {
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

      // Reached only when all nineteen lookups returned views; the root is cast again to fill
      // rootView.
      return new DepositConfirmationBinding((FrameLayout) rootView, amount, back, container,
          containerDate, containerReference, date, destinyBankContainer, goes, header,
          identification, identificationContainer, identificationTitle, info, phone,
          phoneContainer, reference, send, since, title, total);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
