/*
 * Gives typed access to the views of the image dialog layout: the inflate methods build the tree
 * and pass it to bind, which finds closeImage, containerImage and documentImage under the
 * LinearLayout root and throws with the id of the first one absent.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogShowImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout containerImage;

  /**
   * Holds the root itself, not a searched child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout contentPurchaseConfirmation;

  @NonNull
  public final ImageView documentImage;

  private DialogShowImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage,
      @NonNull FrameLayout containerImage, @NonNull LinearLayout contentPurchaseConfirmation,
      @NonNull ImageView documentImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.containerImage = containerImage;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.documentImage = documentImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params of the parent's type without
    // attaching it; attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.container_image;
      FrameLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      // No lookup and no null check here; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout contentPurchaseConfirmation = (LinearLayout) rootView;

      id = R.id.document_image;
      ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      return new DialogShowImageBinding((LinearLayout) rootView, closeImage, containerImage,
          contentPurchaseConfirmation, documentImage);
    }
    // id holds the last id tried: with closeImage present and containerImage absent, it is the
    // container_image id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
