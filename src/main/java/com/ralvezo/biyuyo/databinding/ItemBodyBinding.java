/*
 * Binds the item_body layout: a FrameLayout root, exposed both through getRoot and as
 * containerItem, plus body and number text views found by id. Bind checks body first and number
 * second, and throws a NullPointerException with the resource name of the first one that is
 * absent. The inflate overloads end in bind.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemBodyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final TextView number;

  private ItemBodyBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
      @NonNull FrameLayout containerItem, @NonNull TextView number) {
    this.rootView = rootView;
    this.body = body;
    this.containerItem = containerItem;
    this.number = number;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. Nothing is attached, so the caller must add the returned
   * root to a hierarchy itself.
   */
  @NonNull
  public static ItemBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The root is reused as containerItem. If the layout root is not a FrameLayout, this throws
      // a ClassCastException rather than the missing-view error.
      FrameLayout containerItem = (FrameLayout) rootView;

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new ItemBodyBinding((FrameLayout) rootView, body, containerItem, number);
    }
    // id is the last value assigned before the break. For example, it is R.id.number when body was
    // found but number was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
