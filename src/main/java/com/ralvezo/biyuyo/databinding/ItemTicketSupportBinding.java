/*
 * Wraps one inflated item_ticket_support layout and exposes its number, subject and status views
 * as typed fields. The inflate overloads create the view tree and pass its root to bind. bind
 * casts the root to FrameLayout and looks up the three children in order, building the instance
 * only when all are found; otherwise it throws, naming the first missing id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Typed handles to the item_ticket_support views. containerItem is the root FrameLayout itself.
 */
public final class ItemTicketSupportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView subject;

  private ItemTicketSupportBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerItem, @NonNull TextView number, @NonNull ImageView status,
      @NonNull TextView subject) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.number = number;
    this.status = status;
    this.subject = subject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_ticket_support, parent, false);
    // Passing attachToParent as true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The root doubles as containerItem, so both fields refer to the same FrameLayout; a root of
      // another type fails this cast with ClassCastException.
      FrameLayout containerItem = (FrameLayout) rootView;

      // Lookup order is number, status, subject, and that order decides which id the exception
      // names when several are missing.
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so no field of the result is null.
      return new ItemTicketSupportBinding((FrameLayout) rootView, containerItem, number, status,
          subject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
