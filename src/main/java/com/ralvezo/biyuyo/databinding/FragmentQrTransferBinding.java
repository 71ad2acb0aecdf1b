/*
 * Holds typed references to a FrameLayout-rooted layout made of nested FrameLayouts: a back area,
 * a container_qr frame and a content_frame. inflate creates the tree, optionally attaches it, and
 * calls bind. bind looks up the three children and throws, naming the first absent id, rather than
 * return a partial binding. The container field is the root itself.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * A view binding for the {@link R.layout#fragment_qr_transfer} layout file.
 */
public final class FragmentQrTransferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout container;

  /**
   * A FrameLayout found by the id container_qr. Its contents are not bound here.
   */
  @NonNull
  public final FrameLayout containerQr;

  /**
   * A FrameLayout found by the id content_frame. Any views placed in it later are not part of this
   * binding.
   */
  @NonNull
  public final FrameLayout contentFrame;

  private FragmentQrTransferBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout container, @NonNull FrameLayout containerQr,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.containerQr = containerQr;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qr_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrTransferBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the throw can name the view that was missing.
    int id;
    // A failed lookup breaks out to the throw after this block, which skips the constructor.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // container is the root cast to FrameLayout. A root of another type throws
      // ClassCastException before the remaining lookups run.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_qr;
      FrameLayout containerQr = ViewBindings.findChildViewById(rootView, id);
      if (containerQr == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Reached only when back, container_qr and content_frame were all found.
      return new FragmentQrTransferBinding((FrameLayout) rootView, back, container, containerQr,
          contentFrame);
    }
    // getResourceName converts the missing id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
