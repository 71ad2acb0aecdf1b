/*
 * Shows the result of one deposit: amount, number, optional bank reference, date, destination
 * account and a status icon and text chosen from the deposit's status id. Arguments are written by
 * newInstance and read in onActivityCreated; a null deposit closes the screen at once. For status
 * id 2 it also replaces matching entries in activity.walletDetails with the deposit's wallet,
 * keeping each old entry's related models. close and back pop this screen, while my_deposits
 * unwinds the deposit flows and opens MyDepositsFragment.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentDepositDetailBinding;
import com.ralvezo.biyuyo.models.BankAccountApp;
import com.ralvezo.biyuyo.models.Deposit;
import com.ralvezo.biyuyo.models.WalletDetail;

public class DepositDetailFragment extends BaseFragment {
    MainActivity activity;

    //Views
    private LinearLayout containerBank;
    private LinearLayout containerAccount;
    private LinearLayout containerHolder;
    private TextView total;
    private TextView bank;
    private TextView amount;
    private TextView date;
    private TextView number;
    private TextView account;
    private TextView holder;
    private TextView status;
    private TextView reference;
    private TextView info;
    private LinearLayout containerReference;
    private ImageView imgStatus;

    //POJOS
    Deposit deposit;
    BankAccountApp bankAccountApp;
    String message = "";

    /**
     * The message is stored with putSerializable and is read back with getSerializable and a cast
     * to String.
     */
    public static DepositDetailFragment newInstance(Deposit deposit, BankAccountApp bankAccountApp, String message) {
        DepositDetailFragment depositDetailFragment = new DepositDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("DEPOSIT", deposit);
        args.putSerializable("BANK", bankAccountApp);
        args.putSerializable("MESSAGE", message);
        depositDetailFragment.setArguments(args);
        return depositDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDepositDetailBinding binding = FragmentDepositDetailBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();

        reference = binding.reference;
        number = binding.number;
        amount = binding.amount;
        account = binding.account;
        holder = binding.holder;
        status = binding.status;
        bank = binding.bank;
        date = binding.date;
        total = binding.total;
        info = binding.info;
        imgStatus = binding.imgStatus;
        containerBank = binding.containerBank;
        containerAccount = binding.containerAccount;
        containerHolder = binding.containerHolder;
        containerReference = binding.containerReference;

        //Listeners
        binding.container.setOnClickListener(view1 -> container());
        binding.close.setOnClickListener(view12 -> close());
        binding.myDeposits.setOnClickListener(view13 -> my_deposits());
        binding.back.setOnClickListener(view14 -> back());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if(isAdded()) {
                activity = (MainActivity) getActivity();
                Bundle bundle = getArguments();
                //DATA
                deposit = (Deposit) bundle.getSerializable("DEPOSIT");
                // Each optional argument is read in its own try, so a failed cast of one leaves
                // the others and the deposit usable.
                try {
                    bankAccountApp = (BankAccountApp) bundle.getSerializable("BANK");
                } catch (Exception ignored) {}
                try {
                    message = (String) bundle.getSerializable("MESSAGE");
                } catch (Exception ignored) {}

                if(deposit != null) {

                    // The same formatted amount fills both the total and the amount rows.
                    total.setText(activity.utilities.formaterDecimal("" + deposit.getAmount()));
                    amount.setText(activity.utilities.formaterDecimal("" + deposit.getAmount()));
                    number.setText("" + deposit.getNumber());

                    try {
                        // A bank reference of 0 means there is none, so its row is hidden.
                        if (deposit.getBank_reference() != 0L) {
                            reference.setText("" + deposit.getBank_reference());
                        } else {
                            containerReference.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {}
                    try {
                        // The message argument is shown first; it is overwritten below by the
                        // account's own message when an account is present.
                        info.setText(message);
                    } catch (Exception ignored) {}
                    //Datos del banco
                    try {
                        if(bankAccountApp != null) {

                            account.setText("" + bankAccountApp.getNumber());
                            holder.setText(bankAccountApp.getOwner_name());
                            bank.setText(bankAccountApp.getRelated_models().getBank().getName());
                            info.setText(bankAccountApp.getMessage());
                        } else {
                            containerAccount.setVisibility(View.GONE);
                            containerHolder.setVisibility(View.GONE);
                            containerBank.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        containerAccount.setVisibility(View.GONE);
                        containerHolder.setVisibility(View.GONE);
                        containerBank.setVisibility(View.GONE);
                    }
                    try {
                        // A date with parts a-b-c is shown as c/b/a; a date with fewer than three
                        // parts throws and is shown unchanged.
                        String[] splitDate = deposit.getDate().split("-");
                        date.setText(splitDate[2] + "/" + splitDate[1] + "/" + splitDate[0]);
                    }catch (Exception ignore) {
                        date.setText(deposit.getDate());
                    }
                    //ADJUSTMENT OF WALLET, WALLET DETAIL
                    if(deposit.getStatus_id() == 1 || deposit.getStatus_id() == 6) {
                        imgStatus.setImageResource(R.drawable.icon_clock);
                        status.setText(getString(R.string.pending_deposit));
                    } else  if(deposit.getStatus_id() == 2) {
                        // Only runs when both the activity's wallet list and the deposit's wallet
                        // are present; every entry with the deposit's wallet_id is replaced.
                        if(activity.walletDetails != null && deposit.getRelated_models().getWallet() != null) {
                            for (int i = 0; i < activity.walletDetails.size(); i++) {
                                if(activity.walletDetails.get(i).getId() == deposit.getWallet_id()) {
                                    WalletDetail walletDetail = deposit.getRelated_models().getWallet();
                                    // The deposit's wallet copy is given the existing entry's
                                    // related models before it replaces that entry.
                                    walletDetail.setRelated_models(activity.walletDetails.get(i).getRelated_models());
                                    activity.walletDetails.set(i, walletDetail);
                                }
                            }
                        }
                        imgStatus.setImageResource(R.drawable.icon_checked);
                        status.setText(getString(R.string.success));

                    } else if (deposit.getStatus_id() == 8) {
                        imgStatus.setImageResource(R.drawable.icon_cancel);
                        status.setText(getString(R.string.denied));
                    }
                    else if (deposit.getStatus_id() == 7 || deposit.getStatus_id() == 10) {
                        imgStatus.setImageResource(R.drawable.icon_cancel);
                        status.setText(getString(R.string.failed));
                    }
                    else if (deposit.getStatus_id() == 4) {
                        imgStatus.setImageResource(R.drawable.icon_cancel);
                        status.setText(getString(R.string.cancelled));
                    }
                    else if (deposit.getStatus_id() == 5) {
                        imgStatus.setImageResource(R.drawable.icon_returned);
                        status.setText(getString(R.string.returned));
                    }
                    else if (deposit.getStatus_id() == 9) {
                        imgStatus.setImageResource(R.drawable.icon_returned);
                        status.setText(getString(R.string.locked));
                    }
                    else if (deposit.getStatus_id() == 3) {
                        imgStatus.setImageResource(R.drawable.icon_clock);
                        status.setText(getString(R.string.processing));
                    }
                } else {
                    close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void container() {

    }

    /**
     * Closing behaves exactly like back.
     */
    public void close() {
        back();
    }

    /**
     * Calls oldBack on the deposit method and claim screens when they exist, resets
     * activity.change when serviceCompaniesFragment exists, pops this screen and then opens a new
     * MyDepositsFragment.
     */
    public void my_deposits() {
        try {
            if(activity.depositMethodFragment != null)
                activity.depositMethodFragment.oldBack();
            if(activity.myDepositClaimFragment != null)
                activity.myDepositClaimFragment.oldBack();

            if(activity.serviceCompaniesFragment != null)
                activity.change = 0;
            getFragmentManager().popBackStack();
            activity.depositFragment = null;
            activity.myDepositsFragment= new MyDepositsFragment();
            activity.multiMenu();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.myDepositsFragment,"MyDeposits");
        } catch (Exception ignored) {}
    }

    /**
     * Clears the deposit method reference, refreshes the menu and re-enables the home fragment's
     * buttons before popping this screen.
     */
    @Override
    public void back() {
        try{
            activity.depositMethodFragment = null;
            activity.multiMenu();
            activity.homeFragment.blockButton = false;
            getFragmentManager().popBackStack();
        } catch (Exception ignored) {}
    }
}
