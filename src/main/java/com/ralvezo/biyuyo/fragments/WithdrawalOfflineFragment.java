/*
 * Collects an offline withdrawal request (bank, amount, optional account digits, description),
 * sends it as a text message, and records the outcome in shared preferences. A bank pick, then the
 * validation in btnWithdrawal, then the summary in confirmation lead to sendSMS, which registers
 * sent and delivered receivers and chains main-thread timers in myHandler and myRunnable. The flow
 * ends in onNotSend, onTimeOut or onReceive; each unregisters the receivers, and the last two
 * append a MyWithdrawalOffline entry to the saved JSON list. A background task can also fetch
 * missing bank icons and cache them back into the saved bank list.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.BankAdapter;
import com.ralvezo.biyuyo.databinding.FragmentWithdrawalOfflineBinding;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.MyWithdrawalOffline;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WithdrawalOfflineFragment extends BaseFragment {
    Utilities utilities;

    /**
     * Handler and runnable for the timer that is pending now; myRunnable is reassigned at each
     * stage, so removeCallbacks(myRunnable) cancels only the latest stage.
     */
    Handler myHandler;
    Runnable myRunnable;
    TextView bankView;
    Dialog dialog;
    /**
     * Same list object held by the home offline fragment's bankSave, so icons set by the download
     * task also show up there.
     */
    List<Bank> banks;
    /**
     * Set only by a pick in the bank dialog; null means btnWithdrawal stops at its first check.
     */
    Bank bankselect;
    EditTextCursorWatcher amount;
    EditText bankAccountNumber;
    EditText description;
    /**
     * Last full text sent by sendSMS; onTimeOut and onReceive store it as the sent message of the
     * record they save.
     */
    String message = "";
    BankSave bankSave;
    /**
     * Parsed amount from the last btnWithdrawal call; used only for the greater-than-zero check.
     */
    double amounNum = 0.0;

    AlertDialog.Builder bankDialogBuilder;
    /**
     * Both receivers are registered anew on each send and unregistered by onNotSend, onTimeOut or
     * onReceive.
     */
    public BroadcastReceiver sentReceiver;
    public BroadcastReceiver deliveredReceiver;

    public MainActivity activity;
    /**
     * True only between a successful delivery report and the reply or timeout; onReceive saves a
     * record only while it is set.
     */
    boolean waiting = false;

    /**
     * Icon downloads started in onActivityCreated, kept so back() can cancel them when leaving the
     * screen.
     */
    List<DownloadImageWithURLTask> imageLoader = new ArrayList<>();
    /**
     * Must be set before onActivityCreated runs for any icon download to start.
     */
    public Boolean loadImage = false;

    public WithdrawalOfflineFragment() {
        // Required empty public constructor
        dialog = null;
    }

    public static WithdrawalOfflineFragment newInstance() {
        return new WithdrawalOfflineFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are taken from the binding here, but utilities and activity are only set in
        // onActivityCreated, so handlers that use them assume that call has happened.
        FragmentWithdrawalOfflineBinding fragmentBinding = FragmentWithdrawalOfflineBinding.inflate(inflater, container, false);
        ConstraintLayout view = fragmentBinding.getRoot();

        bankView = fragmentBinding.bank;
        amount = fragmentBinding.amount;
        bankAccountNumber = fragmentBinding.bankAccountNumber;
        description = fragmentBinding.description;

        fragmentBinding.bank.setOnClickListener(v -> {
            bank();
        });
        fragmentBinding.back.setOnClickListener(v -> {
            back();
        });
        fragmentBinding.btnWithdrawal.setOnClickListener(v -> {
            btnWithdrawal();
        });
        fragmentBinding.info.setOnClickListener(v -> {
            info();
        });
        fragmentBinding.withdrawals.setOnClickListener(v -> {
            withdrawals();
        });
        return view;
    }
    /**
     * Wires the fragment to MainActivity, takes the bank list from the home offline fragment, and,
     * when loadImage is true, starts one download for each bank that has an icon URL but no cached
     * icon string.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            utilities = new Utilities(activity);
            super.activity = activity;

            banks = new ArrayList<>();
            // Replaces the empty list just created; banks is now whatever the home fragment's
            // bankSave returns.
            banks = activity.homeOfflineFragment.bankSave.getBanks();

            formatAmount(amount, true);

            if (loadImage) {
                for (int i = 0; i < banks.size(); i++) {
                    // Banks that already have an encoded icon, or no URL, are skipped, so cached
                    // icons are never fetched again.
                    if (banks.get(i).getIcon_url() != null && banks.get(i).getIconStr() == null) {
                        DownloadImageWithURLTask downloadImageWithURLTask = new DownloadImageWithURLTask(banks.get(i), i);
                        // Backslashes are removed from the stored URL before it is fetched; the
                        // index i lets the task put the updated bank back in the same slot.
                        downloadImageWithURLTask.execute(banks.get(i).getIcon_url().replace("\\", ""));
                        imageLoader.add(downloadImageWithURLTask);
                    }
                }
            }
        }
    }
    /**
     * Shows a list dialog of the banks; a tap shows the bank name in the bank view, stores it in
     * bankselect and closes the dialog.
     */
    public void bank() {
        hideKeyboard();
        bankDialogBuilder = new AlertDialog.Builder(activity);


        LayoutInflater factory = getLayoutInflater();
        final View view = factory.inflate(R.layout.dialog_list, null);
        bankDialogBuilder.setView(view);
        bankDialogBuilder.setCancelable(true);
        ListView listView = view.findViewById(R.id.mylistview);

        AlertDialog dialog = bankDialogBuilder.create();
        dialog.setTitle(activity.getString(R.string.select_option));

        BankAdapter adapter = new BankAdapter(activity, R.layout.item_list, banks);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            bankView.setText(banks.get(position).getName());
            bankselect = banks.get(position);

            dialog.cancel();
        });

        dialog.show();
    }
    /**
     * Pops this fragment and cancels every pending icon download; any exception is ignored so
     * leaving the screen does not fail.
     */
    @Override
    public void back() {
        try {
            getFragmentManager().popBackStack();
            hideKeyboard();

            for (DownloadImageWithURLTask task: imageLoader) {
                task.cancel(true);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Checks the inputs in order and stops at the first failure with an info dialog: a bank must
     * be chosen, the amount must be non-empty and greater than zero, and the description
     * non-empty. Only when all pass does the summary open.
     */
    public void btnWithdrawal() {
        hideKeyboard();

        if (bankselect == null) {
            utilities.dialogInfo("", activity.getString(R.string.select_withdrawal_sms_bank), activity);
            return;
        }

        if (amount.getText().toString().trim().equals("")) {
            utilities.dialogInfo("", activity.getString(R.string.info_amount_withdrawl), activity);
            return;
        }

        // Amount text uses dots for thousands and a comma for decimals; for example "1.234,56"
        // becomes "1234,56", then "1234.56", which parses to 1234.56.
        amounNum = Double.parseDouble(amount.getText().toString().replace(".", "").replace(",", "."));
        if (amounNum <= 0.0) {
            utilities.dialogInfo("", activity.getString(R.string.info_amount_withdrawl), activity);
            return;
        }

        // Not trimmed here, so a description of only spaces passes, while confirmation and the
        // message builder trim it and treat it as empty.
        if (description.getText().toString().equals("")) {
            utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.valid_withdrawal_description), activity);
            return;
        }

        confirmation();
    }
    // Metodo confirmacion de la transaccion
    private void confirmation() {

        // Full-screen dialog with a transparent background; its content is replaced below by the
        // inflated summary view.
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_service_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = activity.getLayoutInflater().inflate(R.layout.withdrawal_confirmation, null);

        Button send = view.findViewById(R.id.send);
        TextView bankAccount = view.findViewById(R.id.account_number);
        TextView bankView = view.findViewById(R.id.bank);
        TextView amountView = view.findViewById(R.id.amount);
        TextView descView = view.findViewById(R.id.description);
        FrameLayout back = view.findViewById(R.id.back);
        LinearLayout descriptionContainer = view.findViewById(R.id.description_container);
        LinearLayout bankAccountNumberContainer = view.findViewById(R.id.account_container);

        // Validamos si el campo de bankAccount esta vacio, Ocultamos el contenedos
        if (bankAccountNumber.getText().toString().trim().equals("")) {
            bankAccountNumberContainer.setVisibility(View.GONE);
        } else {
            bankAccount.setText(bankAccountNumber.getText());
        }

        // Validamos si el campo de description esta vacio, Ocultamos el contenedor
        if (description.getText().toString().trim().equals("")) {
            descriptionContainer.setVisibility(View.GONE);
        } else {
            descView.setText(description.getText());
        }

        bankView.setText(bankselect.getName());
        // Shows the amount text as typed, with its thousands dots and decimal comma.
        amountView.setText("Bs. " + amount.getText());

        /*-- Eventos --*/
        send.setOnClickListener(v -> {
            try {
                dialog.dismiss();

                // Construimos el mensaje
                String message = "RETIRAR " + bankselect.getName().toUpperCase() + " ";

                // Verificamos si el numero de cuenta esta vacío, para agregarlo al msj
                if (!bankAccountNumber.getText().toString().trim().equals("")) {
                    message += bankAccountNumber.getText() + " ";
                }

                // Verificamos si el campo de descripcion esta vacío, para agregarlo al msj
                if (!description.getText().toString().trim().equals("")) {
                    message += descView.getText() + " ";
                }

                // Dots are removed but the decimal comma stays, so "1.500,00" is sent as
                // "1500,00".
                message += ("" + amount.getText()).replace(".", "");


                long time = new Date().getTime();
                // The first ten digits of the millisecond time are the seconds, e.g. 1234567890123
                // gives "1234567890"; the result is kept in this.message for the saved record.
                this.message = message + " SMS " + ("" + time).substring(0, 10);

                // Enviamos el sms
                sendSMS("9910", this.message);

                // Shows the loading overlay right after sendSMS returns; the receivers and timers
                // then change its text as reports arrive.
                activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));

            } catch (Exception e) {
            }
        });
        back.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * Sends the message and tracks it in stages. The first timer, after Constants.smsTimeOut,
     * shows a long-wait text and schedules onNotSend for one more period. A sent report either
     * updates the overlay or calls onNotSend. A delivered report cancels the pending timer and
     * starts the wait for the reply. The two receivers must be registered before sendTextMessage
     * so that no report is missed.
     */
    private void sendSMS(String phone, String message) {
        // When this first stage fires, it swaps myRunnable for the onNotSend stage, so a later
        // removeCallbacks cancels that second stage instead.
        myRunnable = () -> {
            activity.utilities.onLoadingViewOverlayOn(activity.getString(R.string.waiting_long_sms));

            myRunnable = () -> {
                onNotSend();
            };
            myHandler = new Handler(Looper.getMainLooper());
            myHandler.postDelayed(myRunnable, Constants.smsTimeOut);
        };
        myHandler = new Handler(Looper.getMainLooper());
        myHandler.postDelayed(myRunnable, Constants.smsTimeOut);

        // Marks the kind of message that is pending on the activity; onReceive clears it once the
        // reply is handled.
        activity.smsType = "WITHDRAWAL";
        // Both pending intents use request code 0 and FLAG_UPDATE_CURRENT, so each send reuses and
        // updates the same broadcast intents; their actions match the filters registered below.
        PendingIntent sentPI = PendingIntent.getBroadcast( activity, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE );
        PendingIntent deliveredPI = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE );

        //---when the SMS has been sent---
        sentReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {

                // Result codes not listed here, such as other SmsManager errors, do nothing, which
                // leaves the pending timer to end the wait.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        activity.utilities.onLoadingViewOverlayOn(activity.getString(R.string.sending));
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        onNotSend();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        onNotSend();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        onNotSend();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        onNotSend();
                        break;
                }
            }
        };

        //---when the SMS has been delivered---
        deliveredReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {

                switch (getResultCode()){
                    case Activity.RESULT_OK:

                        // Must be set before the reply arrives, since onReceive saves a record
                        // only while waiting is true.
                        waiting = true;

                        try {
                            // Cancels whichever first-stage timer is pending, so neither the
                            // long-wait text nor onNotSend fires after delivery.
                            myHandler.removeCallbacks(myRunnable);
                        } catch (Exception e) { }

                        activity.utilities.onLoadingViewOverlayOn(activity.getString(R.string.wating_response_sms));

                        // Final stage: if no reply comes within another smsTimeOut, the overlay is
                        // hidden and the request is saved as delayed.
                        myRunnable = () -> {
                            activity.utilities.onLoadingViewOverlayOff();
                            onTimeOut();
                        };
                        myHandler = new Handler(Looper.getMainLooper());
                        myHandler.postDelayed(myRunnable, Constants.smsTimeOut);
                        break;
                    case Activity.RESULT_CANCELED:
                        onNotSend();
                        break;
                }
            }
        };

        //---register the two BroadcastReceivers---
        activity.registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"));
        activity.registerReceiver(deliveredReceiver, new IntentFilter("SMS_DELIVERED"));

        //---send the SMS---
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phone, null, message, sentPI, deliveredPI);

    }
    /**
     * Ends the flow without saving anything: it cancels the pending timer, unregisters both
     * receivers, hides the overlay and shows a not-sent alert whose button closes the inherited
     * alertDialog.
     */
    private void onNotSend() {

        myHandler.removeCallbacks(myRunnable);
        activity.unregisterReceiver(sentReceiver);
        activity.unregisterReceiver(deliveredReceiver);

        activity.utilities.onLoadingViewOverlayOff();

        // Alerta personalizada
        View.OnClickListener listener = v -> {
            super.alertDialog.dismiss();
        };

        customAlert(activity.getString(R.string.sms_sp_not_send), listener, R.drawable.icon_deferred);

    }
    /**
     * Runs when delivery was confirmed but no reply came in time. After unregistering the
     * receivers, it appends a record with status "DEMORADO" and a default reply text to the saved
     * withdrawal list, then shows the timeout alert. A failure while saving is only printed, and
     * the alert still shows.
     */
    private void onTimeOut() {

        activity.unregisterReceiver(sentReceiver);
        activity.unregisterReceiver(deliveredReceiver);
        activity.utilities.onLoadingViewOverlayOff();

        try {
            waiting = false;
            Type listType = new TypeToken<List<MyWithdrawalOffline>>() {
            }.getType();
            // The list is stored as a JSON string under KEY_SAVED_SMS_WITHDRAWAL; with nothing
            // saved yet it is null and is replaced with an empty list below.
            List<MyWithdrawalOffline> savedWithdrawals = new Gson().fromJson(SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SAVED_SMS_WITHDRAWAL, String.class), listType);

            String currentDateTime = new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date());
            MyWithdrawalOffline myWithdrawalOffline = new MyWithdrawalOffline();

            myWithdrawalOffline.setMessageReceive(activity.getString(R.string.sms_sp_timeout_default));
            myWithdrawalOffline.setMessageSend(this.message);
            myWithdrawalOffline.setBank(bankselect.getName());
            myWithdrawalOffline.setImage(bankselect.getIconStr());
            myWithdrawalOffline.setDescription(description.getText().toString());
            myWithdrawalOffline.setBankAccount(bankAccountNumber.getText().toString());
            // ",00" is removed before the dots, so "1.500,00" is stored as "1500" while "1.500,50"
            // becomes "1500,50".
            myWithdrawalOffline.setAmount(("" + amount.getText()).replace(",00", "").replace(".", ""));
            myWithdrawalOffline.setStatus("DEMORADO");
            myWithdrawalOffline.setDatetime(currentDateTime);
            myWithdrawalOffline.setTransactionNumber(null);

            if (savedWithdrawals == null) savedWithdrawals = new ArrayList<>();
            savedWithdrawals.add(myWithdrawalOffline);

            // Pasamos a JSON
            String json = new Gson().toJson(savedWithdrawals);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_SAVED_SMS_WITHDRAWAL, json);

        } catch (Exception e) {
            e.printStackTrace();
        }

        View.OnClickListener listener = v -> {
            super.alertDialog.dismiss();
        };

        customAlert(activity.getString(R.string.sms_sp_timeout), listener, R.drawable.icon_deferred);
    }

    /**
     * Receives the parsed reply as a map with a "message" entry. It always unregisters the
     * receivers and cancels the timer, ignoring errors if they are already unregistered. Only
     * while waiting is set does it save a record and show it with dialogInfo. A reply containing
     * "esta en espera." is stored as WAITING and any other text as FAILED.
     */
    public void onReceive(HashMap<String, String> hash) {
        try {
            activity.unregisterReceiver(sentReceiver);
            activity.unregisterReceiver(deliveredReceiver);
            myHandler.removeCallbacks(myRunnable);
        } catch (Exception e) {
        }

        // Clearing waiting first means a second call for the same request saves nothing.
        if (waiting) {
            waiting = false;
            activity.smsType = null;
            activity.utilities.onLoadingViewOverlayOff();

            try {
                Type listType = new TypeToken<List<MyWithdrawalOffline>>() {
                }.getType();
                List<MyWithdrawalOffline> savedWithdrawals = new Gson().fromJson(SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SAVED_SMS_WITHDRAWAL, String.class), listType);

                String currentDateTime = new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date());
                MyWithdrawalOffline myWithdrawalOffline = new MyWithdrawalOffline();

                myWithdrawalOffline.setMessageReceive(hash.get("message"));
                myWithdrawalOffline.setMessageSend(this.message);
                myWithdrawalOffline.setBank(bankselect.getName());
                myWithdrawalOffline.setImage(bankselect.getIconStr());
                myWithdrawalOffline.setDescription(description.getText().toString());
                myWithdrawalOffline.setBankAccount(bankAccountNumber.getText().toString());
                myWithdrawalOffline.setAmount(("" + amount.getText()).replace(",00", "").replace(".", ""));
                if (hash.get("message").contains( "esta en espera." )) {
                    myWithdrawalOffline.setStatus("WAITING");
                } else {
                    myWithdrawalOffline.setStatus("FAILED");
                }
                myWithdrawalOffline.setDatetime(currentDateTime);
                myWithdrawalOffline.setTransactionNumber(null);

                if (savedWithdrawals == null) savedWithdrawals = new ArrayList<>();
                savedWithdrawals.add(myWithdrawalOffline);

                String json = new Gson().toJson(savedWithdrawals);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_SAVED_SMS_WITHDRAWAL, json);

                dialogInfo(myWithdrawalOffline, activity);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows the hint for the account number field; any failure is ignored.
     */
    public void info() {
        try {
            hideKeyboard();
            activity.utilities.dialogInfoIcon(R.drawable.icon_info, getString(R.string.info_last_four_bank_account), activity);
        } catch (Exception e) { }
    }
    /**
     * Opens the list of saved withdrawals in the activity's content container.
     */
    public void withdrawals() {
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, new MyWithdrawalOfflineFragment(), "MyWithdrawals");
    }
    /**
     * Fills a full-screen detail dialog from one record and picks the title and icon from its
     * status, compared in upper case. An unknown status shows its own upper-case text with the
     * returned icon, and any exception is only printed.
     */
    public void dialogInfo(MyWithdrawalOffline myWithdrawalOffline, MainActivity activity) {
        try {
            Helpers.Log("CALLED", "TRUE");
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_info_service_offline);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_withdrawal_offline, null);

            FrameLayout back = view.findViewById(R.id.back);
            TextView tvtitle = view.findViewById(R.id.title);
            ImageView status = view.findViewById(R.id.status);
            TextView tvmsjsend = view.findViewById(R.id.view_send_sms);
            TextView tvmsjReceive = view.findViewById(R.id.view_receive_sms);
            TextView tvbankName = view.findViewById(R.id.bank);
            TextView tvamount = view.findViewById(R.id.amount);
            TextView tvbankAccount = view.findViewById(R.id.account_number);
            TextView tvtransetionNumber = view.findViewById(R.id.transaction_number);
            TextView tvdescription = view.findViewById(R.id.description);
            TextView tvdate = view.findViewById(R.id.datetime);


            Helpers.setText(tvdescription, myWithdrawalOffline.getDescription());
            Helpers.setText(tvbankAccount, myWithdrawalOffline.getBankAccount());
            Helpers.setText(tvbankName, myWithdrawalOffline.getBank());
            Helpers.setText(tvtransetionNumber, myWithdrawalOffline.getTransactionNumber());
            // The stored amount has no thousands dots, so it is formatted again for display.
            Helpers.setText(tvamount, "Bs. " + activity.utilities.formaterDecimal("" + myWithdrawalOffline.getAmount()));
            Helpers.setText(tvdate, myWithdrawalOffline.getDatetime());
            Helpers.setText(tvmsjsend, myWithdrawalOffline.getMessageSend());
            Helpers.setText(tvmsjReceive, myWithdrawalOffline.getMessageReceive());

            if (myWithdrawalOffline.getStatus().toUpperCase().equals("SUCCESS")) {
                tvtitle.setText(getString(R.string.success));
                status.setImageResource(R.drawable.icon_checked);
            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("WAITING")) {
                tvtitle.setText(getString(R.string.waiting));
                status.setImageResource(R.drawable.icon_clock);
            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("DELETED")) {
                tvtitle.setText(getString(R.string.deleted));
                status.setImageResource(R.drawable.icon_error_sms);
            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("FAILED")) {
                tvtitle.setText(getString(R.string.status_error));
                status.setImageResource(R.drawable.icon_error_sms);
            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("ATTEMPT")) {
                tvtitle.setText(getString(R.string.attempt));
                status.setImageResource(R.drawable.icon_exchange);
            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("DEFERRED")) {
                tvtitle.setText(getString(R.string.deferred));
                status.setImageResource(R.drawable.icon_deferred);
            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("RETURNED")) {
                tvtitle.setText(getString(R.string.returned));
                status.setImageResource(R.drawable.icon_returned);
            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("RETURN")) {
                tvtitle.setText(getString(R.string.return_));
                status.setImageResource(R.drawable.icon_returned);
            } else {
                tvtitle.setText(myWithdrawalOffline.getStatus().toUpperCase());
                status.setImageResource(R.drawable.icon_returned);
            }

            /*******************************   Eventos   *******************************/
            back.setOnClickListener(v -> dialog.dismiss());

            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one bank icon off the main thread and, on success, stores it as Base64 text in the
     * bank and saves the whole bank list.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String,Void,Bitmap> {

        Bank bank;
        int position;
        public  DownloadImageWithURLTask(Bank bank, int position) {
            this.position = position;
            this.bank = bank;
        }
        @Override
        protected Bitmap doInBackground(String... strings) {
            // Every "http:" in the URL is turned into "https:" before the stream is opened.
            String url = strings[0].replace("http:", "https:");
            Bitmap bitmap = null;
            try {
                try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(url))) {
                    // Any failure in opening or decoding is swallowed and returns null, which
                    // onPostExecute treats as a skip.
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }  catch (Exception e) {
            }
            return bitmap;
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Compressed as JPEG at quality 60 and encoded without padding; a non-null icon
                // string keeps this bank from being fetched again in later onActivityCreated
                // calls.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                bank.setIconStr(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_PADDING));

                // Writes the bank back at the index it was created with, so this relies on the
                // list order being unchanged since the task began.
                banks.set(position, bank);

                try {
                    bankSave = new BankSave();
                    bankSave.setBanks(banks);
                    // Keeps the bank list version from the home fragment's saved object and stamps
                    // the activity's current version code before saving under KEY_BANK_VENEZUELA.
                    bankSave.setVersion(activity.homeOfflineFragment.bankSave.getVersion());
                    bankSave.setAppVersion(activity.versionCode);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_BANK_VENEZUELA, bankSave);

                } catch (Exception e) { }
            }
        }
    }
}
