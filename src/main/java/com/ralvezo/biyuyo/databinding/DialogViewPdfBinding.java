/*
 * Wraps the dialog_view_pdf layout under a RelativeLayout root: a WebView, a progress bar, a
 * title, an accept button and their container. bind resolves each of these by id and is the single
 * place a binding is built, whether the caller starts from inflate or from an existing view. A
 * missing id aborts with an exception naming it.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogViewPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final FrameLayout containerView;

  /**
   * Refers to the root, not to a child found by id.
   */
  @NonNull
  public final RelativeLayout contentPurchaseConfirmation;

  @NonNull
  public final ProgressBar load;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView viewPdf;

  private DialogViewPdfBinding(@NonNull RelativeLayout rootView, @NonNull Button accept,
      @NonNull FrameLayout containerView, @NonNull RelativeLayout contentPurchaseConfirmation,
      @NonNull ProgressBar load, @NonNull TextView title, @NonNull WebView viewPdf) {
    this.rootView = rootView;
    this.accept = accept;
    this.containerView = containerView;
    this.contentPurchaseConfirmation = contentPurchaseConfirmation;
    this.load = load;
    this.title = title;
    this.viewPdf = viewPdf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false in the inflater call and attaching happens through addView, so parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogViewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_view_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root and all five looked-up ids; anything less throws before a
   * binding exists.
   */
  @NonNull
  public static DialogViewPdfBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is updated before every search, a break reports exactly the lookup that failed,
    // for example load when the progress bar is absent.
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.container_view;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // No search is needed for the root; the cast fails if the top element is of another type.
      RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

      id = R.id.load;
      ProgressBar load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pdf;
      WebView viewPdf = ViewBindings.findChildViewById(rootView, id);
      if (viewPdf == null) {
        break missingId;
      }

      return new DialogViewPdfBinding((RelativeLayout) rootView, accept, containerView,
          contentPurchaseConfirmation, load, title, viewPdf);
    }
    // Maps the id back to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
