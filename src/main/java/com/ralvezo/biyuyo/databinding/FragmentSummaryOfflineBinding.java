/*
 * Builds or wraps the fragment_summary_offline view tree and exposes its account, balance, message
 * list, progress and wallet views as typed final fields, so callers avoid repeated lookups. The
 * inflate methods build the tree and pass it to bind; callers that already hold an inflated root
 * call bind directly. bind resolves every required id in a fixed order and constructs an instance
 * only when all of them are found, so each public field is non-null once a binding exists. If a
 * view is absent, bind throws an exception that names the first missing id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralvezo.biyuyo.R;

/**
 * A view binding for the `fragment_summary_offline.xml` layout.
 */
public final class FragmentSummaryOfflineBinding implements ViewBinding {
  /**
   * Kept separately so getRoot can return the ConstraintLayout type; it is the same object that is
   * stored in container.
   */
  private final ConstraintLayout rootView;

  public final TextView accountNumber;

  public final ImageView accountQr;

  public final ViewPager accounts;

  public final RelativeLayout back;

  public final TextView balance;

  public final RelativeLayout balanceAccount;

  public final TextView balanceTitle;

  public final TextView blocked;

  public final TextView blockedTitle;

  public final Button btnBalance;

  /**
   * Not looked up by id: bind takes it from the root itself, so this field and getRoot() refer to
   * the same view.
   */
  public final ConstraintLayout container;

  public final RelativeLayout containerSummary;

  public final RecyclerView messages;

  public final ImageView next;

  public final TextView noTransfer;

  public final ContentLoadingProgressBar progress;

  public final RelativeLayout progressView;

  public final CardView wallet;

  public final ContentLoadingProgressBar walletLoad;

  /**
   * Private, so instances come only from bind, which passes views that have already been checked
   * for null.
   */
  private FragmentSummaryOfflineBinding(ConstraintLayout rootView, TextView accountNumber,
      ImageView accountQr, ViewPager accounts, RelativeLayout back, TextView balance,
      RelativeLayout balanceAccount, TextView balanceTitle, TextView blocked,
      TextView blockedTitle, Button btnBalance, ConstraintLayout container,
      RelativeLayout containerSummary, RecyclerView messages, ImageView next, TextView noTransfer,
      ContentLoadingProgressBar progress, RelativeLayout progressView, CardView wallet,
      ContentLoadingProgressBar walletLoad) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.accountQr = accountQr;
    this.accounts = accounts;
    this.back = back;
    this.balance = balance;
    this.balanceAccount = balanceAccount;
    this.balanceTitle = balanceTitle;
    this.blocked = blocked;
    this.blockedTitle = blockedTitle;
    this.btnBalance = btnBalance;
    this.container = container;
    this.containerSummary = containerSummary;
    this.messages = messages;
    this.next = next;
    this.noTransfer = noTransfer;
    this.progress = progress;
    this.progressView = progressView;
    this.wallet = wallet;
    this.walletLoad = walletLoad;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent-based layout parameters and stays detached;
   * the caller must add getRoot() to a hierarchy.
   */
  public static FragmentSummaryOfflineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSummaryOfflineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // that suit parent without attaching the root yet; attachment happens below only on request,
    // and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_summary_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required id is absent, and ClassCastException if the root is
   * not a ConstraintLayout or if a found view's type differs from its field's type.
   */
  public static FragmentSummaryOfflineBinding bind(View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id that failed.
    int id;
    // Any failed lookup breaks out of this block straight to the error code below, which skips the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.account_number;
      // findChildViewById searches the root's descendants rather than the root itself, which is
      // why container is taken from the root separately.
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.account_qr;
      ImageView accountQr = ViewBindings.findChildViewById(rootView, id);
      if (accountQr == null) {
        break missingId;
      }

      id = R.id.accounts;
      ViewPager accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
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

      id = R.id.blocked;
      TextView blocked = ViewBindings.findChildViewById(rootView, id);
      if (blocked == null) {
        break missingId;
      }

      id = R.id.blocked_title;
      TextView blockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockedTitle == null) {
        break missingId;
      }

      id = R.id.btn_balance;
      Button btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_summary;
      RelativeLayout containerSummary = ViewBindings.findChildViewById(rootView, id);
      if (containerSummary == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no_transfer;
      TextView noTransfer = ViewBindings.findChildViewById(rootView, id);
      if (noTransfer == null) {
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

      id = R.id.wallet;
      CardView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      id = R.id.wallet_load;
      ContentLoadingProgressBar walletLoad = ViewBindings.findChildViewById(rootView, id);
      if (walletLoad == null) {
        break missingId;
      }

      // Reached only after all 18 id lookups found a view; rootView is passed twice, as the root
      // and as container.
      return new FragmentSummaryOfflineBinding((ConstraintLayout) rootView, accountNumber,
          accountQr, accounts, back, balance, balanceAccount, balanceTitle, blocked, blockedTitle,
          btnBalance, container, containerSummary, messages, next, noTransfer, progress,
          progressView, wallet, walletLoad);
    }
    // Example: if R.id.blocked is absent, the eight lookups before it succeed, id still holds
    // R.id.blocked, and getResourceName turns it into a package:id/blocked style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
