/*
 * Binds the deposit_method_list layout, a ConstraintLayout root with ten bound views, among them a
 * ListView of deposit methods, a verify Button and an ImageView. inflate creates the tree
 * detached, optionally attaches it, and passes it to bind. bind resolves nine children by ID and
 * throws NullPointerException with the resource name of the first one absent. The root is exposed
 * twice, as rootView and as container.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DepositMethodListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button btnVerify;

  /**
   * Same view as the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView depositInfo;

  @NonNull
  public final ListView depositMethods;

  @NonNull
  public final TextView depositSubtitle;

  @NonNull
  public final FrameLayout deposits;

  @NonNull
  public final ImageView smsIdentifier;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleDeposit;

  /**
   * Private, so only bind constructs an instance, and only after all lookups succeed.
   */
  private DepositMethodListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout back,
      @NonNull Button btnVerify, @NonNull ConstraintLayout container,
      @NonNull TextView depositInfo, @NonNull ListView depositMethods,
      @NonNull TextView depositSubtitle, @NonNull FrameLayout deposits,
      @NonNull ImageView smsIdentifier, @NonNull TextView title,
      @NonNull LinearLayout titleDeposit) {
    this.rootView = rootView;
    this.back = back;
    this.btnVerify = btnVerify;
    this.container = container;
    this.depositInfo = depositInfo;
    this.depositMethods = depositMethods;
    this.depositSubtitle = depositSubtitle;
    this.deposits = deposits;
    this.smsIdentifier = smsIdentifier;
    this.title = title;
    this.titleDeposit = titleDeposit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositMethodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositMethodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at this point; attaching happens on the next lines
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.deposit_method_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositMethodListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records id before searching, so a break leaves the absent view's ID for the
    // message after the block. The order follows the fields, so back is reported first when
    // several views are absent.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.deposit_info;
      TextView depositInfo = ViewBindings.findChildViewById(rootView, id);
      if (depositInfo == null) {
        break missingId;
      }

      id = R.id.deposit_methods;
      // The ListView is only located here; this class sets no adapter or items on it.
      ListView depositMethods = ViewBindings.findChildViewById(rootView, id);
      if (depositMethods == null) {
        break missingId;
      }

      id = R.id.deposit_subtitle;
      TextView depositSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (depositSubtitle == null) {
        break missingId;
      }

      id = R.id.deposits;
      FrameLayout deposits = ViewBindings.findChildViewById(rootView, id);
      if (deposits == null) {
        break missingId;
      }

      id = R.id.sms_identifier;
      ImageView smsIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (smsIdentifier == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_deposit;
      LinearLayout titleDeposit = ViewBindings.findChildViewById(rootView, id);
      if (titleDeposit == null) {
        break missingId;
      }

      return new DepositMethodListBinding((ConstraintLayout) rootView, back, btnVerify, container,
          depositInfo, depositMethods, depositSubtitle, deposits, smsIdentifier, title,
          titleDeposit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
