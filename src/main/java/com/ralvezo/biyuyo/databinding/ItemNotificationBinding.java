/*
 * Wraps one inflated item_notification row, giving typed access to its title, body and icon plus
 * the root frame. Creation always goes from inflate to bind. bind looks up body, icon and title in
 * that order and either returns a fully filled instance or throws with the first missing view's
 * resource name.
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
 * Typed handles to the item_notification views. itemNotification is the root FrameLayout itself.
 */
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout itemNotification;

  @NonNull
  public final TextView title;

  /**
   * Private constructor; bind is the only way in, and it passes the root twice, as rootView and as
   * itemNotification.
   */
  private ItemNotificationBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
      @NonNull ImageView icon, @NonNull FrameLayout itemNotification, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.icon = icon;
    this.itemNotification = itemNotification;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // addView on a null parent would fail, so attachToParent needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a FrameLayout fails with ClassCastException
      // rather than the missing-id error.
      FrameLayout itemNotification = (FrameLayout) rootView;

      // If icon is the first absent view, body resolves, id becomes R.id.icon, and the message
      // names icon.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemNotificationBinding((FrameLayout) rootView, body, icon, itemNotification,
          title);
    }
    // The block's normal exit is the return above, so only a break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
