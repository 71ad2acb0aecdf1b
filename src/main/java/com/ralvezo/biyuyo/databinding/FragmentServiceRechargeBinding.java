/*
 * Wraps the fragment_service_recharge layout and keeps only its root FrameLayout; bind looks up no
 * children, so it never fails over a missing id.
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

public final class FragmentServiceRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentServiceRechargeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's root is returned, then adds it to parent only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_service_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceRechargeBinding bind(@NonNull View rootView) {
    // Explicit check gives a NullPointerException naming rootView before the cast; a non-null root
    // that is not a FrameLayout fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentServiceRechargeBinding((FrameLayout) rootView);
  }
}
