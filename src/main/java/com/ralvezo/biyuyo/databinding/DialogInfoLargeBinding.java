/*
 * Binds the dialog_info_large layout, exposing its required accept, cancel, title and text views
 * as typed final fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each ID in a fixed order and throws at the first that is missing, naming it. Returned
 * instances therefore always have every field set.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Created only through bind, since the constructor is private; each field refers into the tree
 * under rootView.
 */
public final class DialogInfoLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final RelativeLayout acceptContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * The same object as the root, returned by getRoot as well.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final RelativeLayout grayMargin;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  /**
   * Assigns views already found and null-checked by bind.
   */
  private DialogInfoLargeBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptButton,
      @NonNull RelativeLayout acceptContainer, @NonNull Button cancelButton,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull RelativeLayout grayMargin, @NonNull TextView info, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptContainer = acceptContainer;
    this.cancelButton = cancelButton;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.grayMargin = grayMargin;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left unattached and without container layout parameters.
   */
  @NonNull
  public static DialogInfoLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; the parent only provides layout parameters
    // here.
    View root = inflater.inflate(R.layout.dialog_info_large, parent, false);
    // addView is called on parent directly, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to RelativeLayout, so another root type fails with a ClassCastException before
   * any ID is reported.
   */
  @NonNull
  public static DialogInfoLargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the failure; with
      // accept_container missing, one lookup succeeds and the message names accept_container.
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_container;
      RelativeLayout acceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // Comes from the root by cast, so it needs no lookup.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.gray_margin;
      RelativeLayout grayMargin = ViewBindings.findChildViewById(rootView, id);
      if (grayMargin == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new DialogInfoLargeBinding((RelativeLayout) rootView, acceptButton, acceptContainer,
          cancelButton, contentDialog, contentPurchaseConfirmation, grayMargin, info, title);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
