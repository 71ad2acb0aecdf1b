/*
 * Fetches one page of the user's withdrawals on a background AsyncTask and delivers the parsed
 * list, or an error, to a MyWithdrawalsInterface listener on the main thread. myWithdrawals builds
 * the paged URL and stores the task in tasTransactions so that onStop can cancel it.
 * doInBackground issues the GET through ClientResponse and keeps the Response. onPostExecute then
 * picks a listener callback from the HTTP status code.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.MyWithdrawalsInterface;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.MyDeposit;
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

public class MyWithdrawalsManager extends Thread {
    /**
     * Task handles for onStop. Each stays null until a task is stored in it, and every call to
     * myWithdrawals overwrites tasTransactions.
     */
    myUpdateAsyncTask tasDetail = null,tasTransactions=null;
    Response response;
    /**
     * Tag that each task carries. onPostExecute matches it to decide how to read the reply; GET is
     * the verb that doInBackground compares.
     */
    final String MYTRANSACTIONS = "MYTRANSACTIONS";
    final String GET = "GET";
    MyWithdrawalsInterface myWithdrawalsInterface;
    MainActivity activity;
    public MyWithdrawalsManager(MainActivity activity,MyWithdrawalsInterface myWithdrawalsInterface) {
        this.myWithdrawalsInterface = myWithdrawalsInterface;
        this.activity=activity;
    }
    /**
     * A task cancelled this way does not get onPostExecute from AsyncTask, so the listener gets no
     * callback after the stop. Only the most recent withdrawals task can be reached from here.
     */
    public void onStop(){
        if (tasDetail != null) {
            tasDetail.cancel(true);
        }
        if (tasTransactions != null) {
            tasTransactions.cancel(true);
        }
    }
    String UrlVerified(String url) {
        return url;
    }

    /**
     * The page size is fixed at 30. With pages 2 the URL is APIURL, WITHDRAWALURL, WITHDRAWALSURL,
     * LIMITURL, "30", PAGETURL and "2", joined with no separators.
     */
    public void myWithdrawals(Map<String,String> header, int pages) {
        tasTransactions = new myUpdateAsyncTask(null,header,  UrlVerified(Constants.APIURL) + Constants.WITHDRAWALURL+Constants.WITHDRAWALSURL+ Constants.LIMITURL +"30"+Constants.PAGETURL+pages  ,MYTRANSACTIONS);
        tasTransactions.execute(GET);

    }
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        Response response;
        private Map<String,String> params,header;
        private String type,url;

        public myUpdateAsyncTask(Map<String,String> params,Map<String,String> header,String url, String type) {
            this.params =params;
            this.header=header;
            this.type = type;
            this.url=url;


        }
        /**
         * Only the GET verb is handled. Any other verb, or a thrown exception, leaves response
         * null, which onPostExecute reports as a network failure because it ignores the Boolean
         * result.
         */
        @Override
        protected Boolean doInBackground(String... param) {

            try {
                if (param[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url,params,header);
                    return true;
                }
            } catch (Exception ex) {
                return false;
            }

            return false;

        }
        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (response == null) {
                myWithdrawalsInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                return;
            }
            Utilities.log(response, url);
            if (type.equals(MYTRANSACTIONS)) {
                // On 200 or 201 the body is read as a JSON array of MyDeposit. A parse error, or
                // an exception thrown by the listener inside the try, is reported as a 500 server
                // error.
                if (response.getCode() == 200|| response.getCode() == 201) {
                    // success
                    activity.restartTimeLogout();
                    try {
                        Type listType = new TypeToken<ArrayList<MyDeposit>>(){}.getType();
                        List<MyDeposit> data=new Gson().fromJson(response.getResponse(), listType);
                        myWithdrawalsInterface.onMyWithdrawals(data);

                    } catch (Exception e) {
                        myWithdrawalsInterface.onMyWithdrawalsFailure(500, activity.getString(R.string.error_server));

                    }


                } else if (response.getCode() == 401||response.getCode() == 403){

                      // 401 and 403 pass the raw body to Logout and do not restart the logout
                      // timer, which the success and 4xx branches do.
                      myWithdrawalsInterface.Logout(response.getCode(),response.getResponse());

                }else if (response.getCode() == 404) {
                    // 404 means there are no withdrawals, and the server's message goes to
                    // noMyWithdrawals. A body that fails to parse, or parses to null so getMessage
                    // throws, takes the 500 path instead.
                    activity.restartTimeLogout();

                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    try {
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        myWithdrawalsInterface.noMyWithdrawals(response.getCode(), message.getMessage());


                    } catch (Exception e) {
                        myWithdrawalsInterface.onMyWithdrawalsFailure(500, activity.getString(R.string.error_server));

                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    myWithdrawalsInterface.onMyWithdrawalsFailure(response.getCode(), activity.getString(R.string.info_service));

                } else if (response.getCode() == 500) {

                    myWithdrawalsInterface.onMyWithdrawalsFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();

                    myWithdrawalsInterface.onMyWithdrawalsFailure(response.getCode(), activity.getString(R.string.error_server));
                } else   {

                    // Any status not listed above, such as 302 or 502, is reported like a missing
                    // response, with code 5000.
                    myWithdrawalsInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }


            }



        }
    }
}
