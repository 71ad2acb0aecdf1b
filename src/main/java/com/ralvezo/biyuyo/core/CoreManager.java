/*
 * Runs HTTP requests and image downloads on Android AsyncTasks and returns their results through
 * the shared fields response and bitmap, then runs a caller-supplied Runnable on the main thread.
 * Both request task types dispatch on the verb passed to execute and delegate the transfer to
 * ClientResponse. callApi is configured through chained setters before execute. halt cancels
 * whatever tasks are held in the asyncTask and request fields. The status helpers classify the
 * protected status_code field.
 */
package com.ralvezo.biyuyo.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.services.ClientResponse;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class CoreManager extends Thread {

    /**
     * Holds the request task that halt should cancel. Its type is the raw platform AsyncTask, not
     * the inner class of the same name below.
     */
    protected AsyncTask asyncTask = null;
    /**
     * Set by ImageDownloader.onPostExecute just before its callback runs; it is null when opening
     * or decoding the image failed.
     */
    public Bitmap bitmap;
    protected callApi request = null;
    protected int status_code;
    /**
     * Each request task's onPostExecute overwrites this, with null when that task's request
     * failed.
     */
    public Response response;

    /**
     * Returns its argument unchanged.
     */
    protected String UrlVerified(String u) {
        return u;
    }

    /**
     * Cancels both tracked tasks with interruption allowed. Null fields are skipped and any
     * exception from cancel is swallowed, so calling this before any request, or twice, has no
     * effect.
     */
    public void halt() {
        try {
            if (asyncTask != null)
                asyncTask.cancel(true);
            if (request != null)
                request.cancel(true);
        } catch (Exception e) {
        }
    }

    /**
     * The constructor decides the payload: the Map overload fills params for GET and POST, the
     * StringEntity overload fills paramPut for PUT, and the other slot stays null.
     */
    public class asyncTask extends AsyncTask<String, Integer, Boolean> {
        Runnable callback;
        private StringEntity paramPut;
        private String url;
        private Map<String, String> header, params;
        Response response;
        CoreManager manager;

        public asyncTask(Map<String, String> p, Map<String, String> header, String url, CoreManager m, Runnable callback) {
            this.params = p;
            this.header = header;
            this.url = url;
            this.callback = callback;
            manager = m;
        }

        public asyncTask(StringEntity p, Map<String, String> header, String url, CoreManager m, Runnable callback) {
            this.paramPut = p;
            this.header = header;
            this.url = url;
            this.callback = callback;
            this.manager = m;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Runs on the main thread whether doInBackground returned true or false, so the callback
         * must check manager.response for null.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            manager.response = response;
            callback.run();
        }

        /**
         * Dispatches on method[0] with a case-sensitive match. An unknown verb or any exception
         * returns false and leaves response null, e.g. execute("get") sends nothing.
         */
        @Override
        protected Boolean doInBackground(String... method) {
            try {
                if (method[0].equals("GET")) {
                    response = new ClientResponse().isClientGET(url, params, header);
                    return true;
                }
                if (method[0].equals("POST")) {
                    response = new ClientResponse().isClientPOST(url, params, header);
                    return true;
                }
                if (method[0].equals("PUT")) {
                    response = new ClientResponse().isClientPUT(url, paramPut, header);
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
    }
    /**
     * Construct with a URL, chain setManager, onResponse, setParams and setHeaders, then execute
     * with a verb. setManager and onResponse must be called first, since onPostExecute
     * dereferences both; build returns the same instance.
     */
    public class callApi extends AsyncTask<String, Integer, Boolean> {
        Runnable callback;
        private StringEntity paramPut;
        private String url;
        private Map<String, String> header, params;
        Response response;
        CoreManager manager;
        /**
         * Passed to every ClientResponse this task creates; withOutEnc switches it off.
         */
        Boolean applyEnc = true;

        public callApi(String u) {
            url = u;
        }

        public callApi onResponse(Runnable c) {
            callback = c;
            return this;
        }

        public callApi setManager(CoreManager m) {
            manager = m;
            return this;
        }

        public callApi setParams(Map<String, String> p) {
            params = p;
            return this;
        }

        public callApi setParams(StringEntity p) {
            paramPut = p;
            return this;
        }

        public callApi setHeaders(Map<String, String> h) {
            header = h;
            return this;
        }

        public callApi withOutEnc() {
            applyEnc = false;
            return this;
        }

        public callApi build() {
            return this;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Logs the response with its URL before publishing it, and the callback still runs
            // when the request failed.
            Utilities.log(response, url);
            manager.response = response;
            callback.run();
        }

        /**
         * Same dispatch as asyncTask plus a UTILS verb that sends the Map params. PUT alone sends
         * the StringEntity.
         */
        @Override
        protected Boolean doInBackground(String... method) {
            try {
                if (method[0].equals("GET")) {
                    response = new ClientResponse(applyEnc).isClientGET(url, params, header);
                    return true;
                }
                if (method[0].equals("POST")) {
                    response = new ClientResponse(applyEnc).isClientPOST(url, params, header);
                    return true;
                }
                if (method[0].equals("PUT")) {
                    response = new ClientResponse(applyEnc).isClientPUT(url, paramPut, header);
                    return true;
                }
                if (method[0].equals("UTILS")) {
                    response = new ClientResponse(applyEnc).isClientUTILS(url, params, header);
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public class ImageDownloader extends AsyncTask<String, Void, Bitmap> {

        Runnable callback;

        public ImageDownloader(Runnable callback) {
            this.callback = callback;
        }

        /**
         * True only when the release string starts with 4, e.g. "4.4.2" gives true, while "10" or
         * an empty string gives false.
         */
        boolean verifiedAndroid() {
            String android = Build.VERSION.RELEASE;
            if (android != null && android.length() > 0)
                if (android.substring(0, 1).equals("4"))
                    return true;
            return false;
        }

        /**
         * Only urls[0] is read.
         */
        protected Bitmap doInBackground(String... urls) {
            String imageURL = urls[0];
            if(urls[0].contains("http:")){
                imageURL = urls[0].replace("http:", "https:");
            }
            Bitmap bm = null;
            Utilities.log(null, imageURL);
            InputStream in = null;
            // Any exception, and running out of memory while decoding, is swallowed and leaves bm
            // null.
            try {
                in = FirebasePerfUrlConnection.openStream(new URL(imageURL));
                bm = BitmapFactory.decodeStream(in);
            } catch (Exception | OutOfMemoryError e) {
            } finally {
                // Closing here releases the stream whether decoding succeeded or not.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }
            }
            return bm;
        }

        protected void onPostExecute(Bitmap result) {
            bitmap = result;
            callback.run();
        }
    }

    /**
     * True for 200 and 201 only.
     */
    protected boolean OK() {
        if (status_code == 200 || status_code == 201)
            return true;
        return false;
    }

    protected boolean NOT_FOUND() {
        if (status_code == 404)
            return true;
        return false;
    }

    protected boolean NOT_AUTHORIZED() {
        if (status_code == 401 || status_code == 403)
            return true;
        return false;
    }

    /**
     * True for every code up to and including 500, e.g. 404 and 500 pass while 502 fails; zero and
     * negative values also pass.
     */
    protected boolean VALID_STATUS_CODE() {
        if (status_code <= 500)
            return true;
        return false;
    }
}
