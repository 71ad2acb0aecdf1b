/*
 * Binds the fragment_forgot layout, whose FrameLayout root is also kept as the container field.
 * bind resolves each of the 14 other required views by ID in a fixed order. It either returns a
 * fully populated instance or throws with the first missing ID's name. The inflate overloads
 * inflate the layout, optionally add it to a parent, and delegate to bind. The fields are only
 * references: nothing here sets listeners, text or input types on the views.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentForgotBinding implements ViewBinding {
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
   * Set by bind to the root view itself, not looked up, so it and getRoot's result are the same
   * object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerCode;

  @NonNull
  public final FrameLayout containerLogin;

  @NonNull
  public final LinearLayout containerPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView info;

  /**
   * Nothing in this class compares newPassword with rePassword or controls how they show their
   * text; code that uses the binding must do that.
   */
  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText rePassword;

  @NonNull
  public final EditText userRecovery;

  @NonNull
  public final ImageView viewPass;

  @NonNull
  public final ImageView viewRePass;

  /**
   * Only assigns the references, trusting bind to have found every one of them first.
   */
  private FragmentForgotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull ImageView biyuyo, @NonNull Button btnSend, @NonNull EditText code,
      @NonNull FrameLayout container, @NonNull FrameLayout containerCode,
      @NonNull FrameLayout containerLogin, @NonNull LinearLayout containerPassword,
      @NonNull EditText email, @NonNull ImageView info, @NonNull EditText newPassword,
      @NonNull EditText rePassword, @NonNull EditText userRecovery, @NonNull ImageView viewPass,
      @NonNull ImageView viewRePass) {
    this.rootView = rootView;
    this.back = back;
    this.biyuyo = biyuyo;
    this.btnSend = btnSend;
    this.code = code;
    this.container = container;
    this.containerCode = containerCode;
    this.containerLogin = containerLogin;
    this.containerPassword = containerPassword;
    this.email = email;
    this.info = info;
    this.newPassword = newPassword;
    this.rePassword = rePassword;
    this.userRecovery = userRecovery;
    this.viewPass = viewPass;
    this.viewRePass = viewRePass;
  }

  /**
   * Always returns the same root FrameLayout that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams until the view
   * is added somewhere.
   */
  @NonNull
  public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets fitting LayoutParams; with attachToRoot false the
    // inflater returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_forgot, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the IDs one after another and stops at the first that is absent, so the exception
   * names only that one even if several are missing.
   */
  @NonNull
  public static FragmentForgotBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: break skips to the error code below, while success returns from inside.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.biyuyo;
      // The ImageView cast happens at this assignment, so a view of another class under this ID
      // throws ClassCastException rather than the missing-ID error.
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

      // Throws ClassCastException if the layout's root is not a FrameLayout; no lookup is needed
      // because the root is the argument itself.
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

      id = R.id.container_password;
      LinearLayout containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.re_password;
      EditText rePassword = ViewBindings.findChildViewById(rootView, id);
      if (rePassword == null) {
        break missingId;
      }

      id = R.id.user_recovery;
      EditText userRecovery = ViewBindings.findChildViewById(rootView, id);
      if (userRecovery == null) {
        break missingId;
      }

      id = R.id.view_pass;
      ImageView viewPass = ViewBindings.findChildViewById(rootView, id);
      if (viewPass == null) {
        break missingId;
      }

      id = R.id.view_re_pass;
      ImageView viewRePass = ViewBindings.findChildViewById(rootView, id);
      if (viewRePass == null) {
        break missingId;
      }

      // Reached only after all 14 lookups succeeded; the root is cast again for the private
      // rootView field.
      return new FragmentForgotBinding((FrameLayout) rootView, back, biyuyo, btnSend, code, container,
          containerCode, containerLogin, containerPassword, email, info, newPassword, rePassword,
          userRecovery, viewPass, viewRePass);
    }
    // Turns the numeric ID of the failed lookup into its resource name, such as one ending in
    // id/code if the code field were absent, and throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
