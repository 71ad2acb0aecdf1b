/*
 * Binds the item_my_service layout: a FrameLayout root with amount and datail text views and a
 * status ImageView. inflate produces the tree, and bind resolves these three children in that
 * order before constructing the instance. The first missing id ends the process with a
 * NullPointerException carrying its resource name.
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

public final class ItemMyServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Refers to the root FrameLayout, the same object held in rootView.
   */
  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final TextView datail;

  @NonNull
  public final ImageView status;

  private ItemMyServiceBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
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
  public static ItemMyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only reads layout params from parent; the view is
    // attached below only on request.
    View root = inflater.inflate(R.layout.item_my_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyServiceBinding bind(@NonNull View rootView) {
    // amount is resolved before the root is cast, so an absent amount is reported before any type
    // mismatch of the root.
    int id = R.id.amount;
    missingId: {
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      FrameLayout containerItem = (FrameLayout) rootView;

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

      // Reached only after all three lookups succeed.
      return new ItemMyServiceBinding((FrameLayout) rootView, amount, containerItem, datail, status);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
