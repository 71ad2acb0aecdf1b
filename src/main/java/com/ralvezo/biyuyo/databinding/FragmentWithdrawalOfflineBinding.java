/*
 * Holds one final, typed reference to each view that the fragment_withdrawal_offline layout must
 * contain, so callers can reach them without further id lookups. The constructor is private, so an
 * instance comes only from inflate or bind. Inflate builds the view tree from the layout resource
 * and hands its root to bind. Bind looks up every required child by id, in a fixed order, and
 * throws if any one is absent, so a returned binding never holds a null view. getRoot returns the
 * ConstraintLayout at the top of the tree, which is the same object as the container field.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class FragmentWithdrawalOfflineBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is the same object as container and is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountTitle;

  /**
   * Declared as the app's EditTextCursorWatcher, so the view bind finds under R.id.amount must be
   * that class or a subclass. A plain EditText with that id fails the assignment in bind with a
   * ClassCastException, not with the missing-view error.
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
  public final TextView bank;

  @NonNull
  public final EditText bankAccountNumber;

  @NonNull
  public final TextView bankAccountNumberTitle;

  @NonNull
  public final RelativeLayout bankContainer;

  @NonNull
  public final Button btnWithdrawal;

  @NonNull
  public final TextView code;

  /**
   * Never looked up by id. Bind fills it with the root view itself, so container and rootView
   * always refer to one ConstraintLayout.
   */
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
  public final ImageView info;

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
   * Private, so bind is the only caller and every argument has already been found. Each reference
   * is stored unchanged in its final field.
   */
  private FragmentWithdrawalOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTitle, @NonNull EditTextCursorWatcher amount,
      @NonNull RelativeLayout amountContainer, @NonNull TextView amountTitle,
      @NonNull RelativeLayout back, @NonNull TextView bank, @NonNull EditText bankAccountNumber,
      @NonNull TextView bankAccountNumberTitle, @NonNull RelativeLayout bankContainer,
      @NonNull Button btnWithdrawal, @NonNull TextView code, @NonNull ConstraintLayout container,
      @NonNull ScrollView containerWithdrawal, @NonNull EditText description,
      @NonNull TextView descriptionTitle, @NonNull RelativeLayout header, @NonNull ImageView info,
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
    this.bank = bank;
    this.bankAccountNumber = bankAccountNumber;
    this.bankAccountNumberTitle = bankAccountNumberTitle;
    this.bankContainer = bankContainer;
    this.btnWithdrawal = btnWithdrawal;
    this.code = code;
    this.container = container;
    this.containerWithdrawal = containerWithdrawal;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.header = header;
    this.info = info;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.progress = progress;
    this.progressView = progressView;
    this.reload = reload;
    this.scroll = scroll;
    this.warning = warning;
    this.withdrawals = withdrawals;
  }

  /**
   * Meets the ViewBinding contract by returning the root ConstraintLayout, the same object held in
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. The root's layout attributes are therefore not
   * turned into LayoutParams of any container, and the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentWithdrawalOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent set to false and adds the root itself when asked. This way
   * bind receives the layout root, not the parent that LayoutInflater returns when it attaches.
   * Passing true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentWithdrawalOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here still lets the root's layout_ attributes become LayoutParams of the
    // parent's type, even though the view is not attached yet.
    View root = inflater.inflate(R.layout.fragment_withdrawal_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views under rootView one by one, in the order written, and either returns a fully
   * populated binding or throws on the first id that has no matching descendant. For example, if
   * both amount and bank are absent, the message names amount, because its lookup runs first.
   */
  @NonNull
  public static FragmentWithdrawalOfflineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Labelled block. A break skips the return and falls to the error path below, and id still
    // holds the value used by the lookup that failed.
    missingId: {
      id = R.id.account_title;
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

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bank_account_number;
      EditText bankAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNumber == null) {
        break missingId;
      }

      id = R.id.bank_account_number_title;
      TextView bankAccountNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNumberTitle == null) {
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

      // The root itself serves as container, so there is no lookup and id is not updated. If the
      // layout root is not a ConstraintLayout, this cast throws a ClassCastException instead of
      // the missing-view error.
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

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, so it is the same object as container.
      return new FragmentWithdrawalOfflineBinding((ConstraintLayout) rootView, accountTitle, amount,
          amountContainer, amountTitle, back, bank, bankAccountNumber, bankAccountNumberTitle,
          bankContainer, btnWithdrawal, code, container, containerWithdrawal, description,
          descriptionTitle, header, info, infoWarning, noNetwork, progress, progressView, reload,
          scroll, warning, withdrawals);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing amount view gives a name ending in id/amount.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
