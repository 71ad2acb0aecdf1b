/*
 * Loads terms data on its own: each public call starts a new Android AsyncTask that runs a GET
 * through ClientResponse in the background and interprets the result on the UI thread. Each task
 * carries a type tag, TERMS or VERSION, that decides what onPostExecute does. Only TERMS results
 * reach the TermsInterface; VERSION replies are only logged. TERMS failures are split by status
 * code into parse errors, raw server messages, a localized server-info message and a network
 * failure.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.TermsInterface;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.services.ClientResponse;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TermsManager extends Thread {

    Response         response;
    MainActivity     activity;
    TermsInterface  termsInterface;
    final String GET  = "GET";
    final String TERMS  = "TERMS";
    final String VERSION  = "VERSION";

    public TermsManager(MainActivity activity, TermsInterface termsInterface){
        this.termsInterface = termsInterface;
        this.activity       = activity;
    }

    /**
     * Returns the URL unchanged. Both request methods pass the base API URL through it before
     * appending their path.
     */
    String UrlVerified(String url) {
        return url;
    }

    /**
     * Starts a GET with no params or headers on the user terms-version path, tagged VERSION, so
     * onPostExecute only logs the reply.
     */
    public void getTermsversion(Map<String, String> params){
        new myUpdateAsyncTask(null,null, UrlVerified(Constants.APIURL) +Constants.USERURL+ Constants.TERMS_VERSION,VERSION).execute(GET);
    }

    public void getTerms(Map<String, String> params){
        new myUpdateAsyncTask(null,null, UrlVerified(Constants.APIURL)+Constants.TERMURL+"/json_format",TERMS).execute(GET);
    }

    /**
     * One instance serves one request, because an AsyncTask can be executed only once; each public
     * call therefore creates a new one.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        private String url ;
        private Map<String, String> params;
        private Map<String,String> header;
        private String type;
        /**
         * Stays null unless the GET call returns normally, and onPostExecute treats null as a
         * network failure.
         */
        Response response;

        public myUpdateAsyncTask(Map<String, String> params,Map<String,String> header, String url,String type) {

            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean status;
            try {
                // Only the GET verb is handled. Any other verb, or an exception from the client,
                // yields false and leaves response null.
                if (strings[0].equals("GET")) {
                    response = new ClientResponse().isClientGET(url, params,header);
                    status = true;
                } else {
                    status = false;
                }
            } catch (Exception e) {
                status = false;
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The boolean result is not consulted; a null response alone marks failure. Only TERMS
            // requests report it, using code 5000.
            if(response == null){
                if(type.equals(TERMS)){
                    termsInterface.onNetworkFailure(5000,activity.getString(R.string.network_failure));
                }
                return;
            }
            Utilities.log(response,url);
            //SHOW MESSAGES
            if(type.equals(TERMS)){
                Helpers.Log("RESPONSE",response.getResponse());
                Helpers.Log("CODE",response.getCode()+"");
                if(response.getCode() == 200){
                    try {
                        Type listType = new TypeToken<ArrayList<Terms>>(){}.getType();
                        List<Terms> mList = new Gson().fromJson(response.getResponse(), listType);
                        termsInterface.onTerms(mList);
                    }catch (Exception e){
                        e.printStackTrace();
                        termsInterface.onTermsFailure(500,activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 401 || response.getCode() == 403 || response.getCode() == 404){
                    termsInterface.onTermsFailure(response.getCode(),response.getResponse());
                }else if(response.getCode() == 400){
                    activity.restartTimeLogout();
                    termsInterface.onTermsFailure(response.getCode(),activity.getString(R.string.info_server));
                }else if(response.getCode() == 500){
                    termsInterface.onTermsFailure(response.getCode(),activity.getString(R.string.info_server));
                }else {
                    termsInterface.onNetworkFailure(5000,activity.getString(R.string.network_failure));
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

}
