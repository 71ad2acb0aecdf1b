/*
 * Shows an offline wallet summary read only from shared preferences: the saved WalletOffline
 * supplies the available and locked balances and the account number, and a saved JSON string of
 * MessagesOffline fills a message list. onCreateView binds the views, and onActivityCreated fills
 * them.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.SmsOfflineAdapter;
import com.ralvezo.biyuyo.databinding.FragmentSummaryOfflineBinding;
import com.ralvezo.biyuyo.models.MessagesOffline;
import com.ralvezo.biyuyo.models.WalletOffline;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SummaryOfflineFragment extends BaseFragment {

    public MainActivity activity;
    RecyclerView messagesRecycler;
    LinearLayoutManager linearLayoutManager;

    SmsOfflineAdapter mySmsAdapter;

    TextView blocked, balance, noTransfer, accountNumber;

    WalletOffline walletOffline;
    List<MessagesOffline> messages;

    Utilities utilities;

    String message, tmpReference, time_send;
    boolean waiting = false;
    public BroadcastReceiver myReceiver_1, myReceiver_2;
    Handler myHandler;
    Runnable myRunnable;

    public static SummaryOfflineFragment newInstance() {
        return new SummaryOfflineFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSummaryOfflineBinding binding = FragmentSummaryOfflineBinding.inflate(inflater, container, false);

        messagesRecycler = binding.messages;
        blocked = binding.blocked;
        balance = binding.balance;
        noTransfer = binding.noTransfer;
        accountNumber = binding.accountNumber;

        return loadView(binding);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!isAdded())
            return;

        activity = (MainActivity) getActivity();
        utilities = new Utilities(activity);

        super.activity = this.activity;

        /*stack the list from the end so the latest messages are shown at the bottom*/
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setStackFromEnd(true);

        mySmsAdapter = new SmsOfflineAdapter(SummaryOfflineFragment.this);
        messagesRecycler.setLayoutManager(linearLayoutManager);
        messagesRecycler.setAdapter(mySmsAdapter);

        // A null result means no wallet was saved, which the branch below shows as NA.
        walletOffline = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SAVED_SMS_WALLET, WalletOffline.class);
        Type messagesListType = new TypeToken<List<MessagesOffline>>() {
        }.getType();
        // The messages are stored as a JSON string and parsed with a TypeToken for the generic
        // list type. Gson returns null when that string is null, which brings up the no-transfer
        // notice.
        messages = new Gson().fromJson(SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SAVED_SMS_BALANCES, String.class), messagesListType);
        if (messages == null) {
            noTransfer.setVisibility(View.VISIBLE);
        } else {
            mySmsAdapter.set(messages);
        }

        // With no saved wallet, both balances show NA and the account number is left as the layout
        // sets it.
        if (walletOffline == null) {
            balance.setText(activity.getString(R.string.NA));
            blocked.setText(activity.getString(R.string.NA));
        } else {
            balance.setText(walletOffline.getBalanceAvailable());
            blocked.setText(walletOffline.getBalanceLocked());
            // The regex matches each character not followed by the end of the string and appends a
            // space, so "1234" becomes "1 2 3 4" with no trailing space.
            accountNumber.setText(walletOffline.getNumber().replaceAll(".(?!$)", "$0 "));
        }

    }
}
