/*
 * Binds the fragment_my_services layout to typed view fields, including a text field, a GIF view
 * and a list. Callers reach it through the inflate overloads, which inflate the layout and hand
 * its root to bind, or by calling bind on an existing root. bind resolves each required view by id
 * in a fixed sequence, stops at the first one that is absent and reports it by resource name. A
 * binding is immutable: the private constructor sets every field once, and getRoot returns the
 * same root that bind received.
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances come only from bind, because the constructor is private, so no binding exists with a
 * null field.
 */
public final class FragmentMyServicesBinding implements ViewBinding {
  /**
   * Same object as container; it is kept under its own name so getRoot can satisfy ViewBinding
   * with the concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allServices;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout claims;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout closeContainer;

  @NonNull
  public final ImageView closeService;

  @NonNull
  public final RelativeLayout closeServiceContainer;

  /**
   * Not looked up by id: it is the root view itself, cast in bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerAllSevices;

  @NonNull
  public final TextView infoWarning;

  /**
   * Typed as GifImageView from the android-gif-drawable library. If the layout puts a different
   * view type at load_service, the assignment in bind fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final GifImageView loadService;

  @NonNull
  public final LinearLayout myServicesContainer;

  @NonNull
  public final ImageView nextGrey;

  @NonNull
  public final ImageView nextPrimary;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final RelativeLayout noServices;

  /**
   * An EditText, so callers read or change the entered text through this field.
   */
  @NonNull
  public final EditText phone;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final ImageView search;

  @NonNull
  public final RecyclerView services;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  private FragmentMyServicesBinding(@NonNull FrameLayout rootView, @NonNull TextView allServices,
      @NonNull FrameLayout back, @NonNull FrameLayout claims, @NonNull ImageView close,
      @NonNull RelativeLayout closeContainer, @NonNull ImageView closeService,
      @NonNull RelativeLayout closeServiceContainer, @NonNull FrameLayout container,
      @NonNull LinearLayout containerAllSevices, @NonNull TextView infoWarning,
      @NonNull GifImageView loadService, @NonNull LinearLayout myServicesContainer,
      @NonNull ImageView nextGrey, @NonNull ImageView nextPrimary, @NonNull LinearLayout noNetwork,
      @NonNull RelativeLayout noServices, @NonNull EditText phone,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull ImageView search,
      @NonNull RecyclerView services, @NonNull TextView title, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.allServices = allServices;
    this.back = back;
    this.claims = claims;
    this.close = close;
    this.closeContainer = closeContainer;
    this.closeService = closeService;
    this.closeServiceContainer = closeServiceContainer;
    this.container = container;
    this.containerAllSevices = containerAllSevices;
    this.infoWarning = infoWarning;
    this.loadService = loadService;
    this.myServicesContainer = myServicesContainer;
    this.nextGrey = nextGrey;
    this.nextPrimary = nextPrimary;
    this.noNetwork = noNetwork;
    this.noServices = noServices;
    this.phone = phone;
    this.progressView = progressView;
    this.reload = reload;
    this.search = search;
    this.services = services;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null for parent and false for attaching means the root stays detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent.
    // That keeps the view passed to bind correct whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_my_services, parent, false);
    if (attachToParent) {
      // Attachment is done here instead, after inflation and before binding, so the views are
      // already in parent when bind searches them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyServicesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Every failed check breaks out of this block and skips the constructor call, landing on the
    // exception with id still set to the failed lookup. For example, if both phone and search are
    // absent, the message names phone, because phone is checked first.
    missingId: {
      id = R.id.all_services;
      TextView allServices = ViewBindings.findChildViewById(rootView, id);
      if (allServices == null) {
        break missingId;
      }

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

      id = R.id.close_service;
      ImageView closeService = ViewBindings.findChildViewById(rootView, id);
      if (closeService == null) {
        break missingId;
      }

      id = R.id.close_service_container;
      RelativeLayout closeServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeServiceContainer == null) {
        break missingId;
      }

      // The cast sits between the closeServiceContainer and containerAllSevices lookups. A missing
      // view among the first seven ids is therefore reported before a wrong root type can raise
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_all_sevices;
      LinearLayout containerAllSevices = ViewBindings.findChildViewById(rootView, id);
      if (containerAllSevices == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.load_service;
      // The generic lookup infers GifImageView from this declaration; the runtime type check
      // happens on this assignment.
      GifImageView loadService = ViewBindings.findChildViewById(rootView, id);
      if (loadService == null) {
        break missingId;
      }

      id = R.id.my_services_container;
      LinearLayout myServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (myServicesContainer == null) {
        break missingId;
      }

      id = R.id.next_grey;
      ImageView nextGrey = ViewBindings.findChildViewById(rootView, id);
      if (nextGrey == null) {
        break missingId;
      }

      id = R.id.next_primary;
      ImageView nextPrimary = ViewBindings.findChildViewById(rootView, id);
      if (nextPrimary == null) {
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

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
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

      // Reached only after all the lookups succeed. The argument order must match the
      // constructor's parameter order, because several neighbouring parameters share a type and a
      // swap would still compile.
      return new FragmentMyServicesBinding((FrameLayout) rootView, allServices, back, claims, close,
          closeContainer, closeService, closeServiceContainer, container, containerAllSevices,
          infoWarning, loadService, myServicesContainer, nextGrey, nextPrimary, noNetwork,
          noServices, phone, progressView, reload, search, services, title, warning);
    }
    // Resolves id to its full resource name for the message. Because the block exits on the first
    // null, later missing views are never checked or reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
