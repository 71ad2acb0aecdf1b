/*
 * Binds the fragment_biyuyo_lottery layout to typed, final fields. inflate reads the layout,
 * optionally adds the root to a parent, and passes the root to bind. bind looks up twenty-one
 * child ids in a fixed order and throws on the first one missing. It builds the binding only when
 * every lookup succeeds, so callers never see a partly filled binding. container is not looked up
 * but is the root ConstraintLayout itself, so it and getRoot return the same object.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralvezo.biyuyo.R;

public final class FragmentBiyuyoLotteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager accounts;

  @NonNull
  public final RecyclerView awards;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout balanceAccount;

  @NonNull
  public final Button btnTicket;

  /**
   * Set from the root cast in bind, never from an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout containerLottery;

  @NonNull
  public final LinearLayout corderBottomTableBp;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final FrameLayout logotipoWhiteContainer;

  @NonNull
  public final TextView lotteryTerms;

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
  public final Button reload;

  @NonNull
  public final ImageView reloadTransaction;

  @NonNull
  public final Button report;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleGain;

  @NonNull
  public final ImageView warning;

  /**
   * Arguments are positional and several share a type: progress and progressTransaction are both
   * ContentLoadingProgressBar, and reload, report and btnTicket are all Button. Swapping two of
   * them in the call from bind would still compile but wire the wrong views.
   */
  private FragmentBiyuyoLotteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager accounts, @NonNull RecyclerView awards, @NonNull RelativeLayout back,
      @NonNull LinearLayout balanceAccount, @NonNull Button btnTicket,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout containerLottery,
      @NonNull LinearLayout corderBottomTableBp, @NonNull TextView infoWarning,
      @NonNull FrameLayout logotipoWhiteContainer, @NonNull TextView lotteryTerms,
      @NonNull RelativeLayout noNetwork, @NonNull TextView noTransfer,
      @NonNull ContentLoadingProgressBar progress,
      @NonNull ContentLoadingProgressBar progressTransaction, @NonNull RelativeLayout progressView,
      @NonNull Button reload, @NonNull ImageView reloadTransaction, @NonNull Button report,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView titleGain,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.awards = awards;
    this.back = back;
    this.balanceAccount = balanceAccount;
    this.btnTicket = btnTicket;
    this.container = container;
    this.containerLottery = containerLottery;
    this.corderBottomTableBp = corderBottomTableBp;
    this.infoWarning = infoWarning;
    this.logotipoWhiteContainer = logotipoWhiteContainer;
    this.lotteryTerms = lotteryTerms;
    this.noNetwork = noNetwork;
    this.noTransfer = noTransfer;
    this.progress = progress;
    this.progressTransaction = progressTransaction;
    this.progressView = progressView;
    this.reload = reload;
    this.reloadTransaction = reloadTransaction;
    this.report = report;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleGain = titleGain;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiyuyoLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiyuyoLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_biyuyo_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiyuyoLotteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every search, so a break leaves it naming the failed view. The search
    // order decides which id is reported: with both awards and warning absent, the block stops at
    // awards and warning is never checked.
    missingId: {
      id = R.id.accounts;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to ViewPager on assignment, so a view of another class under this id fails with
      // ClassCastException instead of a break.
      ViewPager accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.awards;
      RecyclerView awards = ViewBindings.findChildViewById(rootView, id);
      if (awards == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.balance_account;
      LinearLayout balanceAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAccount == null) {
        break missingId;
      }

      id = R.id.btn_ticket;
      Button btnTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnTicket == null) {
        break missingId;
      }

      // This step cannot break out of the block because no id is searched; a root of another class
      // fails this cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_lottery;
      RelativeLayout containerLottery = ViewBindings.findChildViewById(rootView, id);
      if (containerLottery == null) {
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

      id = R.id.logotipo_white_container;
      FrameLayout logotipoWhiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (logotipoWhiteContainer == null) {
        break missingId;
      }

      id = R.id.lottery_terms;
      TextView lotteryTerms = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTerms == null) {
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
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_transaction;
      // Uses the same lookup as progress but a different id, so the two fields end up holding two
      // distinct bars.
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

      // This id is written in camelCase, unlike the snake_case ids around it, so the constant must
      // match the layout exactly as spelled.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_gain;
      TextView titleGain = ViewBindings.findChildViewById(rootView, id);
      if (titleGain == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned views. The argument order must follow
      // the constructor signature, not the lookup order.
      return new FragmentBiyuyoLotteryBinding((ConstraintLayout) rootView, accounts, awards, back,
          balanceAccount, btnTicket, container, containerLottery, corderBottomTableBp, infoWarning,
          logotipoWhiteContainer, lotteryTerms, noNetwork, noTransfer, progress,
          progressTransaction, progressView, reload, reloadTransaction, report, swipeRefreshLayout,
          titleGain, warning);
    }
    // Uses the full resource name, e.g. "com.ralvezo.biyuyo:id/title_gain" when title_gain is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout id is reported as a NullPointerException with the resource name, even
    // though no null was dereferenced; callers that catch only this type will see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
