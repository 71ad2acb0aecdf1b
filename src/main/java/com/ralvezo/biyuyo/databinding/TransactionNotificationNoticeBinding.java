/*
 * Resolves the views of the transaction_notification_notice layout into public final fields,
 * including a ContentLoadingProgressBar and an image view alongside header and text views. The
 * static inflate overloads create the LinearLayout tree and pass its root to bind, the single
 * place instances are made. bind checks nine child ids in alphabetical order and takes container
 * from the root itself. The first absent id aborts with a NullPointerException carrying its
 * resource name.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class TransactionNotificationNoticeBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; it is the same object as container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView bodyNotification;

  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentLoadImg;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView imageNotification;

  /**
   * Only the reference is stored; nothing in this class shows or hides the bar.
   */
  @NonNull
  public final ContentLoadingProgressBar progressTransaction;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleNotification;

  /**
   * bind passes arguments in field declaration order, so adding or reordering a field means
   * changing this signature and the call in bind together.
   */
  private TransactionNotificationNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout back, @NonNull TextView bodyNotification, @NonNull Button close,
      @NonNull LinearLayout container, @NonNull LinearLayout contentLoadImg,
      @NonNull FrameLayout header, @NonNull ImageView imageNotification,
      @NonNull ContentLoadingProgressBar progressTransaction, @NonNull TextView title,
      @NonNull TextView titleNotification) {
    this.rootView = rootView;
    this.back = back;
    this.bodyNotification = bodyNotification;
    this.close = close;
    this.container = container;
    this.contentLoadImg = contentLoadImg;
    this.header = header;
    this.imageNotification = imageNotification;
    this.progressTransaction = progressTransaction;
    this.title = title;
    this.titleNotification = titleNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionNotificationNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionNotificationNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make the inflater return the parent, which bind would then treat as
    // the root; attaching separately with addView avoids that.
    View root = inflater.inflate(R.layout.transaction_notification_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionNotificationNoticeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // Block label used only as a break target; falling out of it means a lookup failed.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.body_notification;
      TextView bodyNotification = ViewBindings.findChildViewById(rootView, id);
      if (bodyNotification == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // No lookup: container is the root cast to LinearLayout, and a non-LinearLayout root throws
      // ClassCastException here, after back, body_notification and close were already found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.content_load_img;
      LinearLayout contentLoadImg = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadImg == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_notification;
      ImageView imageNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageNotification == null) {
        break missingId;
      }

      id = R.id.progress_transaction;
      ContentLoadingProgressBar progressTransaction = ViewBindings.findChildViewById(rootView, id);
      if (progressTransaction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_notification;
      TextView titleNotification = ViewBindings.findChildViewById(rootView, id);
      if (titleNotification == null) {
        break missingId;
      }

      return new TransactionNotificationNoticeBinding((LinearLayout) rootView, back, bodyNotification,
          close, container, contentLoadImg, header, imageNotification, progressTransaction, title,
          titleNotification);
    }
    // If image_notification is absent, lookups stop there and the message ends in
    // id/image_notification; later ids such as title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
