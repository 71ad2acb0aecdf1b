/*
 * Sends the app's settings-related REST calls (countries, identification categories, user, person,
 * company and security questions) and turns each HTTP reply into a callback on a SettingInterface.
 * Each public request method builds a URL from Constants, wraps it in a new myUpdateAsyncTask
 * tagged with a type string, and executes it with an HTTP verb. The task performs the call off the
 * UI thread through ClientResponse, then in onPostExecute switches first on the type tag and then
 * on the status code. Depending on the code, it parses the JSON body with Gson, restarts the
 * activity's logout timer, or reports a failure or logout to the callback.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.SettingInterface;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.Question;
import com.ralvezo.biyuyo.models.QuestionResponse;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.UserData;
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

/**
 * Holds the callback and the activity that every task reads in onPostExecute. Each public method
 * sends exactly one request, and its outcome arrives only through settingInterface.
 */
public class SettingManager extends Thread {

    /**
     * These strings serve two roles: PUT, GET and POST are the verbs passed to execute and matched
     * in doInBackground, while the rest are type tags matched in onPostExecute to pick the parser
     * and callbacks.
     */
    final String SETTING = "SETTING";
    final String COUNTRY = "COUNTRY";
    final String PUT = "PUT";
    final String GET = "GET";
    final String PERSON = "PERSON";
    final String USER = "USER";
    final String SETTINGUSER = "SETTINGUSER";
    final String SETTINGCOMPANY = "SETTINGCOMPANY";
    final String QUESTION = "QUESTION";
    final String POSTQUESTION = "POSTQUESTION";
    final String POST = "POST";
    final String CATEGORY = "CATEGORY" ;
    Response response;
    SettingInterface settingInterface;
    MainActivity activity;

    public SettingManager(MainActivity activity, SettingInterface settingInterface) {
        this.settingInterface = settingInterface;
        this.activity = activity;
    }

    /**
     * Returns the URL exactly as given; every request below passes Constants.APIURL through it
     * before appending its endpoint path.
     */
    String UrlVerified(String url) {
        return url;
    }

    public void countries(Map<String, String> headers){
        // The null is cast to Map so that Java picks the Map constructor, since a bare null would
        // fit both the StringEntity and the Map overloads. The path is built from the country
        // endpoint followed by order, name, type, ascending and limit segments.
        myUpdateAsyncTask update = new myUpdateAsyncTask((Map<String, String>) null, headers, UrlVerified(Constants.APIURL) + Constants.COUNTRYURL+
                Constants.ORDERBYURL+Constants.NAMEURL+Constants.TYPEURL+Constants.ASCURL+
                Constants.LIMITURL+Constants.ALLURL, COUNTRY);
        update.execute(GET);

    }

    public void getIdCategory(Map<String, String> headers, String countryId, String categoryType){
        // A char added to a String concatenates that character. For example, countryId "7" and
        // categoryType "X" give APIURL + IDCATEGORYURL + COUNTRYIDINURL + "7" + TYPEURL + "/X".
        myUpdateAsyncTask update = new myUpdateAsyncTask((Map<String, String>) null, headers, UrlVerified(Constants.APIURL) + Constants.IDCATEGORYURL+
                Constants.COUNTRYIDINURL+countryId+Constants.TYPEURL+'/'+categoryType,CATEGORY);
        update.execute(GET);

    }

    public void putUser(StringEntity entity, Map<String, String> headers) {
        // A PUT whose reply is handled by the SETTINGUSER branch, which parses a User and calls
        // onUser or onUserFailure.
        myUpdateAsyncTask update = new myUpdateAsyncTask(entity, headers, UrlVerified(Constants.APIURL) + Constants.USERURL, SETTINGUSER);
        update.execute(PUT);

    }

    public void putPerson(StringEntity entity, Map<String, String> headers) {
        // Tagged SETTING, not PERSON, so the reply is parsed as a single Person object and
        // delivered through onPerson. getPerson instead expects a JSON array.
        myUpdateAsyncTask update = new myUpdateAsyncTask(entity, headers, UrlVerified(Constants.APIURL) + Constants.PERSONURL, SETTING);
        update.execute(PUT);

    }

    public void putCompany(StringEntity entity, Map<String, String> headers) {
        // A PUT whose reply the SETTINGCOMPANY branch parses as a Company.
        myUpdateAsyncTask update = new myUpdateAsyncTask(entity, headers, UrlVerified(Constants.APIURL) + Constants.COMPANYURL, SETTINGCOMPANY);
        update.execute(PUT);

    }

    public void getPerson(Map<String, String> headers) {
        // A GET on the same person endpoint as putPerson; the PERSON branch parses the reply as a
        // list.
        myUpdateAsyncTask update = new myUpdateAsyncTask((Map<String, String>) null, headers, UrlVerified(Constants.APIURL) + Constants.PERSONURL, PERSON);
        update.execute(GET);

    }

    public void questionsGet(Map<String, String> headers){
        // Appends the literal "100" right after Constants.LIMITURL, then the order-by-description
        // segments. The reply is parsed as a list of Question.
        myUpdateAsyncTask update = new myUpdateAsyncTask((Map<String, String>) null, headers, UrlVerified(Constants.APIURL) + Constants.QUESTIONRURL +
                Constants.LIMITURL+"100"+Constants.ORDERBYURL+Constants.DESCRPTIONURL, QUESTION);
        update.execute(GET);
    }

    public void getUser(Map<String, String> headers) {
        // Adds Constants.USER_DATA_NEW to the user endpoint; the USER branch parses the reply as
        // UserData, not User.
        myUpdateAsyncTask update = new myUpdateAsyncTask((Map<String, String>) null, headers, UrlVerified(Constants.APIURL) + Constants.USERURL+
                Constants.USER_DATA_NEW, USER);
        update.execute(GET);

    }

    public void questionsPost(Map<String, String> paramsquestion, Map<String, String> headers) {
        // The parameter map goes through the Map constructor into paramGet, which doInBackground
        // forwards to isClientPOST.
        myUpdateAsyncTask update = new myUpdateAsyncTask(paramsquestion, headers, UrlVerified(Constants.APIURL) + Constants.QUESTIONANSWERRURL, POSTQUESTION);
        update.execute(POST);

    }


    /**
     * Performs one request per instance. Since an AsyncTask runs only once, each request method
     * creates a fresh task.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Only the StringEntity constructor sets this field; for GET and POST tasks it stays null.
         */
        private StringEntity paramPut;
        /**
         * Holds the GET or POST parameters. The GET request methods pass null here, while
         * questionsPost passes its parameter map.
         */
        private Map<String, String> paramGet;
        private Map<String, String> header;
        private String url;
        /**
         * Written by doInBackground on the worker thread and read in onPostExecute on the UI
         * thread, with AsyncTask handing the value between them. It stays null if the call threw.
         */
        Response response;
        /**
         * One of the outer tag constants; onPostExecute compares it to choose the parser and the
         * callback family.
         */
        private String type;

        public myUpdateAsyncTask(StringEntity paramPut, Map<String, String> header, String url, String type) {
            this.paramPut = paramPut;
            this.header = header;
            this.url = url;
            this.type = type;
        }

        public myUpdateAsyncTask(Map<String, String> paramGet, Map<String, String> header, String url, String type) {
            this.paramGet = paramGet;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // The verb comes from the execute argument, not the type tag, so the same endpoint
                // handling could be driven by different verbs.
                if (params[0].equals(PUT)) {
                    response = new ClientResponse().isClientPUT(url, paramPut, header);
                    return true;
                } else if (params[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, paramGet, header);
                    return true;
                } else if (params[0].equals(POST)) {
                    response = new ClientResponse().isClientPOST(url, paramGet, header);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Reached when the verb is none of PUT, GET or POST; onPostExecute then reports a
            // network failure.
            return false;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread, so the callbacks and activity methods below are called on the
            // UI thread.
            super.onPostExecute(result);

            // Covers both a thrown call and a call that returned no Response, and reports either
            // one with code 5000 instead of an HTTP status. Returning here keeps the branches
            // below from calling getCode on null.
            if (!result || response == null) {
                settingInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                return;
            }

            Utilities.log(response, url);

            // Every branch below follows the same pattern: 200/201 parses the body, other codes
            // map to failure callbacks with a string resource, and 401/403 forwards the raw body
            // to Logout. Within each branch, the tested codes are disjoint.
            if (type.equals(SETTING)) {

                // Both 200 and 201 count as success; the logout timer is restarted before parsing,
                // so it restarts even when parsing then fails.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();

                    Person person;

                    try {

                        GsonBuilder builder = new GsonBuilder();
                        builder.disableHtmlEscaping();
                        Gson gson = builder.create();

                        person = gson.fromJson(response.getResponse(), Person.class);

                        settingInterface.onPerson(person);

                    } catch (Exception e) {
                        // A body that Gson cannot map to Person is reported as a 500 with the
                        // server-error text, whatever the actual status was.
                        settingInterface.onPersonFailure(500, activity.getString(R.string.error_server));
                    }


                } else if (response.getCode() == 400 || response.getCode() == 404) {
                    // For 400 and 404, the server's own text is shown. The body is parsed as
                    // Message, and if that parse fails the code falls back to 500 with the generic
                    // error.
                    activity.restartTimeLogout();

                    try {

                        GsonBuilder builder = new GsonBuilder();
                        builder.disableHtmlEscaping();
                        Gson gson = builder.create();

                        Message message = gson.fromJson(response.getResponse(), Message.class);

                        settingInterface.onPersonFailure(response.getCode(), message.getMessage());

                    } catch (Exception e) {
                        settingInterface.onPersonFailure(500, activity.getString(R.string.error_server));
                    }



                } else if (response.getCode() == 423) {
                    // For 423, the logout timer is still restarted, and a fixed info-service
                    // string is shown instead of the body.
                    activity.restartTimeLogout();
                    settingInterface.onPersonFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    // For 500, the logout timer is not restarted.
                    settingInterface.onPersonFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    // For 401 and 403, no timer restart happens; the unparsed body and the status
                    // go to Logout.
                    settingInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    // Any other status, such as 302 or 502, is reported like a failed call, with
                    // code 5000.
                    settingInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }

            } else if(type.equals(PERSON)){
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    List<Person> person;
                    try {
                        // The anonymous TypeToken subclass keeps the generic argument
                        // ArrayList<Person> at runtime, so Gson builds Person elements instead of
                        // generic maps.
                        Type tipolista = new TypeToken<ArrayList<Person>>() {
                        }.getType();
                        person = new Gson().fromJson(response.getResponse(), tipolista);
                        settingInterface.onPersonDetail(person);
                    } catch (Exception e) {
                        settingInterface.onPersonDetailFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400 || response.getCode() == 404) {
                    activity.restartTimeLogout();
                    // For 400 and 404, this branch shows the generic server-error text and does
                    // not read the body.
                    settingInterface.onPersonDetailFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    // Here 423 and 500 report through onPersonFailure, while the 200 and 400/404
                    // cases use onPersonDetailFailure.
                    settingInterface.onPersonFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    settingInterface.onPersonFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    settingInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    settingInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }

            } else if(type.equals(USER)){

                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    UserData user;
                    try {
                        GsonBuilder builder = new GsonBuilder();
                        builder.disableHtmlEscaping();
                        Gson gson = builder.create();
                        user = gson.fromJson(response.getResponse(), UserData.class);
                        settingInterface.onUserDetail(user);
                    } catch (Exception e) {
                        // Prints the parse error's stack trace, then reports it through
                        // onPersonDetailFailure with code 500.
                        e.printStackTrace();
                        settingInterface.onPersonDetailFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400 || response.getCode() == 404) {
                    activity.restartTimeLogout();
                    // For 400 and 404, the failure goes to onPersonFailure with the generic text.
                    settingInterface.onPersonFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    settingInterface.onPersonFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    settingInterface.onPersonFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    settingInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    settingInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }

            } else if(type.equals(SETTINGUSER)){

                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();

                    User user;

                    try {

                        GsonBuilder builder = new GsonBuilder();
                        builder.disableHtmlEscaping();
                        Gson gson = builder.create();

                        user = gson.fromJson(response.getResponse(), User.class);

                        settingInterface.onUser(user);

                    } catch (Exception e) {
                        settingInterface.onUserFailure(500, activity.getString(R.string.error_server));
                    }


                } else if (response.getCode() == 400 || response.getCode() == 404) {
                    activity.restartTimeLogout();
                    // For 400 and 404, this branch uses the info_server string rather than
                    // error_server.
                    settingInterface.onUserFailure(response.getCode(), activity.getString(R.string.info_server));

                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    settingInterface.onUserFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    settingInterface.onUserFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    settingInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    // Unlisted statuses here go to onNetworkSecurity, which receives only a
                    // message and no code, unlike the 5000 path in SETTING.
                    settingInterface.onNetworkSecurity(activity.getString(R.string.network_failure_security));
                }

            } else if(type.equals(SETTINGCOMPANY)){

                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();

                    Company company;

                    try {

                        GsonBuilder builder = new GsonBuilder();
                        builder.disableHtmlEscaping();
                        Gson gson = builder.create();

                        company = gson.fromJson(response.getResponse(), Company.class);

                        settingInterface.onCompany(company);

                    } catch (Exception e) {
                        settingInterface.onCompanyFailure(500, activity.getString(R.string.error_server));
                    }


                } else if (response.getCode() == 400 || response.getCode() == 404) {
                    activity.restartTimeLogout();
                    settingInterface.onCompanyFailure(response.getCode(), activity.getString(R.string.info_server));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    settingInterface.onCompanyFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    settingInterface.onCompanyFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    settingInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    settingInterface.onNetworkSecurity(activity.getString(R.string.network_failure_security));
                }

            } else if(type.equals(QUESTION)){

                List<Question> tpquestion;

                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();

                    try {
                        // The type token yields ArrayList<Question>, so each element is
                        // deserialized as a Question.
                        Type tipo = new TypeToken<ArrayList<Question>>() {
                        }.getType();
                        tpquestion = new Gson().fromJson(response.getResponse(), tipo);

                        settingInterface.onQuestions(tpquestion);

                    } catch (Exception e) {
                        settingInterface.onQuestionsFailure(500, activity.getString(R.string.error_server));
                    }

                } else if(response.getCode() == 404) {

                    // For 404, the server's Message text is passed through. If the body is not a
                    // Message, the code falls back to 500 with the generic text.
                    try {

                        GsonBuilder builder = new GsonBuilder();
                        builder.disableHtmlEscaping();
                        Gson gson = builder.create();

                        Message message = gson.fromJson(response.getResponse(), Message.class);

                        settingInterface.onQuestionsFailure(response.getCode(), message.getMessage());

                    } catch (Exception e) {
                        settingInterface.onQuestionsFailure(500, activity.getString(R.string.error_server));
                    }

                } else if (response.getCode() == 400 || response.getCode() == 500) {
                    // For 400 and 500, the generic server-error text is shown with the actual
                    // status.
                    settingInterface.onQuestionsFailure(response.getCode(), activity.getString(R.string.error_server));
                }else if (response.getCode() == 423) {
                    settingInterface.onQuestionsFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    settingInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    // Unlike most branches, this one passes the real status code instead of 5000.
                    // For example, a 302 reaches onNetworkFailure as 302.
                    settingInterface.onNetworkFailure(response.getCode(), activity.getString(R.string.network_failure));
                }

            } else if (type.equals(POSTQUESTION)){

                QuestionResponse questionR;

                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();

                    try {

                        GsonBuilder builder = new GsonBuilder();
                        builder.disableHtmlEscaping();
                        Gson gson = builder.create();

                        questionR = gson.fromJson(response.getResponse(), QuestionResponse.class);

                        settingInterface.onPostQuestion(questionR);

                    } catch (Exception e){
                        settingInterface.onPostQuestionFailure(500, activity.getString(R.string.error_server));
                    }

                } else if (response.getCode() == 404){


                    try {

                        GsonBuilder builder = new GsonBuilder();
                        builder.disableHtmlEscaping();
                        Gson gson = builder.create();

                        Message message = gson.fromJson(response.getResponse(), Message.class);

                        // For 404, this returns the server's own message, the same way the
                        // QUESTION branch does.
                        settingInterface.onPostQuestionFailure(response.getCode(), message.getMessage());

                    } catch (Exception e) {
                        settingInterface.onPostQuestionFailure(500, activity.getString(R.string.error_server));
                    }


                } else if (response.getCode() == 406 || response.getCode() == 400 ||
                        response.getCode() == 500) {
                    settingInterface.onPostQuestionFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 423) {
                    settingInterface.onPostQuestionFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    settingInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    // Other statuses go to onNetworkSecurity, as in the user and company branches.
                    settingInterface.onNetworkSecurity(activity.getString(R.string.network_failure_security));
                }

            } else if (type.equals(COUNTRY)){

                List<Country> countryList ;

                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();

                    try {

                        // The type token yields ArrayList<Country>, the list type passed to
                        // onCountry.
                        Type tipolista = new TypeToken<ArrayList<Country>>(){}.getType();
                        countryList = new Gson().fromJson(response.getResponse(), tipolista);

                        settingInterface.onCountry(countryList);

                    } catch (Exception e) {
                        settingInterface.onCountryFailure(500, activity.getString(R.string.error_server));
                    }


                } else if (response.getCode() == 400 || response.getCode() == 404) {
                    activity.restartTimeLogout();
                    // For 400 and 404, this branch restarts the timer and shows the generic error;
                    // it does not read the body.
                    settingInterface.onCountryFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    settingInterface.onCountryFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    settingInterface.onCountryFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    settingInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    settingInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }

            } else if(type.equals(CATEGORY)){

                List<IdentificationCategory> identificationList ;

                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();

                    try {

                        Type tipolista = new TypeToken<ArrayList<IdentificationCategory>>(){}.getType();
                        identificationList = new Gson().fromJson(response.getResponse(), tipolista);

                        settingInterface.onIdCategory(identificationList);

                    } catch (Exception e) {
                        settingInterface.onIdCategoryFailure(500, activity.getString(R.string.error_server));
                    }


                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();
                    settingInterface.onIdCategoryFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();
                    settingInterface.noIdCategory(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    settingInterface.onIdCategoryFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    settingInterface.onIdCategoryFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    settingInterface.Logout(response.getCode(), response.getResponse());
                } else {
                    // Unlisted statuses stay in this family's failure callback with code 5000,
                    // instead of going to onNetworkFailure as the COUNTRY branch does.
                    settingInterface.onIdCategoryFailure(5000, activity.getString(R.string.network_failure));
                }

            }

        }
    }

}
