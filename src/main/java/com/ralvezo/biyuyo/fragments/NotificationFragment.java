/*
 * Shows the notification list held on MainActivity, grows how much of it is shown as the user
 * scrolls, drops notifications whose ids appear in a saved comma-separated list, and opens a
 * detail screen for a tapped one. onActivityCreated builds the manager, asks for the notification
 * permission and, only when the activity's list has items, attaches the adapter and the paging
 * scroll listener; updateNotifications then filters the list and switches between the list and the
 * noTransfer view. The "mark all read" action asks NotificationManager to mark everything read
 * after a confirmation dialog. The callbacks onviewAllNotifications and
 * onviewAllNotificationsFailure hide the overlay and show an alert; the first always posts a
 * notificationSeen request for the first notification, and the second does so only when no message
 * came back. State is shared with MainActivity through activity.notifications, activity.limit and
 * activity.lastNotification.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.NotificationAdapter;
import com.ralvezo.biyuyo.databinding.FragmentNotificationBinding;
import com.ralvezo.biyuyo.managers.NotificationManager;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.Arrays;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class NotificationFragment extends BaseFragment {

    public MainActivity activity;

    Utilities utilities;
    NotificationManager notificationManager;

    NotificationFragment notificationFragment;
    NotificationAdapter notificationAdapter;
    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    int aux = 0;
    /**
     * Counts how often the scroll view reached its bottom; the first hit does not raise
     * activity.limit, and each later hit adds 20.
     */
    int counter = 0;
    Token token;
    RecyclerView notificationsRecycler;
    HomeFragment homeFragment;

    TextView empty,noTransfer;
    /**
     * Header map returned by tokenHeader(), reused by both request paths; Content-Type is added to
     * it before each request is posted.
     */
    Map<String, String> header;
    NestedScrollView nestedScrollView;
    ProgressBar progressBar;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Log.e("notificationFragment","onCreateView");
        FragmentNotificationBinding binding = FragmentNotificationBinding.inflate(
                inflater, container, false
        );
        ConstraintLayout root = binding.getRoot();
        notificationsRecycler = binding.myNotifications;
        noTransfer = binding.noTransfer;
        nestedScrollView = binding.nested;
        progressBar = binding.progressBar;
        empty = binding.empty;
        
        // The menu button toggles the "mark all read" action, and tapping the container hides it
        // again.
        binding.menuNotification.setOnClickListener(view ->menu_notification());

        binding.empty.setOnClickListener(view ->empty());

        binding.container.setOnClickListener(view ->container());

        binding.back.setOnClickListener(view ->back());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (isAdded()) {
                // Stored both here and in the inherited field, so BaseFragment helpers and this
                // class use the same activity.
                super.activity = activity = (MainActivity) getActivity();
                manager = notificationManager  = new NotificationManager(activity, this);

                token = getToken(activity);


                // POST_NOTIFICATIONS only needs a runtime request on Android 13 (TIRAMISU) and
                // later. A result other than PERMISSION_GRANTED triggers the request with
                // POST_NOTIFICATIONS_REQUEST_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(activity,
                            android.Manifest.permission.POST_NOTIFICATIONS)!=PackageManager.PERMISSION_GRANTED)
                    {
                        requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS},Constants.POST_NOTIFICATIONS_REQUEST_CODE);
                    }
                }

                // With a null or empty list none of this setup runs, so the recycler gets no
                // adapter and no scroll listener is set.
                if (activity.notifications != null && activity.notifications.size()>0) {

                    GridLayoutManager layoutManager = new GridLayoutManager(activity,1);
                    notificationsRecycler.setLayoutManager(layoutManager);

                    notificationAdapter = new NotificationAdapter(this);
                    notificationsRecycler.setAdapter(notificationAdapter);
                    notificationAdapter.update();

                    notificationsRecycler.setVisibility(View.VISIBLE);
                    noTransfer.setVisibility(View.GONE);

                    // Load the next page of notifications when scrolled to the bottom
                    nestedScrollView.setOnScrollChangeListener(
                        new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView nestedScrollView, int i,
                                                       int scrollY, int i2, int oldScrollY) {
                                // Fires only when scrollY equals the largest possible offset, e.g.
                                // content 3000 px tall in a 1200 px viewport fires at exactly
                                // 1800.
                                if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                                    counter++;
                                    if (activity.limit < activity.notifications.size() && activity.notifications.size() >0) {
                                        // Example: limit 20 with 50 items; the second bottom hit
                                        // makes it 40, the third makes it 60, and the delayed task
                                        // then clamps it to 50.
                                        if (counter>1)
                                            activity.limit = activity.limit + 20;
                                        progressBar.setVisibility(View.VISIBLE);
                                        // The no-argument Handler posts to this thread's looper,
                                        // so after 500 ms the refresh runs on the UI thread while
                                        // the progress bar is visible.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The bar is hidden only once the limit reaches the
                                                // list size; before that it stays visible after the
                                                // refresh.
                                                if (activity.limit >= activity.notifications.size()) {
                                                    activity.limit = activity.notifications.size();
                                                    progressBar.setVisibility(View.GONE);
                                                }

                                                updateNotifications();
                                            }
                                        }, 500);
                                    }
                                }
                            }
                        });
                    progressBar.setVisibility(View.GONE);
                }
            }
            else {
                noTransfer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }

        catch (Exception e) {
        }
    }


    /**
     * position indexes activity.notifications; the chosen item is stored in
     * activity.lastNotification for the detail fragment, and a "type" other than "transaction" or
     * "notice" opens nothing.
     */
    public void expandNotification(int position) {
        try {
            empty.setVisibility(View.GONE);
            activity.lastNotification = activity.notifications.get(position);
            if (activity.lastNotification.getJsonInfo().get("type").equals("transaction")) {
                activity.transactionNotificationFragment = new TransactionNotificationFragment();
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.transactionNotificationFragment, "transactionNotificationFragment");
            }
            else if (activity.lastNotification.getJsonInfo().get("type").equals("notice")) {
                activity.transactionNotificationNoticeFragment = new TransactionNotificationNoticeFragment();
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.transactionNotificationNoticeFragment, "transactionNotificationNoticeFragment");
            }
        }
        catch (Exception e) {
        }
    }


    /**
     * Reads the saved ids of seen notifications, removes matching items among the first
     * activity.limit entries, refreshes the adapter and the home badge, then shows either the list
     * or the noTransfer view.
     */
    public void updateNotifications() {
        try {
            String saved = SharedPreferenceUtils.getSavedObjectFromPreference(activity,
                    Constants.KEY_SEEN_NOTIFICATION,
                    String.class);

            if (saved != null ) {
                try {
                    // Example: saved "12,15" and ids [10,12,15,20]: 12 is removed, i steps back so
                    // 15, now at the same index, is checked and removed, leaving [10,20].
                    String[] splited = saved.split(",");

                    // Each removal shrinks activity.notifications, so the index steps back and the
                    // loop also stops at the end of the list.
                    for (int i = 0; i<activity.limit && i<activity.notifications.size(); i++) {
                        // Ids are compared as strings, so the saved value must match the decimal
                        // form of getId().
                        if (Arrays.asList(splited).indexOf(""+activity.notifications.get(i).getId()) != -1) {
                            try {
                                int index = activity.notifications.indexOf(activity.notifications.get(i));
                                activity.notifications.remove(index);
                                i--;
                                notificationAdapter.update();
                                // Keeps the home screen's counter equal to the remaining list size
                                // after each removal.
                                activity.homeFragment.notificationsNumber.setText(activity.notifications.size()+"");
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                catch (Exception e) {}
            }

            // The visible view depends only on what is left after filtering, not on whether
            // anything was removed.
            if (activity.notifications.size()>0) {
                notificationAdapter.update();

                notificationsRecycler.setVisibility(View.VISIBLE);
                noTransfer.setVisibility(View.GONE);
            }
            else {
                notificationsRecycler.setVisibility(View.GONE);
                noTransfer.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e) {
        }
    }


    public void menu_notification(){
        if (empty.getVisibility()==View.GONE)
        {
            empty.setVisibility(View.VISIBLE);
        }
        else {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the confirmation dialog only when there is at least one notification; otherwise a tap
     * does nothing.
     */
    public void empty(){
        try {
            if (activity.notifications != null && activity.notifications.size() >0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirmation, null);
                builder.setView(view);
                Button acceptButton= view.findViewById(R.id.accept_button);
                Button cancelButton = view.findViewById(R.id.cancel_button);
                TextView info= view.findViewById(R.id.info);
                info.setText(getString(R.string.read_notifications_message));
                acceptButton.setText(getString(R.string.yes));
                cancelButton.setText(getString(R.string.no));
                acceptButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        {
                            try {
                                header = tokenHeader();

                                // The request is sent only when tokenHeader() returned at least
                                // one entry; with none, the dialog just closes.
                                if (header.size() >= 1) {
                                    header.put("Content-Type","application/json");
                                    // The overlay stays up until one of the two callbacks below
                                    // turns it off.
                                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));

                                    // A zero delay runs the request after the current click
                                    // handling finishes.
                                    new Handler().postDelayed(() -> notificationManager.view_all_Notifications(header),0);
                                }
                            } catch (Exception e) {
                            }

                        }

                        alertDialog.dismiss();
                    }
                });


                cancelButton.setOnClickListener(view1 -> alertDialog.dismiss());

                // The listeners read alertDialog only when clicked, so assigning it after they are
                // set still lets them dismiss this dialog.
                alertDialog = builder.create();
                // A transparent window background lets the inflated layout's own shape show
                // through.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
        catch (Exception e) {}
    }

    @Override
    public void container(){
        empty.setVisibility(View.GONE);
    }
    /**
     * Handles a successful "mark all read": tells the server the first notification was seen,
     * switches to the empty view and shows a confirmation.
     */
    public void onviewAllNotifications(boolean success, int statusCode, String message) {
        try {
            empty.setVisibility(View.GONE);
            activity.utilities.onLoadingViewOverlayOff();
            try {
                JSONObject jsonObject = new JSONObject();
                // The body is the first notification's id as a string, e.g. id 42 gives
                // {"id":"42"}.
                activity.lastNotification = activity.notifications.get(0);
                jsonObject.put("id", activity.lastNotification.getId() + "");

                StringEntity entity = new StringEntity(jsonObject.toString());

                header = tokenHeader();
                if (header.size()>=1) {
                    header.put("Content-Type","application/json");
                    new Handler().postDelayed(() -> notificationManager.notificationSeen(entity, header),0);
                }
            }
            catch (Exception e) {}
            // The empty view is shown regardless of what activity.notifications still holds.
            notificationsRecycler.setVisibility(View.GONE);
            noTransfer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // Used when the server sent no message.
            if (message == null)
                message = "Notificaciones leídas";
            customAlert(message, view -> alertDialog.dismiss(), R.drawable.icon_checked);
        }
        catch (Exception e) {
        }
    }

    /**
     * Handles a failed "mark all read"; with a null message it still posts notificationSeen for
     * the first notification and shows the empty view.
     */
    public void onviewAllNotificationsFailure(int statusCode, String message) {
        try {
            empty.setVisibility(View.GONE);
            activity.utilities.onLoadingViewOverlayOff();
            // Both branches pick the cancel icon; only a status code above 500 switches to the
            // no-network icon, e.g. 503 gives no-network while 500 keeps cancel.
            int icon = 0;
            if (message == null) {
                JSONObject jsonObject = new JSONObject();
                activity.lastNotification = activity.notifications.get(0);
                jsonObject.put("id", activity.lastNotification.getId() + "");

                StringEntity entity = new StringEntity(jsonObject.toString());

                header = tokenHeader();
                if (header.size()>=1) {
                    header.put("Content-Type","application/json");
                    new Handler().postDelayed(() -> notificationManager.notificationSeen(entity, header),0);
                }
                noTransfer.setVisibility(View.VISIBLE);
                notificationsRecycler.setVisibility(View.GONE);


                icon = R.drawable.icon_cancel;
            }
            else
                icon = R.drawable.icon_cancel;

            if (statusCode>500)
                icon = R.drawable.icon_no_network;

            // message may be null here; it is passed to customAlert unchanged.
            customAlert(message, view -> alertDialog.dismiss(), icon);
        }
        catch (Exception e) {
        }
    }




    @Override
    public void back() {
        try {
            // Clears the home fragment's blockButton flag before popping, so its buttons respond
            // again after returning.
            activity.homeFragment.blockButton = false;
            getParentFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }

}
