/*
 * Binds the dialog_list layout, whose LinearLayout root holds a list view and a progress
 * container. inflate creates the tree and passes it to bind, which resolves both children by id
 * and keeps them, with the root, in final fields.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView mylistview;

    @NonNull
    public final LinearLayout progressView;

    private DialogListBinding(@NonNull LinearLayout rootView, @NonNull ListView mylistview,
            @NonNull LinearLayout progressView) {
        this.rootView = rootView;
        this.mylistview = mylistview;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so getRoot() must be added to a hierarchy before it
        // shows.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached by hand rather than by the inflater, so bind receives the inflated
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Lookups run in field order, so if both ids were absent only mylistview would be
            // named in the error.
            id = R.id.mylistview;
            ListView mylistview = ViewBindings.findChildViewById(rootView, id);
            if (mylistview == null) {
                break missingId;
            }

            id = R.id.progress_view;
            LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // The root cast is checked only here, so a root that is not a LinearLayout throws
            // ClassCastException after both children were found.
            return new DialogListBinding((LinearLayout) rootView, mylistview, progressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
