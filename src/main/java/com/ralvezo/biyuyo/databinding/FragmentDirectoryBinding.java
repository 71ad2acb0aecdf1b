/*
 * Binds the fragment_directory layout by keeping a typed, final reference to each required view.
 * bind looks up each required child of the root by ID in a fixed order, then either returns an
 * instance holding all the references or throws, naming the first missing ID. The inflate
 * overloads inflate the layout, optionally attach it to a parent, and delegate to bind. The root
 * FrameLayout is both what getRoot returns and the container field.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentDirectoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final LinearLayout contactContainer;

  /**
   * Filled with the root view in bind rather than found by ID, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Both this RecyclerView and the ListView below are captured as plain references; nothing here
   * gives either of them an adapter.
   */
  @NonNull
  public final RecyclerView directory;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final ListView mylistview;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  /**
   * Stores the references without checks; bind has already ensured that each one is non-null
   * before calling.
   */
  private FragmentDirectoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull LinearLayout contactContainer, @NonNull FrameLayout container,
      @NonNull RecyclerView directory, @NonNull TextView empty, @NonNull TextView infoWarning,
      @NonNull ListView mylistview, @NonNull LinearLayout noNetwork,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull SearchView search,
      @NonNull TextView title, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.contactContainer = contactContainer;
    this.container = container;
    this.directory = directory;
    this.empty = empty;
    this.infoWarning = infoWarning;
    this.mylistview = mylistview;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.reload = reload;
    this.search = search;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs, while
    // parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_directory, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing ID. id is set before each lookup, so the error path after the block
   * can name the view that failed.
   */
  @NonNull
  public static FragmentDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error code below; full success returns from inside
    // the block.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contact_container;
      LinearLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      // Needs no null check because rootView is the argument itself, but the cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.directory;
      RecyclerView directory = ViewBindings.findChildViewById(rootView, id);
      if (directory == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.mylistview;
      // The cast happens at this assignment, so a view with this ID that is not a ListView fails
      // with ClassCastException instead of the missing-ID error.
      ListView mylistview = ViewBindings.findChildViewById(rootView, id);
      if (mylistview == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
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

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only once all 12 lookups have succeeded.
      return new FragmentDirectoryBinding((FrameLayout) rootView, back, contactContainer, container,
          directory, empty, infoWarning, mylistview, noNetwork, progressView, reload, search, title,
          warning);
    }
    // Resolves the failing ID to its resource name in package:id/entry form; for example, a
    // missing search view gives a name ending in id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
