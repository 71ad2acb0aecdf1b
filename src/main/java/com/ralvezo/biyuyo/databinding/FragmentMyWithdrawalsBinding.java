/*
 * Gives typed access to the views of the fragment_my_withdrawals layout. An inflate overload
 * builds the tree and passes its root to bind, which finds ten required children by id, reuses the
 * root itself as container, and hands everything to the private constructor. bind can also wrap a
 * tree inflated elsewhere. A missing id aborts binding with an exception naming that id, so a
 * returned instance always has every field set.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Each field is final and assigned once by the constructor, which only bind calls, so a binding
 * always reflects the tree it was built from.
 */
public final class FragmentMyWithdrawalsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout back;

    /**
     * Same object as rootView; bind takes it from the cast root because its child search does not
     * test the root view itself.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView deposits;

    @NonNull
    public final TextView infoWarning;

    @NonNull
    public final TextView noDeposits;

    @NonNull
    public final LinearLayout noNetwork;

    @NonNull
    public final LinearLayout progressView;

    @NonNull
    public final Button reload;

    @NonNull
    public final FrameLayout servicesContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView warning;

    private FragmentMyWithdrawalsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
            @NonNull FrameLayout container, @NonNull RecyclerView deposits, @NonNull TextView infoWarning,
            @NonNull TextView noDeposits, @NonNull LinearLayout noNetwork,
            @NonNull LinearLayout progressView, @NonNull Button reload,
            @NonNull FrameLayout servicesContainer, @NonNull TextView title,
            @NonNull ImageView warning) {
        this.rootView = rootView;
        this.back = back;
        this.container = container;
        this.deposits = deposits;
        this.infoWarning = infoWarning;
        this.noDeposits = noDeposits;
        this.noNetwork = noNetwork;
        this.progressView = progressView;
        this.reload = reload;
        this.servicesContainer = servicesContainer;
        this.title = title;
        this.warning = warning;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyWithdrawalsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyWithdrawalsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching so the root can take parent's layout params
        // while remaining the view handed to bind.
        View root = inflater.inflate(R.layout.fragment_my_withdrawals, parent, false);
        // Precondition: parent must be non-null when this flag is true, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the ten ids in constructor order and stops at the first absent one, so only that id
     * is reported; a found view of the wrong class fails on the implicit cast of the lookup result
     * rather than here.
     */
    @NonNull
    public static FragmentMyWithdrawalsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // id is set before each search, so when a check breaks out of this block it still holds
        // the id that was not found; a successful run returns from inside and skips the throw
        // below.
        missingId: {
            id = R.id.back;
            FrameLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // No lookup or null check: the root always exists, and the cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.deposits;
            RecyclerView deposits = ViewBindings.findChildViewById(rootView, id);
            if (deposits == null) {
                break missingId;
            }

            id = R.id.info_warning;
            TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
            if (infoWarning == null) {
                break missingId;
            }

            id = R.id.no_deposits;
            TextView noDeposits = ViewBindings.findChildViewById(rootView, id);
            if (noDeposits == null) {
                break missingId;
            }

            id = R.id.no_network;
            LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
            if (noNetwork == null) {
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

            id = R.id.services_container;
            FrameLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
            if (servicesContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.warning;
            ImageView warning = ViewBindings.findChildViewById(rootView, id);
            if (warning == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeeded; rootView is cast again because the
            // parameter is typed View.
            return new FragmentMyWithdrawalsBinding((FrameLayout) rootView, back, container, deposits,
                    infoWarning, noDeposits, noNetwork, progressView, reload, servicesContainer, title,
                    warning);
        }
        // Turns the numeric id into its package:type/entry resource name so the exception message
        // identifies the layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
