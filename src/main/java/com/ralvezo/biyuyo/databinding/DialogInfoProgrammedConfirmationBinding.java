/*
 * Wraps the dialog_info_programmed_confirmation layout, giving callers typed, non-null references
 * to its amount and service text, its two action buttons and its linear containers. Both inflate
 * overloads build the view tree and delegate to bind. bind looks up fifteen children in a fixed
 * order and either builds the binding or throws with the first absent ID; it can also be called
 * directly on a tree inflated elsewhere. The root must be a RelativeLayout, and that one object is
 * returned both by getRoot and by contentPurchaseConfirmation.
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

public final class DialogInfoProgrammedConfirmationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind hands this same object in as
   * contentPurchaseConfirmation too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Button btnActive;

  @NonNull
  public final Button btnDeactive;

  @NonNull
  public final FrameLayout contentDialog;

  /**
   * Holds the root view itself rather than a looked-up child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final TextView dayToPayText;

  @NonNull
  public final LinearLayout informationExtra;

  @NonNull
  public final TextView intent;

  /**
   * Looked up and required like any other child. Lookup by ID ignores visibility, so this
   * container must exist in the layout even if it starts out gone; the same holds for
   * noteRecurrentContainer and informationExtra.
   */
  @NonNull
  public final LinearLayout intentContainer;

  @NonNull
  public final TextView noteRecurrent;

  @NonNull
  public final LinearLayout noteRecurrentContainer;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView numberSubtitle;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeRecurrencyText;

  /**
   * Only copies the references. Every argument has already been null-checked in bind, which is the
   * only caller, so all sixteen public fields are always set.
   */
  private DialogInfoProgrammedConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amount, @NonNull Button btnActive, @NonNull Button btnDeactive,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull TextView dayToPayText, @NonNull LinearLayout informationExtra,
      @NonNull TextView intent, @NonNull LinearLayout intentContainer, @NonNull TextView noteRecurrent,
      @NonNull LinearLayout noteRecurrentContainer, @NonNull TextView number,
      @NonNull TextView numberSubtitle, @NonNull TextView service, @NonNull TextView title,
      @NonNull TextView typeRecurrencyText) {
    this.rootView = rootView;
    this.amount = amount;
    this.btnActive = btnActive;
    this.btnDeactive = btnDeactive;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.dayToPayText = dayToPayText;
    this.informationExtra = informationExtra;
    this.intent = intent;
    this.intentContainer = intentContainer;
    this.noteRecurrent = noteRecurrent;
    this.noteRecurrentContainer = noteRecurrentContainer;
    this.number = number;
    this.numberSubtitle = numberSubtitle;
    this.service = service;
    this.title = title;
    this.typeRecurrencyText = typeRecurrencyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoProgrammedConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoProgrammedConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only provides layout params, and the
    // addView below performs the single attach when requested.
    View root = inflater.inflate(R.layout.dialog_info_programmed_confirmation, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogInfoProgrammedConfirmationBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    // ViewBindings.findChildViewById searches only below the root, not the root itself, which is
    // why the root is assigned directly further down instead of being searched for.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btn_active;
      Button btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btn_deactive;
      Button btnDeactive = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactive == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The cast runs only after amount, both buttons and content_dialog were found. A root that
      // is not a RelativeLayout fails here with ClassCastException instead of the missing-ID
      // error.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.day_to_pay_text;
      TextView dayToPayText = ViewBindings.findChildViewById(rootView, id);
      if (dayToPayText == null) {
        break missingId;
      }

      // This ID is informationExtra exactly as written, unlike the snake_case IDs around it, so
      // renaming it in the layout means renaming this R.id reference too.
      id = R.id.informationExtra;
      LinearLayout informationExtra = ViewBindings.findChildViewById(rootView, id);
      if (informationExtra == null) {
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

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_subtitle;
      TextView numberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (numberSubtitle == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last check. When both title and type_recurrency_text are missing, title is reported,
      // because the block breaks at the first failure.
      id = R.id.type_recurrency_text;
      TextView typeRecurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (typeRecurrencyText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new DialogInfoProgrammedConfirmationBinding((RelativeLayout) rootView, amount,
          btnActive, btnDeactive, contentDialog, contentPurchaseConfirmation, dayToPayText,
          informationExtra, intent, intentContainer, noteRecurrent, noteRecurrentContainer, number,
          numberSubtitle, service, title, typeRecurrencyText);
    }
    // getResourceName yields a name of the form package:id/entry, so a missing btn_deactive gives
    // a message ending in id/btn_deactive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
