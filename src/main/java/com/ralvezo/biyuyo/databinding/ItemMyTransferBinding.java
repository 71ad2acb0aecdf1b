/*
 * Binds the item_my_transfer layout, a FrameLayout root with amount and description text views, a
 * RelativeLayout footer and a status ImageView. The inflate overloads build the tree and delegate
 * to bind, which resolves the four children by id. bind either returns a binding with every field
 * set or throws NullPointerException naming the first missing id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemMyTransferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final ImageView status;

  private ItemMyTransferBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
      @NonNull FrameLayout containerItem, @NonNull TextView description,
      @NonNull RelativeLayout footer, @NonNull ImageView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.containerItem = containerItem;
    this.description = description;
    this.footer = footer;
    this.status = status;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTransferBinding bind(@NonNull View rootView) {
    // If amount is missing the method throws before the root is cast; otherwise the cast follows.
    int id = R.id.amount;
    missingId: {
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      FrameLayout containerItem = (FrameLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // footer is looked up after description, so when both are absent the message names
      // R.id.description.
      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemMyTransferBinding((FrameLayout) rootView, amount, containerItem, description,
          footer, status);
    }
    // The throw is reached only through a break, with id set to the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
