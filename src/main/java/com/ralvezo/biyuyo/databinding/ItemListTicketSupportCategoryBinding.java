/*
 * Binds the item_list_ticket_support_category layout, a FrameLayout root with one required
 * TextView child. inflate builds the tree and passes it to bind, which casts the root and looks up
 * the name view, throwing if it is absent.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemListTicketSupportCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView; bind passes the root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView name;

  private ItemListTicketSupportCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView name) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTicketSupportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTicketSupportCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the boolean
    // argument decides below whether the root is added to parent.
    View root = inflater.inflate(R.layout.item_list_ticket_support_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTicketSupportCategoryBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    int id = R.id.name;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ItemListTicketSupportCategoryBinding((FrameLayout) rootView, container, name);
  }
}
