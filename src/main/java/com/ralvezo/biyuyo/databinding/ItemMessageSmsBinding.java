/*
 * Binds the item_message_sms layout, a FrameLayout root with three LinearLayouts and two TextViews
 * looked up by id. inflate creates the tree and bind resolves the children in order. bind throws
 * NullPointerException naming the first missing id; on success every field is non-null.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemMessageSmsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView, cast to FrameLayout in bind.
   */
  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final LinearLayout itemProduct;

  @NonNull
  public final LinearLayout receiveSms;

  @NonNull
  public final LinearLayout sendSms;

  @NonNull
  public final TextView viewReceiveSms;

  @NonNull
  public final TextView viewSendSms;

  private ItemMessageSmsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerItem,
      @NonNull LinearLayout itemProduct, @NonNull LinearLayout receiveSms,
      @NonNull LinearLayout sendSms, @NonNull TextView viewReceiveSms,
      @NonNull TextView viewSendSms) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.itemProduct = itemProduct;
    this.receiveSms = receiveSms;
    this.sendSms = sendSms;
    this.viewReceiveSms = viewReceiveSms;
    this.viewSendSms = viewSendSms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below needs
   * it.
   */
  @NonNull
  public static ItemMessageSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches, so adding is controlled
    // only by attachToParent and this method adds the view at most once.
    View root = inflater.inflate(R.layout.item_message_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSmsBinding bind(@NonNull View rootView) {
    FrameLayout containerItem = (FrameLayout) rootView;

    int id = R.id.item_product;
    // The labelled block lets any failed lookup jump past the constructor to one shared throw. id
    // is reassigned before each lookup, so a missing send_sms leaves id equal to R.id.send_sms.
    missingId: {
      LinearLayout itemProduct = ViewBindings.findChildViewById(rootView, id);
      if (itemProduct == null) {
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

      id = R.id.view_receive_sms;
      TextView viewReceiveSms = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiveSms == null) {
        break missingId;
      }

      id = R.id.view_send_sms;
      TextView viewSendSms = ViewBindings.findChildViewById(rootView, id);
      if (viewSendSms == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ItemMessageSmsBinding((FrameLayout) rootView, containerItem, itemProduct,
          receiveSms, sendSms, viewReceiveSms, viewSendSms);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
