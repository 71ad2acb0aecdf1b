/*
 * Collects an offline deposit (reference, amount and date) and sends it as an SMS through the
 * device's messaging app. The origin Bank arrives serialized in the arguments; a bank with no code
 * switches the screen to the mobile-payment text and names it PAGO MOVIL. btn_send validates the
 * fields and opens a confirmation dialog, whose send button builds the SMS body from the
 * dashboard's command plus bank, reference, date and amount. btnSendDisabled holds the send flow
 * closed from the first tap until an alert, a dialog dismissal or the SMS launch releases it.
 * dialogInfo separately shows the details and message history of an earlier offline deposit.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.SmsOfflineAdapter;
import com.ralvezo.biyuyo.databinding.FragmentDepositOfflineBinding;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.MyDepositOffline;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DepositOfflineFragment extends BaseFragment {

    public MainActivity activity;

    //Components
    private ImageView iconOrigin;
    /**
     * Reference number entered by the user; it is trimmed and must be 1 to 20 characters.
     */
    private EditText number;
    private EditTextCursorWatcher amount;
    /**
     * Shows the select_option placeholder until a date is picked; btn_send compares against that
     * text to detect a missing date.
     */
    private TextView date;
    private LinearLayout banksInfo;
    private TextView referenceTitle,depositInfo;
    //Data
    Bank bankOrigin;

    //others
    Utilities utilities;
    boolean waiting=false;
    /**
     * Shared by confirmation() and dialogInfo(), so only the most recently opened dialog can be
     * dismissed through this field.
     */
    Dialog dialog=null;

    public static DepositOfflineFragment newInstance() {
        return new DepositOfflineFragment();
    }

    /**
     * Last SMS body handed to the messaging app.
     */
    String message="";
    /**
     * Set by btn_send and btn_verify to reject repeated taps; the date picker is also blocked
     * while it is set.
     */
    boolean btnSendDisabled=false;

    /**
     * Stores the bank under the ORIGINBANK key, which onActivityCreated reads back.
     */
    public static DepositOfflineFragment newInstance(Bank bankOrigin) {
        DepositOfflineFragment fragment = new DepositOfflineFragment();
        Bundle b = new Bundle();
        b.putSerializable("ORIGINBANK", bankOrigin);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDepositOfflineBinding binding = FragmentDepositOfflineBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        iconOrigin=binding.iconOrigin;
        referenceTitle=binding.referenceTitle;
        depositInfo=binding.depositInfo;
        amount=binding.amount;
        date=binding.date;
        banksInfo=binding.banksInfo;
        number=binding.number;

        binding.info.setOnClickListener(view1 -> this.info());
        binding.date.setOnClickListener(view1 -> this.date());
        binding.btnSend.setOnClickListener(view1 -> this.btn_send());
        binding.deposits.setOnClickListener(view1 -> this.deposits());
        binding.btnVerify.setOnClickListener(view1 -> this.btn_verify());
        binding.back.setOnClickListener(view1 -> this.back());

        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            try {

                activity = (MainActivity) getActivity();
                utilities = new Utilities(activity);
                super.activity = activity;

                // A bank without code means a mobile payment
                bankOrigin = (Bank) getArguments().getSerializable("ORIGINBANK");
                if (bankOrigin.getCode() == null) {
                    this.referenceTitle.setText(getString(R.string.reference_mobile_pay));
                    this.depositInfo.setText(getString(R.string.data_mobile_pay));
                    this.banksInfo.setVisibility(View.GONE);

                    // Left-aligns the mobile-payment info text inside its FrameLayout.
                    FrameLayout.LayoutParams input = (FrameLayout.LayoutParams) this.depositInfo.getLayoutParams();
                    input.gravity = Gravity.LEFT;
                    this.depositInfo.setLayoutParams(input);
                    // The name is set because both the confirmation screen and the SMS body read
                    // getName(), and a mobile-payment Bank starts without one.
                    bankOrigin.setName("PAGO MOVIL");
                } else {
                    // Banks with a code show their icon, decoded from the Bank's icon string.
                    this.iconOrigin.setImageBitmap(Utilities.decodeToImage(bankOrigin.getIconStr()));
                }

                Date date2=new Date();

                // datetime_selected starts as today's date in day/month/year form, but the label
                // still shows the placeholder, so validation still requires the user to pick a
                // date.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                datetime_selected = formatter.format(date2);
                this.date.setText(getString(R.string.select_option));

                formatAmount(this.amount, true);
            } catch (Exception ex) {
            }
        }

    }

    public void info(){
        try {
            hideKeyboard();
            activity.utilities.dialogInfoIcon(R.drawable.icon_info,getString(R.string.info_reference), activity);
        } catch (Exception e) {
        }
    }

    public void date(){
        if(btnSendDisabled){
            return;
        }
        onSelectDateTime(this.date);
    }

    /**
     * Releases the send guard, so the user can correct the field and tap send again.
     */
    private void showAlert(String msg){
        utilities.dialogInfo("", msg, activity);
        btnSendDisabled=false;
    }

    public void btn_send(){
        if(btnSendDisabled){
            return;
        }
        btnSendDisabled=true;

        try {
            hideKeyboard();

            // Checks run in order and stop at the first failure. An unparsable amount throws into
            // the catch below, which releases the guard without an alert.
            String reference = "" + this.number.getText().toString().trim();
            if (reference.length() == 0) {
                showAlert(activity.getString(R.string.valid_reference_number));
                return;
            }
            // Only the upper bound can fail here, because empty input was already rejected above.
            if (reference.length() < 1 || reference.length() > 20) {
                showAlert(activity.getString(R.string.error_reference_number));
                return;
            }
            if (this.amount.getText() == null || this.amount.getText().toString().equals("")) {
                showAlert(activity.getString(R.string.valid_amount_deposit));
                return;
            }
            // The amount is in a format with dots for thousands and a comma for decimals:
            // "1.234,56" becomes "1234,56" and then "1234.56", which parses to 1234.56.
            double amountNum = Double.parseDouble(this.amount.getText().toString().replace(".", "").replace(",", "."));
            if (amountNum <= 0) {
                showAlert(activity.getString(R.string.valid_amount_deposit));
                return;
            }
            if (this.date.getText().toString().equals(getString(R.string.select_option))) {
                showAlert(activity.getString(R.string.valid_date_deposit));
                return;
            }

            // The guard stays set while the dialog is open; its dismiss listener releases it.
            confirmation();
        }catch(Exception ex){
            btnSendDisabled=false;
        }
    }

    private void confirmation() {
        // The layout set here is replaced at the end by the separately inflated view, which is the
        // one whose widgets get text and listeners.
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.deposit_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.deposit_confirmation, null);

        Button btnSend = view.findViewById(R.id.send);
        TextView info = view.findViewById(R.id.info);
        TextView total = view.findViewById(R.id.total);
        TextView date = view.findViewById(R.id.date);
        TextView reference = view.findViewById(R.id.reference);
        TextView since = view.findViewById(R.id.since);
        TextView amount = view.findViewById(R.id.amount);
        FrameLayout btnClose = view.findViewById(R.id.back);
        LinearLayout ll_dest_bank = view.findViewById(R.id.destiny_bank_container);
        ll_dest_bank.setVisibility(View.GONE);

        // A mobile payment arrives with no code, so this branch falls to the bank name, which
        // onActivityCreated set to PAGO MOVIL.
        if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().equals("PAGO_MOVIL")) {
            since.setText(getString(R.string.mobile_pay));
        } else {
            since.setText(bankOrigin.getName());
        }

        reference.setText(number.getText());
        date.setText(datetime_selected);
        // Amounts are shown exactly as typed, with the Bs. prefix.
        amount.setText("Bs. "+this.amount.getText());

        total.setText("Bs. "+this.amount.getText());
        info.setVisibility(View.GONE);

        btnSend.setOnClickListener(view1->{
            try{
                // Dismissing the dialog first fires the dismiss listener, which releases the send
                // guard before the SMS is built.
                dialog.dismiss();

               // Keeps the first ten digits of the current epoch milliseconds.
               tmpReference = new Date().getTime()+"";
               tmpReference = tmpReference.substring(0, 10);

                String phone_sms = "";
                String body_sms = "";

                try {
                    body_sms = activity.dashboardContainerFragment.smsCommand.getDeposit();
                    phone_sms = activity.dashboardContainerFragment.smsCommand.getPhone();
                } catch (NullPointerException ex) {
                }

                // SMS body: command, bank, reference, date and amount
                body_sms += bankOrigin.getName().toUpperCase() + " ";
                body_sms += number.getText() + " ";

                body_sms += date.getText() + " ";

                // Uses the same normalization as validation, so "1.234,56" is sent as 1234.56.
                body_sms += "" + this.amount.getText().toString().replace(".", "").replace(",", ".");

                body_sms = Utilities.normalize(body_sms);
                body_sms = Helpers.replacingUtf8(body_sms);

                this.message = body_sms;
                sendSMS(phone_sms, this.message);
            }catch (Exception ex){
            }

        });

        btnClose.setOnClickListener(view1-> dialog.dismiss());

        // Runs on every kind of dismissal (close button, back key or send), so the guard cannot
        // stay stuck after the dialog closes.
        dialog.setOnDismissListener(dialog -> btnSendDisabled=false);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Unlike btn_verify, this does not catch ActivityNotFoundException; a failure reaches the send
     * click handler's catch, after the toast has already shown.
     */
    private void sendSMS(String phoneNumber, String message) {
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent sms_intent = new Intent(Intent.ACTION_SENDTO, uri);
        sms_intent.putExtra("sms_body", message);

        Toast.makeText(getActivity(), activity.getString(R.string.send_sms), Toast.LENGTH_LONG).show();
        startActivity(sms_intent);

        btnSendDisabled=false;
    }

    public void deposits(){
        activity.myDepositOfflineFragment = new MyDepositOfflineFragment();
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.myDepositOfflineFragment, "MyDeposits");
    }

    SmsOfflineAdapter mySmsAdapter;
    RecyclerView messagesRecycler;
    LinearLayoutManager linearLayoutManager;
    Handler myHandler;
    Runnable myRunnable;
    String objectReference;

    /**
     * Takes the activity as a parameter rather than using the field, and any failure is printed
     * rather than shown, so the dialog does not appear.
     */
    public void dialogInfo(MyDepositOffline offline,MainActivity activity) {
        try {
            Helpers.Log("CALLED", "TRUE");

            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_info_service_offline);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_info_deposit_offline, null);

            mySmsAdapter = new SmsOfflineAdapter(this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            messagesRecycler = view.findViewById(R.id.messages);
            messagesRecycler.setLayoutManager(linearLayoutManager);
            messagesRecycler.setAdapter(mySmsAdapter);

            FrameLayout btnClose = view.findViewById(R.id.back);
            TextView title = view.findViewById(R.id.title);
            ImageView status = view.findViewById(R.id.status);
            TextView bank = view.findViewById(R.id.bank);
            TextView number = view.findViewById(R.id.number);
            TextView transaction_number = view.findViewById(R.id.transaction_number);
            TextView amount = view.findViewById(R.id.amount);
            TextView datetime = view.findViewById(R.id.datetime);

            Helpers.setText(bank, offline.getBank());
            Helpers.setText(number, offline.getRefereceNumber());
            Helpers.setText(transaction_number, offline.getTransactionNumber());

            // The amount is turned into text, normalized to a dot decimal and then formatted by
            // the utilities, which get it in that form.
            Helpers.setText(amount, "Bs. "+activity.utilities.formaterDecimal((offline.getAmount() + "").replace(".", "").replace(",", ".")));
            Helpers.setText(datetime, offline.getDatetime());

            mySmsAdapter.set(offline.getMessagesList());

            // Scroll to the last message once the list is laid out
            myRunnable=()->{
                if (offline.getMessagesList().size() > 0) {
                    messagesRecycler.smoothScrollToPosition(offline.getMessagesList().size()-1);
                }
            };

            myHandler=new Handler(Looper.getMainLooper());
            // Waits one second so the list is laid out before scrolling. An empty list is not
            // scrolled.
            myHandler.postDelayed(myRunnable,1000);

            // Status matching ignores case. Any status not listed shows its upper-cased text with
            // the returned icon, and a null status throws into the catch.
            if(offline.getStatus().toUpperCase().equals("SUCCESS")){
                title.setText(getString(R.string.success));
                status.setImageResource(R.drawable.icon_checked);
            }else if(offline.getStatus().toUpperCase().equals("WAITING")){
                title.setText(getString(R.string.waiting));
                status.setImageResource(R.drawable.icon_clock);
            }else if(offline.getStatus().toUpperCase().equals("DELETED")){
                title.setText(getString(R.string.deleted));
                status.setImageResource(R.drawable.icon_error_sms);
            }else if(offline.getStatus().toUpperCase().equals("FAILED")){
                title.setText(getString(R.string.status_error));
                status.setImageResource(R.drawable.icon_error_sms);
            }else if(offline.getStatus().toUpperCase().equals("ATTEMPT")) {
                title.setText(getString(R.string.attempt));
                status.setImageResource(R.drawable.icon_exchange);
            }else if(offline.getStatus().toUpperCase().equals("DEFERRED")) {
                title.setText(getString(R.string.deferred));
                status.setImageResource(R.drawable.icon_deferred);
            }else if(offline.getStatus().toUpperCase().equals("RETURNED")) {
                title.setText(getString(R.string.returned));
                status.setImageResource(R.drawable.icon_returned);
            }else if(offline.getStatus().toUpperCase().equals("RETURN")) {
                title.setText(getString(R.string.return_));
                status.setImageResource(R.drawable.icon_returned);
            }else{
                title.setText(offline.getStatus().toUpperCase());
                status.setImageResource(R.drawable.icon_returned);
            }

            btnClose.setOnClickListener(view1->{dialog.dismiss();});

            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The guard is set and released within the same call, so it only blocks taps that arrive while
     * this method is running.
     */
    public void btn_verify() {

        if(btnSendDisabled){
            return;
        }
        btnSendDisabled=true;

        String phone_sms = "";
        String body_sms = "";
        try {
            body_sms = activity.dashboardContainerFragment.smsCommand.getVerify_last_deposit();
            phone_sms = activity.dashboardContainerFragment.smsCommand.getPhone();
        } catch (NullPointerException ex) {
        }
        // This intent has no FLAG_ACTIVITY_NEW_TASK, unlike the verify button on the methods list.
        Uri uri = Uri.parse("smsto:" + phone_sms);
        Intent sms_intent = new Intent(Intent.ACTION_SENDTO, uri);
        sms_intent.putExtra("sms_body", body_sms);

        try {
            Toast.makeText(getActivity(), activity.getString(R.string.send_sms), Toast.LENGTH_LONG).show();
            startActivity(sms_intent);
        } catch (ActivityNotFoundException ex) {
        }

        btnSendDisabled=false;
    }

    @Override
    public void back() {
        // Pops this screen, clears the activity's reference to it and releases the methods list's
        // tap guard so another method can be chosen.
        try {
            getFragmentManager().popBackStack();
            hideKeyboard();

            activity.depositOfflineFragment = null;

            if (activity.depositMethodOfflineFragment != null) {
                activity.depositMethodOfflineFragment.btnDisabled=false;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Written when the confirmed SMS is built.
     */
    String tmpReference;
    String time_send;
    public BroadcastReceiver myReceiver_1,myReceiver_2;
}
