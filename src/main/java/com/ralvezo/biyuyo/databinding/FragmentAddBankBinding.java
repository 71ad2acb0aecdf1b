/*
 * Binds the fragment_add_bank layout: a FrameLayout root holding text views, an EditText, two
 * buttons, a warning image, and linear panels for progress and no-network states. Callers obtain
 * an instance through inflate or bind, and both end in bind. bind walks the required ids in order
 * and constructs the binding only when every one resolves. On the first missing id it stops and
 * throws with that id's resource name. All fields are final, so the binding never re-queries the
 * tree after construction.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class FragmentAddBankBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and the container field holds the same reference.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is a required view: bind throws rather than leave any of them null.
   */
  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView bank;

  @NonNull
  public final Button btnAdd;

  /**
   * An alias of the root assigned in bind, not a child located by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerAddBank;

  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final TextView idName;

  @NonNull
  public final TextView identification;

  @NonNull
  public final TextView infoWarning;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final EditText number;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final Button reload;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeAccount;

  @NonNull
  public final ImageView warning;

  /**
   * Private: instances come only from bind, after every argument has passed its null check.
   */
  private FragmentAddBankBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull TextView bank, @NonNull Button btnAdd, @NonNull FrameLayout container,
      @NonNull LinearLayout containerAddBank, @NonNull LinearLayout idContainer,
      @NonNull TextView idName, @NonNull TextView identification, @NonNull TextView infoWarning,
      @NonNull TextView name, @NonNull LinearLayout noNetwork, @NonNull EditText number,
      @NonNull LinearLayout progressView, @NonNull Button reload, @NonNull TextView title,
      @NonNull TextView typeAccount, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.back = back;
    this.bank = bank;
    this.btnAdd = btnAdd;
    this.container = container;
    this.containerAddBank = containerAddBank;
    this.idContainer = idContainer;
    this.idName = idName;
    this.identification = identification;
    this.infoWarning = infoWarning;
    this.name = name;
    this.noNetwork = noNetwork;
    this.number = number;
    this.progressView = progressView;
    this.reload = reload;
    this.title = title;
    this.typeAccount = typeAccount;
    this.warning = warning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container-derived layout
   * parameters.
   */
  @NonNull
  public static FragmentAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters, while attachToRoot false leaves
   * attachment to the explicit addView; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentAddBankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before searching, so the break reports the earliest failure: if both
    // number and warning are missing, number is named because it is checked first.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The root itself, taken without a lookup, so it sits among the checked fields without a
      // null test.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_add_bank;
      LinearLayout containerAddBank = ViewBindings.findChildViewById(rootView, id);
      if (containerAddBank == null) {
        break missingId;
      }

      id = R.id.id_container;
      LinearLayout idContainer = ViewBindings.findChildViewById(rootView, id);
      if (idContainer == null) {
        break missingId;
      }

      id = R.id.id_name;
      TextView idName = ViewBindings.findChildViewById(rootView, id);
      if (idName == null) {
        break missingId;
      }

      id = R.id.identification;
      TextView identification = ViewBindings.findChildViewById(rootView, id);
      if (identification == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_network;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_account;
      TextView typeAccount = ViewBindings.findChildViewById(rootView, id);
      if (typeAccount == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only after every lookup, ending with warning, has returned a view.
      return new FragmentAddBankBinding((FrameLayout) rootView, back, bank, btnAdd, container,
          containerAddBank, idContainer, idName, identification, infoWarning, name, noNetwork,
          number, progressView, reload, title, typeAccount, warning);
    }
    // Converts the failing id to a name such as package:id/number for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
