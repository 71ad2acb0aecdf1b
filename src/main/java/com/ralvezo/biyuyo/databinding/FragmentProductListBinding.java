/*
 * Holds typed references to the views of a FrameLayout-rooted screen that shows products in a
 * RecyclerView. Beside the list, it binds a banks container, a title, a back area, and the
 * warning, progress, reload and no-network views. inflate creates the tree, optionally attaches
 * it, and passes it to bind. bind looks up each child in a fixed order and either returns a
 * binding where every field is non-null or throws and names the first missing id. The container
 * field is the root itself, not a separate child.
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
 * A view binding for the {@link R.layout#fragment_product_list} layout file.
 */
public final class FragmentProductListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and also stored as container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerBanks;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout noNetwork;

  /**
   * The RecyclerView is exposed as is, so callers supply its adapter and layout manager through
   * this field.
   */
  @NonNull
  public final RecyclerView products;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  /**
   * Private, so every binding comes from bind, which has already found each argument.
   */
  private FragmentProductListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout container, @NonNull LinearLayout containerBanks,
      @NonNull TextView infoWarning, @NonNull LinearLayout noNetwork,
      @NonNull RecyclerView products, @NonNull LinearLayout progressView, @NonNull Button reload,
      @NonNull TextView title, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.containerBanks = containerBanks;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.products = products;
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
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so the throw can report which view was missing.
    int id;
    // Each failed lookup breaks out to the throw after this block, which skips the constructor.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // container is the root cast to FrameLayout and needs no null check. A root of another type
      // throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      // The lookups run in a fixed order, so if both container_banks and warning are absent, only
      // container_banks is reported.
      id = R.id.container_banks;
      LinearLayout containerBanks = ViewBindings.findChildViewById(rootView, id);
      if (containerBanks == null) {
        break missingId;
      }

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

      id = R.id.products;
      // Like every other lookup here, this searches the views below rootView by id and returns
      // null if none matches.
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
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

      // Reached only when all eight looked-up views were found.
      return new FragmentProductListBinding((FrameLayout) rootView, back, container, containerBanks,
          infoWarning, noNetwork, products, progressView, reload, title, warning);
    }
    // getResourceName gives the package:type/entry name of the id, so the message reads as
    // id/products rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
