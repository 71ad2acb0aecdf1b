/*
 * Holds typed references to the views of the nav_header_navigation_main layout. Callers obtain it
 * through inflate, which builds the tree and hands it to bind, or through bind alone on an
 * existing tree. bind checks seven required child IDs in a fixed order. It exposes the root twice:
 * as the private rootView returned by getRoot and as the public headerContainer. A tree lacking
 * any checked ID yields a NullPointerException naming the first one missing.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class NavHeaderNavigationMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final FrameLayout containerImage;

  @NonNull
  public final LinearLayout contentImageQr;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView imageQr;

  @NonNull
  public final ImageView profileImageview;

  @NonNull
  public final TextView profileName;

  /**
   * Typed as ContentLoadingProgressBar, so bind needs the view under progress_transaction to be of
   * that class or a subclass.
   */
  @NonNull
  public final ContentLoadingProgressBar progressTransaction;

  private NavHeaderNavigationMainBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull FrameLayout containerImage, @NonNull LinearLayout contentImageQr,
      @NonNull LinearLayout headerContainer, @NonNull ImageView imageQr,
      @NonNull ImageView profileImageview, @NonNull TextView profileName,
      @NonNull ContentLoadingProgressBar progressTransaction) {
    this.rootView = rootView;
    this.account = account;
    this.containerImage = containerImage;
    this.contentImageQr = contentImageQr;
    this.headerContainer = headerContainer;
    this.imageQr = imageQr;
    this.profileImageview = profileImageview;
    this.profileName = profileName;
    this.progressTransaction = progressTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderNavigationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderNavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so the inflater returns the layout root itself.
    // The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.nav_header_navigation_main, parent, false);
    // parent must be non-null here, since it is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderNavigationMainBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the constructor call to the throw at the end. The id variable
    // carries the failing ID out of the block.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.container_image;
      FrameLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.content_image_qr;
      LinearLayout contentImageQr = ViewBindings.findChildViewById(rootView, id);
      if (contentImageQr == null) {
        break missingId;
      }

      // headerContainer is the root itself, cast rather than looked up, so it and rootView
      // reference the same object. The cast runs before the remaining lookups. A root that is not
      // a LinearLayout therefore fails with ClassCastException even if later IDs are also missing.
      LinearLayout headerContainer = (LinearLayout) rootView;

      id = R.id.image_qr;
      ImageView imageQr = ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }

      id = R.id.profile_imageview;
      ImageView profileImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileImageview == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.progress_transaction;
      // The variable's type drives the generic lookup's cast. A view of another class under this
      // ID fails with ClassCastException instead of breaking out.
      ContentLoadingProgressBar progressTransaction = ViewBindings.findChildViewById(rootView, id);
      if (progressTransaction == null) {
        break missingId;
      }

      return new NavHeaderNavigationMainBinding((LinearLayout) rootView, account, containerImage,
          contentImageQr, headerContainer, imageQr, profileImageview, profileName,
          progressTransaction);
    }
    // Reached only after a break. Turns the stored numeric ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
