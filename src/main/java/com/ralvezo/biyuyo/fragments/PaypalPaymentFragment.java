/*
 * Holds a PayPal payment screen whose send button opens a new PaypalFragment in the activity's
 * content container under the tag "paypal". The activity reference is set in onActivityCreated
 * only while the fragment is attached, and send depends on that step having run. container() and
 * every PaypalDepositInterface callback have empty bodies, so calls to them change nothing.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentPaypalPaymentBinding;
import com.ralvezo.biyuyo.interfaces.PaypalDepositInterface;
import com.ralvezo.biyuyo.models.BankAccountApp;
import com.ralvezo.biyuyo.models.Deposit;
import com.ralvezo.biyuyo.models.WalletDetail;

import java.util.List;

public class PaypalPaymentFragment extends BaseFragment implements PaypalDepositInterface {

    MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPaypalPaymentBinding binding = FragmentPaypalPaymentBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();

        // On container pressed.
        binding.container.setOnClickListener(v -> container());

        // On send pressed.
        binding.send.setOnClickListener(v -> send());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(isAdded()) {
            activity = (MainActivity) getActivity();
        }
    }

    @Override
    public void container() {

    }

    /**
     * Unlike PaypalInfoFragment.send, this builds PaypalFragment with its no-argument constructor,
     * so it gets no bank argument, and this fragment is not popped first.
     */
    public void send() {
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, new PaypalFragment(), "paypal");
    }

    @Override
    public void onBanksFailure(int code, String message) {

    }

    @Override
    public void onBankRoute(List<BankAccountApp> bankAccountApps) {

    }

    @Override
    public void onWallet(List<WalletDetail> walletDetails) {

    }

    @Override
    public void onDeposit(Deposit deposit) {

    }

    @Override
    public void onWalletFailure(int code, String message) {

    }

    @Override
    public void onDepositFailure(int code, String message) {

    }

    @Override
    public void onNetworkFailure(int code, String message) {

    }

    @Override
    public void nonBanks(int code, String message) {

    }

    @Override
    public void Logout(int code, String message) {

    }
}
