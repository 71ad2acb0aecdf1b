/*
 * Gives typed access to the views of the fragment_recover_user layout. Both inflate overloads
 * build the view tree from that layout and pass it to bind, which looks up each required child by
 * ID and hands them to the private constructor; bind can also be called directly on a tree
 * inflated elsewhere. A missing child makes bind throw NullPointerException, so any instance it
 * returns has every field set.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentRecoverUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final ImageView biyuyo;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText code;

  /**
   * Same object as the root returned by getRoot, since bind takes it from the root view instead of
   * searching for it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerCode;

  @NonNull
  public final FrameLayout containerLogin;

  @NonNull
  public final EditText email;

  private FragmentRecoverUserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull ImageView biyuyo, @NonNull Button btnSend, @NonNull EditText code,
      @NonNull FrameLayout container, @NonNull FrameLayout containerCode,
      @NonNull FrameLayout containerLogin, @NonNull EditText email) {
    this.rootView = rootView;
    this.back = back;
    this.biyuyo = biyuyo;
    this.btnSend = btnSend;
    this.code = code;
    this.container = container;
    this.containerCode = containerCode;
    this.containerLogin = containerLogin;
    this.email = email;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means parent only supplies layout parameters; attaching happens below, and it
    // needs a non-null parent because addView is called on parent directly.
    View root = inflater.inflate(R.layout.fragment_recover_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id naming the first missing view and skips the rest: if btn_send is absent, back and biyuyo
    // are found, id holds R.id.btn_send, and code is never searched.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.biyuyo;
      ImageView biyuyo = ViewBindings.findChildViewById(rootView, id);
      if (biyuyo == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // No lookup is done for container, because it is the root view itself; a root that is not a
      // FrameLayout raises ClassCastException here once the first four lookups succeed.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_code;
      FrameLayout containerCode = ViewBindings.findChildViewById(rootView, id);
      if (containerCode == null) {
        break missingId;
      }

      id = R.id.container_login;
      FrameLayout containerLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerLogin == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      return new FragmentRecoverUserBinding((FrameLayout) rootView, back, biyuyo, btnSend, code,
          container, containerCode, containerLogin, email);
    }
    // Yields a name such as "com.ralvezo.biyuyo:id/email" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
