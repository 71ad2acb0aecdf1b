/*
 * Holds typed references to the views of the item_list_services layout, whose root is a
 * LinearLayout. Both inflate methods build the view tree and hand it to bind, which looks up three
 * child views by id and throws on the first one it cannot find. bind can also wrap a tree inflated
 * elsewhere. An instance keeps no state beyond these final references.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemListServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind passes the one root view for both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout newContainer;

  @NonNull
  public final TextView tvtextItem;

  private ItemListServicesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView info, @NonNull FrameLayout newContainer, @NonNull TextView tvtextItem) {
    this.rootView = rootView;
    this.container = container;
    this.info = info;
    this.newContainer = newContainer;
    this.tvtextItem = tvtextItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_list_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListServicesBinding bind(@NonNull View rootView) {
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.info;
    // Each lookup writes its id into id first, so a break leaves id naming the first view not
    // found. For example, if info exists but new_container does not, id is R.id.new_container.
    missingId: {
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.new_container;
      FrameLayout newContainer = ViewBindings.findChildViewById(rootView, id);
      if (newContainer == null) {
        break missingId;
      }

      id = R.id.tvtext_item;
      TextView tvtextItem = ViewBindings.findChildViewById(rootView, id);
      if (tvtextItem == null) {
        break missingId;
      }

      return new ItemListServicesBinding((LinearLayout) rootView, container, info, newContainer,
          tvtextItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
