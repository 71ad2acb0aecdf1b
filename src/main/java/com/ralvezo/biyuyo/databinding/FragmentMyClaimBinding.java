/*
 * Wraps the inflated claims-list layout in an object holding typed references to its root and
 * twelve named fields, one of them the root again. inflate inflates the layout and delegates to
 * bind; bind can also be called on a root inflated elsewhere. bind looks up the eleven children by
 * id in a fixed order and builds the object only when every one is found, else it throws naming
 * the first absent id. The fields cover a list, a progress view, a no-network panel with a reload
 * button and an empty-state text, which the calling code switches between.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentMyClaimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  /**
   * A RecyclerView here, whereas FragmentMyDepositsBinding declares a field with the same name as
   * a FrameLayout, so code handling both bindings cannot treat the two fields alike.
   */
  @NonNull
  public final RecyclerView claims;

  @NonNull
  public final FrameLayout claimsContainer;

  /**
   * The root itself, not a looked-up child, so it never causes the missing-view error.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final FrameLayout menu;

  @NonNull
  public final TextView noClaims;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  private FragmentMyClaimBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull RecyclerView claims, @NonNull FrameLayout claimsContainer,
      @NonNull FrameLayout container, @NonNull TextView infoWarning, @NonNull FrameLayout menu,
      @NonNull TextView noClaims, @NonNull LinearLayout noNetwork,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull TextView title,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.claims = claims;
    this.claimsContainer = claimsContainer;
    this.container = container;
    this.infoWarning = infoWarning;
    this.menu = menu;
    this.noClaims = noClaims;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.reload = reload;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params fitting parent but leaves attachment
    // to the next step; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyClaimBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // A break skips the return at the end of this block, so the lines after it run only on
    // failure, with id still set to the lookup that failed.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.claims;
      // bind sets no adapter on this list; the caller must supply one.
      RecyclerView claims = ViewBindings.findChildViewById(rootView, id);
      if (claims == null) {
        break missingId;
      }

      id = R.id.claims_container;
      FrameLayout claimsContainer = ViewBindings.findChildViewById(rootView, id);
      if (claimsContainer == null) {
        break missingId;
      }

      // The root doubles as the container, so it is cast rather than searched; a root that is not
      // a FrameLayout throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.menu;
      FrameLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.no_claims;
      TextView noClaims = ViewBindings.findChildViewById(rootView, id);
      if (noClaims == null) {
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

      // Built only once all eleven lookups have succeeded, so a returned binding has every field
      // non-null.
      return new FragmentMyClaimBinding((FrameLayout) rootView, back, claims, claimsContainer,
          container, infoWarning, menu, noClaims, noNetwork, progressView, reload, title, warning);
    }
    // For example, if no_network is absent, id still holds it, the message names that resource,
    // and progress_view and later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
