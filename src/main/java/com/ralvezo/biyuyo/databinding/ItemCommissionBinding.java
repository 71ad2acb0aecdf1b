/*
 * Binds the item_commission layout: a FrameLayout root with an inner membershipContainer
 * LinearLayout and three text views, subtitle, title and value. Bind casts the root for
 * containerItem, then finds membership_container, subtitle, title and value in that order. It
 * throws a NullPointerException naming the first one absent, so a returned binding has all five
 * views. The inflate overloads build the tree from the layout resource and end in bind.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemCommissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, cast to FrameLayout. It is the same object as rootView and is not looked up
   * by id.
   */
  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final LinearLayout membershipContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ItemCommissionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerItem,
      @NonNull LinearLayout membershipContainer, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.membershipContainer = membershipContainer;
    this.subtitle = subtitle;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to create fitting LayoutParams. Attaching is a separate addView call,
   * so bind always gets the item root. Passing true with a null parent throws.
   */
  @NonNull
  public static ItemCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Happens before any id is assigned and throws a ClassCastException if the root is not a
      // FrameLayout. Each later break follows an assignment, so id is set on every error path.
      FrameLayout containerItem = (FrameLayout) rootView;

      // Lookups run in this order. If both membership_container and value are missing, only
      // membership_container is reported.
      id = R.id.membership_container;
      LinearLayout membershipContainer = ViewBindings.findChildViewById(rootView, id);
      if (membershipContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemCommissionBinding((FrameLayout) rootView, containerItem, membershipContainer,
          subtitle, title, value);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
