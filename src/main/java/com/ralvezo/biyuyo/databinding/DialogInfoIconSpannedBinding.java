/*
 * Binds the dialog_info_icon_spanned layout, exposing its required child views as typed final
 * fields. The inflate overloads inflate the layout and pass the root to bind. bind looks up each
 * required ID in turn and gives up at the first miss, throwing with that ID's resource name. Any
 * instance that exists therefore has every field set.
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
 * Only bind creates instances, because the constructor is private; all fields refer into the one
 * tree under rootView.
 */
public final class DialogInfoIconSpannedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout closeContainer;

  @NonNull
  public final LinearLayout containerSetting;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Holds the root itself, so it is the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button setting;

  @NonNull
  public final ImageView status;

  /**
   * Assigns views that bind has already found and null-checked.
   */
  private DialogInfoIconSpannedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptButton, @NonNull Button close, @NonNull LinearLayout closeContainer,
      @NonNull LinearLayout containerSetting, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull TextView info,
      @NonNull Button setting, @NonNull ImageView status) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.close = close;
    this.closeContainer = closeContainer;
    this.containerSetting = containerSetting;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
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
   * Uses no parent, so the root is inflated without container layout parameters and left
   * unattached.
   */
  @NonNull
  public static DialogInfoIconSpannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoIconSpannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, and the parent is still used for layout
    // parameters; attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_info_icon_spanned, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply a parent
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a ClassCastException if the root is not a RelativeLayout, before any ID can be
   * reported.
   */
  @NonNull
  public static DialogInfoIconSpannedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step first records the ID it is about to look up, so a break leaves id naming the
      // failed view; if only status is missing, the message names status after seven successful
      // lookups.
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

      // Comes from the root by cast, so there is no lookup that could fail.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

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

      // Reached only when all eight lookups succeeded.
      return new DialogInfoIconSpannedBinding((RelativeLayout) rootView, acceptButton, close,
          closeContainer, containerSetting, contentDialog, contentPurchaseConfirmation, info,
          setting, status);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
