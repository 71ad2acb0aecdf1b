/*
 * Downloads one image on a background thread and, back on the main thread, stores it on a Support
 * entry and refreshes the screens that show it. The URL's scheme is rewritten first, depending on
 * the Android release. A decoded Bitmap is turned into a Base64 PNG string and set on the given
 * Support. The matching adapter row is then updated by position, the whole supports list is saved
 * inside the stored DataVersion, and the login screen is laid out again when one exists.
 * Exceptions at each stage are caught and ignored, so a failed download leaves the Support as it
 * was.
 */
package com.ralvezo.biyuyo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.fragments.BaseFragment;
import com.ralvezo.biyuyo.fragments.DashboardContainerFragment;
import com.ralvezo.biyuyo.fragments.LoginFragment;
import com.ralvezo.biyuyo.models.DataImgHelp;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.Support;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class DownloadImageSupport extends AsyncTask<String, Void, Bitmap> {
    MainActivity activity;
    Support support;
    int position;
    List<Support> supports;
    BaseFragment fragment;
    public DownloadImageSupport(MainActivity pActivity, Support pSupport, int pPosition, List<Support> pSupports, BaseFragment pFragment) {
        this.activity = pActivity;
        this.support = pSupport;
        this.position = pPosition;
        this.supports = pSupports;
        this.fragment = pFragment;
    }

    /**
     * True only when the release string starts with the character 4: "4.4.2" gives true, while
     * "10" and "14" give false because their first character is 1.
     */
    boolean verifiedAndroid() {
        String versionBase = Build.VERSION.RELEASE;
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
            // "https:" does not contain the substring "http:", so URLs that are already secure are
            // left untouched here.
            if (imageUrls[0].contains("http:")) {
                url = imageUrls[0].replace("http:", "https:");
            }
        }
        // Stays null when the URL is malformed, the stream cannot be opened or the data is not a
        // decodable image, and onPostExecute then does nothing.
        Bitmap bitmap = null;
        try {
            InputStream in = FirebasePerfUrlConnection.openStream(new URL(url));
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {

        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            try {
                DataImgHelp dataImgHelp = SharedPreferenceUtils.getSavedObjectFromPreference(activity, "image_help", DataImgHelp.class);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 60 has no effect on the bytes produced.
                result.compress(Bitmap.CompressFormat.PNG, 60, stream);
                byte[] byteArray = stream.toByteArray();
                // NO_PADDING leaves off the trailing '=' characters, so any reader of icon_string
                // must accept unpadded Base64.
                support.setIcon_string(Base64.encodeToString(byteArray, Base64.NO_PADDING));
                // The adapter is picked by the type of the calling fragment; any other fragment
                // type, or a null fragment, falls back to the activity's dashboard fragment
                // adapter.
                if (fragment instanceof DashboardContainerFragment) {
                    ((DashboardContainerFragment) fragment).supportAdapter.setSupport(position, support);
                } else if (fragment instanceof LoginFragment) {
                    ((LoginFragment) fragment).supportAdapter.setSupport(position ,support);
                } else {
                    activity.dashboardContainerFragment.supportAdapter.setSupport(position ,support);
                }
                try {
                    // Has its own catch, including OutOfMemoryError from serialising large Base64
                    // icons, so a failed save still lets the login screen refresh below. When
                    // nothing is saved yet, a new DataVersion is seeded with the activity's
                    // version code.
                    DataVersion dataVersion = activity.dashboardContainerFragment.getDataVersion(activity);
                    if (dataVersion == null) {
                        dataVersion = new DataVersion();
                        dataVersion.setAppVersionService(activity.versionCode);
                    }
                    dataVersion.setSupports(supports);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                } catch (OutOfMemoryError er) {

                } catch (Exception e) {

                }

                // The login fragment gets the same list reference that was saved, then rebuilds
                // its support layout from it.
                if (activity.loginFragment != null) {
                    activity.loginFragment.supports = supports;
                    activity.loginFragment.layoutSupport();
                }

            } catch (Exception e) {

            }
        }
    }
}
