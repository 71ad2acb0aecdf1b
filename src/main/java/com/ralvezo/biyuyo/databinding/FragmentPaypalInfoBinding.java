/*
 * Holds typed references to a FrameLayout-rooted layout with a back area, a send button and a
 * title. inflate creates the tree, optionally adds it to a parent, and hands it to bind. bind
 * checks the three children in order and throws, naming the first absent id, instead of returning
 * a partial binding.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * A view binding for the {@link R.layout#fragment_paypal_info} layout file.
 */
public final class FragmentPaypalInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView title;

  private FragmentPaypalInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull Button send, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaypalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaypalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_paypal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaypalInfoBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it still names the missing view.
    int id;
    // A failed lookup breaks straight to the throw after the block. If send and title are both
    // missing, only send is named.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the sibling bindings, this one has no container field, so the root is reached only
      // through getRoot.
      return new FragmentPaypalInfoBinding((FrameLayout) rootView, back, send, title);
    }
    // The resource name is used so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
