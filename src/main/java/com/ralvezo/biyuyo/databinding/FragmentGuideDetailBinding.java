/*
 * Binds the fragment_guide_detail layout into nine typed final fields. inflate builds the tree and
 * passes it to bind, which looks up eight children by id and takes container from the root itself.
 * bind either returns a populated instance or throws, naming the first absent id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentGuideDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerRegister;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button no;

  @NonNull
  public final CardView summary;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every view has passed its null check, so the NonNull fields hold.
   */
  private FragmentGuideDetailBinding(@NonNull FrameLayout rootView, @NonNull Button accept,
      @NonNull FrameLayout container, @NonNull FrameLayout containerRegister,
      @NonNull ImageView img, @NonNull TextView info, @NonNull TextView name, @NonNull Button no,
      @NonNull CardView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.accept = accept;
    this.container = container;
    this.containerRegister = containerRegister;
    this.img = img;
    this.info = info;
    this.name = name;
    this.no = no;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      // Not an id lookup: the root itself becomes container, and this cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_register;
      FrameLayout containerRegister = ViewBindings.findChildViewById(rootView, id);
      if (containerRegister == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.summary;
      CardView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // By this point all eight lookups have succeeded. The root is cast again and is the same
      // object as container.
      return new FragmentGuideDetailBinding((FrameLayout) rootView, accept, container,
          containerRegister, img, info, name, no, summary, title);
    }
    // id still holds the value set just before the failed lookup. For example, a missing R.id.img
    // yields a message ending in id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
