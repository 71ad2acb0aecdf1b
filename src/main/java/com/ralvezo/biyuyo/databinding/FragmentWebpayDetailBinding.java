/*
 * Maps the views of the fragment_webpay_detail layout, whose root is a LinearLayout, onto typed
 * final fields. inflate builds the tree from the layout and hands its root to bind, and bind also
 * accepts a tree inflated elsewhere. bind checks the required ids one after another and returns a
 * binding only when all are found. Otherwise it throws with the name of the first missing id, so a
 * returned binding never has a null field.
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

/**
 * ViewBinding requires only getRoot. Everything else here is static factories and public final
 * view fields.
 */
public final class FragmentWebpayDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  /**
   * In this layout amount is a plain TextView, unlike the EditTextCursorWatcher used for amount in
   * the webpay binding, so bind casts it to TextView.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bank;

  @NonNull
  public final TextView buyOrder;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView codeAuthorization;

  /**
   * Filled by bind with the root view itself, so it is always the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerDenied;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final LinearLayout containerSharesNumber;

  @NonNull
  public final LinearLayout containerSuccess;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView holder;

  @NonNull
  public final Button myDeposits;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView reference;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final TextView sharesNumber;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view. The
   * constructor just stores them.
   */
  private FragmentWebpayDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull TextView amount, @NonNull TextView bank, @NonNull TextView buyOrder,
      @NonNull TextView cardNumber, @NonNull Button close, @NonNull TextView codeAuthorization,
      @NonNull LinearLayout container, @NonNull LinearLayout containerDenied,
      @NonNull LinearLayout containerError, @NonNull LinearLayout containerSharesNumber,
      @NonNull LinearLayout containerSuccess, @NonNull TextView date, @NonNull FrameLayout header,
      @NonNull TextView holder, @NonNull Button myDeposits, @NonNull TextView number,
      @NonNull TextView paymentType, @NonNull TextView reference, @NonNull FrameLayout share,
      @NonNull TextView sharesNumber, @NonNull TextView textError, @NonNull TextView title,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.account = account;
    this.amount = amount;
    this.bank = bank;
    this.buyOrder = buyOrder;
    this.cardNumber = cardNumber;
    this.close = close;
    this.codeAuthorization = codeAuthorization;
    this.container = container;
    this.containerDenied = containerDenied;
    this.containerError = containerError;
    this.containerSharesNumber = containerSharesNumber;
    this.containerSuccess = containerSuccess;
    this.date = date;
    this.header = header;
    this.holder = holder;
    this.myDeposits = myDeposits;
    this.number = number;
    this.paymentType = paymentType;
    this.reference = reference;
    this.share = share;
    this.sharesNumber = sharesNumber;
    this.textError = textError;
    this.title = title;
    this.total = total;
  }

  /**
   * Returns the LinearLayout given to bind, the same object as container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static FragmentWebpayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout parameters, while attaching is a separate
   * addView. This way bind always gets the layout's root rather than the parent. attachToParent
   * true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentWebpayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webpay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required id makes this call throw instead of returning.
    return bind(root);
  }

  /**
   * Walks the ids in field order, storing each in id before its lookup. For example, if text_error
   * were absent, lookups from account through shares_number would succeed, id would be
   * R.id.text_error at the break, and the message would end with its resource name. title and
   * total would then never be checked, so only the first gap is reported.
   */
  @NonNull
  public static FragmentWebpayDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and leads only to the exception below.
    // Completing every check returns from inside it.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.amount;
      // A view under this id that is not a TextView makes the assignment throw ClassCastException
      // rather than reach the missing-view path.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.buy_order;
      TextView buyOrder = ViewBindings.findChildViewById(rootView, id);
      if (buyOrder == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code_authorization;
      TextView codeAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (codeAuthorization == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.container_denied;
      LinearLayout containerDenied = ViewBindings.findChildViewById(rootView, id);
      if (containerDenied == null) {
        break missingId;
      }

      id = R.id.container_error;
      LinearLayout containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      id = R.id.container_shares_number;
      LinearLayout containerSharesNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerSharesNumber == null) {
        break missingId;
      }

      id = R.id.container_success;
      LinearLayout containerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (containerSuccess == null) {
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

      id = R.id.payment_type;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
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

      id = R.id.shares_number;
      TextView sharesNumber = ViewBindings.findChildViewById(rootView, id);
      if (sharesNumber == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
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

      // Reached only after all lookups have succeeded. rootView is cast again and is the same
      // object as container.
      return new FragmentWebpayDetailBinding((LinearLayout) rootView, account, amount, bank,
          buyOrder, cardNumber, close, codeAuthorization, container, containerDenied,
          containerError, containerSharesNumber, containerSuccess, date, header, holder,
          myDeposits, number, paymentType, reference, share, sharesNumber, textError, title, total);
    }
    // Executes only after a break. getResourceName turns the numeric id into a package-qualified
    // name so the message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
