/*
 * Holds typed references to a FrameLayout-rooted layout with an image, a name text, a qr text, a
 * share button and a back area. inflate creates the tree, optionally attaches it, and calls bind.
 * bind checks each child in turn and throws, naming the first absent id, so a returned binding has
 * no null fields. The container field is the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * A view binding for the {@link R.layout#fragment_qr_share} layout file.
 */
public final class FragmentQrShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * qr is typed as a TextView, so the view with that id must be a TextView for the binding to be
   * built.
   */
  @NonNull
  public final TextView qr;

  @NonNull
  public final Button share;

  private FragmentQrShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout container, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView qr, @NonNull Button share) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.image = image;
    this.name = name;
    this.qr = qr;
    this.share = share;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qr_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrShareBinding bind(@NonNull View rootView) {
    // id holds the current lookup's id, so after a break it names the missing view.
    int id;
    // A failed lookup breaks to the throw after this block. Only the first missing view in order
    // is reported.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qr;
      TextView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root is passed as both rootView and
      // container.
      return new FragmentQrShareBinding((FrameLayout) rootView, back, container, image, name, qr,
          share);
    }
    // The id is turned into its package:type/entry name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
