/*
 * Binds the views of the fragment_guide layout into typed final fields so callers reach each child
 * without repeated lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_guide and hand it to bind, which resolves every required child by id. bind
 * then either returns a fully populated instance through the private constructor or throws, naming
 * the first id it could not find. The root FrameLayout is held both as the private rootView
 * returned by getRoot and as the public container field. All fields are final and set once, so an
 * instance only ever refers to the tree it was bound to.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentGuideBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed only through getRoot, which is how the
   * ViewBinding contract hands the tree to callers.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from bind's lookups. The NonNull
   * annotation holds because bind throws before constructing if any lookup returns null.
   */
  @NonNull
  public final Button accept;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final CardView biyuyoPartner;

  @NonNull
  public final ImageView biyuyoPartnerImg;

  @NonNull
  public final TextView biyuyoPartnerTxt;

  @NonNull
  public final CardView biyuyoPoint;

  @NonNull
  public final ImageView biyuyoPointImg;

  @NonNull
  public final TextView biyuyoPointTxt;

  /**
   * Unlike the other public fields, this one is not found by id: bind sets it to the root view
   * itself, so container and getRoot() are the same object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerItemOne;

  @NonNull
  public final FrameLayout containerRegister;

  @NonNull
  public final FrameLayout contentDialog;

  @NonNull
  public final ImageView end;

  @NonNull
  public final TextView info;

  @NonNull
  public final FrameLayout infoContainer;

  @NonNull
  public final Button no;

  @NonNull
  public final CardView recharge;

  @NonNull
  public final ImageView rechargeImg;

  @NonNull
  public final TextView rechargeTxt;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceTxt;

  @NonNull
  public final CardView services;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ImageView status;

  @NonNull
  public final CardView summary;

  @NonNull
  public final ImageView summaryImg;

  @NonNull
  public final TextView summaryTxt;

  @NonNull
  public final CardView support;

  @NonNull
  public final ImageView supportImg;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every argument
   * has already passed a null check. Arguments arrive in the same order as the fields, and each is
   * stored unchanged.
   */
  private FragmentGuideBinding(@NonNull FrameLayout rootView, @NonNull Button accept,
      @NonNull FrameLayout back, @NonNull CardView biyuyoPartner,
      @NonNull ImageView biyuyoPartnerImg, @NonNull TextView biyuyoPartnerTxt,
      @NonNull CardView biyuyoPoint, @NonNull ImageView biyuyoPointImg,
      @NonNull TextView biyuyoPointTxt, @NonNull FrameLayout container,
      @NonNull LinearLayout containerItemOne, @NonNull FrameLayout containerRegister,
      @NonNull FrameLayout contentDialog, @NonNull ImageView end, @NonNull TextView info,
      @NonNull FrameLayout infoContainer, @NonNull Button no, @NonNull CardView recharge,
      @NonNull ImageView rechargeImg, @NonNull TextView rechargeTxt, @NonNull ImageView serviceImg,
      @NonNull TextView serviceTxt, @NonNull CardView services, @NonNull TextView skip,
      @NonNull ImageView status, @NonNull CardView summary, @NonNull ImageView summaryImg,
      @NonNull TextView summaryTxt, @NonNull CardView support, @NonNull ImageView supportImg,
      @NonNull TextView supportText, @NonNull TextView title) {
    this.rootView = rootView;
    this.accept = accept;
    this.back = back;
    this.biyuyoPartner = biyuyoPartner;
    this.biyuyoPartnerImg = biyuyoPartnerImg;
    this.biyuyoPartnerTxt = biyuyoPartnerTxt;
    this.biyuyoPoint = biyuyoPoint;
    this.biyuyoPointImg = biyuyoPointImg;
    this.biyuyoPointTxt = biyuyoPointTxt;
    this.container = container;
    this.containerItemOne = containerItemOne;
    this.containerRegister = containerRegister;
    this.contentDialog = contentDialog;
    this.end = end;
    this.info = info;
    this.infoContainer = infoContainer;
    this.no = no;
    this.recharge = recharge;
    this.rechargeImg = rechargeImg;
    this.rechargeTxt = rechargeTxt;
    this.serviceImg = serviceImg;
    this.serviceTxt = serviceTxt;
    this.services = services;
    this.skip = skip;
    this.status = status;
    this.summary = summary;
    this.summaryImg = summaryImg;
    this.summaryTxt = summaryTxt;
    this.support = support;
    this.supportImg = supportImg;
    this.supportText = supportText;
    this.title = title;
  }

  /**
   * Returns the same FrameLayout that bind received and that container also holds.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root is created without a parent's layout
   * params and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the root gets layout params suited to it, and attachToParent decides
   * whether it is also added as a child.
   */
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so that the root's layout params are generated for
    // that parent's type. Attaching is always false here and is done separately below.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root view, not only one built by inflate. The root must be a FrameLayout and must
   * contain all 30 id-looked-up children, or bind throws instead of returning.
   */
  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id still set.
    int id;
    // The block's only normal exit is the return at its end, so reaching the code after it always
    // means a lookup failed.
    missingId: {
      // Each id is stored before its lookup, so on failure id names the absent view rather than
      // the last one found. Lookups run in field order: with both accept and title missing, only
      // accept is reported.
      id = R.id.accept;
      // The lookup's generic result is cast to the declared type on assignment, so a view with the
      // right id but a different class throws ClassCastException here, not the missing-view error.
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.biyuyo_partner;
      CardView biyuyoPartner = ViewBindings.findChildViewById(rootView, id);
      if (biyuyoPartner == null) {
        break missingId;
      }

      id = R.id.biyuyo_partner_img;
      ImageView biyuyoPartnerImg = ViewBindings.findChildViewById(rootView, id);
      if (biyuyoPartnerImg == null) {
        break missingId;
      }

      id = R.id.biyuyo_partner_txt;
      TextView biyuyoPartnerTxt = ViewBindings.findChildViewById(rootView, id);
      if (biyuyoPartnerTxt == null) {
        break missingId;
      }

      id = R.id.biyuyo_point;
      CardView biyuyoPoint = ViewBindings.findChildViewById(rootView, id);
      if (biyuyoPoint == null) {
        break missingId;
      }

      id = R.id.biyuyo_point_img;
      ImageView biyuyoPointImg = ViewBindings.findChildViewById(rootView, id);
      if (biyuyoPointImg == null) {
        break missingId;
      }

      id = R.id.biyuyo_point_txt;
      TextView biyuyoPointTxt = ViewBindings.findChildViewById(rootView, id);
      if (biyuyoPointTxt == null) {
        break missingId;
      }

      // This step needs no id: it is a cast of the root, which throws ClassCastException if the
      // layout's root is not a FrameLayout. id still holds R.id.biyuyo_point_txt until the next
      // assignment.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_item_one;
      LinearLayout containerItemOne = ViewBindings.findChildViewById(rootView, id);
      if (containerItemOne == null) {
        break missingId;
      }

      id = R.id.container_register;
      FrameLayout containerRegister = ViewBindings.findChildViewById(rootView, id);
      if (containerRegister == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      id = R.id.end;
      ImageView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_container;
      FrameLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.recharge;
      CardView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.recharge_img;
      ImageView rechargeImg = ViewBindings.findChildViewById(rootView, id);
      if (rechargeImg == null) {
        break missingId;
      }

      id = R.id.recharge_txt;
      TextView rechargeTxt = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTxt == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_txt;
      TextView serviceTxt = ViewBindings.findChildViewById(rootView, id);
      if (serviceTxt == null) {
        break missingId;
      }

      id = R.id.services;
      CardView services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.summary;
      CardView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.summary_img;
      ImageView summaryImg = ViewBindings.findChildViewById(rootView, id);
      if (summaryImg == null) {
        break missingId;
      }

      id = R.id.summary_txt;
      TextView summaryTxt = ViewBindings.findChildViewById(rootView, id);
      if (summaryTxt == null) {
        break missingId;
      }

      id = R.id.support;
      CardView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.support_img;
      ImageView supportImg = ViewBindings.findChildViewById(rootView, id);
      if (supportImg == null) {
        break missingId;
      }

      id = R.id.support_text;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means every child exists, so construction below cannot
      // receive a null.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the private field, and it is the same object already passed as
      // container.
      return new FragmentGuideBinding((FrameLayout) rootView, accept, back, biyuyoPartner,
          biyuyoPartnerImg, biyuyoPartnerTxt, biyuyoPoint, biyuyoPointImg, biyuyoPointTxt,
          container, containerItemOne, containerRegister, contentDialog, end, info, infoContainer,
          no, recharge, rechargeImg, rechargeTxt, serviceImg, serviceTxt, services, skip, status,
          summary, summaryImg, summaryTxt, support, supportImg, supportText, title);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, a layout
    // lacking R.id.back gives a message ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch that type receive
    // this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
