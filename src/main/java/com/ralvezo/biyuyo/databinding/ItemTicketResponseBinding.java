/*
 * Wraps one inflated item_ticket_response layout in a ViewBinding, so callers reach its eight
 * views through typed fields instead of repeated findViewById calls. Either inflate overload
 * builds the view tree and hands its root to bind. bind resolves the child views in a fixed order
 * and constructs the instance only when every one of them is present. The instance holds nothing
 * beyond these final references, so it stays valid for as long as the view tree it came from.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Typed handles to the item_ticket_response views. containerItemResponse is the root LinearLayout
 * itself, and all fields are non-null after bind.
 */
public final class ItemTicketResponseBinding implements ViewBinding {
  /**
   * Same object as containerItemResponse, kept separately so getRoot can return it under the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerItemResponse;

  @NonNull
  public final LinearLayout containerMessage;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout imageEye;

  @NonNull
  public final ImageView imageEyeImg;

  @NonNull
  public final TextView imageEyeText;

  @NonNull
  public final TextView message;

  @NonNull
  public final RatingBar ratingBar;

  private ItemTicketResponseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerItemResponse, @NonNull LinearLayout containerMessage,
      @NonNull TextView date, @NonNull LinearLayout imageEye, @NonNull ImageView imageEyeImg,
      @NonNull TextView imageEyeText, @NonNull TextView message, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.containerItemResponse = containerItemResponse;
    this.containerMessage = containerMessage;
    this.date = date;
    this.imageEye = imageEye;
    this.imageEyeImg = imageEyeImg;
    this.imageEyeText = imageEyeText;
    this.message = message;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_ticket_response, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketResponseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The cast throws ClassCastException if the passed view is not a LinearLayout, and it runs
      // before any child lookup.
      LinearLayout containerItemResponse = (LinearLayout) rootView;

      id = R.id.container_message;
      // findChildViewById searches only the root's descendants, so the root's own id never matches
      // here.
      LinearLayout containerMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerMessage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image_eye;
      LinearLayout imageEye = ViewBindings.findChildViewById(rootView, id);
      if (imageEye == null) {
        break missingId;
      }

      id = R.id.image_eye_img;
      ImageView imageEyeImg = ViewBindings.findChildViewById(rootView, id);
      if (imageEyeImg == null) {
        break missingId;
      }

      id = R.id.image_eye_text;
      TextView imageEyeText = ViewBindings.findChildViewById(rootView, id);
      if (imageEyeText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new ItemTicketResponseBinding((LinearLayout) rootView, containerItemResponse,
          containerMessage, date, imageEye, imageEyeImg, imageEyeText, message, ratingBar);
    }
    // Only the first missing view is reported, because each check breaks out at once. If date and
    // message are both absent, id still holds R.id.date, and the message reads Missing required
    // view with ID: com.ralvezo.biyuyo:id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
