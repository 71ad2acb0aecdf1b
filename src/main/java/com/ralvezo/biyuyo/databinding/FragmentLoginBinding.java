/*
 * Wraps the inflated login layout in an object holding typed references to its root and thirty-one
 * public view fields, one of which is the root again. Callers obtain it through inflate, which
 * inflates the layout and passes the root to bind, or through bind on a root they inflated
 * themselves. bind looks up thirty children by id in a fixed order, stops at the first one absent
 * and throws with that id's resource name, and otherwise hands every reference to the private
 * constructor. Because that constructor is reached only from bind, a returned binding has every
 * field filled.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final ImageView biyuyo;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final Button btnInstagram;

  @NonNull
  public final TextView btnRecoveryPass;

  @NonNull
  public final TextView btnRecoveryUser;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnSesion;

  @NonNull
  public final ImageView btnSesionBiometric;

  @NonNull
  public final Button btnTiktok;

  @NonNull
  public final Button btnTwitter;

  @NonNull
  public final Button btnYoutube;

  /**
   * Holds the root view itself rather than a looked-up child, so it cannot trigger the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerEmail;

  @NonNull
  public final FrameLayout containerExtendedSession;

  @NonNull
  public final FrameLayout containerForgotUser;

  @NonNull
  public final FrameLayout containerImage;

  @NonNull
  public final FrameLayout containerLogin;

  @NonNull
  public final FrameLayout containerRememberUser;

  @NonNull
  public final LinearLayout containerUser;

  @NonNull
  public final CheckBox extendSession;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final FrameLayout help;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final CheckBox rememberUser;

  @NonNull
  public final RecyclerView socialNetworksList;

  @NonNull
  public final EditText user;

  @NonNull
  public final TextView version;

  @NonNull
  public final ImageView viewPass;

  /**
   * Parameters follow the field order, and bind must pass arguments in exactly this order; since
   * seven are Buttons and several are FrameLayouts or TextViews, swapping two of the same type
   * would still compile but bind the wrong view to a field.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull ImageView biyuyo, @NonNull Button btnFacebook, @NonNull Button btnInstagram,
      @NonNull TextView btnRecoveryPass, @NonNull TextView btnRecoveryUser,
      @NonNull Button btnRegister, @NonNull Button btnSesion,
      @NonNull ImageView btnSesionBiometric, @NonNull Button btnTiktok, @NonNull Button btnTwitter,
      @NonNull Button btnYoutube, @NonNull FrameLayout container,
      @NonNull FrameLayout containerEmail, @NonNull FrameLayout containerExtendedSession,
      @NonNull FrameLayout containerForgotUser, @NonNull FrameLayout containerImage,
      @NonNull FrameLayout containerLogin, @NonNull FrameLayout containerRememberUser,
      @NonNull LinearLayout containerUser, @NonNull CheckBox extendSession,
      @NonNull TextView forgot, @NonNull FrameLayout help, @NonNull TextView name,
      @NonNull EditText password, @NonNull ImageView profile, @NonNull CheckBox rememberUser,
      @NonNull RecyclerView socialNetworksList, @NonNull EditText user, @NonNull TextView version,
      @NonNull ImageView viewPass) {
    this.rootView = rootView;
    this.back = back;
    this.biyuyo = biyuyo;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnRecoveryPass = btnRecoveryPass;
    this.btnRecoveryUser = btnRecoveryUser;
    this.btnRegister = btnRegister;
    this.btnSesion = btnSesion;
    this.btnSesionBiometric = btnSesionBiometric;
    this.btnTiktok = btnTiktok;
    this.btnTwitter = btnTwitter;
    this.btnYoutube = btnYoutube;
    this.container = container;
    this.containerEmail = containerEmail;
    this.containerExtendedSession = containerExtendedSession;
    this.containerForgotUser = containerForgotUser;
    this.containerImage = containerImage;
    this.containerLogin = containerLogin;
    this.containerRememberUser = containerRememberUser;
    this.containerUser = containerUser;
    this.extendSession = extendSession;
    this.forgot = forgot;
    this.help = help;
    this.name = name;
    this.password = password;
    this.profile = profile;
    this.rememberUser = rememberUser;
    this.socialNetworksList = socialNetworksList;
    this.user = user;
    this.version = version;
    this.viewPass = viewPass;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params that fit parent without
    // attaching it, so the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // With attachToParent true, parent has to be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or freshly attached root alike; a missing child makes it throw
    // here even if the root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // A break jumps past the return at the end of this block to the error lines after it, so
    // reaching them means some lookup failed and id names it.
    missingId: {
      id = R.id.back;
      // The lookup searches beneath the root, not the root itself; its generic result is cast to
      // the declared type at this assignment, so a view with this id but a different class throws
      // ClassCastException instead of returning null.
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.biyuyo;
      ImageView biyuyo = ViewBindings.findChildViewById(rootView, id);
      if (biyuyo == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      Button btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      Button btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_recovery_pass;
      TextView btnRecoveryPass = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoveryPass == null) {
        break missingId;
      }

      id = R.id.btn_recovery_user;
      TextView btnRecoveryUser = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoveryUser == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_sesion;
      Button btnSesion = ViewBindings.findChildViewById(rootView, id);
      if (btnSesion == null) {
        break missingId;
      }

      id = R.id.btn_sesion_biometric;
      ImageView btnSesionBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnSesionBiometric == null) {
        break missingId;
      }

      id = R.id.btn_tiktok;
      Button btnTiktok = ViewBindings.findChildViewById(rootView, id);
      if (btnTiktok == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      Button btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.btn_youtube;
      Button btnYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnYoutube == null) {
        break missingId;
      }

      // The root doubles as the container, so it is cast instead of searched; a root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_email;
      FrameLayout containerEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.container_extended_session;
      FrameLayout containerExtendedSession = ViewBindings.findChildViewById(rootView, id);
      if (containerExtendedSession == null) {
        break missingId;
      }

      id = R.id.container_forgot_user;
      FrameLayout containerForgotUser = ViewBindings.findChildViewById(rootView, id);
      if (containerForgotUser == null) {
        break missingId;
      }

      id = R.id.container_image;
      FrameLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.container_login;
      FrameLayout containerLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerLogin == null) {
        break missingId;
      }

      id = R.id.container_remember_user;
      FrameLayout containerRememberUser = ViewBindings.findChildViewById(rootView, id);
      if (containerRememberUser == null) {
        break missingId;
      }

      id = R.id.container_user;
      LinearLayout containerUser = ViewBindings.findChildViewById(rootView, id);
      if (containerUser == null) {
        break missingId;
      }

      id = R.id.extend_session;
      CheckBox extendSession = ViewBindings.findChildViewById(rootView, id);
      if (extendSession == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.help;
      FrameLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.profile;
      ImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.remember_user;
      CheckBox rememberUser = ViewBindings.findChildViewById(rootView, id);
      if (rememberUser == null) {
        break missingId;
      }

      // Only the view reference is bound here; bind sets no adapter on this list, so the caller
      // must supply one.
      id = R.id.social_networks_list;
      RecyclerView socialNetworksList = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworksList == null) {
        break missingId;
      }

      id = R.id.user;
      EditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.view_pass;
      ImageView viewPass = ViewBindings.findChildViewById(rootView, id);
      if (viewPass == null) {
        break missingId;
      }

      // Construction happens only after all thirty lookups succeed, so no partly filled binding is
      // ever returned.
      return new FragmentLoginBinding((FrameLayout) rootView, back, biyuyo, btnFacebook,
          btnInstagram, btnRecoveryPass, btnRecoveryUser, btnRegister, btnSesion,
          btnSesionBiometric, btnTiktok, btnTwitter, btnYoutube, container, containerEmail,
          containerExtendedSession, containerForgotUser, containerImage, containerLogin,
          containerRememberUser, containerUser, extendSession, forgot, help, name, password,
          profile, rememberUser, socialNetworksList, user, version, viewPass);
    }
    // Reached only through a break; for example, if remember_user is absent, id still holds it and
    // the message names that resource, while social_networks_list and later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
