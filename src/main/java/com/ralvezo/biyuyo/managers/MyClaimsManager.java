/*
 * Fetches the user's support-ticket claims one page at a time and hands the result to a
 * MyClaimsInterface. myCLaims builds the paged URL, stores a new task in tasTransactions and runs
 * it with GET. The task calls isClientGET in the background, then onPostExecute maps the status
 * code to a callback. The 2xx, 404, 423 and 400 branches restart the activity's logout timer; 401,
 * 403, 500 and unmatched codes do not. onStop cancels any task the fields hold.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.MyClaimsInterface;
import com.ralvezo.biyuyo.models.Claim;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.services.ClientResponse;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyClaimsManager extends Thread {
    final String MYCLAIMS = "MYCLAIMS";
    final String GET = "GET";
    MainActivity activity;
    MyClaimsInterface myClaimsInterface;
    Response response;
    /**
     * Only the latest task of each kind is kept here, so onStop can reach just the most recent
     * request.
     */
    myUpdateAsyncTask tasDetail = null;
    myUpdateAsyncTask tasTransactions = null;
    public MyClaimsManager(MainActivity activity, MyClaimsInterface myClaimsInterface) {
        this.myClaimsInterface = myClaimsInterface;
        this.activity = activity;
    }

    /**
     * With cancel(true) the background call may be interrupted, and AsyncTask then runs
     * onCancelled instead of onPostExecute, so the interface receives no callback.
     */
    public void onStop(){
        if(tasDetail != null){
            tasDetail.cancel(true);
        }
        if(tasTransactions != null){
            tasTransactions.cancel(true);
        }
    }

    /**
     * Returns the URL unchanged.
     */
    String UrlVerified(String UrlApi) {
        return UrlApi;
    }

    /**
     * The page size is fixed at 30. For page 2 the URL ends with LIMITURL + "30" + PAGETURL + "2".
     * Each call replaces tasTransactions, so onStop can no longer reach an earlier request still
     * in flight.
     */
    public void myCLaims(Map<String,String> header, int page) {
        String UrlApi5;
        UrlApi5 = UrlVerified(Constants.APIURL) + Constants.STSPAYMENTURL + Constants.MYSUPPORTTICKETURL + Constants.LIMITURL + "30" + Constants.PAGETURL + page;
        tasTransactions = new myUpdateAsyncTask(null, header, UrlApi5 , MYCLAIMS);
        tasTransactions.execute(GET);
    }

    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        Response response;
        private String url;
        private String type;
        private Map<String,String> params;
        private Map<String,String> header;
        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header0, String UrlApi, String type) {
            this.params = params;
            this.header = header0;
            this.type = type;
            this.url = UrlApi;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;

            try {

                // params[0] is the verb given to execute, and only GET issues a request; an
                // exception leaves result false.
                if(params[0].equals(GET)){
                    response = new ClientResponse().isClientGET(this.url, this.params, this.header);
                    result = true;
                }

            } catch (Exception e) {
            }
            return result;
        }

        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Utilities.log(response, this.url);
            if(type.equals(MYCLAIMS)) {
                // On 200 or 201 the logout timer restarts and the body is decoded as a list of
                // Claim; a decode error becomes onMyClaimsFailure with 500.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Type listType = new TypeToken<ArrayList<Claim>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<Claim> claims = gson.fromJson(response.getResponse(), listType);

                        myClaimsInterface.onMyClaims(claims);

                    } catch (Exception e) {
                        myClaimsInterface.onMyClaimsFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    myClaimsInterface.Logout(response.getCode(), response.getResponse());
                } else if(response.getCode() == 404){
                    activity.restartTimeLogout();
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        myClaimsInterface.noMyClaims(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myClaimsInterface.onMyClaimsFailure(500, activity.getString(R.string.error_server));
                    }
                }  else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    myClaimsInterface.onMyClaimsFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if(response.getCode() == 500){
                    myClaimsInterface.onMyClaimsFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if(response.getCode() == 400){
                    activity.restartTimeLogout();
                    myClaimsInterface.onMyClaimsFailure(response.getCode(), activity.getString(R.string.error_server));
                }else{
                    myClaimsInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }

        }
    }
}
