/*
 * Binds the dialog_info_my_programmed layout and exposes its required text views, buttons and
 * containers as typed final fields. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves twenty IDs in a fixed order, leaves its labeled block at the first missing
 * view, and throws an exception naming it. A returned instance thus has all fields set, so callers
 * never null-check them. Each container and the text view inside it are bound separately, so
 * showing or hiding a section is up to the caller.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Only bind builds instances, because the constructor is private; every field refers into the view
 * tree under rootView.
 */
public final class DialogInfoMyProgrammedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountDiamonds;

  @NonNull
  public final Button btnActive;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDeactive;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout containerDiamonds;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Holds the root view itself rather than a looked-up child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView dayToPayText;

  @NonNull
  public final TextView intent;

  @NonNull
  public final LinearLayout intentContainer;

  @NonNull
  public final TextView noteRecurrent;

  @NonNull
  public final LinearLayout noteRecurrentContainer;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeRecurrencyText;

  /**
   * Takes twenty-two views: the root twice, once as rootView and once as
   * contentPurchaseConfirmation, plus the twenty views bind looked up. The parameters are
   * positional and mostly share a type, so their order must match the call in bind exactly.
   */
  private DialogInfoMyProgrammedBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull TextView amountDiamonds, @NonNull Button btnActive, @NonNull Button btnClose,
      @NonNull Button btnDeactive, @NonNull Button btnDelete,
      @NonNull LinearLayout containerDiamonds, @NonNull LinearLayout containerInfo,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull TextView date, @NonNull LinearLayout dateContainer, @NonNull TextView dayToPayText,
      @NonNull TextView intent, @NonNull LinearLayout intentContainer,
      @NonNull TextView noteRecurrent, @NonNull LinearLayout noteRecurrentContainer,
      @NonNull TextView service, @NonNull TextView textInfo, @NonNull TextView title,
      @NonNull TextView typeRecurrencyText) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountDiamonds = amountDiamonds;
    this.btnActive = btnActive;
    this.btnClose = btnClose;
    this.btnDeactive = btnDeactive;
    this.btnDelete = btnDelete;
    this.containerDiamonds = containerDiamonds;
    this.containerInfo = containerInfo;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.date = date;
    this.dateContainer = dateContainer;
    this.dayToPayText = dayToPayText;
    this.intent = intent;
    this.intentContainer = intentContainer;
    this.noteRecurrent = noteRecurrent;
    this.noteRecurrentContainer = noteRecurrentContainer;
    this.service = service;
    this.textInfo = textInfo;
    this.title = title;
    this.typeRecurrencyText = typeRecurrencyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no container layout parameters and is not attached.
   */
  @NonNull
  public static DialogInfoMyProgrammedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoMyProgrammedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; the parent only supplies layout parameters, and
    // attaching is handled just below.
    View root = inflater.inflate(R.layout.dialog_info_my_programmed, parent, false);
    // A true attachToParent calls addView on parent without a check, so the parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout because it is cast to one; another type throws a
   * ClassCastException, not the missing-ID error.
   */
  @NonNull
  public static DialogInfoMyProgrammedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The fixed lookup order decides which ID is reported: if both date and service are missing,
      // date is checked first, so the exception names date and service is never looked up.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Each step sets id before its lookup, so after a break id still holds the ID that just
      // failed.
      id = R.id.amount_diamonds;
      TextView amountDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (amountDiamonds == null) {
        break missingId;
      }

      id = R.id.btn_active;
      Button btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_deactive;
      Button btnDeactive = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactive == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.container_diamonds;
      LinearLayout containerDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (containerDiamonds == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // Taken from the root by cast, so it has no ID and cannot fail as a lookup.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.day_to_pay_text;
      TextView dayToPayText = ViewBindings.findChildViewById(rootView, id);
      if (dayToPayText == null) {
        break missingId;
      }

      id = R.id.intent;
      TextView intent = ViewBindings.findChildViewById(rootView, id);
      if (intent == null) {
        break missingId;
      }

      id = R.id.intent_container;
      LinearLayout intentContainer = ViewBindings.findChildViewById(rootView, id);
      if (intentContainer == null) {
        break missingId;
      }

      id = R.id.note_recurrent;
      TextView noteRecurrent = ViewBindings.findChildViewById(rootView, id);
      if (noteRecurrent == null) {
        break missingId;
      }

      id = R.id.note_recurrent_container;
      LinearLayout noteRecurrentContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRecurrentContainer == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      // This lookup uses the ID exactly as it is declared in the layout resources, and a missing
      // view fails the same way as the others.
      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all nineteen earlier views were found.
      id = R.id.type_recurrency_text;
      TextView typeRecurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (typeRecurrencyText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the arguments follow the
      // constructor's parameter order.
      return new DialogInfoMyProgrammedBinding((RelativeLayout) rootView, amount, amountDiamonds,
          btnActive, btnClose, btnDeactive, btnDelete, containerDiamonds, containerInfo,
          contentDialog, contentPurchaseConfirmation, date, dateContainer, dayToPayText, intent,
          intentContainer, noteRecurrent, noteRecurrentContainer, service, textInfo, title,
          typeRecurrencyText);
    }
    // Converts the failing numeric ID into its resource name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so callers see which required view was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
