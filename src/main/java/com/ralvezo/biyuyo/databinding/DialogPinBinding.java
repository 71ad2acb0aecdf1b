/*
 * Wraps an inflated dialog_pin layout in a holder whose final public fields point at its views,
 * each found once by id, so callers read views directly instead of repeating lookups. Both inflate
 * overloads end in bind, which checks the views in field order and throws on the first one that is
 * absent, so no holder ever has a missing view. The root must be a RelativeLayout; getRoot returns
 * it and contentPurchaseConfirmation holds the same object.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Every field is final and set only by the private constructor, so a holder's views never change
 * after bind; binding another view tree needs a new instance.
 */
public final class DialogPinBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires; it refers
   * to the same object as contentPurchaseConfirmation.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final ImageButton bankSpace;

  @NonNull
  public final TextView comm;

  @NonNull
  public final LinearLayout commissionContainer;

  /**
   * Not looked up by id: bind fills it with the root view cast to RelativeLayout, so it is
   * identical to getRoot() rather than a child view.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final Button eight;

  @NonNull
  public final TextView error;

  @NonNull
  public final Button five;

  @NonNull
  public final Button four;

  @NonNull
  public final TextView holder;

  @NonNull
  public final TextView itemFive;

  @NonNull
  public final TextView itemFour;

  @NonNull
  public final TextView itemOne;

  @NonNull
  public final TextView itemSix;

  @NonNull
  public final TextView itemThree;

  @NonNull
  public final TextView itemTwo;

  @NonNull
  public final SeekBar level;

  @NonNull
  public final Button nine;

  @NonNull
  public final Button one;

  @NonNull
  public final TextView pinInfo;

  @NonNull
  public final TextView pinTitle;

  @NonNull
  public final TextView recovery;

  @NonNull
  public final Button seven;

  @NonNull
  public final Button six;

  @NonNull
  public final Button three;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout transferInfo;

  @NonNull
  public final TextView transferTitle;

  @NonNull
  public final Button two;

  @NonNull
  public final Button zero;

  /**
   * Private, so an instance can only come from bind, which has already checked that no argument is
   * null; the constructor itself only stores them.
   */
  private DialogPinBinding(@NonNull RelativeLayout rootView, @NonNull TextView account,
      @NonNull TextView amount, @NonNull FrameLayout back, @NonNull ImageButton bankSpace,
      @NonNull TextView comm, @NonNull LinearLayout commissionContainer,
      @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull Button eight,
      @NonNull TextView error, @NonNull Button five, @NonNull Button four, @NonNull TextView holder,
      @NonNull TextView itemFive, @NonNull TextView itemFour, @NonNull TextView itemOne,
      @NonNull TextView itemSix, @NonNull TextView itemThree, @NonNull TextView itemTwo,
      @NonNull SeekBar level, @NonNull Button nine, @NonNull Button one, @NonNull TextView pinInfo,
      @NonNull TextView pinTitle, @NonNull TextView recovery, @NonNull Button seven,
      @NonNull Button six, @NonNull Button three, @NonNull TextView title,
      @NonNull LinearLayout transferInfo, @NonNull TextView transferTitle, @NonNull Button two,
      @NonNull Button zero) {
    this.rootView = rootView;
    this.account = account;
    this.amount = amount;
    this.back = back;
    this.bankSpace = bankSpace;
    this.comm = comm;
    this.commissionContainer = commissionContainer;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.eight = eight;
    this.error = error;
    this.five = five;
    this.four = four;
    this.holder = holder;
    this.itemFive = itemFive;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemSix = itemSix;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.level = level;
    this.nine = nine;
    this.one = one;
    this.pinInfo = pinInfo;
    this.pinTitle = pinTitle;
    this.recovery = recovery;
    this.seven = seven;
    this.six = six;
    this.three = three;
    this.title = title;
    this.transferInfo = transferInfo;
    this.transferTitle = transferTitle;
    this.two = two;
    this.zero = zero;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching; with no parent, LayoutInflater does not turn the
   * top view's layout_ attributes into layout params.
   */
  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the call
    // returns the layout's own root rather than the parent; a given parent still lets the inflater
    // build matching layout params.
    View root = inflater.inflate(R.layout.dialog_pin, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id, in field order, and builds the holder; it
   * accepts any view tree that has these ids and a RelativeLayout root, not only one made by
   * inflate.
   */
  @NonNull
  public static DialogPinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out with id still holding
    // that lookup's id, skipping the constructor and reaching the throw below; the label and the
    // later String local can share a name because Java keeps labels in a separate namespace.
    missingId: {
      // Each step stores its id before searching, which is what lets the code after the block name
      // the exact view that was missing.
      id = R.id.account;
      // findChildViewById returns null when no view with that id is found; a view with the right
      // id but a different class fails with ClassCastException at this assignment instead of
      // reaching the null check.
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bank_space;
      ImageButton bankSpace = ViewBindings.findChildViewById(rootView, id);
      if (bankSpace == null) {
        break missingId;
      }

      id = R.id.comm;
      TextView comm = ViewBindings.findChildViewById(rootView, id);
      if (comm == null) {
        break missingId;
      }

      id = R.id.commission_container;
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, after the first six lookups have passed.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.eight;
      Button eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.five;
      Button five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      Button four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.holder;
      TextView holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.item_five;
      TextView itemFive = ViewBindings.findChildViewById(rootView, id);
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.item_four;
      TextView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_one;
      TextView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_six;
      TextView itemSix = ViewBindings.findChildViewById(rootView, id);
      if (itemSix == null) {
        break missingId;
      }

      id = R.id.item_three;
      TextView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_two;
      TextView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.level;
      SeekBar level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.nine;
      Button nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      Button one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.pin_info;
      TextView pinInfo = ViewBindings.findChildViewById(rootView, id);
      if (pinInfo == null) {
        break missingId;
      }

      id = R.id.pin_title;
      TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      id = R.id.recovery;
      TextView recovery = ViewBindings.findChildViewById(rootView, id);
      if (recovery == null) {
        break missingId;
      }

      id = R.id.seven;
      Button seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      Button six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      Button three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transfer_info;
      LinearLayout transferInfo = ViewBindings.findChildViewById(rootView, id);
      if (transferInfo == null) {
        break missingId;
      }

      id = R.id.transfer_title;
      TextView transferTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferTitle == null) {
        break missingId;
      }

      id = R.id.two;
      Button two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.zero;
      Button zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is cast again for the private
      // field, so it and contentPurchaseConfirmation are the same object.
      return new DialogPinBinding((RelativeLayout) rootView, account, amount, back, bankSpace, comm,
          commissionContainer, contentPurchaseConfirmation, eight, error, five, four, holder,
          itemFive, itemFour, itemOne, itemSix, itemThree, itemTwo, level, nine, one, pinInfo,
          pinTitle, recovery, seven, six, three, title, transferInfo, transferTitle, two, zero);
    }
    // Turns the id left by the failing step into its full resource name. Example: with no
    // bank_space view, account, amount and back are found, id is set to R.id.bank_space, the
    // lookup returns null, and the name comes back in package:id/bank_space form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as NullPointerException with the message "Missing required view with ID:
    // " followed by that name, so no partly filled holder is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
