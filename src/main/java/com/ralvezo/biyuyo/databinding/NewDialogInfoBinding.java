/*
 * Gives typed access to the views of the new_dialog_info layout, a RelativeLayout root holding two
 * buttons, a text view and two frame containers. inflate builds the tree and passes it to bind.
 * bind resolves five child IDs in a fixed order and returns a holder only when all are found. The
 * root is exposed both through getRoot and as contentPurchaseConfirmation.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class NewDialogInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button back;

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

  private NewDialogInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button back,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull TextView info, @NonNull FrameLayout messageContainer, @NonNull Button send) {
    this.rootView = rootView;
    this.back = back;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.info = info;
    this.messageContainer = messageContainer;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root. Any attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.new_dialog_info, parent, false);
    if (attachToParent) {
      // parent is dereferenced directly, so it must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDialogInfoBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw and skips the rest. If back is absent, the message
    // names back even when other IDs are also missing.
    missingId: {
      // Setting id before each lookup keeps the failing ID available after the break.
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The root stands in as this field without a lookup and without touching id. It is the same
      // object as rootView and must be a RelativeLayout or the cast throws.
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

      // Reached only when back, content_dialog, info, message_container and send were all found.
      return new NewDialogInfoBinding((RelativeLayout) rootView, back, contentDialog,
          contentPurchaseConfirmation, info, messageContainer, send);
    }
    // Maps the numeric ID back to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
