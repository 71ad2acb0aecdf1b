/*
 * Wraps one inflated item_deposit_claim row in an object whose fields point at its views. inflate
 * loads the layout, optionally adds it to a parent and hands the root to bind. bind finds each
 * child by id and builds the instance only when every lookup succeeded; otherwise it throws,
 * naming the first missing id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Typed handles to the item_deposit_claim views. containerItem is the root FrameLayout itself, and all
 * fields are non-null after bind.
 */
public final class ItemDepositClaimBinding implements ViewBinding {
  /**
   * Kept private, so the typed root is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView iconDestination;

  @NonNull
  public final ImageView iconOrigin;

  @NonNull
  public final TextView result;

  @NonNull
  public final ImageView status;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ItemDepositClaimBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerItem,
      @NonNull TextView detail, @NonNull ImageView iconDestination, @NonNull ImageView iconOrigin,
      @NonNull TextView result, @NonNull ImageView status) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.detail = detail;
    this.iconDestination = iconDestination;
    this.iconOrigin = iconOrigin;
    this.result = result;
    this.status = status;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_deposit_claim, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositClaimBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // This cast throws ClassCastException before any lookup if the given view is not a
      // FrameLayout.
      FrameLayout containerItem = (FrameLayout) rootView;

      // Lookups run in field-name order and stop at the first miss. If icon_origin is absent,
      // detail and icon_destination resolve, id ends as R.id.icon_origin, and the throw below
      // names it.
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.icon_destination;
      ImageView iconDestination = ViewBindings.findChildViewById(rootView, id);
      if (iconDestination == null) {
        break missingId;
      }

      id = R.id.icon_origin;
      ImageView iconOrigin = ViewBindings.findChildViewById(rootView, id);
      if (iconOrigin == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemDepositClaimBinding((FrameLayout) rootView, containerItem, detail,
          iconDestination, iconOrigin, result, status);
    }
    // Reached only through a break; getResourceName turns the last tried id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
