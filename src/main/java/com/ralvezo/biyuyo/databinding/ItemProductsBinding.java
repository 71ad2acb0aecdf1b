/*
 * Wraps one inflated item_products row, giving a typed field for each of its fourteen child views
 * plus the root through getRoot. inflate is the usual entry and funnels into bind. bind checks the
 * fourteen child ids one by one before building the object, so every public field holds a live
 * view of that row. Code that fills the row writes through these fields, and getRoot gives the
 * FrameLayout to hand to a list or parent.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Binds the item_products layout: one product with its points and puyas progress. bind either returns
 * an instance with every view field set or throws.
 */
public final class ItemProductsBinding implements ViewBinding {
  /**
   * Root of the row; unlike the children, it has no public field and is reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonPrize;

  @NonNull
  public final TextView buttonPuyas;

  @NonNull
  public final LinearLayout contentLoadImg;

  @NonNull
  public final TextView footer;

  @NonNull
  public final RelativeLayout iconPartner;

  @NonNull
  public final LinearLayout itemProduct;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarNumber;

  @NonNull
  public final TextView progressBarNumberPuya;

  @NonNull
  public final TextView progressBarPorcent;

  @NonNull
  public final TextView progressBarPorcentPuya;

  @NonNull
  public final ProgressBar progressBarPuya;

  @NonNull
  public final TextView tittle;

  /**
   * Private; the argument order follows the field order, so bind can pass its locals straight
   * through.
   */
  private ItemProductsBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonPrize,
      @NonNull TextView buttonPuyas, @NonNull LinearLayout contentLoadImg, @NonNull TextView footer,
      @NonNull RelativeLayout iconPartner, @NonNull LinearLayout itemProduct,
      @NonNull ImageView productImage, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarNumber, @NonNull TextView progressBarNumberPuya,
      @NonNull TextView progressBarPorcent, @NonNull TextView progressBarPorcentPuya,
      @NonNull ProgressBar progressBarPuya, @NonNull TextView tittle) {
    this.rootView = rootView;
    this.buttonPrize = buttonPrize;
    this.buttonPuyas = buttonPuyas;
    this.contentLoadImg = contentLoadImg;
    this.footer = footer;
    this.iconPartner = iconPartner;
    this.itemProduct = itemProduct;
    this.productImage = productImage;
    this.progressBar = progressBar;
    this.progressBarNumber = progressBarNumber;
    this.progressBarNumberPuya = progressBarNumberPuya;
    this.progressBarPorcent = progressBarPorcent;
    this.progressBarPorcentPuya = progressBarPorcentPuya;
    this.progressBarPuya = progressBarPuya;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_products, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but it must be the root of an item_products layout, or a view with the same
   * ids beneath it.
   */
  @NonNull
  public static ItemProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Fourteen lookups follow, in field-name order. The first one that returns null breaks out
      // with id still set to its id, so later views are never searched.
      id = R.id.button_prize;
      TextView buttonPrize = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrize == null) {
        break missingId;
      }

      id = R.id.button_puyas;
      TextView buttonPuyas = ViewBindings.findChildViewById(rootView, id);
      if (buttonPuyas == null) {
        break missingId;
      }

      id = R.id.content_load_img;
      LinearLayout contentLoadImg = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadImg == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.icon_partner;
      RelativeLayout iconPartner = ViewBindings.findChildViewById(rootView, id);
      if (iconPartner == null) {
        break missingId;
      }

      // item_product is a LinearLayout inside the root, not the root itself, and is looked up like
      // any other child.
      id = R.id.item_product;
      LinearLayout itemProduct = ViewBindings.findChildViewById(rootView, id);
      if (itemProduct == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_number;
      TextView progressBarNumber = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNumber == null) {
        break missingId;
      }

      id = R.id.progress_bar_number_puya;
      TextView progressBarNumberPuya = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNumberPuya == null) {
        break missingId;
      }

      id = R.id.progress_bar_porcent;
      TextView progressBarPorcent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPorcent == null) {
        break missingId;
      }

      id = R.id.progress_bar_porcent_puya;
      TextView progressBarPorcentPuya = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPorcentPuya == null) {
        break missingId;
      }

      id = R.id.progress_bar_puya;
      ProgressBar progressBarPuya = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPuya == null) {
        break missingId;
      }

      // Last check; once it passes, all fourteen views are known to exist.
      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a FrameLayout fails
      // with ClassCastException rather than the missing-id error.
      return new ItemProductsBinding((FrameLayout) rootView, buttonPrize, buttonPuyas,
          contentLoadImg, footer, iconPartner, itemProduct, productImage, progressBar,
          progressBarNumber, progressBarNumberPuya, progressBarPorcent, progressBarPorcentPuya,
          progressBarPuya, tittle);
    }
    // Example: if progress_bar_number_puya is absent, the nine earlier lookups succeed, id is
    // R.id.progress_bar_number_puya, and getResourceName turns it into the full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what callers of bind see when the layout does not match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
