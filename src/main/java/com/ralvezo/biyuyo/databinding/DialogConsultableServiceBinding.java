/*
 * Holds typed references to the views of the dialog_consultable_service layout, so callers do not
 * look them up by id again. A binding is made by inflate, which builds the tree from the layout
 * and hands its root to bind, or by calling bind directly on a tree inflated elsewhere. bind
 * resolves each required id below the root and reaches the private constructor only if every one
 * is found, so all public fields of a built binding are non-null. If an id is absent, bind throws
 * a NullPointerException naming it. The root must be a RelativeLayout, and it is stored both as
 * rootView and as contentPurchaseConfirmation.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Instances come only from bind, because the constructor is private; the fields are final, so a
 * binding keeps pointing at one view tree and must be rebuilt if the layout is inflated again.
 */
public final class DialogConsultableServiceBinding implements ViewBinding {
  /**
   * The same object as contentPurchaseConfirmation, since bind casts the one root view and passes
   * it for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button consult;

  @NonNull
  public final ImageView contact;

  @NonNull
  public final RelativeLayout containerPhone;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView service;

  @NonNull
  public final RelativeLayout serviceTitle;

  @NonNull
  public final RelativeLayout servicesContainer;

  @NonNull
  public final TextView title;

  /**
   * Only stores references; bind has already rejected any null, so nothing is checked again here.
   */
  private DialogConsultableServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeButton, @NonNull Button consult, @NonNull ImageView contact,
      @NonNull RelativeLayout containerPhone, @NonNull FrameLayout contentDialog,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull ImageView icon,
      @NonNull TextView numberTitle, @NonNull EditText phone, @NonNull TextView service,
      @NonNull RelativeLayout serviceTitle, @NonNull RelativeLayout servicesContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.consult = consult;
    this.contact = contact;
    this.containerPhone = containerPhone;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.icon = icon;
    this.numberTitle = numberTitle;
    this.phone = phone;
    this.service = service;
    this.serviceTitle = serviceTitle;
    this.servicesContainer = servicesContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The outermost view of the layout, which is the view a caller attaches to a window or parent.
    return rootView;
  }

  @NonNull
  public static DialogConsultableServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that depend on a parent are dropped by the inflater,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConsultableServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment is forced off, so the inflater can build layout params
    // for the root from the parent; adding the root is left to the step below.
    View root = inflater.inflate(R.layout.dialog_consultable_service, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsultableServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest in this sequence; a layout lacking both consult and phone reports consult.
      id = R.id.close_button;
      // The search covers the views below rootView, not the root itself, and a view with this id
      // that is not a Button fails with ClassCastException at this assignment.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.consult;
      Button consult = ViewBindings.findChildViewById(rootView, id);
      if (consult == null) {
        break missingId;
      }

      id = R.id.contact;
      ImageView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.container_phone;
      RelativeLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // No lookup is made; this cast throws ClassCastException if bind is given a root that is not
      // a RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_title;
      RelativeLayout serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.services_container;
      RelativeLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have found a view.
      return new DialogConsultableServiceBinding((RelativeLayout) rootView, closeButton, consult,
          contact, containerPhone, contentDialog, contentPurchaseConfirmation, icon, numberTitle,
          phone, service, serviceTitle, servicesContainer, title);
    }
    // Reached only through a break, with id still holding the failed id; getResourceName turns it
    // into a readable name of the form package:id/entry, such as one ending in id/consult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
