/*
 * Wraps the fragment_commissions layout, whose children include a RecyclerView, in an object with
 * typed view fields. Both inflate overloads build the tree and hand its root to bind. bind finds
 * eight children by id, reuses the root FrameLayout as container, and passes them to the private
 * constructor. An absent id raises a NullPointerException naming it.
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

public final class FragmentCommissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final LinearLayout commissionContainer;

  @NonNull
  public final RecyclerView commissions;

  /**
   * Same FrameLayout as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final ImageView warning;

  /**
   * Only bind constructs instances, passing views in this parameter order.
   */
  private FragmentCommissionsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull LinearLayout commissionContainer, @NonNull RecyclerView commissions,
      @NonNull FrameLayout container, @NonNull TextView infoWarning,
      @NonNull LinearLayout noNetwork, @NonNull LinearLayout progressView, @NonNull Button reload,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.commissionContainer = commissionContainer;
    this.commissions = commissions;
    this.container = container;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.reload = reload;
    this.warning = warning;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so its layout params match the
    // parent; a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_commissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, and every id below must exist under it, or binding fails.
   */
  @NonNull
  public static FragmentCommissionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        // Exits with id at R.id.back, the first lookup, so a layout missing every child reports
        // only back.
        break missingId;
      }

      id = R.id.commission_container;
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      id = R.id.commissions;
      RecyclerView commissions = ViewBindings.findChildViewById(rootView, id);
      if (commissions == null) {
        break missingId;
      }

      // Taken from the root, so id is not changed, and a later failure, say a missing
      // info_warning, reports that id.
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

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The second cast feeds rootView, so getRoot and container return one instance.
      return new FragmentCommissionsBinding((FrameLayout) rootView, back, commissionContainer,
          commissions, container, infoWarning, noNetwork, progressView, reload, warning);
    }
    // getResourceName gives a package:type/entry form, such as com.ralvezo.biyuyo:id/reload, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
