/*
 * Binds the fragment_amount_service layout: a FrameLayout root with an amount field of type
 * EditTextCursorWatcher, a RecyclerView, two text views and a back frame. Creation goes through
 * bind, which looks up each id. bind either returns a binding whose fields are all set or throws,
 * naming the first missing id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;

public final class FragmentAmountServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The layout must declare this view as an EditTextCursorWatcher; otherwise assigning the lookup
   * result in bind throws ClassCastException.
   */
  @NonNull
  public final EditTextCursorWatcher amount;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView code;

  /**
   * The root itself, the same reference getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView myList;

  @NonNull
  public final TextView title;

  private FragmentAmountServiceBinding(@NonNull FrameLayout rootView,
      @NonNull EditTextCursorWatcher amount, @NonNull FrameLayout back, @NonNull TextView code,
      @NonNull FrameLayout container, @NonNull RecyclerView myList, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.code = code;
    this.container = container;
    this.myList = myList;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmountServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root through addView on parent, so parent must then be non-null.
   */
  @NonNull
  public static FragmentAmountServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_amount_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws; the root must be a FrameLayout for the casts to succeed.
   */
  @NonNull
  public static FragmentAmountServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id holds the id being looked up, so if my_list and title are both missing the message names
    // my_list.
    missingId: {
      id = R.id.amount;
      EditTextCursorWatcher amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      id = R.id.my_list;
      RecyclerView myList = ViewBindings.findChildViewById(rootView, id);
      if (myList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAmountServiceBinding((FrameLayout) rootView, amount, back, code, container,
          myList, title);
    }
    // The resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
