/*
 * Gives typed access to the views of the dialog_consultable_services layout: two buttons, a
 * RecyclerView, several LinearLayout containers, a title, and a warning icon with its text.
 * inflate builds the tree and delegates to bind, which resolves ten ids below the root. If all ten
 * are present, bind passes them to the private constructor. Otherwise the first missing id ends
 * the lookup with a NullPointerException that names it. The root must be a RelativeLayout, and it
 * is also exposed as contentPurchaseConfirmation.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Built only by bind; each public field is final and non-null once a binding exists.
 */
public final class DialogConsultableServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final LinearLayout containerServices;

  @NonNull
  public final LinearLayout contentDialog;

  /**
   * Holds the root view itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  /**
   * Declared as RecyclerView, so the view with id services must be a RecyclerView or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView services;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  /**
   * Takes the root plus eleven views in the same order bind collects them; it only stores them.
   */
  private DialogConsultableServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptButton, @NonNull LinearLayout containerServices,
      @NonNull LinearLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull TextView infoWarning, @NonNull LinearLayout noNetwork,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull RecyclerView services,
      @NonNull TextView title, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.containerServices = containerServices;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.reload = reload;
    this.services = services;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that contentPurchaseConfirmation refers to.
    return rootView;
  }

  @NonNull
  public static DialogConsultableServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the root anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConsultableServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in this call, so a parent given here only supplies layout params;
    // the step below attaches the root when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_consultable_services, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsultableServicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The check order decides which id is reported when several are missing; for example, a
      // layout without reload and without services reports reload.
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.container_services;
      LinearLayout containerServices = ViewBindings.findChildViewById(rootView, id);
      if (containerServices == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      LinearLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, before any later
      // lookup is tried.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.services;
      // Like the other lookups, this searches only below rootView, so an id carried by the root
      // itself is not found.
      RecyclerView services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      return new DialogConsultableServicesBinding((RelativeLayout) rootView, acceptButton,
          containerServices, contentDialog, contentPurchaseConfirmation, infoWarning, noNetwork,
          progressView, reload, services, title, warning);
    }
    // id holds the id that failed; it is turned into a resource name of the form package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
