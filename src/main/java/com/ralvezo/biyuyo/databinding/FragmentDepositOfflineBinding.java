/*
 * Wraps the views of the fragment_deposit_offline layout so callers reach each one through a typed
 * field instead of repeated ID lookups. Both inflate overloads create the layout and pass its root
 * to bind, which resolves every required child by ID and builds the binding only when all of them
 * are found. If any child is missing, bind throws and no binding is returned. The object holds
 * nothing but the view references fixed at construction, and getRoot exposes the FrameLayout the
 * fragment displays.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;

public final class FragmentDepositOfflineBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to FrameLayout, so a layout whose top element is
   * another type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's EditTextCursorWatcher rather than plain EditText, so the view under
   * R.id.amount must be that class or bind fails at the assignment with a ClassCastException.
   */
  @NonNull
  public final EditTextCursorWatcher amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final LinearLayout banksInfo;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final TextView code;

  /**
   * Same object as rootView. bind takes it from the root by cast rather than by ID lookup, so it
   * can never be a different view than getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ScrollView containerDeposit;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView depositInfo;

  @NonNull
  public final FrameLayout deposits;

  @NonNull
  public final ImageView iconOrigin;

  @NonNull
  public final ImageView iconSms;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final EditText number;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final TextView referenceTitle;

  @NonNull
  public final Button reload;

  @NonNull
  public final Button report;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor only stores references, and the fields never change afterwards, although
   * the views themselves stay mutable.
   */
  private FragmentDepositOfflineBinding(@NonNull FrameLayout rootView,
      @NonNull EditTextCursorWatcher amount, @NonNull FrameLayout back,
      @NonNull LinearLayout banksInfo, @NonNull Button btnSend, @NonNull Button btnVerify,
      @NonNull TextView code, @NonNull FrameLayout container, @NonNull ScrollView containerDeposit,
      @NonNull TextView date, @NonNull TextView depositInfo, @NonNull FrameLayout deposits,
      @NonNull ImageView iconOrigin, @NonNull ImageView iconSms, @NonNull ImageView info,
      @NonNull TextView infoWarning, @NonNull LinearLayout noNetwork, @NonNull EditText number,
      @NonNull LinearLayout progressView, @NonNull TextView referenceTitle, @NonNull Button reload,
      @NonNull Button report, @NonNull LinearLayout scroll, @NonNull TextView title,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.banksInfo = banksInfo;
    this.btnSend = btnSend;
    this.btnVerify = btnVerify;
    this.code = code;
    this.container = container;
    this.containerDeposit = containerDeposit;
    this.date = date;
    this.depositInfo = depositInfo;
    this.deposits = deposits;
    this.iconOrigin = iconOrigin;
    this.iconSms = iconSms;
    this.info = info;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.number = number;
    this.progressView = progressView;
    this.referenceTitle = referenceTitle;
    this.reload = reload;
    this.report = report;
    this.scroll = scroll;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that container refers to.
    return rootView;
  }

  @NonNull
  public static FragmentDepositOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and attaching by hand lets the parent supply layout params
    // while the add happens only on request. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_deposit_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositOfflineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported after the block.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return. Control therefore
    // reaches the error path only with id still set to the view that was missing, and lookups
    // after the first miss never run.
    missingId: {
      id = R.id.amount;
      // The result type is inferred from the variable, so a view of another class under this ID
      // fails with ClassCastException here instead of yielding null.
      EditTextCursorWatcher amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banks_info;
      LinearLayout banksInfo = ViewBindings.findChildViewById(rootView, id);
      if (banksInfo == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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

      // Nothing is looked up for container. The root is cast directly, which throws
      // ClassCastException if the top element is not a FrameLayout, but only after the six lookups
      // above have succeeded.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_deposit;
      ScrollView containerDeposit = ViewBindings.findChildViewById(rootView, id);
      if (containerDeposit == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deposit_info;
      TextView depositInfo = ViewBindings.findChildViewById(rootView, id);
      if (depositInfo == null) {
        break missingId;
      }

      id = R.id.deposits;
      FrameLayout deposits = ViewBindings.findChildViewById(rootView, id);
      if (deposits == null) {
        break missingId;
      }

      id = R.id.icon_origin;
      ImageView iconOrigin = ViewBindings.findChildViewById(rootView, id);
      if (iconOrigin == null) {
        break missingId;
      }

      id = R.id.icon_sms;
      ImageView iconSms = ViewBindings.findChildViewById(rootView, id);
      if (iconSms == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reference_title;
      TextView referenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (referenceTitle == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.report;
      Button report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast again for the root field,
      // so root and container are the same object.
      return new FragmentDepositOfflineBinding((FrameLayout) rootView, amount, back, banksInfo,
          btnSend, btnVerify, code, container, containerDeposit, date, depositInfo, deposits,
          iconOrigin, iconSms, info, infoWarning, noNetwork, number, progressView, referenceTitle,
          reload, report, scroll, title, warning);
    }
    // getResourceName turns the numeric ID into its resource name for the message. For example, if
    // only btn_verify were absent, the five lookups before it pass and the message names
    // R.id.btn_verify.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported. Adding that view back may expose the next missing one
    // on the following bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
