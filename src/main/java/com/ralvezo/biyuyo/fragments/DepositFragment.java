/*
 * Collects and submits a wallet deposit in three modes: C2P when the commission's payment method
 * code contains C2P_DEPOSIT, mobile payment when the origin bank code contains PAGO_MOVIL, and
 * otherwise a bank transfer with reference and date. onActivityCreated shows the fields for the
 * mode, and reload asks DepositManager for wallet details and C2P banks, whose callbacks reveal
 * the form. btn_send checks the visible fields, fills param and header, and opens
 * depositConfirmation, which posts the deposit; onDeposit or onDepositC2p then opens the detail
 * screen. A mobile payment from an unverified phone first passes through verify, verifySend,
 * onPerson or onCompany and dialogCode. btnSendDisabled and loadCompleted block taps while these
 * asynchronous steps run.
 */
package com.ralvezo.biyuyo.fragments;

import static android.content.Context.INPUT_METHOD_SERVICE;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.C2pBankAdapter;
import com.ralvezo.biyuyo.databinding.FragmentDepositBinding;
import com.ralvezo.biyuyo.interfaces.DepositInterface;
import com.ralvezo.biyuyo.managers.DepositManager;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankAccountApp;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Deposit;
import com.ralvezo.biyuyo.models.DepositC2p;
import com.ralvezo.biyuyo.models.LastSuccessfulC2p;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.Phone;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.models.Tutorial;
import com.ralvezo.biyuyo.models.VerifyPhone;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.DownloadImage;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deposit form screen and DepositInterface callback target: each DepositManager built here is
 * given this fragment, so results for wallets, C2P banks, deposits and person or company updates
 * come back through the overridden methods below. Every input is read from view state at send
 * time; the mode is chosen once in onActivityCreated by showing or hiding containers, and btn_send
 * then only checks containers that are VISIBLE.
 */
public class DepositFragment extends BaseFragment implements DepositInterface {

    private LinearLayout noNetwork;
    private LinearLayout progressView;
    private ScrollView containerDeposit;
    private ImageView warning;
    private TextView infoWarning;
    private TextView codeCurrent;
    private TextView referenceTitle;
    private TextView depositInfo;
    private LinearLayout banksInfo;
    private ImageView iconOrigin;
    private TextView nameOrigin;
    private ImageView iconDestination;
    private TextView nameDestination;
    private FrameLayout containerPhone;
    /**
     * Holds the phone number without its area prefix; btn_send and the phone watcher put the
     * telephoneArea spinner's selected item in front of it before any check or comparison.
     */
    public EditText phone;
    private TextView date;

    /**
     * Shows money with '.' as the thousands separator and ',' before two decimals; the watcher
     * added in onActivityCreated keeps exactly two decimals, and btn_send turns the text back into
     * a dotted number for the request.
     */
    public EditTextCursorWatcher amount;
    public EditText number;

    /**
     * Checkbox in mobile-payment mode. When a stored phone is waiting for verification, the box is
     * disabled and reused as a grey centred notice naming that phone. The phone watcher and
     * btn_send then read its checked state to decide whether the typed phone is that pending one.
     */
    public CheckBox toVerifyContainer;

    private ImageView infoPhone;
    private LinearLayout containerDate;
    private LinearLayout containerReference;
    private LinearLayout containerBanks;
    private TextView bankText;
    private LinearLayout containerIdentification;
    private EditText identification;
    private LinearLayout tokenC2pContainer;
    private EditText tokenC2p;
    private TextView identificationTitle;
    private Spinner code_id;
    private Spinner telephoneArea;

    /**
     * Checkbox button drawable, captured on API 23 and later in mobile-payment mode before the
     * pending-verification notice sets the drawable to null.
     */
    public Drawable originalButtonDrawable;

    /**
     * Request fields for the deposit, rebuilt from scratch by each btn_send and posted later by
     * the send button in depositConfirmation, so it always reflects the last send attempt. It
     * stays null until the first send.
     */
    HashMap<String, String> param = null;
    /**
     * Request headers. reload sets only Authorization; btn_send replaces the map with one that
     * also holds the form content type, and that later map is the one depositConfirmation posts
     * with.
     */
    Map<String, String> header;

    /**
     * Chosen deposit date as dd/MM/yyyy. onActivityCreated sets it to today, dialogDateTime splits
     * it on '/' to start the picker, and depositConfirmation displays it.
     */
    String dateSelect = "";

    /**
     * Wallet picked by onWallet for the deposit currency. btn_send sends its id, or "0" when it is
     * null, and onNetworkFailure uses null to tell a failed first load from a failed later
     * request.
     */
    WalletDetail walletDetail = null;
    /**
     * True until Logout completes once; Logout resets it to true only when one of its steps
     * throws, so repeated logout callbacks do not rebuild the dashboard twice.
     */
    boolean logout = true;

    /**
     * Builds the C2P-mode screen. The key "TRANSACTIONCOMISION" must match the key
     * onActivityCreated reads, or the screen falls into the bank branches with a null origin bank.
     */
    public static DepositFragment newInstance(TransactionCommission transactionCommission) {
        DepositFragment fragment = new DepositFragment();
        Bundle args = new Bundle();
        args.putSerializable("TRANSACTIONCOMISION", transactionCommission);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the mobile-payment or bank-transfer screen; onActivityCreated decides between the two
     * from the origin bank code, and both branches read the destination account's bank, so it must
     * not be null.
     */
    public static DepositFragment newInstance(Bank bank, BankAccountApp bankAccountDestination) {
        DepositFragment fragment = new DepositFragment();
        Bundle args = new Bundle();
        args.putSerializable("ORIGINBANK",bank);
        args.putSerializable("BANK",bankAccountDestination);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout through view binding, copies the views into fields, and sends every
     * click to a method of this class. Those methods need token, utilities and activity, which are
     * set only in onActivityCreated, so they depend on that running before any click.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentDepositBinding binding = FragmentDepositBinding.inflate(inflater, container, false);
        FrameLayout view = binding.getRoot();
        noNetwork = binding.noNetwork;
        progressView = binding.progressView;
        containerDeposit = binding.containerDeposit;
        warning = binding.warning;
        infoWarning = binding.infoWarning;
        codeCurrent = binding.code;
        referenceTitle = binding.referenceTitle;
        depositInfo = binding.depositInfo;
        banksInfo = binding.banksInfo;
        iconOrigin = binding.iconOrigin;
        nameOrigin = binding.nameOrigin;
        iconDestination = binding.iconDestination;
        nameDestination = binding.nameDestination;
        containerPhone = binding.containerPhone;
        phone = binding.phone;
        date = binding.date;
        amount = binding.amount;
        number = binding.number;
        toVerifyContainer = binding.toVerifyContainer;
        infoPhone = binding.infoPhone;
        containerDate = binding.containerDate;
        containerReference = binding.containerReference;
        containerBanks = binding.containerBanks;
        bankText = binding.bank;
        containerIdentification = binding.containerIdentification;
        identification = binding.identification;
        tokenC2pContainer = binding.tokenC2pContainer;
        tokenC2p = binding.tokenC2p;
        identificationTitle = binding.identificationTitle;
        code_id = binding.codeId;
        telephoneArea = binding.telephoneArea;

        binding.infoToken.setOnClickListener(v -> info_token());
        binding.reload.setOnClickListener(v -> reload());
        binding.back.setOnClickListener(v -> back());
        binding.info.setOnClickListener(v -> info());
        infoPhone.setOnClickListener(v -> infoPhone());
        binding.scroll.setOnClickListener(v -> scroll());
        date.setOnClickListener(v -> date());
        binding.container.setOnClickListener(v -> container());
        binding.btnSend.setOnClickListener(v -> btn_send());
        bankText.setOnClickListener(v -> bank());

        return view;
    }

    Bank bankOrigin;
    BankAccountApp bankAccountDestination;
    /**
     * Session token read through getToken. Its extra_info phone data drives the verification
     * checks; onPerson and onCompany write the server's phone data into it and save it back under
     * KEY_ACCESS_TOKEN.
     */
    Token token;
    static final int CODE_PHONE_AVAILABLE = 58;
    TransactionCommission transactionCommission;
    MainActivity activity;
    Utilities utilities;
    /**
     * Reads the arguments, picks the mode, sets the fields for it, seeds the date, starts loading
     * and attaches the spinner and text watchers. A NullPointerException anywhere in the outer
     * try, for example a missing destination account in the bank branches, skips the rest of the
     * setup and shows a server-error alert whose button leaves the screen.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.isAdded()) {
            try {
                // Stores the activity both in the base class field and in this class's field, so
                // base helpers such as customAlert and this class's code use the same
                // MainActivity.
                super.activity = activity = (MainActivity) getActivity();
                Bundle bundle = getArguments();

                try {
                    // Each argument is read in its own try, so a missing bundle entry or a bad
                    // cast leaves only that field null instead of aborting the setup.
                    if (bundle.getSerializable("BANK") != null) {
                        bankAccountDestination = (BankAccountApp) bundle.getSerializable("BANK");
                    }
                } catch (Exception ignore) {
                }

                utilities = new Utilities(activity);
                // The manager is created with this fragment as the callback receiver; reload
                // further down uses it, so it must exist before that call.
                depositManager = new DepositManager(activity, this);

                try {
                    if (bundle.getSerializable("ORIGINBANK") != null)
                        bankOrigin = (Bank) bundle.getSerializable("ORIGINBANK");
                } catch (Exception ignore) {
                }
                try {
                    if (bundle.getSerializable("TRANSACTIONCOMISION") != null)
                        transactionCommission = (TransactionCommission) bundle.getSerializable("TRANSACTIONCOMISION");
                } catch (Exception ignore) {
                }

                // Mode test: the payment method type code, upper-cased, must contain C2P_DEPOSIT.
                // depositConfirmation repeats the same test, so both places need to agree on the
                // mode.
                if (transactionCommission != null && transactionCommission.getRelated_models().getPayment_method_type().getCode().toUpperCase().contains("C2P_DEPOSIT")) {
                    // C2P mode hides the reference and date inputs and shows the bank picker,
                    // identification, phone and C2P token fields; btn_send checks exactly these
                    // visible containers.
                    containerReference.setVisibility(View.GONE);
                    containerDate.setVisibility(View.GONE);
                    containerBanks.setVisibility(View.VISIBLE);
                    containerIdentification.setVisibility(View.VISIBLE);
                    depositInfo.setText(getString(R.string.data_c2p));
                    banksInfo.setVisibility(View.GONE);
                    containerPhone.setVisibility(View.VISIBLE);
                    tokenC2pContainer.setVisibility(View.VISIBLE);
                    infoPhone.setVisibility(View.GONE);
                    codeCurrent.setText("");

                    try {
                        token = getToken(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    number.setNextFocusDownId(R.id.phone);

                    // Pre-fills the form from the last successful C2P deposit kept on the
                    // activity, only into fields that are still empty.
                    if (activity.lastC2pDeposit != null)
                        lastC2p(activity.lastC2pDeposit);

                } else {

                    // Mobile-payment mode: the origin bank code, upper-cased, contains PAGO_MOVIL;
                    // here the phone input and the verification checkbox are shown.
                    if (bankOrigin != null && bankOrigin.getCode() != null && bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                        referenceTitle.setText(getString(R.string.reference_mobile_pay));
                        depositInfo.setText(getString(R.string.data_mobile_pay));
                        banksInfo.setVisibility(View.GONE);
                        containerPhone.setVisibility(View.VISIBLE);
                        toVerifyContainer.setVisibility(View.VISIBLE);
                        // Needs bankAccountDestination and its bank; if any is null, the
                        // NullPointerException goes to the outer catch and the error alert is
                        // shown.
                        nameDestination.setText(bankAccountDestination.getRelated_models().getBank().getName());
                        codeCurrent.setText("");
                        // getButtonDrawable exists only from API 23, so older devices leave
                        // originalButtonDrawable null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            originalButtonDrawable = toVerifyContainer.getButtonDrawable();
                        }
                        infoPhone.setVisibility(View.VISIBLE);
                        try {
                            token = getToken(activity);

                            // Main, second and third phones are checked in turn with the same
                            // rule: confirmation required and status code TO_VERIFY. Each match
                            // rewrites the checkbox as a disabled notice, so the last matching
                            // slot wins; if the main and third phones are both pending, the notice
                            // names the third.
                            try{
                                if (token.getExtra_info().getPhone_data().getMain_phone() != null) {

                                    // Verificar si el numero de celular es validado.
                                    if (token.getExtra_info().getPhone_data().getMain_phone().isHas_confirmation() && token.getExtra_info().getPhone_data().getMain_phone_status() != null) {
                                        if (token.getExtra_info().getPhone_data().getMain_phone_status().getCode().equals("TO_VERIFY")) {

                                            // The ":phone:" placeholder gets "0" followed by the
                                            // stored number, so a stored 4141234567 is shown as
                                            // 04141234567.
                                            String verifyNumber = activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + token.getExtra_info().getPhone_data().getMain_phone().getNumber() + "");
                                            toVerifyContainer.setText(verifyNumber);
                                            toVerifyContainer.setEnabled(false);
                                            toVerifyContainer.setButtonDrawable(null);
                                            toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                                            toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                                        }
                                    }
                                }
                            }catch (Exception ignore){}

                            try {
                                if (token.getExtra_info().getPhone_data().getSecond_phone() != null) {

                                    // Verificar si el numero de celular es validado.
                                    if (token.getExtra_info().getPhone_data().getSecond_phone().isHas_confirmation() && token.getExtra_info().getPhone_data().getSecond_phone_status() != null) {
                                        if (token.getExtra_info().getPhone_data().getSecond_phone_status().getCode().equals("TO_VERIFY")) {

                                            String verifyNumber = activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + token.getExtra_info().getPhone_data().getSecond_phone().getNumber() + "");
                                            toVerifyContainer.setText(verifyNumber);
                                            toVerifyContainer.setEnabled(false);
                                            toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                                            toVerifyContainer.setButtonDrawable(null);
                                            toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                                        }
                                    }
                                }
                            }catch (Exception ignore){}
                            try {
                                if (token.getExtra_info().getPhone_data().getThird_phone() != null) {

                                    // Verificar si el numero de celular es validado.
                                    if (token.getExtra_info().getPhone_data().getThird_phone().isHas_confirmation() & token.getExtra_info().getPhone_data().getThird_phone_status() != null) {
                                        if (token.getExtra_info().getPhone_data().getThird_phone_status().getCode().equals("TO_VERIFY")) {

                                            String verifyNumber = activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + token.getExtra_info().getPhone_data().getThird_phone().getNumber() + "");
                                            toVerifyContainer.setText(verifyNumber);
                                            toVerifyContainer.setEnabled(false);
                                            toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                                            toVerifyContainer.setButtonDrawable(null);
                                            toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                                        }
                                    }
                                }
                            }catch (Exception ignore){}
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        number.setNextFocusDownId(R.id.phone);

                        // Reference keyboard follows the account's reference_data_type: "numeric"
                        // gives digits, "alpha" gives text, "alphanumeric" gives text plus the
                        // activity's input filter; any other value keeps the layout's input type.
                        if (bankAccountDestination.getReference_data_type() != null) {
                            switch (bankAccountDestination.getReference_data_type()) {
                                case "numeric":
                                    number.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    break;
                                case "alpha":
                                    number.setInputType(InputType.TYPE_CLASS_TEXT);
                                    break;
                                case "alphanumeric":
                                    number.setInputType(InputType.TYPE_CLASS_TEXT);
                                    number.setFilters(new InputFilter[]{activity.utilities.filter});
                                    break;
                            }
                        }

                        // An account-specific reference label replaces the mobile-payment default
                        // set above.
                        if (bankAccountDestination.getReference_name() != null) {
                            referenceTitle.setText(bankAccountDestination.getReference_name());
                        }

                    } else {

                        // Bank-transfer mode: shows the destination bank name and icon, the origin
                        // bank name and icon, and the reference field shaped by the account's
                        // settings.
                        nameDestination.setText(bankAccountDestination.getRelated_models().getBank().getName());
                        codeCurrent.setText("");
                        // The destination icon comes from the bank list held by
                        // depositBankFragment; viewBank leaves the image unchanged when that list
                        // is missing or has no bank with this id.
                        viewBank(bankAccountDestination.getRelated_models().getBank().getId(), iconDestination);

                        // Uses the stored icon string when present; otherwise downloads icon_url
                        // after removing backslashes from it.
                        if (bankOrigin.getIconStr() != null) {
                            iconOrigin.setImageBitmap(Utilities.decodeToImage(bankOrigin.getIconStr()));
                        } else {
                            new DownloadImage(iconOrigin).execute(bankOrigin.getIcon_url().replace("\\", ""));
                        }

                        nameOrigin.setText(bankOrigin.getName());

                        if (bankAccountDestination.getReference_data_type() != null) {
                            switch (bankAccountDestination.getReference_data_type()) {
                                case "numeric":
                                    number.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    break;
                                case "alpha":
                                    number.setInputType(InputType.TYPE_CLASS_TEXT);
                                    break;
                                case "alphanumeric":
                                    number.setInputType(InputType.TYPE_CLASS_TEXT);
                                    number.setFilters(new InputFilter[]{activity.utilities.filter});
                                    break;
                            }
                        }

                        if (bankAccountDestination.getReference_name() != null) {
                            referenceTitle.setText(bankAccountDestination.getReference_name());
                        }
                    }
                }
                // Reads the token again for every mode, because reload just below builds its
                // Authorization header from it.
                token = getToken(activity);

                // Seeds dateSelect with today's date so the date picker has something to parse,
                // while the label keeps the select_option prompt; btn_send rejects the date while
                // the label still equals that prompt.
                Date strDate = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                dateSelect = sdf.format(strDate);
                date.setText(getString(R.string.select_option));
                // Starts the wallet and C2P-bank loading; the form stays hidden until onWallet
                // runs with the banks already cached.
                reload();

                // Fills the identification-type spinner from the options_code_id_national array;
                // its selected item is put in front of the identification number in btn_send and
                // replaces the type placeholder in info_token.
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
                        R.array.options_code_id_national, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                code_id.setAdapter(adapter);

                code_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Selecting "J" relabels the field as "Rif" and any other type as national
                        // ID; identificationFilter then receives the relabelled title together
                        // with the input.
                        if (((String) adapterView.getItemAtPosition(i)).equals("J")) {
                            identificationTitle.setText("Rif");
                        } else {
                            identificationTitle.setText("C\u00E9dula nacional");
                        }
                        utilities.identificationFilter(identificationTitle, identification);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Money entry that shifts digits in from the right. Each setText re-enters this
                // watcher, and the loop stops once the text has exactly two decimals, which
                // neither branch changes.
                amount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        try {
                            String text[] = amount.getText().toString().split(",");

                            if (text.length > 1) {

                                if (text[1].length() >= 3) {
                                    // A third decimal means a digit was typed. Assuming it is the
                                    // last character, it is removed, the rest becomes a number,
                                    // that number is multiplied by ten and the digit is added as
                                    // hundredths. Typing 5 after "12,34" gives 12.34 × 10 + 0.05 =
                                    // 123.45, shown as "123,45".
                                    double typedDigit = Double.parseDouble(editable.charAt(editable.length() - 1) + "");
                                    String value = amount.getText().toString().substring(0, amount.getText().toString().length() - 1);
                                    value = value.replace(".", "").replace(",", ".");
                                    double dec = value.equals("") ? 0 : Double.parseDouble(value);
                                    dec = (dec * 10) + (typedDigit * 0.01);
                                    value = dec + "";
                                    amount.setText(utilities.formaterDecimal(value));
                                } else if (text[1].length() < 2) {
                                    // A single decimal means a digit was deleted, so the value
                                    // shifts right: "12,3" gives 12.3 / 10 = 1.23. A zero value is
                                    // left as it is.
                                    double value = Double.parseDouble(amount.getText().toString().replace(".", "").replace(",", "."));
                                    value = value > 0 ? value / 10 : value;
                                    amount.setText(utilities.formaterDecimal(value + ""));
                                }

                            } else {
                                // Text with no comma at all, such as a field cleared completely,
                                // is reset to "0,00".
                                amount.setText("0,00");
                            }

                            // Keeps the cursor at the end, where the digit-shift branch expects
                            // the newest character to be; a parse failure anywhere above is
                            // swallowed and leaves the text as typed.
                            amount.setSelection(amount.getText().toString().length());
                        } catch (Exception ignore) {
                        }
                    }
                });

                phone.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Compares the area prefix plus the typed digits with the stored phones.
                        // With a "0414" prefix and "1234567" typed, "04141234567" contains the
                        // stored 4141234567.
                        String phoneW = s.toString();
                        phoneW = telephoneArea.getSelectedItem().toString() + phoneW;

                        try {
                            // Verificar Pago Movil
                            if (bankOrigin != null) {
                                if (bankOrigin.getCode() != null) {
                                    if (bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                                        // Runs only in mobile-payment mode while the checkbox is a
                                        // disabled pending notice. Typing a number that contains a
                                        // pending (TO_VERIFY) stored phone checks the box;
                                        // anything else unchecks it. btn_send reads this checked
                                        // state.
                                        if (!toVerifyContainer.isEnabled()) {

                                            try {
                                                if (token.getExtra_info().getPhone_data().getMain_phone() != null) {
                                                    if (phoneW.contains(token.getExtra_info().getPhone_data().getMain_phone().getNumber() + "")) {
                                                        if (token.getExtra_info().getPhone_data().getMain_phone().isHas_confirmation() && token.getExtra_info().getPhone_data().getMain_phone_status() != null) {
                                                            if (token.getExtra_info().getPhone_data().getMain_phone_status().getCode().equals("TO_VERIFY")) {
                                                                toVerifyContainer.setChecked(true);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception ignore) {
                                            }

                                            try {
                                                if (token.getExtra_info().getPhone_data().getSecond_phone() != null) {
                                                    if (phoneW.contains(token.getExtra_info().getPhone_data().getSecond_phone().getNumber() + "")) {
                                                        if (token.getExtra_info().getPhone_data().getSecond_phone().isHas_confirmation() && token.getExtra_info().getPhone_data().getSecond_phone_status() != null) {
                                                            if (token.getExtra_info().getPhone_data().getSecond_phone_status().getCode().equals("TO_VERIFY")) {
                                                                toVerifyContainer.setChecked(true);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception ignore) {
                                            }

                                            try {
                                                if (token.getExtra_info().getPhone_data().getThird_phone() != null) {
                                                    if (phoneW.contains(token.getExtra_info().getPhone_data().getThird_phone().getNumber() + "")) {
                                                        if (token.getExtra_info().getPhone_data().getThird_phone().isHas_confirmation() && token.getExtra_info().getPhone_data().getThird_phone_status() != null) {
                                                            if (token.getExtra_info().getPhone_data().getThird_phone_status().getCode().equals("TO_VERIFY")) {
                                                                toVerifyContainer.setChecked(true);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception ignore) {
                                            }
                                            // No pending phone matched the typed text, so the box
                                            // is cleared and btn_send takes the verification path
                                            // rather than going straight to confirmation.
                                            toVerifyContainer.setChecked(false);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        try {
                            // Removes a pasted "+58" first, and after it any other '+'. setText
                            // re-enters the watcher, and the next pass finds no '+' and leaves the
                            // text alone. The old cursor position is restored; any exception here
                            // is swallowed.
                            int selectionPos = phone.getSelectionStart();
                            String value = editable.toString();
                            phone.getText().toString().trim();
                            if (value.contains("+58")) {
                                value = value.replace("+58", "");
                                phone.setText(value);
                                phone.setSelection(selectionPos);
                            } else if (value.contains("+")) {
                                    value = value.replace("+", "");
                                    phone.setText(value);
                                    phone.setSelection(selectionPos);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                });

            } catch (NullPointerException e) {
                // Any NullPointerException during setup shows a server-error alert; dismissing it
                // pops this screen.
                View.OnClickListener onClickListener = v -> {
                    super.alertDialog.dismiss();
                    back();
                    e.printStackTrace();
                };
                customAlert(activity.getString(R.string.error_server), onClickListener);
            }
        }

    }

    /**
     * Set when the token help is asked for before a C2P bank is chosen; the bank picker clears it
     * and reopens info_token after a selection.
     */
    Boolean activeInfoToken = false;
    /**
     * Builds and sends the SMS that asks the chosen C2P bank for a payment token. The tutorial's
     * keywords become the message text, with placeholders replaced from the form. Without a
     * tutorial it opens the bank picker first. Taps are ignored until loading has completed.
     */
    public void info_token(){

        if (!loadCompleted) {
            return;
        }

        try {

            if (tutorialBankC2P != null) {
                // One-element array so the click listener can rebuild the message on each tap.
                final String[] sms = {""};

                String title = (tutorialBankC2P.getTitle() == null || tutorialBankC2P.getTitle().isEmpty()) ? "" : tutorialBankC2P.getTitle();
                String body = (tutorialBankC2P.getText() == null || tutorialBankC2P.getText().isEmpty()) ? "" : tutorialBankC2P.getText();

                OnClickListener onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            if (tutorialBankC2P.getKeywords() != null && !tutorialBankC2P.getKeywords().isEmpty()) {
                                sms[0] = tutorialBankC2P.getKeywords();

                                // The identification-type placeholder takes the selected type,
                                // such as "J", or is removed when the selected item is an empty
                                // string.
                                if (!sms[0].contains(getString(R.string.identification_type_replaceable_code)) || code_id.getSelectedItem().toString().isEmpty()) {
                                    sms[0] = sms[0].replace(getString(R.string.identification_type_replaceable_code), "");
                                } else {
                                    sms[0] = sms[0].replace(getString(R.string.identification_type_replaceable_code), code_id.getSelectedItem().toString());
                                }

                                if (!sms[0].contains(getString(R.string.identification_type_lower_case_replaceable_code)) || code_id.getSelectedItem().toString().isEmpty()) {
                                    sms[0] = sms[0].replace(getString(R.string.identification_type_lower_case_replaceable_code), code_id.getSelectedItem().toString());
                                } else {
                                    sms[0] = sms[0].replace(getString(R.string.identification_type_lower_case_replaceable_code), code_id.getSelectedItem().toString().toLowerCase());
                                }

                                // An identification-number placeholder needs the identification
                                // field. When that field is empty, the tutorial dialog closes, an
                                // alert asks for the number, focus moves to the field and no SMS
                                // is sent.
                                if (sms[0].contains(getString(R.string.identification_number_replaceable_code))) {
                                    if (identification.getText().toString().isEmpty()) {
                                        utilities.alertDialogPublic.dismiss();
                                        showAlert(activity.getString(R.string.info_identification));
                                        identification.requestFocusFromTouch();
                                        return;
                                    } else {
                                        sms[0] = sms[0].replace(getString(R.string.identification_number_replaceable_code), identification.getText().toString());
                                    }
                                }

                                // An amount placeholder needs a non-zero amount; it is inserted
                                // exactly as displayed, for example "1.234,50", not in the dotted
                                // form sent to the server.
                                if (sms[0].contains(getString(R.string.amount_replaceable_code))) {
                                    if (amount.getText() == null || amount.getText().toString().equals("") || amount.getText().toString().equals("0,00")) {
                                        utilities.alertDialogPublic.dismiss();
                                        showAlert(activity.getString(R.string.valid_amount_deposit));
                                        amount.requestFocusFromTouch();
                                        return;
                                    } else {
                                        sms[0] = sms[0].replace(getString(R.string.amount_replaceable_code), amount.getText().toString());
                                    }
                                }

                                // Sends the finished text to the tutorial's SMS number, then
                                // closes the tutorial dialog. A tutorial without keywords only
                                // shows the dialog, and its button sends nothing.
                                utilities.sendSMS(tutorialBankC2P.getSms_number(), sms[0], activity.getString(R.string.send_sms_c2p), activity);
                                utilities.alertDialogPublic.dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // Hides the keyboard so the large tutorial dialog is not covered.
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(amount.getWindowToken(), 0);

                utilities.dialogInfolarge(title, body, tutorialBankC2P.getSms_number(), tutorialBankC2P.getKeywords(), onClickListener, activity);

            } else {
                // No bank chosen yet: the flag makes the picker's selection handler call
                // info_token again once the user picks a bank.
                activeInfoToken = true;
                bank();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows the progress view, hides the form and error view, and sets loadCompleted to false so
     * the info, date and token buttons ignore taps. Wallet details are fetched only when none are
     * cached and none are loading; cached ones go straight to onWallet. C2P banks are fetched or
     * taken from the activity cache. onWallet shows the form only once both are present.
     */
    public void reload(){

        header = new HashMap<>();
        // Authorization is "<token_type> <access_token>", for example "Bearer abc"; a null token
        // throws here, and the reload button calls this method too.
        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());

        progressView.setVisibility(View.VISIBLE);
        loadCompleted = false;
        containerDeposit.setVisibility(View.GONE);
        noNetwork.setVisibility(View.GONE);

        if(activity.walletDetails == null && !activity.walletDetailLoading)
            depositManager.balanceDetail(header);
        else
           if(activity.walletDetails != null){
                onWallet(activity.walletDetails);
            }

        if(activity.bankC2p == null)
            depositManager.getC2pBanks(header);
        else
            onC2pBanks(activity.bankC2p);

    }

    /**
     * Linear search of the deposit-bank screen's list for the bank with this id; the first match
     * sets the icon from its stored string or by download, then the loop stops.
     */
    void viewBank(int bankId, ImageView imageBank) {
        if (activity.depositBankFragment == null)
            return;

        if (activity.depositBankFragment.banks == null)
            return;

        for (Bank bank : activity.depositBankFragment.banks) {
            if(bank.getId() == bankId){
                if (bank.getIconStr() != null) {
                    imageBank.setImageBitmap(Utilities.decodeToImage(bank.getIconStr()));
                } else {
                    new DownloadImage(imageBank).execute(bank.getIcon_url().replace("\\",""));
                }
                break;
            }
        }
    }

    /**
     * Restores identification, phone and bank from the last successful C2P deposit, each only
     * where the user's field is still empty, and only in C2P mode. Spinner positions come from
     * getPosition on the adapter. Every bank whose code matches overwrites the text, code and
     * tutorial, so the last match wins. Failures in the first two parts are skipped one at a time;
     * a failure in the bank part ends the method.
     */
    public void lastC2p(LastSuccessfulC2p lastSuccessfulC2p) {
        try {
            if (transactionCommission != null && transactionCommission.getRelated_models().getPayment_method_type().getCode().toUpperCase().contains("C2P_DEPOSIT")) {
                try {
                    if (!lastSuccessfulC2p.getIdentification_card().isEmpty() && identification.getText().toString().isEmpty()) {
                        identification.setText(lastSuccessfulC2p.getIdentification_card());
                        if (!lastSuccessfulC2p.getIdentification_card_type().isEmpty()) {
                            ArrayAdapter myAdap = (ArrayAdapter) code_id.getAdapter();
                            int spinnerPosition = myAdap.getPosition(lastSuccessfulC2p.getIdentification_card_type());
                            code_id.setSelection(spinnerPosition);
                        }
                    }
                } catch (Exception ignore) {
                }
                try {
                    if (!lastSuccessfulC2p.getContract_number().isEmpty() && phone.getText().toString().isEmpty()) {

                        phone.setText(lastSuccessfulC2p.getContract_number());
                        if (!lastSuccessfulC2p.getContract_number_prefix().isEmpty()) {
                            ArrayAdapter myAdap = (ArrayAdapter) telephoneArea.getAdapter();
                            int spinnerPosition = myAdap.getPosition(lastSuccessfulC2p.getContract_number_prefix());
                            telephoneArea.setSelection(spinnerPosition);
                        }
                    }
                } catch (Exception ignore) {
                }
                if (!lastSuccessfulC2p.getBank_number_code().isEmpty() && bankText.getText().toString().isEmpty()) {
                    for (Bank bank : activity.bankC2p.getBanks()) {
                        if (bank.getCode().equals(lastSuccessfulC2p.getBank_number_code())) {
                            bankText.setText(bank.getName() + " - " + bank.getCode());
                            bankcode = bank.getCode();
                            tutorialBankC2P = bank.getTutorial();
                        }
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Dialog for dates, confirmation, verification code and no-wallet prompts; each new dialog
     * replaces the reference, so a listener dismisses whichever of these dialogs was created last.
     * This is separate from the base class's alertDialog used by customAlert.
     */
    AlertDialog alertDialog;
    /**
     * Date picker limited to today, starting from dateSelect. The split "dd/MM/yyyy" parts are
     * read as year, zero-based month (hence minus one) and day. Accept and cancel both clear
     * btnSendDisabled, which date() set when it opened the dialog.
     */
    public void dialogDateTime() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_date, null);
        alertDialogBuilder.setView(dialogView);
        final Calendar c = Calendar.getInstance();

        Button accept = dialogView.findViewById(R.id.accept_button);
        Button cancel = dialogView.findViewById(R.id.cancel_button);

        DatePicker datePicker = dialogView.findViewById(R.id.date_picker);

        String[] datew = dateSelect.split("/");

        datePicker.setMaxDate(c.getTimeInMillis());
        datePicker.init(Integer.parseInt(datew[2]), Integer.parseInt(datew[1]) - 1, Integer.parseInt(datew[0]),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Rebuilds dateSelect as zero-padded dd/MM/yyyy on every change; day 5
                        // with monthOfYear 2 gives "05/03/" followed by the year, since the
                        // picker's month is zero-based.
                        dateSelect = "";

                        if (dayOfMonth < 10) {
                            dateSelect += "0" + dayOfMonth;
                        } else {
                            dateSelect += dayOfMonth;
                        }

                        int m = monthOfYear + 1;
                        if (m < 10) {
                            dateSelect += "/0" + m;
                        } else {
                            dateSelect += "/" + m;
                        }

                        dateSelect += "/" + year;
                    }
                });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only accept copies the chosen date into the label; btn_send reads the label, not
                // dateSelect.
                date.setText(dateSelect);
                alertDialog.dismiss();
                btnSendDisabled = false;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // On cancel, a label that already holds a confirmed date restores dateSelect
                    // to it, undoing any scrolling in the picker.
                    if (!date.getText().toString().toLowerCase().equals(activity.getString(R.string.select_option).toLowerCase())) {
                        dateSelect= date.getText().toString();
                    }
                }catch (Exception ignored){}
                alertDialog.dismiss();
                btnSendDisabled = false;
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Leaves the screen: clears the C2P commission and the checkbox, hides the keyboard and pops
     * one back-stack entry; any failure is ignored.
     */
    public void back() {
        try {
            transactionCommission = null;
            toVerifyContainer.setChecked(false);
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            getFragmentManager().popBackStack();
        } catch (Exception ignore) {

        }
    }

    /**
     * Shows help for the reference field, using the account's reference_info when it has one and
     * the generic text otherwise.
     */
    public void info() {

        if (!loadCompleted) {
            return;
        }

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            String info = activity.getString(R.string.info_reference);
            info = bankAccountDestination.getReference_info() != null ? bankAccountDestination.getReference_info() : info;
            utilities.dialogInfoIcon(R.drawable.icon_info, info, activity);
        }catch (Exception ignore){}

    }

    /**
     * Shows the mobile-payment phone help; like the other info buttons it waits for loading to
     * finish.
     */
    public void infoPhone(){

        if (!loadCompleted) {
            return;
        }

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            String info = activity.getString(R.string.info_phone_pagomovil);
            utilities.dialogInfoIcon(R.drawable.icon_info,info,activity);
        }catch (Exception ignore){}

    }

    /**
     * A tap on the scroll area only hides the keyboard.
     */
    public void scroll(){
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(amount.getWindowToken(), 0);
    }

    /**
     * Blocks sending while a send, dialog or request is in progress. It is set by btn_send, date,
     * verify_deposit and the C2P failure path, and cleared when a dialog is dismissed or a
     * deposit, verification or network callback arrives.
     */
    boolean btnSendDisabled = false;

    /**
     * Opens the date dialog only after loading, and uses btnSendDisabled so repeated taps cannot
     * stack two pickers.
     */
    public void date(){
        if (!loadCompleted) {
            return;
        }

        if (!btnSendDisabled) {
            btnSendDisabled = true;
            dialogDateTime();
        }
    }

    /**
     * Background taps hide the keyboard.
     */
    public void container(){
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(amount.getWindowToken(), 0);
    }

    /**
     * Shows a base-class alert whose button clears btnSendDisabled; btn_send's validation failures
     * return right after calling this, so dismissing the alert is what allows another send.
     */
    private void showAlert(String message){
        OnClickListener onClickListener =  view -> {
            super.alertDialog.dismiss();
            btnSendDisabled = false;
        };
        customAlert(message, onClickListener);
    }

    /**
     * Full-screen confirmation dialog built by depositConfirmation; its send, back and cancel
     * handlers dismiss it or clear the send flag.
     */
    Dialog dialog = null;
    /**
     * Code of the last failed request, recorded by the failure callbacks.
     */
    int code = 0;

    /**
     * Starts true, is set false by reload, and is set true again by onWallet or a load failure;
     * info_token, info, infoPhone and date return early while it is false.
     */
    Boolean loadCompleted = true;

    /**
     * Checks each visible input in a fixed order (reference, bank, identification, phone, amount,
     * C2P token, date), stopping at the first failure with an alert, and fills param. Then it
     * either opens depositConfirmation or, for an unverified mobile-payment phone, starts
     * verification. Exceptions clear the flag.
     */
    public void btn_send(){

        if (btnSendDisabled) {
            return;
        }

        btnSendDisabled = true;

        try {

            InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            param = new HashMap<>();
            header = new HashMap<>();
            // These headers replace reload's header map, so the later deposit post uses the form
            // content type together with the Authorization header.
            header.put("Content-Type", "application/x-www-form-urlencoded");
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());

            String number = "" + this.number.getText().toString().trim();
            String phone = "";

            // Without a loaded wallet the request carries wallet id "0"; in C2P mode the
            // confirmation's send button removes this key from param before posting.
            if (walletDetail != null) {
                param.put(Constants.WALLETID, walletDetail.getId() + "");
            } else {
                param.put(Constants.WALLETID, "0");
            }

            if (containerReference.getVisibility() == View.VISIBLE) {
                // The reference must be 1 to 20 characters after trimming; empty text gets its own
                // message before the length check.
                if (number.length() == 0) {
                    showAlert(activity.getString(R.string.valid_reference_number));
                    return;
                }

                if (number.length() < 1 || number.length() > 20) {
                    showAlert(activity.getString(R.string.error_reference_number));
                    return;
                }

                param.put("bank_reference", number);
            }

            // A C2P bank must be chosen; bankcode was set together with the bank text, either in
            // the picker or by lastC2p.
            if (containerBanks.getVisibility() == View.VISIBLE) {
                try {
                    if (bankText.getText().toString().isEmpty()) {
                        showAlert(activity.getString(R.string.info_bank_select));
                        return;
                    }

                    param.put("bank_number_code", bankcode);

                } catch (Exception e) {
                    showAlert(activity.getString(R.string.info_bank_select));
                    return;
                }
            }

            if (containerIdentification.getVisibility() == View.VISIBLE) {
                try {
                    if (identification.getText().toString().isEmpty()) {
                        showAlert(activity.getString(R.string.info_identification));
                        return;
                    }

                    // Identifier is the type letter followed by the number, so "V" and "12345678"
                    // give "V12345678"; the same string is kept for the confirmation screen.
                    param.put("identifier", code_id.getSelectedItem().toString() + identification.getText().toString());
                    identificationNumber = code_id.getSelectedItem().toString() + identification.getText().toString();

                } catch (Exception e) {
                    showAlert(activity.getString(R.string.info_identification));
                    return;
                }
            }

            // Phone is the area prefix, when the spinner is visible, plus the typed digits. An
            // 11-character result loses its first character: "0414" + "1234567" = "04141234567"
            // becomes "4141234567". The result is stored in phoneNumber for the confirmation and
            // SMS messages, then checked by checkPhone.
            if (containerPhone.getVisibility() == View.VISIBLE) {
                String area = "";
                if (telephoneArea.getVisibility() == View.VISIBLE) {
                    area = telephoneArea.getSelectedItem().toString();
                }
                phone = area + this.phone.getText().toString().trim();

                if (phone.length() == 11) {
                    phone = phone.trim().substring(1);
                }

                phoneNumber = phone;
                if (!checkPhone(phone) || phone.length() < 1) {
                    showAlert(activity.getString(R.string.info_phone));
                    btnSendDisabled = false;
                    return;
                }
            }

            // The displayed amount is turned into dotted form, "1.234,50" becoming "1234.50", and
            // must be above zero; non-numeric text throws and is handled by the outer catch.
            if (amount.getText() == null || amount.getText().toString().equals("")) {
                showAlert(activity.getString(R.string.valid_amount_deposit));
                return;
            }

            String amount = this.amount.getText().toString().replace(".", "").replace(",", ".");

            if (Double.valueOf(amount) <= 0) {
                showAlert(activity.getString(R.string.valid_amount_deposit));
                return;
            }

            // C2P mode sends the phone too, and needs a token of at least 8 characters.
            if (tokenC2pContainer.getVisibility() == View.VISIBLE) {
                param.put("phone", phone);

                if (tokenC2p.getText().toString().length() < 8) {
                    showAlert(activity.getString(R.string.valid_token_c2p));
                    return;
                }

                param.put("token_c2p", tokenC2p.getText().toString());
            }

            // The label date, dd/MM/yyyy, is sent as yyyy-MM-dd by reversing the three parts, so
            // day, month and year become year, month and day.
            if (containerDate.getVisibility() == View.VISIBLE) {
                if (date.getText().toString().equals(getString(R.string.select_option))) {
                    showAlert(activity.getString(R.string.valid_date_deposit));
                    return;
                }
                String dateDeposit = date.getText().toString();
                String dateString[] = dateDeposit.split("/");
                dateDeposit = dateString[2] + "-" + dateString[1] + "-" + dateString[0];
                param.put("date", dateDeposit);
            }

            param.put(Constants.AMOUNT,amount);

            // Origin bank and destination account ids are added only when both objects exist; a
            // missing one throws, leaving bank_id, and perhaps both keys, out of param.
            try {
                param.put("bank_id", bankOrigin.getId() + "");
                param.put("bank_account_application_id", bankAccountDestination.getId() + "");

            } catch (Exception ignore) {
            }

            try {
                // Outside Pago Movil, or a phone pending verification with the box checked, goes straight to confirmation
                if (bankOrigin.getCode() == null
                        || !bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")
                        || (
                                (token.getExtra_info().getPhone_data().getMain_phone() != null && phone.equals(token.getExtra_info().getPhone_data().getMain_phone().getNumber() + "") && token.getExtra_info().getPhone_data().getMain_phone_status() != null && token.getExtra_info().getPhone_data().getMain_phone_status().getCode().equals("TO_VERIFY"))
                                        || (token.getExtra_info().getPhone_data().getSecond_phone() != null && phone.equals(token.getExtra_info().getPhone_data().getSecond_phone().getNumber() + "") && token.getExtra_info().getPhone_data().getSecond_phone_status() != null && token.getExtra_info().getPhone_data().getSecond_phone_status().getCode().equals("TO_VERIFY"))
                                        || (token.getExtra_info().getPhone_data().getThird_phone() != null && phone.equals(token.getExtra_info().getPhone_data().getThird_phone().getNumber() + "") && token.getExtra_info().getPhone_data().getThird_phone_status() != null && token.getExtra_info().getPhone_data().getThird_phone_status().getCode().equals("TO_VERIFY"))
                        ) && this.toVerifyContainer.isChecked()) {
                    depositConfirmation();
                    return;
                }
            } catch (Exception e) {
                // The condition above throws when bankOrigin is null, which is the C2P case, so
                // C2P deposits, banks without a code and banks other than mobile payment go to
                // confirmation here. A mobile-payment bank whose token phone data throws falls
                // through to the checks below.
                if (bankOrigin == null || bankOrigin.getCode() == null) {
                    depositConfirmation();
                    return;
                }
                if (!bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                    depositConfirmation();
                    return;
                }
            }

            // Missing token data at this point ends the session, provided the home fragment
            // exists.
            if ((token == null || token.getExtra_info() == null) && activity.homeFragment != null) {
                activity.homeFragment.endSesion();
                return;
            }

            // A typed number that equals a stored phone whose status is VERIFIED is passed to
            // verifiedNumber, and the send stops there.
            String verifyPhone = activity.getString(R.string.verified_phone).replace(":Phone", phone);
            try {
                if (token.getExtra_info().getPhone_data().getMain_phone() != null && phone.equals(token.getExtra_info().getPhone_data().getMain_phone().getNumber() + "") && token.getExtra_info().getPhone_data().getMain_phone_status() != null && token.getExtra_info().getPhone_data().getMain_phone_status().getCode().equals("VERIFIED")) {
                    verifiedNumber(verifyPhone, R.drawable.icon_info);
                    return;
                }
            } catch (Exception ignored) {
            }

            try {

                if (token.getExtra_info().getPhone_data().getSecond_phone() != null && phone.equals(token.getExtra_info().getPhone_data().getSecond_phone().getNumber() + "") && token.getExtra_info().getPhone_data().getSecond_phone_status() != null && token.getExtra_info().getPhone_data().getSecond_phone_status().getCode().equals("VERIFIED")) {
                    verifiedNumber(verifyPhone, R.drawable.icon_info);
                    return;
                }
            } catch (Exception ignored) {
            }

            try {

                if (token.getExtra_info().getPhone_data().getThird_phone() != null && phone.equals(token.getExtra_info().getPhone_data().getThird_phone().getNumber() + "") && token.getExtra_info().getPhone_data().getThird_phone_status() != null && token.getExtra_info().getPhone_data().getThird_phone_status().getCode().equals("VERIFIED")) {
                    verifiedNumber(verifyPhone, R.drawable.icon_info);
                    return;
                }
            } catch (Exception e) {
            }

            // Unchecked box gives UPDATE_VERIFY, which registers the number and leads to an SMS
            // code dialog; checked gives TO_VERIFY, which marks it pending and then goes on to
            // confirmation through onToVerify.
            if (!toVerifyContainer.isChecked()) {
                type = "UPDATE_VERIFY";
            } else {
                type = "TO_VERIFY";
            }

            verify(phone,type);


        } catch (Exception e) {
            e.printStackTrace();
            btnSendDisabled = false;
        }
    }

    /**
     * Accepts 10 or 11 characters whose three-digit prefix, taken after the first character when
     * there are 11, is one of the listed codes. "4141234567" and "04141234567" both give 414 and
     * pass; "2121234567" gives 212 and fails. A non-numeric prefix fails the parse and returns
     * false.
     */
    private boolean checkPhone(String phone) {
        try {
            int codeAreas[] = new int[]{412, 414, 416, 424, 426};

            if (phone.length() == 10 || phone.length() == 11) {

                int number = Integer.parseInt(phone.length() == 11 ? phone.substring(1, 4) : phone.substring(0, 3));
                boolean match = false;
                for (int i = 0; i < codeAreas.length; i++) {
                    if (number == codeAreas[i]) {
                        match = true;
                        break;
                    }
                }
                return match;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Asks the user to update the account. Accept disables the amount, phone and reference inputs
     * and opens the account screen with Constants.DATA; cancel only clears the send flag.
     * btnSendDisabled stays set while the dialog is open.
     */
    public void verify_deposit(String info, String btnLeft, String btnRight) {

        try {

            btnSendDisabled = true;
            Token token = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_ACCESS_TOKEN, Token.class);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirmation, null);
            alertDialogBuilder.setView(dialogView);

            Button accept = dialogView.findViewById(R.id.accept_button);
            Button cancel = dialogView.findViewById(R.id.cancel_button);
            TextView message = dialogView.findViewById(R.id.info);

            accept.setText(btnLeft);
            cancel.setText(btnRight);
            message.setText(info);

            accept.setOnClickListener(view -> {
                alertDialog.dismiss();
                amount.setEnabled(false);
                phone.setEnabled(false);
                number.setEnabled(false);
                activity.accountFragment = AccountFragment.newInstance(Constants.DATA);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments,activity.accountFragment,"Account");
            });

            cancel.setOnClickListener(v -> {
                alertDialog.dismiss();
                btnSendDisabled = false;
            });

            alertDialog = alertDialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();

        } catch (Exception ignore) {
            btnSendDisabled = false;
        }
    }

    /**
     * Builds the person or company update body {id, type, <slot>: {number, country_id, id}}. The
     * slot is the first stored phone equal to the number whose status id is not -1, keeping that
     * phone's id. Otherwise a second or third slot whose status id is -1 is reused with its
     * phone's id, or an empty slot is filled without an id. With no slot free, the update dialog
     * is shown.
     */
    public void verify(String phone, String type) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", token.getExtra_info().getPerson_or_company_id());
            jsonObject.put("type", type);
            JSONObject jsonObjectPhone = new JSONObject();
            jsonObjectPhone.put("number", phone);
            jsonObjectPhone.put("country_id", "240");

            try {
                if (token.getExtra_info().getPhone_data().getMain_phone() != null &&
                        phone.equals(token.getExtra_info().getPhone_data().getMain_phone().getNumber() + "") &&
                        token.getExtra_info().getPhone_data().getMain_phone_status() != null &&
                        token.getExtra_info().getPhone_data().getMain_phone_status().getId() != -1) {
                    jsonObjectPhone.put("id", token.getExtra_info().getPhone_data().getMain_phone().getId());
                    jsonObject.put("main_phone", jsonObjectPhone);
                    verifySend(jsonObject);
                    return;
                }
            } catch (Exception ignore) {
            }
            try {
                if (token.getExtra_info().getPhone_data().getSecond_phone() != null &&
                        phone.equals(token.getExtra_info().getPhone_data().getSecond_phone().getNumber() + "") &&
                        token.getExtra_info().getPhone_data().getSecond_phone_status() != null &&
                        token.getExtra_info().getPhone_data().getSecond_phone_status().getId() != -1) {
                    jsonObjectPhone.put("id", token.getExtra_info().getPhone_data().getSecond_phone().getId());
                    jsonObject.put("second_phone", jsonObjectPhone);
                    verifySend(jsonObject);
                    return;
                }
            } catch (Exception ignore) {
            }
            try {
                if (token.getExtra_info().getPhone_data().getThird_phone() != null &&
                        phone.equals(token.getExtra_info().getPhone_data().getThird_phone().getNumber() + "") &&
                        token.getExtra_info().getPhone_data().getThird_phone_status() != null &&
                        token.getExtra_info().getPhone_data().getThird_phone_status().getId() != -1) {
                    jsonObjectPhone.put("id", token.getExtra_info().getPhone_data().getThird_phone().getId());
                    jsonObject.put("third_phone", jsonObjectPhone);
                    verifySend(jsonObject);
                    return;
                }
            } catch (Exception ignore) {
            }
            try {
                if (token.getExtra_info().getPhone_data().getSecond_phone_status() != null &&
                        token.getExtra_info().getPhone_data().getSecond_phone_status().getId() == -1) {
                    // Reuses the second slot's id when its status id is -1; if that slot has no
                    // phone, the call throws and the next rule is tried.
                    jsonObjectPhone.put("id", token.getExtra_info().getPhone_data().getSecond_phone().getId());
                    jsonObject.put("second_phone", jsonObjectPhone);
                    verifySend(jsonObject);
                    return;
                }
            } catch (Exception ignore) {
            }
            try {
                // An empty second slot takes the new number without an id. Example: the main phone
                // is 4141111111, 4242222222 is entered and there is no second phone, so the body
                // gets second_phone {number: "4242222222", country_id: "240"}.
                if (token.getExtra_info().getPhone_data().getSecond_phone() == null) {
                    jsonObject.put("second_phone", jsonObjectPhone);
                    verifySend(jsonObject);
                    return;
                }
            } catch (Exception ignore) {
            }
            try {
                if (token.getExtra_info().getPhone_data().getThird_phone_status() != null &&
                        token.getExtra_info().getPhone_data().getThird_phone_status().getId() == -1) {
                    jsonObjectPhone.put("id", token.getExtra_info().getPhone_data().getThird_phone().getId());
                    jsonObject.put("third_phone", jsonObjectPhone);
                    verifySend(jsonObject);
                    return;
                }
            } catch (Exception ignore) {
            }
            try {
                if (token.getExtra_info().getPhone_data().getThird_phone() == null) {
                    jsonObject.put("third_phone", jsonObjectPhone);
                    verifySend(jsonObject);
                    return;
                }
            } catch (Exception ignore) {
            }


            // Every slot is in use by other numbers, so the user is sent to update the account;
            // the text depends on whether the box was checked.
            String verifyPhone = type.equals("UPDATE_VERIFY") ? activity.getString(R.string.verify_deposit) : activity.getString(R.string.to_verify_deposit);
            verify_deposit(verifyPhone.replace(":Phone", phone), "Actualizar", "Cerrar");

        } catch (Exception e) {
            btnSendDisabled = false;
        }
    }

    /**
     * Sends the body from verify as a person or company update, chosen by whether the token's user
     * type, upper-cased, equals Constants.NATURAL. UPDATE_VERIFY first asks the user to confirm
     * that an SMS code will be sent; TO_VERIFY sends at once. The result arrives in onPerson or
     * onCompany.
     */
    public void verifySend(JSONObject jsonObject) {

        try {

            Log.d("Parent",jsonObject.toString());

            if (jsonObject.get("type").equals("UPDATE_VERIFY")) {
                OnClickListener onClickListener =  view -> {
                    try {
                        super.alertDialog.dismiss();
                        super.activity = activity;
                        DepositManager manager = new DepositManager(activity, this);
                        Map<String, String> header = new HashMap<>();
                        Token token = getToken(activity);
                        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                        header.put("Content-Type", "application/json");

                        Handler handler = new Handler();
                        // A zero-delay post on the main thread's Handler runs the request after
                        // this click has finished, so the confirmation alert is dismissed before
                        // the loading overlay appears.
                        handler.postDelayed(() -> {
                            utilities.onLoadingViewOverlayOn(getString(R.string.updating_account));

                            StringEntity entity = null;
                            try {
                                entity = new StringEntity(jsonObject.toString());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                                manager.putPerson(entity, header);
                            } else {
                                manager.putCompany(entity, header);
                            }
                        }, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                };

                // Placeholders ":Phone" and ":Code" are replaced with phoneNumber from btn_send
                // and the "+58" prefix.
                String msm = activity.getString(R.string.verify_phone_sms_confirmation).replace(":Phone", phoneNumber).replace(":Code","+58");
                newCustomAlert(msm,onClickListener);

                // The flag is cleared as soon as the prompt is shown, so the user can tap send
                // again while the prompt is open.
                btnSendDisabled = false;

            } else {

                try {
                    super.activity = activity;
                    DepositManager manager = new DepositManager(activity, this);
                    Map<String, String> header = new HashMap<>();
                    Token token = getToken(activity);
                    header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                    header.put("Content-Type", "application/json");

                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        utilities.onLoadingViewOverlayOn(getString(R.string.updating_account));

                        StringEntity entity = null;
                        try {
                            entity = new StringEntity(jsonObject.toString());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                            manager.putPerson(entity, header);
                        } else {
                            manager.putCompany(entity, header);
                        }
                    }, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                btnSendDisabled = false;
            }

        } catch (Exception e) {
            btnSendDisabled = false;
            e.printStackTrace();
        }

    }

    /**
     * Failed code checks: onVerifiedFailed ends the session when this is 3, so the first two
     * failures reopen the code dialog (raising it to 2, then 3) and the third failure logs out.
     */
    int verifyPhoneAttempt = 1;
    /**
     * Verification kind chosen in btn_send; verify puts it in the body, onPerson and onCompany
     * branch on it, and dialogCode sends it with the code.
     */
    String type = "UPDATE_VERIFY";
    /**
     * Last phone number for which a code was requested; onGetCodePhone keeps it when called with
     * 0, so a retry after failure shows the same number.
     */
    long phoneTitle;
    /**
     * Normalised phone from btn_send, with any leading character of an 11-character number
     * removed; used in messages and to find the matching phone in the server response.
     */
    String phoneNumber;
    /**
     * Phone id to which the SMS code is tied; like phoneTitle it is kept across retries that pass
     * 0.
     */
    int phone_id;
    DepositManager depositManager;
    /**
     * Handles the person update. Each returned phone and status is copied into the token's phone
     * data. The phone whose status id is not -1 and whose number is contained in phoneNumber is
     * chosen, with later slots winning. The token is saved; UPDATE_VERIFY then opens the SMS code
     * dialog for that phone and TO_VERIFY goes on through onToVerify.
     */
    public void onPerson(Person person) {

        try {

            utilities.onLoadingViewOverlayOff();
            if (token == null) {
                token = getToken(activity);
            }

            Phone phone = new Phone();
            try {
                if (person.getMain_phone() != null) {
                    token.getExtra_info().getPhone_data().setMain_phone(person.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(person.getMain_phone_status());
                    if (person.getMain_phone_status().getId() != -1) {
                        if (phoneNumber.contains(person.getMain_phone().getNumber() + "")) {
                            phone = person.getMain_phone();
                        }
                    }
                }
            } catch (NullPointerException ignore) {
            }
            try {
                if (person.getSecond_phone() != null) {
                    token.getExtra_info().getPhone_data().setSecond_phone(person.getSecond_phone());
                    token.getExtra_info().getPhone_data().setSecond_phone_status(person.getSecond_phone_status());
                    if (person.getSecond_phone_status().getId() != -1) {
                        if (phoneNumber.contains(person.getSecond_phone().getNumber() + "")) {
                            phone = person.getSecond_phone();
                        }
                    }
                }
            } catch (NullPointerException ignore) {
            }
            try {
                if (person.getThird_phone() != null) {
                    token.getExtra_info().getPhone_data().setThird_phone(person.getThird_phone());
                    token.getExtra_info().getPhone_data().setThird_phone_status(person.getThird_phone_status());
                    if (person.getThird_phone_status().getId() != -1) {
                        if (phoneNumber.contains(person.getThird_phone().getNumber() + "")) {
                            phone = person.getThird_phone();
                        }
                    }
                }
            } catch (NullPointerException ignore) {
            }
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
            if (type.equals("UPDATE_VERIFY")) {
                // If no slot matched, phone is still the new Phone() created above; onGetCodePhone
                // ignores zero values and keeps the last remembered number and id.
                onGetCodePhone(phone.getNumber(), phone.getId());
            } else {
                onToVerify();
            }

        } catch (Exception ignore) {
            btnSendDisabled = false;
        }
    }

    /**
     * Same as onPerson for company accounts: copies the returned phone slots into the saved token,
     * picks the slot matching phoneNumber, and continues to the code dialog or to onToVerify by
     * type.
     */
    public void onCompany(Company company) {
        try {
            utilities.onLoadingViewOverlayOff();
            if (token == null) {
                token = getToken(activity);
            }

            Phone phone = new Phone();
            try {
                if (company.getMain_phone() != null) {
                    token.getExtra_info().getPhone_data().setMain_phone(company.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(company.getMain_phone_status());
                    if (company.getMain_phone_status().getId() != -1) {
                        if (phoneNumber.contains(company.getMain_phone().getNumber() + "")) {
                            phone = company.getMain_phone();
                        }
                    }
                }
            } catch (NullPointerException ignore) {
            }
            try {
                if (company.getSecond_phone() != null) {
                    token.getExtra_info().getPhone_data().setSecond_phone(company.getSecond_phone());
                    token.getExtra_info().getPhone_data().setSecond_phone_status(company.getSecond_phone_status());
                    if (company.getSecond_phone_status().getId() != -1) {
                        if (phoneNumber.contains(company.getSecond_phone().getNumber() + "")) {
                            phone = company.getSecond_phone();
                        }
                    }
                }
            } catch (NullPointerException ignore) {
            }
            try {
                if (company.getThird_phone() != null) {
                    token.getExtra_info().getPhone_data().setThird_phone(company.getThird_phone());
                    token.getExtra_info().getPhone_data().setThird_phone_status(company.getThird_phone_status());
                    if (company.getThird_phone_status().getId() != -1) {
                        if (phoneNumber.contains(company.getThird_phone().getNumber() + "")) {
                            phone = company.getThird_phone();
                        }
                    }
                }
            } catch (NullPointerException ignore) {
            }
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

            if (type.equals("UPDATE_VERIFY")) {
                onGetCodePhone(phone.getNumber(), phone.getId());
            } else {
                onToVerify();
            }

        } catch (Exception ignore) {
            btnSendDisabled = false;
        }
    }

    /**
     * Shows the SMS code dialog. Send rejects an empty code or one that is not exactly 6
     * characters with an info dialog, leaving this dialog open. Otherwise it posts {tmp_code,
     * phone_id, type} through verifyPhone with the token header. Back cancels the dialog without
     * clearing btnSendDisabled.
     */
    protected void dialogCode(String info, int phone_id){

        try {
            utilities.onLoadingViewOverlayOff();
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_verification_code,null);
            alertDialogBuilder.setView(dialogView);
            Button send =  dialogView.findViewById(R.id.send);
            Button back =  dialogView.findViewById(R.id.back);
            EditText codeV = dialogView.findViewById(R.id.code);
            TextView message = dialogView.findViewById(R.id.info);
            message.setText(info);

            back.setOnClickListener(view -> {
                InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(codeV.getWindowToken(), 0);
                alertDialog.cancel();
            });
            send.setOnClickListener(view -> {
                InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(codeV.getWindowToken(), 0);
                if (codeV.getText().toString().trim().equals("")) {
                    utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_empty_code), activity);
                } else if (codeV.getText().toString().trim().length() != 6 ){
                    utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_valid_code), activity);
                } else {
                    alertDialog.dismiss();
                    super.activity = activity;
                    DepositManager manager = new DepositManager(activity, this);
                    Map<String, String> map = tokenHeader();
                    utilities.onLoadingViewOverlayOn(getString(R.string.sending));

                    try {
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("tmp_code", codeV.getText() + "");

                        Handler handler = new Handler();
                        // phone_id and type are added in the deferred task, so type is read when
                        // it runs rather than when send was tapped.
                        handler.postDelayed(() -> {
                            try {
                                jsonObject.put("phone_id", phone_id);
                                jsonObject.put("type", type);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            StringEntity entity = null;
                            try {
                                entity = new StringEntity(jsonObject.toString());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            manager.verifyPhone(map, entity);
                        }, 0);
                    } catch (Exception ignore) {
                    }
                }
            });

            alertDialog = alertDialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();

        } catch (Exception ignore) { }
    }

    /**
     * Stores the phone number and id when they are not zero, then fills ":phone" with "0" plus the
     * number and ":code" with "58". Retries pass 0, 0 to reopen the dialog for the same phone.
     */
    public void onGetCodePhone(long phoneTitle, int phone_id) {
        String msm = activity.getString(R.string.get_code_sms_confirmation);
        if (phone_id != 0) {
            this.phone_id = phone_id;
        }
        if (phoneTitle != 0) {
            this.phoneTitle = phoneTitle;
        }

        msm = msm.replace(":phone", "0" + this.phoneTitle);
        msm = msm.replace(":code", "58");
        dialogCode(msm,this.phone_id);
    }

    public void verifiedNumber(String info, int icon) {

    }

    /**
     * Failed code check: shows the server message; closing it either asks for a new code or, on
     * the third failure, ends the session through the activity.
     */
    public void onVerifiedFailed(int code, String message) {

        try {
            utilities.onLoadingViewOverlayOff();
            OnClickListener onClickListener =  v -> {
                super.alertDialog.dismiss();
                if (verifyPhoneAttempt == 3) {
                    activity.endSesion();
                } else {
                    verifyPhoneAttempt++;
                    onGetCodePhone(0, 0);
                }
            };

            customAlert(message, onClickListener, R.drawable.icon_cancel);

        } catch (Exception ignore) {
        }
    }

    /**
     * Posts {id} to the phone to-verify request through the fragment's shared depositManager,
     * after showing the sending overlay.
     */
    void toVerifyPhone(int id) {
        try {
            final Map<String, String> map = tokenHeader();
            final JSONObject jsonObject = new JSONObject();
            utilities.onLoadingViewOverlayOn(getString(R.string.sending));

            Handler handler = new Handler();
            handler.postDelayed(() -> {
                try {
                    jsonObject.put("id", id);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                StringEntity entity = null;
                try {
                    entity = new StringEntity(jsonObject.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                depositManager.toVerifyPhone(map, entity);
            }, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a TO_VERIFY update, rebuilds the pending-phone notice on the checkbox from the
     * refreshed token, using the same three-slot rule as onActivityCreated, then clears the flag
     * and opens the deposit confirmation.
     */
    public void onToVerify() {
        utilities.onLoadingViewOverlayOff();
        String verifyNumber = "";
        try {
            if (token.getExtra_info().getPhone_data().getMain_phone() != null) {

                // Verificar si el numero de celular es validado.
                if (token.getExtra_info().getPhone_data().getMain_phone().isHas_confirmation() && token.getExtra_info().getPhone_data().getMain_phone_status() != null) {
                    if (token.getExtra_info().getPhone_data().getMain_phone_status().getCode().equals("TO_VERIFY")) {

                        verifyNumber = activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + token.getExtra_info().getPhone_data().getMain_phone().getNumber() + "");
                        toVerifyContainer.setText(verifyNumber);
                        toVerifyContainer.setEnabled(false);
                        toVerifyContainer.setButtonDrawable(null);
                        toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                        toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    }
                }
            }
        } catch (Exception ignore) {
        }

        try {
            if (token.getExtra_info().getPhone_data().getSecond_phone() != null) {

                // Verificar si el numero de celular es validado.
                if (token.getExtra_info().getPhone_data().getSecond_phone().isHas_confirmation() && token.getExtra_info().getPhone_data().getSecond_phone_status() != null) {
                    if (token.getExtra_info().getPhone_data().getSecond_phone_status().getCode().equals("TO_VERIFY")) {

                        verifyNumber = activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + token.getExtra_info().getPhone_data().getSecond_phone().getNumber() + "");
                        toVerifyContainer.setText(verifyNumber);
                        toVerifyContainer.setEnabled(false);
                        toVerifyContainer.setButtonDrawable(null);
                        toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                        toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    }
                }
            }
        } catch (Exception ignore) {
        }

        try {
            if (token.getExtra_info().getPhone_data().getThird_phone() != null) {

                // Verificar si el numero de celular es validado.
                if (token.getExtra_info().getPhone_data().getThird_phone().isHas_confirmation() & token.getExtra_info().getPhone_data().getThird_phone_status() != null) {
                    if (token.getExtra_info().getPhone_data().getThird_phone_status().getCode().equals("TO_VERIFY")) {

                        verifyNumber = activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + token.getExtra_info().getPhone_data().getThird_phone().getNumber() + "");
                        toVerifyContainer.setText(verifyNumber);
                        toVerifyContainer.setEnabled(false);
                        toVerifyContainer.setButtonDrawable(null);
                        toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    }
                }
            }
        } catch (Exception ignore) {
        }

        btnSendDisabled = false;
        depositConfirmation();
    }

    /**
     * Full-screen summary before posting. setContentView is called with the layout, then the
     * widgets of a second, separately inflated copy are filled in and that copy is installed at
     * the end. The C2P test repeats the one in onActivityCreated and decides both the fields shown
     * and which post method send uses.
     */
    private void depositConfirmation() {

        dialog = new Dialog(activity, R.style.DialogFullScreenTheme);
        dialog.setContentView(R.layout.deposit_confirmation);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = activity.getLayoutInflater().inflate(R.layout.deposit_confirmation,null);

        Button send = dialogView.findViewById(R.id.send);
        TextView info = dialogView.findViewById(R.id.info);
        TextView total = dialogView.findViewById(R.id.total);
        TextView date = dialogView.findViewById(R.id.date);
        TextView reference = dialogView.findViewById(R.id.reference);
        TextView goes = dialogView.findViewById(R.id.goes);
        TextView since = dialogView.findViewById(R.id.since);
        TextView phone = dialogView.findViewById(R.id.phone);
        TextView identification = dialogView.findViewById(R.id.identification);
        TextView identification_title = dialogView.findViewById(R.id.identification_title);

        TextView amount = dialogView.findViewById(R.id.amount);
        FrameLayout back = dialogView.findViewById(R.id.back);

        LinearLayout destinyBankContainer = dialogView.findViewById(R.id.destiny_bank_container);
        LinearLayout containerReference = dialogView.findViewById(R.id.container_reference);
        LinearLayout containerDate = dialogView.findViewById(R.id.container_date);
        LinearLayout containerPhone = dialogView.findViewById(R.id.phone_container);
        LinearLayout containerIdentification = dialogView.findViewById(R.id.identification_container);

        // C2P shows the chosen bank text as the source, plus phone and identification; transfer
        // fields and the destination bank are hidden.
        if (transactionCommission != null && transactionCommission.getRelated_models().getPayment_method_type().getCode().toUpperCase().contains("C2P_DEPOSIT")) {
            since.setText(bankText.getText());
            info.setVisibility(View.GONE);
            goes.setVisibility(View.GONE);
            reference.setVisibility(View.GONE);
            date.setVisibility(View.GONE);
            containerReference.setVisibility(View.GONE);
            containerDate.setVisibility(View.GONE);
            destinyBankContainer.setVisibility(View.GONE);
            containerPhone.setVisibility(View.VISIBLE);
            containerIdentification.setVisibility(View.VISIBLE);
            phone.setText(phoneNumber);
            identification.setText(identificationNumber);
            identification_title.setText(identificationTitle.getText().toString() + ":");
        } else {
            containerPhone.setVisibility(View.GONE);
            containerIdentification.setVisibility(View.GONE);

            // For transfers the source is the mobile-payment label when the origin code contains
            // PAGO_MOVIL, otherwise the origin bank name; the destination, reference, date and
            // account message follow.
            if (bankOrigin.getCode() != null) {
                if (bankOrigin.getCode().toUpperCase().contains("PAGO_MOVIL")) {
                    since.setText(getString(R.string.mobile_pay));
                } else {
                    since.setText(bankOrigin.getName());
                }
            } else {
                since.setText(bankOrigin.getName());
            }
            goes.setText(bankAccountDestination.getRelated_models().getBank().getName());
            reference.setText(number.getText());
            date.setText(dateSelect);
            info.setText(bankAccountDestination.getMessage());
            info.setVisibility(View.VISIBLE);
        }

        // Amount and total both show the amount text as displayed, for example "1.234,50", with no
        // commission added.
        amount.setText(this.amount.getText());
        total.setText(this.amount.getText());

        // Send posts the param and header left by the last btn_send; C2P removes the wallet id
        // first. The flag stays set until a deposit callback arrives.
        send.setOnClickListener(v -> {
            try {
                dialog.dismiss();
                InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(amount.getWindowToken(), 0);
                utilities.onLoadingViewOverlayOn(getString(R.string.sending));
                if (transactionCommission != null && transactionCommission.getRelated_models().getPayment_method_type().getCode().toUpperCase().contains("C2P_DEPOSIT")) {
                    param.remove(Constants.WALLETID);
                    depositManager.depositC2pPost(param, header);
                } else {
                    depositManager.depositPost(param, header);
                }
            } catch (Exception e) {
                e.printStackTrace();
                btnSendDisabled = false;
            }

        });

        back.setOnClickListener(v -> {
            dialog.dismiss();
            btnSendDisabled = false;
        });

        // Dismissing by back press or outside tap also clears the flag, since the dialog is
        // cancelable.
        dialog.setOnCancelListener(dialog -> {
            btnSendDisabled = false;
        });

        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * For each key in the list, removes it from the missing-fields list of each capability
     * (deposit, withdrawal, transfer, create wallet) that is still false. A list that becomes
     * empty turns the capability true and the list null. Example: missing ["phone"] with key
     * "phone" sets can_deposit to true. The token is then saved.
     */
    void updateToken(List<String> verify_deposit) {

        try {
            int total = verify_deposit.size();
            Token token = getToken(activity);

            if (verify_deposit != null) {
                for (int i = 0; i < total; i++) {
                    String key = verify_deposit.get(i);
                    if (!token.getExtra_info().isCan_deposit()) {
                        List<String> update = token.getExtra_info().getMissing_fields_to_deposit();
                        for (int j = 0; j < update.size(); j++) {
                            if (update.get(j).equals(key)) {
                                update.remove(j);
                            }
                        }
                        if (update.size() > 0) {
                            token.getExtra_info().setMissing_fields_to_deposit(update);
                        } else {
                            token.getExtra_info().setCan_deposit(true);
                            token.getExtra_info().setMissing_fields_to_deposit(null);
                        }
                    }
                    if (!token.getExtra_info().isCan_withdrawal()) {
                        List<String> update = token.getExtra_info().getMissing_fields_to_withdrawal();
                        for (int j = 0; j < update.size(); j++) {
                            if (update.get(j).equals(key)) {
                                update.remove(j);
                            }
                        }
                        if (update.size() > 0) {
                            token.getExtra_info().setMissing_fields_to_withdrawal(update);
                        } else {
                            token.getExtra_info().setCan_withdrawal(true);
                            token.getExtra_info().setMissing_fields_to_withdrawal(null);
                        }
                    }
                    if (!token.getExtra_info().isCan_transfer()) {
                        List<String> update = token.getExtra_info().getMissing_fields_to_transfer();
                        for (int j = 0; j < update.size(); j++) {
                            if (update.get(j).equals(key)) {
                                update.remove(j);
                            }
                        }
                        if (update.size() > 0) {
                            token.getExtra_info().setMissing_fields_to_transfer(update);
                        } else {
                            token.getExtra_info().setCan_transfer(true);
                            token.getExtra_info().setMissing_fields_to_transfer(null);
                        }
                    }
                    if (!token.getExtra_info().isCan_create_wallet()) {
                        List<String> update = token.getExtra_info().getMissing_fields_to_create_wallet();
                        for (int j = 0; j < update.size(); j++) {
                            if (update.get(j).equals(key)) {
                                update.remove(j);
                            }
                        }
                        if (update.size() > 0) {
                            token.getExtra_info().setMissing_fields_to_create_wallet(update);
                        } else {
                            token.getExtra_info().setCan_create_wallet(true);
                            token.getExtra_info().setMissing_fields_to_create_wallet(null);
                        }
                    }
                }
                // Clears the stored string under the token key before writing the updated object
                // there.
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Successful bank or mobile-payment deposit: logs the analytics event, clears the whole back
     * stack and opens the deposit detail with the destination account.
     */
    @Override
    public void onDeposit(Deposit deposit) {
        btnSendDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("add_payment_info", bundle);
            } catch (Exception ignore){}
            InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.depositDetailFragment = DepositDetailFragment.newInstance(deposit, bankAccountDestination,"");
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositDetailFragment,"DepositDetail");

        }catch (Exception ignore){}
    }

    /**
     * Successful C2P deposit. deposit_info must exist; a non-empty reference string is parsed to a
     * long bank_reference ("000123" becomes 123) and an empty one gives 0. Missing info or an
     * unparsable reference is reported as a failure with code 500. Any server message is passed on
     * as extra text.
     */
    @Override
    public void onDepositC2p(DepositC2p depositC2p) {
        btnSendDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();

            try {
                if (depositC2p.getDeposit_info() != null && !depositC2p.getReference().isEmpty()) {
                    depositC2p.getDeposit_info().setBank_reference(Long.valueOf(depositC2p.getReference()));
                } else {
                    if (depositC2p.getDeposit_info() == null) {
                        // Keeps sending blocked while the failure alert is shown; its dismiss
                        // handler clears the flag.
                        btnSendDisabled = true;
                        onDepositFailure(500, activity.getString(R.string.error_server_deposit));
                        return;
                    } else {
                        depositC2p.getDeposit_info().setBank_reference(0L);
                    }
                }
            } catch (Exception ignore) {
                btnSendDisabled = true;
                onDepositFailure(500, activity.getString(R.string.error_server_deposit));
                return;
            }

            String extra = "";
            try {
                if (depositC2p.getMessage() != null && !depositC2p.getMessage().isEmpty()) {
                    extra = depositC2p.getMessage();
                }
            } catch (Exception ignore){}

            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("add_payment_info", bundle);
            } catch (Exception ignore){}
            InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.depositDetailFragment = DepositDetailFragment.newInstance(depositC2p.getDeposit_info(), null, extra);
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositDetailFragment,"DepositDetail");

        }catch (Exception ignore){}
    }

    /**
     * Records the code and shows the message; dismissing it allows another send.
     */
    @Override
    public void onDepositFailure(int code, String message) {
        this.code = code;

        try {
            utilities.onLoadingViewOverlayOff();
            OnClickListener onClickListener =  view -> {
                super.alertDialog.dismiss();
                btnSendDisabled = false;
            };
            customAlert(message,onClickListener);
        } catch (Exception ignore) {
            btnSendDisabled = false;
        }

    }

    @Override
    public void onVerified(VerifyPhone verifyPhone) {

    }

    @Override
    public void onFailurePerson_Company(int code, String message) {

    }

    /**
     * Chooses the wallet for the currency of the commission selected on the deposit-method screen
     * and marks loading complete. The form appears only if C2P banks are cached too; otherwise the
     * progress view stays and the banks are requested.
     */
    @Override
    public void onWallet(List<WalletDetail> walletDetails) {
        try {
            walletDetail = utilities.onWallet(walletDetails, activity.depositMethodFragment.tCommSelect.getRelated_models().getCurrency());
            loadCompleted = true;
            activity.walletDetail = walletDetail;
            if (activity.bankC2p != null) {
                containerDeposit.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
            } else {
                containerDeposit.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                depositManager.getC2pBanks(header);
            }
        }catch (Exception ignore){}
    }

    /**
     * Saves the C2P bank list in shared preferences and on the activity. It then requests wallet
     * details or replays onWallet, so whichever of the two loads finishes last is the one that
     * shows the form.
     */
    @Override
    public void onC2pBanks(BankSave bankC2p) {
        activity.utilities.onLoadingViewOverlayOff();
        SharedPreferenceUtils.saveObject(activity, Constants.KEY_C2P_BANKS, bankC2p);
        activity.bankC2p = bankC2p;
        if(activity.walletDetails == null && !activity.walletDetailLoading)
            depositManager.balanceDetail(header);
        else
        if(activity.walletDetails != null){
            onWallet(activity.walletDetails);
        }
    }

    /**
     * Both branches hide the form and show the message with the reload view; code 5000 picks the
     * no-network icon and any other code the warning icon. loadCompleted is set true so the info
     * buttons work again.
     */
    @Override
    public void onFailureC2pBanks(int code, String message) {

        this.code = code;

        try {
            loadCompleted = true;
            if (code == 5000) {
                progressView.setVisibility(View.GONE);
                containerDeposit.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);
            } else {
                progressView.setVisibility(View.GONE);
                containerDeposit.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Tells the user there is no wallet to deposit into; its only button leaves the screen.
     */
    void noWallet(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon,null);
        alertDialogBuilder.setView(dialogView);
        Button accept = dialogView.findViewById(R.id.accept_button);
        TextView message = dialogView.findViewById(R.id.info);
        message.setText(getString(R.string.no_wallet_deposit));

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                back();
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Wallet load failure, handled like a C2P bank failure: code 5000 shows the no-network icon,
     * other codes the warning icon, and the reload view appears.
     */
    @Override
    public void onWalletFailure(int code, String message) {
        this.code = code;

        try {
            loadCompleted = true;
            if (code == 5000) {
                progressView.setVisibility(View.GONE);
                containerDeposit.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);
            } else {
                progressView.setVisibility(View.GONE);
                containerDeposit.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void Logout(int code, String message) {
        // logout is cleared on the first call and set back if a step throws, so only a completed
        // call leaves later calls alone. The stored token and session time are emptied first.
        if (logout) {
            try {
                utilities.onLoadingViewOverlayOff();
                logout = false;
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
                // Clears the whole back stack, then installs a new dashboard container through the
                // activity's session transition.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.fragmentManager = activity.getSupportFragmentManager();
                activity.dashboardContainerFragment = new DashboardContainerFragment();
                activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
            } catch (Exception ignore) {
                logout = true;
            }
        }
    }

    /**
     * Clears the overlay and the send flag. After a wallet has loaded, a failure only shows a
     * dialog and keeps the form; before that, the no-network view replaces the form and loading
     * counts as complete.
     */
    @Override
    public void onNetworkFailure(int code, String message) {
        utilities.onLoadingViewOverlayOff();
        btnSendDisabled = false;
        this.code = code;
        try {
            if (walletDetail != null) {
                utilities.dialogInfoIcon(R.drawable.icon_no_network, getString(R.string.network_failure), activity);
            } else {
                progressView.setVisibility(View.GONE);
                loadCompleted = true;
                containerDeposit.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Tutorial of the chosen C2P bank, read by info_token to build the token SMS; null until a
     * bank is picked or restored by lastC2p.
     */
    Tutorial tutorialBankC2P;
    /**
     * Code of the chosen C2P bank, sent as bank_number_code.
     */
    String bankcode;
    android.app.AlertDialog.Builder alertDialogList;
    /**
     * Type plus number from the last btn_send, shown on the C2P confirmation screen.
     */
    String identificationNumber;
    /**
     * Lists the cached C2P banks; with none, shows the server's message instead. Picking one shows
     * "name - code", stores its code and tutorial, closes the list and, if info_token opened the
     * list, calls it again. Fails silently when the bank cache is missing.
     */
    public void bank() {
        try {
            if (activity.bankC2p.getBanks() == null || activity.bankC2p.getBanks().isEmpty()) {
                showAlert(activity.bankC2p.getMessage());
                return;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(bankText.getWindowToken(), 0);
            alertDialogList = new android.app.AlertDialog.Builder(activity);

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_list, null);

            alertDialogList.setView(dialogView);
            alertDialogList.setCancelable(true);

            final ListView listViewBanks = dialogView.findViewById(R.id.mylistview);
            final android.app.AlertDialog alertDialogBanks = alertDialogList.create();

            alertDialogBanks.setTitle(activity.getString(R.string.info_origin_bank));
            ListAdapter bankAdapter = new C2pBankAdapter(activity, R.layout.item_list_country, activity.bankC2p.getBanks(), true);
            listViewBanks.setAdapter(bankAdapter);
            listViewBanks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    bankText.setText(activity.bankC2p.getBanks().get(position).getName() + " - " + activity.bankC2p.getBanks().get(position).getCode());
                    bankcode = activity.bankC2p.getBanks().get(position).getCode();
                    tutorialBankC2P = activity.bankC2p.getBanks().get(position).getTutorial();

                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(bankText, InputMethodManager.SHOW_IMPLICIT);

                    alertDialogBanks.cancel();
                    try {
                        if(activeInfoToken){
                            activeInfoToken = false;
                            info_token();
                        }
                    }catch (Exception ignored){}

                }
            });

            alertDialogBanks.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
