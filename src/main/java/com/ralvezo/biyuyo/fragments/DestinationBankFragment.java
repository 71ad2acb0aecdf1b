package com.ralvezo.biyuyo.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.DestinationBankAdapter;
import com.ralvezo.biyuyo.databinding.FragmentDestinationBankBinding;
import com.ralvezo.biyuyo.interfaces.DestinationBankInterface;
import com.ralvezo.biyuyo.managers.DestinationBankManager;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankAccountApp;
import com.ralvezo.biyuyo.models.DataVersion;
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
import java.util.Objects;

public class DestinationBankFragment extends BaseFragment implements DestinationBankInterface {

    /**
     * Same object as super.activity; both are assigned in onActivityCreated, so nothing here may
     * use it before that.
     */
    MainActivity activity;
    private LinearLayout containerBanks, progressView, noNetwork, dataAccount, typeContainer;
    private RecyclerView banksRecycler;
    DestinationBankAdapter destinationBankAdapter;
    DestinationBankManager destinationBankManager;
    Utilities utilities;
    Token token;
    private TextView infoWarning, bankName, name, holder, rif, rifName, type, number, beginInfo, title;
    private RelativeLayout containerInfoImg;
    private ImageView copyName, infoImg, warning;
    private ContentLoadingProgressBar loadInfoImg;
    DataVersion dataVersion;
    Map<String, String> header;
    /**
     * bankSelect is the account shown and handed to DepositFragment; it stays null until
     * onBankRoute or bankSelect(BankAccountApp) sets it, and next checks for that null. bankTemp
     * holds the cached entry from before a server fetch, so its counter can be carried over to the
     * fresh entry.
     */
    BankAccountApp bankSelect = null, bankTemp;
    /**
     * Each copy action shows its toast only while its own flag is true, then clears it and sets
     * the other three, so repeating one copy stays silent but switching rows toasts again: holder,
     * holder, number, holder gives three toasts.
     */
    boolean isName = true, isHolder = true, isRif = true, isNumber = true;
    AlertDialog alertDialog = null;
    public List<BankAccountApp> bankAccountApps;
    Bank bankOrigin;
    TransactionCommission tCommSelect;
    /**
     * False only while reload waits for the server; bankSelect ignores taps meanwhile, and every
     * success or failure callback sets it back to true.
     */
    public Boolean loadCompleted = true;

    /**
     * Both values travel as Serializable under "BANK" and "TRANSACTION_COMMISSION", the keys
     * onActivityCreated reads; tComm may be null, since onBankRoute checks tCommSelect before use.
     */
    public static DestinationBankFragment newInstance(Bank bank, TransactionCommission tComm) {
        DestinationBankFragment fragment = new DestinationBankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BANK", bank);
        bundle.putSerializable("TRANSACTION_COMMISSION", tComm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views once per view creation; each click listener just forwards to the public
        // method of the same name below.
        FragmentDestinationBankBinding fragmentDestinationBank = FragmentDestinationBankBinding.inflate(inflater, container, false);
        FrameLayout rootView = fragmentDestinationBank.getRoot();
        banksRecycler = fragmentDestinationBank.banks;
        progressView = fragmentDestinationBank.progressView;
        noNetwork = fragmentDestinationBank.noNetwork;
        typeContainer = fragmentDestinationBank.typeContainer;
        containerBanks = fragmentDestinationBank.containerBanks;
        warning = fragmentDestinationBank.warning;
        infoWarning = fragmentDestinationBank.infoWarning;
        beginInfo = fragmentDestinationBank.beginInfo;
        bankName = fragmentDestinationBank.bankName;
        name = fragmentDestinationBank.name;
        holder = fragmentDestinationBank.holder;
        rif = fragmentDestinationBank.rif;
        rifName = fragmentDestinationBank.rifName;
        type = fragmentDestinationBank.type;
        number = fragmentDestinationBank.number;
        title = fragmentDestinationBank.title;
        copyName = fragmentDestinationBank.copyName;
        containerInfoImg = fragmentDestinationBank.containerInfoImg;
        infoImg = fragmentDestinationBank.infoImg;
        loadInfoImg = fragmentDestinationBank.loadInfoImg;
        dataAccount = fragmentDestinationBank.dataAccount;
        fragmentDestinationBank.containerName.setOnClickListener(view -> containerName());
        fragmentDestinationBank.containerHolder.setOnClickListener(view -> containerHolder());
        fragmentDestinationBank.containerRif.setOnClickListener(view -> containerRif());
        fragmentDestinationBank.containerNumber.setOnClickListener(view -> containerNumber());
        fragmentDestinationBank.container.setOnClickListener(view -> container());
        fragmentDestinationBank.reload.setOnClickListener(view -> reload());
        fragmentDestinationBank.next.setOnClickListener(view -> next());
        fragmentDestinationBank.info.setOnClickListener(view -> info());
        fragmentDestinationBank.back.setOnClickListener(view -> back());
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops when the fragment is not attached to an activity, before any activity or view is
        // touched.
        if (!isAdded())
            return;
        // Failures anywhere in the setup are gathered here and reported through one alert whose
        // button dismisses it and leaves the screen through back.
        boolean isError = false;
        String err = "";
        try {
            super.activity = (MainActivity) getActivity();
            activity = super.activity;
            utilities = new Utilities(activity);
            // On a first run no cache is stored yet, so a new DataVersion is used and the version
            // checks below lead to the fetch branches' logic.
            dataVersion = getDataVersion(activity);
            if (dataVersion == null)
                dataVersion = new DataVersion();
            Bundle bundle = getArguments();
            bankOrigin = (Bank) bundle.getSerializable("BANK");
            tCommSelect = (TransactionCommission) bundle.getSerializable("TRANSACTION_COMMISSION");
            // The origin test is a case-insensitive substring match on the code, and a null code
            // counts as not matching; "pago_movil_a" matches. The same test recurs throughout the
            // class.
            if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL"))
                title.setText(activity.getString(R.string.pay_title) + "   " + activity.getString(R.string.mobile_title));
            else
                title.setText(activity.getString(R.string.bank_title) + "   " + activity.getString(R.string.destination_title));

            if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                // In this mode the account type row is hidden and the copy icon on the name row
                // appears, matching containerName, which copies only in this mode.
                typeContainer.setVisibility(View.GONE);
                copyName.setVisibility(View.VISIBLE);
            }
            // The bank list is laid out as a grid of three columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            banksRecycler.setLayoutManager(gridLayoutManager);
            destinationBankAdapter = new DestinationBankAdapter(this);
            banksRecycler.setAdapter(destinationBankAdapter);
            destinationBankManager = new DestinationBankManager(activity, this);
            header = new HashMap<>();
            token = getToken(activity);
            // Sends "<token_type> <access_token>", e.g. a type "Bearer" and token "abc" give
            // "Bearer abc", with a form-encoded content type.
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");
            if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                // The cache counts as current when its stored version is at least the token's
                // version and a list exists, e.g. stored 4 and token 4 uses the cache without a
                // request, while stored 3 and token 4 refetches; before refetching, the first
                // cached entry is kept in bankTemp for its counter.
                if (dataVersion.getPagoMovilDepositVersion(bankOrigin.getCode()) >= token.getExtra_info().getPago_movil_deposit_methods_version() &&
                        dataVersion.getPagoMovilBanks(bankOrigin.getCode()) != null) {
                    onBankRoute(dataVersion.getPagoMovilBanks(bankOrigin.getCode()));
                } else {
                    if (dataVersion.getPagoMovilBanks(bankOrigin.getCode()) != null)
                        bankTemp = dataVersion.getPagoMovilBanks(bankOrigin.getCode()).get(0);
                    destinationBankManager.getBanksRoute(header, bankOrigin.getId());
                }
            } else {
                if (dataVersion.getWireTransferDepositVersion() >= token.getExtra_info().getWire_transfer_deposit_methods_version() &&
                        dataVersion.getWireTransferBanks() != null) {
                    // The wire list can hold entries of several origins, so even a current cache
                    // needs an entry for this origin; -1 means none and triggers a fetch.
                    int n = bankAccountAppSelect(dataVersion.getWireTransferBanks(), bankOrigin.getId());
                    if (n == -1) {
                        destinationBankManager.getBanksRoute(header, bankOrigin.getId());
                    } else {
                        bankTemp = dataVersion.getWireTransferBanks().get(n);
                        // onBankRoute reads index 0, so the matching entry is wrapped in a new
                        // one-element list; this local hides the field of the same name.
                        List<BankAccountApp> bankAccountApps = new ArrayList<>();
                        bankAccountApps.add(bankTemp);
                        onBankRoute(bankAccountApps);
                    }
                } else {
                    if (dataVersion.getWireTransferBanks() != null) {
                        int n = bankAccountAppSelect(dataVersion.getWireTransferBanks(), bankOrigin.getId());
                        if (n != -1)
                            bankTemp = dataVersion.getWireTransferBanks().get(n);
                    }
                    destinationBankManager.getBanksRoute(header, bankOrigin.getId());
                }
            }
        } catch (OutOfMemoryError err1) {
            err = err1.getMessage();
            isError = true;
        } catch (Exception e) {
            err = e.getMessage();
            isError = true;
        }
        if (isError) {
            customAlert(err, view -> {
                super.alertDialog.dismiss();
                back();
            });
        }
    }

    /**
     * Returns the first index whose bank_origin_id equals the given id, or -1 for no match or an
     * empty list; ids [5, 7, 7] searched for 7 give 1.
     */
    private int bankAccountAppSelect(List<BankAccountApp> bankAccountApps, int bankOrigenId) {
        int index = -1;
        for (int i = 0; i < bankAccountApps.size(); i++) {
            if (bankAccountApps.get(i).getBank_origin_id() == bankOrigenId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Ignored while a reload runs; otherwise makes the account the selection and shows its holder,
     * RIF, number and account type in a dialog that only its accept button closes, since it is not
     * cancelable.
     */
    public void bankSelect(BankAccountApp bankAccountApp) {
        if (!loadCompleted)
            return;
        bankSelect = bankAccountApp;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater factory = activity.getLayoutInflater();
        final View dialogLayout = factory.inflate(R.layout.dialog_bank_account_detail, null);
        builder.setView(dialogLayout);
        Button dialogButton = dialogLayout.findViewById(R.id.accept_button);
        TextView holder = dialogLayout.findViewById(R.id.holder);
        TextView rif = dialogLayout.findViewById(R.id.rif);
        TextView type = dialogLayout.findViewById(R.id.type);
        TextView number = dialogLayout.findViewById(R.id.number);
        holder.setText(bankSelect.getOwner_name());
        // This dialog always prefixes the RIF with "J-", unlike onBankRoute, which uses the
        // entry's rif_type.
        rif.setText("J-" + bankSelect.getRif());
        number.setText(bankSelect.getNumber());
        type.setText(bankSelect.getRelated_models().getBank_account_type().getDescription());
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the field alertDialog, which holds this dialog because it is assigned
                // below before the button can be tapped.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        // Removes the window's own background so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Copies the destination bank's identity code, and only for origins matching "PAGO_MOVIL"; for
     * other origins a tap does nothing. Needs bankSelect to be set by a completed load.
     */
    public void containerName() {
        if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
            String text = bankSelect.getRelated_models().getBank().getIdentity_code();
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = android.content.ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
            if (isName) {
                Toast.makeText(activity, activity.getString(R.string.copied_the_code) + " " + text, Toast.LENGTH_LONG).show();
                isName = false;
                isHolder = true;
                isRif = true;
                isNumber = true;
            }
        }
    }

    public void containerHolder() {
        // Reads the text view rather than the model, so it copies whatever onBankRoute wrote
        // there, the owner name.
        String text = holder.getText().toString();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        if (isHolder) {
            Toast.makeText(activity, activity.getString(R.string.copied_the_name) + " " + text, Toast.LENGTH_LONG).show();
            isHolder = false;
            isName = true;
            isRif = true;
            isNumber = true;
        }
    }

    public void containerRif() {
        // Copies the bare RIF without the type prefix the view shows: a view showing "V-123" puts
        // "123" on the clipboard.
        String text = bankSelect.getRif();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        if (isRif) {
            Toast.makeText(activity, activity.getString(R.string.copied_the_rif) + " " + text, Toast.LENGTH_LONG).show();
            isRif = false;
            isHolder = true;
            isName = true;
            isNumber = true;
        }
    }

    public void containerNumber() {
        String text = bankSelect.getNumber();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        if (isNumber) {
            // The clipboard value is the same either way; only the toast wording differs, naming a
            // phone number for "PAGO_MOVIL" origins and an account number otherwise.
            if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL"))
                Toast.makeText(activity, activity.getString(R.string.copied_the_phone_number) + " " + text, Toast.LENGTH_LONG).show();
            else
                Toast.makeText(activity, activity.getString(R.string.copied_the_account_number) + " " + text, Toast.LENGTH_LONG).show();
            isNumber = false;
            isHolder = true;
            isRif = true;
            isName = true;
        }
    }

    /**
     * Goes to the server regardless of the cache; the selection is blocked until a callback sets
     * loadCompleted again, and bankTemp keeps whatever onActivityCreated stored.
     */
    public void reload() {
        noNetwork.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        loadCompleted = false;
        destinationBankManager.getBanksRoute(header, bankOrigin.getId());
    }

    /**
     * Continues only with a selection and when activity.timerLogout() returns true; the new
     * DepositFragment is kept in activity.depositFragment and replaces the content under the tag
     * "destinationBanks". Without a selection an info dialog asks for one.
     */
    public void next() {
        if (bankSelect != null) {
            if (activity.timerLogout()) {
                activity.depositFragment = DepositFragment.newInstance(bankOrigin, bankSelect);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositFragment, "destinationBanks");
            }
        } else
            utilities.dialogInfo("", activity.getString(R.string.info_bank_destination), activity);
    }

    /**
     * Clicks on the outer container land here and do nothing.
     */
    @Override
    public void container() {
    }

    public void info() {
        utilities.dialogInfoIcon(R.drawable.icon_info, activity.getString(R.string.detail_destination_bank), activity);
    }

    /**
     * Clears the activity's reference first; onBankRoute checks that reference before advancing by
     * itself, so a late callback after leaving does not move on.
     */
    @Override
    public void back() {
        try {
            activity.destinationBankFragment = null;
            getFragmentManager().popBackStack();
        } catch (Exception e) {

        }
    }

    /**
     * Feeds the server's list to the grid adapter and switches from the progress view to the bank
     * list.
     */
    @Override
    public void onBanks(List<BankAccountApp> bankAccountApps) {
        try {
            this.bankAccountApps = bankAccountApps;
            containerBanks.setVisibility(View.VISIBLE);
            destinationBankAdapter.set(bankAccountApps);
            banksRecycler.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            noNetwork.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBankRoute(List<BankAccountApp> bankAccountApps) {
        try {
            // Reads the saved cache again so this call works on the latest copy, including what
            // the image tasks have written since onActivityCreated.
            dataVersion = getDataVersion(activity);
            if (dataVersion == null)
                dataVersion = new DataVersion();
            // Identifies the account for the auto-advance check at the end: bank_id for
            // "PAGO_MOVIL" origins, bank_origin_id for wire transfers.
            int id = 0;
            if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                id = bankAccountApps.get(0).getBank_id();
                // When the cache is current the cached entry's counter is raised and copied onto
                // the entry being shown, so the count grows by one for each time this screen is
                // loaded.
                if (dataVersion.getPagoMovilDepositVersion(bankOrigin.getCode()) >= token.getExtra_info().getPago_movil_deposit_methods_version() &&
                        dataVersion.getPagoMovilBanks(bankOrigin.getCode()) != null) {
                    dataVersion.getPagoMovilBanks(bankOrigin.getCode()).get(0).addCount_show_message();
                    bankAccountApps.get(0).setCount_show_message(dataVersion.getPagoMovilBanks(bankOrigin.getCode()).get(0).getCount_show_message());
                    List<BankAccountApp> bankAccountAppsTemp = dataVersion.getPagoMovilBanks(bankOrigin.getCode());
                    try {
                        // A cached entry's info_img_url can hold Base64 image data written by a
                        // download task, so the image is shown from the cache without a new
                        // request.
                        if (bankAccountAppsTemp.get(0).getInfo_img_url() != null) {
                            containerInfoImg.setVisibility(View.VISIBLE);
                            imageDisplay(bankAccountAppsTemp.get(0));
                        } else
                            containerInfoImg.setVisibility(View.GONE);
                    } catch (Exception e) {
                        containerInfoImg.setVisibility(View.GONE);
                    }
                } else {
                    // For fresh data the counter continues from the old cached entry only when the
                    // message type is unchanged (both null counts as unchanged): cached count 2
                    // gives 3. A changed type keeps the server's count, and with no old entry the
                    // server's count is raised by one.
                    if (bankTemp != null) {
                        if (Objects.equals(bankAccountApps.get(0).getMessage_type(), bankTemp.getMessage_type()))
                            bankAccountApps.get(0).setCount_show_message(bankTemp.getCount_show_message() + 1);
                    } else
                        bankAccountApps.get(0).addCount_show_message();
                    try {
                        if (bankAccountApps.get(0).getInfo_img_url() != null) {
                            containerInfoImg.setVisibility(View.VISIBLE);
                            // Backslashes are stripped before the request, so an escaped "\/"
                            // becomes "/".
                            new DownloadImageWithURLTask(bankAccountApps.get(0), bankAccountApps).execute(bankAccountApps.get(0).getInfo_img_url().replace("\\", ""));
                        }
                    } catch (Exception e) {

                    }
                    // The list is cached before the image arrives; the download task later
                    // rewrites it with the image data in the first entry.
                    dataVersion.setPagoMovilBanks(bankOrigin.getCode(), bankAccountApps);
                    dataVersion.setPagoMovilDepositVersion(bankOrigin.getCode(), token.getExtra_info().getPago_movil_deposit_methods_version());
                }
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
            } else {
                // Same currency test for the shared wire list; this branch keeps the list and only
                // adds to or updates this origin's entry.
                if (dataVersion.getWireTransferDepositVersion() >= token.getExtra_info().getWire_transfer_deposit_methods_version() &&
                        dataVersion.getWireTransferBanks() != null) {
                    int n = bankAccountAppSelect(dataVersion.getWireTransferBanks(), bankOrigin.getId());
                    if (n == -1) {
                        // Tags the entry with the origin id so bankAccountAppSelect finds it on
                        // later loads, then appends it to the cached list.
                        bankAccountApps.get(0).setBank_origin_id(bankOrigin.getId());
                        dataVersion.getWireTransferBanks().add(bankAccountApps.get(0));
                        try {
                            if (bankAccountApps.get(0).getInfo_img_url() != null) {
                                containerInfoImg.setVisibility(View.VISIBLE);
                                new DownloadTransferImageWithURLTask(bankAccountApps.get(0), bankAccountApps).execute(bankAccountApps.get(0).getInfo_img_url().replace("\\", ""));
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        // Raises the cached counter for this origin and copies it onto the entry
                        // being shown.
                        dataVersion.getWireTransferBanks().get(n).addCount_show_message();
                        bankAccountApps.get(0).setCount_show_message(dataVersion.getWireTransferBanks().get(n).getCount_show_message());
                        try {
                            if (dataVersion.getWireTransferBanks().get(n).getInfo_img_url() != null) {
                                containerInfoImg.setVisibility(View.VISIBLE);
                                imageDisplay(dataVersion.getWireTransferBanks().get(n));
                            } else {
                                containerInfoImg.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            containerInfoImg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // For a stale cache the whole wire list is replaced by this call's list, so
                    // entries cached for other origins are dropped until they are fetched again.
                    bankAccountApps.get(0).setBank_origin_id(bankOrigin.getId());
                    if (bankTemp != null) {
                        if (Objects.equals(bankAccountApps.get(0).getMessage_type(), bankTemp.getMessage_type()))
                            bankAccountApps.get(0).setCount_show_message(bankTemp.getCount_show_message() + 1);
                    } else
                        bankAccountApps.get(0).addCount_show_message();
                    try {
                        if (bankAccountApps.get(0).getInfo_img_url() != null) {
                            containerInfoImg.setVisibility(View.VISIBLE);
                            new DownloadTransferImageWithURLTask(bankAccountApps.get(0), bankAccountApps).execute(bankAccountApps.get(0).getInfo_img_url().replace("\\", ""));
                        }
                    } catch (Exception e) {

                    }
                    dataVersion.setWireTransferBanks(bankAccountApps);
                    // Stamps the token's version so later loads can use this list without a
                    // request.
                    dataVersion.setWireTransferDepositVersion(token.getExtra_info().getWire_transfer_deposit_methods_version());
                }
                id = bankAccountApps.get(0).getBank_origin_id();
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
            }
            // Only the first account is shown and selected, whatever the list's length.
            bankSelect = bankAccountApps.get(0);
            if (tCommSelect != null) {
                // Builds "<begin_info_bank> (<min>. <symbol> <formatted minimum>)
                // <begin_info_bank_end>", taking the currency symbol from the commission and the
                // amount from the account.
                String txt = activity.getString(R.string.begin_info_bank) + " (" + activity.getString(R.string.min) + ". " + tCommSelect.getRelated_models().getCurrency().getSymbol() +
                        " " + activity.utilities.formaterNoDecimal(bankSelect.getDeposit_min_amount() + "") + ") " + activity.getString(R.string.begin_info_bank_end);
                beginInfo.setText(txt);
            }
            if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL"))
                bankName.setText(activity.getString(R.string.title_info_mobile_pay));
            else {
                // Without an origin icon URL a generic title is used; otherwise the origin bank's
                // name is part of the title.
                if (bankOrigin.getIcon_url() == null)
                    bankName.setText(activity.getString(R.string.title_info_bankk) + ".");
                else
                    bankName.setText(activity.getString(R.string.title_info_bank) + " " + bankOrigin.getName() + ".");
            }
            name.setText(bankSelect.getRelated_models().getBank().getName().toUpperCase());
            holder.setText(bankSelect.getOwner_name());
            if (bankSelect.getRif_name() != null) {
                rifName.setText(bankSelect.getRif_name() + ":");
            }
            // A RIF of "N/A" hides both RIF views and the container_rif row, found through the
            // activity; otherwise the type is prefixed when present, e.g. type "V" and RIF "123"
            // give "V-123".
            if (bankSelect.getRif().equals("N/A")) {
                rif.setVisibility(View.GONE);
                rifName.setVisibility(View.GONE);
                activity.findViewById(R.id.container_rif).setVisibility(View.GONE);
            } else {
                if (bankSelect.getRif_type() != null)
                    rif.setText(bankSelect.getRif_type() + "-" + bankSelect.getRif());
                else
                    rif.setText(bankSelect.getRif());
            }

            number.setText(bankSelect.getNumber());
            if (bankSelect.getRelated_models() != null) {
                if (bankSelect.getRelated_models().getBank_account_type() != null)
                    type.setText(bankSelect.getRelated_models().getBank_account_type().getDescription());
            }
            containerBanks.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            noNetwork.setVisibility(View.GONE);
            // Acts only while this fragment is still registered and the top back stack entry is
            // named with its tag, so a reply that arrives after another screen was pushed does
            // nothing more.
            if (activity.destinationBankFragment != null) {
                if (activity.fragmentManager.getBackStackEntryAt(activity.fragmentManager.getBackStackEntryCount() - 1).getName().equals(activity.destinationBankFragment.getTag())) {
                    Token token = getToken(activity);
                    // An account found in the token's list of used accounts skips straight to
                    // next; otherwise a message is shown while the counter is at most 3, so the
                    // first three loads show it and the fourth does not. Types other than "info"
                    // or "warning" (case-insensitive) show nothing.
                    if (token.getExtra_info().getBank_account_application_useds().getList().contains(id))
                        next();
                    else if (bankSelect.getMessage_type() != null && bankSelect.getCount_show_message() <= 3) {
                        if (bankSelect.getMessage_type().toLowerCase().equals("info"))
                            activity.utilities.dialogInfoIcon(R.drawable.icon_info, bankSelect.getMessage(), activity);
                        else if (bankSelect.getMessage_type().toLowerCase().equals("warning"))
                            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, bankSelect.getMessage(), activity);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in filling the screen, a missing list entry included, shows the server
            // error alert and leaves the screen.
            e.printStackTrace();
            customAlert(activity.getString(R.string.error_server), view -> {
                super.alertDialog.dismiss();
                back();
            });
        }
    }

    /**
     * Decodes the entry's info_img_url; a decoded bitmap replaces the loading indicator, and a
     * null result hides the image and shows the loading indicator instead.
     */
    private void imageDisplay(BankAccountApp bankAccountApp1) {
        if (Utilities.decodeToImage(bankAccountApp1.getInfo_img_url()) != null) {
            loadInfoImg.setVisibility(View.GONE);
            infoImg.setVisibility(View.VISIBLE);
            infoImg.setImageBitmap(Utilities.decodeToImage(bankAccountApp1.getInfo_img_url()));
        } else {
            infoImg.setVisibility(View.GONE);
            loadInfoImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the error panel with the warning icon and the server's text; loadCompleted is set back
     * so the reload button can start another fetch.
     */
    @Override
    public void onBanksFailure(int idError, String error) {
        try {
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            containerBanks.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(error);
            warning.setImageResource(R.drawable.icon_warnig);
        } catch (Exception e) {

        }
    }

    @Override
    public void nonBanks(int idError, String error) {
        // An empty result is shown exactly like a failure.
        onBanksFailure(idError, error);
    }

    @Override
    public void Logout(int idError, String error) {
        try {
            // Erases the stored token and session time, then clears the whole back stack before
            // showing the dashboard.
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The support fragment manager is stored on the activity again after the back stack is
            // cleared and before the dashboard is shown.
            activity.fragmentManager = activity.getSupportFragmentManager();
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
        } catch (Exception e) {

        }
    }

    @Override
    public void onNetworkFailure(int idError, String error) {
        try {
            // Same as onBanksFailure except for the no-network icon; reload hides this panel
            // again.
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            containerBanks.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(error);
            warning.setImageResource(R.drawable.icon_no_network);
        } catch (Exception e) {

        }
    }

    /**
     * Image download for "PAGO_MOVIL" origins: the bitmap is fetched on a background thread, then
     * on the main thread it is turned into Base64 and stored in the entry, saved in the cache
     * under the origin's code, and displayed.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        BankAccountApp bankAccountApp;
        int position;
        List<BankAccountApp> bankAccountApps;

        public DownloadImageWithURLTask(BankAccountApp bankAccountApp, List<BankAccountApp> bankAccountApps) {
            this.bankAccountApp = bankAccountApp;
            this.bankAccountApps = bankAccountApps;
        }

        /**
         * True when the release string starts with '4': "4.4.2" gives true, "10" and "14" give
         * false since their first character is '1'.
         */
        boolean verifiedAndroid() {
            String versionRelease = Build.VERSION.RELEASE;

            return versionRelease != null && versionRelease.length() > 0 && versionRelease.charAt(0) == '4';

        }

        @Override
        protected Bitmap doInBackground(String... url) {
            String urlDisplay = url[0];
            // On those releases an https scheme becomes http; on others an http scheme becomes
            // https and any other address is kept.
            if (verifiedAndroid())
                urlDisplay = url[0].replace("https:", "http:");
            else
                urlDisplay = url[0].contains("http:") ? url[0].replace("http:", "https:") : urlDisplay;
            // Any failure while opening or decoding leaves the bitmap null, and the stream is
            // closed in every case.
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                in = FirebasePerfUrlConnection.openStream(new URL(urlDisplay));
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {

            } finally {
                try {
                    if (in != null)
                        in.close();
                } catch (Exception e) {
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result changes nothing, so the loading indicator stays.
            if (result != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 60 has no effect on the bytes.
                result.compress(Bitmap.CompressFormat.PNG, 60, byteArrayOutputStream);
                byte[] array = byteArrayOutputStream.toByteArray();
                // The Base64 text is written without '=' padding into the field that held the URL,
                // which is the form imageDisplay decodes.
                bankAccountApp.setInfo_img_url(Base64.encodeToString(array, Base64.NO_PADDING));
                // Putting the updated entry at index 0 means the list saved below carries the
                // image data.
                bankAccountApps.set(0, bankAccountApp);
                try {
                    dataVersion = getDataVersion(activity);
                    // Saves the list captured when the download started, replacing whatever is
                    // cached for this code, along with the token's version and the app's
                    // versionCode.
                    dataVersion.setPagoMovilBanks(bankOrigin.getCode(), bankAccountApps);
                    dataVersion.setPagoMovilDepositVersion(bankOrigin.getCode(), token.getExtra_info().getPago_movil_deposit_methods_version());
                    dataVersion.setAppVersionService(activity.versionCode);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                    imageDisplay(bankAccountApp);
                } catch (OutOfMemoryError error) {

                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Same download as DownloadImageWithURLTask, but the result is merged into the shared wire
     * transfer list by origin instead of replacing a list per code.
     */
    private class DownloadTransferImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        BankAccountApp bankAccountApp;
        List<BankAccountApp> bankAccountApps;

        public DownloadTransferImageWithURLTask(BankAccountApp bankAccountApp, List<BankAccountApp> bankAccountApps) {
            this.bankAccountApp = bankAccountApp;
            this.bankAccountApps = bankAccountApps;
        }

        boolean verifiedAndroid() {
            String versionRelease = Build.VERSION.RELEASE;

            return versionRelease != null && versionRelease.length() > 0 && versionRelease.charAt(0) == '4';

        }

        @Override
        protected Bitmap doInBackground(String... url) {
            String urlDisplay = url[0];
            if (verifiedAndroid())
                urlDisplay = url[0].replace("https:", "http:");
            else
                urlDisplay = url[0].contains("http:") ? url[0].replace("http:", "https:") : urlDisplay;
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                in = FirebasePerfUrlConnection.openStream(new URL(urlDisplay));
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {

            } finally {
                try {
                    if (in != null)
                        in.close();
                } catch (Exception e) {
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                result.compress(Bitmap.CompressFormat.PNG, 60, byteArrayOutputStream);
                byte[] array = byteArrayOutputStream.toByteArray();
                bankAccountApp.setInfo_img_url(Base64.encodeToString(array, Base64.NO_PADDING));
                bankAccountApps.set(0, bankAccountApp);
                try {
                    // This local hides the fragment's dataVersion field, so unlike the other task
                    // the field keeps the copy onBankRoute read.
                    DataVersion dataVersion = getDataVersion(activity);
                    // Puts this task's entry, which now holds the image data, in place of the
                    // cached entry for this origin, or stores this task's list when none is cached.
                    List<BankAccountApp> wireBanks = dataVersion.getWireTransferBanks();
                    int n = wireBanks == null ? -1 : bankAccountAppSelect(wireBanks, bankOrigin.getId());
                    if (n == -1)
                        dataVersion.setWireTransferBanks(bankAccountApps);
                    else
                        wireBanks.set(n, bankAccountApp);
                    // Stamps the token's wire version before saving, so later loads treat the
                    // updated list as current.
                    dataVersion.setWireTransferDepositVersion(token.getExtra_info().getWire_transfer_deposit_methods_version());
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                    imageDisplay(bankAccountApp);
                } catch (OutOfMemoryError error) {

                } catch (Exception e) {

                }
            }
        }
    }
}
