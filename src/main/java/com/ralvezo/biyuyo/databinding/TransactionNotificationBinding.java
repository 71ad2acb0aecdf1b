/*
 * Wraps the transaction_notification layout, whose LinearLayout root holds a header, text views, a
 * button and a RecyclerView, each found by id. Inflation and binding follow one path: inflate
 * builds the tree from the layout, then bind resolves every child in a fixed order. The first id
 * that resolves to nothing stops binding with a NullPointerException naming that id. Otherwise all
 * fields are set once and never change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class TransactionNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the container field holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView iconNotification;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleNotification;

  /**
   * Only the RecyclerView reference is stored; nothing in this class sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView transactionBody;

  private TransactionNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull FrameLayout back, @NonNull Button close, @NonNull LinearLayout container,
      @NonNull FrameLayout header, @NonNull ImageView iconNotification, @NonNull TextView title,
      @NonNull TextView titleNotification, @NonNull RecyclerView transactionBody) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.close = close;
    this.container = container;
    this.header = header;
    this.iconNotification = iconNotification;
    this.title = title;
    this.titleNotification = titleNotification;
    this.transactionBody = transactionBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false: the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call and attaching happens below with addView, so bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.transaction_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionNotificationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // Leaving this block by break skips the return and reaches the throw, with id still naming the
    // lookup that failed.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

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

      // Taken from the root directly, since the child search does not match the root view itself.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_notification;
      ImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconNotification == null) {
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

      id = R.id.transaction_body;
      // findChildViewById is generic and the type comes from the assignment; a view of another
      // type under this id fails with ClassCastException.
      RecyclerView transactionBody = ViewBindings.findChildViewById(rootView, id);
      if (transactionBody == null) {
        break missingId;
      }

      return new TransactionNotificationBinding((LinearLayout) rootView, amount, back, close,
          container, header, iconNotification, title, titleNotification, transactionBody);
    }
    // Example: a layout lacking title_notification passes amount through title, then fails here
    // with a message ending in id/title_notification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
