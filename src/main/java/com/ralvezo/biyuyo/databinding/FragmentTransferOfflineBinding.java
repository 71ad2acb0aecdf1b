/*
 * Binds the views of the fragment_transfer_offline layout to typed final fields, so callers can
 * reach them without repeated lookups. Callers get an instance from a static factory. inflate
 * builds the view tree from the layout and passes its root to bind, and bind also accepts a tree
 * inflated elsewhere. bind resolves each required id in a fixed order and either returns a binding
 * with every view set or throws, so no view field is ever left null. An instance holds nothing
 * beyond these references, and they cannot change after construction.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;

public final class FragmentTransferOfflineBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind fills both this and container from the
   * same rootView cast, so the two always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager accounts;

  @NonNull
  public final EditText alia;

  @NonNull
  public final RelativeLayout aliaContainer;

  @NonNull
  public final TextView aliaTitle;

  /**
   * Declared as the project's EditTextCursorWatcher, so the amount view in this layout must be of
   * that class. Any other view type fails the implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final EditTextCursorWatcher amount;

  @NonNull
  public final RelativeLayout amountContainer;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final RelativeLayout clear;

  @NonNull
  public final TextView code;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the same ConstraintLayout
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView containerTransfer;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final CheckBox directory;

  @NonNull
  public final RelativeLayout directoryContainer;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final RelativeLayout scroll;

  @NonNull
  public final ImageView smsIdentifier;

  @NonNull
  public final ImageButton transfers;

  @NonNull
  public final EditText wallet;

  @NonNull
  public final RelativeLayout walletContainer;

  @NonNull
  public final TextView walletTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor only stores the references.
   */
  private FragmentTransferOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager accounts, @NonNull EditText alia, @NonNull RelativeLayout aliaContainer,
      @NonNull TextView aliaTitle, @NonNull EditTextCursorWatcher amount,
      @NonNull RelativeLayout amountContainer, @NonNull TextView amountTitle,
      @NonNull RelativeLayout back, @NonNull Button btnTransfer, @NonNull Button btnVerify,
      @NonNull RelativeLayout clear, @NonNull TextView code, @NonNull ConstraintLayout container,
      @NonNull ScrollView containerTransfer, @NonNull EditText description,
      @NonNull TextView descriptionTitle, @NonNull CheckBox directory,
      @NonNull RelativeLayout directoryContainer, @NonNull ContentLoadingProgressBar progress,
      @NonNull RelativeLayout progressView, @NonNull ImageView qr, @NonNull RelativeLayout scroll,
      @NonNull ImageView smsIdentifier, @NonNull ImageButton transfers, @NonNull EditText wallet,
      @NonNull RelativeLayout walletContainer, @NonNull TextView walletTitle) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.alia = alia;
    this.aliaContainer = aliaContainer;
    this.aliaTitle = aliaTitle;
    this.amount = amount;
    this.amountContainer = amountContainer;
    this.amountTitle = amountTitle;
    this.back = back;
    this.btnTransfer = btnTransfer;
    this.btnVerify = btnVerify;
    this.clear = clear;
    this.code = code;
    this.container = container;
    this.containerTransfer = containerTransfer;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.directory = directory;
    this.directoryContainer = directoryContainer;
    this.progress = progress;
    this.progressView = progressView;
    this.qr = qr;
    this.scroll = scroll;
    this.smsIdentifier = smsIdentifier;
    this.transfers = transfers;
    this.wallet = wallet;
    this.walletContainer = walletContainer;
    this.walletTitle = walletTitle;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached to nothing.
   */
  @NonNull
  public static FragmentTransferOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout parameters. Attaching is done
   * separately with addView, which keeps bind working on the layout's own root rather than on the
   * parent. When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentTransferOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the freshly inflated tree surfaces here as the NullPointerException
    // thrown by bind.
    return bind(root);
  }

  /**
   * Looks up each required view among rootView's descendants in field order. The first lookup that
   * returns null breaks out of the labeled block while id still names that view, so only the first
   * missing view is reported even if several are absent. For example, if the layout lacked wallet,
   * every lookup through transfers would succeed, id would equal R.id.wallet at the break, and
   * walletContainer and walletTitle would never be checked.
   */
  @NonNull
  public static FragmentTransferOfflineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The label lets any failed lookup skip the constructor call and jump straight to the error
    // path below. A run with no failed lookup always returns from inside the block.
    missingId: {
      id = R.id.accounts;
      ViewPager accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.alia;
      EditText alia = ViewBindings.findChildViewById(rootView, id);
      if (alia == null) {
        break missingId;
      }

      id = R.id.alia_container;
      RelativeLayout aliaContainer = ViewBindings.findChildViewById(rootView, id);
      if (aliaContainer == null) {
        break missingId;
      }

      id = R.id.alia_title;
      TextView aliaTitle = ViewBindings.findChildViewById(rootView, id);
      if (aliaTitle == null) {
        break missingId;
      }

      id = R.id.amount;
      // If the view found under this id is not an EditTextCursorWatcher, the assignment throws
      // ClassCastException rather than taking the missing-view path.
      EditTextCursorWatcher amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_container;
      RelativeLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.clear;
      RelativeLayout clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // The root serves as container, so this step needs no lookup or null check. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_transfer;
      ScrollView containerTransfer = ViewBindings.findChildViewById(rootView, id);
      if (containerTransfer == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.directory;
      CheckBox directory = ViewBindings.findChildViewById(rootView, id);
      if (directory == null) {
        break missingId;
      }

      id = R.id.directory_container;
      RelativeLayout directoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoryContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.scroll;
      RelativeLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sms_identifier;
      ImageView smsIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (smsIdentifier == null) {
        break missingId;
      }

      id = R.id.transfers;
      ImageButton transfers = ViewBindings.findChildViewById(rootView, id);
      if (transfers == null) {
        break missingId;
      }

      id = R.id.wallet;
      EditText wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      id = R.id.wallet_container;
      RelativeLayout walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      id = R.id.wallet_title;
      TextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The root is cast again for rootView, giving
      // the same object as container.
      return new FragmentTransferOfflineBinding((ConstraintLayout) rootView, accounts, alia,
          aliaContainer, aliaTitle, amount, amountContainer, amountTitle, back, btnTransfer,
          btnVerify, clear, code, container, containerTransfer, description, descriptionTitle,
          directory, directoryContainer, progress, progressView, qr, scroll, smsIdentifier,
          transfers, wallet, walletContainer, walletTitle);
    }
    // Runs only after a break. The numeric id left by the failed lookup is turned into its
    // package-qualified resource name, such as one ending in id/wallet, so that the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
