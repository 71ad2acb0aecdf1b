/*
 * Exposes the views of the transfers_confirmation layout: a FrameLayout root with amount, wallet
 * and description text, a header and a send button. Callers either inflate through one of the two
 * overloads or bind an existing tree, and both paths end in bind. bind finds eight children by id
 * and takes container from the root. Any missing child ends binding with a NullPointerException
 * naming it, so every field of a returned instance is non-null.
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

public final class TransfersConfirmationBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wallet;

  private TransfersConfirmationBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
      @NonNull FrameLayout back, @NonNull FrameLayout container, @NonNull TextView description,
      @NonNull LinearLayout descriptionContainer, @NonNull FrameLayout header,
      @NonNull Button send, @NonNull TextView title, @NonNull TextView wallet) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.container = container;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.header = header;
    this.send = send;
    this.title = title;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfersConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfersConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; if attachToParent is true it must not be null,
    // as addView is called on it.
    View root = inflater.inflate(R.layout.transfers_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfersConfirmationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // A failed lookup breaks to the throw below, leaving id at the failing value.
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

      // A cast of the root, not a search, so it cannot be reported missing; only a non-FrameLayout
      // root fails it.
      FrameLayout container = (FrameLayout) rootView;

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

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wallet;
      TextView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; rootView is cast again for the root
      // field, so rootView and container are the same object.
      return new TransfersConfirmationBinding((FrameLayout) rootView, amount, back, container,
          description, descriptionContainer, header, send, title, wallet);
    }
    // Example: with description_container absent, amount, back and description succeed, and the
    // message ends in id/description_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
