/*
 * Binds the toggle_new layout, whose single required child is a Button found by id under a
 * RelativeLayout root; inflate builds the tree and calls bind, which either returns a binding
 * holding both views or throws naming the missing id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ToggleNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button switchShowProtected;

  private ToggleNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button switchShowProtected) {
    this.rootView = rootView;
    this.switchShowProtected = switchShowProtected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually only when asked, so parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.toggle_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.switch_show_protected;
      Button switchShowProtected = ViewBindings.findChildViewById(rootView, id);
      if (switchShowProtected == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after the lookup succeeds, so a wrong root type
      // surfaces as ClassCastException rather than the missing-id error.
      return new ToggleNewBinding((RelativeLayout) rootView, switchShowProtected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
