/*
 * Gives typed access to the views of the new_dialog_one_button layout, a RelativeLayout root
 * holding a title, an info text, a status image and one button. The inflate methods build the tree
 * and hand it to bind. bind looks up five child IDs in order and constructs the holder only if all
 * exist, otherwise throwing with the first missing ID's name. The root is exposed both through
 * getRoot and as contentPurchaseConfirmation.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class NewDialogOneButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentDialog;

  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button send;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  private NewDialogOneButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull TextView info, @NonNull Button send, @NonNull ImageView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.info = info;
    this.send = send;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root. The parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.new_dialog_one_button, parent, false);
    // parent is used without a null check, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDialogOneButtonBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw at the end, skipping every later lookup and the
    // constructor.
    missingId: {
      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The root is cast and reused instead of looked up, so contentPurchaseConfirmation and
      // rootView refer to one object. The cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The final lookup. If only title is absent, id still holds R.id.title after the break and
      // the message names it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewDialogOneButtonBinding((RelativeLayout) rootView, contentDialog,
          contentPurchaseConfirmation, info, send, status, title);
    }
    // Converts the failing numeric ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
