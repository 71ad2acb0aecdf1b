/*
 * Holds typed references to the views of the fragment_webpay layout, whose root is a FrameLayout.
 * An instance comes from inflate, which builds the tree and passes its root on, or from bind on a
 * tree that already exists. bind checks each required id and either returns a binding with every
 * field set or throws, naming the first view it could not find.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;

public final class FragmentWebpayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as EditTextCursorWatcher, so the amount view in this layout must be that class, or bind
   * fails on the cast.
   */
  @NonNull
  public final EditTextCursorWatcher amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView code;

  /**
   * Set by bind from the root itself rather than by an id lookup, so it is the same FrameLayout as
   * rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerWebpay;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final ImageView warning;

  @NonNull
  public final WebView webpay;

  /**
   * Private, so bind is the only caller, and it passes only views that have passed its null
   * checks.
   */
  private FragmentWebpayBinding(@NonNull FrameLayout rootView, @NonNull EditTextCursorWatcher amount,
      @NonNull FrameLayout back, @NonNull Button btnSend, @NonNull TextView code,
      @NonNull FrameLayout container, @NonNull LinearLayout containerWebpay,
      @NonNull TextView infoWarning, @NonNull LinearLayout noNetwork,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull ImageView warning,
      @NonNull WebView webpay) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.btnSend = btnSend;
    this.code = code;
    this.container = container;
    this.containerWebpay = containerWebpay;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.reload = reload;
    this.warning = warning;
    this.webpay = webpay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentWebpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters, and attaching is left to addView so that
   * bind receives the layout root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentWebpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in declaration order, setting id before each lookup so that at a break id is
   * the view not found. For example, if no_network were absent, amount through info_warning would
   * resolve, id would hold R.id.no_network, the exception would name it, and progress_view onward
   * would go unchecked.
   */
  @NonNull
  public static FragmentWebpayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amount;
      EditTextCursorWatcher amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // The root is taken as container by a cast instead of a lookup. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_webpay;
      LinearLayout containerWebpay = ViewBindings.findChildViewById(rootView, id);
      if (containerWebpay == null) {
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

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.webpay;
      WebView webpay = ViewBindings.findChildViewById(rootView, id);
      if (webpay == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. rootView and container end up as the same
      // object.
      return new FragmentWebpayBinding((FrameLayout) rootView, amount, back, btnSend, code,
          container, containerWebpay, infoWarning, noNetwork, progressView, reload, warning,
          webpay);
    }
    // Reached only through a break. The numeric id is converted to its resource name so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
