/*
 * Builds or wraps the fragment_ticket_support view tree and exposes its issue and message inputs,
 * send, upload, report and reload buttons, category controls, warnings and progress views as typed
 * final fields. inflate creates the tree and passes it to bind; a root that has already been
 * inflated can go straight to bind. bind resolves 20 ids in a fixed order and constructs the
 * binding only when all of them are found, so every public field is non-null on a returned
 * instance. The first absent view ends the lookup with an exception that names its id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * A view binding for the `fragment_ticket_support.xml` layout.
 */
public final class FragmentTicketSupportBinding implements ViewBinding {
  /**
   * Same view as container; kept with its FrameLayout type so getRoot needs no cast.
   */
  private final FrameLayout rootView;

  public final FrameLayout back;

  public final Button btnSend;

  public final Button btnUpfile;

  public final TextView category;

  public final FrameLayout categoryContainer;

  public final FrameLayout container;

  public final ScrollView containerSupport;

  public final TextView imageTitle;

  public final ImageView info;

  public final TextView infoWarning;

  /**
   * Typed as EditText, so bind fails with ClassCastException if the view with this id is another
   * kind of view.
   */
  public final EditText issue;

  public final EditText message;

  public final FrameLayout myTickets;

  public final LinearLayout noNetwork;

  public final LinearLayout progressView;

  public final Button reload;

  public final Button report;

  public final LinearLayout scroll;

  public final TextView ticketSupportText;

  public final TextView title;

  public final ImageView warning;

  /**
   * Private, so only bind creates instances, and it does so only after every argument has passed
   * its null check.
   */
  private FragmentTicketSupportBinding(FrameLayout rootView, FrameLayout back, Button btnSend,
      Button btnUpfile, TextView category, FrameLayout categoryContainer, FrameLayout container,
      ScrollView containerSupport, TextView imageTitle, ImageView info, TextView infoWarning,
      EditText issue, EditText message, FrameLayout myTickets, LinearLayout noNetwork,
      LinearLayout progressView, Button reload, Button report, LinearLayout scroll,
      TextView ticketSupportText, TextView title, ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.btnSend = btnSend;
    this.btnUpfile = btnUpfile;
    this.category = category;
    this.categoryContainer = categoryContainer;
    this.container = container;
    this.containerSupport = containerSupport;
    this.imageTitle = imageTitle;
    this.info = info;
    this.infoWarning = infoWarning;
    this.issue = issue;
    this.message = message;
    this.myTickets = myTickets;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.reload = reload;
    this.report = report;
    this.scroll = scroll;
    this.ticketSupportText = ticketSupportText;
    this.title = title;
    this.warning = warning;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTicketSupportBinding inflate(LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters; the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static FragmentTicketSupportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is forced to false so that parent only supplies layout parameters; the root is
    // then added only if attachToParent is true, and a null parent would make that addView call
    // throw.
    View root = inflater.inflate(R.layout.fragment_ticket_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on a missing id and with ClassCastException if the root is not
   * a FrameLayout or a found view's type differs from its field.
   */
  public static FragmentTicketSupportBinding bind(View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was not
    // found.
    int id;
    // A break from any null check skips every later lookup and the constructor, and jumps to the
    // error code below.
    missingId: {
      id = R.id.back;
      // The lookup covers the root's descendants but not the root itself, so container is handled
      // separately below.
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_upfile;
      Button btnUpfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUpfile == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_container;
      FrameLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      // No lookup: the root itself is used, so container and getRoot() are one object.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_support;
      ScrollView containerSupport = ViewBindings.findChildViewById(rootView, id);
      if (containerSupport == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.issue;
      EditText issue = ViewBindings.findChildViewById(rootView, id);
      if (issue == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.my_tickets;
      FrameLayout myTickets = ViewBindings.findChildViewById(rootView, id);
      if (myTickets == null) {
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

      id = R.id.report;
      Button report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.ticket_support_text;
      TextView ticketSupportText = ViewBindings.findChildViewById(rootView, id);
      if (ticketSupportText == null) {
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

      // Reached only when all 20 lookups succeeded; rootView is passed as both the root and
      // container.
      return new FragmentTicketSupportBinding((FrameLayout) rootView, back, btnSend, btnUpfile,
          category, categoryContainer, container, containerSupport, imageTitle, info, infoWarning,
          issue, message, myTickets, noNetwork, progressView, reload, report, scroll,
          ticketSupportText, title, warning);
    }
    // Example: if R.id.my_tickets is missing, the eleven lookups before it succeed, id holds
    // R.id.my_tickets, and getResourceName yields a package:id/my_tickets style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
