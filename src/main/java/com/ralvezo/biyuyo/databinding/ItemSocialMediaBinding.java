/*
 * Wraps an inflated item_social_media row with a card and an icon under a LinearLayout root.
 * inflate forwards the new root to bind, which finds cardview and then icon, and either builds the
 * instance or throws naming the first missing one.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Typed handles to the item_social_media views. The root LinearLayout is reached through getRoot.
 */
public final class ItemSocialMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView icon;

  /**
   * Private; only bind creates instances, once both children were found.
   */
  private ItemSocialMediaBinding(@NonNull LinearLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_social_media, parent, false);
    // A parent is needed when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // If both views are missing, the cardview check breaks first, so the message names cardview.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails after both lookups,
      // with ClassCastException.
      return new ItemSocialMediaBinding((LinearLayout) rootView, cardview, icon);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
