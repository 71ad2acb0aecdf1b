/*
 * Wraps one inflated copy of the fragment_destination_pago_movil layout and keeps a typed, final
 * reference to each required view, so callers skip repeated ID lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves every required child by ID in a
 * fixed order, then either builds the object through the private constructor or throws, naming the
 * first ID it could not find. The root is a FrameLayout that is also exposed as the container
 * field. The references never change after construction, though the views they point to can.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * An instance can only be obtained through inflate or bind, because the constructor is private, so
 * every instance has passed bind's checks.
 */
public final class FragmentDestinationPagoMovilBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, handed back by getRoot; every other field points
   * into the tree below it, except container, which is this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  /**
   * Only the RecyclerView itself is captured; nothing here sets an adapter or layout manager on
   * it, so whoever uses the binding must configure it before it can show items.
   */
  @NonNull
  public final RecyclerView banks;

  @NonNull
  public final TextView beginInfo;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so this field and rootView
   * always refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerBanks;

  @NonNull
  public final LinearLayout containerCheck;

  @NonNull
  public final LinearLayout containerHolder;

  @NonNull
  public final RelativeLayout containerInfoImg;

  @NonNull
  public final LinearLayout containerName;

  @NonNull
  public final LinearLayout containerNumber;

  @NonNull
  public final LinearLayout containerPhone;

  @NonNull
  public final LinearLayout containerRif;

  @NonNull
  public final ImageView copyName;

  @NonNull
  public final LinearLayout dataAccount;

  @NonNull
  public final TextView endInfo;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final TextView holder;

  @NonNull
  public final ImageView info2;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final RelativeLayout loadImageDetail;

  @NonNull
  public final ContentLoadingProgressBar loadInfoImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button next;

  @NonNull
  public final RadioButton noCheck;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final TextView number;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneCheckTitle;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final TextView rif;

  @NonNull
  public final TextView rifName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final LinearLayout typeContainer;

  @NonNull
  public final ImageView warning;

  @NonNull
  public final RadioButton yesCheck;

  /**
   * Only stores the references and checks nothing itself, relying on bind to have confirmed that
   * every argument is non-null. Argument order must match the call in bind, since many parameters
   * share a type and a swap would still compile.
   */
  private FragmentDestinationPagoMovilBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout back, @NonNull RecyclerView banks, @NonNull TextView beginInfo,
      @NonNull FrameLayout container, @NonNull LinearLayout containerBanks,
      @NonNull LinearLayout containerCheck, @NonNull LinearLayout containerHolder,
      @NonNull RelativeLayout containerInfoImg, @NonNull LinearLayout containerName,
      @NonNull LinearLayout containerNumber, @NonNull LinearLayout containerPhone,
      @NonNull LinearLayout containerRif, @NonNull ImageView copyName,
      @NonNull LinearLayout dataAccount, @NonNull TextView endInfo, @NonNull TextView fullname,
      @NonNull TextView holder, @NonNull ImageView info2, @NonNull ImageView infoImg,
      @NonNull TextView infoWarning, @NonNull TextView labelPhone,
      @NonNull RelativeLayout loadImageDetail, @NonNull ContentLoadingProgressBar loadInfoImg,
      @NonNull TextView name, @NonNull Button next, @NonNull RadioButton noCheck,
      @NonNull LinearLayout noNetwork, @NonNull TextView number, @NonNull EditText phone,
      @NonNull TextView phoneCheckTitle, @NonNull LinearLayout progressView,
      @NonNull Button reload, @NonNull TextView rif, @NonNull TextView rifName,
      @NonNull TextView title, @NonNull TextView type, @NonNull LinearLayout typeContainer,
      @NonNull ImageView warning, @NonNull RadioButton yesCheck) {
    this.rootView = rootView;
    this.back = back;
    this.banks = banks;
    this.beginInfo = beginInfo;
    this.container = container;
    this.containerBanks = containerBanks;
    this.containerCheck = containerCheck;
    this.containerHolder = containerHolder;
    this.containerInfoImg = containerInfoImg;
    this.containerName = containerName;
    this.containerNumber = containerNumber;
    this.containerPhone = containerPhone;
    this.containerRif = containerRif;
    this.copyName = copyName;
    this.dataAccount = dataAccount;
    this.endInfo = endInfo;
    this.fullname = fullname;
    this.holder = holder;
    this.info2 = info2;
    this.infoImg = infoImg;
    this.infoWarning = infoWarning;
    this.labelPhone = labelPhone;
    this.loadImageDetail = loadImageDetail;
    this.loadInfoImg = loadInfoImg;
    this.name = name;
    this.next = next;
    this.noCheck = noCheck;
    this.noNetwork = noNetwork;
    this.number = number;
    this.phone = phone;
    this.phoneCheckTitle = phoneCheckTitle;
    this.progressView = progressView;
    this.reload = reload;
    this.rif = rif;
    this.rifName = rifName;
    this.title = title;
    this.type = type;
    this.typeContainer = typeContainer;
    this.warning = warning;
    this.yesCheck = yesCheck;
  }

  /**
   * Returns the same FrameLayout on every call, narrowing the interface's View return type to
   * FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes from XML get
   * no LayoutParams until something adds the view to a parent.
   */
  @NonNull
  public static FragmentDestinationPagoMovilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds the result; the caller keeps the
   * returned binding for as long as it uses the views.
   */
  @NonNull
  public static FragmentDestinationPagoMovilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent while leaving the adding to the next step, so bind receives the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_destination_pago_movil, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent, addView
    // throws a NullPointerException before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required ID in turn from top to bottom and stops at the first miss, so later IDs
   * go unchecked and the message names only that one. Example: with back present but banks absent,
   * the search ends at banks and the message carries the banks resource name.
   */
  @NonNull
  public static FragmentDestinationPagoMovilBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so that after a break the code below the block knows
    // which lookup failed.
    int id;
    // A labeled block, not a loop: break missingId jumps straight to the error code after it,
    // while full success returns from inside and never reaches that code.
    missingId: {
      // Each ID is assigned before its lookup, which keeps id pointing at the failing view when
      // the break happens.
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banks;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment; a
      // view with the right ID but the wrong class throws ClassCastException here instead of
      // taking the missing-ID path.
      RecyclerView banks = ViewBindings.findChildViewById(rootView, id);
      if (banks == null) {
        break missingId;
      }

      id = R.id.begin_info;
      TextView beginInfo = ViewBindings.findChildViewById(rootView, id);
      if (beginInfo == null) {
        break missingId;
      }

      // The root itself fills container, so no lookup or null check is needed; this cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_banks;
      LinearLayout containerBanks = ViewBindings.findChildViewById(rootView, id);
      if (containerBanks == null) {
        break missingId;
      }

      id = R.id.container_check;
      LinearLayout containerCheck = ViewBindings.findChildViewById(rootView, id);
      if (containerCheck == null) {
        break missingId;
      }

      id = R.id.container_holder;
      LinearLayout containerHolder = ViewBindings.findChildViewById(rootView, id);
      if (containerHolder == null) {
        break missingId;
      }

      id = R.id.container_info_img;
      RelativeLayout containerInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (containerInfoImg == null) {
        break missingId;
      }

      id = R.id.container_name;
      LinearLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.container_number;
      LinearLayout containerNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerNumber == null) {
        break missingId;
      }

      id = R.id.container_phone;
      LinearLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.container_rif;
      LinearLayout containerRif = ViewBindings.findChildViewById(rootView, id);
      if (containerRif == null) {
        break missingId;
      }

      id = R.id.copy_name;
      ImageView copyName = ViewBindings.findChildViewById(rootView, id);
      if (copyName == null) {
        break missingId;
      }

      id = R.id.data_account;
      LinearLayout dataAccount = ViewBindings.findChildViewById(rootView, id);
      if (dataAccount == null) {
        break missingId;
      }

      id = R.id.end_info;
      TextView endInfo = ViewBindings.findChildViewById(rootView, id);
      if (endInfo == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.holder;
      TextView holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.info2;
      ImageView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info_img;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.label_phone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.load_image_detail;
      RelativeLayout loadImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (loadImageDetail == null) {
        break missingId;
      }

      id = R.id.load_info_img;
      ContentLoadingProgressBar loadInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (loadInfoImg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no_check;
      RadioButton noCheck = ViewBindings.findChildViewById(rootView, id);
      if (noCheck == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.phone;
      // The same typed-assignment rule applies here: the view with this ID must be an EditText or
      // a subclass of it, not a plain TextView.
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_check_title;
      TextView phoneCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneCheckTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.rif;
      TextView rif = ViewBindings.findChildViewById(rootView, id);
      if (rif == null) {
        break missingId;
      }

      id = R.id.rif_name;
      TextView rifName = ViewBindings.findChildViewById(rootView, id);
      if (rifName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_container;
      LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.yes_check;
      // This is the last required lookup; reaching the return below means all 38 looked-up views
      // were found.
      RadioButton yesCheck = ViewBindings.findChildViewById(rootView, id);
      if (yesCheck == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; it is the same object already
      // passed as container.
      return new FragmentDestinationPagoMovilBinding((FrameLayout) rootView, back, banks, beginInfo,
          container, containerBanks, containerCheck, containerHolder, containerInfoImg,
          containerName, containerNumber, containerPhone, containerRif, copyName, dataAccount,
          endInfo, fullname, holder, info2, infoImg, infoWarning, labelPhone, loadImageDetail,
          loadInfoImg, name, next, noCheck, noNetwork, number, phone, phoneCheckTitle, progressView,
          reload, rif, rifName, title, type, typeContainer, warning, yesCheck);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name, in
    // package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so a caller either gets a complete binding or this
    // NullPointerException carrying the missing view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
