/*
 * Wraps one inflated item_transaction layout, giving typed access to its amount, datail and status
 * views. Inflating goes through bind, which treats the FrameLayout root as containerItem. bind
 * resolves the three children in the order amount, datail, status. It either returns a complete
 * binding or throws a NullPointerException carrying the resource name of the first id it could not
 * find.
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
 * Typed handles to the item_transaction views. containerItem is the root FrameLayout itself, and all
 * fields are non-null after bind.
 */
public final class ItemTransactionBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same view as containerItem.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final TextView datail;

  @NonNull
  public final ImageView status;

  private ItemTransactionBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
      @NonNull FrameLayout containerItem, @NonNull TextView datail, @NonNull ImageView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.containerItem = containerItem;
    this.datail = datail;
    this.status = status;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a container's layout params and stays detached, so
    // the caller adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The cast happens before the lookups, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view exception.
      FrameLayout containerItem = (FrameLayout) rootView;

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.datail;
      TextView datail = ViewBindings.findChildViewById(rootView, id);
      if (datail == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemTransactionBinding((FrameLayout) rootView, amount, containerItem, datail,
          status);
    }
    // getResourceName turns the stored int id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
