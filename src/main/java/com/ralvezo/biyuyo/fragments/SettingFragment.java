/*
 * Drives a form where the signed-in user fills in data that the stored token lists as missing:
 * identification, name and phone, plus a PIN and a secret question, for the flow named by the TYPE
 * argument. reload() starts up to three requests through SettingManager, for the user, the
 * questions and the countries. Whichever of onUserDetail, onQuestions and onCountry finds the
 * other two results present calls setting(), which picks the sections to show. btnSend validates
 * the visible sections and sends one request, and each success callback starts the next step:
 * profile save, then PIN save when newPin is set, then question save when its section shows, then
 * updateToken and the success dialog. The fields header, token, user, countries and missingFields
 * are shared by these steps, and btnSendDisabled blocks new submits until a step ends or fails.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.CountryAdapter;
import com.ralvezo.biyuyo.adapters.IdCategoryAdapter;
import com.ralvezo.biyuyo.adapters.QuestionsAdapter;
import com.ralvezo.biyuyo.databinding.FragmentSettingBinding;
import com.ralvezo.biyuyo.interfaces.SettingInterface;
import com.ralvezo.biyuyo.managers.SettingManager;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.CountrySave;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.Question;
import com.ralvezo.biyuyo.models.QuestionResponse;
import com.ralvezo.biyuyo.models.RememberUser;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.UserData;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment hands itself to SettingManager, and the results of every request started here come
 * back through the SettingInterface methods below. Each of those methods updates the views and the
 * stored token.
 */
public class SettingFragment extends BaseFragment implements SettingInterface {

    /**
     * This fragment's own dialog for the success, no-category and logout prompts. It is separate
     * from super.alertDialog, which the customAlert callbacks dismiss, so the two never close each
     * other.
     */
    androidx.appcompat.app.AlertDialog alertDialog = null;
    /**
     * Builder for the list pickers (phone code, question, country and category); each picker makes
     * a new one before use.
     */
    AlertDialog.Builder alertDialogList;

    /**
     * Set by the first load failure so that later failures from the same reload() don't overwrite
     * the message already on the error panel; reload() clears it before starting new requests.
     */
    boolean erroView = false;

    LinearLayout progressView, noNetwork;
    FrameLayout containerSetting, back, codeIdReload, codeIdLoad;
    LinearLayout containerQuestion, containerId, containerName, containerPhone, containerPin, codeIdContainer;
    ImageView warning;
    MainActivity activity;

    SettingManager settingManager;
    Map<String, String> header;
    Utilities utilities;

    TextView questionOne, infoWarning, identificationTitle, nameTitle, pin, rePin, title, codeId, phoneCode;
    EditText answerOne, identification, name, phone;
    CountrySave countrySave;
    Token token;
    /**
     * Country whose code is shown in phoneCode and whose id is sent as main_phone.country_id; set
     * by the phone picker, by setting() from the stored identification, or by the default-country
     * step in onIdCategory.
     */
    Country codeSelect = null;
    /**
     * Null until the cache or the countries request fills it; the readiness checks in onUserDetail
     * and onQuestions wait for it, and the pickers index straight into it.
     */
    List<Country> countries = null;
    /**
     * Guard so Logout clears the session and navigates just once even when several failures report
     * it; a step that throws sets it back to true.
     */
    boolean logout = true;
    /**
     * Account data from onUserDetail. reload() only requests it while it is null, so a reload
     * after an error reuses an earlier result.
     */
    UserData user = null;
    PinConfirmation pinConfirmation;
    /**
     * When newPin is non-null, btnSend or the profile callbacks send it through putUser. type is
     * the flow name from the TYPE argument and chooses both the missing-field list and the screen
     * opened after saving.
     */
    String newPin = null, type;
    boolean updateDetail = true;
    String pinText = "";
    Question questionOneSelect = null;
    List<Question> questions = null;
    /**
     * "P" for a natural person and "E" otherwise, set by setting() and sent with every
     * identification category request.
     */
    String typeUser = "";
    /**
     * Country whose identification categories are listed. code_id_reload, code_id_container,
     * noIdCategory and btnSend all read it, so it must be set before any of them runs.
     */
    Country identificationCountry = null;
    /**
     * Categories as received plus the extra entry with id -1 appended by onIdCategory, and the
     * current choice. btnSend refuses to send an identification while idCategorySelect is null.
     */
    List<IdentificationCategory> identificationCategories = null;
    IdentificationCategory idCategorySelect = null;
    /**
     * Missing-field names for the current flow, picked in setting(); onPerson and onCompany pass
     * it to updateToken, and onUser replaces it with a list holding only "pin".
     */
    List<String> missingFields;
    boolean logoutOnBack = true;

    /**
     * The type goes in under the key "TYPE" and onActivityCreated reads it back with the same key,
     * so both sides must change together.
     */
    public static SettingFragment newInstance(String type) {
        SettingFragment fragment = new SettingFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("TYPE", type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding is local to this method, so every view used later is copied into a field
        // here; a view left out stays null and its use fails inside that method's catch.
        FragmentSettingBinding binding = FragmentSettingBinding.inflate(inflater, container, false);

        progressView = binding.progressView;
        back = binding.back;
        containerSetting = binding.containerSetting;
        containerQuestion = binding.containerQuestion;
        containerId = binding.containerIdentification;
        containerName = binding.containerName;
        containerPhone = binding.containerPhone;
        containerPin = binding.containerPin;
        noNetwork = binding.noNetwork;
        warning = binding.warning;
        questionOne = binding.questionOne;
        infoWarning = binding.infoWarning;
        identificationTitle = binding.identificationTitle;
        nameTitle = binding.nameTitle;
        identification = binding.identification;
        name = binding.name;
        phone = binding.phone;
        pin = binding.pin;
        rePin = binding.repin;
        answerOne = binding.answerOne;
        title = binding.title;
        codeId = binding.codeId;
        phoneCode = binding.phoneCode;
        codeIdContainer = binding.codeIdContainer;
        codeIdLoad = binding.codeIdLoad;
        codeIdReload = binding.codeIdReload;

        // Each click only forwards to a method of the same name, which keeps those methods
        // callable from code too, as btnSend is from the Enter key listeners.
        binding.pin.setOnClickListener(view -> pin());
        binding.reload.setOnClickListener(view -> reload());
        binding.codeIdReload.setOnClickListener(view -> code_id_reload());
        binding.phoneCodeContainer.setOnClickListener(view -> phone_code_container());
        binding.back.setOnClickListener(view -> back());
        binding.container.setOnClickListener(view -> container());
        binding.questionOne.setOnClickListener(view -> question_one());
        binding.containerSetting.setOnClickListener(view -> container_setting());
        binding.btnSend.setOnClickListener(view -> btnSend());
        binding.codeIdContainer.setOnClickListener(view -> code_id_container());
        binding.info.setOnClickListener(view -> info());
        binding.questionInfo.setOnClickListener(view -> question_info());

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup runs only while the fragment is attached; when it is not, none of the fields below
        // are set.
        if (isAdded()) {
            // The activity is stored both in BaseFragment and in this class's field, the latter
            // typed as MainActivity for the navigation calls made after saving.
            super.activity = activity = (MainActivity) getActivity();
            type = (String) getArguments().getSerializable("TYPE");
            settingManager = new SettingManager(activity, this);
            utilities = new Utilities(activity);

            title.setText(getString(R.string.my_title) + "  " + getString(R.string.date_title));

            // The country list cached by an earlier onCountry is read first, so reload() can skip
            // the countries request and call onCountry directly.
            countrySave = getCountrySave(activity);

            name.setFilters(new InputFilter[] {utilities.filtername});
            if(countrySave != null) {
                countries = countrySave.getCountries();
            }
            reload();

            rePin.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    // Only key-down events act, so one Enter press, which also sends a key-up,
                    // submits once; other keys fall through to normal handling by returning false.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (i) {
                            case KeyEvent.KEYCODE_ENTER:
                                btnSend();
                                return true;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });

            utilities.lowercaseText(answerOne);

            // Upper-cases the name as it is typed. setText runs this watcher again, but the text
            // then already equals its upper case, so the second pass only restores the cursor and
            // the loop stops. Any exception is ignored.
            name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    int cursorPosition = name.getSelectionStart();
                    String n =  editable.toString();
                    if (!n.equals(n.toUpperCase())) {
                        n = n.toUpperCase();
                        name.setText(n);
                    }

                    // setText resets the selection, so the cursor index read before the change is
                    // put back.
                    name.setSelection(cursorPosition);

                } catch (Exception e) {
                }
            }
        });

            identification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                /**Método que formatea el texto Identificacion en tiempo real*/
                utilities.identificationFilter(identificationTitle, identification);
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Upper-cases the text, then strips spaces. Removing spaces shortens the text, so
                // the cursor goes to the end instead of its old index. Example: "12 34" becomes
                // "1234" with the cursor at 4.
                try {
                    int cursorPosition = identification.getSelectionStart();
                    String n =  editable.toString();
                    if (!n.equals(n.toUpperCase())) {
                        n = n.toUpperCase();
                        identification.setText(n);
                    }

                    identification.setSelection(cursorPosition);

                    if(n.contains(" ")){
                        n = n.replace(" ", "");
                        identification.setText(n);
                        identification.setSelection(identification.length());
                    }
                } catch (Exception e) {
                }
            }
        });

            phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // PhoneFilter runs only on non-empty text. Unlike the other watchers, an exception
                // here is rethrown rather than ignored.
                try {
                    if(!phone.getText().toString().isEmpty()){
                        utilities.PhoneFilter(phoneCode, phone);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The plus sign belongs in phoneCode, set by the picker, so a typed "+58" is
                // removed wherever it appears and otherwise every "+" is; String.replace removes
                // all occurrences. Example: "+5812345" becomes "12345".
                try {
                    int cursorPosition = phone.getSelectionStart();
                    String n =  editable.toString();
                    if (n.contains("+58")) {
                        n = n.replace("+58", "");
                        phone.setText(n);
                        phone.setSelection(cursorPosition);
                    }else if (n.contains("+")) {
                        n = n.replace("+", "");
                        phone.setText(n);
                        phone.setSelection(cursorPosition);
                    }

                } catch (Exception e) {
                }
            }
        });

            // Same Enter-to-submit rule as the PIN repeat field: Enter on key-down calls btnSend,
            // and any other key is left to the field.
            phone.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (i) {
                            case KeyEvent.KEYCODE_ENTER:
                                btnSend();
                                return true;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Opens the PIN dialog with this fragment as its owner; the user may dismiss it without
     * entering anything.
     */
    public void pin(){
        pinConfirmation = new PinConfirmation(activity, SettingFragment.this);
        pinConfirmation.setCancelable(true);
        pinConfirmation.show();
    }

    /**
     * Shows the spinner, hides the form and the error panel, then starts only the requests whose
     * data is still missing: the user while null, the questions while the token has no secret
     * question, and the countries while uncached. With countries cached, onCountry runs at once
     * and shows the form only if the other data is already present. An exception here leaves the
     * spinner showing.
     */
    public void reload(){
        try {
            erroView = false;
            progressView.setVisibility(View.VISIBLE);
            containerSetting.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);

            header = new HashMap<>();
            token = getToken(activity);
            // The authorization value is the token type, a space, then the access token; each
            // request started by this reload() uses this map.
            header.put("Authorization", token.getToken_type()+" "+token.getAccess_token());
            if(user == null) {
                settingManager.getUser(header);
            }
            if(!token.getExtra_info().isHas_secret_question()){
                settingManager.questionsGet(header);
            }
            if(countries == null){
                settingManager.countries(header);
            }else {
                onCountry(countries);
            }
        }catch (Exception exception){
        }
    }

    /**
     * Clears the old category list and choice, shows the loading spinner in place of the picker,
     * and asks for the categories of identificationCountry. Any country id other than 240 is sent
     * together with 0, so id 12 gives "12,0", while 240 is sent alone. onIdCategory,
     * onIdCategoryFailure or noIdCategory then replaces the spinner.
     */
    public void code_id_reload(){
        try {
            identificationCategories = null;
            idCategorySelect = null;

            codeIdContainer.setVisibility(View.GONE);
            codeIdReload.setVisibility(View.GONE);
            codeIdLoad.setVisibility(View.VISIBLE);
            identificationTitle.setText(getString(R.string.loading));

            String idCountry = ""+identificationCountry.getId();
            if(identificationCountry.getId() != 240){
                idCountry = idCountry+",0";
            }
            settingManager.getIdCategory(header, idCountry, typeUser);

        }catch(Exception exception){

        }
    }

    /**
     * Picker for the phone country code. Choosing a country sets codeSelect and phoneCode, clears
     * the number typed for the old code, and opens the keyboard on the phone field. The tapped
     * position indexes straight into countries, so the adapter must show that list in the same
     * order.
     */
    public void phone_code_container(){
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);

            alertDialogList = new AlertDialog.Builder(activity);

            LayoutInflater inflaterDialog = getLayoutInflater();
            final View dialogView = inflaterDialog.inflate(R.layout.dialog_list, null);
            alertDialogList.setView(dialogView);
            alertDialogList.setCancelable(true);

            final ListView list = dialogView.findViewById(R.id.mylistview);

            final AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_code_country)+":");

            CountryAdapter adapter = new CountryAdapter(
                    activity, R.layout.item_list_services,
                    countries, true);
            list.setAdapter(adapter);

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {

                    phoneCode.setText("+" + countries.get(position).getPhone_code());
                    codeSelect = countries.get(position);
                    phone.setText("");
                    phone.setFocusableInTouchMode(true);
                    phone.requestFocus();

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(phone, InputMethodManager.SHOW_IMPLICIT);

                    alert.cancel();

                }
            });

            alert.show();
        }catch (Exception ignored){}
    }

    /**
     * Configures the form once the user, the countries and, when needed, the questions have
     * loaded. It sets the name label and typeUser from the token's user type, presets the
     * identification and phone country from the user's stored identification or else requests the
     * default categories, picks missingFields for the flow, shows one section per missing field,
     * and for QUESTION shows the question section instead. Any exception stops the remaining steps
     * silently.
     */
    public void setting(){
        try {

            token = getToken(activity);

            // Only a user type whose upper case equals Constants.NATURAL counts as a person; every
            // other value is handled as a company.
            if(token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                nameTitle.setText(getString(R.string.full_name));
                typeUser = "P";
                    // With a stored identification, the country whose id equals its issue country
                    // becomes both the identification and the phone country; if none matches, both
                    // keep their previous values.
                    if(user.getRelated_models().getIdentification() != null){

                        for(Country country : countries){
                            if(country.getId() == user.getRelated_models().getIdentification().getIssue_country_id()){
                                identificationCountry = country;
                                codeSelect = country;
                                phoneCode.setText("+" +codeSelect.getPhone_code());
                                break;
                            }
                        }


                    }else {
                        // With no stored identification, categories are requested for country 240
                        // and the prefix V shows until onIdCategory replaces it with the first
                        // category's prefix.
                        identificationTitle.setText(getString(R.string.identification));
                        codeId.setText("V");
                        settingManager.getIdCategory(header, "240", typeUser);
                    }
            }else {
                // Company branch: same steps as the person branch, with the business labels and J
                // as the provisional prefix.
                typeUser = "E";
                nameTitle.setText(getString(R.string.full_name_business));
                    if(user.getRelated_models().getIdentification() != null){
                        for(Country country : countries){
                            if(country.getId() == user.getRelated_models().getIdentification().getIssue_country_id()){
                                identificationCountry = country;
                                codeSelect = country;
                                phoneCode.setText("+" +codeSelect.getPhone_code());
                                break;
                            }
                        }

                    }else {
                        identificationTitle.setText(getString(R.string.identification_business));
                        codeId.setText("J");
                        settingManager.getIdCategory(header, "240", typeUser);
                    }

            }

            // PIN, DATA and QUESTION types leave missingFields as it was: null on first load, or
            // the ["pin"] list set by onUser.
            if(type.equals(Constants.WITHDRAWAL)){
                missingFields = token.getExtra_info().getMissing_fields_to_withdrawal();
            }else if(type.equals(Constants.DEPOSIT)){
                missingFields = token.getExtra_info().getMissing_fields_to_deposit();
            }else if(type.equals(Constants.TRANSFER) || type.equals(Constants.HOME)){
                missingFields = token.getExtra_info().getMissing_fields_to_transfer();
            }else if(type.equals(Constants.WALLET) || type.equals(Constants.SERVICES)){
                missingFields = token.getExtra_info().getMissing_fields_to_create_wallet();
            }

            // PIN and DATA skip this step. For the other flows, each missing-field name is
            // lower-cased and compared with the constants: identification or identification number
            // shows the identification section, phone shows the phone section, and name or legal
            // name shows the name section. An entry equal to Constants.PIN shows nothing here. A
            // null or empty list shows no section.
            if(!type.equals(Constants.PIN) && !type.equals(Constants.DATA)) {
                if (missingFields != null && missingFields.size() != 0) {

                    for (int i = 0; i < missingFields.size(); i++) {
                        if (missingFields.get(i).toLowerCase().equals(Constants.IDENTIFICATION) || missingFields.get(i).toLowerCase().equals(Constants.IDENTIFICATIONNUMBER)) {
                            containerId.setVisibility(View.VISIBLE);
                        }
                        if (missingFields.get(i).toLowerCase().equals(Constants.PHONE)) {
                            containerPhone.setVisibility(View.VISIBLE);
                        }
                        if (missingFields.get(i).toLowerCase().equals(Constants.NAME) || missingFields.get(i).toLowerCase().equals(Constants.LEGALNAME)) {
                            containerName.setVisibility(View.VISIBLE);
                        }
                        if (missingFields.get(i).toLowerCase().equals(Constants.PIN)) {

                        }
                    }

                }
            }

            // The QUESTION flow shows the question section and hides the on-screen back button;
            // onPostQuestion then opens the home screen.
            if(type.equals(Constants.QUESTION)){
                containerQuestion.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }
    }

    /**
     * For HOME, leaving asks to log out while logoutOnBack is true. infoUpdateData sets
     * logoutOnBack false after a successful save, so the same press then just pops this fragment.
     */
    @Override
    public void back() {
        try {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(pin.getWindowToken(), 0);
            if(type.equals(Constants.HOME) && logoutOnBack){
                logout();
            }else {
                activity.homeFragment.blockButton = false;
                getFragmentManager().popBackStack();
            }
        }catch (Exception exception){

        }
    }

    /**
     * Picker over the loaded questions. The tapped position indexes straight into questions, and
     * the choice is kept in questionOneSelect, which btnSend validates and sendQuestion sends.
     */
    public void question_one(){
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(pin.getWindowToken(), 0);
            alertDialogList = new AlertDialog.Builder(activity);

            LayoutInflater inflaterDialog = getLayoutInflater();
            final View dialogView = inflaterDialog.inflate(R.layout.dialog_list, null);
            alertDialogList.setView(dialogView);
            alertDialogList.setCancelable(true);

            final ListView list = dialogView.findViewById(R.id.mylistview);

            final AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_option));

            QuestionsAdapter adapter = new QuestionsAdapter(
                    activity, R.layout.item_list,
                    questions);
            list.setAdapter(adapter);

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {

                    questionOne.setText(questions.get(position).getDescription());
                    questionOneSelect = questions.get(position);
                    alert.cancel();
                }
            });

            alert.show();

        }catch(Exception exception){

        }
    }

    /**
     * Tapping the form background only hides the keyboard.
     */
    public void container_setting(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
    }

    /**
     * Set at the start of each submit and cleared when there is nothing to send, when an exception
     * is caught, when an alert is dismissed, or when the success dialog is accepted; while set,
     * taps and Enter presses on the form are ignored.
     */
    boolean btnSendDisabled = false;
    public void btnSend(){

        if(btnSendDisabled) return;

        // Validation failures below return with the flag still set; showAlert clears it only when
        // its alert is dismissed, so the form stays locked while a message shows.
        btnSendDisabled = true;
        try {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(name.getWindowToken(), 0);

            // Becomes false after onPerson or onCompany succeeds; later presses then only retry a
            // pending PIN request.
            if(updateDetail || newPin != null) {

                JSONObject jsonBody = new JSONObject();
                JSONArray jsonarray = new JSONArray();

                boolean hasProfileData = false;

                // The body id is the person id or the company id, by user type; the PIN-only
                // branch later overwrites it with the user id.
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    jsonBody.put("id", user.getPerson_id());
                } else {
                    jsonBody.put("id", user.getCompany_id());
                }

                // Sections are validated only while visible, in the order identification, name,
                // phone, question; the first failure shows one alert and stops the submit.
                if (containerId.getVisibility() == LinearLayout.VISIBLE) {

                    String identificationNumber = identification.getText().toString().trim();

                    if (idCategorySelect == null) {
                        showAlert(activity.getString(R.string.select_id));
                        return;
                    }

                    // The trimmed number needs at least 6 characters, so "12345" fails and
                    // "123456" passes.
                    if (identificationNumber.length() < 6) {
                        showAlert(activity.getString(R.string.info_identification));
                        return;
                    }

                    hasProfileData = true;

                    // Only the token object held in this field is changed here; this method does
                    // not save it.
                    token.getExtra_info().setHold_session(true);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("identification_category_id", idCategorySelect.getId());
                    jsonObject.put("number", identification.getText().toString().trim());
                    // identificationCountry must be set by now; if it is null the call throws, and
                    // the outer catch unlocks the button without sending.
                    jsonObject.put("issue_country_id", identificationCountry.getId());

                    jsonBody.put("identification", jsonObject);
                }

                if (containerName.getVisibility() == LinearLayout.VISIBLE) {

                    // A name passes only if it contains a space after trimming, so one word such
                    // as "ACME" fails and "A B" passes. For companies an empty name gets its own
                    // message, separate from a one-word name.
                    boolean nameHasSpace = false;

                    String n = name.getText().toString().trim();

                    Matcher m = Pattern.compile("[ ]").matcher(n);
                    while (m.find()) {
                        nameHasSpace = true;
                        break;
                    }
                    if (!nameHasSpace) {
                        if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                            showAlert(activity.getString(R.string.info_name));
                        } else {

                            if (name.getText().toString().trim().length() == 0) {
                                showAlert(activity.getString(R.string.info_legal_name));
                            } else {
                                showAlert(activity.getString(R.string.info_legal_name_invalid));
                            }
                        }
                        return;
                    }

                    hasProfileData = true;

                    // The name is sent upper-cased, matching what the watcher shows, as first_name
                    // for persons or legal_name for companies.
                    if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                        jsonBody.put("first_name", n.toUpperCase());
                    } else {
                        jsonBody.put("legal_name", n.toUpperCase());
                    }

                }

                if (containerPhone.getVisibility() == LinearLayout.VISIBLE) {

                    final String phoneNumber = phone.getText().toString().trim();

                    // The trimmed phone number needs at least 6 characters.
                    if (phoneNumber.length() < 6) {
                        showAlert(activity.getString(R.string.error_phone));
                        return;
                    }

                    hasProfileData = true;

                    // The country comes from codeSelect, and the existing main phone id is added
                    // when the user has one, so the request names that phone record.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("number", phoneNumber);
                    jsonObject.put("country_id", codeSelect.getId());
                    if (user.getRelated_models().getMain_phone() != null) {
                        jsonObject.put("id", user.getRelated_models().getMain_phone().getId());
                    }

                    jsonBody.put("main_phone", jsonObject);

                }

                // The question section is only validated here; its answer is sent by sendQuestion,
                // not in jsonBody. The trimmed answer must have 3 to 16 characters, so "ab" is too
                // short and a 17-character answer is too long.
                if (containerQuestion.getVisibility() == LinearLayout.VISIBLE) {

                    if (questionOneSelect == null) {
                        showAlert(activity.getString(R.string.select_question));
                        return;
                    }

                    if (answerOne.getText().toString().trim().equals("")) {
                        showAlert(activity.getString(R.string.enter_answer));
                        return;
                    }

                    if (answerOne.getText().toString().trim().length() < 3) {
                        showAlert(activity.getString(R.string.short_answer_one));
                        return;
                    }
                    if (answerOne.getText().toString().trim().length() > 16) {
                        showAlert(activity.getString(R.string.long_answer_one));
                        return;
                    }

                }


                // A new header with the JSON content type replaces the one built in reload();
                // onPerson and onCompany later reuse this map for the PIN request.
                header = new HashMap<>();
                header.put("Authorization", token.getToken_type()+" "+token.getAccess_token());
                header.put("Content-Type", "application/json");

                // QUESTION sends only the answer. Otherwise profile data goes first and the later
                // steps follow from its callback, a PIN alone goes through putUser, and a lone
                // visible question is sent directly; with nothing to send the button is unlocked.
                if(type.equals(Constants.QUESTION)){
                    sendQuestion();
                }else if (hasProfileData) {

                    // The body is encoded as UTF-8, so accented names reach the server intact.
                    StringEntity json = new StringEntity(jsonBody.toString(), "UTF-8");

                    utilities.onLoadingViewOverlayOn(getString(R.string.updating_account));

                    if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                        settingManager.putPerson(json, header);
                    } else {
                        settingManager.putCompany(json, header);
                    }

                } else if (newPin != null) {
                    // The PIN body reuses jsonBody and overwrites its id with the user id as a
                    // string.
                    jsonBody.put("id", user.getId() + "");
                    jsonBody.put("pin", newPin);
                    StringEntity json = new StringEntity(jsonBody.toString(), "UTF-8");

                    utilities.onLoadingViewOverlayOn(getString(R.string.updating_pin));
                    settingManager.putUser(json, header);
                } else {
                    if (containerQuestion.getVisibility() == LinearLayout.VISIBLE) {
                        sendQuestion();
                    }else {
                        btnSendDisabled = false;
                    }
                }
            }
        }catch (JSONException jsonException){
            btnSendDisabled = false;
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * Posts the chosen question and its answer as form data. The header is rebuilt with the form
     * content type, and secret_question_answer holds a one-element JSON array made by
     * List.toString, such as [{"id":3,"answer":"blue"}]. Only JSONException is caught here; other
     * exceptions reach the caller's catch.
     */
    private void sendQuestion(){
        try {
            header = new HashMap<>();
            header.put("Authorization", token.getToken_type()+" "+token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");

            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", questionOneSelect.getId());
            jsonObject.put("answer", answerOne.getText().toString().trim());

            List<JSONObject> jsonElements = new ArrayList<JSONObject>();
            jsonElements.add(jsonObject);

            params.put("secret_question_answer", jsonElements.toString().trim());

            utilities.onLoadingViewOverlayOn(getString(R.string.updating_questions));
            settingManager.questionsPost(params, header);
        }catch (JSONException exception){
            btnSendDisabled = false;
        }
    }

    /**
     * Every validation failure in btnSend goes through here, and dismissing the alert is what
     * unlocks the send button again.
     */
    private void showAlert(String text) {
        customAlert(text, view -> {
            super.alertDialog.dismiss();
            btnSendDisabled = false;
        });
    }

    /**
     * Removes each given field name from the stored token's four missing-field lists (deposit,
     * withdrawal, transfer, create wallet), skipping any list whose capability flag is already
     * true. A list that empties sets its flag true and becomes null; later fields check the flag
     * first, so the null list is not read. Matching is exact and case-sensitive. Example: deposit
     * ["phone","pin"] with fields ["phone","pin"] ends with can_deposit true. A null fields
     * argument throws at size() and nothing is saved.
     */
    void updateToken(List<String> fields){
        try {
            int size = fields.size();
            Token token_ = getToken(activity);

            for (int i = 0; i < size; i++){

                String field = fields.get(i);

                    if(!token_.getExtra_info().isCan_deposit()){

                        List<String> missingToDeposit = token_.getExtra_info().getMissing_fields_to_deposit();

                        for (int j = 0; j<missingToDeposit.size(); j++){
                            if (missingToDeposit.get(j).equals(field)){
                                missingToDeposit.remove(j);
                            }
                        }


                        if(missingToDeposit.size() > 0){
                            token_.getExtra_info().setMissing_fields_to_deposit(missingToDeposit);
                        }else {
                            token_.getExtra_info().setCan_deposit(true);
                            token_.getExtra_info().setMissing_fields_to_deposit(null);
                        }
                    }

                if(!token_.getExtra_info().isCan_withdrawal()){

                    List<String> missingToWithdrawal = token_.getExtra_info().getMissing_fields_to_withdrawal();

                    for (int j = 0; j<missingToWithdrawal.size(); j++){
                        if (missingToWithdrawal.get(j).equals(field)){
                            missingToWithdrawal.remove(j);
                        }
                    }

                    if(missingToWithdrawal.size() > 0){
                        token_.getExtra_info().setMissing_fields_to_withdrawal(missingToWithdrawal);
                    }else {
                        token_.getExtra_info().setCan_withdrawal(true);
                        token_.getExtra_info().setMissing_fields_to_withdrawal(null);
                    }
                }

                if(!token_.getExtra_info().isCan_transfer()){

                    List<String> missingToTransfer = token_.getExtra_info().getMissing_fields_to_transfer();

                    for (int j = 0; j<missingToTransfer.size(); j++){
                        if (missingToTransfer.get(j).equals(field)){
                            missingToTransfer.remove(j);
                        }
                    }

                    if(missingToTransfer.size() > 0){
                        token_.getExtra_info().setMissing_fields_to_transfer(missingToTransfer);
                    }else {
                        token_.getExtra_info().setCan_transfer(true);
                        token_.getExtra_info().setMissing_fields_to_transfer(null);
                    }
                }

                if(!token_.getExtra_info().isCan_create_wallet()){

                    List<String> missingToCreateWallet = token_.getExtra_info().getMissing_fields_to_create_wallet();

                    for (int j = 0; j<missingToCreateWallet.size(); j++){
                        if (missingToCreateWallet.get(j).equals(field)){
                            missingToCreateWallet.remove(j);
                        }
                    }

                    if(missingToCreateWallet.size() > 0){
                        token_.getExtra_info().setMissing_fields_to_create_wallet(missingToCreateWallet);
                    }else {
                        token_.getExtra_info().setCan_create_wallet(true);
                        token_.getExtra_info().setMissing_fields_to_create_wallet(null);
                    }
                }

            }

            // The token is saved once, after all fields have been processed.
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token_);

        }catch (Exception exception){

        }
    }

    /**
     * Shows the success dialog, which can't be cancelled. Accepting it unlocks the send button,
     * pops this fragment unless the type is QUESTION, and opens the screen for the flow:
     * withdrawal or deposit lists, a new transfer, summary or services fragment, a navigation tab
     * for PIN or DATA, or a new home screen for QUESTION or HOME. An exception while the dialog is
     * built unlocks the button so the user can retry.
     */
    void infoUpdateData(){
        try {
            androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            View mView = activity.getLayoutInflater().inflate(R.layout.dialog_info, null);
            mBuilder.setView(mView);
            Button button = mView.findViewById(R.id.accept_button);

            TextView titleDialog = mView.findViewById(R.id.title);
            TextView info = mView.findViewById(R.id.info);

            info.setText(getString(R.string.info_data));

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    btnSendDisabled = false;
                    try {
                        Token token = getToken(activity);

                        if(!type.equals(Constants.QUESTION)) {
                            // Clearing logoutOnBack makes back() pop the fragment instead of
                            // opening the logout confirmation when the type is HOME.
                            SettingFragment.this.logoutOnBack = false;
                            back();
                        }

                        if(type.equals(Constants.WITHDRAWAL)){
                            activity.homeFragment.withdrawalList();

                        }else if(type.equals(Constants.DEPOSIT)){

                            activity.depositList();
                        }else if(type.equals(Constants.TRANSFER) ){
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
                            activity.transferFragment = new TransferFragment();
                            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.transferFragment, "Transfer");
                        }else if(type.equals(Constants.WALLET) ){
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
                            activity.summaryFragment = new SummaryFragment();
                            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.summaryFragment, "Summary");
                        }else if(type.equals(Constants.SERVICES) ){
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
                            activity.servicesFragment = new ServicesFragment();
                            activity.multiMenu();
                            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicesFragment, "services");
                        }else if(type.equals(Constants.PIN)){
                            activity.selectNavigation(1);
                        }else if(type.equals(Constants.DATA)){
                            activity.selectNavigation(0);
                        }else if(type.equals(Constants.QUESTION) || type.equals(Constants.HOME)){
                            // For QUESTION and HOME a new HomeFragment replaces the content and
                            // the back stack is popped once more, so this form is not kept under
                            // the new home screen.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
                            activity.homeFragment = new HomeFragment();
                            activity.replaceFragmentWithAnimationRightSesion(R.id.content_fragments, activity.homeFragment, "home");
                            getFragmentManager().popBackStack();
                        }
                    }catch(Exception exception){

                    }
                }
            });

            alertDialog = mBuilder.create();
            // The window background is made transparent, so only the inflated dialog_info layout
            // is visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }


    /**
     * Handles a saved person profile. It closes the overlay, marks the details as saved, stores
     * the upper-cased first name in the remembered login and in the token, refreshes the
     * navigation header when the name changed, copies the main phone and its status into the
     * token, and removes the saved fields from the missing lists. Then the success dialog opens,
     * or with a PIN pending the PIN request follows.
     */
    @Override
    public void onPerson(Person person) {

        try {

            utilities.onLoadingViewOverlayOff();
            updateDetail = false;

            RememberUser rememberUser = getRememberUser(activity);

            if (rememberUser != null && person.getFirst_name() != null) {
                rememberUser.setName(person.getFirst_name().toUpperCase());
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_REMEMBER_USER, rememberUser);
            }

            // The token field is reused when set; otherwise it is read from storage.
            if (token == null) {
                token = getToken(activity);
            }

            if (person.getFirst_name() != null) {
                if (token.getExtra_info().getName() == null || !token.getExtra_info().getName().toUpperCase().equals(person.getFirst_name().toUpperCase())) {
                    token.getExtra_info().setName(person.getFirst_name().toUpperCase());

                    // Name and phone changes are saved before updateToken runs, since updateToken
                    // reads the token again and saves its own copy.
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

                    activity.configHeaderNavigation(getToken(activity));
                }
            }

            // An inner catch for NullPointerException, so a token without phone data skips only
            // the phone copy and the steps after it still run.
            try {
                if (person.getMain_phone() != null) {
                    token.getExtra_info().getPhone_data().setMain_phone(person.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(person.getMain_phone_status());
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                }
            } catch (NullPointerException nullPointerException) {

            }

            // missingFields is the list setting() picked for this flow type, and every entry in it
            // is removed from the stored lists.
            updateToken(missingFields);

            if (newPin == null) {
                infoUpdateData();
            } else {
                // Hiding the profile sections means a later btnSend press, if the PIN request
                // fails, finds no profile data and goes straight to the PIN branch.
                containerId.setVisibility(LinearLayout.GONE);
                containerName.setVisibility(LinearLayout.GONE);
                containerPhone.setVisibility(LinearLayout.GONE);


                JSONObject jsonBody = new JSONObject();
                jsonBody.put("id", user.getId() + "");
                jsonBody.put("pin", newPin);
                // The header from btnSend is reused, so the PIN is sent with the same
                // authorization and JSON content type.
                StringEntity json = new StringEntity(jsonBody.toString());

                utilities.onLoadingViewOverlayOn(getString(R.string.updating_pin));
                settingManager.putUser(json, header);

            }
        }catch (JSONException jsonException){
            jsonException.printStackTrace();
            btnSendDisabled = false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            btnSendDisabled = false;
        }catch (Exception e){
            btnSendDisabled = false;
        }

    }

    @Override
    public void onPersonDetail(List<Person> listPerson) {
        try {
            // Reveals the form and hides the spinner and the error panel.
            containerSetting.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);
        } catch (Exception e) {
        }

    }

    /**
     * The logout flag makes this run once even if several failures report it; it is set back if a
     * step throws. It erases the stored token and session time, clears the whole back stack and
     * returns to the dashboard.
     */
    @Override
    public void Logout(int code, String msg) {
        if(logout) {
            try {
                utilities.onLoadingViewOverlayOff();
                logout = false;
                // The stored token and session time are overwritten with null before navigating
                // away.
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.fragmentManager = activity.getSupportFragmentManager();
                activity.dashboardContainerFragment = new DashboardContainerFragment();
                activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
            } catch (Exception ignored) {
                logout = true;
            }
        }
    }

    /**
     * Reached after the PIN is saved. has_pin is set on the stored token, and missingFields is
     * replaced by ["pin"] so updateToken clears only that field from the missing lists.
     */
    @Override
    public void onUser(User user) {
        try {

            Token token = getToken(activity);

            token.getExtra_info().setHas_pin(true);

            // The token key is written with null first and then with the updated token.
            SharedPreferenceUtils.saveStringValue(activity,Constants.KEY_ACCESS_TOKEN, null);

            SharedPreferenceUtils.saveObject(activity,Constants.KEY_ACCESS_TOKEN, token);

            missingFields = new ArrayList<>();
            missingFields.add("pin");

            updateToken(missingFields);

            utilities.onLoadingViewOverlayOff();

            // A visible question section means the answer still has to be saved: the PIN section
            // is hidden and the question request follows, and onPostQuestion opens the success
            // dialog afterwards.
            if(containerQuestion.getVisibility() == LinearLayout.GONE) {
                infoUpdateData();
            }else {
                containerPin.setVisibility(View.GONE);
                sendQuestion();
            }

        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * Shows the server's message; dismissing it unlocks the send button so the user can retry.
     */
    @Override
    public void onUserFailure(int code,String msg) {
        try {
            utilities.onLoadingViewOverlayOff();
            customAlert(msg, view -> {
                super.alertDialog.dismiss();
                btnSendDisabled = false;
            });
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * Shows the message with the no-network icon; dismissing it unlocks the button and then signs
     * out through Logout.
     */
    @Override
    public void onNetworkSecurity(String msg) {
        try {
            utilities.onLoadingViewOverlayOff();
            customAlert(msg, view -> {
                super.alertDialog.dismiss();
                btnSendDisabled = false;
                Logout(5000, msg);
            }, R.drawable.icon_no_network);
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * Company counterpart of onPerson, using the legal name. The remembered login's name is
     * updated whenever a remembered login exists, and the PIN request follows when newPin is set.
     */
    @Override
    public void onCompany(Company company) {
        try {
            utilities.onLoadingViewOverlayOff();
            updateDetail = false;

            RememberUser rememberUser = getRememberUser(activity);

            if (rememberUser != null) {
                rememberUser.setName(company.getLegal_name().toUpperCase());
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_REMEMBER_USER, rememberUser);
            }

            if (token == null) {
                token = getToken(activity);
            }

            if (company.getLegal_name() != null) {
                if (token.getExtra_info().getName() == null || !token.getExtra_info().getName().toUpperCase().equals(company.getLegal_name().toUpperCase())) {
                    token.getExtra_info().setName(company.getLegal_name().toUpperCase());

                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

                    activity.configHeaderNavigation(getToken(activity));
                }
            }

            try {
                if (company.getMain_phone() != null) {
                    token.getExtra_info().getPhone_data().setMain_phone(company.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(company.getMain_phone_status());
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                }
            } catch (NullPointerException nullPointerException) {
            }

            // As in onPerson, the name and phone were saved first, because updateToken saves the
            // token it reads again.
            updateToken(missingFields);

            if(newPin == null) {
                infoUpdateData();
            }else{
                // Hidden sections make a retried btnSend go straight to the PIN branch.
                containerId.setVisibility(LinearLayout.GONE);
                containerName.setVisibility(LinearLayout.GONE);
                containerPhone.setVisibility(LinearLayout.GONE);


                JSONObject jsonBody = new JSONObject();
                jsonBody.put("id", user.getId()+"");
                jsonBody.put("pin", newPin);
                StringEntity json = new StringEntity(jsonBody.toString());

                utilities.onLoadingViewOverlayOn(getString(R.string.updating_pin));
                settingManager.putUser(json, header);
            }
        }catch (JSONException e){
            btnSendDisabled = false;
        } catch (UnsupportedEncodingException e) {
            btnSendDisabled = false;
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * Shows the server's message; dismissing it unlocks the send button.
     */
    @Override
    public void onCompanyFailure(int code, String msg) {
        try {
            utilities.onLoadingViewOverlayOff();
            customAlert(msg, view -> {
                super.alertDialog.dismiss();
                btnSendDisabled = false;
            });
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * Stores the questions. If the user and the countries have also arrived, the form is built and
     * shown; otherwise onUserDetail or onCountry builds it when the last of that data arrives.
     */
    @Override
    public void onQuestions(List<Question> questions) {

        try {
            this.questions = questions;

            if(user != null && countries != null) {
                Log.e("pregunta","si");
                setting();

                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.VISIBLE);
                noNetwork.setVisibility(View.GONE);
            }else {
                btnSendDisabled = false;
            }
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * Shows the load error panel with the server's message, but only for the first failure since
     * reload().
     */
    @Override
    public void onQuestionsFailure(int code, String msg) {
        try {
            if(!erroView) {
                erroView = true;
                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(msg);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        }catch (Exception ignored){}
    }

    /**
     * Marks the stored token as having a secret question. For QUESTION the home screen replaces
     * this one at once and the button is unlocked; for other flows the success dialog follows.
     */
    @Override
    public void onPostQuestion(QuestionResponse questionResponse) {

        try {
            Token token = getToken(activity);
            utilities.onLoadingViewOverlayOff();
            token.getExtra_info().setHas_secret_question(true);

            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

            if(type.equals(Constants.QUESTION)){
                btnSendDisabled = false;
                activity.homeFragment = new HomeFragment();
                activity.replaceFragmentWithAnimationRightSesion(R.id.content_fragments, activity.homeFragment, "home");
            }else {
                infoUpdateData();
            }
        }catch (Exception exception){
            btnSendDisabled = false;
        }
    }

    /**
     * Shows the server's message; dismissing it unlocks the send button.
     */
    @Override
    public void onPostQuestionFailure(int code, String msg) {
        try {
            utilities.onLoadingViewOverlayOff();
            customAlert(msg, view -> {
                super.alertDialog.dismiss();
                btnSendDisabled = false;
            });
        }catch (Exception exception){
            btnSendDisabled = false;
        }
    }

    /**
     * Once the user and the countries are loaded, a failure came from a save and shows a
     * dismissible alert. Before that it is a load failure, and it fills the error panel, only once
     * per reload().
     */
    @Override
    public void onPersonFailure(int code, String msg) {
        try {
            if (user != null && countries != null) {
                utilities.onLoadingViewOverlayOff();
                customAlert(msg, view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                });
            } else {
                btnSendDisabled = false;
                if (!erroView) {
                    erroView = true;
                    progressView.setVisibility(View.GONE);
                    containerSetting.setVisibility(View.GONE);
                    noNetwork.setVisibility(View.VISIBLE);
                    infoWarning.setText(msg);
                    warning.setImageResource(R.drawable.icon_warnig);
                }
            }
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * Shows the error panel without checking erroView, so its message replaces any earlier one.
     */
    @Override
    public void onPersonDetailFailure(int code, String msg) {
        btnSendDisabled = false;

        try {
            progressView.setVisibility(View.GONE);
            containerSetting.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(msg);
            warning.setImageResource(R.drawable.icon_warnig);
        }catch (Exception e){}

    }

    /**
     * Same split as onPersonFailure: an alert for a failed save, or the error panel with the
     * no-network icon for a failed load.
     */
    @Override
    public void onNetworkFailure(int code, String msg) {
        try {
            if(user != null && countries != null) {
                utilities.onLoadingViewOverlayOff();
                customAlert(msg, view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                });
            }else {
                btnSendDisabled = false;
                if(!erroView) {
                    erroView = true;
                    progressView.setVisibility(View.GONE);
                    containerSetting.setVisibility(View.GONE);
                    noNetwork.setVisibility(View.VISIBLE);
                    infoWarning.setText(msg);
                    warning.setImageResource(R.drawable.icon_no_network);
                }
            }
        }catch(Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * Keeps the list and caches it as a CountrySave only when no cache was loaded at startup. The
     * form shows once the user has arrived and either the token already has a secret question or
     * the questions are loaded; reload() sets token before calling this, and the check needs it.
     */
    @Override
    public void onCountry(List<Country> countries) {
        try {
            this.countries = countries;

            if(countrySave == null) {
                countrySave = new CountrySave();
                countrySave.setCountries(countries);

                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_COUNTRY, countrySave);
            }

            if((token.getExtra_info().isHas_secret_question() || questions!= null) && user != null) {
                setting();

                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.VISIBLE);
                noNetwork.setVisibility(View.GONE);
            }
        }catch (Exception e){}
    }

    /**
     * Shows the load error panel for the first failure since reload().
     */
    @Override
    public void onCountryFailure(int code, String msg) {
        if(!erroView) {
            try {
                erroView = true;
                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(msg);
                warning.setImageResource(R.drawable.icon_warnig);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Stores the user and shows the form when the countries and, if the token lacks a secret
     * question, the questions are already present.
     */
    @Override
    public void onUserDetail(UserData user) {
        try {
            this.user = user;
            if((token.getExtra_info().isHas_secret_question() || questions!= null) && countries != null) {

                setting();
                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.VISIBLE);
                noNetwork.setVisibility(View.GONE);
            }
        }catch (Exception e){}
    }

    /**
     * Swaps the spinner for the category picker and appends an entry with id -1, which
     * code_id_container turns into a change-country option. The first category becomes the
     * default; if the received list was empty, that default is the -1 entry. A stored
     * identification whose category id is in the list overrides the default and sets the input
     * type from its field kind.
     */
    @Override
    public void onIdCategory(List<IdentificationCategory> identificationCategories) {
        try {
            codeIdContainer.setVisibility(View.VISIBLE);
            codeIdReload.setVisibility(View.GONE);
            codeIdLoad.setVisibility(View.GONE);

            IdentificationCategory idCategory = new IdentificationCategory();
            idCategory.setId(-1L);

            // The received list itself is changed and then kept, not copied.
            identificationCategories.add(idCategory);

            this.identificationCategories = identificationCategories;


            idCategorySelect = identificationCategories.get(0);

            codeId.setText(idCategorySelect.getPrefix());
            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));

                if (user.getRelated_models().getIdentification() != null) {

                    for(IdentificationCategory i : identificationCategories) {
                        if (i.getId() == user.getRelated_models().getIdentification().getIdentification_category_id()) {

                            idCategorySelect = i;
                            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
                            codeId.setText(idCategorySelect.getPrefix());

                            // Only "numeric" and "alphanumeric", compared in lower case, change
                            // the input type; any other kind leaves it as it was.
                            if (idCategorySelect.getField().toLowerCase().equals("numeric")) {
                                identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else if (idCategorySelect.getField().toLowerCase().equals("alphanumeric")) {
                                identification.setInputType(InputType.TYPE_CLASS_TEXT);
                            }

                            // Returning here skips the default-country step below.
                            return;
                        }
                    }
            }

                // With no stored identification and no country chosen yet, country 240 becomes both
                // the identification and phone country. A user whose stored category is missing
                // from this list is sent to the category picker instead.
                if (user.getRelated_models().getIdentification() == null) {

                    for (Country c : countries) {
                        if(identificationCountry == null && c.getId() == 240) {
                            identificationCountry = c;
                            phoneCode.setText("+" +c.getPhone_code());
                            codeSelect = c;
                            phone.setText("");
                            identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                            identification.setFocusableInTouchMode(true);
                            identification.requestFocus();
                            break;
                        }
                    }
                } else {
                    code_id_container();
                }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Shows the message and swaps the picker for the reload button, which calls code_id_reload.
     */
    @Override
    public void onIdCategoryFailure(int code, String msg) {
        try {
            activity.utilities.dialogInfo("", msg, activity);
            codeIdContainer.setVisibility(View.GONE);
            codeIdReload.setVisibility(View.VISIBLE);
            codeIdLoad.setVisibility(View.GONE);
        }catch (Exception e){

        }
    }

    /**
     * Tells the user that identificationCountry has no categories, naming it. Accepting opens the
     * country picker in its forced mode, where the phone code follows the new country.
     */
    @Override
    public void noIdCategory(int code, String msg) {
        try {

            androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            View mView = activity.getLayoutInflater().inflate(R.layout.dialog_info, null);
            mBuilder.setView(mView);
            Button button = mView.findViewById(R.id.accept_button);

            TextView titleDialog = mView.findViewById(R.id.title);
            TextView info = mView.findViewById(R.id.info);

            info.setText(getString(R.string.no_category_info) + " " + identificationCountry.getName());

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    identification_country(false);
                }
            });

            alertDialog = mBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();

        }catch (Exception e){}
    }

    /**
     * Taps on the outer container do nothing.
     */
    @Override
    public void container() {

    }

    /**
     * fromCategoryList is true when opened from the -1 entry of the category list. The dialog can
     * then be cancelled and the phone country is left alone. It is false when opened from
     * noIdCategory: the user must choose, and the phone code follows the chosen country. Every
     * choice reloads the categories for that country.
     */
    public void identification_country(boolean fromCategoryList) {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);

            alertDialogList = new AlertDialog.Builder(activity);

            LayoutInflater inflaterDialog = getLayoutInflater();
            final View dialogView = inflaterDialog.inflate(R.layout.dialog_list, null);
            alertDialogList.setView(dialogView);
            alertDialogList.setCancelable(fromCategoryList);

            final ListView list = dialogView.findViewById(R.id.mylistview);

            final AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_country) + ":");

            CountryAdapter adapter = new CountryAdapter(
                    activity, R.layout.item_list_country,
                    countries, false);
            list.setAdapter(adapter);

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {

                    // identificationCountry is set before code_id_reload, which reads it to build
                    // the request.
                    identificationCountry = countries.get(position);

                    if (!fromCategoryList) {
                        phoneCode.setText("+" + countries.get(position).getPhone_code());
                        codeSelect = countries.get(position);
                        phone.setText("");
                    }

                    code_id_reload();

                    alert.cancel();
                }
            });

            alert.show();
        } catch (Exception e) {
        }
    }

    /**
     * Picker of identification categories for identificationCountry; the back key and outside taps
     * can't close it, and it needs identificationCategories loaded. Picking a real category sets
     * idCategorySelect, shows its name and prefix, clears the typed number, sets the input type
     * from its field kind, and opens the keyboard on the number field.
     */
    public void code_id_container(){
        try {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);

            alertDialogList = new AlertDialog.Builder(activity);

            LayoutInflater inflaterDialog = getLayoutInflater();
            final View dialogView = inflaterDialog.inflate(R.layout.dialog_list, null);
            alertDialogList.setView(dialogView);
            alertDialogList.setCancelable(false);

            final ListView list = dialogView.findViewById(R.id.mylistview);

            final AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_id_country) +" "+ identificationCountry.getName() + ":");

            IdCategoryAdapter adapter = new IdCategoryAdapter(
                    activity, R.layout.item_list_id_category,
                    identificationCategories);
            list.setAdapter(adapter);

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    try {
                        // The picker closes before either branch, so the country picker opened for
                        // the -1 entry doesn't sit on top of it.
                        alert.cancel();

                        // The extra entry with id -1 lets the user pick another country
                        if (identificationCategories.get(position).getId() == -1) {
                            identification_country(true);
                        } else {
                            identificationTitle.setText(activity.utilities.viewTitle(identificationCategories.get(position).getName()));

                            idCategorySelect = identificationCategories.get(position);

                            codeId.setText(idCategorySelect.getPrefix());
                            // The old number is cleared because it was typed for the previous
                            // category.
                            identification.setText("");

                            if (idCategorySelect.getField().toLowerCase().equals("numeric")) {
                                identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else if (idCategorySelect.getField().toLowerCase().equals("alphanumeric")) {
                                identification.setInputType(InputType.TYPE_CLASS_TEXT);
                            }

                            identification.setFocusableInTouchMode(true);
                            identification.requestFocus();

                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(identification, InputMethodManager.SHOW_IMPLICIT);


                        }
                    }catch (Exception ignored){}
                }
            });

            alert.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the explanation of the PIN field in an info dialog.
     */
    public void info(){
        utilities.dialogInfo("", getString(R.string.info_detail_pin), activity);
    }

    /**
     * Shows the explanation of the secret question in an info dialog.
     */
    public void question_info(){
        utilities.dialogInfo("", getString(R.string.info_detail_question), activity);
    }


    /**
     * Confirmation shown by back() in the HOME flow before leaving. Yes calls activity.endSesion,
     * no only closes the dialog, and outside taps can't close it. This is separate from
     * Logout(int, String), which clears the stored session itself.
     */
    public void logout() {
        try {
            androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            View mView = activity.getLayoutInflater().inflate(R.layout.dialog_confirmation, null);
            mBuilder.setView(mView);
            Button button = mView.findViewById(R.id.accept_button);
            Button buttonCancel = mView.findViewById(R.id.cancel_button);

            TextView info = mView.findViewById(R.id.info);

            info.setText(getString(R.string.info_logout));
            button.setText(getString(R.string.yes));
            buttonCancel.setText(getString(R.string.no));

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    activity.endSesion();
                }
            });

            buttonCancel.setOnClickListener(view -> alertDialog.dismiss());

            alertDialog = mBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }

}
