/*
 * Gives typed access to the views of the new_dialog_button_icon layout, whose root is a
 * RelativeLayout. The inflate methods build the tree and pass it to bind. bind looks up five
 * required children in order and builds the holder only if all are present, otherwise throwing
 * with the name of the first missing ID. The root appears both as rootView, returned by getRoot,
 * and as the public contentPurchaseConfirmation.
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

public final class NewDialogButtonIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentDialog;

  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final Button send;

  @NonNull
  public final ImageView status;

  private NewDialogButtonIconBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull TextView info, @NonNull FrameLayout messageContainer, @NonNull Button send,
      @NonNull ImageView status) {
    this.rootView = rootView;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.info = info;
    this.messageContainer = messageContainer;
    this.send = send;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDialogButtonIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDialogButtonIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root. The parent, when
    // given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.new_dialog_button_icon, parent, false);
    // Adding the view by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDialogButtonIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // Not a lookup: the root is reused and cast, so contentPurchaseConfirmation and rootView are
      // the same object. The cast throws ClassCastException before the info lookup if the root is
      // not a RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.message_container;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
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

      // Reached only when all five lookups returned views.
      return new NewDialogButtonIconBinding((RelativeLayout) rootView, contentDialog,
          contentPurchaseConfirmation, info, messageContainer, send, status);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
