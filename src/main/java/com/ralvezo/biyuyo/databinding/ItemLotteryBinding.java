/*
 * Binds the item_lottery layout: a FrameLayout root whose nine required descendants (three
 * layouts, an image, two progress bars, three text views) are held as final public fields. The
 * inflate overloads create the tree and delegate to bind, which resolves each child by id in a
 * fixed order and throws on the first absent one. bind can also wrap a tree inflated elsewhere, as
 * long as its root is a FrameLayout carrying all nine ids.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemLotteryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout containerItem;

  @NonNull
  public final LinearLayout contentLoadImg;

  @NonNull
  public final RelativeLayout iconWinners;

  @NonNull
  public final LinearLayout itemProduct;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarPorcent;

  @NonNull
  public final ContentLoadingProgressBar progressTransaction;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView winnersName;

  private ItemLotteryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerItem,
      @NonNull LinearLayout contentLoadImg, @NonNull RelativeLayout iconWinners,
      @NonNull LinearLayout itemProduct, @NonNull ImageView productImage,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarPorcent,
      @NonNull ContentLoadingProgressBar progressTransaction, @NonNull TextView tittle,
      @NonNull TextView winnersName) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.contentLoadImg = contentLoadImg;
    this.iconWinners = iconWinners;
    this.itemProduct = itemProduct;
    this.productImage = productImage;
    this.progressBar = progressBar;
    this.progressBarPorcent = progressBarPorcent;
    this.progressTransaction = progressTransaction;
    this.tittle = tittle;
    this.winnersName = winnersName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied; use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lottery, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-id exception.
    FrameLayout containerItem = (FrameLayout) rootView;

    int id = R.id.content_load_img;
    // Lookups run in the order the fields are listed. A break skips to the throw below with id
    // still holding the failed lookup's id. If only winners_name is absent, eight lookups succeed
    // and the message names R.id.winners_name.
    missingId: {
      LinearLayout contentLoadImg = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadImg == null) {
        break missingId;
      }

      id = R.id.icon_winners;
      RelativeLayout iconWinners = ViewBindings.findChildViewById(rootView, id);
      if (iconWinners == null) {
        break missingId;
      }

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

      id = R.id.progress_bar_porcent;
      TextView progressBarPorcent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPorcent == null) {
        break missingId;
      }

      id = R.id.progress_transaction;
      ContentLoadingProgressBar progressTransaction = ViewBindings.findChildViewById(rootView, id);
      if (progressTransaction == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.winners_name;
      TextView winnersName = ViewBindings.findChildViewById(rootView, id);
      if (winnersName == null) {
        break missingId;
      }

      return new ItemLotteryBinding((FrameLayout) rootView, containerItem, contentLoadImg,
          iconWinners, itemProduct, productImage, progressBar, progressBarPorcent,
          progressTransaction, tittle, winnersName);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
