/*
 * Holds typed references to the child views of the fragment_deposit layout and to its FrameLayout
 * root. Callers get an instance from either inflate overload or by calling bind directly on an
 * already inflated root. Each inflate overload inflates without attaching, adds the root to a
 * parent if asked, and delegates to bind. bind resolves 43 ids in the same order as the fields are
 * declared and calls the private constructor only after all of them are found. The first absent id
 * ends the lookup with a NullPointerException naming it. The container field is the root itself,
 * so it is never looked up.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;

public final class FragmentDepositBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditTextCursorWatcher amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView bank;

  @NonNull
  public final LinearLayout banksInfo;

  @NonNull
  public final TextView banksTitle;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView code;

  /**
   * This is one of two Spinner fields, the other being telephoneArea. Nothing here sets adapters
   * or selections, so a caller has to populate them.
   */
  @NonNull
  public final Spinner codeId;

  @NonNull
  public final LinearLayout codeIdContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerBanks;

  @NonNull
  public final LinearLayout containerDate;

  @NonNull
  public final ScrollView containerDeposit;

  @NonNull
  public final LinearLayout containerIdentification;

  @NonNull
  public final FrameLayout containerPhone;

  @NonNull
  public final LinearLayout containerReference;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView depositInfo;

  @NonNull
  public final ImageView iconDestination;

  @NonNull
  public final ImageView iconOrigin;

  @NonNull
  public final EditText identification;

  @NonNull
  public final TextView identificationTitle;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView infoPhone;

  @NonNull
  public final Button infoToken;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final TextView nameDestination;

  @NonNull
  public final TextView nameOrigin;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final EditText number;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final TextView referenceTitle;

  @NonNull
  public final Button reload;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final Spinner telephoneArea;

  @NonNull
  public final LinearLayout telephoneAreaContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox toVerifyContainer;

  @NonNull
  public final EditText tokenC2p;

  @NonNull
  public final LinearLayout tokenC2pContainer;

  @NonNull
  public final TextView tokenC2pLabel;

  @NonNull
  public final ImageView warning;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null. The parameters
   * include thirteen TextViews, eleven LinearLayouts and four EditTexts. Swapping two arguments of
   * the same type still compiles but binds the wrong views, so this order must match the call in
   * bind exactly.
   */
  private FragmentDepositBinding(@NonNull FrameLayout rootView,
      @NonNull EditTextCursorWatcher amount, @NonNull FrameLayout back, @NonNull TextView bank,
      @NonNull LinearLayout banksInfo, @NonNull TextView banksTitle, @NonNull Button btnSend,
      @NonNull TextView code, @NonNull Spinner codeId, @NonNull LinearLayout codeIdContainer,
      @NonNull FrameLayout container, @NonNull LinearLayout containerBanks,
      @NonNull LinearLayout containerDate, @NonNull ScrollView containerDeposit,
      @NonNull LinearLayout containerIdentification, @NonNull FrameLayout containerPhone,
      @NonNull LinearLayout containerReference, @NonNull TextView date,
      @NonNull TextView depositInfo, @NonNull ImageView iconDestination,
      @NonNull ImageView iconOrigin, @NonNull EditText identification,
      @NonNull TextView identificationTitle, @NonNull ImageView info, @NonNull ImageView infoPhone,
      @NonNull Button infoToken, @NonNull TextView infoWarning, @NonNull TextView nameDestination,
      @NonNull TextView nameOrigin, @NonNull LinearLayout noNetwork, @NonNull EditText number,
      @NonNull EditText phone, @NonNull TextView phoneLabel, @NonNull LinearLayout progressView,
      @NonNull TextView referenceTitle, @NonNull Button reload, @NonNull LinearLayout scroll,
      @NonNull Spinner telephoneArea, @NonNull LinearLayout telephoneAreaContainer,
      @NonNull TextView title, @NonNull CheckBox toVerifyContainer, @NonNull EditText tokenC2p,
      @NonNull LinearLayout tokenC2pContainer, @NonNull TextView tokenC2pLabel,
      @NonNull ImageView warning) {
    // These are plain assignments with no null checks; the non-null guarantee comes entirely from
    // the checks in bind.
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.bank = bank;
    this.banksInfo = banksInfo;
    this.banksTitle = banksTitle;
    this.btnSend = btnSend;
    this.code = code;
    this.codeId = codeId;
    this.codeIdContainer = codeIdContainer;
    this.container = container;
    this.containerBanks = containerBanks;
    this.containerDate = containerDate;
    this.containerDeposit = containerDeposit;
    this.containerIdentification = containerIdentification;
    this.containerPhone = containerPhone;
    this.containerReference = containerReference;
    this.date = date;
    this.depositInfo = depositInfo;
    this.iconDestination = iconDestination;
    this.iconOrigin = iconOrigin;
    this.identification = identification;
    this.identificationTitle = identificationTitle;
    this.info = info;
    this.infoPhone = infoPhone;
    this.infoToken = infoToken;
    this.infoWarning = infoWarning;
    this.nameDestination = nameDestination;
    this.nameOrigin = nameOrigin;
    this.noNetwork = noNetwork;
    this.number = number;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.progressView = progressView;
    this.referenceTitle = referenceTitle;
    this.reload = reload;
    this.scroll = scroll;
    this.telephoneArea = telephoneArea;
    this.telephoneAreaContainer = telephoneAreaContainer;
    this.title = title;
    this.toVerifyContainer = toVerifyContainer;
    this.tokenC2p = tokenC2p;
    this.tokenC2pContainer = tokenC2pContainer;
    this.tokenC2pLabel = tokenC2pLabel;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that bind received, which is identical to container.
    return rootView;
  }

  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only supplies layout
    // params here. The returned view is therefore the layout root, not the parent, which is what
    // bind needs; the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_deposit, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path without nested ifs
    // or flags. Control reaches the code after the block only through a break, because the block
    // ends in a return.
    missingId: {
      // The lookup order decides which id is reported when several are absent. If both bank and
      // date are missing, bank is checked first and is the one named in the exception.
      id = R.id.amount;
      // The result is cast to EditTextCursorWatcher on assignment. A view with this id but of
      // another class therefore fails with ClassCastException rather than the missing-view
      // message, and the same holds for every typed lookup below.
      EditTextCursorWatcher amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.banks_info;
      LinearLayout banksInfo = ViewBindings.findChildViewById(rootView, id);
      if (banksInfo == null) {
        break missingId;
      }

      id = R.id.banks_title;
      TextView banksTitle = ViewBindings.findChildViewById(rootView, id);
      if (banksTitle == null) {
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

      // The root is taken directly, with no null check. A root that is not a FrameLayout throws
      // ClassCastException at this cast, before the remaining ids are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_banks;
      LinearLayout containerBanks = ViewBindings.findChildViewById(rootView, id);
      if (containerBanks == null) {
        break missingId;
      }

      id = R.id.container_date;
      LinearLayout containerDate = ViewBindings.findChildViewById(rootView, id);
      if (containerDate == null) {
        break missingId;
      }

      id = R.id.container_deposit;
      ScrollView containerDeposit = ViewBindings.findChildViewById(rootView, id);
      if (containerDeposit == null) {
        break missingId;
      }

      id = R.id.container_identification;
      LinearLayout containerIdentification = ViewBindings.findChildViewById(rootView, id);
      if (containerIdentification == null) {
        break missingId;
      }

      id = R.id.container_phone;
      FrameLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.container_reference;
      LinearLayout containerReference = ViewBindings.findChildViewById(rootView, id);
      if (containerReference == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deposit_info;
      TextView depositInfo = ViewBindings.findChildViewById(rootView, id);
      if (depositInfo == null) {
        break missingId;
      }

      id = R.id.icon_destination;
      ImageView iconDestination = ViewBindings.findChildViewById(rootView, id);
      if (iconDestination == null) {
        break missingId;
      }

      id = R.id.icon_origin;
      ImageView iconOrigin = ViewBindings.findChildViewById(rootView, id);
      if (iconOrigin == null) {
        break missingId;
      }

      id = R.id.identification;
      EditText identification = ViewBindings.findChildViewById(rootView, id);
      if (identification == null) {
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

      id = R.id.info_phone;
      ImageView infoPhone = ViewBindings.findChildViewById(rootView, id);
      if (infoPhone == null) {
        break missingId;
      }

      id = R.id.info_token;
      Button infoToken = ViewBindings.findChildViewById(rootView, id);
      if (infoToken == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.name_destination;
      TextView nameDestination = ViewBindings.findChildViewById(rootView, id);
      if (nameDestination == null) {
        break missingId;
      }

      id = R.id.name_origin;
      TextView nameOrigin = ViewBindings.findChildViewById(rootView, id);
      if (nameOrigin == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reference_title;
      TextView referenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (referenceTitle == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.telephone_area;
      Spinner telephoneArea = ViewBindings.findChildViewById(rootView, id);
      if (telephoneArea == null) {
        break missingId;
      }

      id = R.id.telephone_area_container;
      LinearLayout telephoneAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (telephoneAreaContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This lookup requires a CheckBox, or a subclass of it, to carry this id in the layout.
      id = R.id.to_verify_container;
      CheckBox toVerifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (toVerifyContainer == null) {
        break missingId;
      }

      id = R.id.token_c2p;
      EditText tokenC2p = ViewBindings.findChildViewById(rootView, id);
      if (tokenC2p == null) {
        break missingId;
      }

      id = R.id.token_c2p_container;
      LinearLayout tokenC2pContainer = ViewBindings.findChildViewById(rootView, id);
      if (tokenC2pContainer == null) {
        break missingId;
      }

      id = R.id.token_c2p_label;
      TextView tokenC2pLabel = ViewBindings.findChildViewById(rootView, id);
      if (tokenC2pLabel == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. container sits between
      // codeIdContainer and containerBanks and is the same object as the first argument.
      return new FragmentDepositBinding((FrameLayout) rootView, amount, back, bank, banksInfo,
          banksTitle, btnSend, code, codeId, codeIdContainer, container, containerBanks,
          containerDate, containerDeposit, containerIdentification, containerPhone,
          containerReference, date, depositInfo, iconDestination, iconOrigin, identification,
          identificationTitle, info, infoPhone, infoToken, infoWarning, nameDestination,
          nameOrigin, noNetwork, number, phone, phoneLabel, progressView, referenceTitle, reload,
          scroll, telephoneArea, telephoneAreaContainer, title, toVerifyContainer, tokenC2p,
          tokenC2pContainer, tokenC2pLabel, warning);
    }
    // id holds the first absent view's id, and getResourceName renders it in package:type/entry
    // form. For example, if every view before phone is found and phone is absent, the name ends in
    // id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees this exception instead of a partially filled binding whenever the layout
    // lacks any required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
