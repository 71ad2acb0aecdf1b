/*
 * Runs the REST requests behind the add-bank screen and sends each parsed result or error to an
 * AddBankInterface callback. Each public request method builds a URL from Constants and starts a
 * new myUpdateAsyncTask. The task carries a kind tag and is executed with "GET" or "POST".
 * doInBackground performs the HTTP call through ClientResponse and keeps the Response.
 * onPostExecute then logs it and picks a callback by kind tag and status code. Most handled
 * outcomes also call MainActivity.restartTimeLogout, so the activity and the callback object are
 * shared by every task this manager starts.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.AddBankInterface;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankAccount;
import com.ralvezo.biyuyo.models.BankAccountType;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.Response;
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

/**
 * Holds the activity and the callback that all requests report to. Each request gets its own task
 * object with its own response, so one call's result is never read by another call's task.
 */
public class AddBankManager extends Thread {
  /**
   * GET and POST select the client call in doInBackground. BANK, ADDBANK, USER, PERSON, COMPANY
   * and TYPE are kind tags that choose the branch in onPostExecute. All of them are compared with
   * equals, so only their text matters.
   */
  final String GET = "GET";
  final String BANK = "BANK";
  final String ADDBANK = "ADDBANK";
  final String POST = "POST";
  final String USER = "USER";
  final String PERSON = "PERSON";
  final String COMPANY = "COMPANY";
  final String TYPE = "TYPE";
  AddBankInterface addBankInterface;
  MainActivity activity;
  Response response;

  public AddBankManager(MainActivity activity, AddBankInterface addBankInterface) {
    this.addBankInterface = addBankInterface;
    this.activity = activity;
  }

  /**
   * Returns its argument unchanged. Every request URL passes through it before it reaches the
   * task.
   */
  String UrlVerified(String Url) {
    return Url;
  }

  /**
   * The country id goes at the very end of the concatenated URL as decimal text, so idCountry 7
   * yields a URL ending in "7". A success arrives as a List of Bank through onBanks.
   */
  public void getBanks(Map<String, String> Headers, long idCountry) {
    myUpdateAsyncTask task = new myUpdateAsyncTask(null, Headers,
        UrlVerified(Constants.APIURL + Constants.BANKURL + Constants.GETALLURL + Constants.ORDERBYURL + Constants.NAMEURL + Constants.COUNTRYIDURL + idCountry),
        BANK);
    task.execute(GET);
  }

  /**
   * The server is expected to answer with a JSON array of users. Only its first element is passed
   * to onUser.
   */
  public void getUser(Map<String, String> Headers) {
    myUpdateAsyncTask task = new myUpdateAsyncTask(null, Headers, UrlVerified(Constants.APIURL + Constants.USERURL), USER);
    task.execute(GET);
  }

  /**
   * A success arrives through onBankTypes, but every failure of this request is reported through
   * onPersonDetailFailure.
   */
  public void getType(Map<String, String> Headers) {
    myUpdateAsyncTask task = new myUpdateAsyncTask(null, Headers, UrlVerified(Constants.APIURL + Constants.BANKACCOUNTTYPEURL), TYPE);
    task.execute(GET);
  }

  /**
   * A success hands the whole list of Person to onPersonDetail.
   */
  public void getPerson(Map<String, String> Headers) {
    myUpdateAsyncTask task = new myUpdateAsyncTask(null, Headers, UrlVerified(Constants.APIURL + Constants.PERSONURL), PERSON);
    task.execute(GET);
  }

  /**
   * A success goes to onCompanyDetail, while failures use onPersonDetailFailure, the same as the
   * PERSON request.
   */
  public void getCompany(Map<String, String> Headers) {
    myUpdateAsyncTask task = new myUpdateAsyncTask(null, Headers, UrlVerified(Constants.APIURL + Constants.COMPANYURL), COMPANY);
    task.execute(GET);
  }

  /**
   * The only request that sends body params, and the only one executed with POST. A success is
   * parsed as a single BankAccount object, not as a list.
   */
  public void AddBankPost(Map<String, String> Params, Map<String, String> Headers) {
    myUpdateAsyncTask task = new myUpdateAsyncTask(Params, Headers, UrlVerified(Constants.APIURL + Constants.BANKACCOUNTURL), ADDBANK);
    task.execute(POST);
  }

  /**
   * A non-static inner class, so it can read the outer tags, activity and addBankInterface. Its
   * own response field hides the outer one, and only the task's copy is ever filled.
   */
  private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
    Response response;
    private Map<String, String> params;
    private Map<String, String> header;
    private String url;
    private String type;

    /**
     * params is null for every GET request built above.
     */
    public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
      this.params = params;
      this.header = header;
      this.type = type;
      this.url = url;
    }

    @Override
    protected Boolean doInBackground(String... Method) {
      try {
        // Method[0] is the verb given to execute. A verb other than GET or POST returns false and
        // leaves response unset. Any exception thrown by the client is also turned into false.
        if (Method[0].equals(GET)) {
          response = new ClientResponse().isClientGET(url, params, header);
          return true;
        } else if (Method[0].equals(POST)) {
          response = new ClientResponse().isClientPOST(url, params, header);
          return true;
        }
        return false;
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(Boolean result) {
      super.onPostExecute(result);

      Utilities.log(response, url);

      Response r = response;

      // Every kind tag checks status codes in the same pattern. 200 and 201 mean a parsed success,
      // and 401 and 403 trigger Logout with the raw body. The other listed codes give an error
      // message, and any other code falls through to the text check on the body. The logout timer
      // is restarted for 200/201, 400, 404 and 423, but not for 500, 401/403 or the fallbacks.
      if (type.equals(USER)) {
        if (r.getCode() == 200 || r.getCode() == 201) {
          activity.restartTimeLogout();
          try {
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // otherwise drop. Gson therefore builds User objects instead of maps.
            Type listType = new TypeToken<ArrayList<User>>() {
            }.getType();
            List<User> users = new Gson().fromJson(r.getResponse(), listType);

            // An empty array makes get(0) throw, and that exception is caught and reported as a
            // 500 server error. Errors in the user request are reported through the onBanksFailure
            // callbacks.
            addBankInterface.onUser(users.get(0));
          } catch (Exception ex) {
            addBankInterface.onBanksFailure(500, activity.getString(R.string.error_server));
          }
        } else if (r.getCode() == 404) {
          activity.restartTimeLogout();
          try {
            // A 404 body is expected to be a Message object. Its text is forwarded to nonBanks,
            // and a body that cannot be parsed turns into a generic 500 error instead.
            Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(r.getResponse(), Message.class);
            addBankInterface.nonBanks(r.getCode(), message.getMessage());
          } catch (Exception ex) {
            addBankInterface.onBanksFailure(500, activity.getString(R.string.error_server));
          }
        } else if (r.getCode() == 401 || r.getCode() == 403) {
          // The raw response body is passed to Logout as its message, unparsed.
          addBankInterface.Logout(r.getCode(), r.getResponse());
        } else if (r.getCode() == 400) {
          activity.restartTimeLogout();
          addBankInterface.onBanksFailure(r.getCode(), activity.getString(R.string.info_server));
        } else if (r.getCode() == 500) {
          addBankInterface.onBanksFailure(r.getCode(), activity.getString(R.string.info_server));
        } else if (r.getCode() == 423) {
          activity.restartTimeLogout();
          addBankInterface.onBanksFailure(r.getCode(), activity.getString(R.string.info_service));
        } else if (r.getResponse().toLowerCase().contains("host")) {
          addBankInterface.onBanksFailure(5000, activity.getString(R.string.network_failure));
        } else {
          addBankInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
        }
      } else if (type.equals(BANK)) {
        if (r.getCode() == 200 || r.getCode() == 201) {
          activity.restartTimeLogout();
          try {
            Type listType = new TypeToken<ArrayList<Bank>>() {
            }.getType();
            List<Bank> banks = new Gson().fromJson(r.getResponse(), listType);
            addBankInterface.onBanks(banks);
          } catch (Exception ex) {
            addBankInterface.onBanksFailure(500, activity.getString(R.string.error_server));
          }
        } else if (r.getCode() == 404) {
          try {
            activity.restartTimeLogout();
            Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(r.getResponse(), Message.class);
            addBankInterface.nonBanks(r.getCode(), message.getMessage());
          } catch (Exception ex) {
            addBankInterface.onBanksFailure(500, activity.getString(R.string.error_server));
          }
        } else if (r.getCode() == 401 || r.getCode() == 403) {
          addBankInterface.Logout(r.getCode(), r.getResponse());
        } else if (r.getCode() == 400) {
          activity.restartTimeLogout();
          addBankInterface.onBanksFailure(r.getCode(), activity.getString(R.string.info_server));
        } else if (r.getCode() == 423) {
          activity.restartTimeLogout();
          addBankInterface.onBanksFailure(r.getCode(), activity.getString(R.string.info_service));
        } else if (r.getCode() == 500) {
          addBankInterface.onBanksFailure(r.getCode(), activity.getString(R.string.info_server));
        } else if (r.getResponse().toLowerCase().contains("host")) {
          addBankInterface.onBanksFailure(5000, activity.getString(R.string.network_failure));
        } else {
          addBankInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
        }
      } else if (type.equals(ADDBANK)) {
        if (r.getCode() == 200 || r.getCode() == 201) {
          activity.restartTimeLogout();
          try {
            // The body is parsed as a single object. A parse failure is reported as a 500 through
            // onAddBankFailure.
            BankAccount bankAccount = new GsonBuilder().disableHtmlEscaping().create().fromJson(r.getResponse(), BankAccount.class);

            addBankInterface.onAddBank(bankAccount);
          } catch (Exception ex) {
            addBankInterface.onAddBankFailure(500, activity.getString(R.string.error_server));
          }
        } else if (r.getCode() == 400 || r.getCode() == 404) {
          try {
            activity.restartTimeLogout();
            Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(r.getResponse(), Message.class);
            addBankInterface.onAddBankFailure(r.getCode(), message.getMessage());
          } catch (Exception ex) {
            addBankInterface.onAddBankFailure(500, activity.getString(R.string.error_server));
          }
        } else if (r.getCode() == 401 || r.getCode() == 403) {
          addBankInterface.Logout(r.getCode(), r.getResponse());
        } else if (r.getCode() == 500) {
          addBankInterface.onAddBankFailure(r.getCode(), activity.getString(R.string.info_server));
        } else if (r.getCode() == 423) {
          activity.restartTimeLogout();
          addBankInterface.onAddBankFailure(r.getCode(), activity.getString(R.string.info_service));
        } else if (r.getResponse().toLowerCase().contains("host")) {
          addBankInterface.onAddBankFailure(5000, activity.getString(R.string.network_failure));
        } else {
          addBankInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
        }
      } else if (type.equals(PERSON)) {
        if (r.getCode() == 200 || r.getCode() == 201) {
          activity.restartTimeLogout();
          try {
            Type listType = new TypeToken<ArrayList<Person>>() {
            }.getType();
            List<Person> persons = new Gson().fromJson(r.getResponse(), listType);
            addBankInterface.onPersonDetail(persons);
          } catch (Exception ex) {
            addBankInterface.onPersonDetailFailure(500, activity.getString(R.string.error_server));
          }
        } else if (r.getCode() == 400 || r.getCode() == 404) {
          activity.restartTimeLogout();
          addBankInterface.onPersonDetailFailure(r.getCode(), activity.getString(R.string.error_server));
        } else if (r.getCode() == 423) {
          activity.restartTimeLogout();
          addBankInterface.onPersonDetailFailure(r.getCode(), activity.getString(R.string.info_service));
        } else if (r.getCode() == 500) {
          addBankInterface.onPersonDetailFailure(r.getCode(), activity.getString(R.string.error_server));
        } else if (r.getCode() == 401 || r.getCode() == 403) {
          addBankInterface.Logout(r.getCode(), r.getResponse());
        } else if (r.getResponse().toLowerCase().contains("host")) {
          addBankInterface.onPersonDetailFailure(5000, activity.getString(R.string.network_failure));
        } else {
          addBankInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
        }
      } else if (type.equals(COMPANY)) {
        if (r.getCode() == 200 || r.getCode() == 201) {
          activity.restartTimeLogout();
          try {
            Type listType = new TypeToken<ArrayList<Company>>() {
            }.getType();
            List<Company> companies = new Gson().fromJson(r.getResponse(), listType);
            addBankInterface.onCompanyDetail(companies);
          } catch (Exception ex) {
            addBankInterface.onPersonDetailFailure(500, activity.getString(R.string.error_server));
          }
        } else if (r.getCode() == 400 || r.getCode() == 404) {
          activity.restartTimeLogout();
          addBankInterface.onPersonDetailFailure(r.getCode(), activity.getString(R.string.error_server));
        } else if (r.getCode() == 423) {
          activity.restartTimeLogout();
          addBankInterface.onPersonDetailFailure(r.getCode(), activity.getString(R.string.info_service));
        } else if (r.getCode() == 500) {
          addBankInterface.onPersonDetailFailure(r.getCode(), activity.getString(R.string.error_server));
        } else if (r.getCode() == 401 || r.getCode() == 403) {
          addBankInterface.Logout(r.getCode(), r.getResponse());
        } else if (r.getResponse().toLowerCase().contains("host")) {
          addBankInterface.onPersonDetailFailure(5000, activity.getString(R.string.network_failure));
        } else {
          addBankInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
        }
      } else if (type.equals(TYPE)) {
        if (r.getCode() == 200 || r.getCode() == 201) {
          activity.restartTimeLogout();
          try {
            Type listType = new TypeToken<ArrayList<BankAccountType>>() {
            }.getType();
            List<BankAccountType> bankAccountTypes = new Gson().fromJson(r.getResponse(), listType);
            addBankInterface.onBankTypes(bankAccountTypes);
          } catch (Exception ex) {
            addBankInterface.onPersonDetailFailure(500, activity.getString(R.string.error_server));
          }
        } else if (r.getCode() == 400 || r.getCode() == 404) {
          activity.restartTimeLogout();
          addBankInterface.onPersonDetailFailure(r.getCode(), activity.getString(R.string.error_server));
        } else if (r.getCode() == 423) {
          activity.restartTimeLogout();
          addBankInterface.onPersonDetailFailure(r.getCode(), activity.getString(R.string.info_service));
        } else if (r.getCode() == 500) {
          addBankInterface.onPersonDetailFailure(r.getCode(), activity.getString(R.string.error_server));
        } else if (r.getCode() == 401 || r.getCode() == 403) {
          addBankInterface.Logout(r.getCode(), r.getResponse());
        } else if (r.getResponse().toLowerCase().contains("host")) {
          addBankInterface.onPersonDetailFailure(5000, activity.getString(R.string.network_failure));
        } else {
          addBankInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
        }
      }
    }
  }
}
