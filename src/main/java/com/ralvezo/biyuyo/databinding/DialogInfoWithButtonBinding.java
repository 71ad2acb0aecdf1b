/*
 * Exposes the views of the dialog_info_with_button layout as typed fields. inflate creates the
 * tree and passes its root to bind. bind looks up each child by id, reuses the root as
 * contentPurchaseConfirmation, and constructs the binding only when every view was found. The
 * first missing view aborts with a NullPointerException that names its id.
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

/**
 * Fields are final and set once, so an instance always refers to the views of a single inflated
 * dialog.
 */
public final class DialogInfoWithButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, not Button, so only View and ImageView methods are available on it through
   * this field.
   */
  @NonNull
  public final ImageView acceptButton;

  @NonNull
  public final FrameLayout contentDialog;

  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final Button execute;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and has already checked that each argument is non-null.
   */
  private DialogInfoWithButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView acceptButton, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull Button execute,
      @NonNull TextView info, @NonNull ImageView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.execute = execute;
    this.info = info;
    this.status = status;
    this.title = title;
  }

  /**
   * The returned root is the same object as contentPurchaseConfirmation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached with no parent-derived layout params, so the caller must attach it.
   */
  @NonNull
  public static DialogInfoWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only guides layout params during inflation; the view is added to it separately below,
   * and attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static DialogInfoWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoWithButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so on a break id names the first view that was not
    // found; later lookups are skipped.
    missingId: {
      id = R.id.accept_button;
      ImageView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, and the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.execute;
      Button execute = ViewBindings.findChildViewById(rootView, id);
      if (execute == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogInfoWithButtonBinding((RelativeLayout) rootView, acceptButton, contentDialog,
          contentPurchaseConfirmation, execute, info, status, title);
    }
    // For example, a missing execute button gives "Missing required view with ID:
    // com.ralvezo.biyuyo:id/execute".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
