/*
 * Binds the views of the fragment_register_whatsapp layout to typed, final fields, so callers can
 * reach each widget without doing their own id lookups. A caller gets an instance from either
 * inflate overload, which inflates the layout and passes its root to bind, or by calling bind on a
 * view tree it inflated itself. bind looks up every expected id under the root in a fixed order
 * and only then runs the private constructor, so every field of a returned instance is non-null.
 * If any expected id is absent, bind throws a NullPointerException naming the first id not found,
 * instead of returning a partly filled binding.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances are immutable holders: every field is final and set once in the private constructor,
 * and bind is the only code in the class that calls that constructor (inflate goes through bind).
 */
public final class FragmentRegisterWhatsappBinding implements ViewBinding {
  /**
   * The top view of the bound tree, returned by getRoot; it is the object passed to bind, cast to
   * FrameLayout, and the same object as container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final ImageView biyuyo;

  @NonNull
  public final Button btnConfirmation;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView checkEmail;

  @NonNull
  public final ImageView checkUser;

  @NonNull
  public final ImageView checkedName;

  @NonNull
  public final EditText code;

  /**
   * Not looked up by id: bind fills it with the root view itself, so container and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerCode;

  @NonNull
  public final FrameLayout containerLogin;

  @NonNull
  public final LinearLayout containerPhone;

  @NonNull
  public final ScrollView containerPhoneRegisterWhatsapp;

  @NonNull
  public final FrameLayout containerRegister;

  @NonNull
  public final FrameLayout containerRegisterWhatsapp;

  @NonNull
  public final LinearLayout containerSend;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView iconCode;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconName;

  @NonNull
  public final ImageView iconPassword;

  @NonNull
  public final ImageView iconRePassword;

  @NonNull
  public final ImageView iconUser;

  @NonNull
  public final ImageView info;

  @NonNull
  public final FrameLayout infoText;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library rather than the Android framework.
   * This field and the other load fields are typed to it, so the layout must declare that class at
   * these ids.
   */
  @NonNull
  public final GifImageView loadCode;

  @NonNull
  public final GifImageView loadCodePhone;

  @NonNull
  public final GifImageView loadEmail;

  @NonNull
  public final GifImageView loadName;

  @NonNull
  public final GifImageView loadUser;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneCode;

  @NonNull
  public final LinearLayout phoneCodeContainer;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final CheckBox policeCheck;

  @NonNull
  public final EditText rePassword;

  @NonNull
  public final FrameLayout scroll;

  @NonNull
  public final FrameLayout secondaryBack;

  @NonNull
  public final TextView textCondition;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText user;

  @NonNull
  public final ImageView viewPass;

  @NonNull
  public final ImageView viewRePass;

  @NonNull
  public final ImageView warningCode;

  @NonNull
  public final ImageView warningEmail;

  @NonNull
  public final ImageView warningName;

  @NonNull
  public final ImageView warningUser;

  @NonNull
  public final ImageView xEmail;

  @NonNull
  public final ImageView xUser;

  /**
   * Takes the root plus one argument per public field, in the order bind passes them. Adding a
   * view means adding it to the field list, this signature and the call in bind at matching
   * positions. Many arguments share a type, so a swapped pair would still compile and quietly bind
   * the wrong widget.
   */
  private FragmentRegisterWhatsappBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull ImageView biyuyo, @NonNull Button btnConfirmation, @NonNull Button btnSend,
      @NonNull ImageView checkEmail, @NonNull ImageView checkUser, @NonNull ImageView checkedName,
      @NonNull EditText code, @NonNull FrameLayout container, @NonNull FrameLayout containerCode,
      @NonNull FrameLayout containerLogin, @NonNull LinearLayout containerPhone,
      @NonNull ScrollView containerPhoneRegisterWhatsapp, @NonNull FrameLayout containerRegister,
      @NonNull FrameLayout containerRegisterWhatsapp, @NonNull LinearLayout containerSend,
      @NonNull EditText email, @NonNull ImageView iconCode, @NonNull ImageView iconEmail,
      @NonNull ImageView iconName, @NonNull ImageView iconPassword, @NonNull ImageView iconRePassword,
      @NonNull ImageView iconUser, @NonNull ImageView info, @NonNull FrameLayout infoText,
      @NonNull GifImageView loadCode, @NonNull GifImageView loadCodePhone,
      @NonNull GifImageView loadEmail, @NonNull GifImageView loadName, @NonNull GifImageView loadUser,
      @NonNull EditText name, @NonNull EditText password, @NonNull EditText phone,
      @NonNull TextView phoneCode, @NonNull LinearLayout phoneCodeContainer,
      @NonNull TextView phoneLabel, @NonNull CheckBox policeCheck, @NonNull EditText rePassword,
      @NonNull FrameLayout scroll, @NonNull FrameLayout secondaryBack,
      @NonNull TextView textCondition, @NonNull TextView title, @NonNull EditText user,
      @NonNull ImageView viewPass, @NonNull ImageView viewRePass, @NonNull ImageView warningCode,
      @NonNull ImageView warningEmail, @NonNull ImageView warningName, @NonNull ImageView warningUser,
      @NonNull ImageView xEmail, @NonNull ImageView xUser) {
    this.rootView = rootView;
    this.back = back;
    this.biyuyo = biyuyo;
    this.btnConfirmation = btnConfirmation;
    this.btnSend = btnSend;
    this.checkEmail = checkEmail;
    this.checkUser = checkUser;
    this.checkedName = checkedName;
    this.code = code;
    this.container = container;
    this.containerCode = containerCode;
    this.containerLogin = containerLogin;
    this.containerPhone = containerPhone;
    this.containerPhoneRegisterWhatsapp = containerPhoneRegisterWhatsapp;
    this.containerRegister = containerRegister;
    this.containerRegisterWhatsapp = containerRegisterWhatsapp;
    this.containerSend = containerSend;
    this.email = email;
    this.iconCode = iconCode;
    this.iconEmail = iconEmail;
    this.iconName = iconName;
    this.iconPassword = iconPassword;
    this.iconRePassword = iconRePassword;
    this.iconUser = iconUser;
    this.info = info;
    this.infoText = infoText;
    this.loadCode = loadCode;
    this.loadCodePhone = loadCodePhone;
    this.loadEmail = loadEmail;
    this.loadName = loadName;
    this.loadUser = loadUser;
    this.name = name;
    this.password = password;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.phoneCodeContainer = phoneCodeContainer;
    this.phoneLabel = phoneLabel;
    this.policeCheck = policeCheck;
    this.rePassword = rePassword;
    this.scroll = scroll;
    this.secondaryBack = secondaryBack;
    this.textCondition = textCondition;
    this.title = title;
    this.user = user;
    this.viewPass = viewPass;
    this.viewRePass = viewRePass;
    this.warningCode = warningCode;
    this.warningEmail = warningEmail;
    this.warningName = warningName;
    this.warningUser = warningUser;
    this.xEmail = xEmail;
    this.xUser = xUser;
  }

  /**
   * Satisfies ViewBinding and narrows the return type from View to FrameLayout, which holds
   * because bind casts the root before construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root's layout_ attributes
   * are not resolved against any container, and the root is left detached.
   */
  @NonNull
  public static FragmentRegisterWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params are built for that parent's type, but
   * always passes attachToRoot false and adds the root itself when asked. That way the view handed
   * to bind is the layout's own root, not parent, which LayoutInflater.inflate returns when it
   * attaches.
   */
  @NonNull
  public static FragmentRegisterWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_whatsapp, parent, false);
    // If attachToParent is true and parent is null, this line fails with NullPointerException, so
    // a caller asking to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind then throws for a missing view, the root is
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a FrameLayout and that contains every id below, whether
   * it came from inflate or from the caller. Each result of ViewBindings.findChildViewById is
   * assigned to a variable of the declared widget type, so a view of another class at an expected
   * id raises ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentRegisterWhatsappBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup jumps straight to the error code after this labeled block. id is set just
    // before each lookup, so at the jump it holds the id that returned null. Reaching the end of
    // the block means every lookup succeeded, and the method returns from inside it.
    missingId: {
      // Lookups run in field-name order and stop at the first miss. If btn_send and email were
      // both absent, only btn_send would be reported, and nothing after it would be checked.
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

      id = R.id.btn_confirmation;
      Button btnConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmation == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.check_email;
      ImageView checkEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkEmail == null) {
        break missingId;
      }

      id = R.id.check_user;
      ImageView checkUser = ViewBindings.findChildViewById(rootView, id);
      if (checkUser == null) {
        break missingId;
      }

      id = R.id.checked_name;
      ImageView checkedName = ViewBindings.findChildViewById(rootView, id);
      if (checkedName == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // The root needs no lookup. This cast throws ClassCastException when the root is not a
      // FrameLayout, and because it comes after the code lookup, a tree also missing an earlier id
      // reports that id instead.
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

      id = R.id.container_phone;
      LinearLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.container_phone_register_whatsapp;
      ScrollView containerPhoneRegisterWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoneRegisterWhatsapp == null) {
        break missingId;
      }

      id = R.id.container_register;
      FrameLayout containerRegister = ViewBindings.findChildViewById(rootView, id);
      if (containerRegister == null) {
        break missingId;
      }

      id = R.id.container_register_whatsapp;
      FrameLayout containerRegisterWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (containerRegisterWhatsapp == null) {
        break missingId;
      }

      id = R.id.container_send;
      LinearLayout containerSend = ViewBindings.findChildViewById(rootView, id);
      if (containerSend == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.icon_code;
      ImageView iconCode = ViewBindings.findChildViewById(rootView, id);
      if (iconCode == null) {
        break missingId;
      }

      id = R.id.icon_email;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.icon_name;
      ImageView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.icon_password;
      ImageView iconPassword = ViewBindings.findChildViewById(rootView, id);
      if (iconPassword == null) {
        break missingId;
      }

      id = R.id.icon_re_password;
      ImageView iconRePassword = ViewBindings.findChildViewById(rootView, id);
      if (iconRePassword == null) {
        break missingId;
      }

      id = R.id.icon_user;
      ImageView iconUser = ViewBindings.findChildViewById(rootView, id);
      if (iconUser == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_text;
      FrameLayout infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.load_code;
      GifImageView loadCode = ViewBindings.findChildViewById(rootView, id);
      if (loadCode == null) {
        break missingId;
      }

      id = R.id.load_code_phone;
      GifImageView loadCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (loadCodePhone == null) {
        break missingId;
      }

      id = R.id.load_email;
      GifImageView loadEmail = ViewBindings.findChildViewById(rootView, id);
      if (loadEmail == null) {
        break missingId;
      }

      id = R.id.load_name;
      GifImageView loadName = ViewBindings.findChildViewById(rootView, id);
      if (loadName == null) {
        break missingId;
      }

      id = R.id.load_user;
      GifImageView loadUser = ViewBindings.findChildViewById(rootView, id);
      if (loadUser == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_code;
      TextView phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.phone_code_container;
      LinearLayout phoneCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeContainer == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.police_check;
      CheckBox policeCheck = ViewBindings.findChildViewById(rootView, id);
      if (policeCheck == null) {
        break missingId;
      }

      id = R.id.re_password;
      EditText rePassword = ViewBindings.findChildViewById(rootView, id);
      if (rePassword == null) {
        break missingId;
      }

      id = R.id.scroll;
      FrameLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.secondary_back;
      FrameLayout secondaryBack = ViewBindings.findChildViewById(rootView, id);
      if (secondaryBack == null) {
        break missingId;
      }

      id = R.id.text_condition;
      TextView textCondition = ViewBindings.findChildViewById(rootView, id);
      if (textCondition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user;
      EditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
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

      id = R.id.warning_code;
      ImageView warningCode = ViewBindings.findChildViewById(rootView, id);
      if (warningCode == null) {
        break missingId;
      }

      id = R.id.warning_email;
      ImageView warningEmail = ViewBindings.findChildViewById(rootView, id);
      if (warningEmail == null) {
        break missingId;
      }

      id = R.id.warning_name;
      ImageView warningName = ViewBindings.findChildViewById(rootView, id);
      if (warningName == null) {
        break missingId;
      }

      id = R.id.warning_user;
      ImageView warningUser = ViewBindings.findChildViewById(rootView, id);
      if (warningUser == null) {
        break missingId;
      }

      id = R.id.x_email;
      ImageView xEmail = ViewBindings.findChildViewById(rootView, id);
      if (xEmail == null) {
        break missingId;
      }

      id = R.id.x_user;
      ImageView xUser = ViewBindings.findChildViewById(rootView, id);
      if (xUser == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is what lets each field carry
      // @NonNull. rootView is cast again here, so it fills both the root and, through container,
      // the container field.
      return new FragmentRegisterWhatsappBinding((FrameLayout) rootView, back, biyuyo,
          btnConfirmation, btnSend, checkEmail, checkUser, checkedName, code, container,
          containerCode, containerLogin, containerPhone, containerPhoneRegisterWhatsapp,
          containerRegister, containerRegisterWhatsapp, containerSend, email, iconCode, iconEmail,
          iconName, iconPassword, iconRePassword, iconUser, info, infoText, loadCode, loadCodePhone,
          loadEmail, loadName, loadUser, name, password, phone, phoneCode, phoneCodeContainer,
          phoneLabel, policeCheck, rePassword, scroll, secondaryBack, textCondition, title, user,
          viewPass, viewRePass, warningCode, warningEmail, warningName, warningUser, xEmail, xUser);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message identifies the view by its XML id rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind's @NonNull result holds; a caller that wants to
    // recover from an incomplete layout must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
