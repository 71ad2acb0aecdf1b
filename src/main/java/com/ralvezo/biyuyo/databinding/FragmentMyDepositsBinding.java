/*
 * Wraps the inflated deposits-list layout in an object holding typed references to its root and
 * twelve named fields, one being the root again. inflate inflates the layout and passes the root
 * to bind, which can also be used on a root inflated elsewhere. bind looks up the eleven children
 * by id in a fixed order and builds the object only when all are found, otherwise it throws naming
 * the first absent id. The fields include a list, a progress view, a no-network panel with a
 * reload button and an empty-state text for the caller to switch between.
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

public final class FragmentMyDepositsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  /**
   * A FrameLayout here, while FragmentMyClaimBinding declares a field with the same name as a
   * RecyclerView, so the two fields are not interchangeable.
   */
  @NonNull
  public final FrameLayout claims;

  /**
   * The root itself rather than a looked-up child, so it cannot be the id reported missing.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView deposits;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final TextView noDeposits;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final FrameLayout servicesContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  private FragmentMyDepositsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout claims, @NonNull FrameLayout container,
      @NonNull RecyclerView deposits, @NonNull TextView infoWarning,
      @NonNull TextView noDeposits, @NonNull LinearLayout noNetwork,
      @NonNull LinearLayout progressView, @NonNull Button reload,
      @NonNull FrameLayout servicesContainer, @NonNull TextView title,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.claims = claims;
    this.container = container;
    this.deposits = deposits;
    this.infoWarning = infoWarning;
    this.noDeposits = noDeposits;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.reload = reload;
    this.servicesContainer = servicesContainer;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDepositsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDepositsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to parent without attaching
    // it; when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_my_deposits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDepositsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // A break skips the return at the end of this block, so the error lines after it run only when
    // a lookup failed, and id still names that lookup.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.claims;
      FrameLayout claims = ViewBindings.findChildViewById(rootView, id);
      if (claims == null) {
        break missingId;
      }

      // The root doubles as the container, so it is cast instead of searched; a root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.deposits;
      // bind sets no adapter on this list, so the caller has to supply one before items appear.
      RecyclerView deposits = ViewBindings.findChildViewById(rootView, id);
      if (deposits == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.no_deposits;
      TextView noDeposits = ViewBindings.findChildViewById(rootView, id);
      if (noDeposits == null) {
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

      // For example, if services_container is absent, the search stops here, title and warning are
      // never looked up, and the message names services_container.
      id = R.id.services_container;
      FrameLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all eleven lookups succeed, so no partly filled binding is returned;
      // the arguments must follow the constructor's parameter order, since swapping two
      // FrameLayouts would still compile.
      return new FragmentMyDepositsBinding((FrameLayout) rootView, back, claims, container, deposits,
          infoWarning, noDeposits, noNetwork, progressView, reload, servicesContainer, title,
          warning);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
