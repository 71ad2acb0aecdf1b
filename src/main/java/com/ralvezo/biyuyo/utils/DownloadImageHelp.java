/*
 * Downloads an image off the main thread and, if it decodes, stores it as Base64 PNG text in the
 * matching entry of the DataImgHelp record saved under KEY_ACCESS_IMAGE_HELP. The caller builds
 * the task with an Activity and an entry name, then calls execute with the URL as its first
 * argument. doInBackground adjusts the scheme, opens the stream and decodes a Bitmap.
 * onPostExecute then runs on the main thread, finds the entry and saves the whole record back.
 * Errors at every stage are swallowed, leaving stored data unchanged.
 */
package com.ralvezo.biyuyo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.ralvezo.biyuyo.models.DataImgHelp;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class DownloadImageHelp extends AsyncTask<String, Void, Bitmap> {

    Activity activity;
    String name;

    public DownloadImageHelp(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    /**
     * Returns true only when the release string starts with the character 4. For example, 4.4.2
     * gives true, while 10 and 14 give false because they start with 1; null or empty gives false.
     */
    boolean verifiedAndroid(){
        String action = Build.VERSION.RELEASE;
        if (action != null && action.length() > 0){
            if (action.substring(0, 1).equals("4")){
                return true;
            } else {
                return false;
            }
        } else{
            return false;
        }
    }

    @Override
    protected Bitmap doInBackground(String... url) {
        String stringUrl = "";
        // Android 4 devices fetch over plain http, newer ones are forced to https
        if (verifiedAndroid()){
            // replace swaps every occurrence, so an https: or http: appearing later in the URL,
            // such as inside a query value, changes too.
            stringUrl = url[0].replace("https:", "http:");
        } else {
            if (url[0].contains("http:")){
                stringUrl = url[0].replace("http:", "https:");
            } else{
                stringUrl = url[0];
            }
        }
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = FirebasePerfUrlConnection.openStream(new URL(stringUrl));   // Download Image from URL
            // decodeStream returns null for data it cannot decode, and exceptions here are
            // swallowed. In either case bitmap stays null and onPostExecute stores nothing.
            bitmap = BitmapFactory.decodeStream(inputStream);            // Decode Bitmap
        } catch (Exception e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if(result != null){
            try {
                DataImgHelp dataImgHelp = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_ACCESS_IMAGE_HELP, DataImgHelp.class);

                String encodedImage;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                result.compress(Bitmap.CompressFormat.PNG, 60, baos);

                // With no saved record, nothing is written: this task only updates existing
                // entries and never creates a record.
                if(dataImgHelp != null) {
                    if (dataImgHelp.getImageHelps() == null) {
                        return;
                    }
                    boolean find = false;
                    for (int i = 0; i < dataImgHelp.getImageHelps().size(); i++) {
                        if (dataImgHelp.getImageHelps().get(i).getName().equals(name)) {
                            find = true;
                            // NO_PADDING drops the trailing = characters, so whatever decodes this
                            // must accept unpadded Base64. The break means only the first entry
                            // with a matching name is updated.
                            encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.NO_PADDING);
                            dataImgHelp.getImageHelps().get(i).setImgStr(encodedImage);
                            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_IMAGE_HELP, dataImgHelp);
                            break;
                        }
                    }
                    if (!find) {
                        return;
                    }
                }
            } catch (Exception e){
            }
        }
    }
}
