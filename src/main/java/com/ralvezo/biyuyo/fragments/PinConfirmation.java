/*
 * Shows a full-screen dialog that collects a six-digit PIN on a custom keypad and hands it to
 * whichever host fragment opened it. Every constructor but the first stores one host fragment, and
 * onCreate picks labels and visible panels by testing the hosts in a fixed order; go() later
 * routes the finished PIN through a similar chain. Digits build up in pinList and are shown
 * briefly in six slots, and inputLocked makes key and backspace taps wait for their 100 ms delayed
 * callbacks. For the setting, recovery and verified account hosts, the text of pinTitle serves as
 * the step marker of an enter-then-repeat flow. The seek bar switches the key text size or
 * shuffles the digits.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Runs in one of several modes, chosen by which host field is non-null; with no host it only
 * collects digits and dismisses on back.
 */
public class PinConfirmation extends Dialog {

    /**
     * Cast from the constructor's context, so any context that is not a MainActivity throws
     * ClassCastException at construction; it is later used to get the vibrator service.
     */
    MainActivity activity;
    FrameLayout back;
    /**
     * True while a digit or backspace callback is pending; taps in that window still vibrate but
     * are otherwise dropped.
     */
    boolean inputLocked = false;
    ImageButton backspace;
    /**
     * Digits entered so far, from 0 to 6 entries; size minus one is the slot index of the latest
     * digit.
     */
    List<Integer> pinList;
    /**
     * Six slots that show each digit for 100 ms and are then hidden; go() reads the PIN back from
     * their text, which stays set while hidden.
     */
    TextView[] itemNumbers;
    /**
     * Index i starts as the key for digit i, but the value entered always comes from the button's
     * current text, so shuffled layouts still enter the digit shown.
     */
    Button[] buttonKey;
    TextView pinTitle;
    TextView transferTitle;
    TextView error;
    TextView title;
    LinearLayout transferInfo;
    LinearLayout commissionContainer;
    TextView recovery;
    TextView pinInfo;
    TextView account;
    TextView holder;
    TextView comm;
    TextView amount;
    SeekBar seekBar;

    /**
     * At most one of these is set by a constructor; onCreate tests account, home, transfer,
     * withdrawal, setting, recovery, while go() tests setting, recovery, account, transfer,
     * withdrawal, home.
     */
    AccountFragment accountFragment;
    SettingFragment settingFragment;
    RecoveryPinFragment recoveryPinFragment;
    TransferFragment transferFragment;
    WithdrawalFragment withdrawalFragment;
    HomeFragment homeFragment;

    /**
     * Shown when the dialog opens, for the account and home hosts only, if non-empty; those
     * constructors must not pass null, because onCreate calls equals on it.
     */
    String errorText = "";
    /**
     * Home host only: when true, shows the recovery link and keeps back() from also pressing back
     * on the activity.
     */
    Boolean emailModal = false;

    /**
     * No host is stored, so six digits only hide the recovery link in go() and back() just
     * dismisses.
     */
    public PinConfirmation(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        activity = (MainActivity) context;
    }

    public PinConfirmation(Context context, AccountFragment accountFragment,String errorText) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        activity = (MainActivity) context;
        this.errorText = errorText;
        this.accountFragment = accountFragment;
    }

    public PinConfirmation(Context context, HomeFragment homeFragment,String errorText) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        activity = (MainActivity) context;
        this.errorText = errorText;
        this.homeFragment = homeFragment;
    }

    public PinConfirmation(Context context, HomeFragment homeFragment,String errorText, Boolean emailModal) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        activity = (MainActivity) context;
        this.errorText = errorText;
        this.homeFragment = homeFragment;
        this.emailModal = emailModal;
    }

    public PinConfirmation(Context context, SettingFragment settingFragment) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        activity = (MainActivity) context;
        this.settingFragment = settingFragment;
    }

    public PinConfirmation(Context context, RecoveryPinFragment recoveryPinFragment) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        activity = (MainActivity) context;
        this.recoveryPinFragment = recoveryPinFragment;
    }

    public PinConfirmation(Context context, TransferFragment transferFragment) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        activity = (MainActivity) context;
        this.transferFragment = transferFragment;
    }

    public PinConfirmation(Context context, WithdrawalFragment withdrawalFragment) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        activity = (MainActivity) context;
        this.withdrawalFragment = withdrawalFragment;
    }


    /**
     * The system back key goes through the same back() as the on-screen back control.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is full-screen black, so the window background is made transparent to let the
        // dialog layout show its own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_pin);

        // Ten keys for digits 0 to 9 and six display slots for a six-digit PIN.
        buttonKey = new Button[10];

        itemNumbers = new TextView[6];
        itemNumbers[0] = findViewById(R.id.item_one);
        itemNumbers[1] = findViewById(R.id.item_two);
        itemNumbers[2] = findViewById(R.id.item_three);
        itemNumbers[3] = findViewById(R.id.item_four);
        itemNumbers[4] = findViewById(R.id.item_five);
        itemNumbers[5] = findViewById(R.id.item_six);

        buttonKey[0] = findViewById(R.id.zero);
        buttonKey[1] = findViewById(R.id.one);
        buttonKey[2] = findViewById(R.id.two);
        buttonKey[3] = findViewById(R.id.three);
        buttonKey[4] = findViewById(R.id.four);
        buttonKey[5] = findViewById(R.id.five);
        buttonKey[6] = findViewById(R.id.six);
        buttonKey[7] = findViewById(R.id.seven);
        buttonKey[8] = findViewById(R.id.eight);
        buttonKey[9]= findViewById(R.id.nine);
        backspace = findViewById(R.id.bank_space);

        title               = findViewById(R.id.title);
        pinInfo             = findViewById(R.id.pin_info);
        back                = findViewById(R.id.back);
        pinTitle            = findViewById(R.id.pin_title);
        error               = findViewById(R.id.error);
        seekBar             = findViewById(R.id.level);
        recovery            = findViewById(R.id.recovery);
        transferTitle       = findViewById(R.id.transfer_title);
        transferInfo        = findViewById(R.id.transfer_info);
        commissionContainer = findViewById(R.id.commission_container);
        account             = findViewById(R.id.account);
        holder              = findViewById(R.id.holder);
        comm                = findViewById(R.id.comm);
        amount              = findViewById(R.id.amount);
        // A fresh list on each onCreate, so a recreated dialog starts with no digits entered.
        pinList = new ArrayList<>();

        if(accountFragment != null){
            recovery.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            // Only DATA and PIN change the info text and title; any other type leaves both as the
            // layout defines them.
            if(accountFragment.type.equals(Constants.DATA)){
                pinInfo.setText(getContext().getString(R.string.secure_current_pin_data_info));
                pinInfo.setVisibility(View.VISIBLE);
                title.setText(getContext().getString(R.string.my_title)+"   "+getContext().getString(R.string.date_title));
            }else if(accountFragment.type.equals(Constants.PIN)){
                pinInfo.setText(getContext().getString(R.string.secure_current_pin_change_info));
                pinInfo.setVisibility(View.VISIBLE);
                title.setText(getContext().getString(R.string.pin_title));
            }
            // The host's title text matters later, since go() compares pinTitle with the new-PIN
            // and repeat strings to pick the step.
            pinTitle.setText(accountFragment.pinTitleText);

            if(!errorText.equals("")){
                error.setText(errorText);
                error.setVisibility(View.VISIBLE);
            }
        }else if(homeFragment != null){
            // The email variant adds the recovery link and a different info text; both variants
            // show errorText when it is non-empty.
            if(emailModal){
                back.setVisibility(View.VISIBLE);
                recovery.setVisibility(View.VISIBLE);
                pinInfo.setText(getContext().getString(R.string.secure_email_pin_in_info));
                pinInfo.setVisibility(View.VISIBLE);
                title.setText(getContext().getString(R.string.pin_title));

                if(!errorText.equals("")){
                    error.setText(errorText);
                    error.setVisibility(View.VISIBLE);
                }
            }else{
                back.setVisibility(View.VISIBLE);
                pinInfo.setText(getContext().getString(R.string.secure_current_pin_in_info));
                pinInfo.setVisibility(View.VISIBLE);
                title.setText(getContext().getString(R.string.pin_title));

                if(!errorText.equals("")){
                    error.setText(errorText);
                    error.setVisibility(View.VISIBLE);
                }
            }

        }else if(transferFragment != null){
            // Transfer mode swaps the PIN hints for a summary of the target wallet, holder name,
            // amount and commission, each prefixed with the wallet currency symbol.
            back.setVisibility(View.VISIBLE);
            transferInfo.setVisibility(View.VISIBLE);
            account.setText(transferFragment.wallet.getText());
            holder.setText(transferFragment.transferBefore.getFirst_name());
            amount.setText(
                transferFragment.walletDetail.getRelated_models().getCurrency().getSymbol()+" "+
                transferFragment.amount.getText().toString()
            );
            commissionContainer.setVisibility(View.VISIBLE);
            // The commission number is made into a string by concatenation and formatted by
            // formaterDecimal before the symbol is prepended.
            comm.setText(
                    transferFragment.walletDetail.getRelated_models().getCurrency().getSymbol()+" "+
                    transferFragment.utilities.formaterDecimal(""+transferFragment.transferBefore.getCommission())
            );


        }else if(withdrawalFragment != null){
            back.setVisibility(View.VISIBLE);
            transferInfo.setVisibility(View.VISIBLE);
            account.setText(withdrawalFragment.bankAccount.getNumber());
            // The user type is upper-cased before comparing with Constants.NATURAL: a natural
            // person shows the first name, any other type shows the company legal name.
            if(withdrawalFragment.getToken(withdrawalFragment.activity).getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)){
                holder.setText(withdrawalFragment.bankAccount.getRelated_models().getPerson().getFirst_name());
            }else {
                holder.setText(withdrawalFragment.bankAccount.getRelated_models().getCompany().getLegal_name());
            }

            // Only withdrawal mode replaces the summary heading; transfer mode keeps the layout's
            // heading.
            transferTitle.setText(withdrawalFragment.activity.getString(R.string.withdraw_confirmation));

            amount.setText(
                    withdrawalFragment.walletDetail.getRelated_models().getCurrency().getSymbol()+" "+
                            withdrawalFragment.amount.getText().toString()
            );
            commissionContainer.setVisibility(View.VISIBLE);
            comm.setText(
                    withdrawalFragment.walletDetail.getRelated_models().getCurrency().getSymbol()+" "+
                            withdrawalFragment.activity.utilities.formaterDecimal(""+withdrawalFragment.commissionTotal)
            );


        }else if(settingFragment != null){
            // Setting and recovery modes start on the secure_new_pin title, which go() treats as
            // the first step of entering a new PIN.
            back.setVisibility(View.VISIBLE);
            pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
            pinInfo.setVisibility(View.VISIBLE);
            title.setText(getContext().getString(R.string.pin_title));
            pinTitle.setText(getContext().getString(R.string.secure_new_pin));
        }else if(recoveryPinFragment != null){
            back.setVisibility(View.VISIBLE);
            pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
            pinInfo.setVisibility(View.VISIBLE);
            title.setText(getContext().getString(R.string.pin_title));
            pinTitle.setText(getContext().getString(R.string.secure_new_pin));
        }


        // Each key gets a size of 20, which matches seek bar position 0.
        for (int i = 0; i < buttonKey.length; i++){
            buttonKey[i].setTextSize(20);
            // A per-iteration copy, so each listener keeps its own key index.
            int positionButton = i;
            buttonKey[positionButton].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // Vibration comes before the lock check so every tap is felt; any
                        // exception here is swallowed so it cannot stop digit entry.
                        Vibrator v = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // 50 ms pulse at the device's default amplitude.
                            v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                        }else{
                            v.vibrate(50);
                        }
                    }catch (Exception e){
                    }

                    if(inputLocked) return;
                    try{
                        inputLocked = true;

                        error.setText(" ");
                        // Integer.valueOf throws if the key text is not a number; the catch below
                        // then releases the lock.
                        pinList.add(Integer.valueOf(buttonKey[positionButton].getText().toString()));

                        // The latest digit's slot: e.g. the third tap gives size 3 and index 2, so
                        // itemNumbers[2] shows it.
                        int position = pinList.size()-1;
                        itemNumbers[position].setText(buttonKey[positionButton].getText());
                        // The digit stays visible for 100 ms; the slot is then hidden and, on the
                        // sixth digit, go() runs before the lock is released.
                        new Handler().postDelayed(

                            () -> {
                                // GONE hides the slot but keeps its text, which go() concatenates
                                // into the PIN.
                                itemNumbers[position].setVisibility(View.GONE);

                                if(pinList.size() == 6) go();
                                inputLocked = false;
                            },
                        100);
                    }catch (Exception e){
                        inputLocked = false;
                    }
                }
            });
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { back(); }
        });

        // Backspace vibrates like the keys and is blocked by the same lock, so it cannot run
        // between a digit tap and its delayed callback.
        backspace.setOnClickListener(view -> {

            try{
                Vibrator v = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                }else{
                    v.vibrate(50);
                }
            }catch (Exception e){
            }

            if(inputLocked) return;
            inputLocked = true;

            // -1 when no digit has been entered, in which case the lock is released at once and
            // nothing else changes.
            int position = pinList.size()-1;
            if(position>=0){

                new Handler().postDelayed(

                    () ->{
                        try{
                            // position is an int, so this removes by index, not the Integer value;
                            // e.g. with digits 5,5 it removes index 1.
                            pinList.remove(position);
                            itemNumbers[position].setText("");
                            // Clears and re-shows the slot so it is empty and visible for the next
                            // digit.
                            itemNumbers[position].setVisibility(View.VISIBLE);
                            inputLocked = false;
                        }catch (ArrayIndexOutOfBoundsException e1){
                            System.out.println(e1.getMessage());
                            inputLocked = false;
                        }
                    },
                    100
                );

            }else{
                inputLocked = false;
            }
        });

        // Leaves for PIN recovery: the account host first runs its own back(); the home host
        // dismisses its email dialog and passes emailModal to the new fragment. Other hosts only
        // dismiss.
        recovery.setOnClickListener(view -> {
            dismiss();
            if(accountFragment != null){
                accountFragment.back();
                accountFragment.activity.replaceFragmentWithAnimationRight(R.id.content_fragments,
                        new RecoveryPinFragment(),
                        "RecoveryPin");
            }else if(homeFragment != null){
                homeFragment.alertDialogEmail.dismiss();
                RecoveryPinFragment fragmentRecoveryPin = RecoveryPinFragment.newInstance(emailModal);
                homeFragment.activity.replaceFragmentWithAnimationRight(R.id.content_fragments,
                        fragmentRecoveryPin,
                        "RecoveryPin");
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Position 0 shows ordered digits at size 20, 1 ordered at size 10, 2 a shuffled
                // layout at size 10; other values change nothing.
                if(i == 0){
                    for (int j = 0; j < buttonKey.length; j++){
                        buttonKey[j].setText(j+"");
                        buttonKey[j].setTextSize(20);
                    }
                }else if(i == 1){
                    for (int j = 0; j < buttonKey.length; j++){
                        buttonKey[j].setText(j+"");
                        buttonKey[j].setTextSize(10);
                    }
                }else if(i == 2){
                    randomValue(buttonKey);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Lets a host report a rejected PIN: shows the text, shows the recovery link again and clears
     * all entered digits.
     */
    public void error(String text){
        error.setText(text);
        error.setVisibility(View.VISIBLE);
        recovery.setVisibility(View.VISIBLE);
        pintReset();
    }

    /**
     * Clears the digits and empties and re-shows every slot; inputLocked is not changed here, so a
     * call from go() still has the lock released by the key callback afterwards.
     */
    public void pintReset(){
        pinList.clear();
        for (int i = itemNumbers.length-1; i >= 0; i--){
            itemNumbers[i].setText("");
            itemNumbers[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from a key's delayed callback once six digits are in; it hides the recovery link,
     * rebuilds the PIN from the slots and acts by host, and any exception is swallowed.
     */
    private void go(){
        recovery.setVisibility(View.INVISIBLE);
        String text = "";
        try {
            // Concatenates slot texts in order, e.g. slots 4,0,7,1,9,2 give "407192".
            for (int i = 0; i < itemNumbers.length; i++){
                text += itemNumbers[i].getText();
            }

            if(settingFragment != null){
                // First step: keep the PIN on the host, switch to the repeat title and clear the
                // slots.
                if(pinTitle.getText().equals(getContext().getString(R.string.secure_new_pin))){
                    settingFragment.pinText = text;
                    pinInfo.setText(getContext().getString(R.string.secure_new_re_pin_change_info));
                    pinInfo.setVisibility(View.VISIBLE);
                    pinTitle.setText(getContext().getString(R.string.secure_re_new_pin));
                    pintReset();
                }else if(pinTitle.getText().equals(getContext().getString(R.string.secure_re_new_pin))){
                    // Second step: a match writes both fields on the host and closes; a mismatch
                    // drops the stored PIN, goes back to step one and shows info_pin_equal.
                    if(text.equals(settingFragment.pinText)){
                        settingFragment.pin.setText(settingFragment.pinText);
                        settingFragment.rePin.setText(text);
                        settingFragment.newPin = text;
                        dismiss();
                    }else{
                        settingFragment.pinText = "";
                        pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
                        pinTitle.setText(getContext().getString(R.string.secure_new_pin));
                        error.setText(getContext().getString(R.string.info_pin_equal));
                        error.setVisibility(View.VISIBLE);
                        pintReset();
                    }
                }
            }else if(recoveryPinFragment != null){
                // Same two-step flow as setting mode, except that a match does not set a newPin
                // field.
                if(pinTitle.getText().equals(getContext().getString(R.string.secure_new_pin))){
                    recoveryPinFragment.pinText = text;
                    pinInfo.setText(getContext().getString(R.string.secure_new_re_pin_change_info));
                    pinInfo.setVisibility(View.VISIBLE);
                    pinTitle.setText(getContext().getString(R.string.secure_re_new_pin));
                    pintReset();
                }else if(pinTitle.getText().equals(getContext().getString(R.string.secure_re_new_pin))){
                    if(text.equals(recoveryPinFragment.pinText)){
                        recoveryPinFragment.pin.setText(recoveryPinFragment.pinText);
                        recoveryPinFragment.rePin.setText(text);
                        dismiss();
                    }else{
                        recoveryPinFragment.pinText = "";
                        pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
                        pinTitle.setText(getContext().getString(R.string.secure_new_pin));
                        error.setText(getContext().getString(R.string.info_pin_equal));
                        error.setVisibility(View.VISIBLE);
                        pintReset();
                    }
                }
            }else if(accountFragment != null){
                // Before verification the PIN is stored as currentPin and sent to goPinVerify; the
                // dialog is not dismissed here.
                if(!accountFragment.verifyPin){
                    accountFragment.currentPin = text;
                    accountFragment.goPinVerify(text);
                }else{
                    // After verification a new PIN is entered twice; the second entry goes to
                    // rePin and btnSend() without comparing the two here.
                    if(pinTitle.getText().equals(getContext().getString(R.string.secure_new_pin))){
                        accountFragment.pin.setText(text);
                        pinInfo.setText(getContext().getString(R.string.secure_new_re_pin_change_info));
                        pinInfo.setVisibility(View.VISIBLE);
                        pinTitle.setText(getContext().getString(R.string.secure_re_new_pin));
                        pintReset();
                    }else if(pinTitle.getText().equals(getContext().getString(R.string.secure_re_new_pin))){
                        accountFragment.rePin.setText(text);
                        accountFragment.btnSend();
                    }
                }
            }else if(transferFragment != null){
                // Transfer, withdrawal and home modes close first and then pass the PIN to the
                // host.
                dismiss();
                transferFragment.goTransfer(text);
            }else if(this.withdrawalFragment != null){
                dismiss();
                withdrawalFragment.goWithdrawal(text);
            }else if(homeFragment != null){
                dismiss();
                homeFragment.goPinVerify(text);
            }

        }catch (Exception e){

        }
    }
    /**
     * Assigns a random digit to each key without repeats: each draw picks a random index, sets
     * that character and removes it from the remaining characters.
     */
    public void randomValue(Button[] data){
        String listKeys = "1234567890";
        for (int i = 0; i < data.length; i++){
            data[i].setTextSize(10);
            // With ten keys and ten characters the else branch runs only for the last key, which
            // gets the single character left.
            if(listKeys.length()>1){
                // e.g. with "1234567890" left, index 3 picks "4", and the remaining string becomes
                // "123567890".
                String key = listKeys.charAt(new Random().nextInt(listKeys.length()))+"";
                data[i].setText(key);
                listKeys = listKeys.replace(key,"");
            }else {
                data[i].setText(listKeys);
            }
        }
    }
    /**
     * Closes the dialog; the actions before dismissing depend on the host.
     */
    public void back(){
        if(accountFragment != null){
            // Once the account PIN is verified and the type is not PIN, the dialog only closes;
            // otherwise the account host also runs its own back().
            if(accountFragment.verifyPin&&!accountFragment.type.equals(Constants.PIN)){
            }else{
                accountFragment.back();
            }
            dismiss();
        }else if(homeFragment != null){
            dismiss();
            // Plain home mode also presses back on the activity; the email variant only closes the
            // dialog.
            if(!emailModal) {
                homeFragment.activity.onBackPressed();
            }
        }else if(withdrawalFragment != null){
            // Re-enables the withdrawal send action before closing.
            withdrawalFragment.btnSendDisabled = false;
            dismiss();
        }else{
            dismiss();
        }
    }
}
