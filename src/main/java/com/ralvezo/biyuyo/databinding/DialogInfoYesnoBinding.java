/*
 * Binds the dialog_info_yesno layout to typed references. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by id and returns an object holding the
 * root, two buttons, a text view and two frames. Callers then use the public final fields instead
 * of repeating lookups. A layout that lacks any of these ids fails at bind time.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogInfoYesnoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button back;

    @NonNull
    public final FrameLayout contentDialog;

    /**
     * This is not a separate child: bind assigns the root cast to RelativeLayout, so this field
     * and getRoot() hold the same view.
     */
    @NonNull
    public final RelativeLayout contentPurchaseConfirmation;

    @NonNull
    public final TextView info;

    @NonNull
    public final FrameLayout messageContainer;

    @NonNull
    public final Button send;

    /**
     * The constructor is private, so instances come only from bind, which calls it after every
     * lookup has returned non-null.
     */
    private DialogInfoYesnoBinding(@NonNull RelativeLayout rootView,
            @NonNull Button back, @NonNull FrameLayout contentDialog,
            @NonNull RelativeLayout contentPurchaseConfirmation, @NonNull TextView info,
            @NonNull FrameLayout messageContainer, @NonNull Button send) {
        this.rootView = rootView;
        this.back = back;
        this.contentDialog = contentDialog;
        this.contentPurchaseConfirmation = contentPurchaseConfirmation;
        this.info = info;
        this.messageContainer = messageContainer;
        this.send = send;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInfoYesnoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root stays detached and gets no layout params
        // from a parent; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInfoYesnoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view separately, so the returned root is the
        // inflated view rather than the parent. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_info_yesno, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInfoYesnoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.back;
            Button back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.content_dialog;
            FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
            if (contentDialog == null) {
                break missingId;
            }

            // The root needs no lookup or null check. If the root is not a RelativeLayout, this
            // cast throws ClassCastException after back and content_dialog were already found.
            RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.message_container;
            FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.send;
            Button send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            return new DialogInfoYesnoBinding((RelativeLayout) rootView, back, contentDialog,
                    contentPurchaseConfirmation, info, messageContainer, send);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
