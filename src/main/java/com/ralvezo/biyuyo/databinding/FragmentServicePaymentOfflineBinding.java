/*
 * Binds the views of the fragment_service_payment_offline layout, whose root is a
 * ConstraintLayout, to final public fields. Both inflate overloads funnel into bind, which finds
 * each listed child by id and passes them all to the private constructor. The fields cover phone
 * entry, amount entry and selection, service choice, and buttons such as send and btnVerify. The
 * instance holds only these references. A layout that lacks any listed id, or whose root is not a
 * ConstraintLayout, makes binding throw rather than return a partly filled object.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;

public final class FragmentServicePaymentOfflineBinding implements ViewBinding {
  /**
   * The inflated root; the container field points to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's EditTextCursorWatcher, not a plain EditText, so the view under R.id.amount
   * in the layout must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final EditTextCursorWatcher amount;

  @NonNull
  public final RelativeLayout amountEdit;

  @NonNull
  public final TextView amountSelect;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final RelativeLayout bgAmountList;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView contact;

  /**
   * Taken from the root by a cast inside bind, not found as a child, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout containerPhone;

  /**
   * containerTransfer is the ScrollView here; the field named scroll below is a RelativeLayout, so
   * go by type, not name, when looking for the scrolling view.
   */
  @NonNull
  public final ScrollView containerTransfer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loadAmount;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final EditText phone;

  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final ImageView reloadAmount;

  @NonNull
  public final RelativeLayout scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView service;

  @NonNull
  public final RelativeLayout serviceTitle;

  /**
   * An ImageButton under R.id.services, while the list layout binds the same id name to a
   * RecyclerView; code that is shared between the two bindings cannot treat the fields alike.
   */
  @NonNull
  public final ImageButton services;

  @NonNull
  public final RelativeLayout servicesContainer;

  /**
   * Private; bind is the only caller, and every argument it passes was found non-null first.
   */
  private FragmentServicePaymentOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextCursorWatcher amount, @NonNull RelativeLayout amountEdit,
      @NonNull TextView amountSelect, @NonNull RelativeLayout back,
      @NonNull RelativeLayout bgAmountList, @NonNull Button btnVerify, @NonNull TextView code,
      @NonNull ImageView contact, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout containerPhone, @NonNull ScrollView containerTransfer,
      @NonNull ImageView icon, @NonNull ProgressBar loadAmount, @NonNull TextView numberTitle,
      @NonNull EditText phone, @NonNull RelativeLayout priceContainer,
      @NonNull TextView priceTitle, @NonNull ImageView reloadAmount, @NonNull RelativeLayout scroll,
      @NonNull Button send, @NonNull TextView service, @NonNull RelativeLayout serviceTitle,
      @NonNull ImageButton services, @NonNull RelativeLayout servicesContainer) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountEdit = amountEdit;
    this.amountSelect = amountSelect;
    this.back = back;
    this.bgAmountList = bgAmountList;
    this.btnVerify = btnVerify;
    this.code = code;
    this.contact = contact;
    this.container = container;
    this.containerPhone = containerPhone;
    this.containerTransfer = containerTransfer;
    this.icon = icon;
    this.loadAmount = loadAmount;
    this.numberTitle = numberTitle;
    this.phone = phone;
    this.priceContainer = priceContainer;
    this.priceTitle = priceTitle;
    this.reloadAmount = reloadAmount;
    this.scroll = scroll;
    this.send = send;
    this.service = service;
    this.serviceTitle = serviceTitle;
    this.services = services;
    this.servicesContainer = servicesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, the usual choice when the caller places the
   * root itself.
   */
  @NonNull
  public static FragmentServicePaymentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicePaymentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns this layout's root, which bind needs, instead of
    // parent; parent, when given, is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_service_payment_offline, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated hierarchy containing these ids, for example a view restored by a
   * fragment; children are searched below rootView only.
   */
  @NonNull
  public static FragmentServicePaymentOfflineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.amount;
      // The result is cast to EditTextCursorWatcher on assignment, so a different widget class
      // under this id throws ClassCastException instead of reaching the null check.
      EditTextCursorWatcher amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_edit;
      RelativeLayout amountEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.amount_select;
      TextView amountSelect = ViewBindings.findChildViewById(rootView, id);
      if (amountSelect == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg_amount_list;
      RelativeLayout bgAmountList = ViewBindings.findChildViewById(rootView, id);
      if (bgAmountList == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.contact;
      ImageView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // Runs only after the first eight lookups pass: with a non-ConstraintLayout root, a missing
      // amount or contact is still reported by id, while a complete set fails here with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_phone;
      RelativeLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.container_transfer;
      ScrollView containerTransfer = ViewBindings.findChildViewById(rootView, id);
      if (containerTransfer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.load_amount;
      ProgressBar loadAmount = ViewBindings.findChildViewById(rootView, id);
      if (loadAmount == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.price_container;
      RelativeLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.reload_amount;
      ImageView reloadAmount = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmount == null) {
        break missingId;
      }

      id = R.id.scroll;
      RelativeLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_title;
      RelativeLayout serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.services;
      ImageButton services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.services_container;
      RelativeLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      // Reached only after all twenty-three child lookups succeed and the root cast above has
      // passed; the second cast yields the root field.
      return new FragmentServicePaymentOfflineBinding((ConstraintLayout) rootView, amount,
          amountEdit, amountSelect, back, bgAmountList, btnVerify, code, contact, container,
          containerPhone, containerTransfer, icon, loadAmount, numberTitle, phone, priceContainer,
          priceTitle, reloadAmount, scroll, send, service, serviceTitle, services,
          servicesContainer);
    }
    // id holds the last id attempted, which is the missing one, and getResourceName expands it to
    // a package:id/entry name, such as one ending in id/send when the send button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time, so a fragment using this binding never sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
