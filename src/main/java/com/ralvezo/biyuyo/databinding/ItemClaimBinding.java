/*
 * Binds the item_claim layout: a FrameLayout root with a text view under the id datail and an
 * image view under status. Bind first casts the root for containerItem, then resolves the two
 * children in that order, and throws with the resource name of the first one missing. Both inflate
 * overloads lead into bind, so the private constructor only ever receives views that were found.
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

public final class ItemClaimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final TextView datail;

  @NonNull
  public final ImageView status;

  private ItemClaimBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerItem,
      @NonNull TextView datail, @NonNull ImageView status) {
    this.rootView = rootView;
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
  public static ItemClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView only when asked, so bind receives the item
   * root. A true flag with a null parent throws at addView.
   */
  @NonNull
  public static ItemClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClaimBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The cast comes before any id is assigned. This still compiles, because every break follows
      // an assignment, so id is always set on the error path.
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

      return new ItemClaimBinding((FrameLayout) rootView, containerItem, datail, status);
    }
    // For example, a layout lacking status produces a message ending in id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
