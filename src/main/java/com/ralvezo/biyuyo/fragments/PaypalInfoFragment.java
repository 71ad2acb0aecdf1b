/*
 * Shows PayPal deposit information for a bank passed in at creation, and makes sure the activity
 * holds the user's wallet details before the user moves on. onActivityCreated builds an authorized
 * request header from the stored token, then either asks PaypalInfoManager for the wallet or
 * reuses the list cached on MainActivity. The manager reports back through the PaypalInfoInterface
 * callbacks on this fragment. Success stores the wallet on the activity, failures show a dialog
 * that leaves the screen, and Logout ends the session; send leaves this screen and opens
 * PaypalFragment for the same bank.
 */
package com.ralvezo.biyuyo.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentPaypalInfoBinding;
import com.ralvezo.biyuyo.interfaces.PaypalInfoInterface;
import com.ralvezo.biyuyo.managers.PaypalInfoManager;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaypalInfoFragment extends BaseFragment implements PaypalInfoInterface {

    MainActivity activity;
    AlertDialog alertDialog;
    Bank depositBank;
    Map<String, String> header;
    PaypalInfoManager paypalInfoManager;
    Token token;

    /**
     * Stores the bank in the arguments under the key "BANK", which onActivityCreated reads back,
     * so the fragment should be created through this method.
     */
    public static PaypalInfoFragment newInstance(Bank bank) {
        PaypalInfoFragment fragment = new PaypalInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("BANK", bank);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPaypalInfoBinding binding = FragmentPaypalInfoBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();

        // On back pressed.
        binding.back.setOnClickListener(v -> back());

        // On send pressed.
        binding.send.setOnClickListener(v -> send());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The setup below needs the MainActivity host, so it runs only while the fragment is
        // attached.
        if(isAdded()) {
            activity = (MainActivity) getActivity();
            depositBank = (Bank) getArguments().getSerializable("BANK");

            paypalInfoManager = new PaypalInfoManager(activity, this);

            header = new HashMap<>();
            token = getToken(activity);
            // The Authorization value is the token type and access token joined by one space, so a
            // type "Bearer" with token "abc" gives "Bearer abc".
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");

            // Whichever callback ends the load turns this overlay off; the cached branch calls
            // onWallet directly, so the overlay is cleared at once and the wallet is fetched only
            // while MainActivity holds no list.
            activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));

            if(activity.walletDetails == null) {
                paypalInfoManager.walletDetail(header);
            } else {
                onWallet(activity.walletDetails);
            }
        }
    }

    /**
     * Builds a non-cancelable dialog for both failure callbacks; its accept button dismisses it
     * and then leaves this screen the same way back() does.
     */
    void confirmationWallet(String message) {
        AlertDialog.Builder mBuilderDialog = new AlertDialog.Builder(activity);
        View layoutView = activity.getLayoutInflater().inflate(R.layout.dialog_info,null);
        mBuilderDialog.setView(layoutView);
        Button aceptar = layoutView.findViewById(R.id.accept_button);
        TextView title = layoutView.findViewById(R.id.title);
        TextView info = layoutView.findViewById(R.id.info);
        info.setText(message);
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                try{
                    activity.paypalInfoFragment = null;
                    getFragmentManager().popBackStack();
                }catch (Exception e){}
            }
        });
        alertDialog = mBuilderDialog.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The activity's reference is cleared before the pop, so it is cleared even if popping throws;
     * any such exception is ignored.
     */
    @Override
    public void back() {
        try{
            activity.paypalInfoFragment = null;
            getFragmentManager().popBackStack();
        }catch (Exception e){}
    }

    /**
     * back() runs first so this fragment is popped before PaypalFragment, given the same
     * depositBank, replaces the content container under the tag "paypal".
     */
    public void send() {
        back();
        activity.paypalFragment = PaypalFragment.newInstance(depositBank);
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.paypalFragment, "paypal");
    }

    /**
     * Keeps the first wallet as the activity's current one and the whole list for reuse; get(0)
     * needs at least one entry.
     */
    @Override
    public void onWallet(List<WalletDetail> walletDetails) {
        activity.utilities.onLoadingViewOverlayOff();
        activity.walletDetail = walletDetails.get(0);
        activity.walletDetails = walletDetails;
    }

    @Override
    public void onWalletFailure(int code, String message) {
        activity.utilities.onLoadingViewOverlayOff();
        confirmationWallet(message);
    }

    @Override
    public void Logout(int code, String message) {
        activity.utilities.onLoadingViewOverlayOff();
        try {
            // Clears the stored access token and session time, then the whole back stack before
            // showing the dashboard.
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            // A null name with POP_BACK_STACK_INCLUSIVE removes every back stack entry, so no
            // earlier screen stays under the dashboard.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.fragmentManager = activity.getSupportFragmentManager();
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
        }catch (Exception e){}
    }

    @Override
    public void onNetworkFailure(int code, String message) {
        activity.utilities.onLoadingViewOverlayOff();
        confirmationWallet(message);
    }
}
