/*
 * Wraps the dialog_info_icon layout and hands out its required child views as typed final fields,
 * so callers skip repeated lookups. Both inflate overloads end in bind, and callers holding an
 * inflated root can call bind directly. bind checks each required ID in a fixed order and stops at
 * the first one that is absent, throwing an exception that names it. An instance therefore exists
 * only when every field holds a view.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Built only through bind, since the constructor is private; every field points into the single
 * view tree rooted at rootView.
 */
public final class DialogInfoIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout closeContainer;

  @NonNull
  public final RelativeLayout containerCopy;

  @NonNull
  public final LinearLayout containerSetting;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * The same object as the root view, not a separate child, so it and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button setting;

  @NonNull
  public final ImageView status;

  /**
   * Only stores views that bind has already checked for null; it looks nothing up itself.
   */
  private DialogInfoIconBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptButton,
      @NonNull Button close, @NonNull LinearLayout closeContainer,
      @NonNull RelativeLayout containerCopy, @NonNull LinearLayout containerSetting,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull ImageView copy, @NonNull TextView info, @NonNull Button setting,
      @NonNull ImageView status) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.close = close;
    this.closeContainer = closeContainer;
    this.containerCopy = containerCopy;
    this.containerSetting = containerSetting;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.copy = copy;
    this.info = info;
    this.setting = setting;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and is attached
   * to nothing.
   */
  @NonNull
  public static DialogInfoIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, while the parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.dialog_info_icon, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout because it is cast to one; a different root type fails with
   * a ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public static DialogInfoIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before every lookup, so at a break it holds the ID that failed: if
      // accept_button is found but close is not, id is R.id.close when control leaves the block.
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_container;
      LinearLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.container_copy;
      RelativeLayout containerCopy = ViewBindings.findChildViewById(rootView, id);
      if (containerCopy == null) {
        break missingId;
      }

      id = R.id.container_setting;
      LinearLayout containerSetting = ViewBindings.findChildViewById(rootView, id);
      if (containerSetting == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so it needs neither an ID nor a null
      // check.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.setting;
      Button setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned a view.
      return new DialogInfoIconBinding((RelativeLayout) rootView, acceptButton, close,
          closeContainer, containerCopy, containerSetting, contentDialog,
          contentPurchaseConfirmation, copy, info, setting, status);
    }
    // Turns the failing numeric ID into its resource name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
