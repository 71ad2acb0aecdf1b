/*
 * Shows the activity's lastNotification as a notice with a title, body text and an image. Setup in
 * onActivityCreated appends the notification id to the comma-separated "seen" string in shared
 * preferences, reports it to the server when a token header exists, fills the text, and asks
 * NotificationManager to download the "image" value, passing it this fragment. allocateImage
 * replaces the loading container with a bitmap. The home screen and, if present, the notification
 * list are refreshed at the end.
 */
package com.ralvezo.biyuyo.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.TransactionNotificationNoticeBinding;
import com.ralvezo.biyuyo.managers.NotificationManager;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;

import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class TransactionNotificationNoticeFragment extends BaseFragment {
    public MainActivity activity;
    NotificationManager notificationManager;
    Map<String, String> header;

    Token                                  token;

    TextView                         titleNotification;
    TextView                          bodyNotification;
    ImageView                        imageNotification;
    LinearLayout                            contentLoadImg;
    Button                                         close;

    public static TransactionNotificationNoticeFragment newInstance() {
        return new TransactionNotificationNoticeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        TransactionNotificationNoticeBinding binding = TransactionNotificationNoticeBinding.inflate(inflater, container, false);
        titleNotification = binding.titleNotification;
        bodyNotification = binding.bodyNotification;
        imageNotification = binding.imageNotification;
        contentLoadImg = binding.contentLoadImg;
        close = binding.close;
        binding.close.setOnClickListener(view -> close());
        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        try {
            if (isAdded()) {
                activity = (MainActivity) getActivity();
                super.activity = activity;
                token = getToken(activity);
                notificationManager = new NotificationManager(activity, this);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("id", "" + activity.lastNotification.getId());
                StringEntity entity = new StringEntity(jsonParams.toString());
                String notificationSeen = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SEEN_NOTIFICATION, String.class);
                // Same trailing-comma format as the transaction screen: a stored "12," plus id 56
                // gives "12,56,".
                if (notificationSeen == null) {
                    notificationSeen = "" + activity.lastNotification.getId() + ",";
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_SEEN_NOTIFICATION, notificationSeen);
                } else {
                    StringBuilder arrayNotificationsSeen = new StringBuilder(notificationSeen).append("" + activity.lastNotification.getId()).append(",");
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_SEEN_NOTIFICATION, arrayNotificationsSeen.toString());
                }
                header = tokenHeader();
                // Only a non-empty token header triggers the server seen request.
                if(header.size() >= 1) {
                    header.put("Content-Type", "application/json");
                    new Handler().postDelayed(() -> notificationManager.notificationSeen(entity, header), 0);
                }
                titleNotification.setText(activity.lastNotification.getTitle());
                bodyNotification.setText(activity.lastNotification.getMessage());
                activity.homeFragment.updateNotifications();
                // The download is handed this fragment along with the image value from the
                // notification's info.
                notificationManager.downloadImage(this, activity.lastNotification.getJsonInfo().get("image"));
            } else {
                // When the fragment is not attached, or setup throws, these returns skip the
                // refresh below.
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        try{
            // Home is refreshed a second time here, and the list screen too when it exists; errors
            // in either are ignored.
            activity.homeFragment.updateNotifications();
            if(activity.notificationFragment != null) activity.notificationFragment.updateNotifications();
        }catch (Exception e){

        }
    }

    /**
     * Hides the loading container and shows the bitmap; an exception, for example after the view
     * is gone, is ignored.
     */
    public void allocateImage(Bitmap bitmap){
        try {
            contentLoadImg.setVisibility(View.GONE);
            imageNotification.setImageBitmap(bitmap);
            imageNotification.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }
    }

    public void close() {
        try {
            // Closing only pops the back stack and ignores any exception.
            getFragmentManager().popBackStack();
        } catch (Exception ex) {

        }
    }
}
