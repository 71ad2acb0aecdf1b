/*
 * Runs the login-screen network calls off the main thread and reports each outcome to a
 * LoginInterface: token login, environment lookup, social-media links, address states and support
 * info. Each public method builds a URL from Constants, creates a new myUpdateAsyncTask with a
 * type tag, and starts it with a verb string. doInBackground chooses the ClientResponse call by
 * verb and stores the Response on the task. onPostExecute then chooses a Gson parser and callback
 * by type tag. The activity is used only to look up error strings.
 */
package com.ralvezo.biyuyo.managers;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.interfaces.LoginInterface;
import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.Environment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.SocialNetworks;
import com.ralvezo.biyuyo.models.Support;
import com.ralvezo.biyuyo.models.Token;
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

public class LoginManager extends Thread {
    /**
     * LOGIN, SOCIAL_MEDIA, ADDRES_STATE and INFO_ATTENCION are type tags that onPostExecute
     * compares to choose a handler; POST is a verb that doInBackground compares.
     */
    final String LOGIN = "LOGIN";
    final String POST = "POST";
    final String SOCIAL_MEDIA = "SOCIAL_MEDIA";
    final String ADDRES_STATE = "ADDRES_STATE";
    final String INFO_ATTENCION = "INFO_ATTENCION";
    LoginInterface loginInterface;
    Activity activity;
    Response response;
    public LoginManager(Activity activity, LoginInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.activity = activity;
    }
    /**
     * Posts the credentials in params with the headers to the token endpoint; the result arrives
     * as onLogin with a Token, or as onLoginFailure or onNetworkFailure.
     */
    public void LoginPost(Map<String,String> params, Map<String,String> header) {
        String UrlApi;
        UrlApi = Constants.APIURL + Constants.TOKENRURL;
        myUpdateAsyncTask tasPost = new myUpdateAsyncTask(params, header, UrlApi, LOGIN);
        tasPost.execute(POST);
    }

    /**
     * "UTILS" serves as both the type tag and the verb, and the request carries no params or
     * headers; the result arrives as onSetAPIEnvironment or onFailureSetAPIEnvironment.
     */
    public void getEnvironment(String code_version) {
        String UrlApi;
        UrlApi = "https://env.example" + Constants.APP_ENVIRONMENT + Constants.APP_VERSION + code_version + "/code_version/VE";
        myUpdateAsyncTask tasPost = new myUpdateAsyncTask(null, null, UrlApi, "UTILS");
        tasPost.execute("UTILS");
    }

    public void getSocialMedia(Map<String, String> header) {
        String UrlApi;
        UrlApi = Constants.APIURL + Constants.SETTINGURL + Constants.SOCIAL_MEDIA;
        myUpdateAsyncTask tasPost = new myUpdateAsyncTask(null, header, UrlApi, SOCIAL_MEDIA);
        tasPost.execute("GET");
    }

    /**
     * Unlike the other settings calls, this one passes the base URL through Utilities.UrlVerified
     * before appending the address path.
     */
    public void getAddress(Map<String, String> header) {
        String UrlApi;
        UrlApi = Utilities.UrlVerified(Constants.APIURL) + Constants.ADDRESS;
        myUpdateAsyncTask tasPost = new myUpdateAsyncTask(null, header, UrlApi, ADDRES_STATE);
        tasPost.execute("GET");
    }

    public void getinfoSupport(Map<String, String> header) {
        String UrlApi;
        UrlApi = Constants.APIURL + Constants.SETTINGURL + Constants.INFO_ATTENTION;
        myUpdateAsyncTask tasPost = new myUpdateAsyncTask(null, header, UrlApi, INFO_ATTENCION);
        tasPost.execute("GET");
    }

    /**
     * An AsyncTask instance can run only once, so every public method builds a new one for its
     * request.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        Response response;
        private String url;
        private String type;
        private Map<String,String> params;
        private Map<String,String> header;
        /**
         * params is the request body and is null for the GET-style calls; type stays fixed and
         * picks the handler after the call.
         */
        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header0, String UrlApi, String type) {
            this.params = params;
            this.header = header0;
            this.type = type;
            this.url = UrlApi;
        }

        /**
         * The varargs params here is the verb passed to execute; the body field is reached as
         * this.params. POST goes to isClientPOST, while UTILS and GET both go to isClientUTILS.
         * Any exception is swallowed and result stays false.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;

            try {

                if(params[0].equals(POST)){
                    response = new ClientResponse().isClientPOST(this.url, this.params, this.header);
                    result = true;
                } else if(params[0].equals("UTILS")){
                    response = new ClientResponse().isClientUTILS(this.url, this.params, this.header);
                    result = true;
                } else if(params[0].equals("GET")){
                    response = new ClientResponse().isClientUTILS(this.url, this.params, this.header);
                    result = true;
                }

            } catch (Exception e) {
            }
            return result;
        }

        protected void onProgressUpdate(Integer... values) {
        }

        /**
         * Runs on the main thread, so callbacks may touch the UI; in every branch, codes 200 and
         * 201 both count as success.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Utilities.log(response, this.url);
            if(type.equals(LOGIN)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Token token = gson.fromJson(response.getResponse(), Token.class);
                        loginInterface.onLogin(token);
                    } catch (Exception e) {
                        // A success body that cannot be decoded as a Token is reported as a login
                        // failure with code 500 and the session error text.
                        Log.i("Excepciones Data", String.valueOf(e));
                        loginInterface.onLoginFailure(500, activity.getString(R.string.error_server_session));
                    }
                } else if(response.getCode() == 5000){
                    loginInterface.onNetworkFailure(response.getCode(), activity.getString(R.string.network_failure));
                } else {
                    // For other codes the body is decoded as a JSON Message, whose text is passed
                    // to onLoginFailure together with the real code.
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        loginInterface.onLoginFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        // If the body is not a Message, its lowercased text is searched for
                        // "host". A match is a network failure that keeps the original code;
                        // anything else becomes code 500 with the session error.
                        String res = response.getResponse().toLowerCase();
                        if(res.contains("host")){
                            loginInterface.onNetworkFailure(response.getCode(), activity.getString(R.string.network_failure));
                        } else {
                            loginInterface.onNetworkFailure(500, activity.getString(R.string.error_server_session));
                        }
                    }
                }
            }else if(type.equals("UTILS")){
                if (response.getCode() == 200 || response.getCode() == 201) {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Environment environment = gson.fromJson(response.getResponse(), Environment.class);
                        loginInterface.onSetAPIEnvironment(environment);
                    } catch (Exception e) {
                        loginInterface.onFailureSetAPIEnvironment();
                    }
                } else {
                    loginInterface.onFailureSetAPIEnvironment();
                }
            } else if (type.equals(SOCIAL_MEDIA)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    try {
                        // The anonymous TypeToken subclass keeps the generic
                        // ArrayList<SocialNetworks> type at runtime, which a plain class literal
                        // cannot express because of erasure.
                        Type listType = new TypeToken<ArrayList<SocialNetworks>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<SocialNetworks> socialNetworks = gson.fromJson(response.getResponse(), listType);

                        loginInterface.OnSocialNetworks(socialNetworks);

                    }catch (Exception e) {
                        e.printStackTrace();
                        loginInterface.OnSocialNetworksFailure();
                    }
                } else {
                    loginInterface.OnSocialNetworksFailure();
                }


            }else if (type.equals(ADDRES_STATE)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Type listType = new TypeToken<ArrayList<AddresState>>() {
                        }.getType();
                        List<AddresState> state = gson.fromJson(response.getResponse(), listType);

                        loginInterface.onAddres(state);
                    }catch (Exception e){
                        e.printStackTrace();
                        loginInterface.onAddresFailure();
                    }
                } else {
                    loginInterface.onAddresFailure();
                }
            } else if(type.equals(INFO_ATTENCION)){
                // Support info is decoded as a list of Support and delivered through OnHelp.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    try {
                        Type listType = new TypeToken<ArrayList<Support>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<Support> supports = gson.fromJson(response.getResponse(), listType);

                        loginInterface.OnHelp(supports);

                    }catch (Exception e) {
                        e.printStackTrace();
                        loginInterface.OnSocialNetworksFailure();
                    }
                } else {
                    loginInterface.OnSocialNetworksFailure();
                }
            }
        }
    }
}
