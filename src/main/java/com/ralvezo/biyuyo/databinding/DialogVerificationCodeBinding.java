/*
 * Holds typed references to the views of the dialog_verification_code layout under a
 * RelativeLayout root: an EditText for the code, an info text and its container, two buttons and a
 * close image. inflate creates the tree and hands it to bind. bind resolves each id and produces
 * an instance only when none is missing.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogVerificationCodeBinding implements ViewBinding {
  /**
   * The same object as contentPurchaseConfirmation; getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText code;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * The root itself, assigned in bind without an id lookup.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final Button send;

  private DialogVerificationCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button back,
      @NonNull ImageView close, @NonNull EditText code, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull TextView info,
      @NonNull FrameLayout messageContainer, @NonNull Button send) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.code = code;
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
  public static DialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and then attaches manually when asked. This keeps the parent-based
   * layout parameters, but attachToParent true then requires a non-null parent.
   */
  @NonNull
  public static DialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding with all fields non-null or throws; it never yields a partial object.
   */
  @NonNull
  public static DialogVerificationCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each view's id is recorded before its lookup, so when code is absent the exception names
    // code even if later views are also missing.
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // Needs no null check: it is the root, cast to the RelativeLayout the layout is expected to
      // have.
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

      // Only reached after the last lookup, send, succeeds.
      return new DialogVerificationCodeBinding((RelativeLayout) rootView, back, close, code,
          contentDialog, contentPurchaseConfirmation, info, messageContainer, send);
    }
    // getResourceName gives the id's full name, package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
