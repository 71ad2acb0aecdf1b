/*
 * Wraps the inflated home-offline layout in an object holding typed references to its root and
 * eight named children, so callers use fields instead of repeated id lookups. An instance comes
 * from inflate, which inflates the layout and hands the root to bind, or from bind directly on a
 * root inflated elsewhere. bind resolves each required child in a fixed order and builds the
 * object only when all are found; otherwise the first absent id ends the search with an exception
 * naming that resource.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentHomeOfflineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final CardView btnBalance;

  /**
   * Same object as the root, not a searched child, so it can never be the id reported as missing.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerRegister;

  @NonNull
  public final CardView deposit;

  @NonNull
  public final FrameLayout logout;

  @NonNull
  public final TextView notificationsNumber;

  @NonNull
  public final ImageView smsIdentifier;

  @NonNull
  public final TextView tittle;

  private FragmentHomeOfflineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull CardView btnBalance, @NonNull FrameLayout container,
      @NonNull FrameLayout containerRegister, @NonNull CardView deposit,
      @NonNull FrameLayout logout, @NonNull TextView notificationsNumber,
      @NonNull ImageView smsIdentifier, @NonNull TextView tittle) {
    this.rootView = rootView;
    this.back = back;
    this.btnBalance = btnBalance;
    this.container = container;
    this.containerRegister = containerRegister;
    this.deposit = deposit;
    this.logout = logout;
    this.notificationsNumber = notificationsNumber;
    this.smsIdentifier = smsIdentifier;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // leaving attachment to the step below; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeOfflineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // Each step sets id before searching, so a break leaves id holding the lookup that failed; for
    // example, if btn_balance is absent, deposit and every later id are never searched.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_balance;
      CardView btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      // The root is the container itself, so it is cast rather than searched for among its
      // descendants; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_register;
      FrameLayout containerRegister = ViewBindings.findChildViewById(rootView, id);
      if (containerRegister == null) {
        break missingId;
      }

      id = R.id.deposit;
      CardView deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.logout;
      FrameLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.notifications_number;
      TextView notificationsNumber = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNumber == null) {
        break missingId;
      }

      id = R.id.sms_identifier;
      ImageView smsIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (smsIdentifier == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      return new FragmentHomeOfflineBinding((FrameLayout) rootView, back, btnBalance, container,
          containerRegister, deposit, logout, notificationsNumber, smsIdentifier, tittle);
    }
    // getResourceName turns the numeric id back into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
