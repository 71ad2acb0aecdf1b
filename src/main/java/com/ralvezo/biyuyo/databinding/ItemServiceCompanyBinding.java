/*
 * Wraps an inflated item_service_company row, giving typed handles to its amount and name texts,
 * three icons, a card and a frame. inflate builds the view tree and passes it to bind. bind
 * resolves seven child ids in order and returns a filled instance, or throws naming the first id
 * it could not find.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Typed handles to the item_service_company views. The root LinearLayout has no field of its own and
 * is reached through getRoot.
 */
public final class ItemServiceCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconSms;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout newContainer;

  /**
   * Private; bind is the only caller, after every argument was found non-null.
   */
  private ItemServiceCompanyBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull CardView cardview, @NonNull ImageView icon, @NonNull ImageView iconSms,
      @NonNull ImageView iconStatus, @NonNull TextView name, @NonNull FrameLayout newContainer) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardview = cardview;
    this.icon = icon;
    this.iconSms = iconSms;
    this.iconStatus = iconStatus;
    this.name = name;
    this.newContainer = newContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the view that was given to bind.
    return rootView;
  }

  @NonNull
  public static ItemServiceCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_service_company, parent, false);
    // A null parent with attachToParent set to true would fail in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the layout root; its children are searched by id, and the root itself
   * is cast to LinearLayout.
   */
  @NonNull
  public static ItemServiceCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. With icon_sms missing, amount, cardview and icon resolve,
      // id becomes R.id.icon_sms, and the thrown message names it.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_sms;
      ImageView iconSms = ViewBindings.findChildViewById(rootView, id);
      if (iconSms == null) {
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

      id = R.id.new_container;
      FrameLayout newContainer = ViewBindings.findChildViewById(rootView, id);
      if (newContainer == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of another type fails here with
      // ClassCastException.
      return new ItemServiceCompanyBinding((LinearLayout) rootView, amount, cardview, icon, iconSms,
          iconStatus, name, newContainer);
    }
    // Only a break reaches this line, and id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
