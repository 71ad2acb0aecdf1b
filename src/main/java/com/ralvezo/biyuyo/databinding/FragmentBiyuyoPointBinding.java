/*
 * Holds typed references to the views of the fragment_biyuyo_point layout so callers reach them
 * without repeated lookups. Both inflate overloads end in the three-argument form, which inflates
 * the layout and passes its root to bind; a root inflated elsewhere can go straight to bind. bind
 * looks up every required child by id and calls the private constructor only when all of them are
 * found, so the final fields are set once and never hold null. A missing child makes bind throw
 * instead of returning a partly filled binding, and the root must be a ConstraintLayout because
 * bind casts it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralvezo.biyuyo.R;

public final class FragmentBiyuyoPointBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind passes the same cast root for the container field
   * too, so both name one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager accounts;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final LinearLayout balanceAccount;

  @NonNull
  public final TextView balanceGained;

  @NonNull
  public final TextView balancePuyas;

  @NonNull
  public final TextView balancePuyasGained;

  @NonNull
  public final LinearLayout balancePuyasGainedAndReturned;

  @NonNull
  public final TextView balancePuyasReturned;

  @NonNull
  public final TextView balancePuyasTitle;

  @NonNull
  public final TextView balanceReturned;

  @NonNull
  public final TextView balanceTitle;

  /**
   * Not a looked-up child: bind sets it to the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout containerPoint;

  @NonNull
  public final RelativeLayout containerPuyas;

  @NonNull
  public final RelativeLayout containerSummary;

  @NonNull
  public final LinearLayout corderBottomTableBp;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final RelativeLayout noNetwork;

  @NonNull
  public final TextView noTransfer;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final ContentLoadingProgressBar progressTransaction;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final ImageView reloadTransaction;

  @NonNull
  public final Button report;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView warning;

  private FragmentBiyuyoPointBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager accounts,
      @NonNull RelativeLayout back, @NonNull AppCompatTextView balance,
      @NonNull LinearLayout balanceAccount, @NonNull TextView balanceGained,
      @NonNull TextView balancePuyas, @NonNull TextView balancePuyasGained,
      @NonNull LinearLayout balancePuyasGainedAndReturned, @NonNull TextView balancePuyasReturned,
      @NonNull TextView balancePuyasTitle, @NonNull TextView balanceReturned,
      @NonNull TextView balanceTitle, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout containerPoint, @NonNull RelativeLayout containerPuyas,
      @NonNull RelativeLayout containerSummary, @NonNull LinearLayout corderBottomTableBp,
      @NonNull TextView infoWarning, @NonNull RelativeLayout noNetwork,
      @NonNull TextView noTransfer, @NonNull RecyclerView products,
      @NonNull ContentLoadingProgressBar progress,
      @NonNull ContentLoadingProgressBar progressTransaction,
      @NonNull RelativeLayout progressView, @NonNull Button reload,
      @NonNull ImageView reloadTransaction, @NonNull Button report,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.back = back;
    this.balance = balance;
    this.balanceAccount = balanceAccount;
    this.balanceGained = balanceGained;
    this.balancePuyas = balancePuyas;
    this.balancePuyasGained = balancePuyasGained;
    this.balancePuyasGainedAndReturned = balancePuyasGainedAndReturned;
    this.balancePuyasReturned = balancePuyasReturned;
    this.balancePuyasTitle = balancePuyasTitle;
    this.balanceReturned = balanceReturned;
    this.balanceTitle = balanceTitle;
    this.container = container;
    this.containerPoint = containerPoint;
    this.containerPuyas = containerPuyas;
    this.containerSummary = containerSummary;
    this.corderBottomTableBp = corderBottomTableBp;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.noTransfer = noTransfer;
    this.products = products;
    this.progress = progress;
    this.progressTransaction = progressTransaction;
    this.progressView = progressView;
    this.reload = reload;
    this.reloadTransaction = reloadTransaction;
    this.report = report;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.warning = warning;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentBiyuyoPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiyuyoPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; parent, when given, only supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_biyuyo_point, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation itself. Lookups run in constructor-parameter order, so when several
   * views are missing the error names the earliest one in that order.
   */
  @NonNull
  public static FragmentBiyuyoPointBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives every null check one shared error path after it; the success path
    // returns inside the block, so control only leaves it through a break.
    missingId: {
      // id is assigned before each lookup so that at a break it still holds the id that failed;
      // swapping the assignment and the lookup would report the previous view's id.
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
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_account;
      LinearLayout balanceAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAccount == null) {
        break missingId;
      }

      id = R.id.balance_gained;
      TextView balanceGained = ViewBindings.findChildViewById(rootView, id);
      if (balanceGained == null) {
        break missingId;
      }

      id = R.id.balance_puyas;
      TextView balancePuyas = ViewBindings.findChildViewById(rootView, id);
      if (balancePuyas == null) {
        break missingId;
      }

      id = R.id.balance_puyas_gained;
      TextView balancePuyasGained = ViewBindings.findChildViewById(rootView, id);
      if (balancePuyasGained == null) {
        break missingId;
      }

      id = R.id.balance_puyas_gained_and_returned;
      LinearLayout balancePuyasGainedAndReturned = ViewBindings.findChildViewById(rootView, id);
      if (balancePuyasGainedAndReturned == null) {
        break missingId;
      }

      id = R.id.balance_puyas_returned;
      TextView balancePuyasReturned = ViewBindings.findChildViewById(rootView, id);
      if (balancePuyasReturned == null) {
        break missingId;
      }

      id = R.id.balance_puyas_title;
      TextView balancePuyasTitle = ViewBindings.findChildViewById(rootView, id);
      if (balancePuyasTitle == null) {
        break missingId;
      }

      id = R.id.balance_returned;
      TextView balanceReturned = ViewBindings.findChildViewById(rootView, id);
      if (balanceReturned == null) {
        break missingId;
      }

      id = R.id.balance_title;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so this step has no missing-id case; a root that is
      // not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_point;
      RelativeLayout containerPoint = ViewBindings.findChildViewById(rootView, id);
      if (containerPoint == null) {
        break missingId;
      }

      id = R.id.container_puyas;
      RelativeLayout containerPuyas = ViewBindings.findChildViewById(rootView, id);
      if (containerPuyas == null) {
        break missingId;
      }

      id = R.id.container_summary;
      RelativeLayout containerSummary = ViewBindings.findChildViewById(rootView, id);
      if (containerSummary == null) {
        break missingId;
      }

      id = R.id.corder_bottom_table_bp;
      LinearLayout corderBottomTableBp = ViewBindings.findChildViewById(rootView, id);
      if (corderBottomTableBp == null) {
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

      id = R.id.no_transfer;
      TextView noTransfer = ViewBindings.findChildViewById(rootView, id);
      if (noTransfer == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.progress;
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

      id = R.id.report;
      Button report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // This id is camelCase as declared in the layout, so renaming it there means renaming
      // R.id.swipeRefreshLayout here with exactly the same spelling.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The arguments must follow the
      // constructor's parameter order; many share the TextView or RelativeLayout type, so a
      // swapped pair would still compile but bind the wrong views.
      return new FragmentBiyuyoPointBinding((ConstraintLayout) rootView, accounts, back, balance,
          balanceAccount, balanceGained, balancePuyas, balancePuyasGained,
          balancePuyasGainedAndReturned, balancePuyasReturned, balancePuyasTitle, balanceReturned,
          balanceTitle, container, containerPoint, containerPuyas, containerSummary,
          corderBottomTableBp, infoWarning, noNetwork, noTransfer, products, progress,
          progressTransaction, progressView, reload, reloadTransaction, report, swipeRefreshLayout,
          warning);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a
    // missing balance_gained view yields "Missing required view with ID:
    // com.ralvezo.biyuyo:id/balance_gained".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller holding a binding can use every field
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
