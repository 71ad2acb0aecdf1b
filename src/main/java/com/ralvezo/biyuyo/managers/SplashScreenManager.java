/*
 * Loads startup data: the API environment for a given code version, social-network and support
 * information, and the token's extra_info value. Four methods (getEnvironment, getSocialMedia,
 * getInfoSupport, getNewExtraInfo) use CoreManager's callApi with response callbacks. getExtraInfo
 * and getEnvironmentV instead run the private myUpdateAsyncTask, which makes the HTTP call in
 * doInBackground and branches on a type tag in onPostExecute. The constructor used decides which
 * callbacks can work: the SplashScreenActivity constructor sets splashScreenActivity and
 * splashScreenInterface, which the environment and token paths use, while the MainActivity
 * constructor sets mactivity, which the social-media and support paths use.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;
import android.util.Log;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.activities.SplashScreenActivity;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.interfaces.SplashScreenInterface;
import com.ralvezo.biyuyo.models.Environment;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.SocialNetworks;
import com.ralvezo.biyuyo.models.Support;
import com.ralvezo.biyuyo.models.User;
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

public class SplashScreenManager extends CoreManager {
    /**
     * This field hides CoreManager's request, so the callApi methods assign each call to both this
     * field and super.request to keep the two pointing at the same call.
     */
    CoreManager.callApi request = null;

    SplashScreenActivity splashScreenActivity;
    SplashScreenInterface splashScreenInterface;
    MainActivity mactivity;



    final String G_ENVIRONMENT = "ENVIRONMENT";
    final String POST = "POST";
    /**
     * Type tag that onPostExecute compares against to pick the extra-info branch.
     */
    final String EXTRA_INFO = "EXTRA_INFO";

    public SplashScreenManager(MainActivity activity) {
        this.mactivity = activity;
    }

    public SplashScreenManager(SplashScreenActivity splashScreenActivity) {
        this.splashScreenActivity = splashScreenActivity;
        splashScreenInterface = splashScreenActivity;

    }


    /**
     * cod_vesion is placed in the path between APP_VERSION and "/code_version/VE"; for "42" the
     * path ends "...42/code_version/VE". Headers are explicitly null and the call runs in "UTILS"
     * mode rather than "GET".
     */
    public void getEnvironment(String cod_vesion){
        super.request = request = new callApi( UrlVerified("https://utils.appservices.example") +  Constants.APP_ENVIRONMENT + Constants.APP_VERSION + cod_vesion + "/code_version/VE")
                .build().setHeaders(null).setManager(this).onResponse(() -> {
                    status_code = response.getCode();
                    if (OK()) {
                        try {
                            Environment environment = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Environment.class);
                            // Both success and failure go to splashScreenActivity, so this needs
                            // the SplashScreenActivity constructor.
                            splashScreenActivity.onSetAPIEnvironment(environment);
                        } catch (Exception e) {
                            splashScreenActivity.onFailureSetAPIEnvironment();
                        }
                    } else {
                        splashScreenActivity.onFailureSetAPIEnvironment();
                    }
                });
        request.execute("UTILS");
    }

    public void getSocialMedia(Map<String, String> headers) {
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.SETTINGURL + Constants.SOCIAL_MEDIA)
                .build().setHeaders(headers).setManager(this).onResponse(() -> {
                    status_code = response.getCode();
                    if (OK()) {
                        try {
                            Type type = new TypeToken<ArrayList<SocialNetworks>>() {
                            }.getType();
                            List<SocialNetworks> socialNetworks = new Gson().fromJson(response.getResponse(), type);
                            // The success call is not null-checked; if dashboardContainerFragment
                            // is null, the NullPointerException lands in the catch, whose own null
                            // check then skips the failure callback.
                            mactivity.dashboardContainerFragment.OnSocialNetworks(socialNetworks);
                        } catch (Exception e) {
                            e.printStackTrace();

                            if (mactivity.dashboardContainerFragment != null){
                                mactivity.dashboardContainerFragment.OnSocialNetworksFailure();
                            }

                        }
                    } else {
                        if (mactivity.dashboardContainerFragment != null){
                            mactivity.dashboardContainerFragment.OnSocialNetworksFailure();
                        }
                    }
                });
        request.execute("GET");
    }

    public void getInfoSupport(Map<String, String> headers) {
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.SETTINGURL + Constants.INFO_ATTENTION)
                .build().setHeaders(headers).setManager(this).onResponse(() -> {
                    status_code = response.getCode();
                    if (OK()) {
                        try {
                            Type type = new TypeToken<ArrayList<Support>>() {
                            }.getType();
                            List<Support> helps = new Gson().fromJson(response.getResponse(), type);
                            // Support entries go to OnHelp, while both failure paths below report
                            // through the same OnSocialNetworksFailure callback that
                            // getSocialMedia uses.
                            mactivity.dashboardContainerFragment.OnHelp(helps);
                        } catch (Exception e) {
                            e.printStackTrace();

                            if (mactivity.dashboardContainerFragment != null) {
                                mactivity.dashboardContainerFragment.OnSocialNetworksFailure();
                            }

                        }
                    } else {
                        if (mactivity.dashboardContainerFragment != null) {
                            mactivity.dashboardContainerFragment.OnSocialNetworksFailure();
                        }
                    }
                });
        request.execute("GET");
    }


    public void getNewExtraInfo(Map<String, String> headers) {

        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.AUX_TOKEN)
                .build().setHeaders(headers).setParams((Map<String, String>) null).setManager(this).onResponse(() -> {
                    status_code = response.getCode();
                    if (OK()) {
                        try {
                            User user = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), User.class);
                            // A response without a token object makes getToken() return null; the
                            // resulting exception is caught and reported as onNewTokenFailure.
                            splashScreenActivity.onNewToken(user.getToken().getExtra_info());
                        } catch (Exception e) {
                            e.printStackTrace();
                            splashScreenActivity.onNewTokenFailure();
                        }
                    } else {
                        Log.e("getNewExtraInfo: ", response.getCode() + " " + response.getResponse());
                        splashScreenActivity.onNewTokenFailure();
                    }
                });
        request.execute("GET");
    }

    public void getExtraInfo(Map<String, String> headers){
        // Hits the same endpoint as getNewExtraInfo, but through the AsyncTask, so results arrive
        // on splashScreenInterface.onNewToken or onNetworkFailure rather than onNewTokenFailure.
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.AUX_TOKEN, EXTRA_INFO).execute("GET");
    }


    public void getEnvironmentV(String cod_vesion){
        // "UTILS" is passed both as the task's type tag, which picks the environment branch in
        // onPostExecute, and as the execute argument, which picks isClientUTILS in doInBackground.
        new myUpdateAsyncTask(null, null, UrlVerified("https://utils.appservices.example") + Constants.APP_ENVIRONMENT + Constants.APP_VERSION + cod_vesion + "/code_version/VE", "UTILS").execute("UTILS");
    }


    /**
     * Runs one HTTP request off the main thread in doInBackground, then parses and dispatches the
     * result in onPostExecute, which AsyncTask runs on the main thread.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        private Map<String, String> params;
        private Map<String, String> header;
        Response response;
        private String url;
        private String type;

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // resul becomes true only when a known mode completes without throwing. onPostExecute
            // ignores it and reads response directly, and response stays null if the mode is
            // unknown or the client threw.
            Boolean resul = false;
            try {
                if (params[0].equals("UTILS")) {
                    response = new ClientResponse().isClientUTILS(url, this.params, header);
                    resul = true;
                }else if (params[0].equals("GET")){
                    response = new ClientResponse().isClientGET(url, this.params, header);
                    resul = true;

                }
            } catch (Exception e) {

            }
            return resul;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Utilities.log(response, url);


            if (type.equals("UTILS")) {
                // Only 200 and 201 are treated as success.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    try {
                        Environment environment = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Environment.class);
                        if (splashScreenInterface == null) {
                            splashScreenInterface.onNetworkFailure(response.getCode(), "");
                        } else {
                            Log.e("SplashScreenManager: ", " llamando a: splashScreenInterface.onSetAPIEnvironment.");
                            // The parsed Environment goes to the interface, which is the
                            // SplashScreenActivity passed to the constructor.
                            splashScreenInterface.onSetAPIEnvironment(environment);
                        }
                    } catch (Exception e) {
                        Log.e("SplashScreenManager: ", response.getCode() + " " + response.getResponse() + " " + e);
                        // A parse failure is rethrown rather than reported, so it propagates out
                        // of onPostExecute on the main thread.
                        throw new RuntimeException(e);
                    }
                }else {
                    // For a non-success environment status the code only logs, and no callback is
                    // invoked.
                    Log.e("getEnvironmentV:", response.getCode() + " " + response.getResponse());

                }
            }else if (type.equals(EXTRA_INFO)){
                if (response.getCode() == 200 || response.getCode() == 201) {
                    try {
                        User user = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), User.class);
                        if (splashScreenInterface == null) {
                            splashScreenInterface.onNetworkFailure(response.getCode(), "");
                        } else {
                            splashScreenInterface.onNewToken(user.getToken().getExtra_info());
                        }
                    } catch (Exception e) {
                       Log.e("getExtraInfo: ", response.getCode() + " " + response.getResponse() +" " +e);
                        // Parse failures, including a missing token object, report the HTTP code
                        // together with the exception text.
                        splashScreenInterface.onNetworkFailure(response.getCode(), e.toString());
                    }

                } else {
                    Log.e("getExtraInfo: ", response.getCode() + " " + response.getResponse());
                    // A non-success status forwards the raw response body as the failure message.
                    splashScreenInterface.onNetworkFailure(response.getCode(), response.getResponse());
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }


    }

}
