/*
 * Wraps an inflated fragment_bank_detail layout whose root FrameLayout is the only view kept. bind
 * looks up no child ids, so it checks only that the root is present and a FrameLayout.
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

public final class FragmentBankDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentBankDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for root, while false leaves it
    // detached until the addView below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bank_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other View class fails this cast with ClassCastException.
    return new FragmentBankDetailBinding((FrameLayout) rootView);
  }
}
