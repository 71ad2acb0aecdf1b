/*
 * Wraps the views of the fragment_destination_bank layout, which include a RecyclerView, a
 * content-loading progress bar and many text and image views, as typed fields. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up every required child by ID
 * in a fixed order and throws on the first one it cannot find, so a binding exists only when the
 * layout is complete. The instance holds only references set once in the private constructor, and
 * getRoot returns the FrameLayout root.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentDestinationBankBinding implements ViewBinding {
  /**
   * Top element of the layout. bind requires it to be a FrameLayout and casts it both for this
   * field and for container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView bankName;

  /**
   * The list view of this screen. It arrives with no adapter or layout manager set by this class,
   * so the fragment must configure it.
   */
  @NonNull
  public final RecyclerView banks;

  @NonNull
  public final TextView beginInfo;

  /**
   * Refers to the root itself, not to a separate child, because bind fills it by casting rootView
   * instead of searching by ID.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerBanks;

  @NonNull
  public final LinearLayout containerHolder;

  @NonNull
  public final RelativeLayout containerInfoImg;

  @NonNull
  public final LinearLayout containerName;

  @NonNull
  public final LinearLayout containerNumber;

  @NonNull
  public final LinearLayout containerRif;

  @NonNull
  public final ImageView copyName;

  @NonNull
  public final LinearLayout dataAccount;

  @NonNull
  public final TextView endInfo;

  @NonNull
  public final TextView holder;

  @NonNull
  public final ImageView info;

  /**
   * A separate ImageView from info, resolved through its own ID R.id.info2, so the layout must
   * contain both views.
   */
  @NonNull
  public final ImageView info2;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final RelativeLayout loadImageDetail;

  /**
   * ContentLoadingProgressBar rather than a plain ProgressBar, so the view under
   * R.id.load_info_img must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final ContentLoadingProgressBar loadInfoImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button next;

  @NonNull
  public final LinearLayout noNetwork;

  /**
   * A TextView in this layout, unlike the editable number field in the deposit binding. The two
   * bindings share no views even where field names match.
   */
  @NonNull
  public final TextView number;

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

  /**
   * Private so only bind can create instances, after confirming each of the thirty-three argument
   * views is non-null. The constructor just copies the references into final fields.
   */
  private FragmentDestinationBankBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull TextView bankName, @NonNull RecyclerView banks, @NonNull TextView beginInfo,
      @NonNull FrameLayout container, @NonNull LinearLayout containerBanks,
      @NonNull LinearLayout containerHolder, @NonNull RelativeLayout containerInfoImg,
      @NonNull LinearLayout containerName, @NonNull LinearLayout containerNumber,
      @NonNull LinearLayout containerRif, @NonNull ImageView copyName,
      @NonNull LinearLayout dataAccount, @NonNull TextView endInfo, @NonNull TextView holder,
      @NonNull ImageView info, @NonNull ImageView info2, @NonNull ImageView infoImg,
      @NonNull TextView infoWarning, @NonNull RelativeLayout loadImageDetail,
      @NonNull ContentLoadingProgressBar loadInfoImg, @NonNull TextView name, @NonNull Button next,
      @NonNull LinearLayout noNetwork, @NonNull TextView number,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull TextView rif,
      @NonNull TextView rifName, @NonNull TextView title, @NonNull TextView type,
      @NonNull LinearLayout typeContainer, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.bankName = bankName;
    this.banks = banks;
    this.beginInfo = beginInfo;
    this.container = container;
    this.containerBanks = containerBanks;
    this.containerHolder = containerHolder;
    this.containerInfoImg = containerInfoImg;
    this.containerName = containerName;
    this.containerNumber = containerNumber;
    this.containerRif = containerRif;
    this.copyName = copyName;
    this.dataAccount = dataAccount;
    this.endInfo = endInfo;
    this.holder = holder;
    this.info = info;
    this.info2 = info2;
    this.infoImg = infoImg;
    this.infoWarning = infoWarning;
    this.loadImageDetail = loadImageDetail;
    this.loadInfoImg = loadInfoImg;
    this.name = name;
    this.next = next;
    this.noNetwork = noNetwork;
    this.number = number;
    this.progressView = progressView;
    this.reload = reload;
    this.rif = rif;
    this.rifName = rifName;
    this.title = title;
    this.type = type;
    this.typeContainer = typeContainer;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Same object as container, since both come from rootView.
    return rootView;
  }

  @NonNull
  public static FragmentDestinationBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root carries no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDestinationBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attachment happens only through the explicit
    // addView below, which requires a non-null parent whenever attachToParent is true, or it
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_destination_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and attached views are validated the same way, so an incomplete layout fails here
    // even after it has been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDestinationBankBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported after the block.
    int id;
    // A lookup that returns null breaks out of this labeled block and skips the return below. The
    // code after the block therefore knows id holds the ID of the first missing view, and later
    // IDs are never checked.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.banks;
      // The variable's type drives the inferred generic type of the lookup, so a view of another
      // class under this ID throws ClassCastException instead of reporting it missing.
      RecyclerView banks = ViewBindings.findChildViewById(rootView, id);
      if (banks == null) {
        break missingId;
      }

      id = R.id.begin_info;
      TextView beginInfo = ViewBindings.findChildViewById(rootView, id);
      if (beginInfo == null) {
        break missingId;
      }

      // No ID lookup for container; rootView is cast instead. The cast runs after the four lookups
      // above, so a missing back, bank_name, banks or begin_info is reported before a wrong root
      // type would be.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_banks;
      LinearLayout containerBanks = ViewBindings.findChildViewById(rootView, id);
      if (containerBanks == null) {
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

      id = R.id.holder;
      TextView holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      // IDs such as info, number and title also appear in the deposit binding. Each binding
      // searches only its own rootView, so the same ID in another layout does not interfere.
      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      id = R.id.load_image_detail;
      RelativeLayout loadImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (loadImageDetail == null) {
        break missingId;
      }

      id = R.id.load_info_img;
      // Reaching this lookup means all previous views were found. A miss here reports
      // load_info_img even if later views such as name or next are also absent.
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

      // Reached only when all thirty-two lookups succeeded. The root is cast once more for the
      // root field, so getRoot and container return the same FrameLayout.
      return new FragmentDestinationBankBinding((FrameLayout) rootView, back, bankName, banks,
          beginInfo, container, containerBanks, containerHolder, containerInfoImg, containerName,
          containerNumber, containerRif, copyName, dataAccount, endInfo, holder, info, info2,
          infoImg, infoWarning, loadImageDetail, loadInfoImg, name, next, noNetwork, number,
          progressView, reload, rif, rifName, title, type, typeContainer, warning);
    }
    // Converts the numeric ID into its resource name for the message. For example, if copy_name
    // were the first absent view, the eleven lookups before it succeed, id stays at
    // R.id.copy_name, and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a layout that lacks a required view. No partially filled
    // binding is ever returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
