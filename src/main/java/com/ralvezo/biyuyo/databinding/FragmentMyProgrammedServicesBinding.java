/*
 * Holds typed references to every view in the fragment_my_programmed_services layout, so callers
 * can reach them without their own lookups. Callers either inflate the layout through an inflate
 * overload, which passes the new root to bind, or call bind on a root they already have. bind
 * finds each required view by id in a fixed order. It then builds the holder, or throws an
 * exception that names the first id it could not find. All fields are final and are set once by
 * the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentMyProgrammedServicesBinding implements ViewBinding {
  /**
   * The inflated root; it is the same object as container, typed as FrameLayout so getRoot can
   * return it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout claims;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout myServicesContainer;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final RelativeLayout noServices;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final RecyclerView services;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final ImageView warning;

  private FragmentMyProgrammedServicesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout back, @NonNull FrameLayout claims, @NonNull FrameLayout container,
      @NonNull TextView infoWarning, @NonNull LinearLayout myServicesContainer,
      @NonNull LinearLayout noNetwork, @NonNull RelativeLayout noServices,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull RecyclerView services,
      @NonNull TextView title, @NonNull TextView title2, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.claims = claims;
    this.container = container;
    this.infoWarning = infoWarning;
    this.myServicesContainer = myServicesContainer;
    this.noNetwork = noNetwork;
    this.noServices = noServices;
    this.progressView = progressView;
    this.reload = reload;
    this.services = services;
    this.title = title;
    this.title2 = title2;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProgrammedServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProgrammedServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the inflater build layout params from parent while
    // still returning the layout's own root. Passing true would return parent instead, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_my_programmed_services, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the view handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProgrammedServicesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // A break leaves this labeled block before the return, with id still set to the lookup that
    // failed. For example, if the layout lacks reload, the lookups from back through progressView
    // succeed, id equals R.id.reload when the break runs, and the exception names that id.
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

      // The root carries the container id itself, so it is cast rather than looked up. A root that
      // is not a FrameLayout fails here with ClassCastException, not with the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.my_services_container;
      LinearLayout myServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (myServicesContainer == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.no_services;
      RelativeLayout noServices = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which makes each @NonNull field hold a
      // real view.
      return new FragmentMyProgrammedServicesBinding((FrameLayout) rootView, back, claims,
          container, infoWarning, myServicesContainer, noNetwork, noServices, progressView, reload,
          services, title, title2, warning);
    }
    // Converts the numeric id into its resource name for the message. Only the first missing view
    // is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
