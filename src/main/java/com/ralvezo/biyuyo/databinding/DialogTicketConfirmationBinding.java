/*
 * Gives typed access to the views of the dialog_ticket_confirmation layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called directly on a view
 * that was inflated elsewhere. bind resolves every required child by id in a fixed order and
 * builds the binding only if all of them are present; otherwise it throws, naming the first id it
 * could not find. The instance keeps only final references, so it reflects the tree as it stood at
 * bind time and never searches again.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogTicketConfirmationBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; the same object is also stored in
   * contentPurchaseConfirmation.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills every public view field once and refuses to build the binding when any lookup comes
   * back null, so none of them is null afterwards.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout closeContainer;

  @NonNull
  public final LinearLayout containerSeach;

  @NonNull
  public final LinearLayout containerTickets;

  /**
   * Not found by id: bind stores the root itself here, so this is the same LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout contentPurchaseConfirmation;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FrameLayout logotipoWhiteContainer;

  @NonNull
  public final ImageView search;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final TextView status;

  @NonNull
  public final RecyclerView ticketsRecicler;

  @NonNull
  public final TextView titleGain;

  /**
   * Private so that instances only come from bind, where each argument has already passed its null
   * check; the constructor just stores the references.
   */
  private DialogTicketConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout back, @NonNull ImageView close,
      @NonNull RelativeLayout closeContainer, @NonNull LinearLayout containerSeach,
      @NonNull LinearLayout containerTickets,
      @NonNull LinearLayout contentPurchaseConfirmation, @NonNull FrameLayout header,
      @NonNull FrameLayout logotipoWhiteContainer, @NonNull ImageView search,
      @NonNull EditText searchText, @NonNull FrameLayout share, @NonNull TextView status,
      @NonNull RecyclerView ticketsRecicler, @NonNull TextView titleGain) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.closeContainer = closeContainer;
    this.containerSeach = containerSeach;
    this.containerTickets = containerTickets;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.header = header;
    this.logotipoWhiteContainer = logotipoWhiteContainer;
    this.search = search;
    this.searchText = searchText;
    this.share = share;
    this.status = status;
    this.ticketsRecicler = ticketsRecicler;
    this.titleGain = titleGain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static DialogTicketConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls the inflater with attachToRoot false and adds the root by hand afterwards; passing
   * parent still lets the inflater derive layout parameters from it. A parent is required whenever
   * attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static DialogTicketConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ticket_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break carries the id that failed; if both close and
    // search were missing, close is checked first and is the one reported.
    missingId: {
      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_container;
      RelativeLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.container_seach;
      LinearLayout containerSeach = ViewBindings.findChildViewById(rootView, id);
      if (containerSeach == null) {
        break missingId;
      }

      id = R.id.container_tickets;
      LinearLayout containerTickets = ViewBindings.findChildViewById(rootView, id);
      if (containerTickets == null) {
        break missingId;
      }

      // The root needs no search; this cast only succeeds when the layout's root element is a
      // LinearLayout.
      LinearLayout contentPurchaseConfirmation = (LinearLayout) rootView;

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logotipo_white_container;
      FrameLayout logotipoWhiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (logotipoWhiteContainer == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.share;
      FrameLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tickets_recicler;
      RecyclerView ticketsRecicler = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRecicler == null) {
        break missingId;
      }

      id = R.id.titleGain;
      TextView titleGain = ViewBindings.findChildViewById(rootView, id);
      if (titleGain == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new DialogTicketConfirmationBinding((LinearLayout) rootView, back, close,
          closeContainer, containerSeach, containerTickets, contentPurchaseConfirmation, header,
          logotipoWhiteContainer, search, searchText, share, status, ticketsRecicler, titleGain);
    }
    // Turns the numeric id into its resource name, of the form package:id/back, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
