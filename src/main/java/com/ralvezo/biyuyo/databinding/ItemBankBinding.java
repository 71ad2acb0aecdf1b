/*
 * Binds the item_bank layout: a FrameLayout root holding a delete image and two text views, name
 * and number. Bind looks the children up by id in the order btn_delete, name, number, and uses the
 * root, cast to FrameLayout, as containerItem. It throws a NullPointerException naming the first
 * id it cannot find. Both inflate overloads lead into bind, so every instance has all four views
 * set.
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

public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Same object as rootView and as the result of getRoot. No lookup is made for it.
   */
  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private ItemBankBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDelete,
      @NonNull FrameLayout containerItem, @NonNull TextView name, @NonNull TextView number) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.containerItem = containerItem;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build matching LayoutParams. Attaching is
   * done separately, so bind always receives the item root and never the parent.
   */
  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // This cast sits between two lookups and leaves id unchanged, so a later failure still
      // reports its own id. A non-FrameLayout root throws a ClassCastException here.
      FrameLayout containerItem = (FrameLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new ItemBankBinding((FrameLayout) rootView, btnDelete, containerItem, name, number);
    }
    // Builds the exception message from whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
