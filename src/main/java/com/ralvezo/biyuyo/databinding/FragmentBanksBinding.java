/*
 * Binds the fragment_banks layout to typed, final fields. inflate reads the layout, optionally
 * adds the root to a parent, and hands the root to bind. bind looks up each required child id in a
 * fixed order, then either builds the binding or throws, naming the first id it could not find.
 * container is not looked up: it is the root itself, so container and getRoot return the same
 * FrameLayout. A binding either holds every view or is never created.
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

public final class FragmentBanksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final RecyclerView banks;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerBanks;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final TextView noBanks;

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

  private FragmentBanksBinding(@NonNull FrameLayout rootView, @NonNull Button add,
      @NonNull FrameLayout back, @NonNull RecyclerView banks, @NonNull FrameLayout container,
      @NonNull LinearLayout containerBanks, @NonNull TextView infoWarning,
      @NonNull TextView noBanks, @NonNull LinearLayout noNetwork,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull TextView title,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.banks = banks;
    this.container = container;
    this.containerBanks = containerBanks;
    this.infoWarning = infoWarning;
    this.noBanks = noBanks;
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
  public static FragmentBanksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params without adding
    // the view; the explicit addView below attaches it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_banks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBanksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it still holds the failing id. Order decides
    // the message: if reload and title are both absent, the block stops at reload and never checks
    // title.
    missingId: {
      id = R.id.add;
      // findChildViewById returns null when nothing under rootView has this id. The result is cast
      // to the declared type, so a view of another class under this id fails with
      // ClassCastException.
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banks;
      RecyclerView banks = ViewBindings.findChildViewById(rootView, id);
      if (banks == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out of the block; a root that is not
      // a FrameLayout fails the cast instead.
      FrameLayout container = (FrameLayout) rootView;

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

      id = R.id.no_banks;
      TextView noBanks = ViewBindings.findChildViewById(rootView, id);
      if (noBanks == null) {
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

      // Reached only when all eleven lookups found a view.
      return new FragmentBanksBinding((FrameLayout) rootView, add, back, banks, container,
          containerBanks, infoWarning, noBanks, noNetwork, progressView, reload, title, warning);
    }
    // Uses the full resource name, e.g. "com.ralvezo.biyuyo:id/reload" when reload is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout id surfaces as a NullPointerException carrying the resource name, although
    // nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
