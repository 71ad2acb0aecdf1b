/*
 * Runs the account-related HTTP requests (countries, identification categories, person, user,
 * company, password, PIN and phone verification) off the main thread and turns each reply into
 * callbacks on an AccountInterface. Each public method builds a URL from Constants pieces, creates
 * a new myUpdateAsyncTask carrying the body or query map, headers, URL and a request tag, and
 * executes it with the verb "GET" or "PUT". doInBackground sends the request through
 * ClientResponse. onPostExecute then uses the tag to choose the parser and the callbacks, and the
 * HTTP status code to choose between success, error and logout paths. Most non-fatal statuses also
 * restart the activity's logout timer.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;
import android.os.Build;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.PhoneData;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.VerifyPin;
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

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Shares its callback target and activity with every request task it creates. Those tasks read
 * both fields from onPostExecute, so the same two objects serve all replies until the manager is
 * dropped.
 */
public class AccountManager extends Thread {
    /**
     * Receives the outcome of every request. The callback chosen depends on the request tag and on
     * the status code.
     */
    AccountInterface accountInterface;
    Response response;
    /**
     * Supplies the localized error strings and the restartTimeLogout call. It must still be usable
     * when a task finishes, because onPostExecute calls it for nearly every branch.
     */
    MainActivity activity;
    /**
     * Request tags. The caller's tag is stored as the task's type and compared in onPostExecute to
     * pick the reply parser and callbacks. Any tag that neither equals one of these branch names
     * nor contains UPDATE_VERIFY only gets logged.
     */
    public static final String PERSON = "PERSON";
    public static final String USER = "USER";
    public static final String SETTING = "SETTING";
    public static final String SETTINGUSER = "SETTINGUSER";
    public static final String SETTINGCOMPANY = "SETTINGCOMPANY";
    /**
     * The verbs passed to execute. doInBackground compares params[0] against the same literal
     * text, so only these two values lead to a request.
     */
    public static final String PUT = "PUT";
    public static final String GET = "GET";
    public static final String COUNTRY = "COUNTRY";
    public static final String EMAIL = "EMAIL";
    public static final String CATEGORY = "CATEGORY";
    public static final String VERIFYPIN = "VERIFYPIN";
    public static final String UPDATE_VERIFY = "UPDATE_VERIFY";
    public static final String CHANGEPASSWORD = "CHANGEPASSWORD";


    /**
     * Stores the callback target and activity. No request starts until one of the public methods
     * is called.
     */
    public AccountManager(MainActivity activity, AccountInterface accountInterface) {
        this.accountInterface = accountInterface;
        this.activity = activity;
    }

    /**
     * Returns its argument unchanged. Every request URL passes through it before the task is
     * built.
     */
    String UrlVerified(String url) {
        return url;
    }

    /**
     * Requests the full country list as a GET with no query map. The reply is handled by the
     * COUNTRY branch, which expects a JSON array of Country objects.
     */
    public void countries(Map<String, String> header) {
        // Concatenates the base URL with the country path and ordering, name, type, ascending,
        // limit and all segments in this exact order. Only the base URL goes through UrlVerified,
        // which gives the same result because that method returns its input.
        String url = UrlVerified(Constants.APIURL) + Constants.COUNTRYURL + Constants.ORDERBYURL + Constants.NAMEURL
                + Constants.TYPEURL + Constants.ASCURL + Constants.LIMITURL + Constants.ALLURL;
        // The cast on null selects the GET constructor. A bare null would match both the
        // StringEntity and the Map overloads and would not compile.
        myUpdateAsyncTask task = new myUpdateAsyncTask((Map<String, String>) null, header, url, COUNTRY);
        // A fresh task is created on each call because an AsyncTask instance can be executed only
        // once.
        task.execute(GET);
    }
    /**
     * Fetches identification categories for one country and one person kind. For example,
     * idCountry "7" and person "X" give base + IDCATEGORYURL + COUNTRYIDINURL + "7" + TYPEURL +
     * "/X".
     */
    public void getIdCategory(Map<String, String> header, String idCountry, String person) {
        String url = UrlVerified(Constants.APIURL) + Constants.IDCATEGORYURL + Constants.COUNTRYIDINURL + idCountry + Constants.TYPEURL + "/" + person;
        myUpdateAsyncTask task = new myUpdateAsyncTask((Map<String, String>) null, header, url, CATEGORY);
        task.execute(GET);
    }
    /**
     * Sends the user body as a PUT to the user endpoint. The SETTINGUSER tag makes a 400 or 404
     * whose body cannot be read fall back to code 500 with the generic server error.
     */
    public void putUser(StringEntity data, Map<String, String> header) {
        String url = UrlVerified(Constants.APIURL + Constants.USERURL);
        myUpdateAsyncTask task = new myUpdateAsyncTask(data, header, url, SETTINGUSER);
        task.execute(PUT);
    }
    /**
     * Uses the same URL and verb as putUser and differs only in the EMAIL tag. With that tag, an
     * unreadable 400 or 404 body is reported with its real status code and the email-specific
     * message instead of 500.
     */
    public void putEmail(StringEntity data, Map<String, String> header) {
        String url = UrlVerified(Constants.APIURL + Constants.USERURL);
        myUpdateAsyncTask task = new myUpdateAsyncTask(data, header, url, EMAIL);
        task.execute(PUT);
    }
    /**
     * Sends the PIN to the user verify-PIN endpoint. The VERIFYPIN branch parses 200, 201 and 400
     * replies alike into a VerifyPin object.
     */
    public void putVerifyPin(StringEntity data, Map<String, String> header) {
        String url = UrlVerified(Constants.APIURL + Constants.USERURL + Constants.VERIFYPINURL);
        myUpdateAsyncTask task = new myUpdateAsyncTask(data, header, url, VERIFYPIN);
        task.execute(PUT);
    }
    /**
     * The caller chooses the tag, so the same PUT can be handled as SETTING (a single Person
     * reply) or by any other branch whose tag it matches.
     */
    public void putPerson(StringEntity data, Map<String, String> header, String type) {
        String url = UrlVerified(Constants.APIURL + Constants.PERSONURL);
        myUpdateAsyncTask task = new myUpdateAsyncTask(data, header, url, type);
        task.execute(PUT);
    }
    /**
     * Sends the password change to the user change-password endpoint. A 404 reply is reported with
     * the fixed wrong-password string rather than the server's message.
     */
    public void putPassword(StringEntity data, Map<String, String> header) {
        String url = UrlVerified(Constants.APIURL + Constants.USERURL + Constants.CHANGEPASSWORDURL);
        myUpdateAsyncTask task = new myUpdateAsyncTask(data, header, url, CHANGEPASSWORD);
        task.execute(PUT);
    }
    /**
     * The caller chooses the tag. SETTINGCOMPANY parses a Company, and any tag containing
     * UPDATE_VERIFY parses a PhoneData. Both report failures through the company failure
     * callbacks.
     */
    public void putCompany(StringEntity data, Map<String, String> header, String type) {
        String url = UrlVerified(Constants.APIURL + Constants.COMPANYURL);
        myUpdateAsyncTask task = new myUpdateAsyncTask(data, header, url, type);
        task.execute(PUT);
    }
    /**
     * Issues a GET on the person endpoint with only the headers. The PERSON branch expects the
     * reply to be a JSON array and hands the whole list to onPersonDetail.
     */
    public void getPerson(Map<String, String> header, String email) {
        String url = UrlVerified(Constants.APIURL + Constants.PERSONURL);
        myUpdateAsyncTask task = new myUpdateAsyncTask((Map<String, String>) null, header, url, PERSON);
        task.execute(GET);
    }
    /**
     * Issues a GET on the user endpoint. The USER branch parses a JSON array of User and reports
     * every failure through the person-detail failure callback.
     */
    public void getUser(Map<String, String> header) {
        String url = UrlVerified(Constants.APIURL + Constants.USERURL);
        myUpdateAsyncTask task = new myUpdateAsyncTask((Map<String, String>) null, header, url, USER);
        task.execute(GET);
    }
    /**
     * Carries one request from the background thread to the main thread. doInBackground fills
     * response, and onPostExecute, which AsyncTask runs on the main thread, reads it to dispatch
     * callbacks.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Set only by the PUT constructor and null otherwise. A task built for GET but executed
         * with "PUT" would therefore send a null body.
         */
        private StringEntity paramPut;
        /**
         * Set only by the GET constructor, and every caller passes null. The GET request therefore
         * carries no query map beyond what is already in the URL.
         */
        private Map<String, String> paramGet;
        private Map<String, String> header;
        private String url;
        private String type;
        /**
         * Written in doInBackground and read in onPostExecute. It stays null when the client call
         * throws or when an unknown verb returns early.
         */
        Response response;


        /**
         * PUT form: keeps the request body, headers, URL and tag. paramGet is left null.
         */
        public myUpdateAsyncTask(StringEntity parametros, Map<String, String> header, String url, String type) {
            this.paramPut = parametros;
            this.header = header;
            this.url = url;
            this.type = type;
        }
        /**
         * GET form: keeps the query map, headers, URL and tag. paramPut is left null.
         */
        public myUpdateAsyncTask(Map<String, String> parametros, Map<String, String> header, String url, String type) {
            this.paramGet = parametros;
            this.header = header;
            this.type = type;
            this.url = url;
        }
        /**
         * Runs off the main thread and performs the blocking HTTP call. The Boolean it returns
         * only says whether the call ran, not whether the server accepted it.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // Reading params[0] sits inside the try, so execute called with no verb throws
                // here and is caught, returning false.
                if (params[0].equals("PUT")) {
                    response = new ClientResponse().isClientPUT(url, paramPut, header);
                } else if (params[0].equals("GET")) {
                    // Passes the (null) query map and headers to the GET client, which returns the
                    // Response later examined by code.
                    response = new ClientResponse().isClientGET(url, paramGet, header);
                } else {
                    // Any verb other than "PUT" or "GET" skips the request. onPostExecute then
                    // reports a network failure.
                    return false;
                }
            } catch (Exception e) {
                // Any exception from building or sending the request, such as a connection error,
                // becomes false instead of crashing the background thread.
                return false;
            }
            return true;
        }
        /*
         * Reparte la respuesta al callback que corresponde según el tipo de petición.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Both a false result and a null response mean there is no status code to inspect, so
            // the code 5000 with the network-failure string is sent and no branch runs.
            if (!result || response == null) {
                accountInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                return;
            }
            // Logs every reply that reached the server before dispatch, whatever its tag or
            // status.
            Utilities.log(response, url);
            // The tags are checked in this order by exact match, except the last check, which uses
            // contains. For example, "UPDATE_VERIFY_PHONE" reaches the phone branch, while
            // "SETTINGUSER" never matches SETTING.
            if (type.equals(SETTING)) {
                // Success, server error, auth and other codes follow the same pattern in every
                // branch. 2xx, 400, 404 and 423 restart the logout timer, while 500, 401, 403 and
                // unlisted codes do not.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        // The reply is a single Person object. The try also covers onPerson, so an
                        // exception thrown inside that callback ends up as onPersonFailure(500) as
                        // well.
                        Person parserResponse = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Person.class);
                        accountInterface.onPerson(parserResponse);
                    } catch (Exception e) {
                        accountInterface.onPersonFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        JSONObject object = new JSONObject(response.getResponse());
                        // getBoolean throws when "updated" is missing or not a boolean, which
                        // sends the reply to the catch and reports code 500.
                        boolean updated = object.getBoolean("updated");
                        accountInterface.onPersonDataError(response.getCode(), message.getMessage(), updated);
                    } catch (Exception e) {
                        accountInterface.onPersonFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        accountInterface.onPersonFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        accountInterface.onPersonFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    accountInterface.onPersonFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    accountInterface.onPersonFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    accountInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    accountInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            } else if (type.equals(PERSON)) {
                // The PERSON reply must be a JSON array. The TypeToken subclass keeps the generic
                // element type so Gson builds Person objects instead of maps.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Type collectionType = new TypeToken<ArrayList<Person>>() {
                        }.getType();
                        // A JSON object where an array is expected makes Gson throw. That is
                        // reported through onPersonFailure(500), not through the detail failure
                        // callback.
                        List<Person> persons = new Gson().fromJson(response.getResponse(), collectionType);
                        accountInterface.onPersonDetail(persons);
                    } catch (Exception e) {
                        accountInterface.onPersonFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400 || response.getCode() == 404) {
                    activity.restartTimeLogout();
                    accountInterface.onPersonDetailFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    accountInterface.onPersonFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    accountInterface.onPersonFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    accountInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    accountInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            } else if (type.equals(COUNTRY)) {
                // The outer try only adds a fallback for exceptions outside the inner parse, such
                // as a failure in restartTimeLogout or getString. Those are reported as
                // onCountryFailure(500).
                try {
                    if (response.getCode() == 200 || response.getCode() == 201) {
                        activity.restartTimeLogout();
                        try {
                            Type collectionType = new TypeToken<ArrayList<Country>>() {
                            }.getType();
                            // Parses a JSON array of Country. A parse failure, or an exception
                            // thrown by onCountry, goes to onCountryFailure(500).
                            List<Country> countries = new Gson().fromJson(response.getResponse(), collectionType);
                            accountInterface.onCountry(countries);
                        } catch (Exception e) {
                            accountInterface.onCountryFailure(500, activity.getString(R.string.error_server));
                        }
                    } else if (response.getCode() == 400 || response.getCode() == 404) {
                        activity.restartTimeLogout();
                        accountInterface.onCountryFailure(response.getCode(), activity.getString(R.string.error_server));
                    } else if (response.getCode() == 423) {
                        activity.restartTimeLogout();
                        accountInterface.onCountryFailure(response.getCode(), activity.getString(R.string.info_service));
                    } else if (response.getCode() == 500) {
                        accountInterface.onCountryFailure(response.getCode(), activity.getString(R.string.error_server));
                    } else if (response.getCode() == 401 || response.getCode() == 403) {
                        accountInterface.Logout(response.getCode(), response.getResponse());
                    } else {
                        accountInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    }
                } catch (Exception e) {
                    accountInterface.onCountryFailure(500, activity.getString(R.string.error_server));
                }
            } else if (type.equals(CATEGORY)) {
                // Mirrors the country branch for identification categories, but without the outer
                // try.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Type collectionType = new TypeToken<ArrayList<IdentificationCategory>>() {
                        }.getType();
                        List<IdentificationCategory> categories = new Gson().fromJson(response.getResponse(), collectionType);
                        accountInterface.onIdCategory(categories);
                    } catch (Exception e) {
                        accountInterface.onIdCategoryFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400 || response.getCode() == 404) {
                    activity.restartTimeLogout();
                    accountInterface.onIdCategoryFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    accountInterface.onIdCategoryFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    accountInterface.onIdCategoryFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    accountInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    // Unlike the other branches, unlisted codes stay on the category failure
                    // callback with code 5000 instead of going to onNetworkFailure.
                    accountInterface.onIdCategoryFailure(5000, activity.getString(R.string.network_failure));
                }
            } else if (type.equals(USER)) {
                try {
                    // User replies follow the person-detail pattern. Every failure, including an
                    // array parse error, is sent to onPersonDetailFailure.
                    if (response.getCode() == 200 || response.getCode() == 201) {
                        activity.restartTimeLogout();
                        try {
                            Type collectionType = new TypeToken<ArrayList<User>>() {
                            }.getType();
                            List<User> users = new Gson().fromJson(response.getResponse(), collectionType);
                            accountInterface.onUserDetail(users);
                        } catch (Exception e) {
                            accountInterface.onPersonDetailFailure(500, activity.getString(R.string.error_server));
                        }
                    } else if (response.getCode() == 400 || response.getCode() == 404) {
                        activity.restartTimeLogout();
                        accountInterface.onPersonDetailFailure(response.getCode(), activity.getString(R.string.error_server));
                    } else if (response.getCode() == 423) {
                        activity.restartTimeLogout();
                        accountInterface.onPersonDetailFailure(response.getCode(), activity.getString(R.string.info_service));
                    } else if (response.getCode() == 500) {
                        accountInterface.onPersonDetailFailure(response.getCode(), activity.getString(R.string.error_server));
                    } else if (response.getCode() == 401 || response.getCode() == 403) {
                        accountInterface.Logout(response.getCode(), response.getResponse());
                    } else {
                        accountInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    }
                } catch (Exception e) {
                    accountInterface.onPersonDetailFailure(500, activity.getString(R.string.error_server));
                }
            } else if (type.equals(CHANGEPASSWORD)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        // A successful password change is parsed as a single User object and
                        // passed to onPassword.
                        User parserResponse = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), User.class);
                        accountInterface.onPassword(parserResponse);
                    } catch (Exception e) {
                        accountInterface.onPasswordFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        // A 400 passes the server's own message through. A body that is not a
                        // Message object falls back to code 500.
                        accountInterface.onPasswordFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        accountInterface.onPasswordFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();
                    // 404 ignores the body and always reports the fixed wrong-password string.
                    accountInterface.onPasswordFailure(response.getCode(), activity.getString(R.string.error_password));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    accountInterface.onPasswordFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    accountInterface.onPasswordFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    accountInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    accountInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            } else if (type.equals(SETTINGUSER) || type.equals(EMAIL)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        User parserResponse = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), User.class);
                        accountInterface.onUser(parserResponse, type);
                    } catch (Exception e) {
                        accountInterface.onUserFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400 || response.getCode() == 404) {
                    activity.restartTimeLogout();
                    // Both sub-branches try the server's message first and differ only in their
                    // fallback when the body is not a Message object.
                    if (type.equals(SETTINGUSER)) {
                        try {
                            Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            accountInterface.onUserFailure(response.getCode(), message.getMessage());
                        } catch (Exception e) {
                            accountInterface.onUserFailure(500,  activity.getString(R.string.error_server));
                        }
                    } else {
                        try {
                            Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            accountInterface.onUserFailure(response.getCode(), message.getMessage());
                        } catch (Exception e) {
                            // For example, a 404 for EMAIL with a body that is not a JSON object
                            // makes Gson throw. onUserFailure then gets 404 and the info_put_email
                            // string.
                            accountInterface.onUserFailure(response.getCode(), activity.getString(R.string.info_put_email));
                        }
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    accountInterface.onUserFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    accountInterface.onUserFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    accountInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    accountInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            } else if(type.equals(SETTINGCOMPANY)) {
                // Company replies follow the SETTING pattern, but on a 400 or 404 with an
                // unreadable body the real status code and the info_server string are kept, not
                // 500.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Company parserResponse = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Company.class);
                        accountInterface.onCompany(parserResponse);
                    } catch (Exception e) {
                        accountInterface.onCompanyFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        JSONObject object = new JSONObject(response.getResponse());
                        // As in SETTING, a missing or non-boolean "updated" field throws and lands
                        // in the catch below.
                        boolean updated = object.getBoolean("updated");
                        accountInterface.onCompanyDataError(response.getCode(), message.getMessage(), updated);
                    } catch (Exception e) {
                        accountInterface.onCompanyFailure(response.getCode(), activity.getString(R.string.info_server));
                    }
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        accountInterface.onCompanyFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        accountInterface.onCompanyFailure(response.getCode(), activity.getString(R.string.info_server));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    accountInterface.onCompanyFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    accountInterface.onCompanyFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    accountInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    accountInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }else if(type.equals(VERIFYPIN)) {
                // Here 400 is not an error path: its body is parsed as a VerifyPin just like a
                // success, so the receiver reads the outcome from that object.
                if (response.getCode() == 200 || response.getCode() == 201 || response.getCode() == 400) {
                    activity.restartTimeLogout();
                    try {
                        VerifyPin parserResponse = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), VerifyPin.class);
                        accountInterface.onVerifyPin(parserResponse);
                    } catch (Exception e) {
                        // A parse failure keeps the original status, so a malformed 400 reply is
                        // reported as 400 rather than 500.
                        accountInterface.onVerifyPinFailure(response.getCode(), activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();
                    accountInterface.onVerifyPinFailure(response.getCode(), activity.getString(R.string.info_server));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    accountInterface.onVerifyPinFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    accountInterface.onVerifyPinFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    accountInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    accountInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }else if(type.contains(UPDATE_VERIFY)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        // A successful reply is parsed as a single PhoneData object. Every failure
                        // in this branch is reported through the company failure callbacks.
                        PhoneData parserResponse = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), PhoneData.class);
                        accountInterface.onPhone(parserResponse);
                    } catch (Exception e) {
                        accountInterface.onCompanyFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400 || response.getCode() == 404) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        // 400 and 404 pass the server's message through. If the body cannot be
                        // parsed, the status code is kept with the info_server string.
                        accountInterface.onCompanyFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        accountInterface.onCompanyFailure(response.getCode(), activity.getString(R.string.info_server));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    accountInterface.onCompanyFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    accountInterface.onCompanyFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    accountInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    // Unlisted codes become a network failure with code 5000, as in the other
                    // branches.
                    accountInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


    }

}
