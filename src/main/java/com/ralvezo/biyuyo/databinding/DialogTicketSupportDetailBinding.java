/*
 * Binds the dialog_ticket_support_detail layout, whose root is a RelativeLayout, to typed fields
 * for its buttons, containers and status image. inflate always routes through bind, which checks
 * each required id in turn. bind either returns a fully populated binding or throws, naming the
 * first absent id. Fields are final and set once, so the binding describes the tree only as it was
 * when bind ran.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogTicketSupportDetailBinding implements ViewBinding {
  /**
   * The root view handed to bind; getRoot returns it and contentPurchaseConfirmation refers to the
   * same object.
   */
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
   * An alias of the root rather than a looked-up child, so it cannot be missing once the root cast
   * succeeds.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final Button myTickets;

  @NonNull
  public final Button setting;

  @NonNull
  public final ImageView status;

  private DialogTicketSupportDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptButton, @NonNull Button close, @NonNull LinearLayout closeContainer,
      @NonNull LinearLayout containerSetting, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull Button myTickets,
      @NonNull Button setting, @NonNull ImageView status) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.close = close;
    this.closeContainer = closeContainer;
    this.containerSetting = containerSetting;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.myTickets = myTickets;
    this.setting = setting;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no container-derived layout parameters and no attachment.
   */
  @NonNull
  public static DialogTicketSupportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and the explicit addView attaches instead, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogTicketSupportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ticket_support_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a RelativeLayout, and NullPointerException if any
   * required id is absent.
   */
  @NonNull
  public static DialogTicketSupportDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so if both setting and status are missing, setting is
    // reported because it is checked earlier.
    missingId: {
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

      // Taken directly from the root; the cast assumes the layout's top element is a
      // RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.my_tickets;
      Button myTickets = ViewBindings.findChildViewById(rootView, id);
      if (myTickets == null) {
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

      return new DialogTicketSupportDetailBinding((RelativeLayout) rootView, acceptButton, close,
          closeContainer, containerSetting, contentDialog, contentPurchaseConfirmation, myTickets,
          setting, status);
    }
    // The resource name of the failing id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
