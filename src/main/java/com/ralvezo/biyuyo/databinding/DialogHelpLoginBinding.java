/*
 * Binds the dialog_help_login layout, giving typed access to a close button, a FrameLayout, a
 * RecyclerView named supportList and a title. inflate builds the tree and passes the root to bind.
 * bind requires those four ids below a RelativeLayout root and throws a NullPointerException
 * naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Only bind creates an instance; the final fields stay bound to one view tree.
 */
public final class DialogHelpLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * The root view itself, also returned by getRoot.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  /**
   * The view with id support_list must be a RecyclerView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView supportList;

  @NonNull
  public final TextView title;

  private DialogHelpLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull RecyclerView supportList, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.supportList = supportList;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachment is forced off here.
    View root = inflater.inflate(R.layout.dialog_help_login, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // close_button is checked first, so a layout missing it and support_list reports
      // close_button.
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.support_list;
      RecyclerView supportList = ViewBindings.findChildViewById(rootView, id);
      if (supportList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogHelpLoginBinding((RelativeLayout) rootView, closeButton, contentDialog,
          contentPurchaseConfirmation, supportList, title);
    }
    // id is the failed id after the break, turned into its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
