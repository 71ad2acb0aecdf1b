/*
 * Binds the item_amount_service layout, whose root is a LinearLayout. It exposes the amount text
 * view and the inner amountContainer layout as final fields. Inflate creates the tree and passes
 * its root to bind. Bind checks amount first and amount_container second, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemAmountServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountContainer;

  /**
   * Refers to the root view itself, not to a separate child. It is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  private ItemAmountServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout amountContainer, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountContainer = amountContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmountServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root only when attachToParent is
   * true. That way bind gets the item root rather than the parent. With a null parent, a true flag
   * makes addView throw.
   */
  @NonNull
  public static ItemAmountServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_amount_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmountServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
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

      // The root doubles as container. If the layout root is not a LinearLayout, this cast throws
      // a ClassCastException before any binding is built.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemAmountServiceBinding((LinearLayout) rootView, amount, amountContainer,
          container);
    }
    // id still holds the failed lookup. For example, it is R.id.amount_container when amount was
    // found but the inner layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
