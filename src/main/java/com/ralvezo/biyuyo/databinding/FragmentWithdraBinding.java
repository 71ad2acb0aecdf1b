/*
 * Binds the views of the withdrawal form layout to typed final fields, so a fragment can read and
 * update them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up each required view in a fixed order and builds the object only when all of them are
 * found, so every public field is non-null afterwards. Otherwise the first missing view raises an
 * exception that names its resource. The root is a ConstraintLayout and is exposed both through
 * getRoot and through the container field.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;

public final class FragmentWithdraBinding implements ViewBinding {
  /**
   * Set from the same view as the public container field, so getRoot and container always refer to
   * one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountTitle;

  /**
   * bind assigns the view with the amount ID straight to this type, so the layout must declare
   * that view as an EditTextCursorWatcher or bind fails with a ClassCastException.
   */
  @NonNull
  public final EditTextCursorWatcher amount;

  @NonNull
  public final RelativeLayout amountContainer;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView balance;

  @NonNull
  public final FrameLayout balanceAccount;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView bank;

  @NonNull
  public final RelativeLayout bankContainer;

  @NonNull
  public final Button btnWithdrawal;

  @NonNull
  public final TextView code;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView containerWithdrawal;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final RelativeLayout noNetwork;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final RelativeLayout scroll;

  @NonNull
  public final ImageView warning;

  @NonNull
  public final ImageButton withdrawals;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private FragmentWithdraBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountTitle,
      @NonNull EditTextCursorWatcher amount, @NonNull RelativeLayout amountContainer,
      @NonNull TextView amountTitle, @NonNull RelativeLayout back, @NonNull TextView balance,
      @NonNull FrameLayout balanceAccount, @NonNull TextView balanceTitle,
      @NonNull TextView bank, @NonNull RelativeLayout bankContainer,
      @NonNull Button btnWithdrawal, @NonNull TextView code, @NonNull ConstraintLayout container,
      @NonNull ScrollView containerWithdrawal, @NonNull EditText description,
      @NonNull TextView descriptionTitle, @NonNull RelativeLayout header,
      @NonNull TextView infoWarning, @NonNull RelativeLayout noNetwork,
      @NonNull ContentLoadingProgressBar progress, @NonNull RelativeLayout progressView,
      @NonNull Button reload, @NonNull RelativeLayout scroll, @NonNull ImageView warning,
      @NonNull ImageButton withdrawals) {
    this.rootView = rootView;
    this.accountTitle = accountTitle;
    this.amount = amount;
    this.amountContainer = amountContainer;
    this.amountTitle = amountTitle;
    this.back = back;
    this.balance = balance;
    this.balanceAccount = balanceAccount;
    this.balanceTitle = balanceTitle;
    this.bank = bank;
    this.bankContainer = bankContainer;
    this.btnWithdrawal = btnWithdrawal;
    this.code = code;
    this.container = container;
    this.containerWithdrawal = containerWithdrawal;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.header = header;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.progress = progress;
    this.progressView = progressView;
    this.reload = reload;
    this.scroll = scroll;
    this.warning = warning;
    this.withdrawals = withdrawals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to bind, which the two-argument inflate has already added to the
    // parent when asked to.
    return rootView;
  }

  @NonNull
  public static FragmentWithdraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the inflated root gets no layout params from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a given parent only supplies layout params and
    // the call returns the layout's own root rather than the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_withdra, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after the optional addView, so if a required view is missing, the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWithdraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID kept for the error below.
    int id;
    // Lookups run in this fixed order and stop at the first failure, so only one missing view is
    // ever reported. For example, with account_title and amount present but amount_container
    // absent, the block ends with id equal to R.id.amount_container and the later views are never
    // searched.
    missingId: {
      id = R.id.account_title;
      // findChildViewById searches the subtrees under rootView, excluding rootView itself, and
      // returns null when no view carries the ID. The local's declared type fixes the cast, so a
      // view of another class fails here with ClassCastException rather than being reported as
      // missing.
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.amount;
      EditTextCursorWatcher amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_container;
      RelativeLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_account;
      FrameLayout balanceAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAccount == null) {
        break missingId;
      }

      id = R.id.balance_title;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bank_container;
      RelativeLayout bankContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankContainer == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal;
      Button btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // container is the root itself, cast rather than searched for, because the lookup only
      // examines views beneath rootView. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the earlier lookups and before the remaining ones.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_withdrawal;
      ScrollView containerWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (containerWithdrawal == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.no_network;
      RelativeLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.scroll;
      RelativeLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.withdrawals;
      ImageButton withdrawals = ViewBindings.findChildViewById(rootView, id);
      if (withdrawals == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, which therefore holds the same object
      // as container.
      return new FragmentWithdraBinding((ConstraintLayout) rootView, accountTitle, amount,
          amountContainer, amountTitle, back, balance, balanceAccount, balanceTitle, bank,
          bankContainer, btnWithdrawal, code, container, containerWithdrawal, description,
          descriptionTitle, header, infoWarning, noNetwork, progress, progressView, reload, scroll,
          warning, withdrawals);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into its full
    // resource name, of the form package:id/entry, so the message names the view rather than
    // giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException carrying that name, so it propagates out of
    // bind and both inflate methods without callers having to declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
