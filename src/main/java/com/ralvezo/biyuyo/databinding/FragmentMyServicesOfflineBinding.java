/*
 * Exposes the views of the fragment_my_services_offline layout as typed final fields. The inflate
 * overloads inflate the layout and pass its root to bind; bind can also be used alone on an
 * existing root. bind checks a fixed list of ids in order and returns a filled binding only when
 * all of them are found. Otherwise it throws a NullPointerException that carries the first missing
 * id's resource name.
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

/**
 * Built only through bind, since the constructor is private; all fields are final and non-null
 * afterwards.
 */
public final class FragmentMyServicesOfflineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout noNetwork;

  /**
   * A TextView in this layout, so bind requires the view at no_services to be a TextView, or the
   * assignment there throws ClassCastException.
   */
  @NonNull
  public final TextView noServices;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final RecyclerView services;

  @NonNull
  public final FrameLayout servicesContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  private FragmentMyServicesOfflineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout container, @NonNull TextView infoWarning,
      @NonNull LinearLayout noNetwork, @NonNull TextView noServices,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull RecyclerView services,
      @NonNull FrameLayout servicesContainer, @NonNull TextView title, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.noServices = noServices;
    this.progressView = progressView;
    this.reload = reload;
    this.services = services;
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
  public static FragmentMyServicesOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyServicesOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout root; parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.fragment_my_services_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyServicesOfflineBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Leaving the block early by break skips the return and reaches the throw, with id set to the
    // lookup that returned null. For example, if no view with services_container exists, the
    // earlier checks pass and the error names services_container.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root itself is the container, so it is cast rather than searched for among its
      // children; a non-FrameLayout root throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.no_services;
      TextView noServices = ViewBindings.findChildViewById(rootView, id);
      if (noServices == null) {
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

      id = R.id.services;
      RecyclerView services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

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

      // The root is passed twice: once as rootView for getRoot and once as container.
      return new FragmentMyServicesOfflineBinding((FrameLayout) rootView, back, container,
          infoWarning, noNetwork, noServices, progressView, reload, services, servicesContainer,
          title, warning);
    }
    // Names only the first missing view; getResourceName turns its id into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
