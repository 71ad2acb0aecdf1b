/*
 * Shows the details of one withdrawal and the bank account it went to, both passed in as
 * serialized fragment arguments by newInstance. onCreateView binds the views and click handlers,
 * and onActivityCreated reads the arguments and fills the views. The currency symbol comes from
 * the home fragment's selected currency on MainActivity. If either object is missing, or any step
 * of filling the views throws, the fragment pops itself off the back stack. The close control also
 * pops it, and the withdrawals control pops it and opens the withdrawal list.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentWithdrawalDetailBinding;
import com.ralvezo.biyuyo.models.BankAccount;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.Withdrawal;
import com.ralvezo.biyuyo.utils.Constants;

public class WithdrawalDetailFragment extends BaseFragment {

    MainActivity activity;
    TextView amount,reference,number,bank,account,info,status,holder,date,concept,type,total;
    Withdrawal withdrawal;
    BankAccount bankAccount;
    ImageView imgStatus;

    /**
     * The "WITHDRAWAL" and "BANK" keys must match the ones read back in onActivityCreated; a
     * fragment created another way has no arguments and closes itself on load.
     */
    public static WithdrawalDetailFragment newInstance(Withdrawal withdrawal, BankAccount bankAccount) {
        WithdrawalDetailFragment fragment = new WithdrawalDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("WITHDRAWAL", withdrawal);
        args.putSerializable("BANK", bankAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentWithdrawalDetailBinding binding = FragmentWithdrawalDetailBinding.inflate(inflater, container, false);
        LinearLayout rootView = binding.getRoot();

        reference = binding.reference;
        number = binding.number;
        amount = binding.amount;
        account = binding.account;
        holder = binding.holder;
        status = binding.status;
        bank = binding.bank;
        date = binding.date;
        total= binding.total;
        info= binding.info;
        concept= binding.concept;
        type= binding.type;
        imgStatus = binding.imgStatus;

        binding.container.setOnClickListener(v -> container());
        binding.close.setOnClickListener(v -> close());
        binding.myWithdrawals.setOnClickListener(v -> my_withdrawals());

        return rootView;
    }




    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.isAdded()) {
            activity = (MainActivity) getActivity();
            // getArguments() is null when the fragment was not built by newInstance; the exception
            // is swallowed, both fields stay null and the check below closes the screen.
            try {
                Bundle arguments = getArguments();
                withdrawal = (Withdrawal) arguments.getSerializable("WITHDRAWAL");
                bankAccount = (BankAccount) arguments.getSerializable("BANK");
            }catch (Exception ignored){}

            // The token is used here only to decide which holder name to show.
            Token token = getToken(activity);

            try {
                if(withdrawal !=null && bankAccount != null) {

                    // Total and amount show the same value: the currency symbol, a space, then
                    // withdrawal.getAmount() passed through formaterDecimal as a string.
                    total.setText(activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal(""+ withdrawal.getAmount()));
                    amount.setText(activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal(""+ withdrawal.getAmount()));
                    number.setText(""+withdrawal.getNumber());
                    reference.setText(""+withdrawal.getBank_reference());
                    // Only the form of the account number returned by utilities.abbreviateAccount
                    // is displayed.
                    account.setText(""+ activity.utilities.abbreviateAccount(bankAccount.getNumber()));
                    // Without extra info on the token the holder view keeps its layout text. When
                    // the upper-cased user type equals Constants.NATURAL the person's first name
                    // is shown, otherwise the company's legal name.
                    if(token.getExtra_info() != null) {
                        if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL))
                            holder.setText(bankAccount.getRelated_models().getPerson().getFirst_name());
                        else
                            holder.setText(bankAccount.getRelated_models().getCompany().getLegal_name());
                    }
                    bank.setText(bankAccount.getRelated_models().getBank().getName());
                    concept.setText(withdrawal.getDescription());
                    type.setText(activity.utilities.camelCase(bankAccount.getRelated_models().getBank_account_type().getDescription()));
                    // Status ids map to an icon and a label: 1 and 6 pending deposit, 2 success, 8
                    // denied, 7 and 10 failed, 4 cancelled, 5 returned, 9 locked, 3 processing.
                    // Any other id leaves both views as the layout defines them.
                    if(withdrawal.getStatus_id() == 1 || withdrawal.getStatus_id() == 6) {
                        imgStatus.setImageResource(R.drawable.icon_clock);
                        status.setText(getString(R.string.pending_deposit));
                    }else if(withdrawal.getStatus_id() == 2) {
                        imgStatus.setImageResource(R.drawable.icon_checked);
                        status.setText(getString(R.string.success));
                    } else if(withdrawal.getStatus_id() == 8) {
                        imgStatus.setImageResource(R.drawable.icon_cancel);
                        status.setText(getString(R.string.denied));
                    } else if(withdrawal.getStatus_id() == 7 || withdrawal.getStatus_id() == 10) {
                        imgStatus.setImageResource(R.drawable.icon_cancel);
                        status.setText(getString(R.string.failed));
                    }else if(withdrawal.getStatus_id() == 4) {
                        imgStatus.setImageResource(R.drawable.icon_cancel);
                        status.setText(getString(R.string.cancelled));
                    }else if(withdrawal.getStatus_id() == 5) {
                        imgStatus.setImageResource(R.drawable.icon_returned);
                        status.setText(getString(R.string.returned));
                    }else if(withdrawal.getStatus_id() == 9) {
                        imgStatus.setImageResource(R.drawable.icon_returned);
                        status.setText(getString(R.string.locked));
                    }else if(withdrawal.getStatus_id() == 3) {
                        imgStatus.setImageResource(R.drawable.icon_clock);
                        status.setText(getString(R.string.processing));
                    }
                }else
                    close();
            }catch (Exception ignored){
                // Any exception while filling the views, such as a null related model or home
                // fragment, closes the screen instead of leaving it half filled.
                close();
            }
        }

    }
    @Override
    public void container() { }

    /**
     * Exceptions from popping, such as a null fragment manager once the fragment is detached, are
     * ignored.
     */
    public void close() {
        try{
            getFragmentManager().popBackStack();
        }catch (Exception ignored){
        }
    }

    /**
     * Pops this screen first, then opens a new MyWithdrawalsFragment under the "MyWithdrawals"
     * tag. It uses the activity field set in onActivityCreated, so a click before that fails
     * silently.
     */
    public void my_withdrawals() {
        try{
            getFragmentManager().popBackStack();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, new MyWithdrawalsFragment(), "MyWithdrawals");
        }catch (Exception ignored){ }
    }
}
