/*
 * Shows the service companies held by the dashboard fragment in a three-column grid, with a
 * horizontal row of country filters above it, and opens payment, deposit, saved-services and
 * balance-SMS actions from that screen. onActivityCreated builds the filtered list and the country
 * list from the dashboard's serviceCompanies. It then starts a background icon download for each
 * company that has no cached icon string; each result is stored as Base64 in the company and in
 * the saved DataVersion, and its grid row is refreshed. Deposit either opens the origin-bank
 * screen from saved data or runs a chain of calls: getDepositComission, then
 * onTransactionCommission, then getBanks, then onBanks, which saves the banks and navigates. The
 * disabled flag makes deposit and company selection ignore further taps once one has started
 * navigation.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.ServiceCompanyAdapter;
import com.ralvezo.biyuyo.adapters.ServiceFiltersAdapter;
import com.ralvezo.biyuyo.databinding.FragmentServiceListOfflineBinding;
import com.ralvezo.biyuyo.managers.SmsManager;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicesListOfflineFragment extends BaseFragment {

    //MODEL
    List<ServiceCompany> serviceCompanies;
    DataVersion dataVersion;

    public MainActivity activity;

    public TransactionCommission tCommSelect = null;

    //RECYCLER
    RecyclerView servicesRecycler;
    ServiceCompanyAdapter serviceCompanyAdapter;
    RecyclerView filtersRecycler;
    ServiceFiltersAdapter serviceFiltersAdapter;
    TextView title;

    //country share
    String filterCountry = "Venezuela";
    List<String> countries = new ArrayList<>();
    /**
     * Rows currently shown by serviceCompanyAdapter, in adapter order, so an index into this list
     * is an adapter position; indices into serviceCompanies are not.
     */
    List<ServiceCompany> filteredServices = new ArrayList<>();

    //transacciones
    List<TransactionCommission> transactionCommissions;
    BankSave bankSave = null;
    Utilities utilities;
    SmsManager smsManager;
    /**
     * Set to true when deposit or a company selection starts navigating; in this class only
     * onServiceFailure sets it back to false.
     */
    public boolean disabled = false;

    /**
     * onBanks reads waiting_deposit to choose the deposit screen over the withdrawal screen once
     * banks have been saved.
     */
    Boolean waiting_deposit = false, waiting_withdrawal = false;

    public static ServicesListOfflineFragment newInstance() {
        return new ServicesListOfflineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are kept in fields because onActivityCreated fills them after this method returns.
        FragmentServiceListOfflineBinding binding = FragmentServiceListOfflineBinding.inflate(inflater, container, false);

        /**
         * Inicializar controles de carta de menu
         */
        servicesRecycler = binding.services;
        filtersRecycler = binding.filters;
        title = binding.title;

        /**
         * Inicializar controles de la carta
         */

        binding.back.setOnClickListener(view -> back());
        binding.servicess.setOnClickListener(view -> servicess());
        binding.recharge.setOnClickListener(view -> deposit());
        binding.balance.setOnClickListener(view -> balance());

        return loadView(binding);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!isAdded())
            return;

        activity = (MainActivity) getActivity();
        utilities = new Utilities(activity);

        // Gives the base class the same activity reference, which its helpers such as customAlert
        // may use.
        super.activity = this.activity;

        /**
         * cabecera
         */
        title.setText(activity.getString(R.string.biyuyo_title) + "   " + activity.getString(R.string.biyuyo_title_offline));

        /**
         * Iniciar recyclerView de superclases
         */
        try {
            // The screen needs the company list the dashboard fragment already loaded; without it
            // the fragment pops itself right away.
            if (activity.dashboardContainerFragment != null && activity.dashboardContainerFragment.serviceCompanies != null) {
                serviceCompanies = activity.dashboardContainerFragment.serviceCompanies;

                countries.add("Todos");
                Helpers.Log("FILTER", filterCountry);
                for (ServiceCompany value : serviceCompanies) {
                    if (filterCountry != null && !filterCountry.equals("Todos")) {
                        if (filterCountry.equals(value.getRelated_models().getCountry().getName())) {
                            filteredServices.add(value);
                        }
                    } else {
                        filteredServices.add(value);
                    }

                    // Each country name is added once, in the order it first appears. An exception
                    // while reading one company's country is printed here and the loop goes on to
                    // the next company.
                    try {
                        if (!countries.contains(value.getRelated_models().getCountry().getName())) {
                            countries.add(value.getRelated_models().getCountry().getName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                GridLayoutManager manager = new GridLayoutManager(activity, 3);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

                servicesRecycler.setLayoutManager(manager);
                filtersRecycler.setLayoutManager(linearLayoutManager);

                serviceCompanyAdapter = new ServiceCompanyAdapter(ServicesListOfflineFragment.this);
                serviceCompanyAdapter.sms = true;
                serviceFiltersAdapter = new ServiceFiltersAdapter(ServicesListOfflineFragment.this);

                servicesRecycler.setAdapter(serviceCompanyAdapter);
                filtersRecycler.setAdapter(serviceFiltersAdapter);

                // The selected chip is found by name; indexOf gives -1 when no company has the
                // filter country.
                serviceFiltersAdapter.set(countries, countries.indexOf(filterCountry));
                serviceCompanyAdapter.set(filteredServices);

                /**
                 * bajar imagenes
                 */
                for (int i = 0; i < serviceCompanies.size(); i++) {
                    // Downloads run only for icons with a URL and no cached string, so a company
                    // whose icon was saved earlier is not fetched again. The index passed is into
                    // serviceCompanies, which can differ from the row position in
                    // filteredServices.
                    if (serviceCompanies.get(i).getIcon_url() != null && serviceCompanies.get(i).getIcon_url_str() == null) {
                        // Escaped slashes such as "\/" in the stored URL become "/" before the
                        // request is made.
                        new DownloadImageWithURLTask(serviceCompanies.get(i), i)
                                .execute(serviceCompanies.get(i).getIcon_url().replace("\\", ""));
                    }
                }
            } else {
                back();
            }
        } catch (Exception e) {
            // Any exception during setup pops this screen.
            back();
        }

    }

    /**
     * Reuses the activity's payment fragment and creates it on first use. Once disabled is set,
     * later taps do nothing until something clears the flag.
     */
    public void setServiceCompanySelect(ServiceCompany serviceCompanySelect) {
        if (activity.servicePaymentOfflineFragment == null)
            activity.servicePaymentOfflineFragment = new ServicePaymentOfflineFragment();

        if (!disabled) {
            disabled = true;
            activity.servicePaymentOfflineFragment.serviceCompanySelect = serviceCompanySelect;
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicePaymentOfflineFragment, "servicePaymentOfflineFragment");
        }
    }

    public void onFilter(int position) {
        try {
            Helpers.Log("filtering", "true");
            if (countries.get(position).equals("Venezuela") || countries.get(position).equals("Todos")) {
                serviceFiltersAdapter.set(countries, position);
                filterCountry = countries.get(position);
                List<ServiceCompany> mList = new ArrayList<>();
                for (ServiceCompany value : serviceCompanies) {
                    if ((filterCountry == null || filterCountry.equals("Todos"))
                            && value.getRelated_models().getCountry().getName().equals("Venezuela")) {
                        mList.add(value);
                    } else {
                        if (filterCountry.equals(value.getRelated_models().getCountry().getName())) {
                            mList.add(value);
                        }
                    }
                }
                // filteredServices is replaced so that icon downloads finishing later match rows
                // in the new list.
                filteredServices = mList;
                serviceCompanyAdapter.set(mList);
            } else {
                View.OnClickListener clickListener = view -> {
                    alertDialog.dismiss();
                };
                newCustomAlert(activity.getString(R.string.withdrawal_paypal_info), clickListener, false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fetches one company icon off the main thread and caches it. The position it holds indexes
     * serviceCompanies, not the adapter rows.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {

        int position;
        ServiceCompany serviceCompany = null;

        public DownloadImageWithURLTask(ServiceCompany serviceCompany, int position) {
            this.position = position;
            this.serviceCompany = serviceCompany;
        }

        /**
         * True when the release string starts with "4": "4.4.2" gives true, "10" gives false, and
         * an empty or null release gives false.
         */
        boolean verifiedAndroid() {

            String release = Build.VERSION.RELEASE;
            return (release != null && release.length() > 0 && release.substring(0, 1).equals("4"));
        }

        protected Bitmap doInBackground(String... urls) {

            // On those releases the https scheme is rewritten to http before the request; other
            // releases use the URL unchanged.
            String url;
            if (verifiedAndroid())
                url = urls[0].replace("https:", "http:");
            else
                url = urls[0];

            Bitmap bm = null;
            // try-with-resources closes the stream. Any failure, or data that is not an image,
            // leaves bm null, so onPostExecute caches nothing and the icon is tried again the next
            // time the screen is built.
            try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(url))) {
                bm = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
            }
            return bm;
        }

        protected void onPostExecute(Bitmap result) {


            if (result != null) {

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality value 60 here.
                result.compress(Bitmap.CompressFormat.PNG, 60, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();

                // NO_PADDING leaves off the trailing '=' characters; this string is what the check
                // before each download looks for.
                String encoded = Base64.encodeToString(byteArray, Base64.NO_PADDING);
                serviceCompany.setIcon_url_str(encoded);
                serviceCompanies.set(position, serviceCompany);

                try {
                    // Re-reads the saved DataVersion so other saved fields are kept, then writes
                    // the whole company list with this icon back under KEY_ACCESS_VERSION. Any
                    // failure here is ignored, and the row below is still updated.
                    DataVersion dataVersion = getDataVersion(activity);

                    if (dataVersion == null)
                        dataVersion = new DataVersion();

                    // Sets servicesVersion to its own current value, so the saved version number
                    // is left unchanged.
                    dataVersion.setServicesVersion(dataVersion.getServicesVersion());
                    dataVersion.setServiceCompaniesSms(serviceCompanies);
                    dataVersion.setAppVersionService(activity.versionCode);

                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);

                } catch (Exception e) {

                }

                // Adapter rows follow filteredServices, so a country filter maps the company to
                // its row by id. Companies from another country get cached but update no row. With
                // no filter, the row is also found by id.
                if (filterCountry != null && !filterCountry.equals("Todos")) {
                    if (filterCountry.equals(serviceCompany.getRelated_models().getCountry().getName())) {
                        for (int i = 0; i < filteredServices.size(); i++) {
                            if (filteredServices.get(i).getId() == serviceCompany.getId()) {
                                serviceCompanyAdapter.setServiceCompany(i, serviceCompany);
                                break;
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < filteredServices.size(); i++) {
                        if (filteredServices.get(i).getId() == serviceCompany.getId()) {
                            serviceCompanyAdapter.setServiceCompany(i, serviceCompany);
                            break;
                        }
                    }
                }

            }

        }
    }

    /**
     * Pops this fragment and re-enables the dashboard button and the login controls. Any
     * exception, for example when no fragment manager is available, is ignored.
     */
    @Override
    public void back() {
        try {
            getFragmentManager().popBackStack();
            if (activity.dashboardContainerFragment != null) {
                activity.dashboardContainerFragment.btnDisabled = false;
            }
            if (activity.loginFragment != null) {
                activity.loginFragment.handleControls(false);
            }
        } catch (Exception e) {

        }
    }

    /******************************************************************
     *                           Menu
     ******************************************************************/


    public void servicess() {
        // This screen is popped before a new MyServicesOfflineFragment instance replaces the
        // content area.
        back();
        activity.myServicesOfflineFragment = new MyServicesOfflineFragment();
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.myServicesOfflineFragment, "MyServices");
    }

    /******************************************************************
     *                           Carta
     ******************************************************************/

    public void deposit() {
        if (disabled)
            return;
        try {
            // The flag is set before any work and stays set on every path in this method.
            disabled = true;
            dataVersion = getDataVersion(activity);
            transactionCommissions = dataVersion.getTransactionCommissions();
            activity.transactionCommissions = transactionCommissions;
            bankSave = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_BANK_VENEZUELA_SMS, BankSave.class);
            // Banks and commissions are fetched again when either is missing or the dashboard's
            // bank_sms_version is newer than the saved one; for example, dashboard 3 against saved
            // 2 triggers a fetch.
            if (bankSave == null || transactionCommissions == null || activity.dashboardContainerFragment.bank_sms_version > dataVersion.getBank_sms_version()) {
                waiting_deposit = true;
                activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_banks));
                // The manager is kept in a field because onTransactionCommission later uses it to
                // request the banks.
                smsManager = new SmsManager(activity, this);
                Map<String, String> params = new HashMap<>();
                params.put("account_type", "P");
                smsManager.getDepositComission(params);
            } else {
                activity.originDepositBankOfflineFragment = new OriginDepositBankOfflineFragment();
                activity.originDepositBankOfflineFragment.loadImages = true;
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.originDepositBankOfflineFragment, "originDepositBankOfflineFragment");
            }
        } catch (Exception e) {
            // Any exception in the cached path falls back to the same fetch, so a failed read of
            // saved data still loads fresh banks.
            waiting_deposit = true;
            activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_banks));
            smsManager = new SmsManager(activity, this);
            Map<String, String> params = new HashMap<>();
            params.put("account_type", "P");
            smsManager.getDepositComission(params);
        }
    }

    /**
     * Merges the fetched commissions into the saved DataVersion, stores it, and continues the
     * chain by requesting the bank list. smsManager must already have been set by deposit. Errors
     * are ignored.
     */
    public void onTransactionCommission(List<TransactionCommission> transactionCommissions) {
        try {
            dataVersion = getDataVersion(activity);

            if (dataVersion == null)
                dataVersion = new DataVersion();

            dataVersion.setAppVersionService(activity.versionCode);
            dataVersion.setServicesVersion(dataVersion.getServicesVersion());
            dataVersion.setTransactionCommissions(transactionCommissions);

            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
            this.transactionCommissions = dataVersion.getTransactionCommissions();
            activity.transactionCommissions = this.transactionCommissions;
            Map<String, String> params = new HashMap<>();
            params.put("country_id_in", "240");
            params.put("order_by", "name");
            smsManager.getBanks(params);

        } catch (Exception e) {

        }
    }

    /**
     * Ends the fetch chain: it clears the loading overlay, saves the banks with version 0 and the
     * current app version, then records the dashboard's bank_sms_version so that the next deposit
     * treats the cache as current. It relies on the dataVersion field having been set earlier in
     * the chain.
     */
    public void onBanks(List<Bank> banks) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            bankSave = new BankSave();
            bankSave.setVersion(0);
            bankSave.setBanks(banks);
            bankSave.setAppVersion(activity.versionCode);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_BANK_VENEZUELA_SMS, bankSave);
            dataVersion.setBank_sms_version(activity.dashboardContainerFragment.bank_sms_version);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
            // waiting_deposit selects the deposit screen and is cleared; otherwise the withdrawal
            // screen opens.
            if (waiting_deposit) {
                waiting_deposit = false;
                activity.originDepositBankOfflineFragment = new OriginDepositBankOfflineFragment();
                activity.originDepositBankOfflineFragment.loadImages = true;
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.originDepositBankOfflineFragment, "originDepositBankOfflineFragment");
            } else {
                waiting_withdrawal = false;
                activity.withdrawalOfflineFragment = new WithdrawalOfflineFragment();
                activity.withdrawalOfflineFragment.loadImage = true;
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.withdrawalOfflineFragment, "withdrawalOfflineFragment");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears disabled so the user can tap again, then shows the no-network alert.
     */
    public void onServiceFailure() {
        try {
            View.OnClickListener clickListener = view -> alertDialog.dismiss();
            disabled = false;
            customAlert(activity.getString(R.string.error_server_session), clickListener, R.drawable.icon_no_network);
        } catch (Exception e) {

        }
    }

    /************************************************************************
     *                           SMS
     ************************************************************************/

    public void balance() {
        try {
            String balance = "";
            String phone = "";
            // If the dashboard or its SMS command is missing, the phone number and the message
            // stay empty and the composer still opens.
            try {
                balance = activity.dashboardContainerFragment.smsCommand.getBalance();
                phone = activity.dashboardContainerFragment.smsCommand.getPhone();
            } catch (NullPointerException e) {

            }
            sendSMS(phone, balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens a messaging app with the number and body filled in;
     * the user still has to send the message. If no app handles it, startActivity throws, and
     * balance's catch prints the error.
     */
    private void sendSMS(String num_phone, String message) {
        Uri uri = Uri.parse("smsto:" + num_phone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", message);
        Toast.makeText(getActivity(), activity.getString(R.string.send_sms), Toast.LENGTH_LONG).show();
        startActivity(intent);
    }
}
