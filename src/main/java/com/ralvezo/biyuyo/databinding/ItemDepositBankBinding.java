/*
 * Binds the item_deposit_bank layout: a LinearLayout root holding a CardView, four image views
 * (favorito, icon, iconStatus, select) and a name text view. Bind resolves the six children in
 * order and throws a NullPointerException naming the first id it cannot find. Unlike the other
 * item bindings shown, no field aliases the root, so the root is cast only when the binding is
 * built. The inflate overloads end in bind.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class ItemDepositBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup searches the whole subtree under the root, so this card can sit at any depth. It
   * does not have to be a direct child.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView favorito;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView select;

  /**
   * Private, so only bind constructs it, after all six lookups have succeeded. The references are
   * stored as given.
   */
  private ItemDepositBankBinding(@NonNull LinearLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView favorito, @NonNull ImageView icon, @NonNull ImageView iconStatus,
      @NonNull TextView name, @NonNull ImageView select) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.favorito = favorito;
    this.icon = icon;
    this.iconStatus = iconStatus;
    this.name = name;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the item root. It is added to parent only
   * when requested, and a true flag with a null parent throws at addView.
   */
  @NonNull
  public static ItemDepositBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deposit_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups by id, each recording its id first. The first failure stops the scan. For example,
   * a missing icon is reported even if select is also missing.
   */
  @NonNull
  public static ItemDepositBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.favorito;
      ImageView favorito = ViewBindings.findChildViewById(rootView, id);
      if (favorito == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_status;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The root is cast only here, because no field in this binding holds it besides rootView. A
      // root that is not a LinearLayout throws a ClassCastException, and only after all six
      // lookups have passed.
      return new ItemDepositBankBinding((LinearLayout) rootView, cardview, favorito, icon,
          iconStatus, name, select);
    }
    // id still holds the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
