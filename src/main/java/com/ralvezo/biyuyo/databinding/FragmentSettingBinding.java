/*
 * Gives typed, final references to the views of the fragment_setting layout, so callers read
 * fields instead of looking each view up. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds each required child by id in a fixed order, stops
 * at the first one that is absent, and otherwise passes all of them to the private constructor.
 * The root FrameLayout is exposed both through getRoot and as the container field, so both give
 * the same object. No field changes after construction.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the inflated root through
 * getRoot.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Set by bind to the view it was given and returned by getRoot; the same object is also stored
   * in container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText answerOne;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView codeId;

  @NonNull
  public final LinearLayout codeIdContainer;

  @NonNull
  public final FrameLayout codeIdLoad;

  @NonNull
  public final FrameLayout codeIdReload;

  /**
   * Unlike the other fields, bind does not search for this view: it is the root itself cast to
   * FrameLayout, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerIdentification;

  @NonNull
  public final LinearLayout containerName;

  @NonNull
  public final LinearLayout containerPhone;

  @NonNull
  public final LinearLayout containerPin;

  @NonNull
  public final LinearLayout containerQuestion;

  @NonNull
  public final LinearLayout containerQuestionOne;

  @NonNull
  public final FrameLayout containerSetting;

  @NonNull
  public final EditText identification;

  @NonNull
  public final TextView identificationTitle;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneCode;

  @NonNull
  public final LinearLayout phoneCodeContainer;

  @NonNull
  public final TextView pin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final ImageView questionInfo;

  @NonNull
  public final TextView questionOne;

  @NonNull
  public final Button reload;

  @NonNull
  public final TextView repin;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null. Each
   * parameter is stored unchanged in the field of the same name. Many parameters share a type,
   * such as the many LinearLayout ones, so a swapped argument in bind would still compile; the
   * call there must keep this exact order.
   */
  private FragmentSettingBinding(@NonNull FrameLayout rootView, @NonNull EditText answerOne,
      @NonNull FrameLayout back, @NonNull Button btnSend, @NonNull TextView codeId,
      @NonNull LinearLayout codeIdContainer, @NonNull FrameLayout codeIdLoad,
      @NonNull FrameLayout codeIdReload, @NonNull FrameLayout container,
      @NonNull LinearLayout containerIdentification, @NonNull LinearLayout containerName,
      @NonNull LinearLayout containerPhone, @NonNull LinearLayout containerPin,
      @NonNull LinearLayout containerQuestion, @NonNull LinearLayout containerQuestionOne,
      @NonNull FrameLayout containerSetting, @NonNull EditText identification,
      @NonNull TextView identificationTitle, @NonNull ImageView info, @NonNull TextView infoWarning,
      @NonNull EditText name, @NonNull TextView nameTitle, @NonNull LinearLayout noNetwork,
      @NonNull EditText phone, @NonNull TextView phoneCode,
      @NonNull LinearLayout phoneCodeContainer, @NonNull TextView pin,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressView,
      @NonNull ImageView questionInfo, @NonNull TextView questionOne, @NonNull Button reload,
      @NonNull TextView repin, @NonNull TextView title, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.answerOne = answerOne;
    this.back = back;
    this.btnSend = btnSend;
    this.codeId = codeId;
    this.codeIdContainer = codeIdContainer;
    this.codeIdLoad = codeIdLoad;
    this.codeIdReload = codeIdReload;
    this.container = container;
    this.containerIdentification = containerIdentification;
    this.containerName = containerName;
    this.containerPhone = containerPhone;
    this.containerPin = containerPin;
    this.containerQuestion = containerQuestion;
    this.containerQuestionOne = containerQuestionOne;
    this.containerSetting = containerSetting;
    this.identification = identification;
    this.identificationTitle = identificationTitle;
    this.info = info;
    this.infoWarning = infoWarning;
    this.name = name;
    this.nameTitle = nameTitle;
    this.noNetwork = noNetwork;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.phoneCodeContainer = phoneCodeContainer;
    this.pin = pin;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.questionInfo = questionInfo;
    this.questionOne = questionOne;
    this.reload = reload;
    this.repin = repin;
    this.title = title;
    this.warning = warning;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the layout root without
   * a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater has no container from which to
   * build the root's layout parameters.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached and added by hand. If LayoutInflater attached it, inflate
   * would return the parent rather than the layout root, and bind needs the layout root.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even without attaching, lets the root receive layout parameters generated by
    // that parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // A required view missing from the inflated tree makes this throw, so dropping an id from the
    // layout fails here at inflation time.
    return bind(root);
  }

  /**
   * Each id is assigned to the local id just before its lookup, so when a break leaves the block,
   * id names exactly the view that was not found. Example: with R.id.btn_send absent, answer_one
   * and back are found, id then holds btn_send, the lookup returns null, and the exception names
   * btn_send. A view that is present but of another class is not reported this way; its assignment
   * fails with ClassCastException instead.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The block ends either in the return below, on success, or in a break at the first missing
    // view; only the break path reaches the exception after it.
    missingId: {
      id = R.id.answer_one;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no descendant has the id.
      EditText answerOne = ViewBindings.findChildViewById(rootView, id);
      if (answerOne == null) {
        break missingId;
      }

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

      // The container view is the root itself, so it is taken by cast rather than by search; a
      // root of any other class throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_identification;
      LinearLayout containerIdentification = ViewBindings.findChildViewById(rootView, id);
      if (containerIdentification == null) {
        break missingId;
      }

      id = R.id.container_name;
      LinearLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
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

      id = R.id.container_question;
      LinearLayout containerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (containerQuestion == null) {
        break missingId;
      }

      id = R.id.container_question_one;
      LinearLayout containerQuestionOne = ViewBindings.findChildViewById(rootView, id);
      if (containerQuestionOne == null) {
        break missingId;
      }

      // containerSetting is a separate FrameLayout found below the root, not the root that
      // container holds.
      id = R.id.container_setting;
      FrameLayout containerSetting = ViewBindings.findChildViewById(rootView, id);
      if (containerSetting == null) {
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

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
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

      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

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

      id = R.id.question_info;
      ImageView questionInfo = ViewBindings.findChildViewById(rootView, id);
      if (questionInfo == null) {
        break missingId;
      }

      id = R.id.question_one;
      TextView questionOne = ViewBindings.findChildViewById(rootView, id);
      if (questionOne == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as container, which is what makes getRoot() and
      // container the same object.
      return new FragmentSettingBinding((FrameLayout) rootView, answerOne, back, btnSend, codeId,
          codeIdContainer, codeIdLoad, codeIdReload, container, containerIdentification,
          containerName, containerPhone, containerPin, containerQuestion, containerQuestionOne,
          containerSetting, identification, identificationTitle, info, infoWarning, name,
          nameTitle, noNetwork, phone, phoneCode, phoneCodeContainer, pin, progressBar,
          progressView, questionInfo, questionOne, reload, repin, title, warning);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
