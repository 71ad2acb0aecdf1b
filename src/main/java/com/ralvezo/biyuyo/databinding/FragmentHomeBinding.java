/*
 * Binds the fragment_home layout into 22 typed final fields that callers use instead of repeated
 * lookups. Both inflate overloads build the tree from R.layout.fragment_home and hand it to bind.
 * bind looks up 21 children by id in field order and takes container from the root itself. It
 * either returns an instance through the private constructor or throws a NullPointerException
 * naming the first absent id. getRoot and container return the same FrameLayout.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public view fields are final and set once from bind's results. The NonNull annotation holds
   * because bind never constructs an instance while any lookup is null.
   */
  @NonNull
  public final CardView biyuyoPartner;

  @NonNull
  public final CardView biyuyoPoint;

  @NonNull
  public final CardView btnTicketEvent;

  @NonNull
  public final CardView consultBalance;

  /**
   * This field is the root view itself rather than a child found by id, so it is identical to
   * getRoot().
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerRegister;

  @NonNull
  public final FrameLayout logout;

  @NonNull
  public final LinearLayout lotteryContainer;

  @NonNull
  public final ImageView lotteryImage;

  @NonNull
  public final LinearLayout lotteryImageContainer;

  @NonNull
  public final FrameLayout menu;

  @NonNull
  public final FrameLayout notifications;

  @NonNull
  public final ImageView notificationsNews;

  @NonNull
  public final TextView notificationsNumber;

  @NonNull
  public final ProgressBar progressBarLottery;

  @NonNull
  public final TextView progressBarLotteryPorcent;

  @NonNull
  public final CardView recharge;

  @NonNull
  public final CardView refer;

  @NonNull
  public final CardView services;

  @NonNull
  public final CardView summary;

  @NonNull
  public final CardView support;

  @NonNull
  public final CardView whatsapp;

  /**
   * Private so that instances come only from bind, which checks each argument for null first. Each
   * argument is stored in the field of the same name.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull CardView biyuyoPartner,
      @NonNull CardView biyuyoPoint, @NonNull CardView btnTicketEvent,
      @NonNull CardView consultBalance, @NonNull FrameLayout container,
      @NonNull FrameLayout containerRegister, @NonNull FrameLayout logout,
      @NonNull LinearLayout lotteryContainer, @NonNull ImageView lotteryImage,
      @NonNull LinearLayout lotteryImageContainer, @NonNull FrameLayout menu,
      @NonNull FrameLayout notifications, @NonNull ImageView notificationsNews,
      @NonNull TextView notificationsNumber, @NonNull ProgressBar progressBarLottery,
      @NonNull TextView progressBarLotteryPorcent, @NonNull CardView recharge,
      @NonNull CardView refer, @NonNull CardView services, @NonNull CardView summary,
      @NonNull CardView support, @NonNull CardView whatsapp) {
    this.rootView = rootView;
    this.biyuyoPartner = biyuyoPartner;
    this.biyuyoPoint = biyuyoPoint;
    this.btnTicketEvent = btnTicketEvent;
    this.consultBalance = consultBalance;
    this.container = container;
    this.containerRegister = containerRegister;
    this.logout = logout;
    this.lotteryContainer = lotteryContainer;
    this.lotteryImage = lotteryImage;
    this.lotteryImageContainer = lotteryImageContainer;
    this.menu = menu;
    this.notifications = notifications;
    this.notificationsNews = notificationsNews;
    this.notificationsNumber = notificationsNumber;
    this.progressBarLottery = progressBarLottery;
    this.progressBarLotteryPorcent = progressBarLotteryPorcent;
    this.recharge = recharge;
    this.refer = refer;
    this.services = services;
    this.summary = summary;
    this.support = support;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the caller to place the root in a hierarchy.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params match it; inflater attaching
    // stays false, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a child throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id still set.
    int id;
    // The return at the end is the block's only normal exit, so control reaches the throw below
    // only when a lookup broke out.
    missingId: {
      // Setting id before each lookup keeps the failing id in id at the break. Because checks run
      // in field order, if both logout and whatsapp are missing, only logout is reported.
      id = R.id.biyuyo_partner;
      // The generic lookup result is cast on assignment, so a view with this id but of another
      // class throws ClassCastException rather than the missing-view error.
      CardView biyuyoPartner = ViewBindings.findChildViewById(rootView, id);
      if (biyuyoPartner == null) {
        break missingId;
      }

      id = R.id.biyuyo_point;
      CardView biyuyoPoint = ViewBindings.findChildViewById(rootView, id);
      if (biyuyoPoint == null) {
        break missingId;
      }

      id = R.id.btn_ticket_event;
      CardView btnTicketEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnTicketEvent == null) {
        break missingId;
      }

      id = R.id.consult_balance;
      CardView consultBalance = ViewBindings.findChildViewById(rootView, id);
      if (consultBalance == null) {
        break missingId;
      }

      // This step performs no lookup and leaves id unchanged: the root is cast to FrameLayout,
      // which throws ClassCastException if the layout root is of another type.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_register;
      FrameLayout containerRegister = ViewBindings.findChildViewById(rootView, id);
      if (containerRegister == null) {
        break missingId;
      }

      id = R.id.logout;
      FrameLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.lottery_container;
      LinearLayout lotteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryContainer == null) {
        break missingId;
      }

      id = R.id.lottery_image;
      ImageView lotteryImage = ViewBindings.findChildViewById(rootView, id);
      if (lotteryImage == null) {
        break missingId;
      }

      id = R.id.lottery_image_container;
      LinearLayout lotteryImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryImageContainer == null) {
        break missingId;
      }

      id = R.id.menu;
      FrameLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.notifications;
      FrameLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.notifications_news;
      ImageView notificationsNews = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNews == null) {
        break missingId;
      }

      id = R.id.notifications_number;
      TextView notificationsNumber = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNumber == null) {
        break missingId;
      }

      id = R.id.progress_bar_lottery;
      ProgressBar progressBarLottery = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLottery == null) {
        break missingId;
      }

      id = R.id.progress_bar_lottery_porcent;
      TextView progressBarLotteryPorcent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLotteryPorcent == null) {
        break missingId;
      }

      id = R.id.recharge;
      CardView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.refer;
      CardView refer = ViewBindings.findChildViewById(rootView, id);
      if (refer == null) {
        break missingId;
      }

      id = R.id.services;
      CardView services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.summary;
      CardView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.support;
      CardView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      // This is the final check. Once it passes, all 21 lookups are non-null and construction
      // below is reached.
      id = R.id.whatsapp;
      CardView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The root is cast again for the private field. It is the same object passed as container.
      return new FragmentHomeBinding((FrameLayout) rootView, biyuyoPartner, biyuyoPoint,
          btnTicketEvent, consultBalance, container, containerRegister, logout, lotteryContainer,
          lotteryImage, lotteryImageContainer, menu, notifications, notificationsNews,
          notificationsNumber, progressBarLottery, progressBarLotteryPorcent, recharge, refer,
          services, summary, support, whatsapp);
    }
    // The resource name comes in package:type/entry form. For example, a missing R.id.whatsapp
    // gives a message ending in id/whatsapp.
    String missingId = rootView.getResources().getResourceName(id);
    // Absent views surface as NullPointerException with the resolved name appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
