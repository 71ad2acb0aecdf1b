/*
 * Lets the user withdraw from the wallet matching the currency selected on the home screen to a
 * chosen bank account. On load it builds the authorization header and takes that wallet from
 * MainActivity's cached list, or asks WithdrawalManager for balances and waits for the onWallet,
 * onWalletFailure or onNetworkFailure callback. Submitting validates the form, fills
 * withdrawalData and requests the commission. onCommission opens a PIN dialog, goWithdrawal adds
 * the PIN and posts the same data, and onWithdrawal refreshes the cached wallets and opens
 * WithdrawalDetailFragment. A text watcher keeps the amount field in a two-decimal,
 * comma-separated format.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentWithdraBinding;
import com.ralvezo.biyuyo.interfaces.WithdrawalInterface;
import com.ralvezo.biyuyo.managers.WithdrawalManager;
import com.ralvezo.biyuyo.models.BankAccount;
import com.ralvezo.biyuyo.models.Commission;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.models.Withdrawal;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalFragment extends BaseFragment implements WithdrawalInterface {

    MainActivity activity;
    boolean logout = true;
    EditTextCursorWatcher amount;
    EditText description;
    /**
     * Stays null until a wallet for the selected currency is found; btnWithdrawal and
     * onNetworkFailure depend on it.
     */
    WalletDetail walletDetail=null;
    /**
     * Null until selectBank runs, and null again after clearBankSelect; btnWithdrawal refuses to
     * submit while it is null.
     */
    BankAccount bankAccount=null;
    RelativeLayout progressView, noNetwork;
    /**
     * Used only by noWallet. It shadows the BaseFragment dialog that the customAlert callbacks
     * dismiss through super.alertDialog.
     */
    AlertDialog alertDialog =null;
    ScrollView containerWithdrawal;
    /**
     * Authorization and content-type headers for WithdrawalManager; btnWithdrawal rebuilds them
     * from the stored token and goWithdrawal reuses them.
     */
    Map<String, String> header;
    ImageView warning;
    TextView balance,balanceTitle, bank, code, infoWarning;
    MyWithdrawalsFragment myWithdrawalsFragment;
    WithdrawalManager withdrawalManager;
    Utilities utilities;
    /**
     * Form fields for the withdrawal post, built by btnWithdrawal. goWithdrawal only adds the PIN,
     * so it must follow a btnWithdrawal that passed validation.
     */
    HashMap<String, String> withdrawalData;
    /**
     * amounNum is the parsed amount from the last submit; commissionTotal is the sum of the
     * commissions received in onCommission.
     */
    double amounNum =0, commissionTotal=0;
    PinConfirmation pinConfirmation;
    /**
     * Set in onWithdrawalFailure so the alert callback can update and save it; the other methods
     * use local tokens.
     */
    Token token;
    /**
     * Set at the start of btnWithdrawal. It is cleared when a validation alert is dismissed or
     * when onCommissionFailure, onWithdrawal, onWithdrawalFailure or onNetworkFailure runs;
     * onCommission leaves it set.
     */
    boolean btnSendDisabled =false;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        FragmentWithdraBinding binding = FragmentWithdraBinding.inflate(inflater, container, false);
        ConstraintLayout rootView = binding.getRoot();
        noNetwork = binding.noNetwork;
        warning = binding.warning;
        infoWarning = binding.infoWarning;
        balance = binding.balance;
        bank = binding.bank;
        code = binding.code;
        amount = binding.amount;
        description = binding.description;
        progressView = binding.progressView;
        containerWithdrawal = binding.containerWithdrawal;
        balanceTitle = binding.balanceTitle;

        binding.reload.setOnClickListener(v -> reload());
        binding.withdrawals.setOnClickListener(v -> withdrawals());
        binding.bank.setOnClickListener(v -> bank());
        binding.btnWithdrawal.setOnClickListener(v -> btnWithdrawal());
        binding.container.setOnClickListener(v -> container());
        binding.scroll.setOnClickListener(v -> scroll());
        binding.back.setOnClickListener(v -> back());

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.isAdded()) {

            activity = (MainActivity) getActivity();
            // BaseFragment keeps its own activity field, separate from the one this class
            // declares, so both are set.
            super.activity = activity;
            withdrawalManager = new WithdrawalManager(activity,this);
            utilities = new Utilities(activity);
            header= new HashMap<>();
            Token token = getToken(activity);
            header.put("Authorization", token.getToken_type()+" "+token.getAccess_token());
            header.put("Content-Type","application/x-www-form-urlencoded");

            // With no cached wallet list, the balances are fetched and the form waits for
            // onWallet. Otherwise the wallet matching the home fragment's selected currency is
            // picked at once, and when none matches, the no-wallet dialog sends the user back.
            if(activity.walletDetails == null) {
                progressView.setVisibility(View.VISIBLE);
                withdrawalManager.balanceDetail(header);
            }

            else {
                walletDetail = activity.utilities.onWallet(activity.walletDetails,activity.homeFragment.tCommSelect.getRelated_models().getCurrency());
                if(walletDetail==null) {
                    progressView.setVisibility(View.GONE);
                    containerWithdrawal.setVisibility(View.GONE);
                    noWallet();
                }else{
                    // Shares the chosen wallet on MainActivity, as onWallet also does.
                    activity.walletDetail = walletDetail;
                    balance.setText(walletDetail.getRelated_models().getCurrency().getSymbol() + " " + utilities.formaterDecimal(""+walletDetail.getBalance_available()));
                    code.setText(walletDetail.getRelated_models().getCurrency().getSymbol());
                    balanceTitle.setText(activity.getString(R.string.available_balance)+" ("+walletDetail.getRelated_models().getCurrency().getCode()+"):");
                }
            }

            // Keeps the amount formatted with two decimals, shifting digits as they are typed or deleted
            amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    double decimal=0, intenger=0, amountArray=0;
                    String amountString, amountTemp;
                    try {
                        String amountSplit[] = amount.getText().toString().split(",");
                        // String.split drops trailing empty strings, so "12," has a single part
                        // and is reset to "0,00" just like text with no comma.
                        if (amountSplit.length > 1) {
                            if (amountSplit[1].length() >= 3) {
                                // The new digit is taken from the last character, which assumes it
                                // was typed at the end; the cursor is kept there below.
                                decimal = Double.parseDouble("" + s.charAt(s.length() - 1));
                                amountTemp = amount.getText().toString().substring(0, amount.getText().toString().length() - 1).replace(".", "").replace(",",".");
                                // Dropping that last digit leaves "1,23", read as 1.23; an empty
                                // remainder counts as zero.
                                intenger = Double.parseDouble(amountTemp.equals("") ? "0" : amountTemp);
                                decimal = decimal * 0.01;
                                intenger = intenger * 10;
                                amountString = "" + (intenger + decimal);
                                amount.setText(utilities.formaterDecimal(amountString));
                            } else if (amountSplit[1].length() < 2) {
                                amountArray = Double.parseDouble(amount.getText().toString().replace(".", "").replace(",","."));
                                // A zero amount is left as zero instead of being divided.
                                intenger = amountArray > 0 ? (amountArray / 10) : amountArray;
                                amountString = "" + intenger;
                                amount.setText(utilities.formaterDecimal(amountString));
                            }
                        } else
                            amount.setText("0,00");


                        // Keeps the cursor at the end so the next digit lands where the shifting
                        // logic reads it; a parse error skips this and leaves the text as typed.
                        amount.setSelection(amount.getText().toString().length());
                    }catch (Exception e){}


                }
            });

        }

    }

    /**
     * Retry from the no-network panel: hides the panel and the form, shows progress and fetches
     * balances again, which ends in onWallet or a failure callback.
     */
    public void reload() {
        progressView.setVisibility(View.VISIBLE);
        containerWithdrawal.setVisibility(View.GONE);
        noNetwork.setVisibility(View.GONE);
        withdrawalManager.balanceDetail(header);
    }

    /**
     * Stores the account that btnWithdrawal requires and shows the bank name followed by the
     * account number.
     */
    public void selectBank(BankAccount bankAccount) {
        this.bankAccount= bankAccount;
        bank.setText(bankAccount.getRelated_models().getBank().getName()+" "+bankAccount.getNumber());
    }

    public void withdrawals() {
        // Opens the withdrawal list only when the last fragment in the activity's fragment manager
        // is not the list opened from here, so repeated taps do not stack copies. The first time,
        // the field is null and the list opens.
        if(!activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(myWithdrawalsFragment)) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            amount.clearFocus();
            description.clearFocus();
            myWithdrawalsFragment = new MyWithdrawalsFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, myWithdrawalsFragment,"MyWithdrawals");
        }
    }

    public void bank() {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
        amount.clearFocus();
        // Proceeds only when activity.timerLogout() returns true. The current selection is cleared
        // first, so the form has no account until a new one is picked, and the bank list receives
        // this screen's wallet.
        if(activity.timerLogout()) {
            clearBankSelect();
            activity.banksFragment = BanksFragment.newInstance(walletDetail);
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.banksFragment, "banks");
        }
    }

    private void clearBankSelect(){
        bankAccount =null;
        bank.setText(activity.getString(R.string.select_option));
    }

    private void showAlert(String message) {
        // Dismissing the alert re-enables submitting, which is how each validation failure in
        // btnWithdrawal releases the flag.
        customAlert(message, v -> {
            super.alertDialog.dismiss();
            btnSendDisabled =false;
        });
    }

    public void btnWithdrawal() {
        // The flag is set before any validation, so a double tap cannot open two alerts or send
        // two requests.
        if(btnSendDisabled) return;
        btnSendDisabled =true;

        withdrawalData= new HashMap<>();
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

        header =new HashMap<>();
        if(bankAccount ==null) {
            showAlert(activity.getString(R.string.info_bank_account_select));
            return;
        }
        withdrawalData.put(Constants.BANKACCOUNTID, ""+ bankAccount.getId());
        if(amount.getText().toString().trim().equals("")) {
            showAlert(activity.getString(R.string.info_amount_withdrawl));
            return;
        }

        // Turns the displayed format into a plain decimal, "1.234,56" becoming "1234.56"; that
        // string is both parsed here and sent as the amount.
        String amountSend = amount.getText().toString().replace(".", "").replace(",",".");
        amounNum = Double.parseDouble(amountSend);

        if(amounNum<=0) {
            showAlert(activity.getString(R.string.info_amount_withdrawl));
            return;
        }
        // An amount equal to the available balance is allowed; only larger ones are rejected.
        if(amounNum>walletDetail.getBalance_available()) {
            showAlert(activity.getString(R.string.valid_amount_withdrawl));
            return;
        }
        withdrawalData.put(Constants.AMOUNT, amountSend);
        withdrawalData.put(Constants.WALLETID, ""+walletDetail.getId());
        // Withdrawal type 1 is sent here and also in the commission request below.
        withdrawalData.put(Constants.WITHDRAWALTYPEID, "1");
        // A description is sent only when it has at least three characters after trimming.
        if (description.getText().toString().trim().length()>2)
            withdrawalData.put("description", description.getText().toString().trim());
        Token token = getToken(activity);
        header= new HashMap<>();
        header.put("Authorization", token.getToken_type()+" "+token.getAccess_token());
        header.put("Content-Type","application/x-www-form-urlencoded");
        utilities.onLoadingViewOverlayOn(getString(R.string.sending));

        // The commission request carries the same wallet, amount string, type and bank account as
        // withdrawalData. The overlay stays on until onCommission or onCommissionFailure.
        withdrawalManager.commission(header,walletDetail.getId(),amountSend,1, bankAccount.getId());
    }

    /**
     * Tapping the background only hides the keyboard, as scroll does.
     */
    @Override
    public void container() {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
    }

    public void scroll() {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
    }

    @Override
    public void back() {
        // Hides the keyboard and pops this screen; exceptions, such as a missing activity after
        // detaching, are ignored.
        try{
            InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
        getFragmentManager().popBackStack();
        }catch (Exception ignored){

        }
    }

    @Override
    public void onWallet(List<WalletDetail> walletDetails) {
        try {
            // Balance callback: picks the wallet for the home fragment's selected currency. When
            // one is found, it caches that wallet and the full list on the activity, refreshes the
            // home account view if present and shows the form with the balance.
            walletDetail = activity.utilities.onWallet(walletDetails, activity.homeFragment.tCommSelect.getRelated_models().getCurrency());
            if (walletDetail == null) {
                progressView.setVisibility(View.GONE);
                containerWithdrawal.setVisibility(View.GONE);
                noWallet();
            } else {
                activity.walletDetail = walletDetail;
                progressView.setVisibility(View.GONE);
                containerWithdrawal.setVisibility(View.VISIBLE);
                if (activity.homeFragment != null)
                    activity.homeFragment.updateAccount();
                activity.walletDetails = walletDetails;
                balance.setText(walletDetail.getRelated_models().getCurrency().getSymbol() + " " + utilities.formaterDecimal("" + walletDetail.getBalance_available()));
                code.setText(walletDetail.getRelated_models().getCurrency().getSymbol());
                balanceTitle.setText(activity.getString(R.string.available_balance) + " (" + walletDetail.getRelated_models().getCurrency().getCode() + "):");
            }
        }catch (Exception ignored){}
    }

    void noWallet() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
        dialogBuilder.setView(view);
        Button viewAccept= view.findViewById(R.id.accept_button);
        ImageView status= view.findViewById(R.id.status);
        TextView info= view.findViewById(R.id.info);
        info.setText(getString(R.string.no_wallet_deposit));
        status.setImageResource(R.drawable.icon_deferred);
        viewAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled, so this button is the only way out, and it also
                // leaves the screen because a withdrawal needs a wallet.
                alertDialog.dismiss();
                back();
            }
        });
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onWalletFailure(int code, String message) {
        try {
            progressView.setVisibility(View.GONE);
            containerWithdrawal.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(message);
            warning.setImageResource(R.drawable.icon_warnig);
        }catch (Exception ignored){}

    }


    @Override
    public void onCommission(List<Commission> commissions) {
        // Reset first so the total covers only this response; an empty list gives zero.
        commissionTotal =0;
        utilities.onLoadingViewOverlayOff();

        for (Commission commission:commissions) {
            commissionTotal+= commission.getCommission();
        }

        // The PIN dialog is built with this fragment, and the submit flag stays set while it is
        // open.
        pinConfirmation= new PinConfirmation(activity,this);
        pinConfirmation.setCancelable(true);
        pinConfirmation.show();

    }

    public void goWithdrawal(String pin) {
        // Relies on withdrawalData and header from the last btnWithdrawal; the server's answer
        // arrives in onWithdrawal or onWithdrawalFailure.
        withdrawalData.put(Constants.PIN, pin);
        utilities.onLoadingViewOverlayOn(getString(R.string.sending));
        withdrawalManager.withdrawalPost(withdrawalData,header);
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
    }

    @Override
    public void onCommissionFailure(int code, String message) {
        // Re-enables submitting before anything that could throw, then hides the overlay and shows
        // the server message.
        btnSendDisabled =false;
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfo("", message, activity);
        }catch (Exception ignored){}

    }

    @Override
    public void Logout(int code, String message) {
        try {
            // Runs only once per fragment, even when several requests report a logout; the flag is
            // set back if a step throws. It clears the stored access token and session time, then
            // pops the whole back stack and shows the dashboard.
            if(logout) {
                utilities.onLoadingViewOverlayOff();
                logout = false;
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.fragmentManager = activity.getSupportFragmentManager();
                activity.dashboardContainerFragment = new DashboardContainerFragment();
                activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
            }
        }catch (Exception ignored){
            logout = true;
        }
    }

    @Override
    public void onWithdrawal(Withdrawal withdrawal) {
        btnSendDisabled =false;
        try {
            // Replaces the cached entry for the submitted wallet with the wallet returned by the
            // withdrawal. The cached related models are copied onto it, so currency data survive
            // while the other fields come from the response.
            for (int i=0;i<activity.walletDetails.size();i++) {
                if(activity.walletDetails.get(i).getId()==walletDetail.getId()) {
                    WalletDetail walletWithdrawal= withdrawal.getRelated_models().getWallet();
                    walletWithdrawal.setRelated_models(activity.walletDetails.get(i).getRelated_models());
                    activity.walletDetails.set(i,walletWithdrawal);
                }
            }

            // The activity's current wallet is updated the same way when the response's wallet has
            // its id.
            if(withdrawal.getRelated_models().getWallet().getId()==activity.walletDetail.getId()) {
                WalletDetail walletDetail= activity.walletDetail;
                activity.walletDetail = withdrawal.getRelated_models().getWallet();
                activity.walletDetail.setRelated_models(walletDetail.getRelated_models());
            }

            utilities.onLoadingViewOverlayOff();
            // The form is popped before the detail screen opens, and the detail screen receives
            // the bank account chosen here.
            back();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, WithdrawalDetailFragment.newInstance(withdrawal, bankAccount), "WithdrawalDetail");
        }catch (Exception ignored){}
    }

    @Override
    public void onWithdrawalFailure(int code, String message) {
        btnSendDisabled =false;
        try {
            // The token is read into the field so the alert callback can use it after this method
            // returns.
            token = getToken(activity);
            utilities.onLoadingViewOverlayOff();
            customAlert(message,
                    v -> {
                        super.alertDialog.dismiss();
                        // Each withdrawal failure counts as a PIN attempt once the alert is
                        // dismissed. When the stored count equals Constants.PIN_ATTEMPT_MAX the
                        // session is ended, otherwise addIntent is called, and either way the
                        // token is saved under the access-token key.
                        if (token.getIntent() == Constants.PIN_ATTEMPT_MAX) {
                            activity.endSesion();
                        } else
                            token.addIntent();
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                    });
        }catch (Exception ignored){}
    }

    @Override
    public void onNetworkFailure(int code, String message) {
        utilities.onLoadingViewOverlayOff();
        btnSendDisabled =false;
        try {
            // A loaded wallet means the failure hit a later request, so only a dialog is shown and
            // the form stays. Before that point, the no-network panel with its reload button
            // replaces the form.
            if (walletDetail != null)
                utilities.dialogInfo("", getString(R.string.network_failure), activity);
            else {
                progressView.setVisibility(View.GONE);
                containerWithdrawal.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);
            }
        }catch (Exception ignored){}
    }
}
