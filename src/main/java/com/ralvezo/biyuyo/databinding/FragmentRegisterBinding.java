/*
 * Gives typed access to every view in the fragment_register layout, so callers need no lookups of
 * their own. Either inflate overload builds the view tree from that layout and hands its root to
 * bind. bind looks up each required child by id in a fixed order and casts the root itself for the
 * container field. It then passes everything to the private constructor, or throws naming the
 * first id it could not find. All fields are final and set once in the constructor, so the views a
 * binding refers to never change after bind returns.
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
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Implements ViewBinding, so getRoot gives callers the top view to display. Each public field is
 * the widget bound to the id whose snake_case form matches its name, such as btnSend for btn_send.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The layout's root view; bind casts it to FrameLayout, and getRoot hands it out unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final EditText birth;

  @NonNull
  public final Button btnSend;

  /**
   * One of several ImageViews tied to the email row (checkEmail, iconEmail, warningEmail, xEmail),
   * next to the ProgressBar loadEmail. This class only binds them and never changes their
   * visibility or state.
   */
  @NonNull
  public final ImageView checkEmail;

  @NonNull
  public final CheckBox checkRefer;

  @NonNull
  public final ImageView checkUser;

  @NonNull
  public final ImageView checkedBirth;

  @NonNull
  public final ImageView checkedIdentification;

  @NonNull
  public final ImageView checkedName;

  @NonNull
  public final EditText code;

  @NonNull
  public final Spinner codeId;

  @NonNull
  public final LinearLayout codeIdContainer;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerRefer;

  @NonNull
  public final FrameLayout containerRegister;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView iconCake;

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
  public final EditText identification;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LinearLayout legal;

  @NonNull
  public final ProgressBar loadEmail;

  @NonNull
  public final ProgressBar loadIdentification;

  @NonNull
  public final ProgressBar loadName;

  @NonNull
  public final ProgressBar loadUser;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout personal;

  @NonNull
  public final CheckBox policeCheck;

  @NonNull
  public final CheckBox policySecondCheck;

  @NonNull
  public final CheckBox policyThirdCheck;

  @NonNull
  public final EditText rePassword;

  @NonNull
  public final FrameLayout scroll;

  @NonNull
  public final ImageView selectLegal;

  @NonNull
  public final ImageView selectPersonal;

  @NonNull
  public final TextView textCondition;

  @NonNull
  public final TextView textSecondCondition;

  @NonNull
  public final TextView textThirdCondition;

  @NonNull
  public final TextView title;

  @NonNull
  public final Spinner type;

  @NonNull
  public final ProgressBar typeLoad;

  @NonNull
  public final EditText user;

  @NonNull
  public final ImageView viewPass;

  @NonNull
  public final ImageView viewRePass;

  @NonNull
  public final ImageView warningBirth;

  @NonNull
  public final ImageView warningEmail;

  @NonNull
  public final ImageView warningIdentification;

  @NonNull
  public final ImageView warningName;

  @NonNull
  public final ImageView warningUser;

  @NonNull
  public final ImageView xEmail;

  @NonNull
  public final ImageView xUser;

  /**
   * Only stores the references bind found. Many parameters share a type (more than twenty are
   * ImageView), so a swapped pair between this list and the call in bind would still compile but
   * would wire fields to the wrong widgets. Keep both lists in the same order when views are added
   * or removed.
   */
  private FragmentRegisterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull EditText birth, @NonNull Button btnSend, @NonNull ImageView checkEmail,
      @NonNull CheckBox checkRefer, @NonNull ImageView checkUser, @NonNull ImageView checkedBirth,
      @NonNull ImageView checkedIdentification, @NonNull ImageView checkedName, @NonNull EditText code,
      @NonNull Spinner codeId, @NonNull LinearLayout codeIdContainer, @NonNull FrameLayout container,
      @NonNull FrameLayout containerRefer, @NonNull FrameLayout containerRegister,
      @NonNull EditText email, @NonNull ImageView iconCake, @NonNull ImageView iconEmail,
      @NonNull ImageView iconName, @NonNull ImageView iconPassword, @NonNull ImageView iconRePassword,
      @NonNull ImageView iconUser, @NonNull EditText identification, @NonNull ImageView info,
      @NonNull LinearLayout legal, @NonNull ProgressBar loadEmail,
      @NonNull ProgressBar loadIdentification, @NonNull ProgressBar loadName,
      @NonNull ProgressBar loadUser, @NonNull EditText name, @NonNull EditText password,
      @NonNull LinearLayout personal, @NonNull CheckBox policeCheck,
      @NonNull CheckBox policySecondCheck, @NonNull CheckBox policyThirdCheck,
      @NonNull EditText rePassword, @NonNull FrameLayout scroll, @NonNull ImageView selectLegal,
      @NonNull ImageView selectPersonal, @NonNull TextView textCondition,
      @NonNull TextView textSecondCondition, @NonNull TextView textThirdCondition,
      @NonNull TextView title, @NonNull Spinner type, @NonNull ProgressBar typeLoad,
      @NonNull EditText user, @NonNull ImageView viewPass, @NonNull ImageView viewRePass,
      @NonNull ImageView warningBirth, @NonNull ImageView warningEmail,
      @NonNull ImageView warningIdentification, @NonNull ImageView warningName,
      @NonNull ImageView warningUser, @NonNull ImageView xEmail, @NonNull ImageView xUser) {
    this.rootView = rootView;
    this.back = back;
    this.birth = birth;
    this.btnSend = btnSend;
    this.checkEmail = checkEmail;
    this.checkRefer = checkRefer;
    this.checkUser = checkUser;
    this.checkedBirth = checkedBirth;
    this.checkedIdentification = checkedIdentification;
    this.checkedName = checkedName;
    this.code = code;
    this.codeId = codeId;
    this.codeIdContainer = codeIdContainer;
    // Same reference as rootView above; both names point at the layout's top FrameLayout.
    this.container = container;
    this.containerRefer = containerRefer;
    this.containerRegister = containerRegister;
    this.email = email;
    this.iconCake = iconCake;
    this.iconEmail = iconEmail;
    this.iconName = iconName;
    this.iconPassword = iconPassword;
    this.iconRePassword = iconRePassword;
    this.iconUser = iconUser;
    this.identification = identification;
    this.info = info;
    this.legal = legal;
    this.loadEmail = loadEmail;
    this.loadIdentification = loadIdentification;
    this.loadName = loadName;
    this.loadUser = loadUser;
    this.name = name;
    this.password = password;
    this.personal = personal;
    this.policeCheck = policeCheck;
    this.policySecondCheck = policySecondCheck;
    this.policyThirdCheck = policyThirdCheck;
    this.rePassword = rePassword;
    this.scroll = scroll;
    this.selectLegal = selectLegal;
    this.selectPersonal = selectPersonal;
    this.textCondition = textCondition;
    this.textSecondCondition = textSecondCondition;
    this.textThirdCondition = textThirdCondition;
    this.title = title;
    this.type = type;
    this.typeLoad = typeLoad;
    this.user = user;
    this.viewPass = viewPass;
    this.viewRePass = viewRePass;
    this.warningBirth = warningBirth;
    this.warningEmail = warningEmail;
    this.warningIdentification = warningIdentification;
    this.warningName = warningName;
    this.warningUser = warningUser;
    this.xEmail = xEmail;
    this.xUser = xUser;
  }

  /**
   * Returns the FrameLayout root, narrowing ViewBinding's View return type so callers can use it
   * as a FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a view that will be attached later. It passes no parent, so the root is
   * built without layout params from any container.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which keeps the three-argument path
    // from calling addView on a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly for addView.
   * When it is false, parent may still be given so the inflater can build layout params for the
   * root without adding it.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned View is the layout's own root rather
    // than the parent. bind relies on that, because it casts this root to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Attaching happens only after inflating, so the root handed to bind is the same one that gets
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the id lookups on the freshly inflated tree; a layout missing any required id fails
    // here with the exception from bind.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout that contains every required id below it. Lookups run in
   * declaration order, and the first id not found decides the error. A root of another type fails
   * with a ClassCastException at the cast for container, but only if the twelve lookups before
   * that cast all succeed.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still in "id" for the error message.
    int id;
    // A labelled block stands in for a chain of nested ifs. Any break jumps past the return to the
    // error code below, and falling off the end of the lookups means every view was found. For
    // example, if the email view is absent, the fourteen lookups before it succeed, id holds
    // R.id.email when the block is left, and the later lookups never run.
    missingId: {
      id = R.id.back;
      // findChildViewById is generic in its return type, so each result is cast to the local
      // variable's type. If a view with this id exists but has another type, the result is a
      // ClassCastException rather than null, and the missing-id branch is not taken.
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birth;
      EditText birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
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

      id = R.id.check_refer;
      CheckBox checkRefer = ViewBindings.findChildViewById(rootView, id);
      if (checkRefer == null) {
        break missingId;
      }

      id = R.id.check_user;
      ImageView checkUser = ViewBindings.findChildViewById(rootView, id);
      if (checkUser == null) {
        break missingId;
      }

      id = R.id.checked_birth;
      ImageView checkedBirth = ViewBindings.findChildViewById(rootView, id);
      if (checkedBirth == null) {
        break missingId;
      }

      id = R.id.checked_identification;
      ImageView checkedIdentification = ViewBindings.findChildViewById(rootView, id);
      if (checkedIdentification == null) {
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

      id = R.id.code_id;
      Spinner codeId = ViewBindings.findChildViewById(rootView, id);
      if (codeId == null) {
        break missingId;
      }

      id = R.id.code_id_container;
      LinearLayout codeIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeIdContainer == null) {
        break missingId;
      }

      // No lookup is done here: findChildViewById searches only the root's descendants and would
      // never return the root itself. So the container field is the root cast to FrameLayout, and
      // it cannot trigger the missing-id branch.
      FrameLayout container = (FrameLayout) rootView;

      // Lookups resume after the root cast. id is reassigned before each search, so it always
      // names the view currently being looked for.
      id = R.id.container_refer;
      FrameLayout containerRefer = ViewBindings.findChildViewById(rootView, id);
      if (containerRefer == null) {
        break missingId;
      }

      id = R.id.container_register;
      FrameLayout containerRegister = ViewBindings.findChildViewById(rootView, id);
      if (containerRegister == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.icon_cake;
      ImageView iconCake = ViewBindings.findChildViewById(rootView, id);
      if (iconCake == null) {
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

      id = R.id.identification;
      EditText identification = ViewBindings.findChildViewById(rootView, id);
      if (identification == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.legal;
      LinearLayout legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = R.id.load_email;
      ProgressBar loadEmail = ViewBindings.findChildViewById(rootView, id);
      if (loadEmail == null) {
        break missingId;
      }

      id = R.id.load_identification;
      ProgressBar loadIdentification = ViewBindings.findChildViewById(rootView, id);
      if (loadIdentification == null) {
        break missingId;
      }

      id = R.id.load_name;
      ProgressBar loadName = ViewBindings.findChildViewById(rootView, id);
      if (loadName == null) {
        break missingId;
      }

      id = R.id.load_user;
      ProgressBar loadUser = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.personal;
      LinearLayout personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.police_check;
      CheckBox policeCheck = ViewBindings.findChildViewById(rootView, id);
      if (policeCheck == null) {
        break missingId;
      }

      id = R.id.policy_second_check;
      CheckBox policySecondCheck = ViewBindings.findChildViewById(rootView, id);
      if (policySecondCheck == null) {
        break missingId;
      }

      id = R.id.policy_third_check;
      CheckBox policyThirdCheck = ViewBindings.findChildViewById(rootView, id);
      if (policyThirdCheck == null) {
        break missingId;
      }

      id = R.id.re_password;
      EditText rePassword = ViewBindings.findChildViewById(rootView, id);
      if (rePassword == null) {
        break missingId;
      }

      // Bound as a FrameLayout despite its name; the field type comes from the layout, and a view
      // of another kind under this id would fail the cast described above.
      id = R.id.scroll;
      FrameLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.select_legal;
      ImageView selectLegal = ViewBindings.findChildViewById(rootView, id);
      if (selectLegal == null) {
        break missingId;
      }

      id = R.id.select_personal;
      ImageView selectPersonal = ViewBindings.findChildViewById(rootView, id);
      if (selectPersonal == null) {
        break missingId;
      }

      id = R.id.text_condition;
      TextView textCondition = ViewBindings.findChildViewById(rootView, id);
      if (textCondition == null) {
        break missingId;
      }

      id = R.id.text_second_condition;
      TextView textSecondCondition = ViewBindings.findChildViewById(rootView, id);
      if (textSecondCondition == null) {
        break missingId;
      }

      id = R.id.text_third_condition;
      TextView textThirdCondition = ViewBindings.findChildViewById(rootView, id);
      if (textThirdCondition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Spinner bound to the type id, with the ProgressBar typeLoad bound right after it. This
      // class does not populate either one or switch between them.
      id = R.id.type;
      Spinner type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_load;
      ProgressBar typeLoad = ViewBindings.findChildViewById(rootView, id);
      if (typeLoad == null) {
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

      id = R.id.warning_birth;
      ImageView warningBirth = ViewBindings.findChildViewById(rootView, id);
      if (warningBirth == null) {
        break missingId;
      }

      id = R.id.warning_email;
      ImageView warningEmail = ViewBindings.findChildViewById(rootView, id);
      if (warningEmail == null) {
        break missingId;
      }

      id = R.id.warning_identification;
      ImageView warningIdentification = ViewBindings.findChildViewById(rootView, id);
      if (warningIdentification == null) {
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

      // Last lookup. After this check, every local passed to the constructor below is known to be
      // non-null.
      id = R.id.x_user;
      ImageView xUser = ViewBindings.findChildViewById(rootView, id);
      if (xUser == null) {
        break missingId;
      }

      // The argument order here must follow the constructor's parameter order exactly, with the
      // cast root first and container later in the list, even though both are the same object.
      return new FragmentRegisterBinding((FrameLayout) rootView, back, birth, btnSend, checkEmail,
          checkRefer, checkUser, checkedBirth, checkedIdentification, checkedName, code, codeId,
          codeIdContainer, container, containerRefer, containerRegister, email, iconCake,
          iconEmail, iconName, iconPassword, iconRePassword, iconUser, identification, info, legal,
          loadEmail, loadIdentification, loadName, loadUser, name, password, personal, policeCheck,
          policySecondCheck, policyThirdCheck, rePassword, scroll, selectLegal, selectPersonal,
          textCondition, textSecondCondition, textThirdCondition, title, type, typeLoad, user,
          viewPass, viewRePass, warningBirth, warningEmail, warningIdentification, warningName,
          warningUser, xEmail, xUser);
    }
    // Reached only through a break, with id holding the first id that was not found.
    // getResourceName turns that int into its package:type/entry name, so the message ends in
    // something like id/email instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException carrying the resource name. A caller that inflates a layout
    // lacking any required view fails here at bind time, not later when a field would be read as
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
