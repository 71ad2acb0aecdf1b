/*
 * Wraps the view tree of the main_offline layout in a holder whose public final fields give typed
 * access to ten of its views, so callers avoid repeated lookups. Either inflate method builds the
 * tree and passes it to bind, or a caller passes an existing tree straight to bind. bind resolves
 * every required ID in a fixed order and only then calls the private constructor. A tree missing
 * any of those IDs never yields an instance, because bind throws instead and names the first
 * absent ID.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Instances are immutable once built, and the only way to get one is through bind, either directly
 * or via inflate.
 */
public final class MainOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout balance;

  @NonNull
  public final LinearLayout containerBalance;

  @NonNull
  public final LinearLayout containerRecharge;

  @NonNull
  public final RelativeLayout contentFragments;

  @NonNull
  public final ImageView iconBalance;

  @NonNull
  public final ImageView iconRecharge;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout recharge;

  @NonNull
  public final TextView titleBalance;

  @NonNull
  public final TextView titleRecharge;

  /**
   * Stores the references without checking them, relying on bind having already verified that none
   * is null.
   */
  private MainOfflineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout balance,
      @NonNull LinearLayout containerBalance, @NonNull LinearLayout containerRecharge,
      @NonNull RelativeLayout contentFragments, @NonNull ImageView iconBalance,
      @NonNull ImageView iconRecharge, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout recharge, @NonNull TextView titleBalance,
      @NonNull TextView titleRecharge) {
    this.rootView = rootView;
    this.balance = balance;
    this.containerBalance = containerBalance;
    this.containerRecharge = containerRecharge;
    this.contentFragments = contentFragments;
    this.iconBalance = iconBalance;
    this.iconRecharge = iconRecharge;
    this.linearLayout = linearLayout;
    this.recharge = recharge;
    this.titleBalance = titleBalance;
    this.titleRecharge = titleRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not generated from any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout parameters from it, but always
    // with attach set to false, so that the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.main_offline, parent, false);
    // Attaching is done here by hand. parent must be non-null whenever attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainOfflineBinding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup falls through to the next one. Any null result breaks out of this
    // labelled block to the error path below, which skips construction.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed. For
      // example, if balance and container_balance are found but container_recharge is not, id
      // equals R.id.container_recharge when the message is built.
      id = R.id.balance;
      LinearLayout balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.container_balance;
      LinearLayout containerBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerBalance == null) {
        break missingId;
      }

      id = R.id.container_recharge;
      LinearLayout containerRecharge = ViewBindings.findChildViewById(rootView, id);
      if (containerRecharge == null) {
        break missingId;
      }

      id = R.id.content_fragments;
      RelativeLayout contentFragments = ViewBindings.findChildViewById(rootView, id);
      if (contentFragments == null) {
        break missingId;
      }

      id = R.id.icon_balance;
      ImageView iconBalance = ViewBindings.findChildViewById(rootView, id);
      if (iconBalance == null) {
        break missingId;
      }

      id = R.id.icon_recharge;
      ImageView iconRecharge = ViewBindings.findChildViewById(rootView, id);
      if (iconRecharge == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recharge;
      LinearLayout recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.title_balance;
      TextView titleBalance = ViewBindings.findChildViewById(rootView, id);
      if (titleBalance == null) {
        break missingId;
      }

      id = R.id.title_recharge;
      TextView titleRecharge = ViewBindings.findChildViewById(rootView, id);
      if (titleRecharge == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new MainOfflineBinding((LinearLayout) rootView, balance, containerBalance,
          containerRecharge, contentFragments, iconBalance, iconRecharge, linearLayout, recharge,
          titleBalance, titleRecharge);
    }
    // Turns the numeric ID back into its full resource name, so the exception message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
