/*
 * Wraps a layout whose only referenced view is its FrameLayout root, so the binding adds nothing
 * beyond getRoot. inflate creates the tree, optionally attaches it, and passes it to bind.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvezo.biyuyo.R;

/**
 * A view binding for the {@link R.layout#fragment_pin_confirmation} layout file.
 */
public final class FragmentPinConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root is the only state, and it is set once.
   */
  private FragmentPinConfirmationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pin_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinConfirmationBinding bind(@NonNull View rootView) {
    // No child lookup runs here to fail first, and casting null succeeds, so without this check a
    // null root would end up stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new FragmentPinConfirmationBinding((FrameLayout) rootView);
  }
}
