/*
 * Binds the dialog_date layout, giving typed access to its accept and cancel buttons, its
 * DatePicker and its title. inflate builds the tree and passes the root to bind, which needs all
 * four ids below a RelativeLayout root and throws a NullPointerException naming the first one
 * missing.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Created only through bind; all fields are final and non-null.
 */
public final class DialogDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Set to the root view itself rather than to a child looked up by id.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView title;

  private DialogDateBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptButton,
      @NonNull Button cancelButton, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull DatePicker datePicker, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.datePicker = datePicker;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachment is forced off; adding the
    // root happens below.
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // accept_button is checked before cancel_button, so a layout missing both reports
      // accept_button.
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.date_picker;
      // The view with this id must be a DatePicker, or this assignment throws ClassCastException.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogDateBinding((RelativeLayout) rootView, acceptButton, cancelButton,
          contentPurchaseConfirmation, datePicker, title);
    }
    // Reached only after a break; id is the failed id, turned into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
