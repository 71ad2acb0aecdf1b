/*
 * Builds or wraps the fragment_terms view tree and exposes its accept and reload buttons, terms
 * list, warning and progress views as typed final fields. Inflation and lookup follow the same
 * path as the other bindings: inflate builds the tree without attaching it, optionally adds it to
 * the parent, and then calls bind. bind checks each required id in turn and creates an instance
 * only when every view is present, so no public field is null. Otherwise it throws, naming the
 * first absent id.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * A view binding for the `fragment_terms.xml` layout.
 */
public final class FragmentTermsBinding implements ViewBinding {
  /**
   * Same object as container; this field exists so that getRoot can return the FrameLayout type.
   */
  private final FrameLayout rootView;

  public final FrameLayout back;

  public final Button btnAccept;

  public final FrameLayout container;

  public final FrameLayout containerTerms;

  public final TextView infoWarning;

  public final LinearLayout noNetwork;

  public final LinearLayout progressView;

  public final Button reload;

  public final RecyclerView terms;

  public final TextView title;

  public final ImageView warning;

  private FragmentTermsBinding(FrameLayout rootView, FrameLayout back, Button btnAccept,
      FrameLayout container, FrameLayout containerTerms, TextView infoWarning,
      LinearLayout noNetwork, LinearLayout progressView, Button reload, RecyclerView terms,
      TextView title, ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.btnAccept = btnAccept;
    this.container = container;
    this.containerTerms = containerTerms;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.reload = reload;
    this.terms = terms;
    this.title = title;
    this.warning = warning;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTermsBinding inflate(LayoutInflater inflater) {
    // The root is left unattached and has no parent-derived layout parameters, so the caller has
    // to place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  public static FragmentTermsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only to size layout parameters; attachToParent true requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A ClassCastException arises instead of the missing-view error when the root is not a
   * FrameLayout or a found view's type does not match its field.
   */
  public static FragmentTermsBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so it holds the failing id when control breaks out of the
      // labeled block.
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // Taken from the root instead of by id, because the child lookup does not match the root
      // view itself.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_terms;
      FrameLayout containerTerms = ViewBindings.findChildViewById(rootView, id);
      if (containerTerms == null) {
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

      id = R.id.terms;
      RecyclerView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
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

      // Runs only once all ten lookups have returned a view.
      return new FragmentTermsBinding((FrameLayout) rootView, back, btnAccept, container,
          containerTerms, infoWarning, noNetwork, progressView, reload, terms, title, warning);
    }
    // Example: if R.id.no_network is missing, back through info_warning were found, id holds
    // R.id.no_network, and the message ends with its package:id/no_network style resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
