/*
 * Holds typed references to the views of the fragment_consultable_service layout, so callers reach
 * each widget through a final field instead of repeated lookups. Either inflate overload reads the
 * layout and hands its root to bind. bind looks up every required child by id in a fixed order and
 * builds the object through the private constructor only when all of them are found; otherwise it
 * throws before any instance exists. The root ConstraintLayout is held twice: as the private
 * rootView returned by getRoot, and as the public container field.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Instances come only from bind, so every public field is set once and is non-null. Each instance
 * refers to the single view tree that was passed to bind.
 */
public final class FragmentConsultableServiceBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final Spinner codeId;

  @NonNull
  public final LinearLayout codeIdContainer;

  @NonNull
  public final ImageView contact;

  /**
   * Not looked up by id: bind stores the root view itself here, so container and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout containerIdentification;

  @NonNull
  public final RelativeLayout containerPhone;

  @NonNull
  public final ScrollView containerTransfer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText identification;

  @NonNull
  public final TextView identificationTitle;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final RelativeLayout noNetwork;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final RelativeLayout scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView service;

  @NonNull
  public final RelativeLayout serviceTitle;

  @NonNull
  public final RelativeLayout servicesContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  /**
   * Called only by bind, after every lookup has succeeded; it stores the arguments as given and
   * checks nothing itself.
   */
  private FragmentConsultableServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout back, @NonNull Spinner codeId, @NonNull LinearLayout codeIdContainer,
      @NonNull ImageView contact, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout containerIdentification, @NonNull RelativeLayout containerPhone,
      @NonNull ScrollView containerTransfer, @NonNull ImageView icon,
      @NonNull EditText identification, @NonNull TextView identificationTitle,
      @NonNull TextView infoWarning, @NonNull RelativeLayout noNetwork,
      @NonNull TextView numberTitle, @NonNull EditText phone,
      @NonNull ContentLoadingProgressBar progress, @NonNull RelativeLayout progressView,
      @NonNull Button reload, @NonNull RelativeLayout scroll, @NonNull Button send,
      @NonNull TextView service, @NonNull RelativeLayout serviceTitle,
      @NonNull RelativeLayout servicesContainer, @NonNull TextView title,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.codeId = codeId;
    this.codeIdContainer = codeIdContainer;
    this.contact = contact;
    this.container = container;
    this.containerIdentification = containerIdentification;
    this.containerPhone = containerPhone;
    this.containerTransfer = containerTransfer;
    this.icon = icon;
    this.identification = identification;
    this.identificationTitle = identificationTitle;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.numberTitle = numberTitle;
    this.phone = phone;
    this.progress = progress;
    this.progressView = progressView;
    this.reload = reload;
    this.scroll = scroll;
    this.send = send;
    this.service = service;
    this.serviceTitle = serviceTitle;
    this.servicesContainer = servicesContainer;
    this.title = title;
    this.warning = warning;
  }

  /**
   * Returns the ConstraintLayout that bind received; the covariant return type saves callers a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
   * and the root is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentConsultableServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build layout params for the root, always with
   * attachToRoot false; attaching is done afterwards with addView. When attachToParent is true,
   * parent must be non-null or addView throws. Because addView runs before bind, a missing view
   * still throws after the root is already inside parent.
   */
  @NonNull
  public static FragmentConsultableServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consultable_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. The lookups run in field order and stop at the first
   * null, so only that one id appears in the error even if several views are missing. Each found
   * view is assigned to its declared type through the generic return of findChildViewById, so a
   * view of another class under the same id fails with ClassCastException instead of the message
   * below.
   */
  @NonNull
  public static FragmentConsultableServiceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById gives null when no view below rootView carries the id, which sends
      // control to the error path.
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.contact;
      ImageView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // The root is cast rather than searched for. This line is reached only when the four views
      // above were found, and a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_identification;
      RelativeLayout containerIdentification = ViewBindings.findChildViewById(rootView, id);
      if (containerIdentification == null) {
        break missingId;
      }

      id = R.id.container_phone;
      RelativeLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.container_transfer;
      ScrollView containerTransfer = ViewBindings.findChildViewById(rootView, id);
      if (containerTransfer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.no_network;
      RelativeLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.scroll;
      RelativeLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_title;
      RelativeLayout serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.services_container;
      RelativeLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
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

      // Reached only when all 24 lookups returned non-null; the cast repeats the one made for
      // container.
      return new FragmentConsultableServiceBinding((ConstraintLayout) rootView, back, codeId,
          codeIdContainer, contact, container, containerIdentification, containerPhone,
          containerTransfer, icon, identification, identificationTitle, infoWarning, noNetwork,
          numberTitle, phone, progress, progressView, reload, scroll, send, service, serviceTitle,
          servicesContainer, title, warning);
    }
    // Turns the numeric id into its full resource name. For example, if back, code_id and
    // code_id_container are found but contact is not, id still holds R.id.contact, and the message
    // ends in the package name followed by ":id/contact".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
