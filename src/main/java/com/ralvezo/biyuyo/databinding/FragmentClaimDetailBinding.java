/*
 * Wraps the fragment_claim_detail layout in an object holding its typed child views. Both inflate
 * overloads build the tree and pass its root to bind. bind finds fourteen children by id, takes
 * the root LinearLayout itself as container, and hands all of them to the private constructor. Any
 * absent id ends binding with a NullPointerException naming it, so a returned binding has no null
 * field.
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

public final class FragmentClaimDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView claim;

  @NonNull
  public final Button close;

  /**
   * Filled from the root by a cast rather than a lookup, so it is a LinearLayout only if the
   * layout's root is one.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView result;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and its positional arguments must stay in the order bind passes them,
   * since several share the TextView type.
   */
  private FragmentClaimDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull FrameLayout back, @NonNull TextView claim, @NonNull Button close,
      @NonNull LinearLayout container, @NonNull TextView date, @NonNull FrameLayout header,
      @NonNull ImageView imgStatus, @NonNull TextView number, @NonNull TextView reason,
      @NonNull TextView result, @NonNull LinearLayout resultContainer, @NonNull TextView service,
      @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.claim = claim;
    this.close = close;
    this.container = container;
    this.date = date;
    this.header = header;
    this.imgStatus = imgStatus;
    this.number = number;
    this.reason = reason;
    this.result = result;
    this.resultContainer = resultContainer;
    this.service = service;
    this.status = status;
    this.title = title;
  }

  /**
   * Narrows the return type to LinearLayout, matching the layout's root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no parent layout params and stays unattached.
   */
  @NonNull
  public static FragmentClaimDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent for the addView call. The inflater gets parent
   * only to derive layout params, and attaching is done by hand so the layout's own root is what
   * gets bound.
   */
  @NonNull
  public static FragmentClaimDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_claim_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field-name order and stop at the first absent view; the root must be a
   * LinearLayout for the casts to succeed.
   */
  @NonNull
  public static FragmentClaimDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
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

      id = R.id.claim;
      TextView claim = ViewBindings.findChildViewById(rootView, id);
      if (claim == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // No id is set here, so a later failure still reports that later view; for example, a
      // missing header leaves id at R.id.header.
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

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.result_container;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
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

      // The root is cast again for rootView, giving getRoot and container the same instance.
      return new FragmentClaimDetailBinding((LinearLayout) rootView, amount, back, claim, close,
          container, date, header, imgStatus, number, reason, result, resultContainer, service,
          status, title);
    }
    // getResourceName yields a package:type/entry name, such as com.ralvezo.biyuyo:id/img_status
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
