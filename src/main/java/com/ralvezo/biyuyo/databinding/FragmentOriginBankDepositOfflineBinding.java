/*
 * Gives typed access to the views of the fragment_origin_bank_deposit_offline layout. An inflate
 * overload builds the tree and passes its root to bind. bind finds ten required children by id,
 * reuses the root itself as container, and hands all of them to the private constructor. It can
 * also wrap a tree inflated elsewhere, and it throws at the first missing id, so a returned
 * instance always has every field set.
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
 * Instances come only from bind; each field is final and refers to a view in the single tree
 * passed to it.
 */
public final class FragmentOriginBankDepositOfflineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout back;

    @NonNull
    public final RecyclerView banks;

    @NonNull
    public final Button btnVerify;

    /**
     * Same object as rootView; bind takes it from the cast root because its child search never
     * tests the root itself.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout containerBanks;

    /**
     * Typed ImageView for this layout; bind's assignment casts the found view to that type, so the
     * layout's info view must be an ImageView.
     */
    @NonNull
    public final ImageView info;

    @NonNull
    public final TextView infoWarning;

    @NonNull
    public final LinearLayout noNetwork;

    @NonNull
    public final Button reload;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView warning;

    private FragmentOriginBankDepositOfflineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
            @NonNull RecyclerView banks, @NonNull Button btnVerify, @NonNull FrameLayout container,
            @NonNull LinearLayout containerBanks, @NonNull ImageView info, @NonNull TextView infoWarning,
            @NonNull LinearLayout noNetwork, @NonNull Button reload, @NonNull TextView title,
            @NonNull ImageView warning) {
        this.rootView = rootView;
        this.back = back;
        this.banks = banks;
        this.btnVerify = btnVerify;
        this.container = container;
        this.containerBanks = containerBanks;
        this.info = info;
        this.infoWarning = infoWarning;
        this.noNetwork = noNetwork;
        this.reload = reload;
        this.title = title;
        this.warning = warning;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOriginBankDepositOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOriginBankDepositOfflineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching so the root can use parent's layout params
        // while still being the view given to bind.
        View root = inflater.inflate(R.layout.fragment_origin_bank_deposit_offline, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the ten ids in constructor order and stops at the first absent one; for example, if
     * banks and title were both missing, only banks would be reported. A view of the wrong class
     * fails on the implicit cast instead of the null check.
     */
    @NonNull
    public static FragmentOriginBankDepositOfflineBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // id is assigned before each search, so after a break it still names the view that was not
        // found; success returns inside the block and never reaches the throw.
        missingId: {
            id = R.id.back;
            FrameLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.banks;
            RecyclerView banks = ViewBindings.findChildViewById(rootView, id);
            if (banks == null) {
                break missingId;
            }

            id = R.id.btn_verify;
            Button btnVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }

            // No null check is needed because the root always exists; the cast fails immediately
            // if the layout root is not a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.container_banks;
            LinearLayout containerBanks = ViewBindings.findChildViewById(rootView, id);
            if (containerBanks == null) {
                break missingId;
            }

            id = R.id.info;
            ImageView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.info_warning;
            TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
            if (infoWarning == null) {
                break missingId;
            }

            id = R.id.no_network;
            LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
            if (noNetwork == null) {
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

            id = R.id.warning;
            ImageView warning = ViewBindings.findChildViewById(rootView, id);
            if (warning == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; rootView is cast again because the
            // parameter is typed View.
            return new FragmentOriginBankDepositOfflineBinding((FrameLayout) rootView, back, banks, btnVerify,
                    container, containerBanks, info, infoWarning, noNetwork, reload, title, warning);
        }
        // Converts the numeric id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
