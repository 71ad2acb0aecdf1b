/*
 * Holds typed references to a FrameLayout-rooted layout with one send button. The root is exposed
 * both through getRoot and as container. inflate creates and optionally attaches the tree, then
 * bind checks the button and throws if it is absent.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * A view binding for the {@link R.layout#fragment_paypal_payment} layout file.
 */
public final class FragmentPaypalPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * container is the same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button send;

  private FragmentPaypalPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull Button send) {
    this.rootView = rootView;
    this.container = container;
    this.send = send;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaypalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaypalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, because attaching is done by the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_paypal_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaypalPaymentBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
    // before the send check.
    FrameLayout container = (FrameLayout) rootView;

    int id = R.id.send;
    Button send = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, a plain if does the job of the labeled block used in bindings
    // with several views.
    if (send == null) {
      // The message names the id as package:type/entry, ending in id/send.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentPaypalPaymentBinding((FrameLayout) rootView, container, send);
  }
}
