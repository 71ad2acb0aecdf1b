/*
 * Shows the banks saved under KEY_BANK_VENEZUELA_SMS in a three-column grid, lets the user pick
 * one to open DepositOfflineFragment, and can open the SMS composer with a verification command.
 * On first setup, one DownloadImageWithURLTask is started for each bank that has an icon URL but
 * no cached icon. Each finished download encodes the bitmap as Base64, stores it on the bank,
 * rewrites the whole BankSave to preferences and refreshes that grid cell. onDestroy cancels the
 * tasks. activity.depositOfflineFragment is cleared on setup and on back, and while it is set
 * further bank taps are ignored.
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
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.DepositBankOfflineAdapter;
import com.ralvezo.biyuyo.databinding.FragmentOriginBankDepositOfflineBinding;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class OriginDepositBankOfflineFragment extends BaseFragment {

    public MainActivity activity;
    public Bank bankSelect;
    private List<Bank> banks;
    private Utilities utilities;
    private DepositBankOfflineAdapter depositBankAdapter;
    /**
     * Every started download task is kept here so onDestroy can cancel them.
     */
    private List<DownloadImageWithURLTask> imageLoader= new ArrayList<>();
    private FragmentOriginBankDepositOfflineBinding binding;

    /**
     * Latest saved bank list; replaced by a new BankSave each time an icon is stored.
     */
    private BankSave bankSave = null;
    /**
     * True until the first onActivityCreated, so a recreated view on the same instance does not
     * start downloads again.
     */
    public boolean loadImages = true;

    public static OriginDepositBankOfflineFragment newInstance() {
        return new OriginDepositBankOfflineFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentOriginBankDepositOfflineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (isAdded()) {
                activity = (MainActivity) getActivity();
                utilities = new Utilities(activity);

                super.activity = activity;

                // Cleared so bankSelect accepts a tap when this screen is shown.
                activity.depositOfflineFragment = null;
                binding.title.setText(getString(R.string.bank_title) + "   " + getString(R.string.origin_title));

                GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                binding.banks.setLayoutManager(layoutManager);
                depositBankAdapter = new DepositBankOfflineAdapter(this);
                binding.banks.setAdapter(depositBankAdapter);

                bankSave = SharedPreferenceUtils.getSavedObjectFromPreference(activity,
                        Constants.KEY_BANK_VENEZUELA_SMS,
                        BankSave.class);
                // If nothing is saved under the key, bankSave is null, the call throws, and the
                // outer catch skips the rest of setup, including the click listeners.
                banks = bankSave.getBanks();
                depositBankAdapter.set(banks);

                // Download the icons of banks that have no cached image yet
                if (loadImages) {
                    loadImages = false;
                    for (int j = 0; j < banks.size(); j++) {
                        if (banks.get(j).getIcon_url() != null && banks.get(j).getIconStr() == null) {
                            DownloadImageWithURLTask downloadImageWithURLTask = new DownloadImageWithURLTask(banks.get(j), j);
                            // Backslashes are removed so escaped slashes such as \/ become /
                            // before the URL is opened.
                            downloadImageWithURLTask.execute(new String[]{banks.get(j).getIcon_url().replace("\\", "")});
                            imageLoader.add(downloadImageWithURLTask);
                        }
                    }
                }

                binding.info.setOnClickListener(view -> info());

                binding.back.setOnClickListener(view -> back());

                binding.btnVerify.setOnClickListener(view -> btn_verify());

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt a running download; a cancelled AsyncTask does not call
        // onPostExecute, so no preferences or adapter update follows.
        for (DownloadImageWithURLTask task : imageLoader) {
            task.cancel(true);
        }
        imageLoader.clear();
        super.onDestroy();
    }

    /**
     * position comes from the adapter and indexes banks; taps are ignored while a deposit screen
     * is open.
     */
    public void bankSelect(int position) {
        if (activity.depositOfflineFragment != null)
            return;

        Bank bank = banks.get(position);

        // Only a bank with status_id 2 opens the deposit screen; any other status shows the
        // deferred dialog.
        if(banks.get(position).getStatus_id() == 2) {
            bankSelect = banks.get(position);
            activity.depositOfflineFragment = DepositOfflineFragment.newInstance(bank);
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositOfflineFragment, "depositOfflineFragment");
        }
        else {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred,
                    getString(R.string.no_bank_select),
                    activity);
        }
    }

    private void info() {
        utilities.dialogInfo("",getString(R.string.info_detail_origin_bank),activity);
    }

    @Override
    public void back() {
        try {
            getFragmentManager().popBackStack();
            hideKeyboard();
            // Clearing the field lets the next bank tap open a deposit screen again, and the
            // services list is re-enabled if it exists.
            activity.depositOfflineFragment = null;
            if (activity.servicesListOfflineFragment != null)
                activity.servicesListOfflineFragment.disabled = false;
        }
        catch (Exception e) {
        }
    }

    /**
     * Missing SMS command data leaves the message or number empty, so the composer opens without a
     * body or recipient rather than failing.
     */
    private void btn_verify() {
        String message = "";
        try {
            message = activity.dashboardContainerFragment.smsCommand.getVerify_last_deposit();
        }

        catch (NullPointerException e) {
        }


        String number = "";
        try {
            number = activity.dashboardContainerFragment.smsCommand.getPhone();
        }

        catch (NullPointerException e) {
        }

        // An smsto: URI with ACTION_SENDTO opens the SMS app addressed to the number, with the
        // command passed as the sms_body extra.
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sms_body", message);
        Toast.makeText(getActivity(), activity.getString(R.string.send_sms), Toast.LENGTH_LONG).show();
        this.startActivity(intent);
    }

    // Class to Download an Image using an URL as a parameter
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {

        int position;
        Bank bank;

        public DownloadImageWithURLTask(Bank bank, int position) {
            this.position = position;
            this.bank = bank;
        }

        /**
         * True when the release string starts with "4", e.g. "4.4.2"; for those the URL is used as
         * given, while "10" leads to http: being rewritten to https:.
         */
        boolean verifiedAndroid(){

            String version = Build.VERSION.RELEASE;

            return version!= null && version.length()>0 && version.startsWith("4");
        }

        /**
         * Returns null when opening or decoding fails, and the stream is closed in every case.
         */
        protected Bitmap doInBackground(String... urls) {
            String urlOfImage = urls[0];
            if (!verifiedAndroid())
                urlOfImage = urls[0].replace("http:","https:");

            Bitmap logo = null;
            InputStream is = null;

            try {
                is = FirebasePerfUrlConnection.openStream(new URL(urlOfImage));
                logo = BitmapFactory.decodeStream(is);
            } catch (Exception e) { // Catch the download exception
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }

            return logo;
        }

        /**
         * Runs on the UI thread; a null bitmap leaves the bank and the saved data unchanged.
         */
        protected void onPostExecute(Bitmap result) {
            if (result != null) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 60 is ignored by Bitmap.compress.
                result.compress(Bitmap.CompressFormat.PNG, 60, baos);
                byte[] imageBytes = baos.toByteArray();
                bank.setIconStr(Base64.encodeToString(imageBytes, Base64.NO_PADDING));

                banks.set(position, bank);

                try {
                    // The new save keeps the previous data version but stamps the running app's
                    // versionCode, and it holds the full shared banks list, so icons stored by
                    // earlier tasks are saved too.
                    BankSave previousSave = bankSave;
                    bankSave = new BankSave();
                    bankSave.setBanks(banks);
                    bankSave.setVersion(previousSave.getVersion());
                    bankSave.setAppVersion(activity.versionCode);

                    SharedPreferenceUtils.saveObject(activity,
                            Constants.KEY_BANK_VENEZUELA_SMS,
                            bankSave);
                }
                catch (Exception e) {

                }

                // Only this bank's cell is refreshed with the new icon.
                depositBankAdapter.setBank(position, bank);
            }
        }
    }
}
