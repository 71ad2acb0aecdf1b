/*
 * Lists deposit records kept on the device: a JSON string saved in shared preferences is parsed
 * into deposits, shown newest-stored first, grouped under a header per day, and a full-screen
 * dialog shows the details of one deposit. onCreateView stores the bound views in fields, and
 * onActivityCreated builds the adapter and layout manager before it calls renderMyDeposits, which
 * fills that adapter and switches the views between list, progress and empty states. serviceSelect
 * records a deposit and its position and passes the deposit to dialogInfo. The field dateTrans
 * carries the last header date through the render loop.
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
import com.ralvezo.biyuyo.adapters.MyDepositOfflineAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyServicesOfflineBinding;
import com.ralvezo.biyuyo.managers.MyServicesManager;
import com.ralvezo.biyuyo.models.MyDepositOffline;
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

public class MyDepositOfflineFragment extends BaseFragment {

    public MainActivity activity;

    /**
     * Set to the number of deposits parsed by the last renderMyDeposits call.
     */
    int count_list = 0;
    /**
     * Starts at 1 and goes up by one after each render that reaches the end of its try block.
     */
    int page = 1;

    int totalItemCount;

    /**
     * Set to true after a render that completes without an exception.
     */
    private boolean loading = false;

    LinearLayoutManager linearLayoutManager;

    Map<String, String> header;

    /**
     * Date part of the last deposit that got a header. It starts empty, so the first deposit
     * always gets one. It is a field and is not reset, so a second render whose first deposit has
     * the same date as the previous render's last one adds no header before it.
     */
    String dateTrans = "";

    TextView noServices;

    LinearLayout progressView, noNetwork;
    RecyclerView servicesRecycler;
    MyServicesManager myDepositsManager;
    FrameLayout servicesContainer;

    TextView title;
    TextView infoWarning;

    /**
     * Both are set by serviceSelect before the dialog opens.
     */
    int myDepositPosition;
    MyDepositOffline myDepositSelected;

    MyDepositOfflineAdapter myDepositAdapter;

    AlertDialog alertDialog=null;

    /**
     * The detail dialog last created by dialogInfo, kept so the next call can dismiss it first.
     */
    Dialog dialog = null;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The views are copied into fields here because renderMyDeposits and dialogInfo's callers
        // change their visibility after the view is built.
        FragmentMyServicesOfflineBinding b = FragmentMyServicesOfflineBinding.inflate(layoutInflater, viewGroup, false);
        progressView = b.progressView;
        noNetwork = b.noNetwork;
        servicesContainer = b.servicesContainer;
        infoWarning = b.infoWarning;
        noServices = b.noServices;
        title = b.title;
        servicesRecycler = b.services;

        return loadView(b);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only runs when attached, because getActivity is cast to MainActivity and the title
        // string is read from it. The adapter must exist before renderMyDeposits, which adds rows
        // to it and reads its item count on failure.
        if (isAdded()) {
            activity = (MainActivity) getActivity();

            myDepositAdapter = new MyDepositOfflineAdapter(this);

            linearLayoutManager = new LinearLayoutManager(getActivity());
            servicesRecycler.setLayoutManager(linearLayoutManager);
            servicesRecycler.setAdapter(myDepositAdapter);

            title.setText(activity.getString(R.string.deposits_title));

            renderMyDeposits();
        }

    }

    /**
     * Adds a header before each run of deposits with the same date, then the deposits themselves.
     * Any exception stops the loop; rows already added stay in the adapter, the progress view is
     * hidden and either those rows or the empty message are shown.
     */
    public void renderMyDeposits() {

        String dateActual;

        try {
            // The anonymous subclass keeps the generic List<MyDepositOffline> type for Gson, which
            // a plain class literal would lose.
            Type type = new TypeToken<List<MyDepositOffline>>() {
            }.getType();
            // If this parse yields null, the reverse below throws and the catch path shows the
            // empty message.
            List<MyDepositOffline> deposits = new Gson().fromJson(
                    SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SAVED_SMS_DEPOSIT, String.class), type);

            // Reverses the stored order so the last saved deposit is listed first.
            Collections.reverse(deposits);

            Helpers.Log("data", deposits.toString());

            count_list = deposits.size();

            Date now = new Date();
            DateFormat df = new SimpleDateFormat( "dd/MM/yy");
            SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yy");

            // Formatting today as dd/MM/yy and parsing it back gives today's midnight in the
            // default time zone. That is the same form the stored dates are parsed into, so their
            // difference is close to whole days. For example, 10/03/24 at 15:00 becomes 10/03/24
            // 00:00.
            dateActual = df.format(now);
            Date dateNow = sdf.parse(dateActual);

            Date dateOld;
            long daysAgo;
            for (MyDepositOffline deposit : deposits) {
                // Element 0 is the text before the first space, taken as the dd/MM/yy date. A date
                // that doesn't parse throws ParseException and ends the loop through the catch.
                String[] resultDate = deposit.getDatetime().split(" ");
                // A header is added only when the date changes, so consecutive deposits with the
                // same date share one header.
                if (dateTrans.equals("") || !dateTrans.equals(resultDate[0])) {
                    dateTrans = resultDate[0];

                    TransactionTitle transaction = new TransactionTitle();

                    dateOld = sdf.parse(dateTrans);
                    // Whole days between the two midnights, rounded, as a daylight-saving change
                    // can make the gap an hour longer or shorter. For example, 172,800,000 ms
                    // / 86,400,000 ms per day = 2 days.
                    daysAgo = Math.round((dateNow.getTime() - dateOld.getTime()) / (1000.0 * 60 * 60 * 24));
                    // A daysAgo of 0 gives "today". A negative value, from a date later than
                    // today, also falls to the else branch and gets "today".
                    if (daysAgo > 0) {
                        String date="";
                        if (daysAgo > 5) {
                            // For dates more than five days old, the date part is shown as
                            // stored, already in dd/MM/yy form.
                            date = dateTrans;
                        }else{
                            // For 1 to 5 days back the header is the weekday name. For example, a
                            // deposit from 3 days ago dated on a Thursday shows the Thursday
                            // string, and 1 day back shows a weekday name too.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(dateOld);
                            int day_week = calendar.get(Calendar.DAY_OF_WEEK);
                            if(day_week==Calendar.SUNDAY){
                                date=getString(R.string.sunday);
                            }else if(day_week==Calendar.MONDAY){
                                date=getString(R.string.monday);
                            }else if(day_week==Calendar.TUESDAY){
                                date=getString(R.string.tuesday);
                            }else if(day_week==Calendar.WEDNESDAY){
                                date=getString(R.string.wednesday);
                            }else if(day_week==Calendar.THURSDAY){
                                date=getString(R.string.thursday);
                            }else if(day_week==Calendar.FRIDAY){
                                date=getString(R.string.friday);
                            }else if(day_week==Calendar.SATURDAY){
                                date=getString(R.string.saturday);
                            }else{
                                date = "";
                            }
                        }
                        transaction.setTitle(date);
                        myDepositAdapter.setNewTitle(transaction);
                    } else {
                        transaction.setTitle(getString(R.string.today));
                        myDepositAdapter.setNewTitle(transaction);
                    }
                }
                // Each deposit is added right after its header, if it got one.
                myDepositAdapter.setNew(deposit);
            }

            // Success path: the empty message and progress view are hidden and the list is shown.
            noServices.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            servicesRecycler.setVisibility(View.VISIBLE);
            servicesContainer.setVisibility(View.VISIBLE);

            page++;
            loading = true;
        } catch (Exception e) {
            e.printStackTrace();
            progressView.setVisibility(View.GONE);
            if (myDepositAdapter.getItemCount() > 0) {
                servicesRecycler.setVisibility(View.VISIBLE);
                servicesContainer.setVisibility(View.VISIBLE);
            } else {
                noServices.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the activity field set in onActivityCreated rather than the current getActivity result.
     */
    public void serviceSelect(MyDepositOffline myDepositOffline, int position) {
        myDepositSelected = myDepositOffline;
        myDepositPosition = position;
        dialogInfo(myDepositSelected,activity);
    }

    /**
     * The dialog is full screen. The view finally shown is the one inflated below, set as content
     * after its fields are filled.
     */
    public void dialogInfo(MyDepositOffline myDepositOffline, MainActivity activity){
        try {
            Helpers.Log("CALLED","TRUE");
            // Dismissing the previous dialog keeps only one detail dialog on screen.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_info_service_offline);
            // A transparent window background lets the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_deposit_offline, null);
            FrameLayout back = view.findViewById(R.id.back);
            TextView title = view.findViewById(R.id.title);
            ImageView status = view.findViewById(R.id.status);
            TextView view_send_sms = view.findViewById(R.id.view_send_sms);
            TextView view_receive_sms = view.findViewById(R.id.view_receive_sms);
            TextView bank = view.findViewById(R.id.bank);
            TextView number = view.findViewById(R.id.number);
            TextView transaction_number = view.findViewById(R.id.transaction_number);
            TextView amount = view.findViewById(R.id.amount);
            TextView datetime = view.findViewById(R.id.datetime);

            Helpers.setText(bank, myDepositOffline.getBank());
            Helpers.setText(number, myDepositOffline.getRefereceNumber());
            Helpers.setText(transaction_number, myDepositOffline.getTransactionNumber());
            // The amount is turned into a string by concatenation, formatted by the activity's
            // utilities and prefixed with "Bs. ".
            Helpers.setText(amount, "Bs. " + activity.utilities.formaterDecimal("" + myDepositOffline.getAmount()));
            Helpers.setText(datetime, myDepositOffline.getDatetime());
            Helpers.setText(view_send_sms, myDepositOffline.getMessageSend());
            Helpers.setText(view_receive_sms, myDepositOffline.getMessageReceive());

            // Statuses are compared upper-cased, so matching ignores case. RETURNED and RETURN are
            // separate values with separate titles. Any other value shows its upper-cased text
            // with the returned icon. A null status throws here, and the catch leaves the dialog
            // unshown.
            if (myDepositOffline.getStatus().toUpperCase().equals("SUCCESS")) {
                title.setText(getString(R.string.success));
                status.setImageResource(R.drawable.icon_checked);
            } else if (myDepositOffline.getStatus().toUpperCase().equals("WAITING")) {
                title.setText(getString(R.string.waiting));
                status.setImageResource(R.drawable.icon_clock);
            } else if (myDepositOffline.getStatus().toUpperCase().equals("DELETED")) {
                title.setText(getString(R.string.deleted));
                status.setImageResource(R.drawable.icon_error_sms);
            } else if (myDepositOffline.getStatus().toUpperCase().equals("FAILED")) {
                title.setText(getString(R.string.status_error));
                status.setImageResource(R.drawable.icon_error_sms);
            } else if (myDepositOffline.getStatus().toUpperCase().equals("ATTEMPT")) {
                title.setText(getString(R.string.attempt));
                status.setImageResource(R.drawable.icon_exchange);
            } else if (myDepositOffline.getStatus().toUpperCase().equals("DEFERRED")) {
                title.setText(getString(R.string.deferred));
                status.setImageResource(R.drawable.icon_deferred);
            } else if (myDepositOffline.getStatus().toUpperCase().equals("RETURNED")) {
                title.setText(getString(R.string.returned));
                status.setImageResource(R.drawable.icon_returned);
            } else if (myDepositOffline.getStatus().toUpperCase().equals("RETURN")) {
                title.setText(getString(R.string.return_));
                status.setImageResource(R.drawable.icon_returned);
            } else {
                title.setText(myDepositOffline.getStatus().toUpperCase());
                status.setImageResource(R.drawable.icon_returned);
            }

            back.setOnClickListener(v->{
                dialog.dismiss();});

            dialog.setContentView(view);
            // Being cancelable, the dialog can also be closed with the system back key.
            dialog.setCancelable(true);
            dialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
