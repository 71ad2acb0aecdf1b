/*
 * Binds the custom_xml_spinner_layout layout, whose root is itself the only bound view, a
 * TextView. bind does no child lookup, unlike the other bindings, so it fails only on a null root
 * or a root that is not a TextView.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvezo.biyuyo.R;

/**
 * This class contains references to the Views in a View inflated from
 * <code>custom_xml_spinner_layout.xml</code>. The variables in this class follow the
 * naming convention <code>camelCaseName</code>, converted from the <code>lower_case_name</code> of
 * the View's target resource.
 */
public final class CustomXmlSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView standardSpinnerFormat;

  private CustomXmlSpinnerLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView standardSpinnerFormat) {
    this.rootView = rootView;
    this.standardSpinnerFormat = standardSpinnerFormat;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomXmlSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomXmlSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_xml_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomXmlSpinnerLayoutBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because no lookup touches rootView before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same TextView fills both rootView and standardSpinnerFormat; a root of any other view
    // type throws ClassCastException here.
    return new CustomXmlSpinnerLayoutBinding((TextView) rootView, (TextView) rootView);
  }
}
