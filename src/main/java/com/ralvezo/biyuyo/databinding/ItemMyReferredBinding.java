/*
 * Binds the item_my_referred layout, a FrameLayout root with a RelativeLayout footer and three
 * TextViews (gained, name, returned). inflate creates the tree from the layout resource and passes
 * it to bind. bind casts the root, looks up the four children in order and throws on the first one
 * absent, so a returned binding holds all of them.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemMyReferredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView gained;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView returned;

  private ItemMyReferredBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerItem,
      @NonNull RelativeLayout footer, @NonNull TextView gained, @NonNull TextView name,
      @NonNull TextView returned) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.footer = footer;
    this.gained = gained;
    this.name = name;
    this.returned = returned;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyReferredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, addView puts the root at the end of parent's child list, so parent
   * must then be non-null.
   */
  @NonNull
  public static ItemMyReferredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_referred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyReferredBinding bind(@NonNull View rootView) {
    FrameLayout containerItem = (FrameLayout) rootView;

    // id starts at the first lookup and is overwritten before each later one. If footer and gained
    // exist but name does not, the break leaves id at R.id.name.
    int id = R.id.footer;
    missingId: {
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gained;
      TextView gained = ViewBindings.findChildViewById(rootView, id);
      if (gained == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.returned;
      TextView returned = ViewBindings.findChildViewById(rootView, id);
      if (returned == null) {
        break missingId;
      }

      return new ItemMyReferredBinding((FrameLayout) rootView, containerItem, footer, gained, name,
          returned);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
