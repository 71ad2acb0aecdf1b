/*
 * Binds the item_my_deposit layout: a FrameLayout root holding two text views (amount and datail),
 * two LinearLayout containers and three ImageViews, found by id in bind. inflate builds the tree
 * and delegates to bind. bind returns a binding only when all seven children exist; otherwise it
 * throws, naming the first absent id. The root cast here happens after the amount lookup.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemMyDepositBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Same object as rootView; bind casts the root once for this field and again for rootView.
   */
  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final TextView datail;

  @NonNull
  public final LinearLayout icDestinationContainer;

  @NonNull
  public final LinearLayout icSeparatorContainer;

  @NonNull
  public final ImageView iconDestination;

  @NonNull
  public final ImageView iconOrigin;

  @NonNull
  public final ImageView status;

  private ItemMyDepositBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
      @NonNull FrameLayout containerItem, @NonNull TextView datail,
      @NonNull LinearLayout icDestinationContainer, @NonNull LinearLayout icSeparatorContainer,
      @NonNull ImageView iconDestination, @NonNull ImageView iconOrigin,
      @NonNull ImageView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.containerItem = containerItem;
    this.datail = datail;
    this.icDestinationContainer = icDestinationContainer;
    this.icSeparatorContainer = icSeparatorContainer;
    this.iconDestination = iconDestination;
    this.iconOrigin = iconOrigin;
    this.status = status;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params; the attachToParent branch adds
    // the root afterwards.
    View root = inflater.inflate(R.layout.item_my_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDepositBinding bind(@NonNull View rootView) {
    // amount is looked up before the root is cast, so a missing amount is reported as a
    // NullPointerException even when the root is not a FrameLayout.
    int id = R.id.amount;
    missingId: {
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The cast runs inside the block, after amount was found; a root of another type then fails
      // with ClassCastException.
      FrameLayout containerItem = (FrameLayout) rootView;

      id = R.id.datail;
      TextView datail = ViewBindings.findChildViewById(rootView, id);
      if (datail == null) {
        break missingId;
      }

      id = R.id.ic_destination_container;
      LinearLayout icDestinationContainer = ViewBindings.findChildViewById(rootView, id);
      if (icDestinationContainer == null) {
        break missingId;
      }

      id = R.id.ic_separator_container;
      LinearLayout icSeparatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (icSeparatorContainer == null) {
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

      // Last lookup; if only status is absent, six lookups succeed and the message names
      // R.id.status.
      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemMyDepositBinding((FrameLayout) rootView, amount, containerItem, datail,
          icDestinationContainer, icSeparatorContainer, iconDestination, iconOrigin, status);
    }
    // id holds whichever lookup broke out of the block, turned into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
