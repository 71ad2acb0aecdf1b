/*
 * Lists transfers saved on the device as a JSON string in shared preferences, grouped under day
 * headings. Once the activity is created, the adapter is attached and renderMyTransfers draws the
 * whole saved list in one pass, with the last stored entry first. Selecting a row through
 * serviceSelect records the transfer and its position, then opens dialogInfo. dialogInfo fills a
 * full-screen dialog from the transfer's fields and maps its status to a title and icon. The only
 * data source used here is the saved list.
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
import com.ralvezo.biyuyo.adapters.MyTransfersOfflineAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyServicesOfflineBinding;
import com.ralvezo.biyuyo.managers.MyServicesManager;
import com.ralvezo.biyuyo.models.MyTransferOffline;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyTransfersOfflineFragment extends BaseFragment {
    public MainActivity activity;
    LinearLayoutManager linearLayoutManager;
    int totalItemCount;
    int page = 1;
    private boolean loading = false;
    Map<String, String> header;
    MyServicesManager myTransfersManager;

    TextView noServices;


    LinearLayout progressView;
    LinearLayout noNetwork;
    FrameLayout servicesContainer;
    TextView infoWarning;
    TextView title;
    RecyclerView servicesRecycler;
    MyTransfersOfflineAdapter myTransferAdapter;
    MyTransferOffline myTransferSelected;
    int myTransferPosition;
    /**
     * Number of saved transfers read by the last render; zero makes the empty message visible.
     */
    int count_list = 0;
    /**
     * Day of the last rendered transfer, in dd/MM/yy form; a heading is added whenever a
     * transfer's day differs from it.
     */
    String dateTrans = "";
    AlertDialog alertDialog = null;
    /**
     * The dialog opened by dialogInfo, kept in a field so the back button's listener can dismiss
     * it.
     */
    Dialog dialog = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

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
        // Setup runs only while attached, because the activity is cast to MainActivity and later
        // used for strings and number formatting.
        if(isAdded()){
            activity = (MainActivity)getActivity();

            myTransferAdapter = new MyTransfersOfflineAdapter(this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            servicesRecycler.setLayoutManager(linearLayoutManager);
            servicesRecycler.setAdapter(myTransferAdapter);

            title.setText(activity.getString(R.string.transfers_detail_title));
            // Rendering happens once here, on the main thread, straight from the saved data.
            renderMyTransfers();
        }

    }

    /**
     * Draws every saved transfer in one pass. The saved JSON string is parsed into a list,
     * reversed so the last stored entry comes first, and walked once. The part of each datetime
     * before the first space is its day, and each change of day inserts a heading before that
     * transfer.
     */
    public void renderMyTransfers(){
        try{
            Type type =
                    new TypeToken<List<MyTransferOffline>>() {}.getType();
            // With nothing saved, Gson returns null, so an empty list is used instead.
            List<MyTransferOffline> result =
                    new Gson().fromJson(
                            SharedPreferenceUtils.getSavedObjectFromPreference(
                                    activity, Constants.KEY_SAVED_SMS_TRANSFERS, String.class), type);
            if (result == null) {
                result = Collections.emptyList();
            }

            // Reverses in place; the empty fallback has nothing to move.
            Collections.reverse(result);

            Helpers.Log("data", result.toString());
            count_list = result.size();

            Date mDate = new Date();
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MM/yy");
            SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yy");
            // Formatting now and parsing it back in the same dd/MM/yy pattern gives today's local
            // midnight. Because the pattern has a two-digit year, SimpleDateFormat places parsed
            // years between 80 years before and 20 years after the moment the formatter was
            // created.
            Date datenow = mSimpleDateFormat2.parse(mSimpleDateFormat.format(mDate));
            int diff = 0;

            for (MyTransferOffline ts: result
            ) {
                // A datetime with no space keeps its whole text as the day, which must still parse
                // as dd/MM/yy.
                String[] date = ts.getDatetime().split(" ");
                if(dateTrans.equals("") || !dateTrans.equals(date[0]) ){

                    dateTrans = date[0];
                    TransactionTitle tt = new TransactionTitle();

                    Date dateTr = mSimpleDateFormat2.parse(dateTrans);

                    // Difference in days
                    long millisBetween = datenow.getTime() - dateTr.getTime();
                    // Whole days by rounding: 6 days plus 0 hours is 518400000 ms / 86400000 =
                    // 6, which shows the stored date.
                    diff = (int) Math.round(millisBetween / (double) (1000 * 60 * 60 * 24));

                    // A transfer from 0 days ago, or from a later day, gets "today"; one from 3
                    // days ago gets its weekday name; one from 6 or more days ago gets its stored
                    // dd/MM/yy text.
                    if(diff > 0){
                        if(diff > 5){
                            // dateTrans is already in dd/MM/yy form
                            tt.setTitle(dateTrans);
                        }else{

                            Calendar c = Calendar.getInstance();
                            c.setTime(dateTr);

                            // Retornando el día de la semana
                            int diaSemana = c.get(Calendar.DAY_OF_WEEK);

                            String semana = "";

                            if (diaSemana == Calendar.SUNDAY) {
                                semana = getString(R.string.sunday);
                            } else if (diaSemana == Calendar.MONDAY) {
                                semana = getString(R.string.monday);
                            } else if (diaSemana == Calendar.TUESDAY) {
                                semana = getString(R.string.tuesday);
                            } else if (diaSemana == Calendar.WEDNESDAY) {
                                semana = getString(R.string.wednesday);
                            } else if (diaSemana == Calendar.THURSDAY) {
                                semana = getString(R.string.thursday);
                            } else if (diaSemana == Calendar.FRIDAY) {
                                semana = getString(R.string.friday);
                            } else if (diaSemana == Calendar.SATURDAY) {
                                semana = getString(R.string.saturday);
                            }

                            tt.setTitle(semana);
                        }
                        myTransferAdapter.setNewTitle(tt);
                    }else{

                        tt.setTitle(getString(R.string.today));
                        myTransferAdapter.setNewTitle(tt);
                    }
                }

                myTransferAdapter.setNew(ts);
            }

            // The empty message follows the count, so an empty saved list still replaces the
            // progress view with the container.
            noServices.setVisibility(count_list == 0 ? View.VISIBLE : View.GONE);
            progressView.setVisibility(View.GONE);
            servicesRecycler.setVisibility(View.VISIBLE);
            servicesContainer.setVisibility(View.VISIBLE);
            page++;
            loading = true;
        }catch (Exception e){
            e.printStackTrace();
            progressView.setVisibility(View.GONE);
            servicesContainer.setVisibility(View.VISIBLE);
            noServices.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Keeps the tapped transfer and its adapter position in fields before showing its details.
     */
    public void serviceSelect(MyTransferOffline myTransfer, int pos){
        myTransferSelected = myTransfer;
        myTransferPosition = pos;
        dialogInfo(myTransfer, activity);
    }


    /**
     * Builds and shows a full-screen dialog for one transfer. The layout is also inflated on its
     * own into view so its fields can be filled, and that view then replaces the content set
     * first. A null status or any other error inside the try is printed, and no dialog is shown.
     */
    public void dialogInfo(MyTransferOffline myOffline, MainActivity activity){
        try{

            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_info_transfers_offline);

            // The transparent window background lets the layout's own background show through the
            // full-screen theme.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_transfers_offline, null);


            FrameLayout back            = view.findViewById(R.id.back);
            TextView title              = view.findViewById(R.id.title);
            ImageView status                   = view.findViewById(R.id.status);
            TextView view_send_sms          = view.findViewById(R.id.view_send_sms);
            TextView view_receive_sms          = view.findViewById(R.id.view_receive_sms);
            TextView wallet          = view.findViewById(R.id.wallet);
            TextView amount             = view.findViewById(R.id.amount);
            TextView description        = view.findViewById(R.id.description);
            TextView datetime           = view.findViewById(R.id.datetime);

            Helpers.setText(description, myOffline.getDescription());
            Helpers.setText(wallet, myOffline.getWallet());
            // The amount gets a "Bs. " prefix after its string form is formatted by the activity's
            // utilities.
            Helpers.setText(amount, "Bs. " + activity.utilities.formaterDecimal(myOffline.getAmount() + ""));
            Helpers.setText(datetime, myOffline.getDatetime());
            Helpers.setText(view_send_sms, myOffline.getMessageSend());
            Helpers.setText(view_receive_sms, myOffline.getMessageReceive());

            // The status is upper-cased before each comparison, so its stored case does not
            // matter. DELETED and FAILED share the cancel icon, and RETURNED and RETURN share the
            // returned icon.
            if (myOffline.getStatus().toUpperCase().equals("SUCCESS")) {
                title.setText(getString(R.string.success));
                status.setImageResource(R.drawable.icon_checked);
            } else if (myOffline.getStatus().toUpperCase().equals("WAITING")) {
                title.setText(getString(R.string.waiting));
                status.setImageResource(R.drawable.icon_clock);
            } else if (myOffline.getStatus().toUpperCase().equals("DELETED")) {
                title.setText(getString(R.string.deleted));
                status.setImageResource(R.drawable.icon_cancel);
            } else if (myOffline.getStatus().toUpperCase().equals("FAILED")) {
                title.setText(getString(R.string.failed));
                status.setImageResource(R.drawable.icon_cancel);
            } else if (myOffline.getStatus().toUpperCase().equals("ATTEMPT")) {
                title.setText(getString(R.string.attempt));
                status.setImageResource(R.drawable.icon_exchange);
            } else if (myOffline.getStatus().toUpperCase().equals("DEFERRED")) {
                title.setText(getString(R.string.deferred));
                status.setImageResource(R.drawable.icon_deferred);
            } else if (myOffline.getStatus().toUpperCase().equals("RETURNED")) {
                title.setText(getString(R.string.returned));
                status.setImageResource(R.drawable.icon_returned);
            } else if (myOffline.getStatus().toUpperCase().equals("RETURN")) {
                title.setText(getString(R.string.return_));
                status.setImageResource(R.drawable.icon_returned);
            } else {
                title.setText(myOffline.getStatus().toUpperCase());
                status.setImageResource(R.drawable.icon_returned);
            }

            // The back button only dismisses the dialog; myTransferSelected and myTransferPosition
            // stay set.
            back.setOnClickListener(view1 -> dialog.dismiss());


            dialog.setContentView(view);
            // Because the dialog is cancelable, the system back key closes it just as the back
            // button does.
            dialog.setCancelable(true);
            dialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
