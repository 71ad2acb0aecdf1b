/*
 * Lists the deposit methods held in the activity's transactionCommissions and, on a tap, routes
 * the chosen method by its payment method type code to a deposit screen, a settings screen, a bank
 * request or a phone dialog. The mobile-payment path shows up to three registered phones, checks
 * the chosen number, then either goes straight to bank loading or sends a phone update through
 * DepositManager (verify, then verifySend). The onPerson and onCompany callbacks copy the returned
 * phones into the cached token and open a code dialog, whose code goes to verifyPhone; onVerified
 * saves the phones and continues to bank loading. The fields phoneString, phone_id,
 * titleDialogCode, tCommSelect and the two dialog references carry state between these steps, so
 * the dialogs and callbacks must run in that order.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.TransactionCommissionAdapter;
import com.ralvezo.biyuyo.databinding.DepositMethodListBinding;
import com.ralvezo.biyuyo.interfaces.DepositInterface;
import com.ralvezo.biyuyo.managers.DepositManager;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Deposit;
import com.ralvezo.biyuyo.models.DepositC2p;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.Phone;
import com.ralvezo.biyuyo.models.PhoneData;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.models.UpdatePhoneMessage;
import com.ralvezo.biyuyo.models.VerifyPhone;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DepositInterface so that the DepositManager created with this fragment as listener
 * can report results back to the callback methods at the end of this class.
 */
public class DepositMethodFragment extends BaseFragment implements DepositInterface {

    /**
     * Built in onActivityCreated with this fragment as listener; OneVerified and verifySend send
     * their requests through it, so it must exist before either dialog can submit.
     */
    DepositManager depositManager;
    /**
     * Cached session token read in onActivityCreated; onPerson and onCompany reload it only when
     * it is null, while onVerified always replaces it with the stored copy.
     */
    Token token;
    ListView depositMethods;
    public MainActivity activity;
    /**
     * Last non-null message list from a Person or Company reply; onGetCodePhone keeps it so a
     * retry called with null messages shows the same texts again.
     */
    List<UpdatePhoneMessage> titleDialogCode;

    /**
     * Id of the phone being verified, written by verify and by onGetCodePhone (only when
     * non-zero); dialogCode sends it as phone_id together with the typed code.
     */
    int phone_id;

    Utilities utilities;
    /**
     * Digits of the number chosen in the mobile-payment dialog, spaces removed; verify builds its
     * request from this field and the reply callbacks match returned phones against it.
     */
    public String phoneString;

    public static DepositMethodFragment newInstance() {
        return new DepositMethodFragment();
    }

    /**
     * Method picked from the list, also copied to homeFragment; its payment method type code later
     * selects which bank list to load after the phone step.
     */
    public TransactionCommission tCommSelect = null;
    /**
     * PayPal bank list; null means it must be requested from the server before continuing.
     */
    List<Bank> bankPaypal = null;

    /**
     * Current mobile-payment dialog; kept in a field so a new open dismisses the old one first and
     * so the Accept handler can dismiss it when it runs later.
     */
    AlertDialog alertDialogPagoMovil = null;

    /**
     * Inflates the view binding, keeps the list view for onActivityCreated, wires the drawer
     * button to deposits() and the back button to back(), then returns whatever loadView makes of
     * the binding.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DepositMethodListBinding binding = DepositMethodListBinding.inflate(inflater, container, false);
        depositMethods = binding.depositMethods;
        binding.deposits.setOnClickListener(v -> deposits());
        binding.back.setOnClickListener(v -> back());
        return loadView(binding);
    }

    /**
     * Wires the list once the activity exists; the outer try swallows any exception, so a failure
     * here leaves the list without adapter or click handling and shows no message.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // getActivity() is only usable while the fragment is attached, so all setup is skipped
            // otherwise.
            if (isAdded()) {

                activity = (MainActivity) getActivity();
                utilities = new Utilities(activity);

                super.activity = activity;
                // The item click below acts only when all four child fragment references are null,
                // so resetting them here makes the list respond to taps again after returning to
                // it.
                activity.depositBankFragment = null;
                activity.destinationBankFragment = null;
                activity.destinationPagoMovilFragment = null;
                activity.paypalInfoFragment = null;

                // The token and manager are set here, after attachment; the callbacks that read
                // them rely on this having run.
                token = getToken(activity);
                depositManager = new DepositManager(activity, this);

                try {
                    // Tints the three deposit menu items of the end drawer with the primary color;
                    // each item is handled in its own try so one failing title does not stop the
                    // others.
                    List<MenuItem> menuItems = new ArrayList<>();
                    menuItems.add(activity.navigationViewDeposit.getMenu().findItem(R.id.deposits));
                    menuItems.add(activity.navigationViewDeposit.getMenu().findItem(R.id.my_deposits));
                    menuItems.add(activity.navigationViewDeposit.getMenu().findItem(R.id.my_deposits_claims));

                    for (MenuItem item : menuItems) {
                        try {
                            SpannableString s = new SpannableString(item.getTitle().toString());
                            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, s.length(), 0);
                            // The item titled exactly "Depositar" gets a second span over the same
                            // range with the dark primary color, which marks it apart from the
                            // other two.
                            if (item.getTitle().toString().equals("Depositar")) {
                                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, s.length(), 0);
                            }

                            item.setTitle(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The adapter and the click listener share activity.transactionCommissions, so the
                // clicked position indexes the same list the adapter draws from.
                TransactionCommissionAdapter adapter = new TransactionCommissionAdapter(activity, R.layout.item_deposit, activity.transactionCommissions);
                depositMethods.setAdapter(adapter);
                // Each tap repeats a chain of guards before dispatching; a tap that fails any
                // guard does nothing at all.
                depositMethods.setOnItemClickListener((parent, view, position, id) -> {
                    // The tap is ignored whenever activity.timerLogout() returns false.
                    if (activity.timerLogout()) {
                        // Only one child screen may be open: while any of the four references is
                        // set, further taps are ignored, which keeps repeated taps from stacking
                        // screens.
                        if (activity.depositBankFragment == null && activity.destinationBankFragment == null && activity.destinationPagoMovilFragment == null && activity.paypalInfoFragment == null) {
                            TransactionCommission tComm = activity.transactionCommissions.get(position);
                            // Entries with an id of zero or below are never selectable.
                            if (tComm.getId() > 0) {
                                tCommSelect = tComm;
                                activity.homeFragment.tCommSelect = tCommSelect;

                                activity.drawerLayout.closeDrawer(GravityCompat.END);

                                // Dispatch on the upper-cased payment method type code: exact
                                // BANK_TRANSFERENCE, then any code containing PAGO_MOVIL, then any
                                // containing C2P_DEPOSIT, then exact PAYPAL, then exact
                                // WEBPAY_DEBITO or WEBPAY_CREDITO; any other code only closes the
                                // drawer and stores the selection.
                                if (tComm.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("BANK_TRANSFERENCE")) {
                                    // Every branch except the mobile-payment one checks the
                                    // token's can_deposit flag first and, when it is false, opens
                                    // SettingFragment with Constants.DEPOSIT instead of the
                                    // method's screen.
                                    if (getToken(activity).getExtra_info().isCan_deposit()) {
                                        activity.depositBankFragment = DepositBankFragment.newInstance(tCommSelect);
                                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositBankFragment, "deposit");
                                    } else {
                                        activity.settingFragment = SettingFragment.newInstance(Constants.DEPOSIT);
                                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
                                    }
                                } else if (tComm.getRelated_models().getPayment_method_type().getCode().toUpperCase().contains("PAGO_MOVIL")) {
                                    // Mobile payment opens the phone dialog first with a freshly
                                    // read token; the can_deposit check happens later, in the
                                    // Accept handler or in onVerified.
                                    Token token = getToken(activity);
                                    DialogPagoMovil(R.drawable.icon_exclamation, getString(R.string.info_phone_to_deposit), token, activity);
                                } else if (tComm.getRelated_models().getPayment_method_type().getCode().toUpperCase().contains("C2P_DEPOSIT")) {
                                    if (getToken(activity).getExtra_info().isCan_deposit()) {

                                        // Stores any saved C2P bank list on the activity; both
                                        // outcomes open the same DepositFragment, the only
                                        // difference being an extra timerLogout check when a saved
                                        // list exists.
                                        activity.bankC2p = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_C2P_BANKS, BankSave.class);

                                        if (activity.bankC2p != null) {
                                            if (activity.timerLogout()) {
                                                activity.depositFragment = DepositFragment.newInstance(tComm);
                                                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositFragment, "destinationBanks");
                                            }

                                        } else {
                                            activity.depositFragment = DepositFragment.newInstance(tComm);
                                            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositFragment, "destinationBanks");

                                        }

                                    } else {

                                        activity.settingFragment = SettingFragment.newInstance(Constants.DEPOSIT);
                                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
                                    }
                                } else if (tComm.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("PAYPAL")) {

                                    if (getToken(activity).getExtra_info().isCan_deposit()) {

                                        // Uses the saved PayPal banks when present; otherwise
                                        // shows the loading overlay and asks homeManager.getBanks
                                        // for the list under this method's code, while a list
                                        // already at hand goes straight to homeFragment.onBanks.
                                        activity.bankSave = getBankSavePaypal(activity);

                                        if (activity.bankSave != null) {
                                            bankPaypal = activity.bankSave.getBanks();
                                        }

                                        // bankPaypal is a field, so a list obtained on an earlier
                                        // tap is reused here even when no saved bank list exists
                                        // now.
                                        if (bankPaypal == null) {

                                            activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
                                            activity.homeFragment.homeManager.getBanks(activity.homeFragment.header, tComm.getRelated_models().getPayment_method_type().getCode());

                                        } else {
                                            activity.homeFragment.onBanks(bankPaypal);
                                        }

                                    } else {
                                        activity.settingFragment = SettingFragment.newInstance(Constants.DEPOSIT);
                                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
                                    }
                                } else if (tComm.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("WEBPAY_DEBITO") || tComm.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("WEBPAY_CREDITO")) {
                                    if (getToken(activity).getExtra_info().isCan_deposit()) {
                                        activity.webpayFragment = WebpayFragment.newInstance();
                                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.webpayFragment, "webpay");
                                    } else {
                                        activity.settingFragment = SettingFragment.newInstance(Constants.DEPOSIT);
                                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds and shows the mobile-payment dialog with up to three phone fields, then wires the
     * field formatters, the phone selection, the confirmation checkbox and the Accept button; the
     * flow continues in OneVerified, verify or the bank request depending on the choice.
     */
    public void DialogPagoMovil(int icon, String info, Token token, MainActivity activity) {
        // The dialog is also reopened after failed requests, so the overlay left on by those
        // requests is turned off first.
        utilities.onLoadingViewOverlayOff();

        // Only one mobile-payment dialog exists at a time; the field is reassigned to the new
        // dialog at the end of this method.
        if (alertDialogPagoMovil != null) {
            alertDialogPagoMovil.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_pago_movil, null);
        builder.setView(dialogView);

        Button btnAccept = dialogView.findViewById(R.id.accept_button);
        Button btnHelp = dialogView.findViewById(R.id.help);

        ImageView status = dialogView.findViewById(R.id.status);
        TextView tvInfo = dialogView.findViewById(R.id.info);

        LinearLayout containerPhonesTitle = dialogView.findViewById(R.id.container_phones_title);
        TextView phones_title = dialogView.findViewById(R.id.phones_title);

        LinearLayout container_phone = dialogView.findViewById(R.id.container_phone);
        LinearLayout container_second_phone = dialogView.findViewById(R.id.container_second_phone);
        LinearLayout container_third_phone = dialogView.findViewById(R.id.container_third_phone);

        EditText phone = dialogView.findViewById(R.id.phone);
        EditText second_phone = dialogView.findViewById(R.id.second_phone);
        EditText third_phone = dialogView.findViewById(R.id.third_phone);


        LinearLayout containerCheckPhoneToDeposit = dialogView.findViewById(R.id.container_check_phone_to_deposit);
        CheckBox checkBoxPhoneToDeposit = dialogView.findViewById(R.id.check_phone_to_deposit);

        LinearLayout containerCheckOwnPhone = dialogView.findViewById(R.id.container_check_own_phone);
        CheckBox checkBoxOwnPhone = dialogView.findViewById(R.id.check_own_phone);
        TextView tvCheckTextOwnPhone = dialogView.findViewById(R.id.check_text_own_phone);

        int[] phoneNumbers = new int[]{0};

        // Formats the main phone field as groups of four, three and four digits, e.g.
        // "04141234567" shows as "0414 123 4567"; each setText inside re-enters this watcher, and
        // the early returns keep that recursion to one extra pass.
        phone.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                phoneNumbers[0] = s.length();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Any edit unticks the deposit confirmation box, so a changed number must be
                // confirmed again before Accept proceeds.
                checkBoxPhoneToDeposit.setChecked(false);

                // A field with no key listener or disabled holds a locked registered number, so
                // the own-phone box is ticked and hidden; an editable field gets the box unticked
                // and INVISIBLE, keeping its space until the confirmation listener reveals it.
                if (phone.getKeyListener() == null || !phone.isEnabled()) {
                    checkBoxOwnPhone.setChecked(true);
                    containerCheckOwnPhone.setVisibility(View.GONE);
                } else {
                    checkBoxOwnPhone.setChecked(false);
                    containerCheckOwnPhone.setVisibility(View.INVISIBLE);
                }

                // Antepone 0 si el texto no contiene ningún 0
                if (!text.isEmpty() && text.substring(0).contains("0") == false) {
                    // setText re-runs this watcher with the new text; for example typing "4"
                    // yields "04" and the cursor moves from 1 to 2.
                    int pos = phone.getSelectionStart();
                    String zeroText = "0" + text;
                    phone.setText(zeroText);

                    // The formatted number is at most 13 characters, so the cursor is capped at
                    // the end: pos 12 plus one gives 13.
                    if (zeroText.length() >= 13) {
                        pos = 12;
                    }

                    phone.setSelection(pos + 1);
                    return;
                }

                // checkPhones returns whether a known prefix was found and the operator name
                // paired with it, which replaces the ":Operadora" placeholder in the own-phone
                // label.
                if (!text.isEmpty()) {
                    Boolean t = checkPhones(text.replace(" ", "")).first;
                    if (t) {
                        String operator = checkPhones(text.replace(" ", "")).second;
                        tvCheckTextOwnPhone.setText(getString(R.string.check_own_phone).replace(":Operadora", operator));
                    }
                }

                // A trailing space appears when a digit right after a separator is deleted, e.g.
                // "0414 1" becomes "0414 "; the space is dropped to give "0414" and the cursor
                // goes to the new end.
                if (!text.isEmpty() && text.substring(text.length() - 1).contains(" ")) {
                    phone.getSelectionStart();

                    String format = text.substring(0, text.length() - 1);
                    phone.setText(format);
                    phone.setSelection(text.length() - 1);

                    return;
                }

                // Regroups when the text reaches 5 or 9 characters or a separator is missing at
                // index 4 or 8: spaces are stripped, then one is inserted after the fourth and
                // after the eighth character, e.g. "0414 1234" becomes "04141234", then "0414
                // 1234", then "0414 123 4".
                if (text.length() == 5 || text.length() == 9
                        || (text.length() > 5 && text.charAt(4) != ' ')
                        || (text.length() > 9 && text.charAt(8) != ' ')) {

                    int pos = phone.getSelectionStart();

                    String str = text.replace(" ", "");
                    str = str.substring(0, 4) + (" ") + str.substring(4);

                    if (str.length() > 8) {
                        str = str.substring(0, 8) + (" ") + str.substring(8);
                    }

                    // On the pass this setText triggers, the separators already sit at indexes 4
                    // and 8 and the length is neither 5 nor 9, so no further regrouping happens.
                    phone.setText(str);

                    if (str.length() >= 13) {
                        pos = 12;
                    }

                    phone.setSelection(pos + 1);
                }
            }
        });


        int[] phoneNumbers2 = new int[]{0};

        // Same formatting and checkbox rules as the main field, applied to the second phone field.
        second_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                phoneNumbers2[0] = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                checkBoxPhoneToDeposit.setChecked(false);

                if (second_phone.getKeyListener() == null || !second_phone.isEnabled()) {
                    checkBoxOwnPhone.setChecked(true);
                    containerCheckOwnPhone.setVisibility(View.GONE);
                } else {
                    checkBoxOwnPhone.setChecked(false);
                    containerCheckOwnPhone.setVisibility(View.INVISIBLE);
                }

                // Antepone 0 si el texto no contiene ningún 0
                if (!text.isEmpty() && text.substring(0).contains("0") == false) {
                    int pos = second_phone.getSelectionStart();
                    String zeroText = "0" + text;
                    second_phone.setText(zeroText);

                    if (zeroText.length() >= 13) {
                        pos = 12;
                    }

                    second_phone.setSelection(pos + 1);
                    return;
                }

                if (!text.isEmpty()) {
                    Boolean t = checkPhones(text.replace(" ", "")).first;
                    if (t) {
                        String operator = checkPhones(text.replace(" ", "")).second;
                        tvCheckTextOwnPhone.setText(getString(R.string.check_own_phone).replace(":Operadora", operator));
                    }
                }

                if (!text.isEmpty() && text.substring(text.length() - 1).contains(" ")) {

                    int pos = second_phone.getSelectionStart();

                    String format = text.substring(0, text.length() - 1);
                    second_phone.setText(format);
                    second_phone.setSelection(text.length() - 1);

                    return;
                }

                if (text.length() == 5 || text.length() == 9
                        || (text.length() > 5 && text.charAt(4) != ' ')
                        || (text.length() > 9 && text.charAt(8) != ' ')) {

                    int pos = second_phone.getSelectionStart();

                    String str = text.replace(" ", "");
                    str = str.substring(0, 4) + (" ") + str.substring(4);

                    if (str.length() > 8) {
                        str = str.substring(0, 8) + (" ") + str.substring(8);
                    }

                    second_phone.setText(str);

                    if (str.length() >= 13) {
                        pos = 12;
                    }

                    second_phone.setSelection(pos + 1);
                }
            }
        });



        int[] phoneNumbers3 = new int[]{0};

        // Same formatting and checkbox rules as the main field, applied to the third phone field.
        third_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                phoneNumbers3[0] = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                checkBoxPhoneToDeposit.setChecked(false);

                if (third_phone.getKeyListener() == null || !third_phone.isEnabled()) {
                    checkBoxOwnPhone.setChecked(true);
                    containerCheckOwnPhone.setVisibility(View.GONE);
                } else {
                    checkBoxOwnPhone.setChecked(false);
                    containerCheckOwnPhone.setVisibility(View.INVISIBLE);
                }


                // Antepone 0 si el texto no contiene ningún 0
                if (!text.isEmpty() && text.substring(0).contains("0") == false) {
                    int pos = third_phone.getSelectionStart();
                    String zeroText = "0" + text;
                    third_phone.setText(zeroText);

                    if (zeroText.length() >= 13) {
                        pos = 12;
                    }

                    third_phone.setSelection(pos + 1);
                    return;
                }

                if (!text.isEmpty()) {
                    Boolean t = checkPhones(text.replace(" ", "")).first;
                    if (t) {
                        String operator = checkPhones(text.replace(" ", "")).second;
                        tvCheckTextOwnPhone.setText(getString(R.string.check_own_phone).replace(":Operadora", operator));
                    }
                }

                if (!text.isEmpty() && text.substring(text.length() - 1).contains(" ")) {

                    int pos = third_phone.getSelectionStart();

                    String format = text.substring(0, text.length() - 1);
                    third_phone.setText(format);
                    third_phone.setSelection(text.length() - 1);

                    return;
                }

                if (text.length() == 5 || text.length() == 9
                        || (text.length() > 5 && text.charAt(4) != ' ')
                        || (text.length() > 9 && text.charAt(8) != ' ')) {

                    int pos = third_phone.getSelectionStart();

                    String str = text.replace(" ", "");
                    str = str.substring(0, 4) + (" ") + str.substring(4);

                    if (str.length() > 8) {
                        str = str.substring(0, 8) + (" ") + str.substring(8);
                    }

                    third_phone.setText(str);

                    if (str.length() >= 13) {
                        pos = 12;
                    }

                    third_phone.setSelection(pos + 1);
                }
            }
        });


        status.setImageResource(icon);
        tvInfo.setText(info);

        // One-element array so the listeners below can reassign it; it starts as null and later
        // holds the registered Phone matching the chosen number, which the Accept handler reads to
        // pick the OneVerified path.
        Phone[] phone_send = new Phone[]{new Phone()};
        phone_send[0] = null;

        // Counts phones that are both shown for deposit and unmodifiable; later, more than one
        // enables tap-to-select, exactly one lets Accept skip verification, and zero lets the
        // confirmation box reveal the own-phone box.
        int phonesCanShowDeposit = 0;

        // Three parallel lists in the order main, second, third; the loops below index them
        // together, so the order must match.
        List<Phone> phones = new ArrayList<>();
        List<EditText> phonesText = new ArrayList<>();
        List<LinearLayout> containers_phones = new ArrayList<>();

        try {

            // An exception anywhere in this block, such as missing phone data, skips the whole
            // setup and leaves every phone container as inflated.
            phones.add(token.getExtra_info().getPhone_data().getMain_phone());
            phones.add(token.getExtra_info().getPhone_data().getSecond_phone());
            phones.add(token.getExtra_info().getPhone_data().getThird_phone());

            containers_phones.add(container_phone);
            containers_phones.add(container_second_phone);
            containers_phones.add(container_third_phone);


            phonesText.add(phone);
            phonesText.add(second_phone);
            phonesText.add(third_phone);


            int index = 0;
            int phonesShown = 0;

            // Cleared on each open so a number chosen in an earlier dialog is not submitted by
            // this one.
            phoneString = "";

            for (Phone phone2 : phones) {
                try {
                    // Only phones flagged can_show_deposit are displayed; unmodifiable ones are
                    // disabled and grayed, and the own-phone box is ticked and hidden.
                    if (phone2 != null && phone2.isCan_show_deposit()) {
                        if (!phone2.isUnmodifiable()) {
                            phonesText.get(index).setEnabled(true);
                        } // endif

                        if (phone2.isUnmodifiable()) {
                            phonesCanShowDeposit++;
                            phonesText.get(index).setEnabled(false);
                            phonesText.get(index).setBackgroundColor(getResources().getColor(R.color.gray_disabled));
                            phonesText.get(index).setTextColor(getResources().getColor(R.color.gray_dark));
                            containers_phones.get(index).setBackground(getResources().getDrawable(R.drawable.bg_button_deposit_disabled));
                            containerCheckOwnPhone.setVisibility(View.GONE);
                            checkBoxOwnPhone.setChecked(true);
                        } // endif isUnmodifiable

                        // Enabling or disabling happens before this setText on purpose: the
                        // watcher it triggers reads the field state to decide the own-phone box. A
                        // stored number 4141234567 appears as "04141234567" and the watcher then
                        // groups it.
                        phonesText.get(index).setText("0" + String.valueOf(phone2.getNumber()));

                        containers_phones.get(index).setVisibility(View.VISIBLE);

                        // The section title appears once a second phone is shown, since
                        // phonesShown still holds the count before this one.
                        if (phonesShown > 0) {
                            containerPhonesTitle.setVisibility(View.VISIBLE);
                        }

                        // When a later phone is shown while the main phone is absent or hidden
                        // from deposit, the main container is hidden explicitly.
                        if (index > 0) {

                            if (phones.get(0) == null || !phones.get(0).isCan_show_deposit()) {
                                containers_phones.get(0).setVisibility(View.GONE);
                            } // endif
                        } // endif

                        phonesShown++;
                    } // endif CanShowDeposit
                } catch (Exception e) {

                }
                // The index advances outside the inner try, so a phone that throws is skipped
                // without shifting the later fields out of line with their phones.
                index++;
            } //end For
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // With several locked phones the fields become tap targets and one shared listener marks
        // which phone is chosen.
        if (phonesCanShowDeposit > 1) {
            View.OnClickListener onClickListener;

            for (EditText phoneView : phonesText) {
                // indexOf gives the field's position, which matches the phone at the same
                // position; makeClickable changes only locked, shown phones.
                makeClickable(phoneView, phones.get(phonesText.indexOf(phoneView)));
                containers_phones.get(phonesText.indexOf(phoneView)).setBackground(getResources().getDrawable(R.drawable.bg_button_deposit));
            }

            // The listener is shared by the three fields and their containers; both kinds of tap
            // set phoneString, phone_send and the label the same way.
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every field is first drawn unselected, then only the tapped one is
                    // highlighted, so exactly one phone looks chosen.
                    for (EditText pt : phonesText) { // setting all phones background to white
                        int phonePos = phonesText.indexOf(pt);
                        pt.setBackgroundColor(getResources().getColor(R.color.white));
                        pt.setTextColor(getResources().getColor(R.color.gray_text));

                        containers_phones.get(phonePos).setBackground(getResources().getDrawable(R.drawable.bg_button_deposit));
                    }

                    // A tap on a field highlights its parent container, cast to LinearLayout,
                    // together with the field itself.
                    if (v instanceof EditText) {
                        EditText aux = (EditText) v;

                        ((LinearLayout) aux.getParent()).setBackground(getResources().getDrawable(R.drawable.bg_button_deposit_primary));

                        aux.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        aux.setTextColor(getResources().getColor(R.color.white));

                        // Choosing a phone ticks the own-phone box and unticks the confirmation
                        // box, so the user has to tick confirmation again before Accept proceeds.
                        switch (aux.getId()) {
                            case R.id.phone:
                                phoneString = phone.getText().toString().replace(" ", "");

                                checkBoxPhoneToDeposit.setChecked(false);
                                checkBoxOwnPhone.setChecked(true);

                                if (!phoneString.isEmpty()) {
                                    Boolean t = checkPhones(phoneString.replace(" ", "")).first;
                                    if (t) {
                                        String operator = checkPhones(phoneString.replace(" ", "")).second;
                                        tvCheckTextOwnPhone.setText(getString(R.string.check_own_phone).replace(":Operadora", operator));
                                    }
                                }

                                phone_send[0] = token.getExtra_info().getPhone_data().getMain_phone();

                                break;

                            case R.id.second_phone:

                                phoneString = second_phone.getText().toString().replace(" ", "");

                                phone_send[0] = token.getExtra_info().getPhone_data().getSecond_phone();
                                checkBoxPhoneToDeposit.setChecked(false);
                                checkBoxOwnPhone.setChecked(true);

                                if (!phoneString.isEmpty()) {
                                    Boolean t = checkPhones(phoneString.replace(" ", "")).first;
                                    if (t) {
                                        String operator = checkPhones(phoneString.replace(" ", "")).second;
                                        tvCheckTextOwnPhone.setText(getString(R.string.check_own_phone).replace(":Operadora", operator));
                                    }
                                }
                                break;

                            case R.id.third_phone:
                                phoneString = third_phone.getText().toString().replace(" ", "");
                                phone_send[0] = token.getExtra_info().getPhone_data().getThird_phone();
                                checkBoxPhoneToDeposit.setChecked(false);
                                checkBoxOwnPhone.setChecked(true);

                                if (!phoneString.isEmpty()) {
                                    Boolean t = checkPhones(phoneString.replace(" ", "")).first;
                                    if (t) {
                                        String operator = checkPhones(phoneString.replace(" ", "")).second;
                                        tvCheckTextOwnPhone.setText(getString(R.string.check_own_phone).replace(":Operadora", operator));
                                    }
                                }
                                break;
                        }
                    } else if (v instanceof LinearLayout) {

                        // A tap on a container highlights that container and its field without
                        // going through the field's parent.
                        switch (((LinearLayout) v).getId()) {
                            case R.id.container_phone:
                                container_phone.setBackground(getResources().getDrawable(R.drawable.bg_button_deposit_primary));

                                phone.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                phone.setTextColor(getResources().getColor(R.color.white));

                                checkBoxPhoneToDeposit.setChecked(false);
                                checkBoxOwnPhone.setChecked(true);

                                phoneString = phone.getText().toString().replace(" ", "");
                                if (!phoneString.isEmpty()) {
                                    Boolean t = checkPhones(phoneString.replace(" ", "")).first;
                                    if (t) {
                                        String operator = checkPhones(phoneString.replace(" ", "")).second;
                                        tvCheckTextOwnPhone.setText(getString(R.string.check_own_phone).replace(":Operadora", operator));
                                    }
                                }

                                phone_send[0] = token.getExtra_info().getPhone_data().getMain_phone();

                                break;

                            case R.id.container_second_phone:
                                container_second_phone.setBackground(getResources().getDrawable(R.drawable.bg_button_deposit_primary));

                                second_phone.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                second_phone.setTextColor(getResources().getColor(R.color.white));

                                checkBoxPhoneToDeposit.setChecked(false);
                                checkBoxOwnPhone.setChecked(true);

                                phoneString = second_phone.getText().toString().replace(" ", "");
                                if (!phoneString.isEmpty()) {
                                    Boolean t = checkPhones(phoneString.replace(" ", "")).first;
                                    if (t) {
                                        String operator = checkPhones(phoneString.replace(" ", "")).second;
                                        tvCheckTextOwnPhone.setText(getString(R.string.check_own_phone).replace(":Operadora", operator));
                                    }
                                }
                                phone_send[0] = token.getExtra_info().getPhone_data().getSecond_phone();

                                break;

                            case R.id.container_third_phone:

                                container_third_phone.setBackground(getResources().getDrawable(R.drawable.bg_button_deposit_primary));

                                third_phone.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                third_phone.setTextColor(getResources().getColor(R.color.white));

                                checkBoxPhoneToDeposit.setChecked(false);
                                checkBoxOwnPhone.setChecked(true);

                                phoneString = third_phone.getText().toString().replace(" ", "");

                                if (!phoneString.isEmpty()) {
                                    Boolean t = checkPhones(phoneString.replace(" ", "")).first;
                                    if (t) {
                                        String operator = checkPhones(phoneString.replace(" ", "")).second;
                                        tvCheckTextOwnPhone.setText(getString(R.string.check_own_phone).replace(":Operadora", operator));
                                    }

                                }
                                phone_send[0] = token.getExtra_info().getPhone_data().getThird_phone();
                                break;
                        }
                    }
                }
            };

            // These listeners are set only in the several-locked-phones case; otherwise taps fall
            // through to normal field editing.
            phone.setOnClickListener(onClickListener);
            second_phone.setOnClickListener(onClickListener);
            third_phone.setOnClickListener(onClickListener);
            container_phone.setOnClickListener(onClickListener);
            container_second_phone.setOnClickListener(onClickListener);
            container_third_phone.setOnClickListener(onClickListener);

        }

        // endif Mayor a 1

        int finalTotalPhonesBlocked = phonesCanShowDeposit;

        // Ticking confirmation re-reads the number; finalTotalPhonesBlocked is the locked count
        // captured for use inside the listener. An invalid or empty number unticks the box again,
        // and only with no locked phones does ticking reveal the own-phone box.
        checkBoxPhoneToDeposit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // With one locked phone or none, the visible fields are read in order and the last
                // visible one decides phoneString; phone_send is set only when that text equals
                // "0" plus a registered number, e.g. "04141234567" against 4141234567.
                if (finalTotalPhonesBlocked <= 1) {
                    int index = 0;
                    for (EditText et2 : phonesText) {
                        if (containers_phones.get(index).getVisibility() == View.VISIBLE) {
                            phoneString = et2.getText().toString().replace(" ", "");
                            if (phones.get(index) != null && phoneString.equals("0" + String.valueOf(phones.get(index).getNumber()))) {
                                phone_send[0] = phones.get(index);
                            }
                        }
                        index++;
                    }
                } // endif

                // Unticking from the else branch re-runs this listener with isChecked false; the
                // number is still invalid, so it unticks again and stops.
                if (checkPhone(phoneString) && !phoneString.isEmpty()) {
                    if (finalTotalPhonesBlocked == 0) {
                        containerCheckOwnPhone.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                    }
                } else {
                    checkBoxPhoneToDeposit.setChecked(false);
                    return;
                }
            }
        });

        // Accept first collects the number the same way as the confirmation listener, because with
        // one locked phone or none no tap has set phoneString.
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (finalTotalPhonesBlocked <= 1) {
                    int index = 0;
                    for (EditText et2 : phonesText) {

                        if (containers_phones.get(index).getVisibility() == View.VISIBLE) {
                            phoneString = et2.getText().toString().replace(" ", "");
                            if (phones.get(index) != null && phoneString.equals("0" + String.valueOf(phones.get(index).getNumber()))) {
                                phone_send[0] = phones.get(index);
                            }
                        }
                        index++;
                    }
                } // endif

                // An invalid number shows an alert; a valid number with either box unticked does
                // nothing, so both boxes must be ticked to proceed.
                if (checkPhone(phoneString) && !phoneString.isEmpty()) {
                    // The phoneString emptiness check repeats the one above and never changes the
                    // outcome.
                    if ((checkBoxPhoneToDeposit.isChecked()) && (checkBoxOwnPhone.isChecked()) && !phoneString.isEmpty()) {
                        alertDialogPagoMovil.dismiss();

                        // With exactly one locked phone no verification is sent: can_deposit from
                        // the dialog's token decides between loading the banks for the selected
                        // method and opening SettingFragment.
                        if (finalTotalPhonesBlocked == 1) {
                            if (token.getExtra_info().isCan_deposit()) {

                                activity.bankSave = getBankSavePagoMovil(activity);

                                if (activity.bankSave != null) {
                                    activity.homeFragment.bankPagoMovil = activity.bankSave.getBanks(tCommSelect.getRelated_models().getPayment_method_type().getCode());
                                }

                                if (activity.homeFragment.bankPagoMovil == null) {

                                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
                                    activity.homeFragment.homeManager.getBanks(activity.homeFragment.header, tCommSelect.getRelated_models().getPayment_method_type().getCode());

                                } else {
                                    activity.homeFragment.onBanks(activity.homeFragment.bankPagoMovil);

                                }
                            } else {
                                activity.settingFragment = SettingFragment.newInstance(Constants.DEPOSIT);
                                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
                            }

                            return;
                        }

                        // The overlay stays on until one of the request callbacks turns it off.
                        utilities.onLoadingViewOverlayOn(getString(R.string.updating_account));

                        // Teléfono seleccionado con status_id 2: se envía a OneVerified
                        if (phone_send[0] != null && phone_send[0].getStatus_id() == 2) {
                            // Both ids are sent as strings, and the return skips the general
                            // verify request for this phone.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("id", String.valueOf(phone_send[0].getId()));
                                jsonObject.put("user_id", String.valueOf(token.getExtra_info().getUserId()));

                                OneVerified(jsonObject);

                                return;

                            } catch (JSONException e) {
                                throw new RuntimeException(e);

                            }
                        }

                        // The typeVerification argument, "UPDATE_VERIFY" here, goes into the
                        // request as "type".
                        verify(phoneString, "UPDATE_VERIFY");
                    }
                } else {
                    showAlert(activity.getString(R.string.info_phone));
                    return;
                }

            }
        });

        // The dialog is created after all listeners are wired and stored in the field, which the
        // Accept handler reads when it is later clicked.
        alertDialogPagoMovil = builder.create();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialogPagoMovil.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogPagoMovil.setCancelable(true);
        alertDialogPagoMovil.show();

    }

    /**
     * Shows the inherited customAlert with a button that only dismisses the inherited alertDialog.
     */
    private void showAlert(String message) {

        customAlert(message, v -> {
            alertDialog.dismiss();
        });
    }

    /**
     * Accepts only a 10- or 11-character number whose three-digit prefix is one of the five
     * listed; anything that fails to parse, including null or non-digits, returns false.
     */
    private boolean checkPhone(String number) {

        boolean ret = false;

        try {
            int[] prefix = new int[]{412, 414, 416, 424, 426};

            // For 11 characters the first one is skipped, so "04141234567" yields 414 and passes;
            // for 10, "4141234567" also yields 414. An 11-character string is read the same way
            // whatever its first character is.
            if (number.length() == 10 || number.length() == 11) {
                int l = Integer.parseInt(number.length() == 11 ? number.substring(1, 4) : number.substring(0, 3));
                for (int i = 0; i < prefix.length; i++) {
                    if (l == (prefix[i])) {
                        return true;
                    }
                }

                return ret;
            }

            return ret;
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Returns a pair of whether the number starts with a known prefix and the operator name for
     * that prefix; any exception, such as an empty string or non-digits, gives false with an empty
     * name.
     */
    private Pair<Boolean, String> checkPhones(String number) {

        try {
            // Reads characters 1 to 3, e.g. "04141" yields 414; at three characters or fewer all
            // but the last is used, so "041" yields 4, which matches nothing.
            int result = Integer.parseInt((number.length() <= 3) ? number.substring(0, number.length() - 1) : number.substring(1, 4));
            boolean hasPrefix = false;
            String operator = "";

            // Two names appear twice because two prefixes map to each of them; the first matching
            // entry wins.
            Pair[] prefixesArray = new Pair[]{
                    new Pair("Digitel", 412),
                    new Pair("Movistar", 414),
                    new Pair("Movilnet", 416),
                    new Pair("Movistar", 424),
                    new Pair("Movilnet", 426)
            };

            // Parsing to int drops leading zeros, so "041" in positions 1 to 3 becomes "41" and
            // cannot contain any three-digit prefix.
            String stringPrefix = String.valueOf(result);
            for (int s = 0; s < prefixesArray.length; s++) {
                if ((stringPrefix).contains(String.valueOf(prefixesArray[s].second))) {
                    hasPrefix = true;
                    operator = (String) prefixesArray[s].first;

                    break;
                }
            }

            return Pair.create(hasPrefix, operator);
        } catch (Exception e) {
            return Pair.create(false, "");
        }
    }

    /**
     * Turns a locked, shown phone field into a read-only tap target: no keyboard, not focusable,
     * still enabled and clickable so the shared listener receives taps, drawn in the unselected
     * colors.
     */
    private void makeClickable(EditText v, Phone phone) {
        if (phone != null && phone.isCan_show_deposit() && phone.isUnmodifiable()) {
            // A null key listener is also what the phone watchers test to treat a field as locked.
            v.setInputType(InputType.TYPE_NULL);
            v.setKeyListener(null);
            v.setEnabled(true);
            v.setFocusable(false);
            v.setClickable(true);

            v.setBackgroundColor(getResources().getColor(R.color.white));
            v.setTextColor(getResources().getColor(R.color.gray_text));
        }
    }


    /**
     * Sends the chosen phone's id and the user id through depositManager.onVerified with the
     * token's authorization header; the JSON body is wrapped in a StringEntity.
     */
    public void OneVerified(JSONObject jsonObject) {

        try {

            super.activity = activity;

            Map<String, String> header = new HashMap<String, String>();
            Token token = getToken(activity);
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/json");

            // A zero delay posts the work to the next pass of the current thread's message loop,
            // so the click handler returns before the request starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    utilities.onLoadingViewOverlayOn(getString(R.string.updating_account));

                    StringEntity entity = null;
                    try {
                        // If building the entity fails it stays null and is still passed on to the
                        // manager.
                        entity = new StringEntity(jsonObject.toString());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    depositManager.onVerified(entity, header);

                }
            }, 0);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ;
    }

    /**
     * Builds a phone update whose body holds the person or company id, the verification type and
     * one phone slot (main_phone, second_phone or third_phone) carrying the number, a fixed
     * country_id and, when reusing a slot, that slot's id; the first matching case below wins.
     */
    public void verify(String numberPhone, String typeVerification) {

        try {

            // Drops the first character of 11 digits, as checkPhone reads them: "04141111111"
            // becomes "4141111111". Ten digits, as in "4140123456", are sent as they are.
            String phone2 = phoneString.length() == 11 ? phoneString.substring(1, phoneString.length()) : phoneString;

            // Each case sits in its own try, so a null along the token's phone data makes that
            // case fail silently and the next one is tried.
            JSONObject jsonParam0 = new JSONObject();
            jsonParam0.put("id", token.getExtra_info().getPerson_or_company_id()); // id
            jsonParam0.put("type", typeVerification);

            JSONObject jsonParam1 = new JSONObject();
            jsonParam1.put("number", phone2); // 4141111111
            jsonParam1.put("country_id", "240");

            try {
                // Cases 1 to 3: the entered number already sits in a slot whose status id is not
                // -1, so that slot is updated with its own id. Stored numbers have no leading
                // zero, which is why phone2 is compared.
                if (token.getExtra_info().getPhone_data().getMain_phone() != null  // Phone_1 NOT NULL
                        && phone2.equals(String.valueOf(token.getExtra_info().getPhone_data().getMain_phone().getNumber())) // CHECK FOR PHONE VALUE
                        && token.getExtra_info().getPhone_data().getMain_phone_status() != null  // PHONE_STATUS _ NOT_NULL
                        && token.getExtra_info().getPhone_data().getMain_phone_status().getId() != -1 // STATUS DISTINTO DE -1
                ) { // case 1
                    this.phone_id = token.getExtra_info().getPhone_data().getMain_phone().getId();
                    jsonParam1.put("id", this.phone_id); // id
                    jsonParam0.put("main_phone", jsonParam1);
                    verifySend(jsonParam0);
                    return;
                } // end case 1
            } catch (Exception e) {
            }

            try {
                if (token.getExtra_info().getPhone_data().getSecond_phone() != null // Phone 2 NOT NULL
                        && phone2.equals(String.valueOf(token.getExtra_info().getPhone_data().getSecond_phone().getNumber())) /// CHECK FOR PHONE VALUE
                        && token.getExtra_info().getPhone_data().getSecond_phone_status() != null  // PHONE_STATUS _ NOT_NULL
                        && token.getExtra_info().getPhone_data().getSecond_phone_status().getId() != -1 // STATUS DISTINTO DE -1
                ) { // case 2
                    this.phone_id = token.getExtra_info().getPhone_data().getSecond_phone().getId();
                    jsonParam1.put("id", this.phone_id); // id
                    jsonParam0.put("second_phone", jsonParam1);
                    verifySend(jsonParam0);
                    return;
                } // end case 2
            } catch (Exception e) {
            }

            try {
                if (token.getExtra_info().getPhone_data().getThird_phone() != null // Phone 3 NOT NULL
                        && phone2.equals(String.valueOf(token.getExtra_info().getPhone_data().getThird_phone().getNumber())) /// CHECK FOR PHONE VALUE
                        && token.getExtra_info().getPhone_data().getThird_phone_status() != null  // PHONE_STATUS _ NOT_NULL
                        && token.getExtra_info().getPhone_data().getThird_phone_status().getId() != -1 // STATUS DISTINTO DE -1
                ) { // case 3
                    this.phone_id = token.getExtra_info().getPhone_data().getThird_phone().getId();
                    jsonParam1.put("id", this.phone_id); // id
                    jsonParam0.put("third_phone", jsonParam1);
                    verifySend(jsonParam0);
                    return;
                } // end case 3
            } catch (Exception e) {
            }

            // PHONE 2 STATUS -1
            try {
                // If the second slot has status -1 but no phone, getId throws, the case is
                // skipped, and case 5 then places the number in the second slot without an id.
                if (token.getExtra_info().getPhone_data().getSecond_phone_status() != null  // PHONE_STATUS _ NOT_NULL
                        && token.getExtra_info().getPhone_data().getSecond_phone_status().getId() == -1 // STATUS -1
                ) { // case 4 (2° Numero)
                    this.phone_id = token.getExtra_info().getPhone_data().getSecond_phone().getId();
                    jsonParam1.put("id", this.phone_id);
                    jsonParam0.put("second_phone", jsonParam1);
                    verifySend(jsonParam0);
                    return;
                } // endif case 4
            } catch (Exception ex) {
            }
            // PHONE 2 NULL
            try {
                // Case 5 example: main is 4141234567 and the second slot is empty; entering
                // "04149876543" matches none of cases 1 to 4 and sends number 4149876543 as
                // second_phone without an id.
                if (token.getExtra_info().getPhone_data().getSecond_phone() == null // Phone 2 NULL
                ) { // case 5  ( 2° Numero )
                    jsonParam0.put("second_phone", jsonParam1);
                    verifySend(jsonParam0);
                    return;
                } // end case 5
            } catch (Exception e) {
            }


            // PHONE 3 STATUS -1
            try {
                if (token.getExtra_info().getPhone_data().getThird_phone_status() != null  // PHONE_STATUS _ NOT_NULL
                        && token.getExtra_info().getPhone_data().getThird_phone_status().getId() == -1 // STATUS -1
                ) { // case 6 (TERCER NUMERO)
                    this.phone_id = token.getExtra_info().getPhone_data().getThird_phone().getId();
                    jsonParam1.put("id", this.phone_id);
                    jsonParam0.put("third_phone", jsonParam1);
                    verifySend(jsonParam0);
                    return;
                } // endif case 6
            } catch (Exception e) {
            }


            // PHONE 3 NULL
            try {
                if (token.getExtra_info().getPhone_data().getThird_phone() == null // Phone 3 NULL
                ) { // case 7  (3° Numero)
                    jsonParam0.put("third_phone", jsonParam1);
                    verifySend(jsonParam0);
                    return;
                } // end case 7
            } catch (Exception e) {
            }


            // Cases 8 to 10 replace the number of a slot that holds a different number and has
            // status id 1, taking the first such slot in main, second, third order.
            try {
                if (token.getExtra_info().getPhone_data().getMain_phone() != null  // Phone_1 NOT NULL
                        && !phone2.equals(String.valueOf(token.getExtra_info().getPhone_data().getMain_phone().getNumber())) // CHECK FOR PHONE VALUE (No es el mismo ingresado)
                        && token.getExtra_info().getPhone_data().getMain_phone_status() != null  // PHONE_STATUS _ NOT_NULL
                        && token.getExtra_info().getPhone_data().getMain_phone_status().getId() == 1 // STATUS 1
                ) { // case 8  (PRIMER Numero OTRO DISTINTO)
                    this.phone_id = token.getExtra_info().getPhone_data().getMain_phone().getId();
                    jsonParam1.put("id", this.phone_id);
                    jsonParam0.put("main_phone", jsonParam1);
                    verifySend(jsonParam0);
                    return;
                } // end case 8
            } catch (Exception e) {
            }

            try {
                if (token.getExtra_info().getPhone_data().getSecond_phone() != null // Phone 2 NOT NULL
                        && !phone2.equals(String.valueOf(token.getExtra_info().getPhone_data().getSecond_phone().getNumber())) /// CHECK FOR PHONE VALUE (No es el mismo ingresado)
                        && token.getExtra_info().getPhone_data().getSecond_phone_status() != null  // PHONE_STATUS _ NOT_NULL
                        && token.getExtra_info().getPhone_data().getSecond_phone_status().getId() == 1 // STATUS 1
                ) { // case 9 (2° NUMERO OTRO DISTINTO)
                    this.phone_id = token.getExtra_info().getPhone_data().getSecond_phone().getId();
                    jsonParam1.put("id", this.phone_id); // id
                    jsonParam0.put("second_phone", jsonParam1);
                    verifySend(jsonParam0);
                    return;
                }
            } catch (Exception e) {
            }


            try {
                if (token.getExtra_info().getPhone_data().getThird_phone() != null // Phone 3 NOT NULL
                        && !phone2.equals(String.valueOf(token.getExtra_info().getPhone_data().getThird_phone().getNumber())) /// CHECK FOR PHONE VALUE (No es el mismo ingresado)
                        && token.getExtra_info().getPhone_data().getThird_phone_status() != null  // PHONE_STATUS _ NOT_NULL
                        && token.getExtra_info().getPhone_data().getThird_phone_status().getId() == 1 // STATUS 1
                ) { // case 10  ( 3° NUMERO OTRO DISTINTO)
                    this.phone_id = token.getExtra_info().getPhone_data().getThird_phone().getId();
                    jsonParam1.put("id", this.phone_id); // id
                    jsonParam0.put("third_phone", jsonParam1);
                    verifySend(jsonParam0);
                    return;
                } // endif case 10
            } catch (Exception e) {
            }

            // Reached only when no earlier case returned, for example when every slot holds
            // another number with a status id other than 1 and -1; the number is then sent as
            // main_phone without an id.
            jsonParam0.put("main_phone", jsonParam1); // CASO NUEVO
            verifySend(jsonParam0);

        } catch (Exception e) {
        }
    }

    /**
     * Sends the built phone update with the token's authorization header; the body becomes a
     * StringEntity and the request is posted with zero delay like OneVerified.
     */
    public void verifySend(JSONObject jsonParam0) {

        try {

            super.activity = activity;

            Map<String, String> header = new HashMap<String, String>();
            Token token = getToken(activity);
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/json");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    utilities.onLoadingViewOverlayOn(getString(R.string.updating_account));

                    StringEntity entity = null;
                    try {
                        entity = new StringEntity(jsonParam0.toString());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // The user type, upper-cased, picks the endpoint: equal to Constants.NATURAL
                    // uses putPerson, anything else putCompany; onPerson and onCompany below take
                    // the matching record.
                    if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {

                        depositManager.putPerson(entity, header);

                    } else {
                        depositManager.putCompany(entity, header);
                    }

                }
            }, 0);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ;

    }

    /**
     * Copies each returned phone and its status into the cached token, picks the phone whose
     * number is contained in phoneString and whose status id is not -1, saves the token and opens
     * the code dialog for that phone.
     */
    @Override
    public void onPerson(Person person) {
        try {

            utilities.onLoadingViewOverlayOff();

            if (token == null) {
                token = getToken(activity);
            }

            // If no slot matches, this blank Phone's number and id are passed on; onGetCodePhone
            // keeps the phone_id set by verify only when that id is 0.
            Phone matchedPhone = new Phone();

            try {

                // Each slot has its own try: the setters run before the status check, so a null
                // status still stores the slot but skips the match.
                if (person.getMain_phone() != null) {

                    token.getExtra_info().getPhone_data().setMain_phone(person.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(person.getMain_phone_status());

                    // The match uses contains, so "04141234567" matches the stored 4141234567;
                    // when several slots match, the later slot wins.
                    if (person.getMain_phone_status().getId() != -1 && phoneString.contains(String.valueOf(person.getMain_phone().getNumber()))) {
                        matchedPhone = person.getMain_phone();
                    }

                }

            } catch (NullPointerException e) {
            }

            try {

                if (person.getSecond_phone() != null) {

                    token.getExtra_info().getPhone_data().setSecond_phone(person.getSecond_phone());
                    token.getExtra_info().getPhone_data().setSecond_phone_status(person.getSecond_phone_status());

                    if (person.getSecond_phone_status().getId() != -1 && phoneString.contains(String.valueOf(person.getSecond_phone().getNumber()))) {
                        matchedPhone = person.getSecond_phone();
                    }

                }

            } catch (NullPointerException e) {
            }

            try {

                if (person.getThird_phone() != null) {
                    token.getExtra_info().getPhone_data().setThird_phone(person.getThird_phone());
                    token.getExtra_info().getPhone_data().setThird_phone_status(person.getThird_phone_status());

                    if (person.getThird_phone_status().getId() != -1 && phoneString.contains(String.valueOf(person.getThird_phone().getNumber()))) {
                        matchedPhone = person.getThird_phone();
                    }

                }

            } catch (NullPointerException e) {
            }

            // Persisting the token makes later getToken calls, such as the one in onVerified, see
            // the updated phones.
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

            // The reply's update message list becomes the code dialog's heading.
            onGetCodePhone(matchedPhone.getNumber(), matchedPhone.getId(), person.getUpdate_phone_message());

        } catch (Exception ignored) {
        }

    }

    /**
     * Same handling as onPerson for a company record: copies the phones into the token, picks the
     * matching one, saves the token and opens the code dialog.
     */
    @Override
    public void onCompany(Company company) {

        try {

            utilities.onLoadingViewOverlayOff();

            if (token == null) {
                token = getToken(activity);
            }

            Phone matchedPhone = new Phone();

            try {

                if (company.getMain_phone() != null) {

                    token.getExtra_info().getPhone_data().setMain_phone(company.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(company.getMain_phone_status());

                    if (company.getMain_phone_status().getId() != -1 && phoneString.contains(String.valueOf(company.getMain_phone().getNumber()))) {
                        matchedPhone = company.getMain_phone();
                    }

                }

            } catch (NullPointerException e) {
            }

            try {

                if (company.getSecond_phone() != null) {

                    token.getExtra_info().getPhone_data().setSecond_phone(company.getSecond_phone());
                    token.getExtra_info().getPhone_data().setSecond_phone_status(company.getSecond_phone_status());

                    if (company.getSecond_phone_status().getId() != -1 && phoneString.contains(String.valueOf(company.getSecond_phone().getNumber()))) {
                        matchedPhone = company.getSecond_phone();
                    }

                }

            } catch (NullPointerException e) {
            }

            try {

                if (company.getThird_phone() != null) {

                    token.getExtra_info().getPhone_data().setThird_phone(company.getThird_phone());
                    token.getExtra_info().getPhone_data().setThird_phone_status(company.getThird_phone_status());

                    if (company.getThird_phone_status().getId() != -1 && phoneString.contains(String.valueOf(company.getThird_phone().getNumber()))) {
                        matchedPhone = company.getThird_phone();
                    }

                }

            } catch (NullPointerException e) {

            }

            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

            onGetCodePhone(matchedPhone.getNumber(), matchedPhone.getId(), company.getUpdate_phone_message());

        } catch (Exception ignored) {
        }

    }

    /**
     * Shows the error; closing it reopens the mobile-payment dialog with the cached token, which
     * resets phoneString and the selection.
     */
    @Override
    public void onFailurePerson_Company(int errorMsgID, String error) {

        try {

            utilities.onLoadingViewOverlayOff();

            // The reopen runs only from the alert's button, not when the alert is dismissed
            // another way.
            customAlert(error, v -> {
                alertDialog.dismiss();
                DialogPagoMovil(R.drawable.icon_exclamation, getString(R.string.info_phone_to_deposit), token, activity);
            });

        } catch (Exception ignored) {
        }

    }

    /**
     * Entry point to the code dialog from replies and retries; onVerifiedFailed calls it with 0, 0
     * and null to show the same dialog again.
     */
    public void onGetCodePhone(long numberPhone, int id, List<UpdatePhoneMessage> titleMessage) {

        // A null message list keeps the previous one, so a retry still shows the server's texts.
        if (titleMessage != null) {
            this.titleDialogCode = titleMessage;
        }

        // An id of 0 keeps the previous phone id, so a retry still verifies the same phone.
        if (id != 0) {
            this.phone_id = id;
        }

        dialogCode(this.titleDialogCode, this.phone_id);
    }

    /**
     * Shows the code entry dialog: the heading is built from the message list, typed digits are
     * grouped in pairs, and Send posts the code with the phone id to depositManager.verifyPhone.
     * Closing it any other way reopens the mobile-payment dialog.
     */
    protected void dialogCode(List<UpdatePhoneMessage> titleMessage, int id) {

        try {
            utilities.onLoadingViewOverlayOff();
            // The inherited alertDialog may still show an earlier error alert, so it is closed
            // before being replaced.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.new_dialog_verification_code, null);
            builder.setView(dialogView);

            Button btnsend = dialogView.findViewById(R.id.send);
            Button btnback = dialogView.findViewById(R.id.back);

            EditText codetxt = dialogView.findViewById(R.id.code);
            TextView info = dialogView.findViewById(R.id.info);
            // A mutable holder the lambdas can change; it becomes true only when a valid code is
            // sent, which tells the dismiss listener not to reopen the phone dialog.
            AtomicReference<Boolean> click = new AtomicReference<>(false);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            // Each message gets its own size in dip and its style from its format value, with a
            // blank line between messages; an exception keeps whatever was appended so far.
            if (titleMessage != null) {
                try {
                    int index = 0;
                    for (UpdatePhoneMessage message : titleMessage) {

                        if (index > 0) {
                            spannableStringBuilder.append("\n");
                            spannableStringBuilder.append("\n");
                        }

                        SpannableString aux = new SpannableString(message.getText());
                        aux.setSpan(new AbsoluteSizeSpan(message.getSize(), true), 0, message.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        aux.setSpan(new StyleSpan(message.getFormat()), 0, message.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(aux);

                        index++;
                    } //endfor
                } catch (Exception ex) {

                }
            } //endif

            info.setText(spannableStringBuilder);

            // The back button is hidden, so the dialog is left by Send, by cancelling, or by
            // touching outside since it is cancelable.
            btnback.setVisibility(View.GONE);

            // setText inside afterTextChanged re-enters the watcher; this flag makes that inner
            // pass return without formatting again.
            final boolean[] isFormatting = {false};

            // Keeps the code shown as pairs of digits, e.g. "123456" shows as "12 34 56".
            codetxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!isFormatting[0]) {
                        isFormatting[0] = true;
                        String formattedText = formatString(s.toString());
                        codetxt.setText(formattedText);
                        // The cursor goes to the end, capped at 8, the length of a six-digit code
                        // in its grouped form.
                        int newPosition = Math.min(formattedText.length(), 8); // Limit to the maximum length
                        codetxt.setSelection(newPosition);
                        isFormatting[0] = false;
                    }
                }

                // Strips all whitespace, then inserts a space before every even index after 0:
                // "12345" becomes "12 34 5".
                private String formatString(String input) {
                    String text = input.replaceAll("\\s+", "");
                    StringBuilder formattedText = new StringBuilder(text.length() + (text.length() / 2));
                    for (int i = 0; i < text.length(); i++) {
                        if (i > 0 && i % 2 == 0) {
                            formattedText.append(" ");
                        }
                        formattedText.append(text.charAt(i));
                    }
                    return formattedText.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    final String text = s.toString();
                    // When a deletion leaves a separator last at a length divisible by 3, e.g. "12
                    // " from "12 3", the space is removed, giving "12", and afterTextChanged then
                    // regroups.
                    if (!text.isEmpty() && text.length() % 3 == 0 && text.toString().substring(text.length() - 1).contains(" ")) {
                        int pos = codetxt.getSelectionStart();
                        codetxt.setText(text.toString().substring(0, text.length() - 1));
                        codetxt.setSelection(text.length() - 1);
                    }
                }
            });

            btnback.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(codetxt.getWindowToken(), 0);

                alertDialog.cancel();
            });

            // Validates and submits the code; empty input and wrong length each show an info
            // dialog and keep the code dialog open.
            btnsend.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(codetxt.getWindowToken(), 0);

                if (codetxt.getText().toString().trim().equals("")) {
                    utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_empty_code), activity);
                    return;
                }

                // The check counts the grouped text, so 8 characters means six digits: "12 34 56"
                // passes, "12 34 5" (7) and "12 34 56 7" (10) fail.
                if ((codetxt.getText().toString().trim().length() != 8)) {
                    utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_valid_code), activity);
                    return;
                }

                // Must be set before dismiss, because the dismiss listener reads it to decide
                // whether to reopen the phone dialog.
                click.set(true);

                alertDialog.dismiss();

                super.activity = activity;
                // A new manager inside the lambda still reports to this fragment, since this in a
                // lambda refers to the enclosing fragment.
                DepositManager depositManager = new DepositManager(activity, this);
                Map<String, String> header = tokenHeader();
                utilities.onLoadingViewOverlayOn(getString(R.string.sending));

                try {
                    JSONObject jsonParam2 = new JSONObject();
                    jsonParam2.put("tmp_code", "" + codetxt.getText().toString().replace(" ", ""));

                    // The code is sent with spaces removed, the phone id captured when the dialog
                    // was built and the type "UPDATE_VERIFY"; posting with zero delay lets the
                    // click handler return first.
                    new Handler().postDelayed(() -> {

                        try {
                            jsonParam2.put("phone_id", id);
                            jsonParam2.put("type", "UPDATE_VERIFY");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        StringEntity entity = null;
                        try {
                            entity = new StringEntity(jsonParam2.toString());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        depositManager.verifyPhone(header, entity);
                    }, 0);
                } catch (Exception ignored) {
                }
            });

            // Stored in the inherited field, which the Send and back handlers read when they run.
            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.show();

            // Any dismissal that did not come from a valid Send, including a cancel or an outside
            // touch, reopens the mobile-payment dialog.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    if (!click.get()) {
                        DialogPagoMovil(R.drawable.icon_exclamation, getString(R.string.info_phone_to_deposit), token, activity);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the error with a cancel icon; its button reopens the code dialog for the same phone
     * and messages through onGetCodePhone(0, 0, null).
     */
    @Override
    public void onVerifiedFailed(int errorMsgID, String error) {
        try {
            utilities.onLoadingViewOverlayOff();
            customAlert(error, v -> {
                alertDialog.dismiss();
                onGetCodePhone(0, 0, null);
            }, R.drawable.icon_cancel);
        } catch (Exception ignored) {
        }

    }

    /**
     * Stores the verified phones in the stored token, then continues like the one-locked-phone
     * Accept path: with can_deposit it loads the banks for tCommSelect's method, otherwise it
     * opens SettingFragment.
     */
    @Override
    public void onVerified(VerifyPhone verifyPhone) {

        utilities.onLoadingViewOverlayOff();

        PhoneData phoneData = verifyPhone.getPhone_data();
        // The token is read fresh from storage, which onPerson or onCompany saved, so the copy
        // below starts from the latest phones.
        token = getToken(activity);

        try {

            if (verifyPhone.getPhone_data().getMain_phone() != null) {

                token.getExtra_info().getPhone_data().setMain_phone(phoneData.getMain_phone());
                token.getExtra_info().getPhone_data().setMain_phone_status(phoneData.getMain_phone_status());

            }

        } catch (NullPointerException e) {
        }

        try {

            if (verifyPhone.getPhone_data().getSecond_phone() != null) {

                token.getExtra_info().getPhone_data().setSecond_phone(phoneData.getSecond_phone());
                token.getExtra_info().getPhone_data().setSecond_phone_status(phoneData.getSecond_phone_status());

            }

        } catch (NullPointerException e) {
        }

        try {

            if (verifyPhone.getPhone_data().getThird_phone() != null) {
                token.getExtra_info().getPhone_data().setThird_phone(phoneData.getThird_phone());
                token.getExtra_info().getPhone_data().setThird_phone_status(phoneData.getThird_phone_status());
            }

        } catch (NullPointerException e) {
        }

        // Saved before the can_deposit check so the updated phones persist whichever way the flow
        // goes.
        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

        // tCommSelect was set by the list tap that opened the mobile-payment dialog; the bank
        // lookup reads its payment method type code.
        if (token.getExtra_info().isCan_deposit()) {

            activity.bankSave = getBankSavePagoMovil(activity);

            if (activity.bankSave != null) {
                activity.homeFragment.bankPagoMovil = activity.bankSave.getBanks(tCommSelect.getRelated_models().getPayment_method_type().getCode());
            }

            if (activity.homeFragment.bankPagoMovil == null) {

                activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
                activity.homeFragment.homeManager.getBanks(activity.homeFragment.header, tCommSelect.getRelated_models().getPayment_method_type().getCode());

            } else {
                activity.homeFragment.onBanks(activity.homeFragment.bankPagoMovil);
            }
        } else {
            activity.settingFragment = SettingFragment.newInstance(Constants.DEPOSIT);
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
        }

    }

    /**
     * Turns off the overlay and shows the error with a button that only dismisses it.
     */
    @Override
    public void onDepositFailure(int errorMsgID, String error) {

        try {

            utilities.onLoadingViewOverlayOff();
            customAlert(error, v -> {
                alertDialog.dismiss();
            });

        } catch (Exception ignored) {
        }

    }

    /**
     * This and the following empty callbacks satisfy DepositInterface; a call to any of them does
     * nothing on this screen.
     */
    @Override
    public void onDeposit(Deposit deposit) {

    }

    @Override
    public void onDepositC2p(DepositC2p deposit) {
    }

    @Override
    public void onFailureC2pBanks(int errorMsgID, String error) {

    }

    @Override
    public void onC2pBanks(BankSave bankSave) {

    }

    /**
     * Opens the end drawer of the activity's drawer layout and clears the activity's btnDisabled
     * flag.
     */
    public void deposits() {

        activity.drawer = activity.findViewById(R.id.drawer_layout);
        activity.drawer.openDrawer(GravityCompat.END);

        activity.btnDisabled = false;
    }

    /**
     * Clears the activity's reference to this fragment, restores the menu, unblocks the home
     * button when a services or summary fragment exists, then pops the back stack.
     */
    public void oldBack() {
        try {
            activity.depositMethodFragment = null;
            activity.multiMenu();
            try {
                // If this check throws, the catch unblocks the home button anyway, so a failure
                // never leaves it blocked.
                if (activity.servicesFragment != null || activity.summaryFragment != null) {
                    activity.homeFragment.blockButton = false;
                }
            } catch (Exception e) {
                activity.homeFragment.blockButton = false;
            }
            getFragmentManager().popBackStack();
        } catch (Exception ignored) {
        }
    }

    /**
     * Wired to the back button in onCreateView; navigation is left to activity.backDeposit and any
     * exception is swallowed.
     */
    @Override
    public void back() {
        try {
            activity.backDeposit();
        } catch (Exception ignored) {
        }

    }

    /**
     * Empty: wallet data and wallet failures are not used on this screen.
     */
    @Override
    public void onWallet(List<WalletDetail> wallet) {

    }

    @Override
    public void onWalletFailure(int errorMsgID, String error) {

    }

}
