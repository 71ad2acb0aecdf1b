/*
 * Binds the fragment_recovery_pin layout to eighteen typed view fields. An inflate overload builds
 * the tree and forwards it to bind, which resolves the fields in the order of the constructor's
 * parameters, alphabetical by field name, and passes them to the private constructor. Seventeen
 * come from ID lookups under the root, and container is the root itself. The first lookup that
 * returns null aborts binding with a NullPointerException carrying that view's resource name, so a
 * returned binding never has a null field.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentRecoveryPinBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText answerOne;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button btnSend;

  /**
   * Refers to the same FrameLayout as rootView; bind fills both from the one root object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerPin;

  @NonNull
  public final LinearLayout containerQuestion;

  @NonNull
  public final LinearLayout containerQuestionOne;

  @NonNull
  public final LinearLayout containerSetting;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final TextView pin;

  @NonNull
  public final LinearLayout progressView;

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
   * Only bind calls this, after every lookup has succeeded, so each argument is already known to
   * be non-null.
   */
  private FragmentRecoveryPinBinding(@NonNull FrameLayout rootView, @NonNull EditText answerOne,
      @NonNull FrameLayout back, @NonNull Button btnSend, @NonNull FrameLayout container,
      @NonNull LinearLayout containerPin, @NonNull LinearLayout containerQuestion,
      @NonNull LinearLayout containerQuestionOne, @NonNull LinearLayout containerSetting,
      @NonNull ImageView info, @NonNull TextView infoWarning, @NonNull LinearLayout noNetwork,
      @NonNull TextView pin, @NonNull LinearLayout progressView, @NonNull TextView questionOne,
      @NonNull Button reload, @NonNull TextView repin, @NonNull TextView title,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.answerOne = answerOne;
    this.back = back;
    this.btnSend = btnSend;
    this.container = container;
    this.containerPin = containerPin;
    this.containerQuestion = containerQuestion;
    this.containerQuestionOne = containerQuestionOne;
    this.containerSetting = containerSetting;
    this.info = info;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.pin = pin;
    this.progressView = progressView;
    this.questionOne = questionOne;
    this.reload = reload;
    this.repin = repin;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only shapes the root's layout
    // parameters, and the root is added by hand below, which throws NullPointerException if parent
    // is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recovery_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryPinBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a break leaves this block it holds the ID
    // that failed. Lookups stop at the first miss: with answer_one present but back absent, id
    // ends as R.id.back and the remaining fifteen are never tried.
    missingId: {
      id = R.id.answer_one;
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

      // No lookup for container, since it is the root view itself, so the root is cast. The cast
      // throws ClassCastException for a non-FrameLayout root, but only after answer_one, back and
      // btn_send were found.
      FrameLayout container = (FrameLayout) rootView;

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

      id = R.id.container_setting;
      LinearLayout containerSetting = ViewBindings.findChildViewById(rootView, id);
      if (containerSetting == null) {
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

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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

      // Reached only when all seventeen lookups succeeded; argument order must match the
      // constructor's parameter list.
      return new FragmentRecoveryPinBinding((FrameLayout) rootView, answerOne, back, btnSend,
          container, containerPin, containerQuestion, containerQuestionOne, containerSetting, info,
          infoWarning, noNetwork, pin, progressView, questionOne, reload, repin, title, warning);
    }
    // Turns the numeric ID into its resource name, such as "com.ralvezo.biyuyo:id/warning", so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
