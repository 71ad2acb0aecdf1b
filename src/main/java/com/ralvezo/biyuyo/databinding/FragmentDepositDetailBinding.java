/*
 * Inflates the fragment_deposit_detail layout and binds its views to typed final fields under a
 * LinearLayout root. Inflation runs through bind, which checks 21 ids one after another under the
 * root. It builds the binding only when all of them are found, and otherwise throws a
 * NullPointerException naming the first missing id. The root is kept twice, as rootView and as
 * container, so it must really be a LinearLayout.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentDepositDetailBinding implements ViewBinding {
  /**
   * Shared with container, since bind passes the same cast root for both, and exposed through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView bank;

  @NonNull
  public final Button close;

  /**
   * The root view itself rather than a descendant found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerAccount;

  @NonNull
  public final LinearLayout containerBank;

  @NonNull
  public final LinearLayout containerHolder;

  @NonNull
  public final LinearLayout containerReference;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView holder;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button myDeposits;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView reference;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Reachable only from bind, after all lookups succeeded, so no field is ever null; the body just
   * stores references.
   */
  private FragmentDepositDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull TextView amount, @NonNull FrameLayout back, @NonNull TextView bank,
      @NonNull Button close, @NonNull LinearLayout container,
      @NonNull LinearLayout containerAccount, @NonNull LinearLayout containerBank,
      @NonNull LinearLayout containerHolder, @NonNull LinearLayout containerReference,
      @NonNull TextView date, @NonNull FrameLayout header, @NonNull TextView holder,
      @NonNull ImageView imgStatus, @NonNull TextView info, @NonNull Button myDeposits,
      @NonNull TextView number, @NonNull TextView reference, @NonNull FrameLayout share,
      @NonNull TextView status, @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.account = account;
    this.amount = amount;
    this.back = back;
    this.bank = bank;
    this.close = close;
    this.container = container;
    this.containerAccount = containerAccount;
    this.containerBank = containerBank;
    this.containerHolder = containerHolder;
    this.containerReference = containerReference;
    this.date = date;
    this.header = header;
    this.holder = holder;
    this.imgStatus = imgStatus;
    this.info = info;
    this.myDeposits = myDeposits;
    this.number = number;
    this.reference = reference;
    this.share = share;
    this.status = status;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; adding it to a view
    // hierarchy is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects; the
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_deposit_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this throws a
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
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

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Taken from the root by cast because the child lookup never inspects the root itself; a
      // non-LinearLayout root fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.container_account;
      LinearLayout containerAccount = ViewBindings.findChildViewById(rootView, id);
      if (containerAccount == null) {
        break missingId;
      }

      id = R.id.container_bank;
      LinearLayout containerBank = ViewBindings.findChildViewById(rootView, id);
      if (containerBank == null) {
        break missingId;
      }

      id = R.id.container_holder;
      LinearLayout containerHolder = ViewBindings.findChildViewById(rootView, id);
      if (containerHolder == null) {
        break missingId;
      }

      id = R.id.container_reference;
      LinearLayout containerReference = ViewBindings.findChildViewById(rootView, id);
      if (containerReference == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.holder;
      TextView holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.my_deposits;
      Button myDeposits = ViewBindings.findChildViewById(rootView, id);
      if (myDeposits == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.share;
      FrameLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reached only after every lookup found its view, with the root passed both as rootView and
      // as container.
      return new FragmentDepositDetailBinding((LinearLayout) rootView, account, amount, back, bank,
          close, container, containerAccount, containerBank, containerHolder, containerReference,
          date, header, holder, imgStatus, info, myDeposits, number, reference, share, status,
          title, total);
    }
    // Example: with share missing but the 17 views before it present, the 18th lookup breaks out
    // holding R.id.share. The message then names that id's resource name, and status, title and
    // total go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
