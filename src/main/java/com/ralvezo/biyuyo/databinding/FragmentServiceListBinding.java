/*
 * Binds the views of the fragment_service_list layout to typed, final fields, including two
 * RecyclerView fields, filters and services. inflate builds the tree and passes its root to bind,
 * which looks up each expected id in a fixed order and constructs the binding only if all are
 * found. Otherwise bind throws a NullPointerException naming the first absent id. The root must be
 * a FrameLayout, and container is that root itself rather than a looked-up child.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentServiceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout closeContainer;

  /**
   * Same object as rootView: bind assigns the cast root here and performs no id lookup for it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerSeach;

  @NonNull
  public final LinearLayout containerServices;

  @NonNull
  public final FrameLayout containerWithoutResults;

  /**
   * RecyclerView comes from androidx.recyclerview, so the layout must use that class at filters
   * and services. The binding only exposes these views and sets no adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView filters;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final FrameLayout menu;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final ImageView search;

  @NonNull
  public final EditText serviceTxt;

  @NonNull
  public final RecyclerView services;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  @NonNull
  public final TextView withoutResults;

  /**
   * Arguments follow the field order bind uses when calling it. Many of them share a type, so a
   * reordered argument would still compile and bind the wrong widget.
   */
  private FragmentServiceListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull ImageView close, @NonNull RelativeLayout closeContainer,
      @NonNull FrameLayout container, @NonNull LinearLayout containerSeach,
      @NonNull LinearLayout containerServices, @NonNull FrameLayout containerWithoutResults,
      @NonNull RecyclerView filters, @NonNull ImageView info, @NonNull TextView infoWarning,
      @NonNull FrameLayout menu, @NonNull LinearLayout noNetwork,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull ImageView search,
      @NonNull EditText serviceTxt, @NonNull RecyclerView services, @NonNull TextView title,
      @NonNull ImageView warning, @NonNull TextView withoutResults) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.closeContainer = closeContainer;
    this.container = container;
    this.containerSeach = containerSeach;
    this.containerServices = containerServices;
    this.containerWithoutResults = containerWithoutResults;
    this.filters = filters;
    this.info = info;
    this.infoWarning = infoWarning;
    this.menu = menu;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.reload = reload;
    this.search = search;
    this.serviceTxt = serviceTxt;
    this.services = services;
    this.title = title;
    this.warning = warning;
    this.withoutResults = withoutResults;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root, which bind needs.
    // Attaching is done by hand just below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already inside parent before bind checks any ids,
    // so a missing view leaves it attached.
    return bind(root);
  }

  @NonNull
  public static FragmentServiceListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried. On success
    // the method returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_container;
      RelativeLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      // The root is not checked until this cast, so a non-FrameLayout root fails here with
      // ClassCastException, after back, close and close_container have already been checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_seach;
      LinearLayout containerSeach = ViewBindings.findChildViewById(rootView, id);
      if (containerSeach == null) {
        break missingId;
      }

      id = R.id.container_services;
      LinearLayout containerServices = ViewBindings.findChildViewById(rootView, id);
      if (containerServices == null) {
        break missingId;
      }

      id = R.id.container_without_results;
      FrameLayout containerWithoutResults = ViewBindings.findChildViewById(rootView, id);
      if (containerWithoutResults == null) {
        break missingId;
      }

      id = R.id.filters;
      RecyclerView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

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

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.service_txt;
      EditText serviceTxt = ViewBindings.findChildViewById(rootView, id);
      if (serviceTxt == null) {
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

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.without_results;
      TextView withoutResults = ViewBindings.findChildViewById(rootView, id);
      if (withoutResults == null) {
        break missingId;
      }

      // Runs only when all 19 lookups succeeded. rootView is passed both as the root and, through
      // container, as the container field.
      return new FragmentServiceListBinding((FrameLayout) rootView, back, close, closeContainer,
          container, containerSeach, containerServices, containerWithoutResults, filters, info,
          infoWarning, menu, noNetwork, progressView, reload, search, serviceTxt, services, title,
          warning, withoutResults);
    }
    // If no_network and progress_view were both absent, id would still hold R.id.no_network,
    // because lookup stops at the first miss, and getResourceName puts that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
