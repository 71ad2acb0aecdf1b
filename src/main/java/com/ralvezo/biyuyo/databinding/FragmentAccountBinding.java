/*
 * Holds typed references to the views of the fragment_account layout, so callers reach each view
 * through a field instead of doing their own id lookups. A caller gets an instance from one of two
 * places. inflate builds the layout with a LayoutInflater and can attach it to a parent. bind
 * takes a view tree that is already built. bind looks up every required id under the root in a
 * fixed order and calls the private constructor only after every lookup has succeeded, so every
 * public field is non-null for the life of the object. The first id that is not found stops the
 * lookups and becomes a NullPointerException naming that id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the root FrameLayout.
 * Instances have no mutable state of their own. Every field is final and assigned once, so a
 * binding stays tied to the view tree it was created from.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. getRoot returns it, and the public container
   * field points at the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by R.id.back. Like every public field here, it is assigned once in the
   * constructor and cannot be null, because bind throws before construction when any lookup
   * returns null.
   */
  @NonNull
  public final FrameLayout back;

  /**
   * Typed as EditText. If the view under R.id.birth is of an unrelated class, the typed assignment
   * in bind fails with ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final EditText birth;

  @NonNull
  public final TextView birthTitle;

  @NonNull
  public final Button btnSend;

  /**
   * btnUpfileIdentification, btnUpfilePortrait and btnUpfileRif are all ImageButton. The views
   * under their ids must be ImageButton or a subclass for bind to succeed.
   */
  @NonNull
  public final ImageButton btnUpfileIdentification;

  @NonNull
  public final ImageButton btnUpfilePortrait;

  @NonNull
  public final ImageButton btnUpfileRif;

  /**
   * A RelativeLayout, unlike most container fields in this class, which are LinearLayout. Changing
   * the element type in the layout requires changing this field type and its local in bind
   * together.
   */
  @NonNull
  public final RelativeLayout checkSecondPhoneContainer;

  @NonNull
  public final ImageView checkedEmail;

  @NonNull
  public final ImageView checkedPhone;

  @NonNull
  public final ImageView checkedSecondPhone;

  @NonNull
  public final ImageView checkedThirdPhone;

  @NonNull
  public final RelativeLayout checkedThirdPhoneContainer;

  @NonNull
  public final TextView codeId;

  @NonNull
  public final LinearLayout codeIdContainer;

  /**
   * codeIdLoad and codeIdReload are FrameLayout references found by their own ids. They are
   * separate objects from the root, even though the root is also a FrameLayout.
   */
  @NonNull
  public final FrameLayout codeIdLoad;

  @NonNull
  public final FrameLayout codeIdReload;

  /**
   * Not looked up by id. bind casts the root itself into this field, so container and getRoot()
   * are the same view, and changes made through either reference affect both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerBirth;

  @NonNull
  public final LinearLayout containerEmail;

  @NonNull
  public final LinearLayout containerFinger;

  @NonNull
  public final LinearLayout containerGender;

  @NonNull
  public final LinearLayout containerIdentification;

  @NonNull
  public final LinearLayout containerIdentificationImage;

  @NonNull
  public final LinearLayout containerMainAddressId;

  @NonNull
  public final LinearLayout containerMunicipality;

  @NonNull
  public final LinearLayout containerName;

  @NonNull
  public final LinearLayout containerPassword;

  @NonNull
  public final LinearLayout containerPhone;

  @NonNull
  public final LinearLayout containerPin;

  /**
   * The only container-prefixed field typed FrameLayout besides container. The view under
   * R.id.container_policy_check must be a FrameLayout or subclass.
   */
  @NonNull
  public final FrameLayout containerPolicyCheck;

  @NonNull
  public final LinearLayout containerPortraitImage;

  @NonNull
  public final LinearLayout containerResidenceAddress;

  @NonNull
  public final LinearLayout containerRifImage;

  @NonNull
  public final LinearLayout containerSecondPhone;

  @NonNull
  public final LinearLayout containerSetting;

  @NonNull
  public final LinearLayout containerThirdPhone;

  /**
   * currentPassword, password and rePassword are separate EditText fields, each found by its own
   * id. Nothing in this class links their contents.
   */
  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final TextView declarationCondition;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final EditText gender;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final EditText identification;

  @NonNull
  public final TextView identificationConfirming;

  @NonNull
  public final TextView identificationImageSubtitle;

  @NonNull
  public final TextView identificationTitle;

  /**
   * info and infoPass are ImageView. infoSecurity and infoWarning are TextView, so similar
   * prefixes here do not imply the same widget type.
   */
  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView infoPass;

  @NonNull
  public final TextView infoSecurity;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final TextView mainAddressIdTitle;

  @NonNull
  public final EditText municipality;

  @NonNull
  public final TextView municipalityTitle;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameTitle;

  /**
   * A LinearLayout found by R.id.no_network. Like every other field, the binding only stores it
   * and sets no visibility or content.
   */
  @NonNull
  public final LinearLayout noNetwork;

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

  /**
   * Typed as TextView, not EditText, and the same holds for repin. Code needing EditText-only
   * methods on these views would have to cast, and bind accepts any TextView subclass under the
   * id.
   */
  @NonNull
  public final TextView pin;

  @NonNull
  public final TextView pinTitle;

  /**
   * A CheckBox. Its checked state is whatever the inflated layout or later callers set; the
   * binding never reads or changes it.
   */
  @NonNull
  public final CheckBox policyCheck;

  @NonNull
  public final TextView portraitConfirming;

  @NonNull
  public final TextView portraitImageSubtitle;

  /**
   * Found by R.id.progressBar, the one id here written in camel case while the others use
   * underscores. Renaming that id in the layout changes this field's lookup.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final EditText rePassword;

  @NonNull
  public final TextView rePinTitle;

  /**
   * A Button found by R.id.reload. It is distinct from codeIdReload, which is a FrameLayout under
   * its own id.
   */
  @NonNull
  public final Button reload;

  @NonNull
  public final TextView repin;

  @NonNull
  public final EditText residenceAddress;

  @NonNull
  public final TextView residenceAddressSubtitle;

  @NonNull
  public final TextView rifConfirming;

  @NonNull
  public final TextView rifImageSubtitle;

  @NonNull
  public final EditText secondPhone;

  @NonNull
  public final TextView secondPhoneCode;

  @NonNull
  public final LinearLayout secondPhoneCodeContainer;

  @NonNull
  public final TextView secondPhoneLabel;

  @NonNull
  public final EditText stateAddress;

  /**
   * Typed as the framework android.widget.Switch. bind requires the view under R.id.switch_finger
   * to be that class or a subclass of it.
   */
  @NonNull
  public final Switch switchFinger;

  @NonNull
  public final EditText thirdPhone;

  @NonNull
  public final TextView thirdPhoneCode;

  @NonNull
  public final LinearLayout thirdPhoneCodeContainer;

  @NonNull
  public final TextView thirdPhoneLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button verifyEmail;

  @NonNull
  public final Button verifyPhone;

  /**
   * verifyPhoneContainer, verifySecondPhoneContainer and verifyThirdPhoneContainer are
   * RelativeLayout, each holding a separately bound Button under its own id.
   */
  @NonNull
  public final RelativeLayout verifyPhoneContainer;

  @NonNull
  public final Button verifySecondPhone;

  @NonNull
  public final RelativeLayout verifySecondPhoneContainer;

  @NonNull
  public final Button verifyThirdPhone;

  @NonNull
  public final RelativeLayout verifyThirdPhoneContainer;

  @NonNull
  public final ImageView viewCurrentPass;

  @NonNull
  public final ImageView viewPass;

  @NonNull
  public final ImageView viewRePass;

  /**
   * The last field. Field order here follows the constructor parameters and the lookup order in
   * bind, which keeps the three lists easy to compare when a view is added or removed.
   */
  @NonNull
  public final ImageView warning;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees the
   * non-null fields. The parameter order must match the argument order of the call at the end of
   * bind. Many parameters share a type, so a swap there still compiles but puts views into the
   * wrong fields.
   */
  private FragmentAccountBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull EditText birth, @NonNull TextView birthTitle, @NonNull Button btnSend,
      @NonNull ImageButton btnUpfileIdentification, @NonNull ImageButton btnUpfilePortrait,
      @NonNull ImageButton btnUpfileRif, @NonNull RelativeLayout checkSecondPhoneContainer,
      @NonNull ImageView checkedEmail, @NonNull ImageView checkedPhone,
      @NonNull ImageView checkedSecondPhone, @NonNull ImageView checkedThirdPhone,
      @NonNull RelativeLayout checkedThirdPhoneContainer, @NonNull TextView codeId,
      @NonNull LinearLayout codeIdContainer, @NonNull FrameLayout codeIdLoad,
      @NonNull FrameLayout codeIdReload, @NonNull FrameLayout container,
      @NonNull LinearLayout containerBirth, @NonNull LinearLayout containerEmail,
      @NonNull LinearLayout containerFinger, @NonNull LinearLayout containerGender,
      @NonNull LinearLayout containerIdentification,
      @NonNull LinearLayout containerIdentificationImage,
      @NonNull LinearLayout containerMainAddressId, @NonNull LinearLayout containerMunicipality,
      @NonNull LinearLayout containerName, @NonNull LinearLayout containerPassword,
      @NonNull LinearLayout containerPhone, @NonNull LinearLayout containerPin,
      @NonNull FrameLayout containerPolicyCheck, @NonNull LinearLayout containerPortraitImage,
      @NonNull LinearLayout containerResidenceAddress, @NonNull LinearLayout containerRifImage,
      @NonNull LinearLayout containerSecondPhone, @NonNull LinearLayout containerSetting,
      @NonNull LinearLayout containerThirdPhone, @NonNull EditText currentPassword,
      @NonNull TextView declarationCondition, @NonNull EditText email,
      @NonNull TextView emailLabel, @NonNull EditText gender, @NonNull TextView genderTitle,
      @NonNull EditText identification, @NonNull TextView identificationConfirming,
      @NonNull TextView identificationImageSubtitle, @NonNull TextView identificationTitle,
      @NonNull ImageView info, @NonNull ImageView infoPass, @NonNull TextView infoSecurity,
      @NonNull TextView infoWarning, @NonNull TextView mainAddressIdTitle,
      @NonNull EditText municipality, @NonNull TextView municipalityTitle, @NonNull EditText name,
      @NonNull TextView nameTitle, @NonNull LinearLayout noNetwork, @NonNull EditText password,
      @NonNull EditText phone, @NonNull TextView phoneCode,
      @NonNull LinearLayout phoneCodeContainer, @NonNull TextView phoneLabel, @NonNull TextView pin,
      @NonNull TextView pinTitle, @NonNull CheckBox policyCheck,
      @NonNull TextView portraitConfirming, @NonNull TextView portraitImageSubtitle,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressView,
      @NonNull EditText rePassword, @NonNull TextView rePinTitle, @NonNull Button reload,
      @NonNull TextView repin, @NonNull EditText residenceAddress,
      @NonNull TextView residenceAddressSubtitle, @NonNull TextView rifConfirming,
      @NonNull TextView rifImageSubtitle, @NonNull EditText secondPhone,
      @NonNull TextView secondPhoneCode, @NonNull LinearLayout secondPhoneCodeContainer,
      @NonNull TextView secondPhoneLabel, @NonNull EditText stateAddress,
      @NonNull Switch switchFinger, @NonNull EditText thirdPhone, @NonNull TextView thirdPhoneCode,
      @NonNull LinearLayout thirdPhoneCodeContainer, @NonNull TextView thirdPhoneLabel,
      @NonNull TextView title, @NonNull Button verifyEmail, @NonNull Button verifyPhone,
      @NonNull RelativeLayout verifyPhoneContainer, @NonNull Button verifySecondPhone,
      @NonNull RelativeLayout verifySecondPhoneContainer, @NonNull Button verifyThirdPhone,
      @NonNull RelativeLayout verifyThirdPhoneContainer, @NonNull ImageView viewCurrentPass,
      @NonNull ImageView viewPass, @NonNull ImageView viewRePass, @NonNull ImageView warning) {
    // Plain field copies with no checks. The non-null guarantee comes from bind's lookups, not
    // from this constructor.
    this.rootView = rootView;
    this.back = back;
    this.birth = birth;
    this.birthTitle = birthTitle;
    this.btnSend = btnSend;
    this.btnUpfileIdentification = btnUpfileIdentification;
    this.btnUpfilePortrait = btnUpfilePortrait;
    this.btnUpfileRif = btnUpfileRif;
    this.checkSecondPhoneContainer = checkSecondPhoneContainer;
    this.checkedEmail = checkedEmail;
    this.checkedPhone = checkedPhone;
    this.checkedSecondPhone = checkedSecondPhone;
    this.checkedThirdPhone = checkedThirdPhone;
    this.checkedThirdPhoneContainer = checkedThirdPhoneContainer;
    this.codeId = codeId;
    this.codeIdContainer = codeIdContainer;
    this.codeIdLoad = codeIdLoad;
    this.codeIdReload = codeIdReload;
    // Receives the same object as rootView, because bind passes the cast root for both parameters.
    this.container = container;
    this.containerBirth = containerBirth;
    this.containerEmail = containerEmail;
    this.containerFinger = containerFinger;
    this.containerGender = containerGender;
    this.containerIdentification = containerIdentification;
    this.containerIdentificationImage = containerIdentificationImage;
    this.containerMainAddressId = containerMainAddressId;
    this.containerMunicipality = containerMunicipality;
    this.containerName = containerName;
    this.containerPassword = containerPassword;
    this.containerPhone = containerPhone;
    this.containerPin = containerPin;
    this.containerPolicyCheck = containerPolicyCheck;
    this.containerPortraitImage = containerPortraitImage;
    this.containerResidenceAddress = containerResidenceAddress;
    this.containerRifImage = containerRifImage;
    this.containerSecondPhone = containerSecondPhone;
    this.containerSetting = containerSetting;
    this.containerThirdPhone = containerThirdPhone;
    this.currentPassword = currentPassword;
    this.declarationCondition = declarationCondition;
    this.email = email;
    this.emailLabel = emailLabel;
    this.gender = gender;
    this.genderTitle = genderTitle;
    this.identification = identification;
    this.identificationConfirming = identificationConfirming;
    this.identificationImageSubtitle = identificationImageSubtitle;
    this.identificationTitle = identificationTitle;
    this.info = info;
    this.infoPass = infoPass;
    this.infoSecurity = infoSecurity;
    this.infoWarning = infoWarning;
    this.mainAddressIdTitle = mainAddressIdTitle;
    this.municipality = municipality;
    this.municipalityTitle = municipalityTitle;
    this.name = name;
    this.nameTitle = nameTitle;
    this.noNetwork = noNetwork;
    this.password = password;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.phoneCodeContainer = phoneCodeContainer;
    this.phoneLabel = phoneLabel;
    this.pin = pin;
    this.pinTitle = pinTitle;
    this.policyCheck = policyCheck;
    this.portraitConfirming = portraitConfirming;
    this.portraitImageSubtitle = portraitImageSubtitle;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.rePassword = rePassword;
    this.rePinTitle = rePinTitle;
    this.reload = reload;
    this.repin = repin;
    this.residenceAddress = residenceAddress;
    this.residenceAddressSubtitle = residenceAddressSubtitle;
    this.rifConfirming = rifConfirming;
    this.rifImageSubtitle = rifImageSubtitle;
    this.secondPhone = secondPhone;
    this.secondPhoneCode = secondPhoneCode;
    this.secondPhoneCodeContainer = secondPhoneCodeContainer;
    this.secondPhoneLabel = secondPhoneLabel;
    this.stateAddress = stateAddress;
    this.switchFinger = switchFinger;
    this.thirdPhone = thirdPhone;
    this.thirdPhoneCode = thirdPhoneCode;
    this.thirdPhoneCodeContainer = thirdPhoneCodeContainer;
    this.thirdPhoneLabel = thirdPhoneLabel;
    this.title = title;
    this.verifyEmail = verifyEmail;
    this.verifyPhone = verifyPhone;
    this.verifyPhoneContainer = verifyPhoneContainer;
    this.verifySecondPhone = verifySecondPhone;
    this.verifySecondPhoneContainer = verifySecondPhoneContainer;
    this.verifyThirdPhone = verifyThirdPhone;
    this.verifyThirdPhoneContainer = verifyThirdPhoneContainer;
    this.viewCurrentPass = viewCurrentPass;
    this.viewPass = viewPass;
    this.viewRePass = viewRePass;
    this.warning = warning;
  }

  /**
   * Returns the root view, so code holding the binding can hand the whole tree to its host or read
   * the FrameLayout directly.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Always the same instance for a given binding, and never null, because bind only constructs
    // after a successful cast of a non-null root.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. Without a parent, LayoutInflater creates no
   * LayoutParams for the root from its layout attributes, so the caller must supply them if the
   * root is later added to a container.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, so both inflate methods end in the same bind checks.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_account and then binds it. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build LayoutParams that fit it, but always with attach
    // set to false. With false the call returns the inflated root itself, whereas attaching here
    // would make it return parent instead.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true and parent null, addView
    // is called on null and throws NullPointerException.
    if (attachToParent) {
      // Runs before bind, so if the layout lacks a required id, the exception from bind comes
      // after root has already been added to parent.
      parent.addView(root);
    }
    // Every path through inflate ends here, so an inflated tree missing any required id makes
    // inflate throw instead of returning.
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids under a FrameLayout root, for example one inflated
   * elsewhere. The result is either a fully populated binding or an exception, never a partial
   * object.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, for the message built after the block.
    int id;
    // Labeled block used as a single failure exit. Each failed lookup breaks out to the throw
    // after the block, while the success path returns from inside it and never reaches that throw.
    missingId: {
      // Each lookup assigns id before searching, so the id reported on failure always matches the
      // failed lookup. A new view added here must follow the same assign, find, check order.
      id = R.id.back;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has this id. The generic result is checked against the local's type, so a view of an
      // unrelated class fails with ClassCastException.
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      // Example: if R.id.back is found but R.id.birth is not, the next block sets id to R.id.birth
      // and breaks. The later lookups never run, and the exception names that id, so only the
      // first missing id in this order is reported.
      if (back == null) {
        break missingId;
      }

      id = R.id.birth;
      EditText birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.birth_title;
      TextView birthTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthTitle == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_upfile_identification;
      ImageButton btnUpfileIdentification = ViewBindings.findChildViewById(rootView, id);
      if (btnUpfileIdentification == null) {
        break missingId;
      }

      id = R.id.btn_upfile_portrait;
      ImageButton btnUpfilePortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnUpfilePortrait == null) {
        break missingId;
      }

      id = R.id.btn_upfile_rif;
      ImageButton btnUpfileRif = ViewBindings.findChildViewById(rootView, id);
      if (btnUpfileRif == null) {
        break missingId;
      }

      id = R.id.check_second_phone_container;
      RelativeLayout checkSecondPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkSecondPhoneContainer == null) {
        break missingId;
      }

      id = R.id.checked_email;
      ImageView checkedEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkedEmail == null) {
        break missingId;
      }

      id = R.id.checked_phone;
      ImageView checkedPhone = ViewBindings.findChildViewById(rootView, id);
      if (checkedPhone == null) {
        break missingId;
      }

      id = R.id.checked_second_phone;
      ImageView checkedSecondPhone = ViewBindings.findChildViewById(rootView, id);
      if (checkedSecondPhone == null) {
        break missingId;
      }

      id = R.id.checked_third_phone;
      ImageView checkedThirdPhone = ViewBindings.findChildViewById(rootView, id);
      if (checkedThirdPhone == null) {
        break missingId;
      }

      id = R.id.checked_third_phone_container;
      RelativeLayout checkedThirdPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkedThirdPhoneContainer == null) {
        break missingId;
      }

      id = R.id.code_id;
      TextView codeId = ViewBindings.findChildViewById(rootView, id);
      if (codeId == null) {
        break missingId;
      }

      id = R.id.code_id_container;
      LinearLayout codeIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeIdContainer == null) {
        break missingId;
      }

      id = R.id.code_id_load;
      FrameLayout codeIdLoad = ViewBindings.findChildViewById(rootView, id);
      if (codeIdLoad == null) {
        break missingId;
      }

      id = R.id.code_id_reload;
      FrameLayout codeIdReload = ViewBindings.findChildViewById(rootView, id);
      if (codeIdReload == null) {
        break missingId;
      }

      // The root is cast, not looked up, and has no null check. A root that is not a FrameLayout
      // throws ClassCastException here, but only after the seventeen lookups above succeed, so a
      // missing id earlier in the sequence is reported first.
      FrameLayout container = (FrameLayout) rootView;

      // Lookups resume after the cast and follow the same pattern. Because id is reassigned before
      // each search, the cast above does not disturb the reported id.
      id = R.id.container_birth;
      LinearLayout containerBirth = ViewBindings.findChildViewById(rootView, id);
      if (containerBirth == null) {
        break missingId;
      }

      id = R.id.container_email;
      LinearLayout containerEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.container_finger;
      LinearLayout containerFinger = ViewBindings.findChildViewById(rootView, id);
      if (containerFinger == null) {
        break missingId;
      }

      id = R.id.container_gender;
      LinearLayout containerGender = ViewBindings.findChildViewById(rootView, id);
      if (containerGender == null) {
        break missingId;
      }

      id = R.id.container_identification;
      LinearLayout containerIdentification = ViewBindings.findChildViewById(rootView, id);
      if (containerIdentification == null) {
        break missingId;
      }

      id = R.id.container_identification_image;
      LinearLayout containerIdentificationImage = ViewBindings.findChildViewById(rootView, id);
      if (containerIdentificationImage == null) {
        break missingId;
      }

      id = R.id.container_main_address_id;
      LinearLayout containerMainAddressId = ViewBindings.findChildViewById(rootView, id);
      if (containerMainAddressId == null) {
        break missingId;
      }

      id = R.id.container_municipality;
      LinearLayout containerMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (containerMunicipality == null) {
        break missingId;
      }

      id = R.id.container_name;
      LinearLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.container_password;
      LinearLayout containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = R.id.container_phone;
      LinearLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.container_pin;
      LinearLayout containerPin = ViewBindings.findChildViewById(rootView, id);
      if (containerPin == null) {
        break missingId;
      }

      id = R.id.container_policy_check;
      FrameLayout containerPolicyCheck = ViewBindings.findChildViewById(rootView, id);
      if (containerPolicyCheck == null) {
        break missingId;
      }

      id = R.id.container_portrait_image;
      LinearLayout containerPortraitImage = ViewBindings.findChildViewById(rootView, id);
      if (containerPortraitImage == null) {
        break missingId;
      }

      id = R.id.container_residence_address;
      LinearLayout containerResidenceAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerResidenceAddress == null) {
        break missingId;
      }

      id = R.id.container_rif_image;
      LinearLayout containerRifImage = ViewBindings.findChildViewById(rootView, id);
      if (containerRifImage == null) {
        break missingId;
      }

      id = R.id.container_second_phone;
      LinearLayout containerSecondPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerSecondPhone == null) {
        break missingId;
      }

      id = R.id.container_setting;
      LinearLayout containerSetting = ViewBindings.findChildViewById(rootView, id);
      if (containerSetting == null) {
        break missingId;
      }

      id = R.id.container_third_phone;
      LinearLayout containerThirdPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerThirdPhone == null) {
        break missingId;
      }

      id = R.id.current_password;
      EditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.declaration_condition;
      TextView declarationCondition = ViewBindings.findChildViewById(rootView, id);
      if (declarationCondition == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.gender;
      EditText gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_title;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.identification;
      EditText identification = ViewBindings.findChildViewById(rootView, id);
      if (identification == null) {
        break missingId;
      }

      id = R.id.identification_confirming;
      TextView identificationConfirming = ViewBindings.findChildViewById(rootView, id);
      if (identificationConfirming == null) {
        break missingId;
      }

      id = R.id.identification_image_subtitle;
      TextView identificationImageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (identificationImageSubtitle == null) {
        break missingId;
      }

      id = R.id.identification_title;
      TextView identificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (identificationTitle == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_pass;
      ImageView infoPass = ViewBindings.findChildViewById(rootView, id);
      if (infoPass == null) {
        break missingId;
      }

      id = R.id.info_security;
      TextView infoSecurity = ViewBindings.findChildViewById(rootView, id);
      if (infoSecurity == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.main_address_id_title;
      TextView mainAddressIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainAddressIdTitle == null) {
        break missingId;
      }

      id = R.id.municipality;
      EditText municipality = ViewBindings.findChildViewById(rootView, id);
      if (municipality == null) {
        break missingId;
      }

      id = R.id.municipality_title;
      TextView municipalityTitle = ViewBindings.findChildViewById(rootView, id);
      if (municipalityTitle == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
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

      // Stored in a TextView local, so bind accepts a plain TextView or any subclass, such as
      // EditText, under R.id.pin.
      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pin_title;
      TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      id = R.id.policy_check;
      CheckBox policyCheck = ViewBindings.findChildViewById(rootView, id);
      if (policyCheck == null) {
        break missingId;
      }

      id = R.id.portrait_confirming;
      TextView portraitConfirming = ViewBindings.findChildViewById(rootView, id);
      if (portraitConfirming == null) {
        break missingId;
      }

      id = R.id.portrait_image_subtitle;
      TextView portraitImageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageSubtitle == null) {
        break missingId;
      }

      // Uses the camel-case id R.id.progressBar. The message on failure would name that resource
      // exactly as it is spelled.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.re_password;
      EditText rePassword = ViewBindings.findChildViewById(rootView, id);
      if (rePassword == null) {
        break missingId;
      }

      id = R.id.re_pin_title;
      TextView rePinTitle = ViewBindings.findChildViewById(rootView, id);
      if (rePinTitle == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.repin;
      TextView repin = ViewBindings.findChildViewById(rootView, id);
      if (repin == null) {
        break missingId;
      }

      id = R.id.residence_address;
      EditText residenceAddress = ViewBindings.findChildViewById(rootView, id);
      if (residenceAddress == null) {
        break missingId;
      }

      id = R.id.residence_address_subtitle;
      TextView residenceAddressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (residenceAddressSubtitle == null) {
        break missingId;
      }

      id = R.id.rif_confirming;
      TextView rifConfirming = ViewBindings.findChildViewById(rootView, id);
      if (rifConfirming == null) {
        break missingId;
      }

      id = R.id.rif_image_subtitle;
      TextView rifImageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rifImageSubtitle == null) {
        break missingId;
      }

      id = R.id.second_phone;
      EditText secondPhone = ViewBindings.findChildViewById(rootView, id);
      if (secondPhone == null) {
        break missingId;
      }

      id = R.id.second_phone_code;
      TextView secondPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (secondPhoneCode == null) {
        break missingId;
      }

      id = R.id.second_phone_code_container;
      LinearLayout secondPhoneCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondPhoneCodeContainer == null) {
        break missingId;
      }

      id = R.id.second_phone_label;
      TextView secondPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondPhoneLabel == null) {
        break missingId;
      }

      id = R.id.state_address;
      EditText stateAddress = ViewBindings.findChildViewById(rootView, id);
      if (stateAddress == null) {
        break missingId;
      }

      // The local type is android.widget.Switch, so a view of another switch class without that
      // superclass under R.id.switch_finger fails the assignment with ClassCastException.
      id = R.id.switch_finger;
      Switch switchFinger = ViewBindings.findChildViewById(rootView, id);
      if (switchFinger == null) {
        break missingId;
      }

      id = R.id.third_phone;
      EditText thirdPhone = ViewBindings.findChildViewById(rootView, id);
      if (thirdPhone == null) {
        break missingId;
      }

      id = R.id.third_phone_code;
      TextView thirdPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (thirdPhoneCode == null) {
        break missingId;
      }

      id = R.id.third_phone_code_container;
      LinearLayout thirdPhoneCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdPhoneCodeContainer == null) {
        break missingId;
      }

      id = R.id.third_phone_label;
      TextView thirdPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPhoneLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verify_email;
      Button verifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmail == null) {
        break missingId;
      }

      id = R.id.verify_phone;
      Button verifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhone == null) {
        break missingId;
      }

      id = R.id.verify_phone_container;
      RelativeLayout verifyPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneContainer == null) {
        break missingId;
      }

      id = R.id.verify_second_phone;
      Button verifySecondPhone = ViewBindings.findChildViewById(rootView, id);
      if (verifySecondPhone == null) {
        break missingId;
      }

      id = R.id.verify_second_phone_container;
      RelativeLayout verifySecondPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifySecondPhoneContainer == null) {
        break missingId;
      }

      id = R.id.verify_third_phone;
      Button verifyThirdPhone = ViewBindings.findChildViewById(rootView, id);
      if (verifyThirdPhone == null) {
        break missingId;
      }

      id = R.id.verify_third_phone_container;
      RelativeLayout verifyThirdPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifyThirdPhoneContainer == null) {
        break missingId;
      }

      id = R.id.view_current_pass;
      ImageView viewCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentPass == null) {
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

      // The final lookup. Past this check every local is non-null, which is the condition the
      // private constructor relies on.
      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView is cast a second time
      // for the rootView field, so the rootView and container fields hold the same object.
      return new FragmentAccountBinding((FrameLayout) rootView, back, birth, birthTitle, btnSend,
          btnUpfileIdentification, btnUpfilePortrait, btnUpfileRif, checkSecondPhoneContainer,
          checkedEmail, checkedPhone, checkedSecondPhone, checkedThirdPhone,
          checkedThirdPhoneContainer, codeId, codeIdContainer, codeIdLoad, codeIdReload, container,
          containerBirth, containerEmail, containerFinger, containerGender, containerIdentification,
          containerIdentificationImage, containerMainAddressId, containerMunicipality,
          containerName, containerPassword, containerPhone, containerPin, containerPolicyCheck,
          containerPortraitImage, containerResidenceAddress, containerRifImage, containerSecondPhone,
          containerSetting, containerThirdPhone, currentPassword, declarationCondition, email,
          emailLabel, gender, genderTitle, identification, identificationConfirming,
          identificationImageSubtitle, identificationTitle, info, infoPass, infoSecurity,
          infoWarning, mainAddressIdTitle, municipality, municipalityTitle, name, nameTitle,
          noNetwork, password, phone, phoneCode, phoneCodeContainer, phoneLabel, pin, pinTitle,
          policyCheck, portraitConfirming, portraitImageSubtitle, progressBar, progressView,
          rePassword, rePinTitle, reload, repin, residenceAddress, residenceAddressSubtitle,
          rifConfirming, rifImageSubtitle, secondPhone, secondPhoneCode, secondPhoneCodeContainer,
          secondPhoneLabel, stateAddress, switchFinger, thirdPhone, thirdPhoneCode,
          thirdPhoneCodeContainer, thirdPhoneLabel, title, verifyEmail, verifyPhone,
          verifyPhoneContainer, verifySecondPhone, verifySecondPhoneContainer, verifyThirdPhone,
          verifyThirdPhoneContainer, viewCurrentPass, viewPass, viewRePass, warning);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, such as com.ralvezo.biyuyo:id/birth, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException instead of returning null means callers of bind and inflate
    // never have to null-check the result or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
