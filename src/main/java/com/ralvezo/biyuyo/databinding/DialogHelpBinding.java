/*
 * Holds typed references to the views of the dialog_help layout, so callers reach them without id
 * lookups. inflate builds the view tree and hands the root to bind, which resolves twelve ids
 * below the root in a fixed order. bind constructs the binding only if every id is found.
 * Otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * RelativeLayout, and it serves as both rootView and contentPurchaseConfirmation.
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
 * Instances exist only through bind; each public field is final and non-null.
 */
public final class DialogHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgGray;

  /**
   * call, support and whatsapp are LinearLayout containers, held apart from callImg, supportImg
   * and whatsappImg, so a caller can act on a container and on its image separately.
   */
  @NonNull
  public final LinearLayout call;

  @NonNull
  public final ImageView callImg;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Refers to the root view itself, not to a child looked up by id.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final ImageView iconPartner;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final ImageView supportImg;

  @NonNull
  public final Button ticketsButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout whatsapp;

  @NonNull
  public final ImageView whatsappImg;

  /**
   * Receives the root and thirteen views in bind's order and only stores them.
   */
  private DialogHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgGray,
      @NonNull LinearLayout call, @NonNull ImageView callImg, @NonNull Button closeButton,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull ImageView iconPartner, @NonNull LinearLayout support, @NonNull ImageView supportImg,
      @NonNull Button ticketsButton, @NonNull TextView title, @NonNull LinearLayout whatsapp,
      @NonNull ImageView whatsappImg) {
    this.rootView = rootView;
    this.bgGray = bgGray;
    this.call = call;
    this.callImg = callImg;
    this.closeButton = closeButton;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.iconPartner = iconPartner;
    this.support = support;
    this.supportImg = supportImg;
    this.ticketsButton = ticketsButton;
    this.title = title;
    this.whatsapp = whatsapp;
    this.whatsappImg = whatsappImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same RelativeLayout as contentPurchaseConfirmation.
    return rootView;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off in this call, so a given parent only supplies layout params; the root is
    // added below only on request.
    View root = inflater.inflate(R.layout.dialog_help, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first of twelve checks; when several views are missing, the error names the earliest
      // in this order, so a layout lacking bg_gray and title reports bg_gray.
      id = R.id.bg_gray;
      // Searches only below rootView, and a view with this id that is not an ImageView makes this
      // assignment throw ClassCastException.
      ImageView bgGray = ViewBindings.findChildViewById(rootView, id);
      if (bgGray == null) {
        break missingId;
      }

      id = R.id.call;
      LinearLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.call_img;
      ImageView callImg = ViewBindings.findChildViewById(rootView, id);
      if (callImg == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.icon_partner;
      ImageView iconPartner = ViewBindings.findChildViewById(rootView, id);
      if (iconPartner == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.support_img;
      ImageView supportImg = ViewBindings.findChildViewById(rootView, id);
      if (supportImg == null) {
        break missingId;
      }

      id = R.id.tickets_button;
      Button ticketsButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      LinearLayout whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.whatsapp_img;
      ImageView whatsappImg = ViewBindings.findChildViewById(rootView, id);
      if (whatsappImg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed.
      return new DialogHelpBinding((RelativeLayout) rootView, bgGray, call, callImg, closeButton,
          contentDialog, contentPurchaseConfirmation, iconPartner, support, supportImg, ticketsButton,
          title, whatsapp, whatsappImg);
    }
    // Reached only after a break; id is the failed id, converted to its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
