/*
 * Binds the dialog_news layout to typed references. Its RelativeLayout root holds title and info
 * text, an image frame with its image and a load spinner, a card, and close and redirect controls
 * with their containers. inflate builds the tree and passes it to bind. bind resolves eleven
 * children by id in a fixed order and stores them with the root in public final fields. The first
 * absent child stops bind with an exception naming that id.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogNewsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout closeContainer;

    @NonNull
    public final Button closeNo;

    @NonNull
    public final FrameLayout containerImage;

    /**
     * Typed as CardView. If the layout's content_dialog element changes class, this field and its
     * lookup in bind must change with it, or bind throws ClassCastException.
     */
    @NonNull
    public final CardView contentDialog;

    /**
     * This is not a separate child: bind assigns the root cast to RelativeLayout, so this field
     * and getRoot() are the same view.
     */
    @NonNull
    public final RelativeLayout contentPurchaseConfirmation;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar imgLoad;

    @NonNull
    public final TextView info;

    @NonNull
    public final Button redirect;

    @NonNull
    public final LinearLayout redirectContainer;

    @NonNull
    public final TextView title;

    /**
     * The constructor is private; bind is its only caller and reaches it only after all eleven
     * lookups succeed.
     */
    private DialogNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
            @NonNull LinearLayout closeContainer, @NonNull Button closeNo,
            @NonNull FrameLayout containerImage, @NonNull CardView contentDialog,
            @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull ImageView image,
            @NonNull ProgressBar imgLoad, @NonNull TextView info, @NonNull Button redirect,
            @NonNull LinearLayout redirectContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.closeContainer = closeContainer;
        this.closeNo = closeNo;
        this.containerImage = containerImage;
        this.contentDialog = contentDialog;
        this.contentPurchaseConfirmation = contentPurchaseConfirmation;
        this.image = image;
        this.imgLoad = imgLoad;
        this.info = info;
        this.redirect = redirect;
        this.redirectContainer = redirectContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so the dialog root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches by hand after inflating so bind gets the inflated root rather than the parent;
        // passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves id naming the view that
            // failed; swapping the two lines would report the previously found view instead.
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.close_container;
            LinearLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeContainer == null) {
                break missingId;
            }

            id = R.id.close_no;
            Button closeNo = ViewBindings.findChildViewById(rootView, id);
            if (closeNo == null) {
                break missingId;
            }

            id = R.id.container_image;
            FrameLayout containerImage = ViewBindings.findChildViewById(rootView, id);
            if (containerImage == null) {
                break missingId;
            }

            id = R.id.content_dialog;
            // findChildViewById is generic, so the declared CardView type decides an implicit
            // cast; a view of another class under this id throws ClassCastException rather than
            // the missing-view error.
            CardView contentDialog = ViewBindings.findChildViewById(rootView, id);
            if (contentDialog == null) {
                break missingId;
            }

            // The root is used directly, with no lookup or null check. A root that is not a
            // RelativeLayout throws ClassCastException here, after close through content_dialog
            // were found.
            RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.img_load;
            ProgressBar imgLoad = ViewBindings.findChildViewById(rootView, id);
            if (imgLoad == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.redirect;
            Button redirect = ViewBindings.findChildViewById(rootView, id);
            if (redirect == null) {
                break missingId;
            }

            id = R.id.redirect_container;
            LinearLayout redirectContainer = ViewBindings.findChildViewById(rootView, id);
            if (redirectContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so rootView and
            // contentPurchaseConfirmation hold the same reference.
            return new DialogNewsBinding((RelativeLayout) rootView, close, closeContainer, closeNo,
                    containerImage, contentDialog, contentPurchaseConfirmation, image, imgLoad,
                    info, redirect, redirectContainer, title);
        }
        // getResourceName turns the numeric id into the package:type/entry form. For example, a
        // missing title is reported as com.ralvezo.biyuyo:id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
