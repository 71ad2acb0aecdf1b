/*
 * Offline home screen that works through SMS instead of the network. When attached, it records in
 * preferences that SMS mode was used, then opens the service payment screen from cached service
 * companies or asks SmsManager for them, which answers in onServiceCompany. The deposit button
 * needs both cached commissions and a cached bank list; when either is missing it requests
 * commissions, and SmsManager calls onTransactionCommission, which stores them and requests banks,
 * and then onBanks stores the banks and opens the next screen. Permission results reach this
 * fragment only while activity.controller points to it.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentHomeOfflineBinding;
import com.ralvezo.biyuyo.managers.SmsManager;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.Config;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeOfflineFragment extends BaseFragment {
    public MainActivity activity;
    public TransactionCommission tCommSelect = null;
    /**
     * Stays null until companies are loaded, so onActivityCreated fetches them only the first time
     * this instance is attached; returning from the payment screen shows this screen's buttons
     * instead of reloading.
     */
    List<ServiceCompany> serviceCompanies;
    /**
     * Bank list read from preferences in deposit() or built in onBanks; deposit() requires it,
     * together with commissions, before it skips the fetch.
     */
    BankSave bankSave = null;
    List<TransactionCommission> transactionCommissions;
    Utilities utilities;
    DataVersion dataVersion;
    SmsManager smsManager;
    TextView tittle;
    /**
     * Cleared by onBanks when it opens the withdrawal screen instead of the deposit screen.
     */
    Boolean waiting_withdrawal = false;
    /**
     * Set by deposit() before the commission-then-banks fetch chain, so onBanks knows to open the
     * deposit screen rather than the withdrawal screen.
     */
    Boolean waiting_deposit = false;
    /**
     * Set once setup in onActivityCreated has run, so onPermissionResult only shows the permission
     * dialog after this fragment is set up.
     */
    boolean requested = false;

    public static HomeOfflineFragment newInstance() {
        return new HomeOfflineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHomeOfflineBinding binding = FragmentHomeOfflineBinding.inflate(inflater, container, false);
        tittle = binding.tittle;
        binding.deposit.setOnClickListener((view) -> deposit());
        binding.btnBalance.setOnClickListener((view -> btn_balance()));
        binding.back.setOnClickListener((view -> back()));
        // The base class's loadView turns the binding into the view that is returned.
        return loadView(binding);
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unregisters this fragment from permission forwarding; the dialog's permission button
        // registers it again before asking.
        activity.controller = null;
        // If either sending or reading SMS is still denied, the user is shown the explanation
        // dialog, but only once setup ran and a result array arrived.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            if (requested && grantResults != null) {
                alertPermission();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        if (isAdded()) {
            try {
                activity = (MainActivity) getActivity();
                utilities = new Utilities(activity);
                super.activity = activity;
                tittle.setText(activity.getString(R.string.biyuyo_title)+"   "+ activity.getString(R.string.biyuyo_title_offline));
                // The activity forwards permission results to whatever controller it holds, which
                // is this fragment from here on.
                activity.controller = this;
                requested = true;
                // ya no es el primer ingreso
                Config config = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_BIYUYO_SMS_USED, Config.class);
                if (config == null) {
                    config = new Config();
                }
                config.setbiyuyoSmsUsed(true);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_BIYUYO_SMS_USED, config);
                // obtenemos las empresas de servicio, once: back from the payment screen shows
                // this screen again, with its deposit and balance buttons
                if (serviceCompanies == null)
                    service_payment();

            } catch (Exception ignored) {
                // Any failure during setup leaves the screen by popping the back stack.
                back();
            }
        }
    }

    public void service_payment() {

        try {
            // Service companies come from the DataVersion the base class reads; a null version
            // leaves the field null and takes the fetch branch.
            this.dataVersion = getDataVersion(activity);

            if (this.dataVersion != null)
                this.serviceCompanies = this.dataVersion.getServiceCompanies();

            if (this.serviceCompanies != null) {
                activity.servicePaymentOfflineFragment = new ServicePaymentOfflineFragment();
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, this.activity.servicePaymentOfflineFragment, "servicePaymentOfflineFragment");

            } else {
                // Shows the loading overlay and asks SmsManager for services; the overlay is
                // removed in onServiceCompany.
                this.activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_services));
                smsManager = new SmsManager(this.activity, this);
                this.smsManager.getService();
            }

        } catch (Exception ignored) {
            // A failure while reading the cache falls back to the same SMS request as the else
            // branch.
            this.activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_services));
            smsManager = new SmsManager(this.activity, this);
            this.smsManager.getService();
        }
    }

    public void deposit() {
        try {
            this.dataVersion = getDataVersion(activity);
            // With no stored DataVersion this call throws, and the catch below runs the same fetch
            // as the else branch.
            this.transactionCommissions = dataVersion.getTransactionCommissions();
            this.activity.transactionCommissions = this.transactionCommissions;

            bankSave = SharedPreferenceUtils
                    .getSavedObjectFromPreference(activity, Constants.KEY_BANK_VENEZUELA, BankSave.class);

            if (bankSave != null && this.transactionCommissions != null) {

                activity.depositMethodOfflineFragment = new DepositMethodOfflineFragment();
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, this.activity.depositMethodOfflineFragment, "depositMethodOfflineFragment");

            } else {

                waiting_deposit = true;
                activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_banks));
                this.smsManager = new SmsManager(this.activity, this);
                Map<String, String> deposit = new HashMap<>();
                // The commission request carries only this account type entry; SmsManager answers
                // through onTransactionCommission.
                deposit.put("account_type", "P");
                smsManager.getDepositComission(deposit);

            }

        } catch (Exception ignored) {
            waiting_deposit = true;
            activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_banks));
            this.smsManager = new SmsManager(this.activity, this);
            Map<String, String> deposit = new HashMap<>();
            deposit.put("account_type", "P");
            smsManager.getDepositComission(deposit);
        }
    }

    /**
     * Stores the received companies inside the existing DataVersion, or a new one, so other cached
     * parts such as commissions are kept, then opens the service payment screen.
     */
    public void onServiceCompany(List<ServiceCompany> serviceCompanies) {
        try {
            this.activity.utilities.onLoadingViewOverlayOff();
            this.dataVersion = getDataVersion(activity);

            if (this.dataVersion == null)
                this.dataVersion = new DataVersion();

            this.dataVersion.setAppVersionService(this.activity.versionCode);
            // Sets the services version to its current value, leaving it unchanged while the app
            // version code is refreshed.
            this.dataVersion.setServicesVersion(this.dataVersion.getServicesVersion());
            this.dataVersion.setServiceCompanies(serviceCompanies);
            SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, this.dataVersion);
            this.serviceCompanies = serviceCompanies;
            activity.servicePaymentOfflineFragment = new ServicePaymentOfflineFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, this.activity.servicePaymentOfflineFragment, "servicePaymentOfflineFragment");

        } catch (Exception ignored) {

        }

    }

    /**
     * Shows the server error alert with the no-network icon; its button only dismisses the dialog
     * held by the base class.
     */
    public void onServiceFailure() {
        try {
            View.OnClickListener ons = (View view) -> {
                alertDialog.dismiss();
            };
            customAlert(activity.getString(R.string.error_server_session), ons, R.drawable.icon_no_network);
        } catch (Exception ignored) {

        }

    }

    /**
     * Second step of the deposit chain: caches the commissions in DataVersion and on the activity,
     * then asks for banks with the smsManager created by deposit(). The loading overlay stays up
     * until onBanks.
     */
    public void onTransactionCommission(List<TransactionCommission> transactionCommissions) {
        try {
            this.dataVersion = getDataVersion(activity);

            if (this.dataVersion == null)
                this.dataVersion = new DataVersion();

            this.dataVersion.setAppVersionService(this.activity.versionCode);
            this.dataVersion.setServicesVersion(this.dataVersion.getServicesVersion());
            this.dataVersion.setTransactionCommissions(transactionCommissions);
            SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, this.dataVersion);
            this.transactionCommissions = dataVersion.getTransactionCommissions();
            this.activity.transactionCommissions = this.transactionCommissions;

            Map<String, String> banktrasfer = new HashMap<>();
            // Banks are requested for this country id and sorted by name.
            banktrasfer.put("country_id_in", "240");
            banktrasfer.put("order_by", "name");

            smsManager.getBanks(banktrasfer);

        } catch (Exception ignored) {

        }

    }

    /**
     * Last step of the chain: hides the overlay, saves the banks with version 0 and the current
     * app version code, then opens the deposit screen if deposit() started the chain, otherwise
     * the withdrawal screen.
     */
    public void onBanks(List<Bank> banks) {
        try {
            this.activity.utilities.onLoadingViewOverlayOff();
            bankSave = new BankSave();
            bankSave.setVersion(0);
            bankSave.setBanks(banks);
            bankSave.setAppVersion(this.activity.versionCode);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_BANK_VENEZUELA, bankSave);

            if (waiting_deposit) {
                waiting_deposit = false;
                activity.depositMethodOfflineFragment = new DepositMethodOfflineFragment();
                // The new screen is flagged to load bank images because the bank list was just
                // fetched.
                activity.depositMethodOfflineFragment.loadImages = true;
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, this.activity.depositMethodOfflineFragment, "depositMethodOfflineFragment");
            } else {
                waiting_withdrawal = false;
                this.activity.withdrawalOfflineFragment = new WithdrawalOfflineFragment();
                this.activity.withdrawalOfflineFragment.loadImage = true;
                this.activity.replaceFragmentWithAnimationRight(R.id.content_fragments, this.activity.withdrawalOfflineFragment, "withdrawalOfflineFragment");
            }


        } catch (Exception ignored) {

        }

    }

    protected void alertPermission() {
        // Closes any dialog already showing so only one is on screen.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        try {
            this.activity.utilities.onLoadingViewOverlayOff();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater mInflater = activity.getLayoutInflater();

            View view = mInflater.inflate(R.layout.new_dialog_info, null);

            builder.setView(view);

            Button back = view.findViewById(R.id.back);
            Button send = view.findViewById(R.id.send);
            TextView info = view.findViewById(R.id.info);
            info.setText(activity.getString(R.string.for_use_biyuyo_sms));
            back.setText(activity.getString(R.string.accept));
            send.setText(activity.getString(R.string.give_permision));


            // The button labelled accept closes the dialog and leaves this screen.
            back.setOnClickListener(view1 -> {
                alertDialog.dismiss();
                back();
            });

            // Registers this fragment as controller again, since onPermissionResult cleared it,
            // then asks for send, read and receive SMS with request code 100.
            send.setOnClickListener(view12 -> {
                alertDialog.dismiss();
                activity.controller = this;
                HomeOfflineFragment.this.requestPermissions(
                        new String[]{Manifest.permission.SEND_SMS,
                                Manifest.permission.READ_SMS,
                                Manifest.permission.RECEIVE_SMS}, 100);
            });

            alertDialog = builder.create();
            // A transparent window background lets the dialog layout's own shape show.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the user must pick one of the two buttons.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Envía el SMS de consulta de saldo
    public void btn_balance() {
        try {
            // Sends the fixed balance text to the service number.
            sendSMS(Constants.BIYUYO_NUMBER_PHONE, "BIYUYO SALDO");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendSMS(String phoneNumber, String message) {
        // ACTION_SENDTO with an smsto URI opens the messaging app with the number and body filled
        // in; the user sends it there, after a toast explains what happens.
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", message);
        Toast.makeText(getActivity(), activity.getString(R.string.send_sms),
                Toast.LENGTH_LONG).show();
        startActivity(intent);
    }


    @Override
    public void back() {
        try {
            getFragmentManager().popBackStack();
            if (activity.dashboardContainerFragment != null)
                activity.dashboardContainerFragment.btnDisabled = false;

            if (activity.loginFragment != null)
                activity.loginFragment.handleControls(false);
        } catch (Exception ignored) {
        }

    }
}
