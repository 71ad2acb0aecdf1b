/*
 * Turns incoming Firebase data messages into notifications with custom layouts. onMessageReceived
 * passes any message with a data map to handleMessage. handleMessage drops messages that lack a
 * title or body, picks a tap target, wraps it in a PendingIntent and branches on the "type" field.
 * TRANSACTION messages are posted at once with an icon chosen by module. NOTICE messages first
 * fetch their "image" URL on an ImageDownloader task, whose onPostExecute calls showNotice to post
 * the notification. Both paths build the same kind of notification and create the same
 * high-importance channel before notifying.
 */
package com.ralvezo.biyuyo.services;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.NotificationActivity;
import com.ralvezo.biyuyo.activities.SplashScreenActivity;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by every notification builder and by the channel created on Android O and later, so
     * both paths post to one channel.
     */
    String CHANNEL_ID = "my_channel_01";
    String CHANNEL_NAME = "Informativas";
    String TAG = "TAG_01";



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A null message is ignored; otherwise only a non-null data map leads to a notification.
        if(remoteMessage == null){
            return;
        }

        if(remoteMessage.getData() != null)
            handleMessage(remoteMessage);
    }
    private void handleMessage(RemoteMessage remoteMessage) {
        try{
            Map<String, String> d = remoteMessage.getData();

            // The HashMap copy is what gets cast to Serializable and put into the broadcast and
            // activity extras.
            Map<String, String> data = new HashMap<>(d);
            // Both "title" and "body" are required; without either, nothing is broadcast or shown.
            if(d.get("body") == null || d.get("title") == null)
                return;

            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // The first in the list of RunningTasks is always the foreground task.
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
            // The package of the top activity in the foreground task, compared below with this
            // app's package.
            String foregroundTaskPackageName = foregroundTaskInfo.topActivity.getPackageName();

            Random random = new Random();
            // Only the last of the ten draws is kept, so m ends in 0..99. It serves as the
            // PendingIntent request code and, in the TRANSACTION path, as the notification id.
            int m = 0;
            for (int i = 1 ; i <= 10; i++)
                m = random.nextInt(100);

            Intent intent = null;
            // When another app is in front and no task has a base activity from this app, tapping
            // opens the splash screen in a fresh task. In every other case the data is broadcast
            // and the tap opens NotificationActivity with the same data.
            if(!foregroundTaskPackageName.equals(getPackageName()) && !isMainActivityRunning()) {
                intent = new Intent(this, SplashScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            else{

                // The broadcast uses the "NOTIFICATION-DATA" action and carries the copied map
                // under "data_notification".
                Intent intent1 = new Intent("NOTIFICATION-DATA");
                intent1.putExtra("data_notification", (Serializable) data);
                sendBroadcast(intent1);

                Token token = SharedPreferenceUtils.getSavedObjectFromPreference(MyFirebaseMessagingService.this,
                        Constants.KEY_ACCESS_TOKEN, Token.class);

                // Only while this app is in the foreground, and only when a saved token and a
                // "user_id" both exist, is a message for another user dropped. Each nested if
                // guards the next one. The id is compared as text, for example "42" against ""+42.
                // The broadcast above has already been sent by then.
                if(foregroundTaskPackageName.equals(getPackageName()))
                    if(token != null && data.get("user_id") != null)
                        if(!data.get("user_id").equals(""+token.getExtra_info().getUserId()))
                            return;

                intent = new Intent(this, NotificationActivity.class);
                intent.putExtra("data_notification", (Serializable) data);
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }


            PendingIntent pendingIntent;
            // Flags depend on the SDK level: on 34 and up the intent is immutable and allows
            // background activity start; on 31–33 it is mutable; below 31 it is one-shot. Because
            // m is the request code, intents that are otherwise equal still get separate
            // PendingIntents when m differs.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityOptions options = ActivityOptions.makeBasic();
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
                    pendingIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_IMMUTABLE, options.toBundle());
                } else {
                    pendingIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_MUTABLE);
                }
            } else {
                pendingIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_ONE_SHOT);
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
            // A missing "type" throws here and the catch below swallows it. A type other than
            // TRANSACTION or NOTICE matches neither branch. In both cases no notification is
            // posted.
            if(d.get("type").toUpperCase().equals("TRANSACTION")){
                // This layout is later given to setCustomBigContentView, while expandedView
                // becomes the normal content view.
                RemoteViews collapsedView = new RemoteViews(getPackageName(), R.layout.notification_transaction);
                collapsedView.setTextViewText(R.id.title, Html.fromHtml("<strong>"+d.get("title")+"</strong>"));
                collapsedView.setTextViewText(R.id.description, Html.fromHtml(d.get("body")));

                RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_transaction_collapse);
                // A module outside these cases leaves the layouts' image as it is. A null module
                // throws, which ends in the catch below.
                switch (d.get("module").toUpperCase()){
                    case "TRANSFERENCE":
                        collapsedView.setImageViewResource(R.id.image,R.drawable.icon_transfer);
                        expandedView.setImageViewResource(R.id.image,R.drawable.icon_transfer);
                        break;
                    case "WITHDRAWAL":
                        collapsedView.setImageViewResource(R.id.image,R.drawable.icon_withdrawal);
                        expandedView.setImageViewResource(R.id.image,R.drawable.icon_withdrawal);
                        break;
                    case "DEPOSIT":
                        collapsedView.setImageViewResource(R.id.image,R.drawable.icon_recharge);
                        expandedView.setImageViewResource(R.id.image,R.drawable.icon_recharge);
                        break;
                    case "CLAIM":
                        collapsedView.setImageViewResource(R.id.image,R.drawable.soporte_01);
                        expandedView.setImageViewResource(R.id.image,R.drawable.soporte_01);
                        break;
                    case "BIYUYO_POINT":
                        collapsedView.setImageViewResource(R.id.image,R.drawable.icon_biyuyo_point);
                        expandedView.setImageViewResource(R.id.image,R.drawable.icon_biyuyo_point);
                        break;
                    case "REFERRED":
                        collapsedView.setImageViewResource(R.id.image,R.drawable.icon_referred);
                        expandedView.setImageViewResource(R.id.image,R.drawable.icon_referred);
                        break;
                    case "LOTTERY":
                        collapsedView.setImageViewResource(R.id.image,R.drawable.icon_lottery_ticket);
                        expandedView.setImageViewResource(R.id.image,R.drawable.icon_lottery_ticket);
                        break;

                }

                expandedView.setTextViewText(R.id.title, Html.fromHtml("<strong>"+d.get("title")+"</strong>"));
                expandedView.setTextViewText(R.id.description, Html.fromHtml(d.get("body")));

                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(this, CHANNEL_ID)
                                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_biyuyo_new))
                                .setSmallIcon(R.drawable.ic_biyuyo_new)
                                .setAutoCancel(true)
                                .setSound(alarmSound)
                                .setVibrate(new long[]{100, 250, 100, 500})
                                .setVisibility(Notification.VISIBILITY_PUBLIC)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                                .setContentText(Html.fromHtml(d.get("body")))
                                .setCustomContentView(expandedView)
                                .setCustomBigContentView(collapsedView)
                                .setContentIntent(pendingIntent)
                                .setColor(ContextCompat.getColor(MyFirebaseMessagingService.this, R.color.colorPrimary));
                // Each space-separated word becomes a capital letter followed by lowercase, with a
                // trailing space: "maría JOSÉ" gives "María José ". An empty word, as from two
                // spaces in a row, makes substring throw, so nothing is posted.
                String sub = d.get("user_name");
                if(sub != null)
                {
                    String[] subs = sub.split(" ");
                    StringBuilder cap = new StringBuilder();
                    for (String value : subs) {
                        String n = value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
                        cap.append(n + " ");
                    }
                    notificationBuilder.setSubText(cap);
                }

                // Creating a channel whose id already exists does not change its importance or
                // vibration settings.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                    notificationChannel.setDescription("");
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.BLUE);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationChannel.setShowBadge(false);

                    notificationManager.createNotificationChannel(notificationChannel);
                }

                // The id m (0..99) means a later notification that draws the same m replaces this
                // one.
                notificationManager.notify(m, notificationBuilder.build());

            }else if(d.get("type").toUpperCase().equals("NOTICE")){
                RemoteViews collapsedView = new RemoteViews(getPackageName(), R.layout.notification_notice);
                collapsedView.setTextViewText(R.id.title, Html.fromHtml("<strong>"+d.get("title")+"</strong>"));
                collapsedView.setTextViewText(R.id.description, Html.fromHtml(d.get("body")));

                RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_notice_collapse);
                expandedView.setTextViewText(R.id.title, Html.fromHtml("<strong>"+d.get("title")+"</strong>"));
                expandedView.setTextViewText(R.id.description, Html.fromHtml(d.get("body")));

                // The image URL is fetched off the main thread. The notice appears only if a
                // bitmap comes back, through ImageDownloader.onPostExecute calling showNotice.
                new ImageDownloader(this, collapsedView,notificationManager,expandedView,data, pendingIntent).execute(d.get("image"));
            }
        } catch (Exception e){
            // Any failure above is logged with an empty message and no notification is posted.
            Log.i("EXCEPTION","");
        }
    }

    /**
     * Posts a NOTICE notification once its image bytes are ready. It is called only from
     * ImageDownloader.onPostExecute, with views and intent built by handleMessage.
     */
    private void showNotice(RemoteViews collapsedView, byte[] decodedByte, NotificationManager notificationManager
            , RemoteViews expandedView,  Map<String, String> d, PendingIntent pendingIntent) {

        // The JPEG bytes go through a Base64 encode and decode, then are turned into a Bitmap set
        // on both layouts.
        byte[] decodedString = Base64.decode(Base64.encodeToString(decodedByte, Base64.NO_PADDING), Base64.DEFAULT);
        Bitmap decodedByteI = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);


        collapsedView.setImageViewBitmap(R.id.image_notice, decodedByteI);
        expandedView.setImageViewBitmap(R.id.image_notice, decodedByteI);


        // This id is drawn anew, independent of the request code used for the PendingIntent.
        Random random = new Random();
        int m = 0;
        for (int i = 1 ; i <= 10; i++)
            m = random.nextInt(100);


        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_biyuyo_new))
                        .setSmallIcon(R.drawable.ic_biyuyo_new)
                        .setAutoCancel(true)
                        .setSound(alarmSound)
                        .setVibrate(new long[]{100, 250, 100, 500})
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setContentText(Html.fromHtml(d.get("body")))
                        .setCustomContentView(expandedView)
                        .setCustomBigContentView(collapsedView)
                        .setContentIntent(pendingIntent)
                        .setColor(ContextCompat.getColor(MyFirebaseMessagingService.this, R.color.colorPrimary));
        // Same name capitalization as the TRANSACTION path, with the same failure on empty words.
        String sub = d.get("user_name");
        if(sub != null)
        {
            String[] subs = sub.split(" ");
            StringBuilder cap = new StringBuilder();
            for (String value : subs) {
                String n = value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
                cap.append(n + " ");
            }
            notificationBuilder.setSubText(cap);
        }

        // Same channel as the TRANSACTION path, so settings from the first creation remain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationChannel.setDescription("");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setShowBadge(false);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(m, notificationBuilder.build());
    }
    /**
     * Returns true when any running task has an activity from this app at its base. The check
     * scans every task, not just the foreground one.
     */
    private boolean isMainActivityRunning() {
        ActivityManager activityManager =
                (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo =
                activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (int i = 0; i < runningTaskInfo.size(); i++) {
            if (runningTaskInfo.get(i).baseActivity.getPackageName().equals(getApplicationContext().getPackageName()))
                 return true;
        }
        return false;
    }

    /**
     * Downloads a notice image in the background and hands it back to the service through
     * callback.showNotice. remoteViews and remoteViewsCollapse are the two notice layouts prepared
     * in handleMessage.
     */
    public class ImageDownloader extends AsyncTask<String, Void, Bitmap> {

        MyFirebaseMessagingService callback;
        RemoteViews remoteViews;
        NotificationManager notificationManager;
        RemoteViews remoteViewsCollapse;
        Map<String, String> data;
        PendingIntent pendingIntent;

        public ImageDownloader(MyFirebaseMessagingService callback, RemoteViews remoteViews, NotificationManager notificationManager, RemoteViews remoteViewsCollapse
                , Map<String, String> data, PendingIntent pendingIntent) {
            this.callback = callback;
            this.remoteViews = remoteViews;
            this.notificationManager = notificationManager;
            this.remoteViewsCollapse = remoteViewsCollapse;
            this.data = data;
            this.pendingIntent = pendingIntent;
        }

        /**
         * True when the release string starts with "4", as in "4.4.2". A release such as "10"
         * starts with "1" and gives false.
         */
        boolean verifiedAndroid()
        {
            String release = Build.VERSION.RELEASE;
            if((release != null) && (release.length() > 0) && (release.substring(0, 1).equals("4")))
                return true;
            else
                return  false;
        }

        @Override
        protected Bitmap doInBackground(String... args) {

            Bitmap bitmap = null;
            String url = args[0];
            // On those releases the image is requested over http instead of https.
            if (verifiedAndroid())
                url = url.replace("https:","http:");

            try {
                // The stream is opened through the Firebase Performance wrapper so the request is
                // traced. Any failure to open or decode leaves bitmap null.
                try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(url))) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
            }
            return bitmap;
        }

        /**
         * Runs on the main thread after the download. A null bitmap posts nothing. Otherwise the
         * image is recompressed to JPEG at quality 60 before showNotice decodes it again.
         */
        @Override
        protected void onPostExecute(Bitmap decodedByte) {
            if (decodedByte != null){
                try{
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    decodedByte.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                    byte[] decodedByteI = stream.toByteArray();
                    callback.showNotice(
                        remoteViews,
                        decodedByteI,
                        notificationManager,
                        remoteViewsCollapse,
                        data,
                        pendingIntent
                    );
                }catch (Exception ignored){
                }
            }
        }
    }
}
