/*
 * Holds typed references to the views of the fragment_deposit_bank layout, whose root must be a
 * FrameLayout. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent if asked, and then pass the root to bind. bind finds each required child by id in a fixed
 * order and only then calls the private constructor. The first id it cannot find ends the lookup
 * with a NullPointerException naming that id, so an instance exists only when every field is
 * non-null. The container field is the root view itself, not a looked-up child.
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

public final class FragmentDepositBankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final RecyclerView banks;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerBanks;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView infoWarning;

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

  private FragmentDepositBankBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull RecyclerView banks, @NonNull FrameLayout container,
      @NonNull LinearLayout containerBanks, @NonNull ImageView info, @NonNull TextView infoWarning,
      @NonNull LinearLayout noNetwork, @NonNull LinearLayout progressView, @NonNull Button reload,
      @NonNull TextView title, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.banks = banks;
    this.container = container;
    this.containerBanks = containerBanks;
    this.info = info;
    this.infoWarning = infoWarning;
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
  public static FragmentDepositBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false means the
    // call returns the layout root rather than the parent, so bind always receives the
    // fragment_deposit_bank root.
    View root = inflater.inflate(R.layout.fragment_deposit_bank, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositBankBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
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

      // The root is reused instead of looked up, so it has no missing-id check. A root that is not
      // a FrameLayout throws ClassCastException at this cast.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_banks;
      LinearLayout containerBanks = ViewBindings.findChildViewById(rootView, id);
      if (containerBanks == null) {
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

      return new FragmentDepositBankBinding((FrameLayout) rootView, back, banks, container,
          containerBanks, info, infoWarning, noNetwork, progressView, reload, title, warning);
    }
    // id still holds the last id assigned before the break. For example, if back and banks are
    // found but containerBanks is absent, the name resolves to the package:id/container_banks
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
