/*
 * Gives typed access to the views of the SMS dialog layout, whose root is a RelativeLayout. The
 * inflate methods build the tree and hand it to bind, which searches for each required child in a
 * fixed order, throws with the first missing id, and otherwise builds the binding. getRoot and
 * contentPurchaseConfirmation then name the same root view.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogShowSmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Assigned from the root, not found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout receiveSms;

  @NonNull
  public final LinearLayout sendSms;

  /**
   * status is an ImageView in this layout; code shared with bindings where a view with the same id
   * is a TextView cannot treat the two fields alike.
   */
  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleHeader;

  private DialogShowSmsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull FrameLayout header, @NonNull TextView info, @NonNull LinearLayout receiveSms,
      @NonNull LinearLayout sendSms, @NonNull ImageView status, @NonNull TextView title,
      @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.back = back;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.header = header;
    this.info = info;
    this.receiveSms = receiveSms;
    this.sendSms = sendSms;
    this.status = status;
    this.title = title;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the root is added with parent.addView
    // below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowSmsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the exception below reports.
    int id;
    missingId: {
      // Ids such as back, header, info, status and title also appear in other layouts; each lookup
      // here searches only under this rootView, so it finds the views of this dialog's tree.
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // Cast without a search; a root that is not a RelativeLayout throws ClassCastException here,
      // after back and contentDialog were already found.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.receive_sms;
      LinearLayout receiveSms = ViewBindings.findChildViewById(rootView, id);
      if (receiveSms == null) {
        break missingId;
      }

      id = R.id.send_sms;
      LinearLayout sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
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

      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast again, so rootView and
      // contentPurchaseConfirmation are one object.
      return new DialogShowSmsBinding((RelativeLayout) rootView, back, contentDialog,
          contentPurchaseConfirmation, header, info, receiveSms, sendSms, status, title,
          titleHeader);
    }
    // The id left from the failed lookup is named in the message, for example
    // com.ralvezo.biyuyo:id/send_sms when that view is absent; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
