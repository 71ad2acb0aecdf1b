/*
 * Gives typed access to the views of the fragment_my_ticket_support layout, including a tickets
 * list and the states shown around it. Either inflate overload inflates the layout and hands the
 * root to bind, or callers pass an existing root to bind directly. bind looks up each required
 * view by id in order and returns a binding only if every lookup succeeds. On the first missing
 * view it throws a NullPointerException that names that view's id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * The private constructor means every instance comes from bind, with all views already checked as
 * present.
 */
public final class FragmentMyTicketSupportBinding implements ViewBinding {
  /**
   * Shares its object with container; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final TextView noTickets;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final RecyclerView tickets;

  @NonNull
  public final FrameLayout ticketsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warning;

  private FragmentMyTicketSupportBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout container, @NonNull TextView infoWarning,
      @NonNull LinearLayout noNetwork, @NonNull TextView noTickets,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull RecyclerView tickets,
      @NonNull FrameLayout ticketsContainer, @NonNull TextView title, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.infoWarning = infoWarning;
    this.noNetwork = noNetwork;
    this.noTickets = noTickets;
    this.progressView = progressView;
    this.reload = reload;
    this.tickets = tickets;
    this.ticketsContainer = ticketsContainer;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTicketSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the result is a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTicketSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's top view, which bind needs; parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_my_ticket_support, parent, false);
    if (attachToParent) {
      // Adds the root to parent only when asked, and only after inflation, before the lookups run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTicketSupportBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks here and goes to the throw with id still holding the failed lookup.
    // For instance, a layout without tickets_container passes the checks before it and is reported
    // as tickets_container.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root holds the container id itself, so it is cast instead of looked up, and it must be
      // a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.no_tickets;
      TextView noTickets = ViewBindings.findChildViewById(rootView, id);
      if (noTickets == null) {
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

      id = R.id.tickets;
      RecyclerView tickets = ViewBindings.findChildViewById(rootView, id);
      if (tickets == null) {
        break missingId;
      }

      id = R.id.tickets_container;
      FrameLayout ticketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContainer == null) {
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

      // Reached only when every required view was found; the constructor stores each one
      // unchanged.
      return new FragmentMyTicketSupportBinding((FrameLayout) rootView, back, container, infoWarning,
          noNetwork, noTickets, progressView, reload, tickets, ticketsContainer, title, warning);
    }
    // Builds the message from the resource name of the first missing id; any later missing views
    // are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
