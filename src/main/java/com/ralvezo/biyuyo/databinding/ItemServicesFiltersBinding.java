/*
 * Wraps an inflated item_services_filters row: a RelativeLayout root and one content text view.
 * inflate passes the new root to bind, which checks the single child id and returns an instance or
 * throws with that id's resource name.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Typed handles to the item_services_filters views. container is the root RelativeLayout itself.
 */
public final class ItemServicesFiltersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView content;

  /**
   * Receives the root twice, as rootView and as container.
   */
  private ItemServicesFiltersBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView content) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_services_filters, parent, false);
    // attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Cast first, so a root that is not a RelativeLayout fails before the content lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      // content is the only required child; without it, bind never returns.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ItemServicesFiltersBinding((RelativeLayout) rootView, container, content);
    }
    // id can only be R.id.content here, as there is just one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
