/*
 * Shows where the user should send a deposit: one destination account, either for a mobile payment
 * (the origin bank's code contains "PAGO_MOVIL") or for a bank transfer, with buttons to copy its
 * fields. Setup in onActivityCreated reads the origin Bank and commission from the arguments. It
 * then either serves the account from the DataVersion cache in shared preferences or asks
 * DestinationBankManager to fetch it. The manager answers through the DestinationBankInterface
 * callbacks: onBankRoute fills the views, carries a message counter forward and rewrites the
 * cache, and the failure callbacks show an error panel. When the account has an info image URL, an
 * AsyncTask downloads it, turns it into Base64, stores that in place of the URL in the cache and
 * displays it. next() opens a verification dialog that offers SMS and WhatsApp contact and, on
 * close, unwinds the deposit screens.
 */
package com.ralvezo.biyuyo.fragments;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralvezo.biyuyo.databinding.FragmentDestinationPagoMovilBinding;
import com.ralvezo.biyuyo.interfaces.DestinationBankInterface;
import com.ralvezo.biyuyo.managers.DestinationBankManager;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankAccountApp;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.models.UpdatePhoneMessage;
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

/**
 * Acts as the callback target for DestinationBankManager and for the bank adapter, so every
 * network result for this screen lands in one of the interface methods below.
 */
public class DestinationPagoMovilFragment extends BaseFragment implements DestinationBankInterface {

    /**
     * Set in onActivityCreated; every later handler reaches resources, the clipboard and shared
     * preferences through it.
     */
    MainActivity activity;
    /**
     * Origin bank from the arguments; its code decides mobile payment versus transfer, and its id
     * keys the transfer cache.
     */
    Bank bankOrigin;

    private RecyclerView banksRecycler;
    DestinationBankManager destinationBankManager;

    private LinearLayout progressView;
    private LinearLayout noNetwork;
    private LinearLayout typeContainer;
    private LinearLayout containerBanks;
    private LinearLayout containerPhone;
    private LinearLayout dataAccount;

    private ImageView warning;
    private TextView infoWarning;
    private TextView beginInfo;

    private TextView name;
    private TextView fullname;
    private TextView holder;
    private TextView rif;
    private TextView rifName;
    private TextView type;
    private TextView number;
    private TextView title;
    private ImageView copyName;


    private ImageView infoImg;
    private ContentLoadingProgressBar loadInfoImg;
    private RelativeLayout containerInfoImg;

    /**
     * The destination account on screen; stays null until onBankRoute or a dialog tap sets it, and
     * next() does nothing while it is null.
     */
    BankAccountApp bankSelect = null;
    /**
     * The four flags make each copy handler toast only on its first tap in a row; copying a
     * different field resets the others to true, so switching fields toasts again.
     */
    boolean isName = true;
    boolean isHolder = true;
    boolean isRif = true;
    boolean isNumber = true;

    /**
     * Shared by the account-detail dialog and the verification dialog; dialogVerifiedIcon
     * dismisses whichever is still open before replacing it.
     */
    AlertDialog alertDialog = null;

    DestinationBankAdapter destinationBankAdapter;
    /**
     * Built once in onActivityCreated and reused by reload(), so a retry sends the same
     * Authorization header.
     */
    Map<String, String> header;

    Utilities utilities;
    Token token;
    String phoneText = "";

    private EditText phone;
    int verifyPhoneAttempt = 1;
    int phone_id;

    DataVersion dataVersion;
    /**
     * Holds the last list delivered through onBanks.
     */
    public List<BankAccountApp> bankAccountApps;

    /**
     * Cleared by reload() while a request is in flight, and set back by every result callback;
     * bankSelect() ignores taps until then.
     */
    public Boolean loadCompleted = true;

    TransactionCommission tCommSelect;
    private int previousLength=0;
    /**
     * Previously cached account for this origin, kept when the cache is stale so that onBankRoute
     * can carry its show-message count over to the fresh copy.
     */
    BankAccountApp bankTemp;
    long phoneTitle;
    List<UpdatePhoneMessage> titleDialogCode;

    /**
     * Packs both objects as Serializable under "BANK" and "TRANSACTION_COMMISSION", the keys
     * onActivityCreated reads back; creating the fragment without this leaves the arguments
     * missing, and setup then ends in the error alert.
     */
    public static DestinationPagoMovilFragment newInstance(Bank bank, TransactionCommission commission) {

        DestinationPagoMovilFragment fragment = new DestinationPagoMovilFragment();
        Bundle args = new Bundle();

        args.putSerializable("BANK", bank);
        args.putSerializable("TRANSACTION_COMMISSION", commission);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views into fields here because onActivityCreated runs afterwards and depends
        // on all of them being set, including the phone field it attaches a watcher to.
        FragmentDestinationPagoMovilBinding binding = FragmentDestinationPagoMovilBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        banksRecycler = binding.banks;
        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        typeContainer = binding.typeContainer;
        containerBanks = binding.containerBanks;
        warning = binding.warning;
        infoWarning = binding.infoWarning;
        beginInfo = binding.beginInfo;
        name = binding.name;
        fullname = binding.fullname;
        holder = binding.holder;
        rif = binding.rif;
        rifName = binding.rifName;
        type = binding.type;
        number = binding.number;
        title = binding.title;
        copyName = binding.copyName;
        containerInfoImg = binding.containerInfoImg;
        infoImg = binding.infoImg;
        loadInfoImg = binding.loadInfoImg;
        dataAccount = binding.dataAccount;
        phone = binding.phone;
        containerPhone = binding.containerPhone;

        binding.containerName.setOnClickListener(v -> containerName());
        binding.containerHolder.setOnClickListener(v -> containerHolder());
        binding.containerRif.setOnClickListener(v -> containerRif());
        binding.containerNumber.setOnClickListener(v -> containerNumber());
        binding.container.setOnClickListener(v -> container());
        binding.reload.setOnClickListener(v -> reload());
        binding.next.setOnClickListener(v -> next());
        binding.back.setOnClickListener(v -> back());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips setup when the fragment is no longer attached, because the steps below need the
        // activity.
        if (isAdded()) {
            boolean isError = false;
            String mensajeError = "";
            // Any exception or OutOfMemoryError during setup is caught below and turned into one
            // error alert whose button leaves the screen.
            try {
                activity = (MainActivity) getActivity();
                // Gives the base class the same activity, so its helpers such as customAlert can
                // use it.
                super.activity = activity;

                utilities = new Utilities(activity);

                // A stored DataVersion may be absent; a fresh one is used so the cache lookups
                // below always have an object to query.
                dataVersion = getDataVersion(activity);
                if (dataVersion==null){
                    dataVersion= new DataVersion();
                }

                Bundle arguments = getArguments();
                // These casts depend on newInstance having stored both values; a missing bundle
                // throws and lands in the catch below.
                bankOrigin = (Bank) arguments.getSerializable("BANK");
                tCommSelect = (TransactionCommission) arguments.getSerializable("TRANSACTION_COMMISSION");

                // Keeps the phone formatted as "0XXX XXX XXXX" while typing
                phone.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                        // Only records the length; all formatting happens in onTextChanged.
                        previousLength = s.length();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        String tempReceived = s.toString();
                        // substring(0) is the whole text, so this branch fires only when no '0'
                        // appears anywhere in it. For example, typing "4" becomes "04" with the
                        // cursor after it. The setText call runs this watcher again, but "04"
                        // contains a zero and has length 2, so no branch matches.
                        if (!tempReceived.isEmpty() && !tempReceived.substring(0).contains("0")) {
                            int cursorPosition = phone.getSelectionStart();
                            String tempCommand = "0" + tempReceived;
                            phone.setText(tempCommand);
                            // The full formatted number "0XXX XXX XXXX" is 13 characters, so from
                            // that length on the cursor is pinned to position 13, the end.
                            if (tempCommand.length() >= 13) {
                                cursorPosition = 12;
                            }
                            phone.setSelection(cursorPosition + 1);
                        } else if (!tempReceived.isEmpty() && ((tempReceived.substring(tempReceived.length() - 1)).contains(" "))) {
                            int cursorPosition = phone.getSelectionStart();
                            phone.setText(tempReceived.substring(0, tempReceived.length() - 1));
                            phone.setSelection(tempReceived.length() - 1);
                        } else if (tempReceived.length() == 5 || tempReceived.length() == 9 ||
                                (tempReceived.length() > 5 && tempReceived.charAt(4) != ' ') ||
                                (tempReceived.length() > 9 && tempReceived.charAt(8) != ' ')) {
                            int cursorPosition = phone.getSelectionStart();
                            String tempCommand = tempReceived.replace(" ", "");
                            // Worked example: typing the eighth digit gives "0412 5678" (length
                            // 9); stripping gives "04125678", then "0412 5678", and since its
                            // length is over 8 it becomes "0412 567 8". On the re-entrant call
                            // that text has spaces at 4 and 8 and length 10, so nothing changes.
                            String valueFinal = tempCommand.substring(0, 4) + " " + tempCommand.substring(4);
                            if (valueFinal.length() > 8) {
                                valueFinal = valueFinal.substring(0, 8) + " " + valueFinal.substring(8);
                            }
                            phone.setText(valueFinal);
                            if (valueFinal.length() >= 13) {
                                cursorPosition = 12;
                            }
                            phone.setSelection(cursorPosition + 1);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // For mobile payments the destination number view gets the same zero-prefix and
                // spacing rules as the phone field. This watcher rewrites the text only and never
                // calls setSelection.
                if (bankOrigin.getCode()!=null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                    number.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                            previousLength = s.length();
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                            String tempReceived = s.toString();
                            if (!tempReceived.isEmpty() && !tempReceived.substring(0).contains("0")) {
                                int cursorPosition = number.getSelectionStart();
                                String tempCommand = "0" + tempReceived;
                                number.setText(tempCommand);
                                if (tempCommand.length() < 13) {
                                    cursorPosition = cursorPosition + 1;
                                }
                            } else if (!tempReceived.isEmpty() && ((tempReceived.substring(tempReceived.length() - 1)).contains(" "))) {
                                int cursorPosition = number.getSelectionStart();
                                number.setText(tempReceived.substring(0, tempReceived.length() - 1));
                            } else if (tempReceived.length() == 5 || tempReceived.length() == 9 ||
                                    (tempReceived.length() > 5 && tempReceived.charAt(4) != ' ') ||
                                    (tempReceived.length() > 9 && tempReceived.charAt(8) != ' ')) {
                                int cursorPosition = number.getSelectionStart();
                                String tempCommand = tempReceived.replace(" ", "");
                                String valueFinal = tempCommand.substring(0, 4) + " " + tempCommand.substring(4);
                                if (valueFinal.length() > 8) {
                                    valueFinal = valueFinal.substring(0, 8) + " " + valueFinal.substring(8);
                                }
                                number.setText(valueFinal);
                                if (valueFinal.length() < 13) {
                                    cursorPosition = cursorPosition + 1;
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }

                if(bankOrigin.getCode()!=null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                    // The title pair depends on the origin type: payment/mobile for mobile
                    // payment, bank/destination otherwise.
                    title.setText(activity.getString(R.string.pay_title) + "   " + activity.getString(R.string.mobile_title));
                }else{
                    title.setText(activity.getString(R.string.bank_title) + "   " + activity.getString(R.string.destination_title));
                }

                if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                    // A mobile payment has no account type row, shows the copy icon for the name
                    // block, and keeps the phone read-only; the phone is only prefilled below.
                    typeContainer.setVisibility(View.GONE);
                    copyName.setVisibility(View.VISIBLE);
                    phone.setEnabled(false);
                }

                // Bank choices are laid out in a grid three columns wide.
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);

                banksRecycler.setLayoutManager(layoutManager);

                destinationBankAdapter = new DestinationBankAdapter(this);
                banksRecycler.setAdapter(destinationBankAdapter);

                // The manager reports back to this fragment through the interface callbacks, not
                // through a return value.
                destinationBankManager = new DestinationBankManager(activity, this);

                header = new HashMap<>();

                // If no token is stored, the header line below throws and setup falls into the
                // error alert.
                token = getToken(activity);

                // Prefills the phone typed on the previous deposit screen; any failure reading it
                // is ignored so it cannot block the rest of setup.
                try {
                    if (activity.depositMethodFragment != null && activity.depositMethodFragment.phoneString != null) {
                        if (!activity.depositMethodFragment.phoneString.isEmpty()) {
                            phone.setText(activity.depositMethodFragment.phoneString);
                        }
                    }
                } catch (Exception e) {

                }

                // Sent as "<token_type> <access_token>" with form-encoded content on every bank
                // request from this screen, including retries.
                header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                header.put("Content-Type", "application/x-www-form-urlencoded");

                // The mobile payment cache is keyed by the origin code. It is used only when its
                // stored version is at least the version the token advertises and a list exists;
                // otherwise the first cached entry, if any, is kept in bankTemp and the account is
                // fetched again.
                if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {

                    if (dataVersion.getPagoMovilDepositVersion(bankOrigin.getCode()) >= token.getExtra_info().getPago_movil_deposit_methods_version() && dataVersion.getPagoMovilBanks(bankOrigin.getCode()) != null) {
                        onBankRoute(dataVersion.getPagoMovilBanks(bankOrigin.getCode()));
                    } else {
                        if (dataVersion.getPagoMovilBanks(bankOrigin.getCode()) != null) {
                            bankTemp = dataVersion.getPagoMovilBanks(bankOrigin.getCode()).get(0);
                        }
                        destinationBankManager.getBanksRoute(header, bankOrigin.getId());
                    }
                } else {
                    // Transfers use a single cached list shared by all origins and searched by
                    // bank_origin_id. A fresh cache with a match is passed on as a one-element
                    // list; a fresh cache without one still triggers a fetch.
                    if (dataVersion.getWireTransferDepositVersion() >= token.getExtra_info().getWire_transfer_deposit_methods_version() && dataVersion.getWireTransferBanks() != null) {
                        int cachedIndex = bankAccountAppSelect(dataVersion.getWireTransferBanks(), bankOrigin.getId());
                        if (cachedIndex != -1) {
                            bankTemp = dataVersion.getWireTransferBanks().get(cachedIndex);
                            List<BankAccountApp> bankAccountApps = new ArrayList<>();
                            bankAccountApps.add(bankTemp);

                            onBankRoute(bankAccountApps);
                        } else {
                            destinationBankManager.getBanksRoute(header, bankOrigin.getId());
                        }
                    } else {
                        // Stale transfer cache: the matching old entry is remembered only for its
                        // show-message count, and the account is always re-fetched.
                        if(dataVersion.getWireTransferBanks()!=null) {
                            int cachedIndex = bankAccountAppSelect(dataVersion.getWireTransferBanks(), bankOrigin.getId());
                            if (cachedIndex != -1) {
                                bankTemp = dataVersion.getWireTransferBanks().get(cachedIndex);
                            }
                        }
                        destinationBankManager.getBanksRoute(header, bankOrigin.getId());
                    }
                }

            } catch (OutOfMemoryError EX) {
                EX.printStackTrace();
                isError = true;
                mensajeError = activity.getString(R.string.error_server);
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
                mensajeError = activity.getString(R.string.error_server);
            }

            if (isError) {
                // The listener dismisses the base class's alertDialog (the one customAlert
                // opened), not this class's field, and then leaves the screen.
                View.OnClickListener listener = view -> {
                    super.alertDialog.dismiss();
                    back();
                };
                customAlert(mensajeError, listener);
            }

        }
    }

    /**
     * Linear scan that returns the first index whose bank_origin_id equals id, or -1 for no match
     * or an empty list; for origin ids [3, 7, 7] and id 7 it returns 1.
     */
    private int bankAccountAppSelect(List<BankAccountApp> bankAccountApps, int id) {
        int index = -1;
        for (int i = 0; i < bankAccountApps.size(); i++) {
            if (bankAccountApps.get(i).getBank_origin_id() == id) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Shows the chosen account in a dialog that cannot be dismissed by tapping outside, with the
     * RIF prefixed "J-". It also makes that account the current selection, which the copy handlers
     * and next() then use.
     */
    public void bankSelect(BankAccountApp bankSelect) {
        if(!loadCompleted){
            return;
        }
        this.bankSelect = bankSelect;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_bank_account_detail, null);
        builder.setView(dialogView);
        Button accept = dialogView.findViewById(R.id.accept_button);
        TextView holder = dialogView.findViewById(R.id.holder);
        TextView rif = dialogView.findViewById(R.id.rif);
        TextView type = dialogView.findViewById(R.id.type);
        TextView number = dialogView.findViewById(R.id.number);

        holder.setText(this.bankSelect.getOwner_name());
        rif.setText("J-" + this.bankSelect.getRif());
        number.setText(this.bankSelect.getNumber());
        // The dialog reads the account type through related models without a null check, unlike
        // onBankRoute.
        type.setText((this.bankSelect.getRelated_models().getBank_account_type().getDescription()));

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog = builder.create();
        // The transparent window background lets the inflated layout's own shape show as the
        // dialog's edge.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Only mobile payments copy this block: the bank name and identity code (or the combined
     * name_identity_code when present), then "J" plus the RIF, then the number, on three lines.
     * Tapping twice copies twice but toasts once.
     */
    public void containerName() {
        if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
            String name="";
            if (bankSelect.getRelated_models().getBank().getName_identity_code() != null) {
                name = bankSelect.getRelated_models().getBank().getName_identity_code() + "\n" +
                        "J" + bankSelect.getRif() + "\n" +
                        bankSelect.getNumber();
            } else {
                name = bankSelect.getRelated_models().getBank().getName() + " " +
                        bankSelect.getRelated_models().getBank().getIdentity_code() + "\n" +
                        "J" + bankSelect.getRif() + "\n" +
                        bankSelect.getNumber();
            }
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", name);
            clipboard.setPrimaryClip(clip);

            if (isName) {
                Toast.makeText(activity, name, Toast.LENGTH_LONG).show();
                isName = false;
                isHolder = true;
                isRif = true;
                isNumber = true;
            }
        }
    }

    public void containerHolder(){
        // Copies what the holder view shows, which onBankRoute filled from the selected account's
        // owner name.
        String text = holder.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);

        if (isHolder) {
            Toast.makeText(activity,activity.getString(R.string.copied_the_name) + " " + text, Toast.LENGTH_LONG).show();
            isHolder = false;
            isName = true;
            isRif = true;
            isNumber = true;
        }
    }

    public void containerRif(){

        // Copies the bare RIF, without the rif_type prefix that the screen may display.
        String text = bankSelect.getRif();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        if (isRif) {
            Toast.makeText(activity, activity.getString(R.string.copied_identification) + " " + text, Toast.LENGTH_LONG).show();
            isRif = false;
            isHolder = true;
            isName = true;
            isNumber = true;
        }
    }

    public void containerNumber(){
        String text = bankSelect.getNumber();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        if (isNumber) {
            // The toast wording follows the origin type, because for mobile payments the number is
            // a phone number.
            if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                Toast.makeText(activity, activity.getString(R.string.copied_the_phone_number) + " " + text, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.copied_the_account_number) + " " + text, Toast.LENGTH_LONG).show();
            }
            isNumber = false;
            isHolder = true;
            isRif = true;
            isName = true;
        }
    }

    @Override
    public void container(){

    }

    /**
     * Hides the error panel, shows the spinner and blocks the dialog taps until onBankRoute,
     * onBanks or a failure callback sets loadCompleted back to true, then repeats the request with
     * the stored header.
     */
    public void reload(){

        noNetwork.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        loadCompleted=false;
        destinationBankManager.getBanksRoute(header, bankOrigin.getId());
    }

    public void next(){
        // Proceeds only when an account has been chosen and the activity's timerLogout() check
        // returns true; an empty verify message from the token shows nothing.
        if (bankSelect != null && activity.timerLogout()){
            if (!token.getExtra_info().getVerify_phone_message().isEmpty()){
                dialogVerifiedIcon(token.getExtra_info().getVerify_phone_message(),R.drawable.icon_chek,token);
            }
        }
    }

    @Override
    public void back() {
        // Clears the activity's reference before popping so other screens stop treating this
        // fragment as live; any failure, such as no fragment manager, is swallowed.
        try {

            activity.destinationPagoMovilFragment = null;
            getFragmentManager().popBackStack();
        }catch (Exception e){
        }
    }

    @Override
    public void onBanks(List<BankAccountApp> bankAccountApps) {
        try{

            this.bankAccountApps = bankAccountApps;
            containerBanks.setVisibility(View.VISIBLE);
            destinationBankAdapter.set(bankAccountApps);
            banksRecycler.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            loadCompleted=true;
            noNetwork.setVisibility(View.GONE);
        }catch (Exception ex){

        }
    }

    @Override
    public void onBankRoute(List<BankAccountApp> bankAccountApps) {

        try{

            dataVersion = getDataVersion(activity);
            if (dataVersion==null){
                dataVersion= new DataVersion();
            }

            if (bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                bankAccountApps.get(0).getBank_id();
                // Fresh mobile cache: the cached first entry's counter is incremented and copied
                // onto the account being shown, so the count rises once per visit.
                if (dataVersion.getPagoMovilDepositVersion(bankOrigin.getCode()) >= token.getExtra_info().getPago_movil_deposit_methods_version() && dataVersion.getPagoMovilBanks(bankOrigin.getCode()) != null) {

                    BankAccountApp bankAccountApp = dataVersion.getPagoMovilBanks(bankOrigin.getCode()).get(0);
                    bankAccountApp.addCount_show_message();

                    bankAccountApps.get(0).setCount_show_message(dataVersion.getPagoMovilBanks(bankOrigin.getCode()).get(0).getCount_show_message());
                    List<BankAccountApp> bankAccountApps1 = dataVersion.getPagoMovilBanks(bankOrigin.getCode());

                    try {
                        // In the cache, info_img_url holds Base64 image data once a download has
                        // finished, so it is decoded locally rather than fetched again.
                        if (bankAccountApps1.get(0).getInfo_img_url() != null) {
                            containerInfoImg.setVisibility(View.VISIBLE);
                            imageDisplay(bankAccountApps1.get(0));
                        } else {
                            containerInfoImg.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        containerInfoImg.setVisibility(View.GONE);
                    }
                } else {
                    // New data: the old count carries over plus one only when the message_type is
                    // unchanged (a cached count of 2 becomes 3). A changed type keeps the server's
                    // count, and with nothing cached the counter is incremented.
                    if (bankTemp != null) {
                        if (Objects.equals(bankAccountApps.get(0).getMessage_type(), bankTemp.getMessage_type())) {
                            bankAccountApps.get(0).setCount_show_message(bankTemp.getCount_show_message() + 1);
                        }
                    } else {
                        bankAccountApps.get(0).addCount_show_message();
                    }

                    try {
                        if (bankAccountApps.get(0).getInfo_img_url() != null) {
                            containerInfoImg.setVisibility(View.VISIBLE);
                            // The download runs in the background; the list is cached below with
                            // the raw URL, and the task later overwrites that entry with the
                            // Base64 image.
                            DownloadImageWithURLTask downloadImageWithURLTask = new DownloadImageWithURLTask(bankAccountApps.get(0), bankAccountApps);
                            downloadImageWithURLTask.execute(bankAccountApps.get(0).getInfo_img_url().replace("\\", ""));
                        }
                    } catch (Exception e) {
                    }

                    // Stores the list under this origin code with the token's current version, so
                    // the next visit is served from cache.
                    dataVersion.setPagoMovilBanks(bankOrigin.getCode(), bankAccountApps);
                    dataVersion.setPagoMovilDepositVersion(bankOrigin.getCode(), token.getExtra_info().getPago_movil_deposit_methods_version());
                }
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
            } else {
                if (dataVersion.getWireTransferDepositVersion() >= token.getExtra_info().getWire_transfer_deposit_methods_version() && dataVersion.getWireTransferBanks() != null) {
                    // Fresh transfer cache without this origin: the fetched account is tagged with
                    // the origin id and appended, so the shared list grows by one entry per
                    // origin.
                    int indexSelect = bankAccountAppSelect(dataVersion.getWireTransferBanks(), bankOrigin.getId());
                    if (indexSelect == -1) {
                        BankAccountApp bankAccountApp = bankAccountApps.get(0);
                        bankAccountApp.setBank_origin_id(bankOrigin.getId());
                        dataVersion.getWireTransferBanks().add(bankAccountApp);

                        try {
                            if (bankAccountApps.get(0).getInfo_img_url() != null) {
                                containerInfoImg.setVisibility(View.VISIBLE);
                                DownloadTransferImageWithURLTask downloadImageWithURLTask = new DownloadTransferImageWithURLTask(bankAccountApps.get(0), bankAccountApps);
                                downloadImageWithURLTask.execute(bankAccountApps.get(0).getInfo_img_url().replace("\\", ""));
                            }
                        } catch (Exception e) {
                        }
                    } else {

                        // Cached origin found: its counter is bumped in the cached object and
                        // copied to the account that will be shown.
                        BankAccountApp bankAccountApp = dataVersion.getWireTransferBanks().get(indexSelect);
                        bankAccountApp.addCount_show_message();
                        bankAccountApps.get(0).setCount_show_message(dataVersion.getWireTransferBanks().get(indexSelect).getCount_show_message());

                        try {
                            if (dataVersion.getWireTransferBanks().get(indexSelect).getInfo_img_url() != null) {
                                containerInfoImg.setVisibility(View.VISIBLE);
                                imageDisplay(dataVersion.getWireTransferBanks().get(indexSelect));
                            } else {
                                containerInfoImg.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            containerInfoImg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The origin id is set before caching so bankAccountAppSelect can find this
                    // entry next time.
                    bankAccountApps.get(0).setBank_origin_id(bankOrigin.getId());

                    if (bankTemp != null) {
                        if (Objects.equals(bankAccountApps.get(0).getMessage_type(), bankTemp.getMessage_type())) {
                            bankAccountApps.get(0).setCount_show_message(bankTemp.getCount_show_message() + 1);
                        }
                    } else {
                        bankAccountApps.get(0).addCount_show_message();
                    }

                    try {
                        if (bankAccountApps.get(0).getInfo_img_url() != null) {
                            containerInfoImg.setVisibility(View.VISIBLE);
                            DownloadTransferImageWithURLTask downloadImageWithURLTask = new DownloadTransferImageWithURLTask(bankAccountApps.get(0), bankAccountApps);
                            downloadImageWithURLTask.execute(bankAccountApps.get(0).getInfo_img_url().replace("\\", ""));
                        }
                    } catch (Exception e) {
                    }

                    // Replaces the whole transfer list with this single entry, so entries cached
                    // for other origins are dropped.
                    dataVersion.setWireTransferBanks(bankAccountApps);
                    dataVersion.setWireTransferDepositVersion(token.getExtra_info().getWire_transfer_deposit_methods_version());
                }
                bankAccountApps.get(0).getBank_origin_id();
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
            }

            // Only the first account is shown; the rest of the list is not displayed on this path.
            bankSelect = bankAccountApps.get(0);

            // The intro text is set only for transfers; mobile payments keep the layout's text.
            if (bankOrigin.getCode() == null || !bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                String info = activity.getString(R.string.begin_info_bank_new);
                beginInfo.setText(info);
            }

            if (bankSelect.getRelated_models().getBank().getFullname() != null) {
                fullname.setVisibility(View.VISIBLE);
                fullname.setText("(" + bankSelect.getRelated_models().getBank().getFullname() + ")");
            } else {
                fullname.setVisibility(View.GONE);
            }
            // The combined name_identity_code is used when present; otherwise the name is
            // upper-cased and followed by the identity code.
            if (bankSelect.getRelated_models().getBank().getName_identity_code() != null) {
                name.setText(bankSelect.getRelated_models().getBank().getName_identity_code());
            } else {
                name.setText(bankSelect.getRelated_models().getBank().getName().toUpperCase() + " " + bankSelect.getRelated_models().getBank().getIdentity_code());
            }

            holder.setText(bankSelect.getOwner_name());

            // A RIF of exactly "N/A" hides both RIF views and the tappable RIF row, which is
            // looked up through the activity's view tree.
            if (bankSelect.getRif().equals("N/A")) {
                rif.setVisibility(View.GONE);
                rifName.setVisibility(View.GONE);
                activity.findViewById(R.id.container_rif).setVisibility(View.GONE);
            }else{
                // With a type the RIF reads "<type> - <rif>", for example "V - 12345678"; without
                // one it shows the bare value.
                if (bankSelect.getRif_type()!=null) {
                    rif.setText(bankSelect.getRif_type() + " - " +bankSelect.getRif());
                }else {
                    rif.setText(bankSelect.getRif());
                }
            }
            number.setText(bankSelect.getNumber());

            if (bankSelect.getRelated_models() != null && bankSelect.getRelated_models().getBank_account_type() != null) {
                type.setText(bankSelect.getRelated_models().getBank_account_type().getDescription());
            }

            // Reveals the details and re-enables dialog taps, the same end state the other
            // callbacks restore.
            containerBanks.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            loadCompleted=true;
            noNetwork.setVisibility(View.GONE);

        } catch (Exception ex){
            ex.printStackTrace();
            View.OnClickListener listener = view -> {
                super.alertDialog.dismiss();
                back();
            };
            customAlert(activity.getString(R.string.error_server),listener);
        }
    }
    /**
     * info_img_url is expected to hold Base64 image data here. When decodeToImage returns null the
     * image stays hidden and the loading spinner is shown instead. The value is decoded twice,
     * once for the check and once for display.
     */
    private void imageDisplay (BankAccountApp bankAccountApp) {
        if (activity.utilities.decodeToImage(bankAccountApp.getInfo_img_url()) != null) {

            loadInfoImg.setVisibility(View.GONE);
            infoImg.setVisibility(View.VISIBLE);
            infoImg.setImageBitmap(activity.utilities.decodeToImage(bankAccountApp.getInfo_img_url()));
        } else {
            infoImg.setVisibility(View.GONE);
            loadInfoImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Downloads a transfer account's info image, turns it into Base64, saves that into the shared
     * transfer cache at this origin's index and displays it.
     */
    private class DownloadTransferImageWithURLTask extends AsyncTask<String, Void, Bitmap> {

        BankAccountApp bankAccountApp;
        List<BankAccountApp> bankAccountApps;

        public DownloadTransferImageWithURLTask(BankAccountApp bankAccountApp, List<BankAccountApp> bankAccountApps) {
            this.bankAccountApp = bankAccountApp;
            this.bankAccountApps = bankAccountApps;
        }

        /**
         * True when the OS release string starts with '4': "4.4.2" gives true, "10" gives false,
         * and an empty or null release gives false.
         */
        boolean verifiedAndroid() {
            boolean esAndroid4 = false;
            String version = Build.VERSION.RELEASE;
            if (version != null && version.length() > 0) {
                esAndroid4 = version.charAt(0) == '4';
            }
            return esAndroid4;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap = null;
            String urlAux = "";
            if (verifiedAndroid()) {
                urlAux = urls[0].replace("https:", "http:");
            } else {
                if (urls[0].contains("http:")) {
                    urlAux = urls[0].replace("http:", "https:");
                } else {
                    urlAux = urls[0];
                }
            }
            // try-with-resources closes the stream; any failure leaves the bitmap null, and
            // onPostExecute then does nothing.
            try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(urlAux))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // PNG is lossless, so Android ignores the quality argument of 60 for this format.
                result.compress(Bitmap.CompressFormat.PNG, 60, baos);
                byte[] imageBytes = baos.toByteArray();
                // NO_PADDING omits the trailing '=' characters; whatever decodes this value must
                // accept unpadded input.
                String encodedImage = Base64.encodeToString(imageBytes, Base64.NO_PADDING);

                bankAccountApp.setInfo_img_url(encodedImage);
                // Puts the Base64 version into the list that onBankRoute cached, so the in-memory
                // copy matches what is saved next.
                bankAccountApps.set(0, bankAccountApp);

                try {
                    DataVersion dataVersion = getDataVersion(activity);
                    // The origin's slot is updated in place when found; otherwise the task's
                    // one-element list becomes the whole transfer cache.
                    int indexSelect = dataVersion.getWireTransferBanks() != null ? bankAccountAppSelect(dataVersion.getWireTransferBanks(), bankOrigin.getId()) : -1;
                    if (indexSelect != -1) {
                        dataVersion.getWireTransferBanks().set(indexSelect, bankAccountApp);
                    } else {
                        dataVersion.setWireTransferBanks(bankAccountApps);
                    }
                    // Re-stamps the cache version so the next visit uses this copy; an error here
                    // is swallowed and leaves the image unshown.
                    dataVersion.setWireTransferDepositVersion(token.getExtra_info().getWire_transfer_deposit_methods_version());
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);


                    imageDisplay(bankAccountApp);
                } catch (OutOfMemoryError EX) {
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Mobile payment counterpart of the transfer task: it has the same download and encoding, but
     * saves the list under the origin code.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {

        BankAccountApp bankAccountApp;
        List<BankAccountApp> bankAccountApps;
        int position;

        public DownloadImageWithURLTask(BankAccountApp bankAccountApp, List<BankAccountApp> bankAccountApps) {
            this.bankAccountApp = bankAccountApp;
            this.bankAccountApps = bankAccountApps;
        }

        boolean verifiedAndroid() {
            boolean esAndroid4 = false;
            String version = Build.VERSION.RELEASE;
            if (version != null && version.length() > 0) {
                esAndroid4 = version.charAt(0) == '4';
            }
            return esAndroid4;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap = null;
            String urlAux = "";
            if (verifiedAndroid()) {
                urlAux = urls[0].replace("https:", "http:");
            } else {
                if (urls[0].contains("http:")) {
                    urlAux = urls[0].replace("http:", "https:");
                } else {
                    urlAux = urls[0];
                }
            }
            try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(urlAux))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                result.compress(Bitmap.CompressFormat.PNG, 60, baos);
                byte[] imageBytes = baos.toByteArray();
                String encodedImage = Base64.encodeToString(imageBytes, Base64.NO_PADDING);

                bankAccountApp.setInfo_img_url(encodedImage);
                bankAccountApps.set(0, bankAccountApp);

                try {

                    // Unlike the transfer task, this writes the reloaded cache into the fragment's
                    // dataVersion field and also records activity.versionCode as the app version.
                    dataVersion = getDataVersion(activity);

                    dataVersion.setPagoMovilBanks(bankOrigin.getCode(), bankAccountApps);
                    dataVersion.setPagoMovilDepositVersion(bankOrigin.getCode(), token.getExtra_info().getPago_movil_deposit_methods_version());
                    dataVersion.setAppVersionService(activity.versionCode);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);


                    imageDisplay(bankAccountApp);
                } catch (OutOfMemoryError EX) {
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public void onBanksFailure(int code, String message) {
        try{
            progressView.setVisibility(View.GONE);
            loadCompleted=true;
            containerBanks.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(message);
            warning.setImageResource(R.drawable.icon_warnig);
        }catch (Exception ex){
        }
    }

    @Override
    public void nonBanks(int code, String message) {
        onBanksFailure(code,message);
    }

    @Override
    public void Logout(int code, String message) {
        try {
            // Wipes the stored token and session time, then clears the whole back stack before
            // showing the dashboard.
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.fragmentManager = activity.getSupportFragmentManager();
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
        }catch (Exception ex){
        }
    }

    /**
     * Same as onBanksFailure except for the no-network icon.
     */
    @Override
    public void onNetworkFailure(int code, String message) {
        try{
            progressView.setVisibility(View.GONE);
            loadCompleted=true;
            containerBanks.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(message);
            warning.setImageResource(R.drawable.icon_no_network);
        }catch (Exception ex){
        }
    }

    /**
     * Shows the verify message as HTML after replacing ":phone:" with the phone field text, for
     * example "from :phone:" becomes "from 0412 567 8901". The dialog cannot be cancelled, and
     * only the close button dismisses it.
     */
    public void dialogVerifiedIcon(String mensaje, int res, Token token) {

        // Any loading overlay is removed first so it does not cover the dialog.
        utilities.onLoadingViewOverlayOff();

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.new_dialog_verified_icon, null);
        builder.setView(dialogView);
        Button close = dialogView.findViewById(R.id.close);
        Button sms = dialogView.findViewById(R.id.sms);
        Button whatsapp = dialogView.findViewById(R.id.whatsapp);
        TextView info = dialogView.findViewById(R.id.info);

        info.setText(Html.fromHtml(mensaje.replace(":phone:", phone.getText().toString())));
        // Closing leaves this screen, pops the deposit method screen as well, clears both activity
        // references and re-enables the home buttons.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                back();

                if (activity.destinationPagoMovilFragment != null) {
                    if (activity.destinationPagoMovilFragment.getFragmentManager() != null) {
                        activity.destinationPagoMovilFragment.getFragmentManager().popBackStack();
                    }
                    activity.destinationPagoMovilFragment = null;
                }

                if (activity.depositMethodFragment != null) {
                    if (activity.depositMethodFragment.getFragmentManager() != null) {
                        activity.depositMethodFragment.getFragmentManager().popBackStack();
                    }
                    activity.depositMethodFragment = null;
                }
                activity.homeFragment.btnDisabled = false;
                activity.homeFragment.blockButton = false;
            }
        });
        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // SMS recipient and body both come from the token's extra info; a missing
                    // value is swallowed and nothing is sent.
                    String body = token.getExtra_info().getSms_data().getPay();
                    String number = token.getExtra_info().getSms_data().getPhone();
                    activity.utilities.sendSMS(number, body, "",activity);
                } catch (Exception e) {

                }
            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the first WhatsApp bot URL with ACTION_VIEW; an empty list or no
                    // handling app is caught and ignored.
                    intent.setData(Uri.parse(token.getExtra_info().getWhatsapp_bot_url().get(0)));
                    activity.startActivity(intent);

                } catch (Exception e) {
                }
            }
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
