/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout, so screen code
 * reaches each child directly instead of searching for it by id. A binding is built in one order:
 * inflate creates the view tree and optionally adds it to a parent, bind looks up every required
 * child, and only then does the private constructor run. If any child is absent, bind throws and
 * names the first missing id, so no binding ever holds a null view. The container field is the
 * root itself rather than a looked-up child. All fields are final, so a binding keeps pointing at
 * the views it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * A view binding for the {@link R.layout#fragment_partner_contract} layout file.
 */
public final class FragmentPartnerContractBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout commissionContainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView datetimeEnd;

  @NonNull
  public final TextView datetimeStart;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final TextView information;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final LinearLayout sendContainer;

  @NonNull
  public final FrameLayout termsCondition;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titles;

  @NonNull
  public final LinearLayout updateContainer;

  @NonNull
  public final ImageView warning;

  /**
   * The constructor is private, so bind is the only way to build a binding, and bind passes a view
   * only after it has been found.
   */
  private FragmentPartnerContractBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout back,
      @NonNull Button btnSend, @NonNull Button btnUpdate,
      @NonNull LinearLayout commissionContainer, @NonNull RelativeLayout container,
      @NonNull TextView datetimeEnd, @NonNull TextView datetimeStart,
      @NonNull TextView infoWarning, @NonNull TextView information,
      @NonNull LinearLayout noNetwork, @NonNull LinearLayout progressView, @NonNull Button reload,
      @NonNull LinearLayout sendContainer, @NonNull FrameLayout termsCondition,
      @NonNull TextView title, @NonNull LinearLayout titles, @NonNull LinearLayout updateContainer,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.btnSend = btnSend;
    this.btnUpdate = btnUpdate;
    this.commissionContainer = commissionContainer;
    this.container = container;
    this.datetimeEnd = datetimeEnd;
    this.datetimeStart = datetimeStart;
    this.infoWarning = infoWarning;
    this.information = information;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.reload = reload;
    this.sendContainer = sendContainer;
    this.termsCondition = termsCondition;
    this.title = title;
    this.titles = titles;
    this.updateContainer = updateContainer;
    this.warning = warning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerContractBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params from, so size
    // attributes set on the root element do not reach a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build layout params that fit it.
    // Attaching is done separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_partner_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the views looked up are the ones now in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerContractBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw at its end, which skips the
    // constructor.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views below rootView by id and returns null when no match
      // exists.
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.commission_container;
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      // container is the root cast to RelativeLayout, not a lookup, so there is no null check. A
      // root of another type throws ClassCastException here instead.
      RelativeLayout container = (RelativeLayout) rootView;

      // The lookups run in a fixed order, and only the first missing view is reported. If both
      // datetime_end and warning are absent, the message names only datetime_end.
      id = R.id.datetime_end;
      TextView datetimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (datetimeEnd == null) {
        break missingId;
      }

      id = R.id.datetime_start;
      TextView datetimeStart = ViewBindings.findChildViewById(rootView, id);
      if (datetimeStart == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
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

      id = R.id.send_container;
      LinearLayout sendContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendContainer == null) {
        break missingId;
      }

      id = R.id.terms_condition;
      FrameLayout termsCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsCondition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titles;
      LinearLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.update_container;
      LinearLayout updateContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateContainer == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // This line is reached only when all 18 lookups found a view.
      return new FragmentPartnerContractBinding((RelativeLayout) rootView, back, btnSend, btnUpdate,
          commissionContainer, container, datetimeEnd, datetimeStart, infoWarning, information,
          noNetwork, progressView, reload, sendContainer, termsCondition, title, titles,
          updateContainer, warning);
    }
    // getResourceName returns the full name in package:type/entry form, ending in id/ and the
    // entry name, which makes the message readable without looking up raw numbers.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view makes the call fail at once, so callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
