/*
 * Gives typed, final references to the views of the fragment_summary layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the tree and hands its root to bind. bind finds
 * each required descendant by id in a fixed order, throws on the first one missing, and otherwise
 * passes them all to the private constructor. The root is exposed both by getRoot and as the
 * container field. Nothing is reassigned after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralvezo.biyuyo.R;

/**
 * Implementing ViewBinding lets callers that only know the interface reach the root through
 * getRoot.
 */
public final class FragmentSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field has the same simple name as its type. Where a name could mean either, Java picks
   * the variable, so code in this class that needs the type's nested or static members must use
   * the fully qualified name.
   */
  @NonNull
  public final SwipeRefreshLayout SwipeRefreshLayout;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final ImageView accountQr;

  @NonNull
  public final ViewPager accounts;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView balance;

  @NonNull
  public final RelativeLayout balanceAccount;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView blocked;

  @NonNull
  public final LinearLayout blockedContainer;

  @NonNull
  public final TextView blockedTitle;

  /**
   * Filled with the root itself cast to ConstraintLayout, not with a child found by search.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout containerDeposit;

  @NonNull
  public final RelativeLayout containerSummary;

  @NonNull
  public final Button deposit;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final RecyclerView myTransactions;

  @NonNull
  public final ImageView next;

  @NonNull
  public final RelativeLayout noNetwork;

  @NonNull
  public final TextView noTransfer;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final ContentLoadingProgressBar progressTransaction;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final Button reload;

  @NonNull
  public final ImageView reloadTransaction;

  @NonNull
  public final CardView wallet;

  @NonNull
  public final ImageView warning;

  /**
   * Called only from bind, once every view is found. Neighboring parameters often share a type,
   * such as progress and progressTransaction or the several RelativeLayout ones. The argument
   * order in bind must therefore match this list exactly, because a swap would still compile.
   */
  private FragmentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout SwipeRefreshLayout, @NonNull TextView accountNumber,
      @NonNull ImageView accountQr, @NonNull ViewPager accounts, @NonNull RelativeLayout back,
      @NonNull TextView balance, @NonNull RelativeLayout balanceAccount,
      @NonNull TextView balanceTitle, @NonNull TextView blocked,
      @NonNull LinearLayout blockedContainer, @NonNull TextView blockedTitle,
      @NonNull ConstraintLayout container, @NonNull LinearLayout containerDeposit,
      @NonNull RelativeLayout containerSummary, @NonNull Button deposit,
      @NonNull TextView infoWarning, @NonNull RecyclerView myTransactions, @NonNull ImageView next,
      @NonNull RelativeLayout noNetwork, @NonNull TextView noTransfer,
      @NonNull ContentLoadingProgressBar progress,
      @NonNull ContentLoadingProgressBar progressTransaction, @NonNull RelativeLayout progressView,
      @NonNull RelativeLayout relativeLayout2, @NonNull Button reload,
      @NonNull ImageView reloadTransaction, @NonNull CardView wallet, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.SwipeRefreshLayout = SwipeRefreshLayout;
    this.accountNumber = accountNumber;
    this.accountQr = accountQr;
    this.accounts = accounts;
    this.back = back;
    this.balance = balance;
    this.balanceAccount = balanceAccount;
    this.balanceTitle = balanceTitle;
    this.blocked = blocked;
    this.blockedContainer = blockedContainer;
    this.blockedTitle = blockedTitle;
    this.container = container;
    this.containerDeposit = containerDeposit;
    this.containerSummary = containerSummary;
    this.deposit = deposit;
    this.infoWarning = infoWarning;
    this.myTransactions = myTransactions;
    this.next = next;
    this.noNetwork = noNetwork;
    this.noTransfer = noTransfer;
    this.progress = progress;
    this.progressTransaction = progressTransaction;
    this.progressView = progressView;
    this.relativeLayout2 = relativeLayout2;
    this.reload = reload;
    this.reloadTransaction = reloadTransaction;
    this.wallet = wallet;
    this.warning = warning;
  }

  /**
   * Returns the ConstraintLayout root, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container from which to build the root's layout
   * parameters, and nothing is attached.
   */
  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added by hand so that bind always receives the layout root,
   * which inflate would not return if LayoutInflater attached it. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the root get layout parameters built by that parent.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so a layout edit that removes one of these ids
    // fails at inflation.
    return bind(root);
  }

  /**
   * Looks up each required descendant in turn, setting id before each lookup so that a break
   * leaves the id of the first missing view. Example: if R.id.my_transactions is absent, every
   * earlier lookup succeeds, id holds my_transactions when findChildViewById returns null, and the
   * exception names that id. A view that is present but of the wrong class fails its assignment
   * with ClassCastException instead.
   */
  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Only the break path leaves this block without returning, so reaching the code after it means
    // a view was missing.
    missingId: {
      id = R.id.SwipeRefreshLayout;
      // From here on in bind, a qualified name beginning SwipeRefreshLayout. resolves to this
      // local rather than the type.
      SwipeRefreshLayout SwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (SwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.account_number;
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

      id = R.id.blocked_container;
      LinearLayout blockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockedContainer == null) {
        break missingId;
      }

      id = R.id.blocked_title;
      TextView blockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockedTitle == null) {
        break missingId;
      }

      // The container view is the root itself, so it is cast rather than searched for; a root of
      // any other class throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_deposit;
      LinearLayout containerDeposit = ViewBindings.findChildViewById(rootView, id);
      if (containerDeposit == null) {
        break missingId;
      }

      id = R.id.container_summary;
      RelativeLayout containerSummary = ViewBindings.findChildViewById(rootView, id);
      if (containerSummary == null) {
        break missingId;
      }

      id = R.id.deposit;
      Button deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.my_transactions;
      RecyclerView myTransactions = ViewBindings.findChildViewById(rootView, id);
      if (myTransactions == null) {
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

      id = R.id.no_transfer;
      TextView noTransfer = ViewBindings.findChildViewById(rootView, id);
      if (noTransfer == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress and progressTransaction share a class, so only their ids keep them apart;
      // swapping the ids would still compile.
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_transaction;
      ContentLoadingProgressBar progressTransaction = ViewBindings.findChildViewById(rootView, id);
      if (progressTransaction == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.reload_transaction;
      ImageView reloadTransaction = ViewBindings.findChildViewById(rootView, id);
      if (reloadTransaction == null) {
        break missingId;
      }

      id = R.id.wallet;
      CardView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as container, which makes getRoot() and container
      // one object.
      return new FragmentSummaryBinding((ConstraintLayout) rootView, SwipeRefreshLayout,
          accountNumber, accountQr, accounts, back, balance, balanceAccount, balanceTitle, blocked,
          blockedContainer, blockedTitle, container, containerDeposit, containerSummary, deposit,
          infoWarning, myTransactions, next, noNetwork, noTransfer, progress, progressTransaction,
          progressView, relativeLayout2, reload, reloadTransaction, wallet, warning);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the layout id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned with a null field; a layout that lacks any listed id fails
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
