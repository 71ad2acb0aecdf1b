/*
 * Binds the dialog_info_opcion_programmed layout to typed references, following the same
 * inflate-then-bind path as the other binding classes. bind looks up each required child by ID,
 * stopping at the first one absent and throwing a NullPointerException that names it; otherwise it
 * passes every view to the private constructor. The RelativeLayout root is returned by getRoot and
 * is also stored as contentInfoServiceMyservice.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogInfoOpcionProgrammedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView closeService;

  @NonNull
  public final RelativeLayout closeServiceContainer;

  @NonNull
  public final FrameLayout containerTextSelect;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Holds the root view itself, assigned by a cast in bind rather than found by ID, so it is
   * identical to getRoot().
   */
  @NonNull
  public final RelativeLayout contentInfoServiceMyservice;

  @NonNull
  public final TextView info;

  @NonNull
  public final RadioButton monthCheck;

  @NonNull
  public final LinearLayout monthContainer;

  @NonNull
  public final ImageView nextGrey;

  @NonNull
  public final RadioButton noCheck;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton weeksCheck;

  @NonNull
  public final LinearLayout wetContainer;

  @NonNull
  public final RadioButton yesCheck;

  /**
   * Only bind calls this, after confirming that each view exists; parameter order must match both
   * the fields and the argument list in bind.
   */
  private DialogInfoOpcionProgrammedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnSend, @NonNull ImageView closeService,
      @NonNull RelativeLayout closeServiceContainer, @NonNull FrameLayout containerTextSelect,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentInfoServiceMyservice,
      @NonNull TextView info, @NonNull RadioButton monthCheck, @NonNull LinearLayout monthContainer,
      @NonNull ImageView nextGrey, @NonNull RadioButton noCheck, @NonNull TextView textSelect,
      @NonNull TextView title, @NonNull RadioButton weeksCheck, @NonNull LinearLayout wetContainer,
      @NonNull RadioButton yesCheck) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnSend = btnSend;
    this.closeService = closeService;
    this.closeServiceContainer = closeServiceContainer;
    this.containerTextSelect = containerTextSelect;
    this.contentDialog = contentDialog;
    this.contentInfoServiceMyservice = contentInfoServiceMyservice;
    this.info = info;
    this.monthCheck = monthCheck;
    this.monthContainer = monthContainer;
    this.nextGrey = nextGrey;
    this.noCheck = noCheck;
    this.textSelect = textSelect;
    this.title = title;
    this.weeksCheck = weeksCheck;
    this.wetContainer = wetContainer;
    this.yesCheck = yesCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoOpcionProgrammedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoOpcionProgrammedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the returned view is the layout's root and not the parent; the
    // parent is used only to derive layout params.
    View root = inflater.inflate(R.layout.dialog_info_opcion_programmed, parent, false);
    // Callers passing true must also pass a non-null parent, because the view is added to it
    // directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoOpcionProgrammedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error report, leaving id set to the lookup that
    // failed.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.close_service;
      ImageView closeService = ViewBindings.findChildViewById(rootView, id);
      if (closeService == null) {
        break missingId;
      }

      id = R.id.close_service_container;
      RelativeLayout closeServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeServiceContainer == null) {
        break missingId;
      }

      id = R.id.container_text_select;
      FrameLayout containerTextSelect = ViewBindings.findChildViewById(rootView, id);
      if (containerTextSelect == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The root is taken as it is, with no ID lookup and no null check, so id keeps the value
      // from the previous lookup.
      RelativeLayout contentInfoServiceMyservice = (RelativeLayout) rootView;

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.month_check;
      RadioButton monthCheck = ViewBindings.findChildViewById(rootView, id);
      if (monthCheck == null) {
        break missingId;
      }

      id = R.id.month_container;
      LinearLayout monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
        break missingId;
      }

      id = R.id.next_grey;
      ImageView nextGrey = ViewBindings.findChildViewById(rootView, id);
      if (nextGrey == null) {
        break missingId;
      }

      id = R.id.no_check;
      RadioButton noCheck = ViewBindings.findChildViewById(rootView, id);
      if (noCheck == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weeks_check;
      RadioButton weeksCheck = ViewBindings.findChildViewById(rootView, id);
      if (weeksCheck == null) {
        break missingId;
      }

      id = R.id.wet_container;
      LinearLayout wetContainer = ViewBindings.findChildViewById(rootView, id);
      if (wetContainer == null) {
        break missingId;
      }

      id = R.id.yes_check;
      RadioButton yesCheck = ViewBindings.findChildViewById(rootView, id);
      if (yesCheck == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeeded.
      return new DialogInfoOpcionProgrammedBinding((RelativeLayout) rootView, btnAccept, btnSend,
          closeService, closeServiceContainer, containerTextSelect, contentDialog,
          contentInfoServiceMyservice, info, monthCheck, monthContainer, nextGrey, noCheck,
          textSelect, title, weeksCheck, wetContainer, yesCheck);
    }
    // Converts the failing integer ID into its resource name so the exception message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
