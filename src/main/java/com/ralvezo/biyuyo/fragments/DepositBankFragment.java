/*
 * Shows the banks a user can deposit from in a three-column grid. The list is fetched through
 * DepositBankManager, and results come back through the DepositBankInterface callbacks (onBanks,
 * onBanksFailure, onBanksStatus and others). For country id 240 a BankSave is kept in shared
 * preferences and reused when its version and app version are not older than the token's
 * bank-methods version and the app's versionCode; otherwise a fresh list is requested, and old
 * icons are carried over through banksTemp. onBanks orders the banks, then starts one
 * DownloadImageWithURLTask per bank lacking an encoded icon. Each finished task stores the icon as
 * Base64, rewrites the cache and refreshes one adapter cell.
 */
package com.ralvezo.biyuyo.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.DepositBankAdapter;
import com.ralvezo.biyuyo.databinding.FragmentDepositBankBinding;
import com.ralvezo.biyuyo.interfaces.DepositBankInterface;
import com.ralvezo.biyuyo.managers.DepositBankManager;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.utils.Constants;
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

public class DepositBankFragment extends BaseFragment implements DepositBankInterface {
    Utilities utilities;
    MainActivity activity;
    //Views
    private RecyclerView banksRecycler;
    private LinearLayout progressView;
    private LinearLayout noNetwork;
    private LinearLayout containerBanks;
    private ImageView warning;
    private TextView infoWarning;
    private TextView title;
    //Pojos
    public Bank bankSelect;
    /**
     * List currently shown; its indices match adapter positions and are the indices used by
     * bankSelect and by each download task.
     */
    List<Bank> banks;
    /**
     * Previously saved bank list, used by onBanks to copy icons onto a freshly fetched list and by
     * onBanksStatus to compare statuses.
     */
    List<Bank> banksTemp = null;
    DepositBankAdapter depositBankAdapter;
    Map<String, String> header;
    DepositBankManager depositBankManager;
    /**
     * Every started icon download is kept here so back() can cancel them all.
     */
    List<DownloadImageWithURLTask> imageLoader = new ArrayList<>();
    Token token;
    /**
     * Cached bank list, loaded only for country id 240; null means there is no usable cache and
     * the list must be fetched.
     */
    BankSave bankSave = null;
    public TransactionCommission tComm = null;

    Toast toast = null;

    /**
     * The commission is stored under "COMM" and read back in onActivityCreated, so the fragment
     * must be built through this method for getArguments to hold it.
     */
    public static DepositBankFragment newInstance(TransactionCommission tComm) {
        DepositBankFragment depositBankFragment = new DepositBankFragment();
        Bundle args = new Bundle();
        args.putSerializable("COMM", tComm);
        depositBankFragment.setArguments(args);
        return depositBankFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDepositBankBinding binding =  FragmentDepositBankBinding.inflate(inflater, container, false);
        FrameLayout view = binding.getRoot();

        //Views
        banksRecycler = binding.banks;
        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        containerBanks = binding.containerBanks;
        warning = binding.warning;
        infoWarning = binding.infoWarning;
        title = binding.title;

        //Listener
        binding.container.setOnClickListener(view12 -> container());
        binding.reload.setOnClickListener(view1 -> reload());
        binding.info.setOnClickListener(view13 -> info());
        binding.back.setOnClickListener(view14 -> back());

        return view;
    }

    /**
     * tag is a position in banks as reported by the adapter, and only a bank with status id 2 can
     * be chosen. Navigation happens only when timerLogout returns true and the top fragment is not
     * already activity.destinationBankFragment, so repeated taps do not push the destination
     * screen twice.
     */
    public void bankSelect(int tag) {
        if(banks.get(tag).getStatus_id() == 2) {
            bankSelect = banks.get(tag);
            if(activity.timerLogout()) {
                if(!activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(activity.destinationBankFragment)) {
                    activity.destinationBankFragment = DestinationBankFragment.newInstance(bankSelect, tComm);
                    activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.destinationBankFragment, "destinationBanks");
                }
            }
        } else {
            // Banks with any other status id show an info dialog instead of navigating.
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.no_bank_select), activity);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guards against the fragment being detached, in which case getActivity and getString
        // could not be used.
        if(isAdded()) {
            activity = (MainActivity) getActivity();
            utilities = new Utilities(activity);
            tComm = (TransactionCommission) getArguments().getSerializable("COMM");
            title.setText(getString(R.string.bank_title) + "   " + getString(R.string.origin_title));

            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            banksRecycler.setLayoutManager(gridLayoutManager);
            depositBankAdapter = new DepositBankAdapter(this);
            banksRecycler.setAdapter(depositBankAdapter);
            depositBankManager = new DepositBankManager(activity, this);
            header = new HashMap<>();
            token = getToken(activity);
            // The header value joins token type and access token with a space, e.g. type "Bearer"
            // and token "abc" give "Bearer abc".
            header.put("Authorization",token.getToken_type() + " " + token.getAccess_token());
            // The cache is consulted only for country id 240; for any other country bankSave stays
            // null and the list is always fetched.
            if(tComm.getCountry_id() == 240) {
                bankSave = getBankSave(activity);
            }
            try {
                // A cache whose first bank has no icon_url is discarded, which forces a network
                // fetch.
                if(bankSave != null && bankSave.getBanks() != null && bankSave.getBanks().size() > 0) {
                    if(bankSave.getBanks().get(0).getIcon_url() == null)
                        bankSave = null;
                }
                if(bankSave == null) {
                    depositBankManager.getBanks(header,tComm.getCountry_id(), "BANK");
                } else if(bankSave.getVersion() >= token.getExtra_info().getVenezuela_banks_methods_version() && bankSave.getAppVersion() >= activity.versionCode) {
                    banksTemp = bankSave.getBanks();
                    onBanks(bankSave.getBanks());
                } else {
                    banksTemp = bankSave.getBanks();
                    depositBankManager.getBanks(header,tComm.getCountry_id(), "BANK");
                }
            } catch (Exception e) {
                back();
            }
        }
    }

    /**
     * Puts the screen back into its loading state before repeating the same request as the first
     * load.
     */
    public void reload() {
        progressView.setVisibility(View.VISIBLE);
        containerBanks.setVisibility(View.GONE);
        noNetwork.setVisibility(View.GONE);
        depositBankManager.getBanks(header,tComm.getCountry_id(), "BANK");
    }

    public void info() {
        utilities.dialogInfo("", getString(R.string.info_detail_origin_bank), activity);
    }

    /**
     * Pops this screen and clears activity.depositBankFragment. onResetBanksStatus and
     * onBanksStatus check that reference, so late callbacks after leaving do nothing. Pending icon
     * downloads are cancelled.
     */
    @Override
    public void back() {
        try {
            getFragmentManager().popBackStack();
            activity.depositBankFragment = null;
            for (DownloadImageWithURLTask task: imageLoader) {
                task.cancel(true);
            }
        }catch (Exception ignored) {

        }
    }

    @Override
    public void onBanks(List<Bank> list) {
        try {
            List<Bank> models = sortBank(list);

            // The cache is rewritten only for country id 240, and only when it is absent or stale.
            // For example, a saved version of 3 against a token version of 4 produces a new
            // BankSave with version 4 and the current versionCode.
            if((bankSave == null || bankSave.getVersion() < token.getExtra_info().getVenezuela_banks_methods_version() || bankSave.getAppVersion() < activity.versionCode) && tComm.getCountry_id() == 240) {
                bankSave = new BankSave();
                bankSave.setVersion(token.getExtra_info().getVenezuela_banks_methods_version());
                if(banksTemp != null) {
                    // Icons already held in banksTemp are copied onto the fresh models, so they
                    // are not downloaded again.
                    models = activity.utilities.replaceIcon(models, banksTemp);
                }
                bankSave.setBanks(models);
                bankSave.setAppVersion(activity.versionCode);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BANK, bankSave);
                // The same object is also stored under KEY_BANK_VENEZUELA when the payment method
                // code, uppercased, equals "BANK_TRANSFERENCE".
                if(tComm.getCountry_id() == 240 && tComm.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("BANK_TRANSFERENCE")) {
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_BANK_VENEZUELA, bankSave);
                }
            }
            banks = models;
            containerBanks.setVisibility(View.VISIBLE);
            depositBankAdapter.set(models);
            banksRecycler.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);
            // Only banks with a URL but no encoded icon are downloaded; i is passed so the task
            // can update the same index in banks and in the adapter.
            for(int i=0; i < models.size(); i++) {
                if(models.get(i).getIcon_url() != null && models.get(i).getIconStr() == null) {
                    DownloadImageWithURLTask downloadImageTask = new DownloadImageWithURLTask(models.get(i), i);
                    downloadImageTask.execute(models.get(i).getIcon_url().replace("\\", ""));
                    imageLoader.add(downloadImageTask);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Puts the banks named in the token's used-bank list first, in that list's order, marking the
     * first three as favorites; all remaining banks follow in their original order, unmarked. The
     * contains check keeps each bank once, and used ids with no matching bank are skipped.
     * Example: used ids [5,2,9,7] over banks 1,2,5,7 give 5,2,7 (all favorites), then 1.
     */
    public List<Bank> sortBank(List<Bank> listBank) {

        Token token = getToken(activity);
        int favorite = 0;
        List<Bank> listBankModel = new ArrayList<Bank>();
        for (Integer bank: token.getExtra_info().getBank_useds().getList()) {
            for (Bank bankModel: listBank) {
                if(bankModel.getId() == bank) {
                    if(!listBankModel.contains(bankModel)) {
                        if(favorite < 3) {
                            bankModel.setEsFavorito(true);
                            favorite++;
                        } else
                            bankModel.setEsFavorito(false);
                        listBankModel.add(bankModel);
                        // Stops at the first bank matching this id, then moves on to the next used
                        // id.
                        break;
                    }
                }
            }
        }

        for (Bank bankModel: listBank) {
            if(!listBankModel.contains(bankModel)) {
                bankModel.setEsFavorito(false);
                listBankModel.add(bankModel);
            }
        }
        return listBankModel;
    }

    /**
     * Replaces the grid with the warning panel, showing the server message and the warning icon.
     */
    @Override
    public void onBanksFailure(int statusCode, String message) {
        try {
            progressView.setVisibility(View.GONE);
            containerBanks.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(message);
            warning.setImageResource(R.drawable.icon_warnig);
        } catch (Exception ignored) {}
    }

    /**
     * Handled exactly like a failed fetch.
     */
    @Override
    public void nonBanks(int statusCode, String message) {
        onBanksFailure(statusCode, message);
    }

    /**
     * Clears the whole back stack, opens a new dashboard container and erases the stored access
     * token and session time.
     */
    @Override
    public void Logout (int statusCode, String message) {
        try {
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.fragmentManager = activity.getSupportFragmentManager();
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
        } catch (Exception ignored) {}
    }

    @Override
    public void onNetworkFailure(int statusCode, String message) {
        try {
            progressView.setVisibility(View.GONE);
            containerBanks.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(message);
            warning.setImageResource(R.drawable.icon_no_network);
        } catch (Exception ignored) {}
    }

    /**
     * When reset is true and the screen is still registered, the current cache is kept in
     * banksTemp for comparison and a "NEWSTATUS" request is made; its result arrives in
     * onBanksStatus.
     */
    @Override
    public void onResetBanksStatus(Boolean reset) {
        try {
            if(reset) {
                if(activity.depositBankFragment != null) {
                    banksTemp = bankSave.getBanks();
                    depositBankManager.getBanks(header,tComm.getCountry_id(), "NEWSTATUS");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * If replaceStatusBanks reports that statuses differ, the loading state is shown, and after
     * 2000 ms both stored caches and the adapter are cleared and the list is rebuilt. With
     * bankSave null, onBanks then writes a fresh cache for country id 240.
     */
    @Override
    public void onBanksStatus(List<Bank> list) {
        try {
            Boolean replace = activity.utilities.replaceStatusBanks(banksTemp, list);
            if(replace) {
                if(activity.depositBankFragment != null) {
                    progressView.setVisibility(View.VISIBLE);
                    containerBanks.setVisibility(View.GONE);
                    noNetwork.setVisibility(View.GONE);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        bankSave = null;
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BANK, bankSave);
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_BANK_VENEZUELA, bankSave);
                        depositBankAdapter.clear();
                        onBanks(list);
                    }, 2000);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void container() {

    }

    /**
     * Downloads one bank icon off the main thread; position is the bank's index in banks and in
     * the adapter.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        int position;
        Bank bank;

        public DownloadImageWithURLTask(Bank bank, int position) {
            this.position = position;
            this.bank = bank;
        }

        /**
         * True when the release string starts with "4", e.g. "4.4.2"; a release such as "14"
         * starts with "1" and gives false.
         */
        boolean verifiedAndroid() {
            String version = Build.VERSION.RELEASE;
            return version != null && version.length() > 0 && version.substring(0, 1).equals("4");
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String cadena = params[0];
            String cadenaFinal = params[0];
            boolean isAndroid4 = verifiedAndroid();
            // Android 4 releases are switched to http, and every other release is switched to
            // https when the URL contains "http:".
            if (isAndroid4) {
                cadenaFinal = params[0].replace("https:", "http:");
            } else if (cadena.contains("http:")) {
                cadenaFinal = params[0].replace("http:", "https:");
            }
            // Try-with-resources closes the stream; any failure returns null, and onPostExecute
            // ignores a null result.
            try (InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(cadenaFinal))) {
                return BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                return null;
            }
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The bitmap is encoded as PNG, which Android treats as lossless, so the quality
                // argument of 60 has no effect.
                result.compress(Bitmap.CompressFormat.PNG, 60, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                bank.setIconStr(Base64.encodeToString(byteArray, Base64.NO_PADDING));
                banks.set(position, bank);
                // For country id 240, each finished download rewrites both caches with the whole
                // current list, so the icons fetched so far survive a restart.
                if(tComm.getCountry_id() == 240) {
                    try {
                        bankSave = new BankSave();
                        bankSave.setBanks(banks);
                        bankSave.setVersion(token.getExtra_info().getVenezuela_banks_methods_version());
                        bankSave.setAppVersion(activity.versionCode);
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BANK, bankSave);
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_BANK_VENEZUELA, bankSave);
                    } catch (Exception ignored) {}
                }
                // Refreshes only this bank's cell rather than the whole grid.
                depositBankAdapter.setBank(position, bank);
            }
        }
    }

    /**
     * Cancels any previous toast so that only the newest message is visible.
     */
    public void showToast(Spanned message) {

        if (toast != null) toast.cancel();
        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.show();
    }

}
