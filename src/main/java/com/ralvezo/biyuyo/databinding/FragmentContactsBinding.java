/*
 * Binds the fragment_contacts layout, whose root is a FrameLayout, to typed fields. inflate reads
 * the layout and passes the root to bind, which finds each child by id and throws if one is
 * absent. container is the root itself, so it and getRoot return the same object.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView mylistview;

  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView title;

  private FragmentContactsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout container, @NonNull TextView empty, @NonNull ListView mylistview,
      @NonNull SearchView search, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.empty = empty;
    this.mylistview = mylistview;
    this.search = search;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent before bind checks it. parent must
    // then be non-null, and it keeps the root even if bind throws.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookup order is back, empty, mylistview, search, title; the first one missing is the one
    // named in the error.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a FrameLayout fails here with
      // ClassCastException once back has been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.mylistview;
      ListView mylistview = ViewBindings.findChildViewById(rootView, id);
      if (mylistview == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentContactsBinding((FrameLayout) rootView, back, container, empty, mylistview,
          search, title);
    }
    // If only search is absent, id holds R.id.search when the block breaks, so the message ends in
    // ":id/search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
