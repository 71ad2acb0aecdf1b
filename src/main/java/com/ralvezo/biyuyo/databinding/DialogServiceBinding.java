/*
 * Wraps an inflated dialog_service layout in a holder of final fields for its views, among them
 * the FrameLayouts back, header and share, the Button close and the ImageView imgStatus. bind
 * resolves each by id in field order and throws NullPointerException naming the first one absent;
 * both inflate overloads end in bind. getRoot returns the LinearLayout root, and
 * contentPurchaseConfirmation holds the same object.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button close;

  /**
   * Filled by casting the root, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout contentPurchaseConfirmation;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private DialogServiceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout back,
      @NonNull Button close, @NonNull LinearLayout contentPurchaseConfirmation,
      @NonNull FrameLayout header, @NonNull ImageView imgStatus, @NonNull TextView info,
      @NonNull FrameLayout share, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.header = header;
    this.imgStatus = imgStatus;
    this.info = info;
    this.share = share;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself; a given parent only
    // supplies the layout params here.
    View root = inflater.inflate(R.layout.dialog_service, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the missing
    // view for the message below.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Runs after back and close are resolved; a root of another class throws ClassCastException
      // here instead of taking the NullPointerException path.
      LinearLayout contentPurchaseConfirmation = (LinearLayout) rootView;

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.share;
      FrameLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the root is passed as both rootView
      // and contentPurchaseConfirmation.
      return new DialogServiceBinding((LinearLayout) rootView, back, close,
          contentPurchaseConfirmation, header, imgStatus, info, share, status, title);
    }
    // Example: if img_status is missing, back, close and header resolve, id becomes
    // R.id.img_status, and the thrown message ends in the package:id/img_status name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
