/*
 * Builds or wraps the fragment_terms_condition view tree and exposes its back control, terms list,
 * title and progress view as typed final fields. inflate creates the tree and passes it to bind.
 * bind checks the five required ids in order and returns a binding only when all of them exist;
 * otherwise it throws, naming the first missing id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * A view binding for the `fragment_terms_condition.xml` layout.
 */
public final class FragmentTermsConditionBinding implements ViewBinding {
  /**
   * Returned by getRoot, and also stored as container.
   */
  private final FrameLayout rootView;

  public final FrameLayout back;

  public final FrameLayout container;

  public final FrameLayout containerTerms;

  public final LinearLayout progressView;

  public final RecyclerView terms;

  public final TextView title;

  private FragmentTermsConditionBinding(FrameLayout rootView, FrameLayout back,
      FrameLayout container, FrameLayout containerTerms, LinearLayout progressView,
      RecyclerView terms, TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.containerTerms = containerTerms;
    this.progressView = progressView;
    this.terms = terms;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTermsConditionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTermsConditionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is not attached here, so it can be added below only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTermsConditionBinding bind(View rootView) {
    int id;
    // Each null lookup breaks here while id still holds the id that failed, so the error below can
    // name it.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root serves as container; if the layout root is not a FrameLayout, this cast throws.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_terms;
      FrameLayout containerTerms = ViewBindings.findChildViewById(rootView, id);
      if (containerTerms == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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

      return new FragmentTermsConditionBinding((FrameLayout) rootView, back, container,
          containerTerms, progressView, terms, title);
    }
    // Example: if R.id.terms is absent, id holds R.id.terms, and the NullPointerException message
    // ends with its package:id/terms style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
