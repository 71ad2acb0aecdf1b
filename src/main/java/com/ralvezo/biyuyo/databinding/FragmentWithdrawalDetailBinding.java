/*
 * Binds the views of the withdrawal detail layout, whose root is a LinearLayout, to typed final
 * fields for a fragment to fill in. Both inflate methods end in bind, which checks each required
 * view in a fixed order. It constructs the object only when every one is present, so no public
 * field is null; otherwise it throws an exception naming the first missing ID. The root is held
 * twice, as the private field returned by getRoot and as the public container field.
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

public final class FragmentWithdrawalDetailBinding implements ViewBinding {
  /**
   * Assigned from the same view as container, so getRoot and container return one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView amount;

  /**
   * In this layout back, header and share are FrameLayouts; if the layout gives any of those IDs a
   * different view class, bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView bank;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView concept;

  @NonNull
  public final LinearLayout container;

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
  public final Button myWithdrawals;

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

  @NonNull
  public final TextView type;

  /**
   * Private; only bind calls it, and only after every looked-up view has been found non-null.
   */
  private FragmentWithdrawalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView account, @NonNull TextView amount, @NonNull FrameLayout back,
      @NonNull TextView bank, @NonNull Button close, @NonNull TextView concept,
      @NonNull LinearLayout container, @NonNull TextView date, @NonNull FrameLayout header,
      @NonNull TextView holder, @NonNull ImageView imgStatus, @NonNull TextView info,
      @NonNull Button myWithdrawals, @NonNull TextView number, @NonNull TextView reference,
      @NonNull FrameLayout share, @NonNull TextView status, @NonNull TextView title,
      @NonNull TextView total, @NonNull TextView type) {
    this.rootView = rootView;
    this.account = account;
    this.amount = amount;
    this.back = back;
    this.bank = bank;
    this.close = close;
    this.concept = concept;
    this.container = container;
    this.date = date;
    this.header = header;
    this.holder = holder;
    this.imgStatus = imgStatus;
    this.info = info;
    this.myWithdrawals = myWithdrawals;
    this.number = number;
    this.reference = reference;
    this.share = share;
    this.status = status;
    this.title = title;
    this.total = total;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root keeps no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's root rather than the parent, since bind
    // needs that root; when a parent is given, it only provides layout params.
    View root = inflater.inflate(R.layout.fragment_withdrawal_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID kept for the error below.
    int id;
    // The first null result ends all lookups. For example, if account through concept are found
    // but date is not, id is left at R.id.date and header onward are never searched.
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

      id = R.id.concept;
      TextView concept = ViewBindings.findChildViewById(rootView, id);
      if (concept == null) {
        break missingId;
      }

      // Taken by casting rootView, because the lookup only looks beneath rootView and cannot
      // return the root itself. A root that is not a LinearLayout throws ClassCastException at
      // this point.
      LinearLayout container = (LinearLayout) rootView;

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

      id = R.id.my_withdrawals;
      Button myWithdrawals = ViewBindings.findChildViewById(rootView, id);
      if (myWithdrawals == null) {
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

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root field and container receive the same object.
      return new FragmentWithdrawalDetailBinding((LinearLayout) rootView, account, amount, back,
          bank, close, concept, container, date, header, holder, imgStatus, info, myWithdrawals,
          number, reference, share, status, title, total, type);
    }
    // id names the failed lookup; getResourceName expands it to a package:id/entry string so the
    // error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so this exception surfaces from bind and from both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
