/*
 * Lists offline withdrawals saved as JSON in shared preferences, last saved first, grouped under
 * day headers, and opens a full-screen detail dialog for a chosen one. onCreateView caches the
 * bound views in fields. onActivityCreated then builds the adapter and calls renderMyWithdrawals,
 * which needs both the cached views and the adapter, since it feeds headers and items into it.
 * serviceSelect records an item and its position and hands it to dialogInfo, which picks the
 * dialog's label and icon from the item's upper-cased status.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.MyWithdrawalOfflineAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyServicesOfflineBinding;
import com.ralvezo.biyuyo.managers.MyServicesManager;
import com.ralvezo.biyuyo.models.MyWithdrawalOffline;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyWithdrawalOfflineFragment extends BaseFragment {

    MyWithdrawalOfflineAdapter myWithdrawalAdapter;
    RecyclerView servicesRecycler;
    public MainActivity activity;
    LinearLayoutManager linearLayoutManager;
    LinearLayout progressView, noNetwork;
    FrameLayout servicesContainer;
    TextView noServices, title, infoWarning;

    Map<String, String> header;

    public MyWithdrawalOfflineFragment(){}

    private boolean loading = false;

    int count_list = 0;
    int totalItemCount, myWithdrawalPosition, page = 1;
    MyWithdrawalOffline myWithdrawalSelected;
    /**
     * Date part of the last item handled; a header is added whenever the next item's date differs.
     * As a field, it keeps its value between calls to renderMyWithdrawals.
     */
    String dateTrans = "";
    MyServicesManager myWithdrawalsManager;
    AlertDialog alertDialog = null;
    Dialog dialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, so the returned view is attached by the fragment host; the
        // fields below must be set here because onActivityCreated and renderMyWithdrawals read
        // them.
        FragmentMyServicesOfflineBinding binding = FragmentMyServicesOfflineBinding.inflate(inflater, container, false);
        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        servicesContainer = binding.servicesContainer;
        infoWarning = binding.infoWarning;
        noServices = binding.noServices;
        title = binding.title;
        servicesRecycler = binding.services;
        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is MainActivity; dialogInfo later relies on its utilities
        // field.
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            myWithdrawalAdapter = new MyWithdrawalOfflineAdapter(this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            servicesRecycler.setLayoutManager(linearLayoutManager);
            servicesRecycler.setAdapter(myWithdrawalAdapter);

            title.setText(activity.getString(R.string.withdrawals_title));
            renderMyWithdrawals();
        }
    }

    public void renderMyWithdrawals(){
        try {
            Type updatedType = new TypeToken<List<MyWithdrawalOffline>>(){}.getType();
            // Reads the JSON list saved under KEY_SAVED_SMS_WITHDRAWAL. If nothing is saved, Gson
            // returns null and reverse throws. The catch below then hides the progress view and,
            // when nothing was read, shows the empty-state message.
            List<MyWithdrawalOffline> list =  new Gson().fromJson(SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SAVED_SMS_WITHDRAWAL, String.class), updatedType);
            // Reverses the stored order, so the entry saved last appears at the top.
            Collections.reverse(list);
            Helpers.Log("data", list.toString());
            // Set before the loop, so if a later parse throws, the catch still knows whether
            // anything was read: with three items and a bad date, count_list is 3 and the empty
            // message stays hidden.
            count_list = list.size();

            // DATE FORMAT
            Date hoy = new Date();
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");

            // Formatting now as dd/MM/yy and parsing it back drops the time of day, giving today's
            // midnight, so the day count below compares two midnights rather than exact times.
            Date hoyDate = sdf.parse(dateFormat.format(hoy));
            Date entryDate;

            for (MyWithdrawalOffline data : list){

                // The text before the first space is taken as the date; it must fit dd/MM/yy,
                // otherwise sdf.parse throws and the rest of the list is not added.
                String[] datetime =  data.getDatetime().split(" ");

                // Only a change of date adds a header, so consecutive items of one day share it;
                // the same date reappearing after another date gets a second header.
                if (dateTrans.equals("") || !dateTrans.equals(datetime[0])){

                    dateTrans = datetime[0];

                    TransactionTitle tt = new TransactionTitle();

                    // DATE TRANSACTION TITLE
                    String title = "";

                    entryDate = sdf.parse(dateTrans);

                    long difference = hoyDate.getTime() - entryDate.getTime();
                    // Whole days between the two midnights, rounded, as a daylight-saving change
                    // can make the gap an hour longer or shorter. One day is 1000*60*60*24 =
                    // 86,400,000 ms, so a date two days back gives 172,800,000 / 86,400,000 = 2.
                    int daysAgo = (int) Math.round(difference / (1000.0*60*60*24));

                    // Zero or negative values, that is today or a date after today, both fall to
                    // the today header.
                    if (daysAgo > 0) {

                        // Dates one to five days back get a weekday name. Older ones are rebuilt
                        // from their slash-separated parts as day/month/year.
                        if (daysAgo > 5) {

                            // Example: dateTrans "03/01/24" splits into 03, 01 and 24 and is
                            // rebuilt as "03/01/24"; a date with fewer than three parts would
                            // throw here.
                            String[] arrayDate = dateTrans.split("/");
                            String day =  arrayDate[0], month =  arrayDate[1], year =  arrayDate[2];

                            title = day +"/"+ month +"/"+ year;

                        } else {

                            Calendar c = Calendar.getInstance();
                            c.setTime(entryDate);

                            // Example: with today a Thursday, an entry three days back has daysAgo
                            // 3 and DAY_OF_WEEK Monday, so its header reads the monday string.
                            int dow = c.get(Calendar.DAY_OF_WEEK);

                            switch (dow){
                                case Calendar.MONDAY:
                                    title = getString(R.string.monday);
                                    break;

                                case Calendar.TUESDAY:
                                    title = getString(R.string.tuesday);
                                    break;

                                case Calendar.WEDNESDAY:
                                    title = getString(R.string.wednesday);
                                    break;

                                case Calendar.THURSDAY:
                                    title = getString(R.string.thursday);
                                    break;

                                case Calendar.FRIDAY:
                                    title = getString(R.string.friday);
                                    break;

                                case Calendar.SATURDAY:
                                    title = getString(R.string.saturday);
                                    break;

                                case Calendar.SUNDAY:
                                    title = getString(R.string.sunday);
                                    break;
                            }
                        }

                        tt.setTitle(title);

                        // The header is passed before the first item of its date, as setNew below
                        // runs after it.
                        myWithdrawalAdapter.setNewTitle(tt);

                    } else {

                        title = getString(R.string.today);
                        tt.setTitle(title);
                        myWithdrawalAdapter.setNewTitle(tt);
                    }
                }

                myWithdrawalAdapter.setNew(data);
            }

            // Reached only when every item was added; the empty message is hidden even if the list
            // was empty but parsed without error.
            noServices.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            servicesRecycler.setVisibility(View.VISIBLE);
            servicesContainer.setVisibility(View.VISIBLE);

            page++;
            loading = true;

        } catch ( Exception e ){
            e.printStackTrace();
            // The empty message shows only when nothing was counted; either way the list area is
            // made visible with whatever was added before the failure.
            noServices.setVisibility(count_list == 0 ? View.VISIBLE : View.GONE);
            progressView.setVisibility(View.GONE);
            servicesRecycler.setVisibility(View.VISIBLE);
            servicesContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the picked item and its position in fields, then shows its details using the activity
     * stored in onActivityCreated.
     */
    public void serviceSelect(MyWithdrawalOffline withdrawal, int pos){

        myWithdrawalSelected = withdrawal;
        myWithdrawalPosition = pos;

        dialogInfo(withdrawal, activity);
    }

    public void dialogInfo(MyWithdrawalOffline myWithdrawalOffline, MainActivity activity){

        try {

            Helpers.Log("CALLED", "TRUE");

            // Full-screen theme without a title bar; the transparent window background leaves the
            // layout's own background as the only one drawn.
            this.dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // This content is replaced further down by dialogLayout, which holds every view filled
            // in here.
            dialog.setContentView(R.layout.dialog_info_service_offline);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated with no parent, so the views are looked up on dialogLayout itself rather
            // than on the dialog.
            View dialogLayout = inflater.inflate(R.layout.dialog_info_withdrawal_offline, null);

            FrameLayout cancel = dialogLayout.findViewById(R.id.back);
            TextView title = dialogLayout.findViewById(R.id.title);
            ImageView statusImg = dialogLayout.findViewById(R.id.status);
            TextView viewSendSMS = dialogLayout.findViewById(R.id.view_send_sms);
            TextView viewReceiveSMS = dialogLayout.findViewById(R.id.view_receive_sms);
            TextView bankView = dialogLayout.findViewById(R.id.bank);
            TextView amountView = dialogLayout.findViewById(R.id.amount);
            TextView accountNumberView = dialogLayout.findViewById(R.id.account_number);
            TextView transactionNumberView = dialogLayout.findViewById(R.id.transaction_number);
            TextView descriptionView = dialogLayout.findViewById(R.id.description);
            TextView datetimeView = dialogLayout.findViewById(R.id.datetime);

            Helpers.setText(descriptionView, myWithdrawalOffline.getDescription());
            Helpers.setText(accountNumberView, myWithdrawalOffline.getBankAccount());
            Helpers.setText(bankView, myWithdrawalOffline.getBank());
            Helpers.setText(transactionNumberView, myWithdrawalOffline.getTransactionNumber());
            // The amount is turned into a string, passed through the activity's formaterDecimal
            // and prefixed with the currency label "Bs. ".
            Helpers.setText(amountView, "Bs. " + activity.utilities.formaterDecimal(myWithdrawalOffline.getAmount() + ""));
            Helpers.setText(datetimeView, myWithdrawalOffline.getDatetime());
            Helpers.setText(viewSendSMS, myWithdrawalOffline.getMessageSend());
            Helpers.setText(viewReceiveSMS, myWithdrawalOffline.getMessageReceive());

            // Status is upper-cased before each comparison, so "success" and "Success" both match;
            // a null status throws, the catch below runs and the dialog is never shown.
            if (myWithdrawalOffline.getStatus().toUpperCase().equals("SUCCESS")) {

                title.setText(getString(R.string.success));
                statusImg.setImageResource(R.drawable.icon_checked);

            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("WAITING")) {

                title.setText(getString(R.string.waiting));
                statusImg.setImageResource(R.drawable.icon_clock);

            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("DELETED")) {

                title.setText(getString(R.string.deleted));
                statusImg.setImageResource(R.drawable.icon_error_sms);

            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("FAILED")) {

                title.setText(getString(R.string.status_error));
                statusImg.setImageResource(R.drawable.icon_error_sms);

            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("ATTEMPT")) {

                title.setText(getString(R.string.attempt));
                statusImg.setImageResource(R.drawable.icon_exchange);

            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("DEFERRED")) {

                title.setText(getString(R.string.deferred));
                statusImg.setImageResource(R.drawable.icon_deferred);

            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("RETURNED")) {

                // RETURNED and RETURN share the same icon but use different label strings.
                title.setText(getString(R.string.returned));
                statusImg.setImageResource(R.drawable.icon_returned);

            } else if (myWithdrawalOffline.getStatus().toUpperCase().equals("RETURN")) {

                title.setText(getString(R.string.return_));
                statusImg.setImageResource(R.drawable.icon_returned);

            } else {
                // Any other status shows its raw upper-cased text with the returned icon.
                title.setText(myWithdrawalOffline.getStatus().toUpperCase());
                statusImg.setImageResource(R.drawable.icon_returned);
            }

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Uses the dialog field, which this method has just set to the dialog being
                    // shown.
                    dialog.dismiss();
                }
            });

            // Must use dialogLayout, the view whose children were filled in and wired above.
            dialog.setContentView(dialogLayout);
            // Cancelable, so the back key also closes it, in addition to the back view.
            dialog.setCancelable(true);
            dialog.show();

        } catch ( Exception e ){
            // Any failure above ends here before show, so no dialog appears and nothing is
            // reported to the user.
            e.printStackTrace();
        }
    }
}
