/*
 * Inflates the fragment_deposit_claim_detail layout and exposes its views as typed final fields,
 * so callers need no lookups or casts. Both inflate overloads end in bind, which searches the root
 * for each required view in a fixed order. If one is absent, bind throws a NullPointerException
 * naming the first absent id. Otherwise it hands every view to the private constructor in one
 * call. The root view is stored both as rootView and as container, so it must be a FrameLayout. An
 * instance only holds these references, and they never change after construction.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentDepositClaimDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and holding the same object as container, because bind passes the root,
   * cast to FrameLayout, for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView bankDestiny;

  @NonNull
  public final TextView bankOrigin;

  @NonNull
  public final TextView bankReference;

  @NonNull
  public final TextView claim;

  @NonNull
  public final ImageView closeImage;

  /**
   * Never looked up by id: it is the root view itself, so reading container and calling getRoot()
   * give the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerDestinyBank;

  @NonNull
  public final RelativeLayout containerImage;

  @NonNull
  public final LinearLayout containerOriginBank;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView datetimeCreation;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView imageEye;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ScrollView parentContainer;

  @NonNull
  public final WebView pdfWebview;

  @NonNull
  public final TextView reason;

  @NonNull
  public final LinearLayout reasonContainer;

  @NonNull
  public final Button reclaim;

  @NonNull
  public final TextView result;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView transferNumber;

  @NonNull
  public final LinearLayout voucherContainer;

  /**
   * Private, so bind is the only way to build an instance and every field has passed its null
   * check there; the constructor itself only copies references and checks nothing.
   */
  private FragmentDepositClaimDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView amount, @NonNull FrameLayout back, @NonNull TextView bankDestiny,
      @NonNull TextView bankOrigin, @NonNull TextView bankReference, @NonNull TextView claim,
      @NonNull ImageView closeImage, @NonNull FrameLayout container,
      @NonNull LinearLayout containerDestinyBank, @NonNull RelativeLayout containerImage,
      @NonNull LinearLayout containerOriginBank, @NonNull TextView date,
      @NonNull TextView datetimeCreation, @NonNull ImageView documentImage,
      @NonNull FrameLayout header, @NonNull ImageView imageEye, @NonNull ImageView imgStatus,
      @NonNull ScrollView parentContainer, @NonNull WebView pdfWebview, @NonNull TextView reason,
      @NonNull LinearLayout reasonContainer, @NonNull Button reclaim, @NonNull TextView result,
      @NonNull LinearLayout resultContainer, @NonNull TextView status, @NonNull TextView title,
      @NonNull TextView transferNumber, @NonNull LinearLayout voucherContainer) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.bankDestiny = bankDestiny;
    this.bankOrigin = bankOrigin;
    this.bankReference = bankReference;
    this.claim = claim;
    this.closeImage = closeImage;
    this.container = container;
    this.containerDestinyBank = containerDestinyBank;
    this.containerImage = containerImage;
    this.containerOriginBank = containerOriginBank;
    this.date = date;
    this.datetimeCreation = datetimeCreation;
    this.documentImage = documentImage;
    this.header = header;
    this.imageEye = imageEye;
    this.imgStatus = imgStatus;
    this.parentContainer = parentContainer;
    this.pdfWebview = pdfWebview;
    this.reason = reason;
    this.reasonContainer = reasonContainer;
    this.reclaim = reclaim;
    this.result = result;
    this.resultContainer = resultContainer;
    this.status = status;
    this.title = title;
    this.transferNumber = transferNumber;
    this.voucherContainer = voucherContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositClaimDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater has no parent to build layout
    // params for the root, and the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositClaimDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: a non-null parent then only supplies layout params for the root, and
    // this call returns the layout's own root, which bind needs, rather than the parent it would
    // return when attaching here.
    View root = inflater.inflate(R.layout.fragment_deposit_claim_detail, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; attachToParent set to true requires a non-null
      // parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    // May throw if the inflated layout lacks a required view, even after the root was already
    // added to parent above.
    return bind(root);
  }

  @NonNull
  public static FragmentDepositClaimDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup stores its id before searching, and any failure breaks out of this block. The
    // block can only end by returning, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.amount;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // the fixed order of these checks decides which id gets reported when several are missing.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bank_destiny;
      TextView bankDestiny = ViewBindings.findChildViewById(rootView, id);
      if (bankDestiny == null) {
        break missingId;
      }

      id = R.id.bank_origin;
      TextView bankOrigin = ViewBindings.findChildViewById(rootView, id);
      if (bankOrigin == null) {
        break missingId;
      }

      id = R.id.bank_reference;
      TextView bankReference = ViewBindings.findChildViewById(rootView, id);
      if (bankReference == null) {
        break missingId;
      }

      id = R.id.claim;
      TextView claim = ViewBindings.findChildViewById(rootView, id);
      if (claim == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById does not match the root's own id. A
      // root of another type makes this cast throw ClassCastException instead of the missing-view
      // error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_destiny_bank;
      LinearLayout containerDestinyBank = ViewBindings.findChildViewById(rootView, id);
      if (containerDestinyBank == null) {
        break missingId;
      }

      id = R.id.container_image;
      RelativeLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.container_origin_bank;
      LinearLayout containerOriginBank = ViewBindings.findChildViewById(rootView, id);
      if (containerOriginBank == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.datetime_creation;
      TextView datetimeCreation = ViewBindings.findChildViewById(rootView, id);
      if (datetimeCreation == null) {
        break missingId;
      }

      id = R.id.document_image;
      ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_eye;
      ImageView imageEye = ViewBindings.findChildViewById(rootView, id);
      if (imageEye == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.parent_container;
      ScrollView parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.pdf_webview;
      // Bound like the other views; a WebView that is present but never loaded still passes, since
      // only its existence is checked.
      WebView pdfWebview = ViewBindings.findChildViewById(rootView, id);
      if (pdfWebview == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_container;
      LinearLayout reasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonContainer == null) {
        break missingId;
      }

      id = R.id.reclaim;
      Button reclaim = ViewBindings.findChildViewById(rootView, id);
      if (reclaim == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.result_container;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transfer_number;
      TextView transferNumber = ViewBindings.findChildViewById(rootView, id);
      if (transferNumber == null) {
        break missingId;
      }

      id = R.id.voucher_container;
      LinearLayout voucherContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherContainer == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view; rootView and container receive the same
      // root object.
      return new FragmentDepositClaimDetailBinding((FrameLayout) rootView, amount, back,
          bankDestiny, bankOrigin, bankReference, claim, closeImage, container,
          containerDestinyBank, containerImage, containerOriginBank, date, datetimeCreation,
          documentImage, header, imageEye, imgStatus, parentContainer, pdfWebview, reason,
          reasonContainer, reclaim, result, resultContainer, status, title, transferNumber,
          voucherContainer);
    }
    // Example: if the layout holds the first 20 views but lacks reclaim, the 21st lookup returns
    // null and id keeps R.id.reclaim. getResourceName turns it into a package:id/reclaim style
    // name for the message, and the six views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported only by this exception; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
