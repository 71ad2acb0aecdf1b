/*
 * Holds typed references to the views of a layout whose root is a FrameLayout that contains a
 * WebView, plus back, reload, warning, progress and no-network views. inflate creates the tree,
 * optionally attaches it, and then bind looks up each child. bind either returns a full binding or
 * throws and names the first id it could not find. The container field is the root itself.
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

/**
 * A view binding for the {@link R.layout#fragment_paypal} layout file.
 */
public final class FragmentPaypalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout noNetwork;

  /**
   * The WebView is exposed directly, so callers configure and load it through this field.
   */
  @NonNull
  public final WebView paypal;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final ImageView warning;

  private FragmentPaypalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout container, @NonNull TextView infoWarning,
      @NonNull LinearLayout noNetwork, @NonNull WebView paypal,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.paypal = paypal;
    this.progressView = progressView;
    this.reload = reload;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaypalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaypalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attaching is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_paypal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaypalBinding bind(@NonNull View rootView) {
    // id tracks the id of the current lookup, so the throw at the end can name the view that was
    // missing.
    int id;
    // Any failed lookup breaks to the throw after this block. Only the first missing id in the
    // order below is reported.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root is reused as container through a cast, which needs no lookup. A root that is not
      // a FrameLayout throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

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

      id = R.id.paypal;
      WebView paypal = ViewBindings.findChildViewById(rootView, id);
      if (paypal == null) {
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

      // Reached only when all six looked-up views were found. The root is passed twice, once as
      // rootView and once as container.
      return new FragmentPaypalBinding((FrameLayout) rootView, back, container, infoWarning,
          noNetwork, paypal, progressView, reload, warning);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
