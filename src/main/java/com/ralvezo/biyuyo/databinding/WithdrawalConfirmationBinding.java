/*
 * Maps the withdrawal_confirmation layout's views to public final fields under a FrameLayout root:
 * account, bank, amount and description text, their containers, a header and a send button.
 * inflate creates the tree and forwards the root to bind, the only producer of instances. bind
 * finds ten children by id in alphabetical order, taking container straight from the root. It
 * throws a NullPointerException naming the first absent id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class WithdrawalConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot; container refers to the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout accountContainer;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView bank;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private WithdrawalConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout accountContainer, @NonNull TextView accountNumber,
      @NonNull TextView amount, @NonNull FrameLayout back, @NonNull TextView bank,
      @NonNull FrameLayout container, @NonNull TextView description,
      @NonNull LinearLayout descriptionContainer, @NonNull FrameLayout header,
      @NonNull Button send, @NonNull TextView title) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountNumber = accountNumber;
    this.amount = amount;
    this.back = back;
    this.bank = bank;
    this.container = container;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.header = header;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawalConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must place the root in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawalConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent rather than this layout's root;
    // inflating detached and calling addView keeps bind's input the layout root.
    View root = inflater.inflate(R.layout.withdrawal_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalConfirmationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // Each break below jumps to the throw after this block; the return is reached only when no
    // break fires.
    missingId: {
      id = R.id.account_container;
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_number;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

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

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      // The root doubles as container; a ClassCastException here means the root is not a
      // FrameLayout, raised after five lookups have already succeeded.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView fills two slots, once cast as the root field and once as container.
      return new WithdrawalConfirmationBinding((FrameLayout) rootView, accountContainer,
          accountNumber, amount, back, bank, container, description, descriptionContainer, header,
          send, title);
    }
    // Example: a missing bank reports a name ending in id/bank, after account_container,
    // account_number, amount and back were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
