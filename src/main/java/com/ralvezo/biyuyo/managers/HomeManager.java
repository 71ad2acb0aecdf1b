/*
 * Runs the home screen's REST calls and hands each result to a HomeInterface receiver. Each public
 * method builds an endpoint from Constants, pairs it with the caller's header map and either a
 * StringEntity body or null query params, tags it with a type string, and starts a new
 * myUpdateAsyncTask with GET or PUT. The task does the HTTP call through ClientResponse on a
 * background thread and keeps the Response in its own field. onPostExecute then runs on the main
 * thread, branches first on the type tag and then on the HTTP status, parses JSON with Gson into
 * model objects, and calls the matching callback. Only the wallet request keeps its task, so
 * onStop can cancel it.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.HomeInterface;
import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.ConsultableServices;
import com.ralvezo.biyuyo.models.FinishValues;
import com.ralvezo.biyuyo.models.LastSuccessfulDeposit;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.NewDataVersion;
import com.ralvezo.biyuyo.models.PhoneData;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.SettingCommission;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.ValidationData;
import com.ralvezo.biyuyo.models.VerifyPin;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.services.ClientResponse;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Helpers;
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
 * Maneja todas las peticiones del api de home
 */
public class HomeManager extends Thread{
	/**
	 * Used in onPostExecute to read string resources for error messages and to call
	 * restartTimeLogout after responses that show the server answered.
	 */
	MainActivity activity;
	/**
	 * Holds the latest wallet task so onStop can cancel it. Every other request starts a task
	 * without keeping a reference, so those tasks run to completion.
	 */
	myUpdateAsyncTask tasDetail=null;
	myUpdateAsyncTask tasTransactions=null;
	
	/**
	 * Both references are stored as given and used by every task's onPostExecute, so neither may
	 * be null when a response arrives.
	 */
	public HomeManager(MainActivity activity, HomeInterface homeInterface) {
		this.homeInterface = homeInterface;
		this.activity=activity;
	}
	/**
	 * AsyncTask.cancel(true) interrupts the background thread if it is running. A cancelled task
	 * gets onCancelled instead of onPostExecute, so a cancelled wallet request calls no
	 * HomeInterface method after the screen stops.
	 */
	public void onStop() {
		if (tasDetail != null) {
			tasDetail.cancel(true);
		}

		if (tasTransactions != null) {
			tasTransactions.cancel(true);
		}
    }
	Response r;
	/**
	 * Receives every success and failure callback dispatched from onPostExecute.
	 */
	HomeInterface homeInterface;
	/**
	 * These strings are the type tags that onPostExecute tests with equals, in order, to pick a
	 * parsing branch; GET and PUT are instead passed to execute to pick the HTTP method. Tags must
	 * stay distinct from each other and from Constants.SERVICES and Constants.EMAIL, because the
	 * first branch that matches wins.
	 */
	final String WALLET="WALLET" ;
	final String GET="GET";
	final String COMM="COMM";
	final String DEPOSIT="DEPOSIT";
	final String BANK="BANK";
	final String WITHDRAWAL="WITHDRAWAL";
	final String VERIFYPIN="VERIFYPIN";
	final String PUT="PUT";
	final String ADDRES_STATE="ADDRES_STATE";
	final String CODEEMAIL="CODEEMAIL";
	final String VERIFYEMAIL="VERIFYEMAIL";
	final String VERSION="VERSION";
	final String PHONE="PHONE";
	final String CONSULT="CONSULT";
	final String LOTTERY="LOTTERY";
	final String C2P_BANKS="C2P_BANKS";
	final String VALIDATION_DATA_FLAG="VALIDATION_DATA_FLAG";
	final String SERVICES_COMPANIES="SERVICES_COMPANIES";
	final String lAST_SUCCESSFUL_C2P_DEPOSIT="lAST_SUCCESSFUL_C2P_DEPOSIT";

	/**
	 * Returns the URL unchanged, so every request goes to exactly the concatenated string. Some
	 * callers pass the whole URL and others pass only Constants.APIURL and append the rest; with
	 * this identity mapping both give the same address.
	 */
	String UrlVerified(String url) {
		return url;
	}


	/**
	 * Sends the body with PUT to the user verify-pin endpoint; the reply is handled by the
	 * VERIFYPIN branch.
	 */
	public void putVerifyPin( StringEntity paramPut,Map<String, String> header) {
		new myUpdateAsyncTask(paramPut,header,UrlVerified(Constants.APIURL + Constants.USERURL + Constants.VERIFYPINURL),VERIFYPIN).execute(PUT);
	}

	/**
	 * The code goes after a slash at the end of the path, so code "X" gives the bank-by-code URL
	 * followed by "/X". The cast on null picks the Map constructor, because a bare null would
	 * match both constructor overloads and not compile.
	 */
	public void getBanks(Map<String, String> header,String code) {
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL + Constants.BANKURL + Constants.BYCODEURL+Constants.CODEURL+"/"+code),BANK).execute(GET);
	}

	/**
	 * The raw (Map) cast serves the same overload choice as the typed casts elsewhere.
	 */
	public void getLastSucessfulC2pDeposit(Map<String, String> header) {
		new myUpdateAsyncTask((Map) null, header, UrlVerified(Constants.APIURL + Constants.DEPOSITURL + Constants.lAST_SUCCESSFUL_C2P_DEPOSIT), lAST_SUCCESSFUL_C2P_DEPOSIT).execute(GET);
	}


	public void getDepositPhone(Map<String, String> header){
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL + Constants.USERURL + Constants.PHONE_DATA),PHONE).execute(GET);
	}


	/**
	 * Keeps the task in tasDetail before starting it. A second call overwrites the reference, so
	 * onStop can cancel only the most recent wallet request.
	 */
	public void walletDetail(Map<String, String> header) {
		tasDetail=new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL) + Constants.WALLETURL,WALLET);
		tasDetail.execute(GET);
	}


	/**
	 * Logs the address before the request so it can be checked in the log output.
	 */
	public void getAddress(Map<String, String> header){
		Helpers.Log("url", UrlVerified(Constants.APIURL) + Constants.ADDRESS);
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL) + Constants.ADDRESS,ADDRES_STATE).execute(GET);
	}

	/**
	 * Passes a null header map, so this request carries none of the caller's headers.
	 */
	public void getCommission(){
		Helpers.Log("url", UrlVerified(Constants.APIURL) + Constants.SETTINGURL+ Constants.COMMISSIONSNEWURL);
		new myUpdateAsyncTask((Map<String, String>) null,null,UrlVerified(Constants.APIURL) + Constants.SETTINGURL+ Constants.COMMISSIONSNEWURL,COMM).execute(GET);
	}


	/**
	 * Also sends no header map; the reply is parsed as a single NewDataVersion in the VERSION
	 * branch.
	 */
	public void getVersions(){
		Helpers.Log("url", UrlVerified(Constants.APIURL) + Constants.SETTINGURL + Constants.VERSION);
		new myUpdateAsyncTask((Map<String, String>) null,null,UrlVerified(Constants.APIURL) +  Constants.SETTINGURL + Constants.VERSION,VERSION).execute(GET);
	}


	public void getLotteryProgress(Map<String, String> header){
		Helpers.Log("url", UrlVerified(Constants.APIURL) + Constants.LOTTERY + Constants.LOTTERY_PORCENTAGE);
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL) +  Constants.LOTTERY + Constants.LOTTERY_PORCENTAGE, LOTTERY).execute(GET);
	}


	/**
	 * accountType is appended right after ACCOUNTTYPEURL with no separator added here, so any
	 * slash or query key must already be in that constant.
	 */
	public void getCommissionDeposit(Map<String, String> header,String accountType){
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL)+Constants.TRANSACTIONCOMMISSIONURL+Constants.DEPOSITURL+Constants.ACCOUNTTYPEURL+accountType,DEPOSIT).execute(GET);
	}


	/**
	 * Tagged with Constants.SERVICES rather than a local constant; onPostExecute tests that same
	 * constant.
	 */
	public void getConsultableServices(Map<String, String> header){
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL)+Constants.SERVICEURL+Constants.CONSULTABLE_SERVICES, Constants.SERVICES).execute(GET);
	}

	public void getC2pBanks(Map<String, String> header){
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL)+Constants.DEPOSITURL+Constants.C2P_BANKS, C2P_BANKS).execute(GET);
	}

	/**
	 * The literal "110" is appended straight to the limit path.
	 */
	public void getServiceCompanies(Map<String, String> header){
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL)+Constants.SERVICEURL+Constants.LIMITURL + "110", SERVICES_COMPANIES).execute(GET);
	}

	public void getCommissionWithdrawal(Map<String, String> header,String accountType){
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL)+Constants.TRANSACTIONCOMMISSIONURL+Constants.WITHDRAWALURL+Constants.ACCOUNTTYPEURL+accountType,WITHDRAWAL).execute(GET);
	}

	/**
	 * PUTs the body to the user endpoint with tag Constants.EMAIL; a 2xx reply is parsed as a User
	 * and passed on with that tag.
	 */
	public void putEmail( StringEntity paramPut,Map<String, String> header) {
		String url=UrlVerified(Constants.APIURL + Constants.USERURL);
		new myUpdateAsyncTask(paramPut,header,url, Constants.EMAIL).execute(PUT);
	}

	public void getCodeEmail(Map<String, String> header) {
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.URL_GET_VERIFY_EMAIL_CODE,CODEEMAIL).execute(GET);
	}

	/**
	 * Takes the header first and the body second, the reverse of putVerifyPin and putEmail.
	 */
	public void verifyEmail(Map<String, String> header,StringEntity parametro) {
		new myUpdateAsyncTask(parametro,header,UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.URL_VERIFY_EMAIL_CODE,VERIFYEMAIL).execute(PUT);
	}

	/**
	 * Tagged with Constants.USERURL. No branch in onPostExecute tests that value, so unless it
	 * equals another tag, the reply is only logged and no callback runs.
	 */
	public void adSaving(StringEntity paramPut,Map<String, String> header) {
		new myUpdateAsyncTask(paramPut,header,UrlVerified(Constants.APIURL)+Constants.USERURL,Constants.USERURL).execute(PUT);
	}

	/**
	 * The reply's boolean validation flag is passed to onValidation.
	 */
	public void validationDataFlag(Map<String, String> header) {
		new myUpdateAsyncTask((Map<String, String>) null,header,UrlVerified(Constants.APIURL)+ Constants.DEPOSITURL + Constants.VALIDATION_DATA_FLAG,VALIDATION_DATA_FLAG).execute(GET);
	}

	/**
	 * One-shot request runner: AsyncTask instances can be executed only once, which is why every
	 * call builds a new one. The String parameter is the HTTP method, and the Boolean result
	 * reports whether a client call completed.
	 */
	private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Only one of params and paramPut is set, depending on which constructor ran; the other
		 * stays null. Every caller here passes null params for GET.
		 */
		private Map<String, String> params;
		private Map<String, String> header;
		private String type;
		private String url;
		/**
		 * Written on the background thread in doInBackground and read on the main thread in
		 * onPostExecute; AsyncTask orders these so the value written is the one seen.
		 */
		Response r;
		private StringEntity paramPut;

		/**
		 * Used for PUT requests; the body is kept in paramPut.
		 */
		public myUpdateAsyncTask(StringEntity parametro,
				Map<String, String> header,String url,String type) {
			this.paramPut = parametro;
			this.header = header;
			this.url = url;
			this.type = type;
		}

		/**
		 * Used for GET requests; the Map overload is chosen by the static type of the first
		 * argument.
		 */
		public myUpdateAsyncTask(Map<String, String> params,
				Map<String, String> header,String url,String type) {
			this.params = params;
			this.header = header;
			this.type = type;
			this.url = url;
		}

		/**
		 * Only method[0] is read. It returns true once the matching client call returns, and false
		 * for an unknown method or when the call throws; in both false cases r is left unassigned.
		 */
		@Override
		protected Boolean doInBackground(String... method) {

			try {

				// PUT sends paramPut as the request body, while GET and UTILS send the params map.
				// Every method here passes either PUT or GET.
				if (method[0].equals(PUT)) {
					r = new ClientResponse().isClientPUT(url, paramPut, header);
					return true;
				} else if (method[0].equals(GET)) {
					r = new ClientResponse().isClientGET(url, params, header);
					return true;
				} else if (method[0].equals("UTILS")) {
					r = new ClientResponse().isClientUTILS(url, params, header);
					return true;
				}

				return false;
			} catch (Exception ex) {
				return false;
			}
		}

		/**
		 * Runs on the main thread, so callbacks may update views. The Boolean result is passed to
		 * super but is not otherwise checked; every branch reads r directly. The else of each
		 * inner chain catches any status not listed, and the code 5000 used there is a local
		 * marker, not an HTTP status.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			Utilities.log(r, url);

			// Wallet list. A 2xx reply is parsed into a list. 401 and 403 go to Logout with the
			// raw body. 404 extracts the server's message, 400 and 500 use a generic text, and 423
			// uses the service-info text.
			if (type.equals(WALLET)) {

				if (r.getCode() == 200 || r.getCode() == 201) {

					// The logout timer is restarted only where the server gave a normal reply;
					// 401/403, 500 and unlisted codes skip it.
					activity.restartTimeLogout();
					try {
						// An anonymous TypeToken subclass keeps the element type
						// ArrayList<WalletDetail>, which erasure would otherwise lose, so Gson
						// builds WalletDetail objects and not maps.
						Type listType = new TypeToken<ArrayList<WalletDetail>>() {
						}.getType();
						List<WalletDetail> wallets = (new Gson()).fromJson(r.getResponse(), listType);
						homeInterface.onWallet(wallets);
					} catch (Exception e) {
						homeInterface.onWalletFailure(500, activity.getString(R.string.error_server));

					}

				} else if (r.getCode() == 401 || r.getCode() == 403) {
						homeInterface.Logout(r.getCode(), r.getResponse());
				}  else if (r.getCode() == 404) {
					activity.restartTimeLogout();
					try {
						// The 404 body is read as a Message so the server's own text reaches the
						// user. If it does not parse, a generic 500 failure is reported.
						Message message = new GsonBuilder().disableHtmlEscaping()
								.create()
								.fromJson(r.getResponse(), Message.class);
						homeInterface.onWalletFailure(r.getCode(), message.getMessage());
					} catch (Exception e) {
						homeInterface.onWalletFailure(500, activity.getString(R.string.error_server));
					}
				}else if (r.getCode() == 400) {
					activity.restartTimeLogout();
					homeInterface.onWalletFailure(r.getCode(), activity.getString(R.string.error_server));


				} else if (r.getCode() == 423) {
					activity.restartTimeLogout();
					homeInterface.onWalletFailure(r.getCode(), activity.getString(R.string.info_service));
				}else if (r.getCode() == 500) {
					homeInterface.onWalletFailure(r.getCode(), activity.getString(R.string.error_server));


				} else {
				    // Any status outside the listed ones, including codes ClientResponse may
				    // produce when no HTTP reply came back, is reported as a network failure with
				    // 5000.
				    homeInterface.onNetworkFailure(5000,activity.getString(R.string.network_failure));
				}
			} else if (type.equals(COMM)) {
				if (r.getCode() == 200) {
					try {
						Gson gson =new GsonBuilder().disableHtmlEscaping().create();
						Type listType = new TypeToken<ArrayList<SettingCommission>>() {}
								.getType();
						List<SettingCommission> commissions = gson.fromJson(r.getResponse(), listType);
						homeInterface.onCommission(commissions);
					} catch (Exception e) {
						homeInterface.onCommissionFailure(500, activity.getString(R.string.error_server));
					}
				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404) {
					homeInterface.onCommissionFailure(r.getCode(), r.getResponse());

				} else if (r.getCode() == 400) {
					activity.restartTimeLogout();
					homeInterface.onCommissionFailure(r.getCode(), activity.getString(R.string.info_server));
				} else if (r.getCode() == 500) {
					homeInterface.onCommissionFailure(r.getCode(), activity.getString(R.string.info_server));
				} else {
					homeInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
				}
			} else if (type.equals(DEPOSIT)) {

				if (r.getCode() == 200) {

					try {
						Type listType = new TypeToken<ArrayList<TransactionCommission>>() {
						}.getType();
						List<TransactionCommission> transactionCommissions = (new Gson()).fromJson(r.getResponse(), listType);
						homeInterface.onTransactionCommission(transactionCommissions);
					} catch (Exception e) {
						homeInterface.onTransactionCommissionFailure(500, activity.getString(R.string.error_server));
					}
				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404) {

					homeInterface.onTransactionCommissionFailure(r.getCode(), r.getResponse());

				}  else if (r.getCode() == 400) {
					activity.restartTimeLogout();
					homeInterface.onTransactionCommissionFailure(r.getCode(), activity.getString(R.string.info_server));

				} else if (r.getCode() == 500) {
					homeInterface.onTransactionCommissionFailure(r.getCode(), activity.getString(R.string.info_server));

				} else {
					homeInterface.onTransactionCommissionFailure(5000, activity.getString(R.string.network_failure));

				}
			} else if (type.equals(WITHDRAWAL)) {

				if (r.getCode() == 200) {
					try {
						Type listType = new TypeToken<ArrayList<TransactionCommission>>() {
						}.getType();
						List<TransactionCommission> withdrawalCommissions = (new Gson()).fromJson(r.getResponse(), listType);
						homeInterface.onWithdrawalCommission(withdrawalCommissions);
					} catch (Exception e) {
						homeInterface.onWithdrawalCommissionFailure(500, activity.getString(R.string.error_server));
					}
				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404) {

					homeInterface.onWithdrawalCommissionFailure(r.getCode(), r.getResponse());

				}  else if (r.getCode() == 400) {
					activity.restartTimeLogout();
					homeInterface.onWithdrawalCommissionFailure(r.getCode(), activity.getString(R.string.info_server));

				} else if (r.getCode() == 500) {
					homeInterface.onWithdrawalCommissionFailure(r.getCode(), activity.getString(R.string.info_server));

				} else {
					homeInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));

				}
			}else if (type.equals(VERSION)) {
				if (r.getCode() == 200) {
					try {
						new GsonBuilder().disableHtmlEscaping().create();
						NewDataVersion newDataVersion = new Gson().fromJson(r.getResponse(), NewDataVersion.class);
						homeInterface.onVersion(newDataVersion);
					} catch (Exception e) {
						homeInterface.onWithdrawalCommissionFailure(500, activity.getString(R.string.error_server));
					}
				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404) {

					homeInterface.onWithdrawalCommissionFailure(r.getCode(), r.getResponse());

				}  else if (r.getCode() == 400) {
						activity.restartTimeLogout();
						homeInterface.onWithdrawalCommissionFailure(r.getCode(), activity.getString(R.string.info_server));

				} else if (r.getCode() == 500) {
						homeInterface.onWithdrawalCommissionFailure(r.getCode(), activity.getString(R.string.info_server));

				} else {
						homeInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));

				}
			}else if (type.equals(LOTTERY)) {
				if (r.getCode() == 200) {
					try {
						new GsonBuilder().disableHtmlEscaping().create();
						FinishValues finishValues = new Gson().fromJson(r.getResponse(), FinishValues.class);
						homeInterface.onLotteryProgress(finishValues);
					} catch (Exception e) {
						homeInterface.onWithdrawalCommissionFailure(500, activity.getString(R.string.error_server));
					}
				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404) {

					homeInterface.onWithdrawalCommissionFailure(r.getCode(), r.getResponse());

				}  else if (r.getCode() == 400) {
						activity.restartTimeLogout();
						homeInterface.onWithdrawalCommissionFailure(r.getCode(), activity.getString(R.string.info_server));

				} else if (r.getCode() == 500) {
						homeInterface.onWithdrawalCommissionFailure(r.getCode(), activity.getString(R.string.info_server));

				} else {
						homeInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));

				}
			}else if (type.equals(BANK)) {
				if (r.getCode() == 200 || r.getCode() == 201) {
					activity.restartTimeLogout();
					try {
						Type listType = new TypeToken<ArrayList<Bank>>() {
						}.getType();
						List<Bank> banks = (new Gson()).fromJson(r.getResponse(), listType);
						homeInterface.onBanks(banks);
					} catch (Exception e) {
						homeInterface.onBanksFailure(500, activity.getString(R.string.error_server));
					}

				} else if (r.getCode() == 401 || r.getCode() == 403) {

						homeInterface.Logout(r.getCode(), r.getResponse());


				} else if (r.getCode() == 404) {
					activity.restartTimeLogout();
					try {
						Message message = new GsonBuilder().disableHtmlEscaping()
								.create()
								.fromJson(r.getResponse(), Message.class);
						    homeInterface.nonBanks(r.getCode(), message.getMessage());
					} catch (Exception e) {
						   homeInterface.onBanksFailure(500, activity.getString(R.string.error_server));
					}

				} else if (r.getCode() == 423) {
					activity.restartTimeLogout();
					homeInterface.onBanksFailure(r.getCode(), activity.getString(R.string.info_service));
				}else if (r.getCode() == 500) {
					homeInterface.onBanksFailure(r.getCode(), activity.getString(R.string.error_server));

				}  else if (r.getCode() == 400) {
					activity.restartTimeLogout();
					homeInterface.onBanksFailure(r.getCode(), activity.getString(R.string.error_server));

				} else {
					homeInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));

				}
			}else if (type.equals(PHONE)) {
				if (r.getCode() == 200 || r.getCode() == 201) {
					activity.restartTimeLogout();
					try {
						PhoneData user = new Gson().fromJson(r.getResponse(), PhoneData.class);
						homeInterface.onPhone(user);
					} catch (Exception e) {
					}
				}
			} else if (type.equals(VERIFYPIN)) {

				if (r.getCode() == 200 || r.getCode() == 201 || r.getCode() == 400) {
					activity.restartTimeLogout();
					try {
						VerifyPin vp = new GsonBuilder().disableHtmlEscaping()
								.create()
								.fromJson(r.getResponse(), VerifyPin.class);
						homeInterface.onVerifyPin(vp);
					} catch (Exception e) {
						homeInterface.onVerifyPinFailure(r.getCode(), activity.getString(R.string.error_server));
					}

				} else if (r.getCode() == 404) {
					activity.restartTimeLogout();
					homeInterface.onVerifyPinFailure(r.getCode(), activity.getString(R.string.info_server));
				} else if (r.getCode() == 423) {
					activity.restartTimeLogout();
					homeInterface.onVerifyPinFailure(r.getCode(), activity.getString(R.string.info_service));
				} else if (r.getCode() == 500) {
					homeInterface.onVerifyPinFailure(r.getCode(), activity.getString(R.string.error_server));

				}  else if (r.getCode() == 401 || r.getCode() == 403) {

					homeInterface.Logout(r.getCode(), r.getResponse());

				} else {

					  // For unlisted codes, the response text is searched case-insensitively for
					  // "host". For example, text containing "Host" is reported as a network
					  // failure with 5000, and any other text as a server error with 500. This
					  // assumes getResponse is non-null here.
					  if(r.getResponse().toLowerCase().contains("host")){
						     homeInterface.onVerifyPinFailure(5000, activity.getString(R.string.network_failure));
					  }else{
						  homeInterface.onVerifyPinFailure(500, activity.getString(R.string.error_server));
					  }
				}
			} else if (type.equals(ADDRES_STATE)) {
				if (r.getCode() == 200) {
					try {
						Gson gson =new GsonBuilder().disableHtmlEscaping().create();
						Type listType = new TypeToken<ArrayList<AddresState>>() {
						}.getType();
						List<AddresState> states = gson.fromJson(r.getResponse(), listType);
						homeInterface
						.onAddres(states);
					} catch (Exception e) {
						homeInterface
						.onAddresFailure(500, activity.getString(R.string.error_server));
					}
				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404) {
					homeInterface.onAddresFailure(r.getCode(), r.getResponse());

				} else if (r.getCode() == 400) {
					activity.restartTimeLogout();
					homeInterface.onAddresFailure(r.getCode(), activity.getString(R.string.info_server));
				} else if (r.getCode() == 500) {
					homeInterface.onAddresFailure(r.getCode(), activity.getString(R.string.info_server));
				} else {
					homeInterface.onAddresFailure(5000, activity.getString(R.string.network_failure));
				}
			}else if (type.equals(CODEEMAIL)) {
				if (r.getCode() == 200) {
					try {
						homeInterface
								.onGetCodeEmail();
					} catch (Exception e) {
						homeInterface
								.onFailureHome(500, activity.getString(R.string.error_server));
					}
				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404) {
					homeInterface.Logout(r.getCode(), r.getResponse());

				} else if (r.getCode() == 400) {
					activity.restartTimeLogout();
					homeInterface.onFailureHome(r.getCode(), activity.getString(R.string.info_server));
				} else if (r.getCode() == 500) {
					homeInterface.onFailureHome(r.getCode(), activity.getString(R.string.info_server));
				} else {
					homeInterface.onFailureHome(5000, activity.getString(R.string.network_failure));
				}
			}else if (type.equals(VERIFYEMAIL)) {
				if (r.getCode() == 200) {
					try {
						homeInterface
								.onVerified(activity.getString(R.string.message_verify_email));
					} catch (Exception e) {
						homeInterface
								.onFailureVerified(500, activity.getString(R.string.error_server));
					}
				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404) {
					homeInterface.Logout(r.getCode(), r.getResponse());

				} else if (r.getCode() == 400) {
					Message message = new GsonBuilder().disableHtmlEscaping()
							.create()
							.fromJson(r.getResponse(), Message.class);
					activity.restartTimeLogout();
					homeInterface.onVerifiedFailed(message.getMessage());
				} else if (r.getCode() == 500) {
					homeInterface.onFailureVerified(r.getCode(), activity.getString(R.string.info_server));
				} else {
					homeInterface.onFailureVerified(5000, activity.getString(R.string.network_failure));
				}
			}else if(type.equals(Constants.EMAIL)){
				if (r.getCode() == 200 || r.getCode() == 201) {
					activity.restartTimeLogout();
					try {
						User user = new GsonBuilder().disableHtmlEscaping()
								.create()
								.fromJson(r.getResponse(),User.class);
						homeInterface.onUser(user,Constants.EMAIL);
					} catch (Exception e) {
						homeInterface.onUserFailure(500, activity.getString(R.string.error_server));

					}
				}else if (r.getCode() == 400 || r.getCode() == 404) {
					activity.restartTimeLogout();
					try {
						Message message = new GsonBuilder().disableHtmlEscaping()
								.create()
								.fromJson(r.getResponse(), Message.class);
						homeInterface.onUserFailure(r.getCode(), message.getMessage());
					} catch (Exception e) {
						homeInterface.onUserFailure(500, activity.getString(R.string.error_server));
					}
				}else if (r.getCode() == 423) {
					activity.restartTimeLogout();
					homeInterface.onUserFailure(r.getCode(), activity.getString(R.string.info_service));
				}else if (r.getCode() == 500) {
					homeInterface.onUserFailure(r.getCode(), activity.getString(R.string.error_server));
				}  else if (r.getCode() == 401 || r.getCode() == 403) {
					homeInterface.Logout(r.getCode(), r.getResponse());

				} else {
					homeInterface.onNetworkFailure(5000,activity.getString(R.string.network_failure));
				}
			}else if(type.equals(Constants.SERVICES)){

				if (r.getCode() == 200 || r.getCode() == 201) {
					activity.restartTimeLogout();
					try {
						Type listType = new TypeToken<ArrayList<ConsultableServices>>() {
						}.getType();
						List<ConsultableServices> data = (new Gson()).fromJson(r.getResponse(), listType);
						homeInterface.onConsultableServicesList(data);
					} catch (Exception e) {
						homeInterface.onFailureConsultableServicesList();
					}

				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404) {

					homeInterface.onAddresFailure(r.getCode(), r.getResponse());

				}  else if (r.getCode() == 400) {
					activity.restartTimeLogout();
					homeInterface.onFailureConsultableServicesList();

				} else if (r.getCode() == 500) {
					homeInterface.onFailureConsultableServicesList();

				} else {
					homeInterface.onFailureConsultableServicesList();

				}
			}else if(type.equals(VALIDATION_DATA_FLAG)){

				if (r.getCode() == 200 || r.getCode() == 201) {
					activity.restartTimeLogout();
					try {
						ValidationData dataFlag = (new GsonBuilder().disableHtmlEscaping().create()).fromJson(r.getResponse(), ValidationData.class);
						homeInterface.onValidation(dataFlag.isValidation_data_flag());
					} catch (Exception e) {
						homeInterface.onFailureConsultableServicesList();
					}

				} else {
					homeInterface.onAddresFailure(r.getCode(),activity.getString(R.string.info_server));

				}
			}else if(type.equals(C2P_BANKS)){

				if (r.getCode() == 200 || r.getCode() == 201) {
					activity.restartTimeLogout();
					try {
						BankSave bankSave = (new GsonBuilder().disableHtmlEscaping().create()).fromJson(r.getResponse(), BankSave.class);
						homeInterface.onC2pBanks(bankSave);
					} catch (Exception e) {
						homeInterface.onFailureC2pBanks(r.getCode(),activity.getString(R.string.error_server));
					}

				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404 || r.getCode() == 400) {
					try{
						homeInterface.onFailureC2pBanks(r.getCode(),activity.getString(R.string.error_server));
					}catch(Exception e){
						homeInterface.onFailureC2pBanks(r.getCode(),activity.getString(R.string.error_server));
					}

				}  else if (r.getCode() == 500) {
					try{
						BankSave bankSave = (new GsonBuilder().disableHtmlEscaping().create()).fromJson(r.getResponse(), BankSave.class);
						homeInterface.onC2pBanks(bankSave);
					}catch (Exception e){
						homeInterface.onFailureC2pBanks(r.getCode(),activity.getString(R.string.error_server));
					}
				} else {
					try{
						homeInterface.onFailureC2pBanks(r.getCode(),activity.getString(R.string.error_server));
					}catch(Exception e){
						homeInterface.onFailureC2pBanks(r.getCode(),activity.getString(R.string.info_server));
					}

				}
			}else if(type.equals(lAST_SUCCESSFUL_C2P_DEPOSIT)){

				if (r.getCode() == 200 || r.getCode() == 201) {
					activity.restartTimeLogout();
					try {
						LastSuccessfulDeposit lastDeposit = (new GsonBuilder().disableHtmlEscaping().create()).fromJson(r.getResponse(), LastSuccessfulDeposit.class);
						homeInterface.onLastC2p(lastDeposit);
					} catch (Exception e) {
						homeInterface.onAddresFailure(500,activity.getString(R.string.error_server));
					}

				} else if (r.getCode() == 401 || r.getCode() == 403 || r.getCode() == 404 || r.getCode() == 400) {
					try{
						homeInterface.onAddresFailure(500,activity.getString(R.string.error_server));
					}catch(Exception e){
						homeInterface.onAddresFailure(500,activity.getString(R.string.error_server));
					}

				}  else if (r.getCode() == 500) {
					try{
						homeInterface.onAddresFailure(r.getCode(),activity.getString(R.string.error_server));
					}catch (Exception e){
						homeInterface.onAddresFailure(r.getCode(),activity.getString(R.string.error_server));
					}
				} else {
					try{
						homeInterface.onAddresFailure(r.getCode(),activity.getString(R.string.error_server));
					}catch(Exception e){
						homeInterface.onAddresFailure(r.getCode(),activity.getString(R.string.error_server));
					}

				}
			}else if(type.equals(SERVICES_COMPANIES)){

				try {
					if (r.getCode() == 200 || r.getCode() == 201) {
						Type listType = new TypeToken<ArrayList<ServiceCompany>>() {
						}.getType();
						List<ServiceCompany> data = (new GsonBuilder().disableHtmlEscaping().create()).fromJson(r.getResponse(), listType);
						homeInterface.onServiceCompanies(data);
					}else {
						homeInterface.onAddresFailure(r.getCode(), activity.getString(R.string.error_server));
					}
				}catch (Exception e){
					homeInterface.onAddresFailure(r.getCode(),activity.getString(R.string.error_server));
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

	}

}
