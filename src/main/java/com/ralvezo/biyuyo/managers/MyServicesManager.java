/*
 * Sends the app's service-payment requests to the API and reports each result to a
 * MyServicesInterface callback. The requests cover paged payment history, scheduled payments,
 * instant recharges and pin redemption. Each public request method builds a URL from Constants,
 * wraps it in a myUpdateAsyncTask with a type tag, keeps the task in tasTransactions and starts it
 * with an HTTP verb. doInBackground performs the ClientResponse call on a worker thread.
 * onPostExecute runs on the UI thread and branches on the tag and the status code, parses the JSON
 * body with Gson and calls the matching callback. Most handled responses also restart the
 * activity's logout timer; 401 and 403 call Logout instead.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;
import android.util.Log;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.MyServicesInterface;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.MyProgrammerService;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.PinExchange;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.ServiceRecharge;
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

public class MyServicesManager extends Thread{
    Response response;
    /**
     * Handles onStop can cancel. Every request method overwrites tasTransactions, so only the most
     * recently started request is held and cancellable.
     */
    myUpdateAsyncTask tasDetail = null;
    myUpdateAsyncTask tasTransactions = null;
    /**
     * Type tags that route a finished task to its handler in onPostExecute. Six branches compare
     * type against string literals rather than these fields, so a tag's value must stay equal to
     * the literal it is matched with; RECHARGE and FREE_FIRE_REDEEM are compared through the
     * fields.
     */
    final String MYTRANSACTIONS = "MYTRANSACTIONS";
    final String MYSERVICES = "MYSERVICES";
    /**
     * Verb string passed to execute. doInBackground compares it with this field, while POST and
     * PUT are passed and compared as literals.
     */
    final String GET = "GET";
    final String MYSERVICElIST = "MYSERVICElIST";
    final String PROGRAMMEACTIVE = "PROGRAMMEACTIVE";
    final String MYSERVICESPROGRAMMER = "MYSERVICESPROGRAMMER";
    final String PROGRAMMEDELETE = "PROGRAMMERDELETE";
    final String PROGRAMMESERVICE = "PROGRAMMESERVICE";
    final String RECHARGE = "RECHARGE";
    final String FREE_FIRE_REDEEM = "FREE_FIRE_REDEEM";
    MyServicesInterface myServicesInterface;
    MainActivity activity;

    /**
     * The activity supplies string resources, restartTimeLogout and servicesFragment. The callback
     * receives every result, always on the UI thread because onPostExecute runs there.
     */
    public MyServicesManager(MainActivity activity, MyServicesInterface myServicesInterface){
        this.myServicesInterface = myServicesInterface;
        this.activity = activity;
    }

    /**
     * cancel(true) may interrupt the worker thread. A cancelled AsyncTask skips onPostExecute, so
     * no callback fires for a request cancelled here.
     */
    public void onStop(){
        if(tasDetail != null)
            tasDetail.cancel(true);
        if(tasTransactions != null)
            tasTransactions.cancel(true);
    }

    /**
     * Returns the URL unchanged. Every request passes Constants.APIURL through it before the
     * endpoint path is appended.
     */
    String UrlVerified(String url){
        return url;
    }

    /**
     * GETs the user's scheduled-payment history with a fixed page size of 30. For page 2 the URL
     * ends in LIMITURL + "30" + PAGETURL + "2". The MYSERVICESPROGRAMMER tag makes onPostExecute
     * parse a MyProgrammerService list and pass it to onMyProgrammerServices.
     */
    public void myServicesProgrammer(Map<String,String> header, int page){
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, null, header, UrlVerified(Constants.APIURL)+Constants.SCHEDULED_SERVICE_PAYMENT+Constants.USER_HISTORY_PAYMENT+Constants.LIMITURL+"30"+Constants.PAGETURL+page, MYSERVICESPROGRAMMER);
        tasTransactions = task;
        task.execute(GET);
    }

    /**
     * GETs one page of the user's service payments, 30 per page. The MYTRANSACTIONS tag delivers
     * the parsed MyService list to onMyServices.
     */
    public void myServices(Map<String,String> header, int page){
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, null, header, UrlVerified(Constants.APIURL)+Constants.SERVICEPAYMENTURL+Constants.MYSERVICESURL+Constants.LIMITURL+"30"+Constants.PAGETURL+page, MYTRANSACTIONS);
        tasTransactions = task;
        task.execute(GET);
    }

    /**
     * POSTs the form fields in params to create a scheduled payment. On 200 or 201 the body is
     * parsed as a single MyProgrammerService and passed to onNewProgrammerServices; other codes go
     * to onProgrammerFailure or onNetworkFailure.
     */
    public void servicesProgrammer(Map<String,String> params, Map<String,String> header){
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, params, header, UrlVerified(Constants.APIURL)+Constants.SCHEDULED_SERVICE_PAYMENT+Constants.OPERATION_NUMBER, PROGRAMMESERVICE);
        tasTransactions = task;
        task.execute("POST");
    }

    /**
     * Sends a PUT with a prebuilt entity body rather than a map. It uses the PROGRAMMEACTIVE tag,
     * so its result goes through the same handler as activation and reaches onProgrammer with the
     * server's message text.
     */
    public void servicesProgrammerDelete(StringEntity params, Map<String,String> header){
        myUpdateAsyncTask task = new myUpdateAsyncTask(params, null, header, UrlVerified(Constants.APIURL)+Constants.SCHEDULED_SERVICE_PAYMENT+Constants.DELETE, PROGRAMMEACTIVE);
        tasTransactions = task;
        task.execute("PUT");
    }

    /**
     * PUTs a status change for a scheduled payment. The result is handled in the PROGRAMMEACTIVE
     * branch: the server's Message text goes to onProgrammer on success and to onProgrammerFailure
     * otherwise.
     */
    public void servicesProgrammerActive(StringEntity params, Map<String,String> header){
        myUpdateAsyncTask task = new myUpdateAsyncTask(params, null, header, UrlVerified(Constants.APIURL)+Constants.SCHEDULED_SERVICE_PAYMENT+Constants.CHANGE_STATUS, PROGRAMMEACTIVE);
        tasTransactions = task;
        task.execute("PUT");
    }

    /**
     * GETs payments for one service by putting the id in the path. For id 15 and page 1 the URL is
     * ...MYSERVICESURL/service_id/15 followed by LIMITURL30PAGETURL1. The MYSERVICES tag sends the
     * list to onMyServices.
     */
    public void myServicesSelect(Map<String,String> header, int page, long id){
         myUpdateAsyncTask task = new myUpdateAsyncTask(null, null, header, UrlVerified(Constants.APIURL)+Constants.SERVICEPAYMENTURL+Constants.MYSERVICESURL+"/service_id/"+id+Constants.LIMITURL+"30"+Constants.PAGETURL+page, MYSERVICES);
         tasTransactions = task;
         task.execute(GET);
    }

    /**
     * GETs a fixed path with no limit or page segments. The MYSERVICElIST tag delivers the parsed
     * list to onMyServicesALL rather than onMyServices.
     */
    public void myServiceslist(Map<String,String> header, int page){
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, null, header, UrlVerified(Constants.APIURL)+Constants.SERVICEPAYMENTURL+"/services_lasted_useds", MYSERVICElIST);
        tasTransactions = task;
        task.execute(GET);
    }

    /**
     * contractNumber is concatenated into the path as given, so it must already be valid inside a
     * URL. The result shares the MYSERVICES handler with myServicesSelect.
     */
    public void findMyServicesByNumber(Map<String,String> header, String contractNumber, int page){
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, null, header, UrlVerified(Constants.APIURL)+Constants.SERVICEPAYMENTURL+Constants.MYSERVICESURL+Constants.CONTRACTNUMBERURL+contractNumber+Constants.LIMITURL+"30"+Constants.PAGETURL+page, MYSERVICES);
        tasTransactions = task;
        task.execute(GET);
    }

    /**
     * POSTs an instant payment. Success yields a ServiceRecharge for onServiceRecharge, 412 yields
     * a message for onResetService, and any other code goes to onServiceRechargeFailure.
     */
    public void servicesInstantPayment(Map<String,String> params, Map<String,String> header){
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, params, header, UrlVerified(Constants.APIURL)+Constants.SERVICEPAYMENTURL+Constants.INSTANT_PAYMENT, RECHARGE);
        tasTransactions = task;
        task.execute("POST");
    }

    /**
     * POSTs a redemption request. Only status 201 counts as success for this tag; any other code,
     * including 200, is reported through OnExchange with false.
     */
    public void FreeFireRedeem(Map<String,String> params, Map<String,String> header){
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, params, header, UrlVerified(Constants.APIURL) + Constants.FREE_FIRE_REDEEM, FREE_FIRE_REDEEM);
        tasTransactions = task;
        task.execute("POST");
    }

    /**
     * Runs one HTTP request off the UI thread, then dispatches its result. The map params feeds
     * GET and POST, paramsEntity feeds PUT, and type chooses the handler in onPostExecute.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        private Map<String, String> params, header;
        private StringEntity paramsEntity;
        private String type, url;

        /**
         * Written by doInBackground on the worker thread and read by onPostExecute on the UI
         * thread. AsyncTask orders the two, so onPostExecute sees the value written in the
         * background.
         */
        Response response;

        public myUpdateAsyncTask(StringEntity paramsEntity, Map<String, String> params, Map<String,String> header, String url, String type) {
            this.paramsEntity = paramsEntity;
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        /**
         * The varargs parameter holds the verb passed to execute and shadows the field of the same
         * name, so the request map is reached through this.params. Returns true once a
         * ClientResponse call returns.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // Only the first argument is read; it must be one of GET, POST or PUT, and any
                // other value falls through to return false without a request.
                if(params[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, this.params, this.header);
                    return true;
                }else if(params[0].equals("POST")) {
                    response = new ClientResponse().isClientPOST(url, this.params, this.header);
                    return true;
                }else if(params[0].equals("PUT")){
                    // PUT is the one verb that sends paramsEntity; the params map is not used for
                    // it.
                    response = new ClientResponse().isClientPUT(url, this.paramsEntity, this.header);
                    return true;
                }
            }catch (Exception e){
                // Any exception from the client ends the background step with false, and response
                // is not assigned.
                return false;
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        /**
         * Logs every response with its URL, then dispatches on type and on status code. The list
         * branches share one pattern: 200 and 201 parse the body, 401 and 403 log out, and 404
         * passes the server message. 423, 500 and 400 report fixed resource strings, and any other
         * code is a network failure. A parse error inside a handled case is reported as 500 with
         * error_server.
         */
        @Override
        protected void onPostExecute(Boolean resp) {
            super.onPostExecute(resp);
            List<MyService> list;
            Utilities.log(response, url);
            if(type.equals("MYTRANSACTIONS")){
                if(response.getCode() == 200 || response.getCode() == 201){
                    activity.restartTimeLogout();
                    try{
                        // An anonymous TypeToken subclass keeps the generic element type, which a
                        // plain class literal loses to erasure, so Gson builds MyService objects
                        // instead of maps.
                        Type listType = new TypeToken<ArrayList<MyService>>(){}.getType();
                        list = new Gson().fromJson(response.getResponse(), listType);
                        myServicesInterface.onMyServices(list);
                    }catch (Exception e){
                        myServicesInterface.onMyServicesFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 401 || response.getCode() == 403){
                    myServicesInterface.Logout(response.getCode(), response.getResponse());
                }else if(response.getCode() == 404){
                    // The 404 body is read as a Message. Gson returns null for an empty body, so
                    // getMessage then throws, and the catch reports 500 with error_server.
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.noMyServices(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onMyServicesFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 423){
                    activity.restartTimeLogout();
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.info_service));
                }else if(response.getCode() == 500){
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.error_server));
                }else if(response.getCode() == 400){
                    activity.restartTimeLogout();
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.error_server));
                }else{
                    myServicesInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }else if(type.equals("MYSERVICESPROGRAMMER")){
                if(response.getCode() == 200 || response.getCode() == 201){
                    activity.restartTimeLogout();
                    try{
                        Type listType = new TypeToken<ArrayList<MyProgrammerService>>(){}.getType();
                        List<MyProgrammerService> programmerServices = new Gson().fromJson(response.getResponse(), listType);
                        myServicesInterface.onMyProgrammerServices(programmerServices);
                    }catch (Exception e){
                        myServicesInterface.onMyServicesFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 401 || response.getCode() == 403){
                    myServicesInterface.Logout(response.getCode(), response.getResponse());
                }else if(response.getCode() == 404){
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.noMyServices(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onMyServicesFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 423){
                    activity.restartTimeLogout();
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.info_service));
                }else if(response.getCode() == 500){
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.error_server));
                }else if(response.getCode() == 400){
                    activity.restartTimeLogout();
                    myServicesInterface.noMyServices(response.getCode(), activity.getString(R.string.error_server));
                }else{
                    myServicesInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }else if (type.equals("MYSERVICES")){
                if(response.getCode() == 200 || response.getCode() == 201){
                    activity.restartTimeLogout();
                    try{
                        Type listType = new TypeToken<ArrayList<MyService>>(){}.getType();
                        list = new Gson().fromJson(response.getResponse(), listType);
                        myServicesInterface.onMyServices(list);
                    }catch (Exception e){
                        myServicesInterface.onMyServicesFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 401 || response.getCode() == 403){
                    myServicesInterface.Logout(response.getCode(), response.getResponse());
                }else if(response.getCode() == 404){
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.noMyServices(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onMyServicesFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 423){
                    activity.restartTimeLogout();
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.info_service));
                }else if(response.getCode() == 500){
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.error_server));
                }else if(response.getCode() == 400){
                    activity.restartTimeLogout();
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.error_server));
                }else{
                    myServicesInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }else if (type.equals("MYSERVICElIST")){
                if(response.getCode() == 200 || response.getCode() == 201){
                    activity.restartTimeLogout();
                    try{
                        Type listType = new TypeToken<ArrayList<MyService>>(){}.getType();
                        list = new Gson().fromJson(response.getResponse(), listType);
                        myServicesInterface.onMyServicesALL(list);
                    }catch (Exception e){
                        myServicesInterface.onMyServicesFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 401 || response.getCode() == 403){
                    myServicesInterface.Logout(response.getCode(), response.getResponse());
                }else if(response.getCode() == 404){
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.noMyServices(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onMyServicesFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 423){
                    activity.restartTimeLogout();
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.info_service));
                }else if(response.getCode() == 500){
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.error_server));
                }else if(response.getCode() == 400){
                    activity.restartTimeLogout();
                    myServicesInterface.onMyServicesFailure(response.getCode(), activity.getString(R.string.error_server));
                }else{
                    myServicesInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }else if(type.equals("PROGRAMMESERVICE")){
                if(response.getCode() == 200 || response.getCode() == 201){
                    activity.restartTimeLogout();
                    GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();
                    Gson gson = gsonBuilder.create();
                    // Success expects a single JSON object, not a list, and hands it to
                    // onNewProgrammerServices.
                    MyProgrammerService myProgrammerService = new Gson().fromJson(response.getResponse(), MyProgrammerService.class);
                    myServicesInterface.onNewProgrammerServices(myProgrammerService);
                }else if(response.getCode() == 401 || response.getCode() == 403){
                    myServicesInterface.Logout(response.getCode(), response.getResponse());
                }else if(response.getCode() == 404){
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onProgrammerFailure(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onProgrammerFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 423){
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onProgrammerFailure(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onProgrammerFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 500){
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onProgrammerFailure(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onProgrammerFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 400){
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onProgrammerFailure(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onProgrammerFailure(500, activity.getString(R.string.error_server));
                    }
                }else{
                    myServicesInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }else if(type.equals("PROGRAMMEACTIVE")){
                if(response.getCode() == 200 || response.getCode() == 201){
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onProgrammer(message.getMessage());
                    }catch (Exception e){
                        Log.i("", "AQUI");
                        myServicesInterface.onProgrammerFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 401 || response.getCode() == 403){
                    myServicesInterface.Logout(response.getCode(), response.getResponse());
                }else if(response.getCode() == 404){
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onProgrammerFailure(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onProgrammerFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 423){
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onProgrammerFailure(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onProgrammerFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 500){
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onProgrammerFailure(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onProgrammerFailure(500, activity.getString(R.string.error_server));
                    }
                }else if(response.getCode() == 400){
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onProgrammerFailure(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onProgrammerFailure(500, activity.getString(R.string.error_server));
                    }
                }else{
                    myServicesInterface.onProgrammerFailure(5000, activity.getString(R.string.network_failure));
                }
            }else if(type.equals(RECHARGE)){
                if(response.getCode() == 200 || response.getCode() == 201){
                    activity.restartTimeLogout();
                    try{
                        ServiceRecharge serviceRecharge = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), ServiceRecharge.class);
                        myServicesInterface.onServiceRecharge(serviceRecharge);
                    }catch (Exception e){
                        myServicesInterface.onServiceRechargeFailure(500, activity.getString(R.string.error_server_services));
                    }
                }else if(response.getCode() == 401 || response.getCode() == 403){
                    myServicesInterface.Logout(response.getCode(), response.getResponse());
                }else if(response.getCode() == 412){
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onResetService(message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onServiceRechargeFailure(500, activity.getString(R.string.error_server_services));
                    }
                }else{
                    activity.restartTimeLogout();
                    try{
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        myServicesInterface.onServiceRechargeFailure(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        myServicesInterface.onServiceRechargeFailure(500, activity.getString(R.string.error_server_services));
                    }
                }
            }else if(type.equals(FREE_FIRE_REDEEM)){
                if(response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        PinExchange pinExchange = new Gson().fromJson(response.getResponse(), PinExchange.class);
                        myServicesInterface.OnExchange(pinExchange, true);
                    } catch (Exception e) {
                        // If a 201 body cannot be parsed, the activity's servicesFragment is shown
                        // its serviceRechargeEffective detail with a null second argument instead
                        // of calling OnExchange.
                        activity.servicesFragment.onServiceDetail(activity.servicesFragment.serviceRechargeEffective, null);
                    }
                }else{
                    try{
                        PinExchange pinExchange = new Gson().fromJson(response.getResponse(), PinExchange.class);
                        myServicesInterface.OnExchange(pinExchange, false);
                    } catch (Exception e) {
                        // A failed parse still yields a freshly constructed PinExchange, so
                        // OnExchange with false never receives null on this path.
                        PinExchange pinExchange = new PinExchange();
                        myServicesInterface.OnExchange(pinExchange, false);
                    }
                }
            }
        }
    }
}
