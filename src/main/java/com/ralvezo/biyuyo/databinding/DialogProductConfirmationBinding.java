/*
 * Wraps an inflated dialog_product_confirmation layout in a holder whose final fields point at its
 * views, each found once by id. Both inflate overloads pass the new root to bind, which checks
 * each view in field order and throws on the first one missing, so no holder has a null field. The
 * root must be a LinearLayout; getRoot returns it and contentPurchaseConfirmation holds the same
 * object.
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

public final class DialogProductConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  /**
   * Same object as getRoot(): bind assigns it the root cast to LinearLayout instead of looking up
   * an id.
   */
  @NonNull
  public final LinearLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlePoints;

  private DialogProductConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull FrameLayout back,
      @NonNull LinearLayout contentPurchaseConfirmation, @NonNull TextView description,
      @NonNull FrameLayout header, @NonNull Button send, @NonNull TextView status,
      @NonNull TextView title, @NonNull TextView titlePoints) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.description = description;
    this.header = header;
    this.send = send;
    this.status = status;
    this.title = title;
    this.titlePoints = titlePoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root; a given parent only shapes
    // the layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_product_confirmation, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out with id naming that view, skipping the constructor and
    // reaching the throw after the block.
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

      // A root that is not a LinearLayout fails here with ClassCastException, after amount and
      // back have been found.
      LinearLayout contentPurchaseConfirmation = (LinearLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.title_points;
      TextView titlePoints = ViewBindings.findChildViewById(rootView, id);
      if (titlePoints == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the root is passed both as rootView
      // and as contentPurchaseConfirmation.
      return new DialogProductConfirmationBinding((LinearLayout) rootView, amount, back,
          contentPurchaseConfirmation, description, header, send, status, title, titlePoints);
    }
    // Example: with no description view, id holds R.id.description when the block is left, so the
    // NullPointerException message ends in that resource's package:id/description name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
