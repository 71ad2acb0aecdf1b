/*
 * Binds the fragment_refer layout's views to typed fields. The inflate overloads build the tree
 * and call bind, which finds back, btn_send, central_text, container_login and refer by ID, takes
 * container from the root itself, and builds the instance through the private constructor; the
 * first absent view ends binding with an exception.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentReferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView centralText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerLogin;

  @NonNull
  public final TextView refer;

  private FragmentReferBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull Button btnSend, @NonNull TextView centralText, @NonNull FrameLayout container,
      @NonNull FrameLayout containerLogin, @NonNull TextView refer) {
    this.rootView = rootView;
    this.back = back;
    this.btnSend = btnSend;
    this.centralText = centralText;
    this.container = container;
    this.containerLogin = containerLogin;
    this.refer = refer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so only layout parameters come from parent; a true
    // attachToParent then adds the root manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps id at the first missing view's ID, e.g. R.id.central_text
    // if back and btn_send exist but central_text does not, with container_login and refer left
    // unsearched.
    missingId: {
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

      id = R.id.central_text;
      TextView centralText = ViewBindings.findChildViewById(rootView, id);
      if (centralText == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, as container is the root view itself; a root of
      // another type throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_login;
      FrameLayout containerLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerLogin == null) {
        break missingId;
      }

      id = R.id.refer;
      TextView refer = ViewBindings.findChildViewById(rootView, id);
      if (refer == null) {
        break missingId;
      }

      return new FragmentReferBinding((FrameLayout) rootView, back, btnSend, centralText, container,
          containerLogin, refer);
    }
    // Resolves the failing numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
