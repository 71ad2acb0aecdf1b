/*
 * Shows the activity's lastNotification as a transaction detail: title, status icon, amount and a
 * list of body rows filled by TransactionNotificationAdapter. When the view is ready, the
 * notification's id is added to a comma-separated "seen" string in shared preferences and, if a
 * token header exists, it is also reported to the server through NotificationManager. Afterwards
 * the home screen's notifications are refreshed, and so is the notification list if it is open.
 * Any exception during setup is printed and ends the setup.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.TransactionNotificationAdapter;
import com.ralvezo.biyuyo.databinding.TransactionNotificationBinding;
import com.ralvezo.biyuyo.managers.NotificationManager;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;

import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class TransactionNotificationFragment extends BaseFragment {
    public MainActivity activity;
    NotificationManager notificationManager;
    Map<String, String> header;

    Token                                  token;
    TransactionNotificationAdapter         transactionNotificationAdapter;

    RecyclerView transactionBodyRecycler;
    TextView                      titleNotification;
    ImageView                      iconNotification;
    TextView                          amount;
    Button                             close;

    public static TransactionNotificationFragment newInstance() {
        return new TransactionNotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        TransactionNotificationBinding binding = TransactionNotificationBinding.inflate(inflater, container, false);
        transactionBodyRecycler = binding.transactionBody;
        titleNotification = binding.titleNotification;
        iconNotification = binding.iconNotification;
        amount = binding.amount;
        close = binding.close;
        binding.close.setOnClickListener(view -> close());
        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        try {
            // Everything below reads activity.lastNotification, which must already be set when
            // this fragment is shown.
            if (isAdded()) {
                activity = (MainActivity) getActivity();
                super.activity = activity;
                token = getToken(activity);
                notificationManager = new NotificationManager(activity, this);
                JSONObject jsonParams = new JSONObject();
                // The id is turned into a string, so the body looks like {"id":"56"} and not a
                // JSON number.
                jsonParams.put("id", "" + activity.lastNotification.getId());
                StringEntity entity = new StringEntity(jsonParams.toString());
                String notificationSeen = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SEEN_NOTIFICATION, String.class);
                // The seen ids are kept as one string with a trailing comma. For example, a stored
                // "12,34," plus id 56 gives "12,34,56,", while the first id stored gives "56,".
                // Opening the same notification again appends its id again.
                if (notificationSeen == null) {
                    notificationSeen = "" + activity.lastNotification.getId() + ",";
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_SEEN_NOTIFICATION, notificationSeen);
                } else {
                    StringBuilder arrayNotificationsSeen = new StringBuilder(notificationSeen).append("" + activity.lastNotification.getId()).append(",");
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_SEEN_NOTIFICATION, arrayNotificationsSeen.toString());
                }
                header = tokenHeader();
                // The seen request is sent only when tokenHeader returned at least one entry; the
                // local seen list above is updated either way.
                if(header.size() >= 1) {
                    header.put("Content-Type", "application/json");
                    // The delay of 0 queues the request to run on the main thread after this setup
                    // finishes.
                    new Handler().postDelayed(() -> notificationManager.notificationSeen(entity, header), 0);
                }
                // A one-column grid lays the body rows out as a vertical list.
                GridLayoutManager layoutManger = new GridLayoutManager(activity, 1);
                transactionBodyRecycler.setLayoutManager(layoutManger);
                titleNotification.setText(activity.lastNotification.getTitle().toUpperCase());
                // The icon key is compared without regard to case, so "denied" and "DENIED" both
                // show the cancel icon; any other value leaves the layout's default image.
                switch (activity.lastNotification.getJsonInfo().get("icon").toUpperCase()) {
                    case "DENIED":
                        iconNotification.setImageResource(R.drawable.icon_cancel);
                        break;
                    case "CHECK":
                        iconNotification.setImageResource(R.drawable.icon_checked);
                        break;
                    case "RETURNED":
                        iconNotification.setImageResource(R.drawable.icon_exchange);
                        break;
                }
                // An empty "amount" hides the amount view; otherwise the symbol, a space and the
                // formatted amount are shown.
                if(activity.lastNotification.getJsonInfo().get("amount").equals("")){
                    amount.setVisibility(View.GONE);
                }else amount.setText(activity.lastNotification.getJsonInfo().get("symbol") + " " + activity.utilities.formaterDecimal(activity.lastNotification.getJsonInfo().get("amount")));
                // The adapter is given this fragment and fills its rows when update() is called,
                // after which the list is made visible.
                transactionNotificationAdapter = new TransactionNotificationAdapter(this);
                transactionBodyRecycler.setAdapter(transactionNotificationAdapter);
                transactionNotificationAdapter.update();
                transactionBodyRecycler.setVisibility(View.VISIBLE);
                // A failing refresh of the other screens is printed but does not undo the setup
                // already done.
                try{
                    activity.homeFragment.updateNotifications();
                    if(activity.notificationFragment != null) activity.notificationFragment.updateNotifications();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void close() {
        try {
            // Closing only pops the back stack; an exception, such as one thrown when no fragment
            // manager is available, is ignored.
            getFragmentManager().popBackStack();
        } catch (Exception ex) {

        }
    }
}
