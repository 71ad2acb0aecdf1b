/*
 * Lists offline service payments stored as a JSON list in shared preferences, grouped under day
 * headings, and opens any entry in a full-screen dialog with its details, SMS history and status.
 * For some statuses a verify button sends an SMS query and follows it through the sent and
 * delivered broadcasts, each stage guarded by a handler timeout. The selected entry's reference,
 * the SMS tag, the current handler and runnable, and the dialog's views are shared through fields,
 * so a dialog must be built before a verify is sent. A reply passed to onReceive that carries the
 * tag updates the stored entry, saves the list, re-renders it and shows an alert.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.MyServiceOfflineAdapter;
import com.ralvezo.biyuyo.adapters.SmsOfflineAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyServicesOfflineBinding;
import com.ralvezo.biyuyo.managers.MyServicesManager;
import com.ralvezo.biyuyo.models.MessagesOffline;
import com.ralvezo.biyuyo.models.MyServiceOffline;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment both renders the stored list and acts as the SMS round-trip controller, so the
 * fields below mix list state with per-request state.
 */
public class MyServicesOfflineFragment extends BaseFragment {

    RecyclerView servicesRecycler, messagesRecycler;
    LinearLayoutManager linearLayoutManager;
    LinearLayout progressView, noNetwork;
    FrameLayout servicesContainer;
    TextView infoWarning, noServices,title, mtitle_global;
    ImageView mstatus_global;
    Map<String, String> header;
    MyServicesManager myServicesManager;
    public MainActivity activity;
    MyServiceOfflineAdapter myServiceAdapter;
    SmsOfflineAdapter mySmsAdapter;

    /**
     * count_list takes the number of stored entries at each render; page starts at 1 and grows by
     * one after each render that finishes.
     */
    int count_list = 0, page = 1;
    int totalItemCount;
    private boolean loading = false;
    /**
     * dateTrans is the date part of the previous entry in the render loop; tmpReference is the tag
     * put in the outgoing SMS and searched for in replies; objectReference selects which stored
     * entry receives the sent and received messages.
     */
    String dateTrans="", tmpReference,objectReference;
    /**
     * Both receivers are created and registered on each send, and they are unregistered on
     * failure, on timeout or when a matching reply arrives.
     */
    public BroadcastReceiver sentReceiver, deliveredReceiver;
    /**
     * myHandler and myRunnable are reassigned at every stage, so removeCallbacks(myRunnable)
     * cancels only the most recently scheduled timeout.
     */
    Handler myHandler;
    Runnable myRunnable;
    AlertDialog alertDialog = null;
    Dialog dialog = null;
    /**
     * Becomes true once the SMS is reported sent or delivered; onReceive ignores incoming messages
     * while it is false, and onTimeOut resets it.
     */
    boolean waiting = false;

    /**
     * Set from the tapped row by serviceSelect.
     */
    int myServicePosition;
    MyServiceOffline myServiceSelect;
    String message = "";

    /**
     * Together with mtitle_global and mstatus_global, this keeps a view of the open dialog so
     * onReceive can update the status without rebuilding the dialog.
     */
    Button verify_button_global;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views are copied into fields so later methods and callbacks can reach them
        // without the binding.
        FragmentMyServicesOfflineBinding binding = FragmentMyServicesOfflineBinding.inflate(inflater, container, false);

        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        servicesContainer = binding.servicesContainer;
        infoWarning = binding.infoWarning;
        noServices = binding.noServices;
        title = binding.title;
        servicesRecycler = binding.services;

        // The root view comes from the base class's loadView, which is handed the binding.
        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup runs only while attached, since the host activity is cast to MainActivity and used
        // by every later step.
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            // The base class keeps the same host reference, which its customAlert and alertDialog
            // use later.
            super.activity = activity;

            myServiceAdapter = new MyServiceOfflineAdapter(this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            servicesRecycler.setLayoutManager(linearLayoutManager);
            servicesRecycler.setAdapter(myServiceAdapter);

            // First fill of the list; it is called again after every reply handled by onReceive.
            renderMyServices();
        }

    }

    /**
     * Rebuilds the whole list: the adapter is cleared, the JSON list is read and parsed, and a
     * title row is inserted before each entry whose date differs from the previous one. Any
     * exception while reading or parsing is printed and the visibility changes at the end are
     * skipped.
     */
    public void renderMyServices() {
        try {

            myServiceAdapter.clear();
            // Clearing the previous date makes sure the first entry always gets a title.
            dateTrans = "";
            Type listType = new TypeToken<List<MyServiceOffline>>() {}.getType();
            Gson gsons = new Gson();
            List<MyServiceOffline> data = gsons.fromJson(SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SAVED_SMS, String.class), listType);

            // Reversed so the last stored entry is shown at the top.
            Collections.reverse(data);

            Helpers.Log("data",data.toString());


            count_list = data.size();

            // Today is formatted to dd/MM/yy and parsed back, which drops the time of day, so it
            // lines up with transaction dates parsed the same way and the difference is in whole
            // days.
            Date currentDate = new Date();
            DateFormat df = new SimpleDateFormat("dd/MM/yy");
            String nowDate = df.format(currentDate);

            SimpleDateFormat ft = new SimpleDateFormat ("dd/MM/yy");
            Date date = ft.parse(nowDate);
            // Each entry has its own try, so one malformed entry is skipped without stopping the
            // rest.
            for ( MyServiceOffline obj : data) {
                try {
                    // The date part is whatever comes before the first space; if parsing it fails,
                    // the entry is skipped, including its row, not only its title.
                    String dateArray[] = obj.getDatetime().split(" ");
                    // Entries with equal date strings that are next to each other share one title;
                    // a date that shows up again later in the list gets a new title.
                    if(dateTrans.equals("")  || !dateTrans.equals(dateArray[0])){
                        dateTrans = dateArray[0];
                        TransactionTitle transactionTitle = new TransactionTitle();


                        Date transDate = ft.parse(dateTrans);
                        long diff = date.getTime() - transDate.getTime();
                        // Whole days, rounded, as a daylight-saving change can make the gap an
                        // hour longer or shorter: a gap of 172800000 ms / 86400000 = 2. Zero and
                        // negative (future) differences both get the "today" title.
                        int differenceInDays = (int) Math.round(diff / (24.0 * 60 * 60 * 1000));

                        // More than five days back shows the date, one to five days shows the
                        // weekday name, and zero or a future date shows today. An entry two days
                        // old gives 2 and is titled with its weekday.
                        if(differenceInDays>0){
                            if(differenceInDays>5){
                                // Splitting on slashes and joining them back gives the same
                                // dd/MM/yy text as the stored date.
                                String dateArry[] = dateTrans.split("/");
                                transactionTitle.setTitle(dateArry[0] +"/"+ dateArry[1] +"/"+ dateArry[2]);
                            }else{
                                // The weekday comes from the parsed date in the device's default
                                // time zone.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(transDate);
                                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                                String newDate = "";
                                if(dayOfWeek==Calendar.SUNDAY) newDate=getString(R.string.sunday);
                                else if(dayOfWeek==Calendar.MONDAY) newDate=getString(R.string.monday);
                                else if(dayOfWeek==Calendar.TUESDAY) newDate=getString(R.string.tuesday);
                                else if(dayOfWeek==Calendar.WEDNESDAY) newDate=getString(R.string.wednesday);
                                else if(dayOfWeek==Calendar.THURSDAY) newDate=getString(R.string.thursday);
                                else if(dayOfWeek==Calendar.FRIDAY) newDate=getString(R.string.friday);
                                else if(dayOfWeek==Calendar.SATURDAY) newDate=getString(R.string.saturday);
                                transactionTitle.setTitle(newDate);
                            }
                            myServiceAdapter.setNewTitle(transactionTitle);
                        }else{
                            transactionTitle.setTitle(getString(R.string.today));
                            myServiceAdapter.setNewTitle(transactionTitle);
                        }
                    }
                    // The entry row always comes after its title row, if one was added.
                    myServiceAdapter.setNew(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Shown only after the whole loop has run, replacing the progress view.
            noServices.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            servicesRecycler.setVisibility(View.VISIBLE);
            servicesContainer.setVisibility(View.VISIBLE);

            page++;
            loading = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers the tapped entry and opens its dialog, passing a one-line summary of service,
     * number, amount formatted with the Bs. prefix, and date-time.
     */
    public void serviceSelect(MyServiceOffline item, int position) {
        myServiceSelect = item;
        myServicePosition = position;
        dialogInfo(item,item.getService()+" "+item.getNumber()+" Bs. "+activity.utilities.formaterDecimal(item.getAmount() + "") +" "+item.getDatetime(), activity);
    }

    /**
     * Builds the detail dialog for one entry and stores its title, status icon and verify button
     * in fields. It also points linearLayoutManager at the messages list, which the later
     * receivers and onReceive rely on when they scroll.
     */
    public void dialogInfo(MyServiceOffline myServiceOffline, String title, MainActivity activity) {
        try {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_info_service_offline);
            // The window background is made transparent so the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // Creamos el layout que será mostrado en el alert dialog
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated on its own so its views can be looked up and wired before the layout is
            // installed with setContentView below.
            View dialogLayout = inflater.inflate(R.layout.dialog_info_service_offline, null);

            FrameLayout back = dialogLayout.findViewById(R.id.back);
            TextView mtitle = dialogLayout.findViewById(R.id.title);
            mtitle_global = mtitle;
            ImageView mstatus = dialogLayout.findViewById(R.id.status);
            mstatus_global = mstatus;

            mySmsAdapter = new SmsOfflineAdapter(this);
            // The shared layout manager field is replaced with the messages list's manager, so
            // later scrollToPosition calls move the message history, not the services list.
            linearLayoutManager = new LinearLayoutManager(getActivity());
            messagesRecycler = dialogLayout.findViewById(R.id.messages);
            messagesRecycler.setLayoutManager(linearLayoutManager);
            messagesRecycler.setAdapter(mySmsAdapter);

            Button verify = dialogLayout.findViewById(R.id.verify_sp);
            verify_button_global = verify;

            TextView service = dialogLayout.findViewById(R.id.service);
            TextView number = dialogLayout.findViewById(R.id.number);
            TextView transaction_number = dialogLayout.findViewById(R.id.transaction_number);
            TextView amount = dialogLayout.findViewById(R.id.amount);
            TextView datetime = dialogLayout.findViewById(R.id.datetime);

            Helpers.setText(service, myServiceOffline.getService());
            Helpers.setText(number, myServiceOffline.getNumber());
            Helpers.setText(transaction_number, myServiceOffline.getTransactionNumber());
            Helpers.setText(amount, "Bs. "+activity.utilities.formaterDecimal("" + myServiceOffline.getAmount()));
            Helpers.setText(datetime, myServiceOffline.getDatetime());
            // The adapter is filled with the stored message history of this entry.
            mySmsAdapter.set(myServiceOffline.getMessagesList());

            // After one second the history scrolls to its last message, giving the list time to
            // lay out first; this also replaces the shared handler and runnable until a send
            // begins.
            myRunnable = () -> {
                messagesRecycler.smoothScrollToPosition(myServiceOffline.getMessagesList().size() - 1);
            };
            myHandler = new Handler(Looper.getMainLooper());
            myHandler.postDelayed(myRunnable, 1000);

            // Status is compared in upper case, so any casing matches. WAITING, ATTEMPT and any
            // unrecognised status make the verify button visible; the others keep the layout's
            // default.
            if (myServiceOffline.getStatus().toUpperCase().equals("SUCCESS")) {
                mtitle.setText(getString(R.string.success));
                mstatus.setImageResource(R.drawable.icon_checked);
            } else if (myServiceOffline.getStatus().toUpperCase().equals("WAITING")) {
                mtitle.setText(getString(R.string.waiting));
                mstatus.setImageResource(R.drawable.icon_clock);
                verify.setVisibility(View.VISIBLE);
            } else if (myServiceOffline.getStatus().toUpperCase().equals("DELETED")) {
                mtitle.setText(getString(R.string.deleted));
                mstatus.setImageResource(R.drawable.icon_cancel);
            } else if (myServiceOffline.getStatus().toUpperCase().equals("FAILED")) {
                mtitle.setText(getString(R.string.failed));
                mstatus.setImageResource(R.drawable.icon_cancel);
            } else if (myServiceOffline.getStatus().toUpperCase().equals("ATTEMPT")) {
                mtitle.setText(getString(R.string.attempt));
                mstatus.setImageResource(R.drawable.icon_exchange);
                verify.setVisibility(View.VISIBLE);
            } else if (myServiceOffline.getStatus().toUpperCase().equals("DEFERRED")) {
                mtitle.setText(getString(R.string.deferred));
                mstatus.setImageResource(R.drawable.icon_deferred);
            } else if (myServiceOffline.getStatus().toUpperCase().equals("RETURNED")) {
                mtitle.setText(getString(R.string.returned));
                mstatus.setImageResource(R.drawable.icon_returned);
            } else if (myServiceOffline.getStatus().toUpperCase().equals("RETURN")) {
                mtitle.setText(getString(R.string.return_));
                mstatus.setImageResource(R.drawable.icon_returned);
            } else {
                // An unknown status is shown as its own upper-cased text with the returned icon.
                mtitle.setText(myServiceOffline.getStatus().toUpperCase());
                mstatus.setImageResource(R.drawable.icon_returned);
                verify.setVisibility(View.VISIBLE);
            }

            // Back only closes the dialog; any pending SMS stages keep running.
            back.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // Verify starts one SMS round trip for this entry, setting the tag and the reference
            // that the receivers and onReceive use to find it.
            verify.setOnClickListener(v -> {
                try {
                    // The first 10 digits of the current millisecond time, i.e. the whole seconds
                    // of a 13-digit value.
                    tmpReference = (new Date().getTime() + "").substring(0, 10);
                    objectReference = myServiceOffline.getTmpReference();
                    String destination = "9910";
                    // The request carries the entry's stored reference and the new tag; replies
                    // are matched on "SMS " followed by the same tag.
                    message = "VERIFICAR SERVICIO " + myServiceOffline.getTmpReference() + " SMS " + tmpReference;
                    sendSMS(destination, message);
                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            dialog.setContentView(dialogLayout);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules a two-stage send timeout, registers the sent and delivered receivers, then sends.
     * If no broadcast arrives, the overlay switches to the long-wait text after smsTimeOut and
     * onNotSend runs after another smsTimeOut, so the limit before delivery is twice smsTimeOut.
     */
    private void sendSMS(String destination, String message) {

        Helpers.Log("SENDING", "MY_SERVICE_PAYMENT");
        myRunnable = () -> {
            activity.utilities.onLoadingViewOverlayOn(activity.getString(R.string.waiting_long_sms));
            // The inner runnable replaces the field, so a later removeCallbacks(myRunnable)
            // cancels the second stage rather than the first.
            myRunnable = () -> {
                onNotSend();
            };
            myHandler = new Handler(Looper.getMainLooper());
            myHandler.postDelayed(myRunnable, Constants.smsTimeOut);
        };
        myHandler = new Handler(Looper.getMainLooper());
        myHandler.postDelayed(myRunnable, Constants.smsTimeOut);

        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";
        activity.smsType = "MY_SERVICE_PAYMENT";

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each send;
        // FLAG_MUTABLE lets the system attach the send result to the broadcast.
        PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0,
                new Intent(SENT), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(activity, 0,
                new Intent(DELIVERED), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // On a sent result of OK, the request is marked as waiting and the overlay changes; the
        // four listed error codes end the request through onNotSend. Any other code is ignored and
        // the pending timeout stays in charge.
        sentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int resultCode = getResultCode();
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Setting waiting here lets a reply that arrives before the delivery
                        // report still be accepted by onReceive.
                        waiting = true;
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

        // On delivery, the send timeout is replaced by a reply timeout, and the sent text is added
        // to the entry's stored history as a SEND message. A cancelled result ends the request
        // through onNotSend.
        deliveredReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int resultCode = getResultCode();
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        waiting = true;
                        try {
                            // Cancels whichever send-timeout stage is currently pending.
                            myHandler.removeCallbacks(myRunnable);
                        } catch (Exception e) {}

                        activity.utilities.onLoadingViewOverlayOn(activity.getString(R.string.wating_response_sms));
                        // If no matching reply arrives within smsTimeOut after delivery, the
                        // overlay is hidden and onTimeOut runs.
                        myRunnable = () -> {
                            activity.utilities.onLoadingViewOverlayOff();
                            onTimeOut();
                        };
                        myHandler = new Handler(Looper.getMainLooper());
                        myHandler.postDelayed(myRunnable, Constants.smsTimeOut);

                        try {
                            // The list is reread from preferences, the entry whose reference
                            // equals objectReference gets the sent message, and the whole list is
                            // written back. If no entry matches, it is saved unchanged.
                            Type listType = new TypeToken<List<MyServiceOffline>>() {}.getType();
                            Gson gsons = new Gson();
                            List<MyServiceOffline> data = gsons.fromJson(SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SAVED_SMS, String.class), listType);

                            int counter = 0;
                            MyServiceOffline obj = new MyServiceOffline();
                            for (MyServiceOffline objS : data) {
                                if (objS.getTmpReference().equals(objectReference)) {

                                    List<MessagesOffline> list_messages = objS.getMessagesList();

                                    MessagesOffline objMessages = new MessagesOffline();
                                    objMessages.setMessage(message);
                                    objMessages.setType("SEND");
                                    list_messages.add(objMessages);

                                    objS.setMessagesList(list_messages);
                                    // The open dialog's history is refreshed and scrolled to the
                                    // new last message.
                                    mySmsAdapter.set(objS.getMessagesList());
                                    linearLayoutManager.scrollToPosition(objS.getMessagesList().size() - 1);

                                    objS.getService();
                                    objS.getNumber();
                                    activity.utilities.formaterDecimal(objS.getAmount() + "");
                                    objS.getDatetime();

                                    data.set(counter, objS);
                                    break;
                                }

                                counter++;
                            }

                            Gson gson = new Gson();
                            String json = gson.toJson(data);
                            SharedPreferenceUtils.saveObject(activity, Constants.KEY_SAVED_SMS, json);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case Activity.RESULT_CANCELED:
                        onNotSend();
                        break;
                }
            }
        };

        //---when the SMS has been sent---
        activity.registerReceiver(sentReceiver, new IntentFilter(SENT));
        //---when the SMS has been delivered---
        activity.registerReceiver(deliveredReceiver, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();
        // A null service-centre argument makes SmsManager use the default centre; the sent and
        // delivered intents fire the receivers registered above.
        sms.sendTextMessage(destination, null, message, sentPI, deliveredPI);
    }

    /**
     * Ends a request that could not be sent or delivered: the pending timeout is cancelled, both
     * receivers are unregistered, the overlay is hidden and an alert is shown.
     */
    private void onNotSend() {
        try {
            Helpers.Log("NOTSEND", "TRUEEEEEE");
            myHandler.removeCallbacks(myRunnable);
            activity.unregisterReceiver(sentReceiver);
            activity.unregisterReceiver(deliveredReceiver);

            activity.utilities.onLoadingViewOverlayOff();

            // The alert's button closes the base class's alertDialog, which customAlert uses.
            View.OnClickListener onClickListener = view -> {
                super.alertDialog.dismiss();
            };

            customAlert(activity.getString(R.string.sms_sp_not_send), onClickListener, R.drawable.icon_deferred);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends a request that was delivered but got no matching reply in time; clearing waiting makes
     * onReceive ignore any reply that arrives later.
     */
    private void onTimeOut() {
        Helpers.Log("CALLED", "HEREREERERERERE!!!!!!!!!");
        activity.unregisterReceiver(sentReceiver);
        activity.unregisterReceiver(deliveredReceiver);

        activity.utilities.onLoadingViewOverlayOff();

        waiting = false;
        View.OnClickListener onClickListener = view -> {
            super.alertDialog.dismiss();
        };

        customAlert(activity.getString(R.string.sms_sp_timeout), onClickListener, R.drawable.icon_deferred);
    }

    /**
     * Handles an incoming SMS, given as a map with a message entry. It acts only while waiting and
     * when the text holds "SMS " plus the current tag; for tag 1700000000 the reply must contain
     * "SMS 1700000000".
     */
    public void onReceive(HashMap<String, String> data) {
        if (waiting) {
            if (data.get("message").contains("SMS " + tmpReference)) {
                try {
                    // If unregistering or cancelling throws, the method returns at once, leaving
                    // waiting set and the stored entry unchanged.
                    activity.unregisterReceiver(sentReceiver);
                    activity.unregisterReceiver(deliveredReceiver);
                    myHandler.removeCallbacks(myRunnable);
                } catch (Exception e) {
                    return;
                }

                waiting = false;
                activity.utilities.onLoadingViewOverlayOff();

                try {

                    // Same lookup by objectReference as in the delivered receiver, now adding the
                    // reply as a RECEIVE message and setting the stored status.
                    Type listType = new TypeToken<List<MyServiceOffline>>() {}.getType();
                    Gson gsons = new Gson();
                    List<MyServiceOffline> savedServices = gsons.fromJson(SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SAVED_SMS, String.class), listType);

                    int counter = 0;
                    MyServiceOffline objData = new MyServiceOffline();
                    for (MyServiceOffline objS : savedServices) {

                        Helpers.Log("Referenceeeee",objectReference);
                        Helpers.Log("OBJECT-Referenceeeee",objS.getTmpReference());

                        if (objS.getTmpReference().equals(objectReference)) {
                            Helpers.Log("INTOO","YEAHHHH");

                            List<MessagesOffline> set_messages = objS.getMessagesList();

                            MessagesOffline objMessages = new MessagesOffline();
                            objMessages.setMessage(data.get("message"));
                            objMessages.setType("RECEIVE");
                            set_messages.add(objMessages);

                            objS.setMessagesList(set_messages);

                            // The stored status becomes SUCCESS only when the reply contains this
                            // exact phrase, final period included; any other text is stored as
                            // FAILED. Either way the verify button is hidden and the open dialog's
                            // title and icon are updated.
                            if(data.get("message").contains("fue realizado exitosamente.")){
                                objS.setStatus("SUCCESS");
                                verify_button_global.setVisibility(View.GONE);
                                mtitle_global.setText(getString(R.string.success));
                                mstatus_global.setImageResource(R.drawable.icon_checked);
                            }else{
                                objS.setStatus("FAILED");
                                verify_button_global.setVisibility(View.GONE);
                                mtitle_global.setText(getString(R.string.failed));
                                mstatus_global.setImageResource(R.drawable.icon_cancel);
                            }

                            // The dialog's history is refreshed and scrolled to the reply.
                            mySmsAdapter.set(objS.getMessagesList());
                            linearLayoutManager.scrollToPosition(objS.getMessagesList().size() - 1);

                            objS.getService();
                            objS.getNumber();
                            activity.utilities.formaterDecimal(objS.getAmount() + "");
                            objS.getDatetime();

                            savedServices.set(counter, objS);
                            break;
                        }

                        counter++;
                    }

                    Gson gson = new Gson();
                    String json = gson.toJson(savedServices);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_SAVED_SMS, json);
                    // The list is rebuilt from the saved JSON so its rows show the new status.
                    renderMyServices();


                } catch (Exception e) {
                    e.printStackTrace();
                }

                View.OnClickListener onClickListener = v -> {
                    super.alertDialog.dismiss();
                };

                // The alert icon is chosen from the reply text: a check for "realizado
                // exitosamente", a cancel mark for "fue fallido", and the deferred icon for
                // anything else.
                String reply = data.get("message");

                if (reply.contains("realizado exitosamente")) {
                    customAlert(reply, onClickListener, R.drawable.icon_checked);
                } else if (reply.contains("fue fallido")) {
                    customAlert(reply, onClickListener, R.drawable.icon_cancel);
                } else {
                    customAlert(reply, onClickListener, R.drawable.icon_deferred);
                }

            }
        }
    }
}
