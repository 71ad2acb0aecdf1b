/*
 * Binds the dialog_info_icon_whatsapp layout and exposes its required child views, including an
 * extra button named whatsappButton, as typed final fields. The inflate overloads inflate the
 * layout and send the root to bind. bind resolves the IDs one after another, leaves its labeled
 * block at the first that is missing, and throws an exception naming that ID. An instance is
 * returned only when every view was found.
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
 * The private constructor leaves bind as the only way to get an instance; all fields point into
 * the tree under rootView.
 */
public final class DialogInfoIconWhatsappBinding implements ViewBinding {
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
   * The root view itself, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button setting;

  @NonNull
  public final ImageView status;

  @NonNull
  public final Button whatsappButton;

  /**
   * Stores views that bind has already found and checked for null.
   */
  private DialogInfoIconWhatsappBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptButton, @NonNull Button close, @NonNull LinearLayout closeContainer,
      @NonNull LinearLayout containerSetting, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull TextView info,
      @NonNull Button setting, @NonNull ImageView status, @NonNull Button whatsappButton) {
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
    this.whatsappButton = whatsappButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given container layout parameters.
   */
  @NonNull
  public static DialogInfoIconWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoIconWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; the parent only supplies layout parameters, and attaching is
    // done below.
    View root = inflater.inflate(R.layout.dialog_info_icon_whatsapp, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to RelativeLayout, so any other root type throws a ClassCastException instead
   * of reporting a missing ID.
   */
  @NonNull
  public static DialogInfoIconWhatsappBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the failing ID; if every view but
      // whatsapp_button is present, eight lookups succeed and the exception names whatsapp_button.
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

      // Taken from the root by cast, with no ID and no null check.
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

      // Checked last, so it is reported only when every earlier view is present.
      id = R.id.whatsapp_button;
      Button whatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new DialogInfoIconWhatsappBinding((RelativeLayout) rootView, acceptButton, close,
          closeContainer, containerSetting, contentDialog, contentPurchaseConfirmation, info,
          setting, status, whatsappButton);
    }
    // Maps the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
