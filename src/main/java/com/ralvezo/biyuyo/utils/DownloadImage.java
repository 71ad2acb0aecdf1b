/*
 * Fetches an image on a background thread and hands the decoded bitmap to onPostExecute, which
 * sets it on the view kept since construction. Before fetching, the URL's scheme is rewritten
 * according to the device's Android release.
 */
package com.ralvezo.biyuyo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image and shows it in the given ImageView. On any failure the view keeps what it
 * showed before.
 */
public class DownloadImage extends AsyncTask<String, Void, Bitmap> {
    ImageView imageView;

    public DownloadImage(ImageView imageView) {
        this.imageView = imageView;
    }

    boolean verifiedAndroid() {
        String versionBase = Build.VERSION.RELEASE;
        // True only when the release string starts with the digit 4, as in "4.4.2"; a release such
        // as "14" starts with 1 and gives false.
        if (versionBase != null && versionBase.length() > 0 && versionBase.substring(0,1).equals("4")) {
            return true;
        }
        return false;
    }

    @Override
    protected Bitmap doInBackground(String... imageUrls) {
        String url = imageUrls[0];
        // Android 4.x devices load over plain http, newer ones are forced to https
        if (verifiedAndroid()) {
            url = imageUrls[0].replace("https:", "http:");
        } else {
            // Only http: is rewritten here; an https URL is left unchanged, and a URL with neither
            // scheme is used as given.
            if (imageUrls[0].contains("http:")) {
                url = imageUrls[0].replace("http:", "https:");
            }
        }
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = FirebasePerfUrlConnection.openStream(new URL(url));
            // decodeStream gives null for data it cannot decode, and an exception leaves bitmap
            // null as well, so null reaches onPostExecute in both cases.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            imageView.setImageBitmap(result);
        }
    }
}
