/*
 * Gives typed access to the views of the fragment_notification layout, whose root is a
 * ConstraintLayout. An inflate overload builds the tree from that resource and passes its root to
 * bind, which finds thirteen required children by id. bind also takes the root itself as container
 * and passes all of them to the private constructor. A tree missing any of those ids makes bind
 * throw with that id's resource name, so a returned instance never has an unset field.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Instances come only from bind; the fields are final and hold the views found in one tree, so a
 * new tree needs a new binding.
 */
public final class FragmentNotificationBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts to ConstraintLayout, so a layout with another root type
     * fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout back;

    /**
     * Same object as rootView; it is taken from the cast root because the child search used in
     * bind never tests the root view itself.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RelativeLayout containerSummary;

    @NonNull
    public final RelativeLayout containerSummary1;

    @NonNull
    public final TextView empty;

    @NonNull
    public final ImageButton menuNotification;

    @NonNull
    public final RecyclerView myNotifications;

    @NonNull
    public final NestedScrollView nested;

    @NonNull
    public final TextView noTransfer;

    /**
     * This field and progressBar and progressTransaction are three separate
     * ContentLoadingProgressBar views, each looked up by its own id, so each is shown or hidden
     * independently.
     */
    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final ContentLoadingProgressBar progressTransaction;

    @NonNull
    public final RelativeLayout progressView;

    @NonNull
    public final ImageView reloadTransaction;

    /**
     * Only stores its arguments; each one was checked for null in bind before this call.
     */
    private FragmentNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout back,
            @NonNull ConstraintLayout container, @NonNull RelativeLayout containerSummary,
            @NonNull RelativeLayout containerSummary1, @NonNull TextView empty,
            @NonNull ImageButton menuNotification, @NonNull RecyclerView myNotifications,
            @NonNull NestedScrollView nested, @NonNull TextView noTransfer,
            @NonNull ContentLoadingProgressBar progress, @NonNull ContentLoadingProgressBar progressBar,
            @NonNull ContentLoadingProgressBar progressTransaction, @NonNull RelativeLayout progressView,
            @NonNull ImageView reloadTransaction) {
        this.rootView = rootView;
        this.back = back;
        this.container = container;
        this.containerSummary = containerSummary;
        this.containerSummary1 = containerSummary1;
        this.empty = empty;
        this.menuNotification = menuNotification;
        this.myNotifications = myNotifications;
        this.nested = nested;
        this.noTransfer = noTransfer;
        this.progress = progress;
        this.progressBar = progressBar;
        this.progressTransaction = progressTransaction;
        this.progressView = progressView;
        this.reloadTransaction = reloadTransaction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so parent can supply layout params while the
        // ConstraintLayout stays the view handed to bind.
        View root = inflater.inflate(R.layout.fragment_notification, parent, false);
        // Precondition: parent must be non-null when attachToParent is true; addView is called on
        // it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the thirteen ids in constructor order and stops at the first absent one, so only
     * that id is named in the error. A view that exists but has another class is not caught by the
     * null checks; it fails on the implicit cast of the generic lookup result.
     */
    @NonNull
    public static FragmentNotificationBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Each step writes id before searching, so a break leaves id equal to the id that was not
        // found; the success path returns inside the block, so the throw below runs only after a
        // break.
        missingId: {
            id = R.id.back;
            RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // Cast instead of lookup: the root always exists, so no null check is needed, and a
            // non-ConstraintLayout root fails here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.container_summary;
            RelativeLayout containerSummary = ViewBindings.findChildViewById(rootView, id);
            if (containerSummary == null) {
                break missingId;
            }

            // The resource id container_summary_1 backs the field containerSummary1; renaming it
            // in the layout means changing this lookup too.
            id = R.id.container_summary_1;
            RelativeLayout containerSummary1 = ViewBindings.findChildViewById(rootView, id);
            if (containerSummary1 == null) {
                break missingId;
            }

            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.menu_notification;
            ImageButton menuNotification = ViewBindings.findChildViewById(rootView, id);
            if (menuNotification == null) {
                break missingId;
            }

            id = R.id.my_notifications;
            RecyclerView myNotifications = ViewBindings.findChildViewById(rootView, id);
            if (myNotifications == null) {
                break missingId;
            }

            id = R.id.nested;
            NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
            if (nested == null) {
                break missingId;
            }

            id = R.id.no_transfer;
            TextView noTransfer = ViewBindings.findChildViewById(rootView, id);
            if (noTransfer == null) {
                break missingId;
            }

            id = R.id.progress;
            ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_transaction;
            ContentLoadingProgressBar progressTransaction = ViewBindings.findChildViewById(rootView, id);
            if (progressTransaction == null) {
                break missingId;
            }

            id = R.id.progress_view;
            RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.reload_transaction;
            ImageView reloadTransaction = ViewBindings.findChildViewById(rootView, id);
            if (reloadTransaction == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; rootView is cast again because the
            // parameter is typed View.
            return new FragmentNotificationBinding((ConstraintLayout) rootView, back, container,
                    containerSummary, containerSummary1, empty, menuNotification, myNotifications, nested,
                    noTransfer, progress, progressBar, progressTransaction, progressView, reloadTransaction);
        }
        // Converts the numeric id into its package:type/entry resource name so the message points
        // at the layout id rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
