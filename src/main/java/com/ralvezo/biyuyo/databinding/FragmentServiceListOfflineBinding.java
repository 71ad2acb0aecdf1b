/*
 * Gives typed access to the views of the fragment_service_list_offline layout so callers skip
 * repeated id lookups. A caller either inflates the layout through inflate, which ends in bind, or
 * hands an inflated root straight to bind. bind resolves each listed child by id, and the private
 * constructor stores the results in final public fields. getRoot returns the top FrameLayout for a
 * fragment or activity to display. If any listed child is absent, binding stops with a
 * NullPointerException that names the resource, so this class and the layout must keep the same
 * ids.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public final class FragmentServiceListOfflineBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; the same object is also exposed as container, because bind
   * casts the root instead of looking up a child for it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout balance;

  /**
   * Not a separate child: bind fills this with rootView cast to FrameLayout, so container and
   * getRoot() return the same view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerBalance;

  @NonNull
  public final LinearLayout containerBanks;

  @NonNull
  public final LinearLayout containerRecharge;

  /**
   * filters and services are both RecyclerViews; this class only holds them and sets no adapter or
   * layout manager on either.
   */
  @NonNull
  public final RecyclerView filters;

  @NonNull
  public final ImageView iconBalance;

  @NonNull
  public final ImageView iconRecharge;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final LinearLayout recharge;

  @NonNull
  public final Button reload;

  @NonNull
  public final RecyclerView services;

  /**
   * An ImageButton bound to its own id, R.id.servicess, distinct from the services RecyclerView;
   * swapping the two names changes both the type and the view reached.
   */
  @NonNull
  public final ImageButton servicess;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleBalance;

  @NonNull
  public final TextView titleRecharge;

  @NonNull
  public final ImageView warning;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor itself checks nothing.
   */
  private FragmentServiceListOfflineBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout back, @NonNull LinearLayout balance, @NonNull FrameLayout container,
      @NonNull LinearLayout containerBalance, @NonNull LinearLayout containerBanks,
      @NonNull LinearLayout containerRecharge, @NonNull RecyclerView filters,
      @NonNull ImageView iconBalance, @NonNull ImageView iconRecharge, @NonNull ImageView info,
      @NonNull TextView infoWarning, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout noNetwork, @NonNull LinearLayout progressView,
      @NonNull LinearLayout recharge, @NonNull Button reload, @NonNull RecyclerView services,
      @NonNull ImageButton servicess, @NonNull TextView title, @NonNull TextView titleBalance,
      @NonNull TextView titleRecharge, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.balance = balance;
    this.container = container;
    this.containerBalance = containerBalance;
    this.containerBanks = containerBanks;
    this.containerRecharge = containerRecharge;
    this.filters = filters;
    this.iconBalance = iconBalance;
    this.iconRecharge = iconRecharge;
    this.info = info;
    this.infoWarning = infoWarning;
    this.linearLayout = linearLayout;
    this.noNetwork = noNetwork;
    this.progressView = progressView;
    this.recharge = recharge;
    this.reload = reload;
    this.services = services;
    this.servicess = servicess;
    this.title = title;
    this.titleBalance = titleBalance;
    this.titleRecharge = titleRecharge;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to resolve against
   * and the caller must set layout params itself if they matter.
   */
  @NonNull
  public static FragmentServiceListOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceListOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that inflate returns the layout's own root rather than parent;
    // a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_service_list_offline, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds these ids, not only one from inflate; lookups search
   * below rootView, so a matching id elsewhere on screen is not picked up.
   */
  @NonNull
  public static FragmentServiceListOfflineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when nothing under rootView has the id; its generic return
      // type means a view of the wrong class fails here with ClassCastException rather than taking
      // the null path.
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.balance;
      LinearLayout balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // Comes after the back and balance lookups: a non-FrameLayout root missing either one
      // reports that id, while one holding both fails at this cast with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_balance;
      LinearLayout containerBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerBalance == null) {
        break missingId;
      }

      id = R.id.container_banks;
      LinearLayout containerBanks = ViewBindings.findChildViewById(rootView, id);
      if (containerBanks == null) {
        break missingId;
      }

      id = R.id.container_recharge;
      LinearLayout containerRecharge = ViewBindings.findChildViewById(rootView, id);
      if (containerRecharge == null) {
        break missingId;
      }

      id = R.id.filters;
      RecyclerView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.icon_balance;
      ImageView iconBalance = ViewBindings.findChildViewById(rootView, id);
      if (iconBalance == null) {
        break missingId;
      }

      id = R.id.icon_recharge;
      ImageView iconRecharge = ViewBindings.findChildViewById(rootView, id);
      if (iconRecharge == null) {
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

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.recharge;
      LinearLayout recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.services;
      RecyclerView services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.servicess;
      ImageButton servicess = ViewBindings.findChildViewById(rootView, id);
      if (servicess == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_balance;
      TextView titleBalance = ViewBindings.findChildViewById(rootView, id);
      if (titleBalance == null) {
        break missingId;
      }

      id = R.id.title_recharge;
      TextView titleRecharge = ViewBindings.findChildViewById(rootView, id);
      if (titleRecharge == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; rootView is cast once more for the
      // private root field.
      return new FragmentServiceListOfflineBinding((FrameLayout) rootView, back, balance, container,
          containerBalance, containerBanks, containerRecharge, filters, iconBalance, iconRecharge,
          info, infoWarning, linearLayout, noNetwork, progressView, recharge, reload, services,
          servicess, title, titleBalance, titleRecharge, warning);
    }
    // id still holds the lookup that failed; getResourceName turns it into a package:id/entry
    // name, for example one ending in id/reload when the reload button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a missing view as an unchecked failure at bind time instead of a null field found
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
