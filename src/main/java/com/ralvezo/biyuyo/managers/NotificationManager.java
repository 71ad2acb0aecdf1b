/*
 * Sends notification requests through the CoreManager.callApi builder and passes the results to
 * the controller fragment. Each method casts the controller to the fragment type it expects, so
 * callers must pass the matching type. getNotifications feeds HomeFragment and
 * view_all_Notifications feeds NotificationFragment. notificationSeen makes the home fragment
 * reload, and downloadImage loads an image for TransactionNotificationNoticeFragment. Each request
 * method assigns the built request to both its own field and super.request before executing it.
 * Each onResponse lambda reads the response and status_code that this class inherits.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.HomeFragment;
import com.ralvezo.biyuyo.fragments.NotificationFragment;
import com.ralvezo.biyuyo.fragments.TransactionNotificationNoticeFragment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Message1;
import com.ralvezo.biyuyo.models.NotificationMobile;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class NotificationManager extends CoreManager {
    CoreFragment controller;
    MainActivity activity;

    public NotificationManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    /**
     * Holds the same object as the inherited request field; both are set before every execute.
     */
    callApi request = null;

    public void getNotifications(Map<String, String> header) {
        // response and status_code are not declared in this class. The lambda reads them from
        // CoreManager when it runs after the GET returns.
        super.request = request = new CoreManager.callApi(UrlVerified(Constants.APIURL) + Constants.URL_GET_NOTIFICATIONS)
                .build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(() -> {
                    // Every exception is swallowed, so the screen gets no callback. This includes
                    // a parse error and a controller that is not a HomeFragment.
                    try {
                        status_code = response.getCode();
                        if (OK()) {
                            // success
                            activity.restartTimeLogout();
                            Type listType = new TypeToken<ArrayList<NotificationMobile>>() {
                            }.getType();
                            List<NotificationMobile> data = new Gson().fromJson(response.getResponse(), listType);
                            ((HomeFragment) controller).newNotifications(data);


                        } else if (NOT_FOUND()) {
                            // A not-found reply is treated as having no notifications, so
                            // HomeFragment still receives a list, empty rather than null.
                            ArrayList<NotificationMobile> data = new ArrayList<NotificationMobile>();
                            ((HomeFragment) controller).newNotifications(data);
                        } else if (NOT_AUTHORIZED()) {
                            controller.Logout(status_code, response.getResponse());
                        }

                    } catch (Exception e) {

                    }
                });
        request.execute("GET");
    }

    public void view_all_Notifications(Map<String, String> header) {
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + "/scheduled_notifications/view_all")
                .build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + "/scheduled_notifications/view_all");
                    Gson gson = new Gson();
                    Message message;
                    Message1 success;

                    // On success the same body is parsed twice: as Message for the text, and as
                    // Message1 for the exist flag. Statuses that VALID_STATUS_CODE rejects are
                    // shown with the network_failure text but keep their real code.
                    status_code = response.getCode();
                    if (OK()) {
                        try {
                            message = gson.fromJson(response.getResponse(), Message.class);
                            success = gson.fromJson(response.getResponse(), Message1.class);


                            ((NotificationFragment) controller).onviewAllNotifications(success.getExist(), status_code, message.getMessage());

                        } catch (Exception e) {

                            ((NotificationFragment) controller).onviewAllNotificationsFailure(500, activity.getString(R.string.error_server));
                        }
                    } else if (VALID_STATUS_CODE()) {
                        // Statuses that VALID_STATUS_CODE accepts carry a server message, which
                        // the failure callback shows. A body that cannot be read becomes a 500
                        // server error.
                        try {
                            message = gson.fromJson(response.getResponse(), Message.class);


                            ((NotificationFragment) controller).onviewAllNotificationsFailure(status_code, message.getMessage());

                        } catch (Exception e) {

                            ((NotificationFragment) controller).onviewAllNotificationsFailure(500, activity.getString(R.string.error_server));
                        }
                    } else {
                        ((NotificationFragment) controller).onviewAllNotificationsFailure(status_code, activity.getString(R.string.network_failure));
                    }
                });
        request.execute("GET");
    }

    /**
     * The PUT reply is never inspected. Once the callback runs, whatever the status, the home
     * fragment is asked to fetch its notifications again.
     */
    public void notificationSeen(StringEntity params, Map<String, String> header) {
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.URL_SEEN_NOTIFICATION)
                .build()
                .setHeaders(header)
                .setParams(params)
                .setManager(this)
                .onResponse(() -> activity.homeFragment.getNewNotifications());
        request.execute("PUT");
    }

    /**
     * Returns the started download so the caller can keep or cancel it. Returns null when the
     * controller is not a TransactionNotificationNoticeFragment or image is null. The callback
     * hands bitmap, which this class does not declare, to allocateImage.
     */
    public ImageDownloader downloadImage(CoreFragment controller, String image) {
        if (controller instanceof TransactionNotificationNoticeFragment) {
            if (image != null) {
                ImageDownloader request = new CoreManager.ImageDownloader(() -> {
                    ((TransactionNotificationNoticeFragment) controller).allocateImage(bitmap);

                });
                request.execute(image);
                return request;
            }
        }
        return null;

    }
}
