/*
 * Wraps an inflated item_list_contacts row so its name and number text views can be used without
 * casts or repeated lookups. inflate creates the row and passes its root to bind, which resolves
 * both ids and throws if either is absent.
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

/**
 * Typed handles to the item_list_contacts views. container is the root FrameLayout itself.
 */
public final class ItemListContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  /**
   * Only bind calls this, after both children were found.
   */
  private ItemListContactsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView name, @NonNull TextView number) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_list_contacts, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Fails with ClassCastException up front if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      // name is checked before number, so a row missing both reports name.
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

      return new ItemListContactsBinding((FrameLayout) rootView, container, name, number);
    }
    // Only reached through a break; id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
