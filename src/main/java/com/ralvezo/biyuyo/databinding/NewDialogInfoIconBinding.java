/*
 * Gives typed access to the views of the new_dialog_info_icon layout, whose root is a
 * RelativeLayout. The inflate methods build the tree and pass it to bind; bind can also be called
 * directly on an existing tree. bind resolves ten required child IDs in a fixed order, reuses the
 * root as contentPurchaseConfirmation, and builds the holder only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first ID not found.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class NewDialogInfoIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of three Button fields, along with help and setting. Each is told apart only by the ID
   * bind resolved it from.
   */
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final RelativeLayout containerCopy;

  @NonNull
  public final LinearLayout containerSetting;

  @NonNull
  public final FrameLayout contentDialog;

  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final Button help;

  @NonNull
  public final LinearLayout helpContainer;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button setting;

  @NonNull
  public final ImageView status;

  /**
   * Stores the references as given, relying on bind having already checked that none is null.
   */
  private NewDialogInfoIconBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptButton,
      @NonNull RelativeLayout containerCopy, @NonNull LinearLayout containerSetting,
      @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull ImageView copy, @NonNull Button help, @NonNull LinearLayout helpContainer,
      @NonNull TextView info, @NonNull Button setting, @NonNull ImageView status) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.containerCopy = containerCopy;
    this.containerSetting = containerSetting;
    this.contentDialog = contentDialog;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.copy = copy;
    this.help = help;
    this.helpContainer = helpContainer;
    this.info = info;
    this.setting = setting;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDialogInfoIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching turned off, so the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDialogInfoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false regardless of the argument, so the inflater returns the layout root. The
    // parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.new_dialog_info_icon, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDialogInfoIconBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either falls through to the next or breaks to the throw below. At most one ID is
    // reported, the first one missing in this order.
    missingId: {
      // id is set before each lookup so it survives the break. For example, if accept_button,
      // container_copy and container_setting are found but content_dialog is not, id is
      // R.id.content_dialog when the message is built.
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.container_copy;
      RelativeLayout containerCopy = ViewBindings.findChildViewById(rootView, id);
      if (containerCopy == null) {
        break missingId;
      }

      id = R.id.container_setting;
      LinearLayout containerSetting = ViewBindings.findChildViewById(rootView, id);
      if (containerSetting == null) {
        break missingId;
      }

      id = R.id.content_dialog;
      FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The root itself fills this field instead of a lookup, so it and rootView are the same
      // object. The cast throws ClassCastException before the copy lookup if the root is not a
      // RelativeLayout.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.help;
      Button help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.help_container;
      LinearLayout helpContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpContainer == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.setting;
      Button setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.status;
      // The last of the ten lookups. The generic lookup casts to ImageView, so a view of another
      // type here throws ClassCastException rather than breaking out.
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new NewDialogInfoIconBinding((RelativeLayout) rootView, acceptButton, containerCopy,
          containerSetting, contentDialog, contentPurchaseConfirmation, copy, help, helpContainer,
          info, setting, status);
    }
    // Turns the stored numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
