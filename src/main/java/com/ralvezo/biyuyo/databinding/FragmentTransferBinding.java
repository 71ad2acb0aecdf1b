/*
 * Binds the views of the transfer form layout into one object of typed, non-null references, so
 * screen code reads fields instead of searching the view tree. Either inflate path builds
 * R.layout.fragment_transfer and hands the root to bind. bind looks up each required child by ID
 * and stops at the first one that is absent, throwing with that ID's resource name. Only when
 * every lookup succeeds does it build the holder through the private constructor. The holder never
 * changes after construction, and its container field and getRoot both refer to the root view
 * itself rather than to a looked-up child.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import androidx.viewpager.widget.ViewPager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;

/**
 * Instances exist only after bind has found every required view, so callers can use any public
 * field without a null check.
 */
public final class FragmentTransferBinding implements ViewBinding {
  /**
   * Same object as the public container field, since bind passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager accounts;

  @NonNull
  public final EditText alia;

  @NonNull
  public final RelativeLayout aliaContainer;

  @NonNull
  public final TextView aliaTitle;

  /**
   * Declared with the custom EditTextCursorWatcher type rather than EditText, so the layout
   * element with ID amount must be that class or a subclass, or the assignment in bind fails.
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
  public final RelativeLayout balanceAccount;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final RelativeLayout clear;

  @NonNull
  public final TextView code;

  /**
   * Not found by ID like the other fields: it is the root view cast to ConstraintLayout, so
   * container == getRoot() always holds.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView containerTransfer;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final CheckBox directory;

  @NonNull
  public final RelativeLayout directoryContainer;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final ImageView next;

  @NonNull
  public final RelativeLayout noNetwork;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final Button reload;

  @NonNull
  public final RelativeLayout scroll;

  @NonNull
  public final EditText wallet;

  @NonNull
  public final RelativeLayout walletContainer;

  @NonNull
  public final TextView walletTitle;

  @NonNull
  public final ImageView warning;

  /**
   * Private, so bind is the only caller; the parameter order must match the argument order of the
   * call at the end of bind, because many parameters share a type and a swap would still compile.
   */
  private FragmentTransferBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager accounts,
      @NonNull EditText alia, @NonNull RelativeLayout aliaContainer, @NonNull TextView aliaTitle,
      @NonNull EditTextCursorWatcher amount, @NonNull RelativeLayout amountContainer,
      @NonNull TextView amountTitle, @NonNull RelativeLayout back, @NonNull TextView balance,
      @NonNull RelativeLayout balanceAccount, @NonNull TextView balanceTitle,
      @NonNull Button btnTransfer, @NonNull RelativeLayout clear, @NonNull TextView code,
      @NonNull ConstraintLayout container, @NonNull ScrollView containerTransfer,
      @NonNull EditText description, @NonNull TextView descriptionTitle, @NonNull CheckBox directory,
      @NonNull RelativeLayout directoryContainer, @NonNull TextView infoWarning,
      @NonNull ImageView next, @NonNull RelativeLayout noNetwork,
      @NonNull ContentLoadingProgressBar progress, @NonNull RelativeLayout progressView,
      @NonNull ImageView qr, @NonNull Button reload, @NonNull RelativeLayout scroll,
      @NonNull EditText wallet, @NonNull RelativeLayout walletContainer,
      @NonNull TextView walletTitle, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.alia = alia;
    this.aliaContainer = aliaContainer;
    this.aliaTitle = aliaTitle;
    this.amount = amount;
    this.amountContainer = amountContainer;
    this.amountTitle = amountTitle;
    this.back = back;
    this.balance = balance;
    this.balanceAccount = balanceAccount;
    this.balanceTitle = balanceTitle;
    this.btnTransfer = btnTransfer;
    this.clear = clear;
    this.code = code;
    this.container = container;
    this.containerTransfer = containerTransfer;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.directory = directory;
    this.directoryContainer = directoryContainer;
    this.infoWarning = infoWarning;
    this.next = next;
    this.noNetwork = noNetwork;
    this.progress = progress;
    this.progressView = progressView;
    this.qr = qr;
    this.reload = reload;
    this.scroll = scroll;
    this.wallet = wallet;
    this.walletContainer = walletContainer;
    this.walletTitle = walletTitle;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind received, which is the view a fragment would hand back as
    // its content.
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, and the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the layout's own root rather than the
    // parent, and bind receives the right view; parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflating. Passing attachToParent as true therefore
      // requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // Throws NullPointerException if the inflated layout lacks any required ID.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well as on one from inflate; rootView must be a
   * ConstraintLayout and must contain every required ID somewhere beneath it.
   */
  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, skipping the
    // constructor; the block's normal exit is the return, so the code after it runs only on a
    // missing view.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed;
      // the error message relies on this ordering.
      id = R.id.accounts;
      // findChildViewById returns null when no view with this ID exists under the root; the
      // local's declared type fixes the expected view class.
      ViewPager accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        // Example: if accounts is found but alia is not, the break happens at the next check with
        // id equal to R.id.alia, and the message names alia even if later views are missing too.
        break missingId;
      }

      id = R.id.alia;
      EditText alia = ViewBindings.findChildViewById(rootView, id);
      if (alia == null) {
        break missingId;
      }

      id = R.id.alia_container;
      RelativeLayout aliaContainer = ViewBindings.findChildViewById(rootView, id);
      if (aliaContainer == null) {
        break missingId;
      }

      id = R.id.alia_title;
      TextView aliaTitle = ViewBindings.findChildViewById(rootView, id);
      if (aliaTitle == null) {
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
      RelativeLayout balanceAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAccount == null) {
        break missingId;
      }

      id = R.id.balance_title;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.clear;
      RelativeLayout clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // A cast rather than a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first fourteen lookups, instead of the missing-view
      // error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_transfer;
      ScrollView containerTransfer = ViewBindings.findChildViewById(rootView, id);
      if (containerTransfer == null) {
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

      id = R.id.directory;
      CheckBox directory = ViewBindings.findChildViewById(rootView, id);
      if (directory == null) {
        break missingId;
      }

      id = R.id.directory_container;
      RelativeLayout directoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoryContainer == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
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

      id = R.id.wallet;
      EditText wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      id = R.id.wallet_container;
      RelativeLayout walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      id = R.id.wallet_title;
      TextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. Every argument is non-null at this point, which is
      // what the @NonNull field annotations promise.
      return new FragmentTransferBinding((ConstraintLayout) rootView, accounts, alia, aliaContainer,
          aliaTitle, amount, amountContainer, amountTitle, back, balance, balanceAccount,
          balanceTitle, btnTransfer, clear, code, container, containerTransfer, description,
          descriptionTitle, directory, directoryContainer, infoWarning, next, noNetwork, progress,
          progressView, qr, reload, scroll, wallet, walletContainer, walletTitle, warning);
    }
    // getResourceName turns the numeric ID into its readable name, the package, type id and entry
    // name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported; fixing it may reveal another on the
    // next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
