/*
 * Drives one account screen whose mode comes from the TYPE argument: the profile form (DATA or
 * OBLIGATORY), the password form with its biometric switch, or a PIN change run through
 * PinConfirmation dialogs. onActivityCreated installs the input watchers and calls reload, which
 * requests the user and, unless they are cached, the countries. onUserDetail and onCountry each
 * wait for the other and then post setting() after two seconds, or open the PIN check first.
 * btnSend validates the visible fields and may ask for confirmation when a verified phone or email
 * changes; postData then builds a payload of changed values only, uploading chosen files first
 * through AccountNewManager. The AccountInterface callbacks finish each request, update the Token
 * stored in shared preferences and release btnSendDisabled. Phone and email verification is a
 * separate loop: a confirmation, a six-character code dialog, then onVerified or onVerifiedFailed,
 * which retries until VERIFY_ATTEMPT_MAX and then ends the session.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.AddressAdapter;
import com.ralvezo.biyuyo.adapters.CountryAdapter;
import com.ralvezo.biyuyo.adapters.GenderAdapter;
import com.ralvezo.biyuyo.adapters.IdCategoryAdapter;
import com.ralvezo.biyuyo.databinding.FragmentAccountBinding;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.managers.AccountManager;
import com.ralvezo.biyuyo.managers.AccountNewManager;
import com.ralvezo.biyuyo.models.AccessBiometric;
import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.CountrySave;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.ImageData;
import com.ralvezo.biyuyo.models.Municipality;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.Phone;
import com.ralvezo.biyuyo.models.PhoneData;
import com.ralvezo.biyuyo.models.RememberUser;
import com.ralvezo.biyuyo.models.Status;
import com.ralvezo.biyuyo.models.TimeSesion;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.VerifyPin;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account settings screen that loads the user and country data, edits the profile, passwords and
 * PIN, and takes the three document uploads, receiving results through the AccountInterface
 * callbacks.
 *
 * Account screen fragment. It loads the profile, password or PIN section, chosen by type, into one
 * layout.
 *
 * This screen edits profile data, the password or the PIN, depending on type.
 *
 * Handles both natural-person and company accounts. Which stored records are compared and which
 * JSON keys are written depend on whether the token's user_type, upper-cased, equals
 * Constants.NATURAL.
 *
 * Account screen fragment that handles verification of email and up to three phones, the birth
 * date picker, and the AccountInterface callbacks that end each request.
 *
 * Handles the result of phone and email verification: shows the verification
 * result, updates the stored phone statuses, and retries or ends the session
 * after failures.
 */
public class AccountFragment extends BaseFragment implements AccountInterface {
    /**
     * checkPhone, checkIdentification and verify_phones compare this value with
     * Country.getPhone_code(). Only phones whose country has this code get the length and prefix
     * check, only then does checkIdentification apply its shorter limit for category "V", and
     * verify_phones refuses SMS verification for any other code.
     */
    static final int CODE_PHONE_AVAILABLE = 58;
    /**
     * onVerifiedFailed compares the phone or email attempt counter, which starts at 1, with this
     * value. With 3, the first and second wrong codes raise the counter to 2 and then 3 and reopen
     * the code dialog; the third wrong code finds the counter equal to 3 and ends the session.
     */
    static final int VERIFY_ATTEMPT_MAX = 3;

    //UI Updating
    /**
     * Slot 0 is portrait, 1 is identification and 2 is rif. The name array is shared by the bitmap
     * and base64 paths.
     *
     * These three arrays run in parallel by slot: 0 is the portrait, 1 the identification and 2
     * the rif. documentSelected is used only for slots whose name ends in ".pdf".
     *
     * Three parallel slots indexed 0 to 2. Each slot holds either a picked image (name and bitmap)
     * or a document.
     *
     * There are three attachment slots. The same index refers to the same attachment in all three
     * arrays.
     */
    String[] imageSelectedName = new String[3];
    /**
     * Filled by the bitmap imageSelected callback. postData compresses the slot's bitmap through
     * Utilities.compressImage when the slot's file name does not end in ".pdf". onPerson and
     * onCompany set a sent slot back to null after a successful save.
     */
    Bitmap[] imageSelected = new Bitmap[3];
    /**
     * Filled by the base64 imageSelected callback. For a name ending in ".pdf", checked ignoring
     * case, postData Base64-encodes the bytes of this string and sends them as a
     * data:application/pdf URI.
     */
    String[] documentSelected = new String[3];

    /**
     * PIN text starts as "" rather than null, so string calls on it need no null check before
     * input.
     *
     * type:
     * Expected to be one of Constants.DATA, OBLIGATORY, PASSWORD or PIN before setting() runs.
     */
    public String type, pinTitleText, pinText = "", rePinText = "";
    /**
     * positonState:
     * Index of the selected state within activity.addresStates, as text. It is "" until a match is
     * found.
     *
     * positonState:
     * The state's index in activity.addresStates, stored as text. It stays empty until a state is
     * chosen.
     *
     * dateinvert:
     * Birthdate in the form sent to the server. postData sends this value, not the text shown in
     * the birth field.
     *
     * newEmail:
     * Set by affiliatePut and read by onPerson, which sends the email update only after the person
     * save succeeds.
     */
    String newPin = null, dateSelect = "", dateinvert = "", currentPin = null,
            newEmail = null, codeTitle, phoneTitle, positonState = "";
    /**
     * Identification category type passed to getIdCategory by code_id_reload. setting() takes it
     * from the stored person or company category and falls back to "P" for natural users or "E"
     * for companies when reading the category throws.
     */
    private String typeUser = "";
    /**
     * The PIN dialog in use, or null. onVerifyPin sets it to null after a match outside PIN mode,
     * and onNetworkFailure uses null to choose between a plain alert and an error line inside the
     * dialog.
     */
    PinConfirmation pinConfirmation;
    /**
     * Cached session token. reload and btnSend read fresh local copies, but setting(),
     * verifiedPhone, postData, affiliatePut and the verification callbacks use this field, so
     * onUserDetail, onCountry, onVerifyPin or initializeContainerPassword has to fill it before
     * those run.
     */
    Token token;
    /**
     * Null until onUserDetail stores the first user of its list. reload clears it, so a cached
     * country list handed straight to onCountry does not start setting() with the user of an
     * earlier load.
     */
    User user = null;
    /**
     * Set to true once onVerifyPin reports that the entered PIN matched.
     */
    public boolean verifyPin = false;
    /**
     * btnSendDisabled:
     * Set while the file chooser is open, so a second tap on any upload button is ignored until a
     * selection callback clears it.
     *
     * btnSendDisabled:
     * This is a double-submit guard. Every path that ends a send without a request must reset it
     * to false: showAlert, the PIN mismatch, the abort buttons of the dialogs and the catch
     * blocks.
     *
     * btnSendDisabled:
     * Reset to false on every failure or no-op path so the send button becomes usable again.
     *
     * logout:
     * Makes Logout act once per fragment instance. Set back if Logout throws.
     *
     * btnSendDisabled:
     * While true, verify_phones and verify_email return at once. Every failure callback and every
     * dialog close sets it back to false, so the user can submit again.
     */
    boolean erroView = false, updateDetail = true, btnSendDisabled = false, logout = true;
    /**
     * True while the three password fields show plain text. btnSend calls view_pass to mask them
     * again before sending a password change.
     */
    private boolean viewPAss = false;
    /**
     * Selects the phone path or the email path in dialogCode's send handler and in
     * onVerifiedFailed. verify_phones sets it to true when the user confirms, verify_email sets it
     * to false.
     */
    Boolean validatig_phone = false;
    /**
     * Request headers reused by later calls such as code_id_reload, affiliatePut and the email
     * update in onPerson and onCompany. reload, goPinVerify, btnSend and dialogCode each replace
     * the map, so a request goes out with whatever headers the last of them built.
     */
    Map<String, String> header;
    /**
     * When true, the next switchFinger change was made by code undoing the user's action; the
     * listener consumes it by setting the flag back to false and does nothing else.
     */
    Boolean modifiedManual;
    /**
     * accessBiometric holds the biometric record read from preferences, or a fresh one.
     * dataSecurityModified keeps a checked record saved for a different user id, which makes
     * turning the switch on ask for an extra confirmation first.
     */
    AccessBiometric accessBiometric, dataSecurityModified;
    /**
     * Sends the user, country, category, PIN, person, company, email and password requests; each
     * answer comes back through the AccountInterface methods of this fragment.
     */
    AccountManager accountManager;
    /**
     * Created when needed for file uploads and for email or phone code requests, each time with
     * this fragment as the receiver of the results.
     */
    AccountNewManager accountNewManager;
    Utilities utilities;
    /**
     * Country that issued the identification. It decides which categories code_id_reload requests,
     * the default phone codes in setting(), and the country_id written into the location and
     * identification payloads.
     */
    Country identificationCountry = null;
    /**
     * Chosen identification category. onIdCategory sets it to the first loaded entry and then to
     * the one matching the stored identification; postData and checkIdentification treat null as
     * no category chosen.
     */
    IdentificationCategory idCategorySelect = null;
    /**
     * Country list as stored in preferences. onCountry saves a new one only when none was saved
     * before, so later loads never overwrite it.
     */
    CountrySave countrySave;
    /**
     * Countries shown by every country and code picker; the positions those list dialogs report
     * index this list directly.
     */
    List<Country> countries = null;
    List<IdentificationCategory> identificationCategories = null;
    /**
     * Field names handed to updateToken after a save. onPerson, onCompany and onUser rebuild it,
     * while onVerified and onToVerify reuse whatever the last save left, which may still be null.
     */
    List<String> updatedFields;
    /**
     * Dialog slot owned by this class: logout, infoUpdateData, onPassword, the data-error dialogs,
     * dialogCode and dialogDateTime all store their dialog here, and several dismiss the previous
     * one first. The customAlert and newCustomAlert dialogs use super.alertDialog instead.
     */
    androidx.appcompat.app.AlertDialog alertDialog = null;
    /**
     * Builder shared by every list dialog; each picker creates a new builder and overwrites this
     * field.
     */
    private AlertDialog.Builder alertDialogList;

    /**
     * Countries whose phone codes prefix the main, second and third phone.
     *
     * Country codes for the main, second and third phones, in that order, as onPhone pairs them.
     */
    Country codeSelect = null, codeSelectTwo = null, codeSelectThird = null;
    /**
     * Host activity cast from getActivity(). The fragment reads shared data such as addresStates
     * and the deposit fragment from it and calls endSesion and configHeaderNavigation on it.
     */
    MainActivity activity;
    private FragmentAccountBinding binding;
    /**
     * Sections and fields copied from the binding. Their visibility is how setting() shows only
     * what belongs to the current type, and btnSend and postData read that visibility to skip
     * hidden phones, email and the policy check.
     */
    private LinearLayout containerId, containerName, containerBirth, containerEmail, containerPhone,
            containerPin, containerPassword, containerResidenceAddress, containerGender, containerSetting, progressView, noNetwork,
            containerPortraitImage, containerIdentificationImage, containerRifImage,
            containerFinger, containerSecondPhone, containerThirdPhone, containerMainAddressId, containerMunicipality,
            codeIdContainer, phoneCodeContainer, secondPhoneCodeContainer, thirdPhoneCodeContainer;
    /**
     * Verify buttons and green checks of the three phones; setting() chooses between them by
     * verified status and moves them below their labels on narrow screens.
     */
    private RelativeLayout verifyPhoneContainer, verifySecondPhoneContainer, verifyThirdPhoneContainer,
            checkedSecondPhoneContainer, checkedThirdPhoneContainer;
    /**
     * codeIdLoad, codeIdReload and codeIdContainer replace each other while identification
     * categories are loading, have failed or have arrived.
     */
    private FrameLayout codeIdLoad, codeIdReload, back, containerPolicyCheck;
    /**
     * Inputs read by btnSend and postData. The watchers set in onActivityCreated keep name and
     * identification upper case and the email lower case and free of spaces.
     */
    private EditText identification, email, phone, currentPassword, password, rePassword, second_phone, third_phone,
            name, birth, residenceAddress;
    /**
     * Input of the most recent code dialog; dialogCode replaces it each time it builds the dialog,
     * and its send handler reads it.
     */
    EditText code;
    private TextView title, codeId, phoneCode, secondPhoneCode, thirdPhoneCode, textGender, stateAddress, municipality,
            phoneLabel, nameTitle, identificationTitle, portraitImageSubtitle, identificationImageSubtitle,
            rifImageSubtitle, portraitConfirming, identificationConfirming, rifConfirming;
    /**
     * Error panel text and the texts shown beside the PIN and password sections.
     */
    private TextView infoWarning, infoSecurity, pinTitle, rePinTitle;
    /**
     * btnSend compares the text of these two views to decide whether the new PIN was entered the
     * same way twice.
     */
    TextView pin, rePin;
    /**
     * Eye icons of the password fields and the check marks of the verified email and phones.
     */
    private ImageView warning, viewPass, viewCurrentPass, viewRePass, checkedEmail, checked_phone,
            checkedSecondPhone, checkedThirdPhone;
    /**
     * Upload buttons. uploadFile tells them apart by view id, and setting() hides any slot for
     * which the server sends a show_text message.
     */
    private ImageButton btnUpfileIdentification, btnUpfilePortrait, btnUpfileRif;
    private Button btnSend;
    /**
     * Verify buttons of the three phones and the email; in OBLIGATORY mode setting() hides the
     * three phone buttons.
     */
    private Button verifyPhone, verifySecondPhone, verifyThirdPhone, verifyEmail;
    /**
     * viewIdVerifyPhone:
     * Id of the verify button that started the current phone verification.
     */
    int viewIdVerifyPhone, viewIdUpfile;
    /**
     * Only checked when containerPolicyCheck is visible, which setting() leaves on in OBLIGATORY
     * mode and turns off in DATA mode.
     */
    private CheckBox policyCheck;
    /*
    Deals with the verification attempts of the phone number and email
     */
    /**
     * phone_id:
     * Id of the phone being verified. It is sent with the code and matched against the three phone
     * slots in onVerified. It only changes when the chosen phone already has an id.
     */
    int verifyPhoneAttempt = 1, verifyEmailAttempt = 1, statusAge, phone_id;
    /**
     * mainAddressId:
     * Id of the state shown in stateAddress. It keeps its previous value when no state matches.
     *
     * A value of 0 means no state or municipality has been chosen yet. Every check below treats 0
     * as unset.
     */
    private int mainAddressId, municipalityId;
    /**
     * Biometric access switch, shown in PASSWORD mode from API 23 on.
     */
    private Switch switchFinger;

    /**
     * Builds the fragment with its mode stored under "TYPE". onActivityCreated reads it back, and
     * the branches of this class act on DATA, OBLIGATORY, PASSWORD and PIN.
     */
    public static AccountFragment newInstance(String type) {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        args.putSerializable("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A local binding is inflated here; every view the class needs is copied into a field
        // below, and later code reaches the views only through those fields.
        FragmentAccountBinding binding = FragmentAccountBinding.inflate(inflater, container, false);
        FrameLayout view = binding.getRoot();

        //Init objects
        verifyPhone = binding.verifyPhone;
        verifySecondPhone = binding.verifySecondPhone;
        verifyThirdPhone = binding.verifyThirdPhone;
        verifyEmail = binding.verifyEmail;
        phoneLabel = binding.phoneLabel;
        progressView = binding.progressView;
        checked_phone = binding.checkedPhone;
        checkedSecondPhone = binding.checkedSecondPhone;
        checkedThirdPhone = binding.checkedThirdPhone;
        checkedEmail = binding.checkedEmail;
        containerSetting = binding.containerSetting;
        containerId = binding.containerIdentification;
        containerName = binding.containerName;
        containerPortraitImage = binding.containerPortraitImage;
        containerIdentificationImage = binding.containerIdentificationImage;
        containerRifImage = binding.containerRifImage;
        containerResidenceAddress = binding.containerResidenceAddress;
        containerBirth = binding.containerBirth;
        containerEmail = binding.containerEmail;
        containerPhone = binding.containerPhone;
        containerSecondPhone = binding.containerSecondPhone;
        containerThirdPhone = binding.containerThirdPhone;
        containerPin = binding.containerPin;
        containerPassword = binding.containerPassword;
        containerGender = binding.containerGender;
        containerMainAddressId = binding.containerMainAddressId;
        containerMunicipality = binding.containerMunicipality;
        noNetwork = binding.noNetwork;
        codeIdContainer = binding.codeIdContainer;
        codeIdLoad = binding.codeIdLoad;
        codeIdReload = binding.codeIdReload;
        warning = binding.warning;
        viewCurrentPass = binding.viewCurrentPass;
        viewPass = binding.viewPass;
        viewRePass = binding.viewRePass;
        infoWarning = binding.infoWarning;
        currentPassword = binding.currentPassword;
        password = binding.password;
        rePassword = binding.rePassword;
        containerFinger = binding.containerFinger;
        switchFinger = binding.switchFinger;
        infoSecurity = binding.infoSecurity;
        pinTitle = binding.pinTitle;
        rePinTitle = binding.rePinTitle;
        nameTitle = binding.nameTitle;
        identificationTitle = binding.identificationTitle;
        identification = binding.identification;
        email = binding.email;
        birth = binding.birth;
        name = binding.name;
        portraitImageSubtitle = binding.portraitImageSubtitle;
        identificationImageSubtitle = binding.identificationImageSubtitle;
        rifImageSubtitle = binding.rifImageSubtitle;
        btnUpfilePortrait = binding.btnUpfilePortrait;
        btnUpfileIdentification = binding.btnUpfileIdentification;
        btnUpfileRif = binding.btnUpfileRif;
        portraitConfirming = binding.portraitConfirming;
        identificationConfirming = binding.identificationConfirming;
        rifConfirming = binding.rifConfirming;
        phone = binding.phone;
        second_phone = binding.secondPhone;
        third_phone = binding.thirdPhone;
        pin = binding.pin;
        rePin = binding.repin;
        title = binding.title;
        codeId = binding.codeId;
        phoneCode = binding.phoneCode;
        secondPhoneCode = binding.secondPhoneCode;
        thirdPhoneCode = binding.thirdPhoneCode;
        textGender = binding.gender;
        stateAddress = binding.stateAddress;
        municipality = binding.municipality;
        residenceAddress = binding.residenceAddress;
        verifyPhoneContainer = binding.verifyPhoneContainer;
        verifySecondPhoneContainer = binding.verifySecondPhoneContainer;
        verifyThirdPhoneContainer = binding.verifyThirdPhoneContainer;
        checkedSecondPhoneContainer = binding.checkSecondPhoneContainer;
        checkedThirdPhoneContainer = binding.checkedThirdPhoneContainer;
        phoneCodeContainer = binding.phoneCodeContainer;
        secondPhoneCodeContainer = binding.secondPhoneCodeContainer;
        thirdPhoneCodeContainer = binding.thirdPhoneCodeContainer;
        containerPolicyCheck = binding.containerPolicyCheck;
        policyCheck = binding.policyCheck;
        btnSend = binding.btnSend;
        back = binding.back;

        // Each listener forwards to a public method, so the same action can also be started from
        // elsewhere, as the Enter-key listeners do with btnSend.
        binding.reload.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { reload(); } });
        binding.info.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { info(); } });
        binding.pin.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { pin(); } });
        binding.repin.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { repin(); } });
        binding.viewPass.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { view_pass(); } });
        // The three upload buttons share uploadFile, which records the clicked id so the chooser's
        // result lands in the matching slot.
        binding.btnUpfilePortrait.setOnClickListener(this::uploadFile);
        binding.btnUpfileIdentification.setOnClickListener(this::uploadFile);
        binding.btnUpfileRif.setOnClickListener(this::uploadFile);
        // The three verify buttons share verify_phones; the view id selects the phone field, its
        // country code and its stored phone record.
        binding.verifyPhone.setOnClickListener(this::verify_phones);
        binding.verifySecondPhone.setOnClickListener(this::verify_phones);
        binding.verifyThirdPhone.setOnClickListener(this::verify_phones);
        binding.viewRePass.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { view_re_pass(); } });
        binding.viewCurrentPass.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { view_current_pass(); } });
        binding.codeIdReload.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { code_id_reload(); } });
        binding.codeIdContainer.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { code_id_container(); } });
        binding.phoneCodeContainer.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { phone_code_container(); } });
        binding.secondPhoneCodeContainer.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { second_phone_code_container(); } });
        binding.thirdPhoneCodeContainer.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { third_phone_code_container(); } });
        binding.stateAddress.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { stateAddress(); } });
        binding.municipality.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { municipality(); } });
        binding.gender.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { gender(); } });
        binding.back.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { back(); } });
        binding.container.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { container(); } });
        binding.containerSetting.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { container_setting(); } });
        binding.btnSend.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { btnSend(); } });
        binding.birth.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { birth(); } });
        binding.infoPass.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { info_pass(); } });
        binding.verifyEmail.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { verify_email(); } });
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips all setup when the fragment is no longer attached, since everything below needs
        // the activity, the arguments and string resources.
        if (isAdded()) {
            //Init var
            activity = (MainActivity) getActivity();
            // Also hands the activity to BaseFragment's own field, which the inherited helpers
            // read.
            super.activity = activity;

            // The mode has to be known before the title branches below and before setting(), which
            // chooses its sections by it.
            type = (String) getArguments().getSerializable("TYPE");
            accountManager = new AccountManager(activity, this);
            utilities = new Utilities(activity);

            // Profile modes get the combined title, the name input filter from Utilities, and
            // today's date as the starting value for the birth date picker.
            if (type.equals(Constants.DATA) || type.equals(Constants.OBLIGATORY)){
                title.setText(getString(R.string.my_title)+"   "+getString(R.string.date_title));

                //SetDate
                Date date = new Date();
                // dateSelect uses day/month/year with "/" because dialogDateTime splits it on "/"
                // to seed the picker; dateinvert holds the year-first form that postData sends
                // when the birth field changed.
                SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat formatDateInvert = new SimpleDateFormat("yyyy/MM/dd");
                name.setFilters(new InputFilter[]{utilities.filtername});
                dateSelect = formatDate.format(date);
                dateinvert = formatDateInvert.format(date);
            } else if (type.equals(Constants.PASSWORD)){
                title.setText(getString(R.string.password_title));
                btnSend.setText(getString(R.string.send_password));
            }else if (type.equals(Constants.PIN)){
                title.setText(getString(R.string.pin_title));
            }

            //COUNTRIES
            countrySave = getCountrySave(activity);
            if(countrySave != null){
                countries = countrySave.getCountries();
            }

            //SET USER INFO
            reload();

            // Enter on the repeated password submits through btnSend, so the same validation as
            // the send button applies.
            rePassword.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    //If the keyevent is a key-down event on the "enter" button
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        btnSend();
                        return true;
                    }
                    return false;
                }
            });

            // Enter on rePin submits through btnSend, which compares the two PIN texts.
            rePin.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    //If the keyevent is a key-down event on the "enter" button
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        btnSend();
                        return true;
                    }
                    return false;
                }
            });

            // Enter in the email field submits the profile form through btnSend.
            email.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    //If the keyevent is a key-down event on the "enter" button
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        btnSend();
                        return true;
                    }
                    return false;
                }
            });

            //Verify email is on change
            email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String emailWithSpace = s.toString();

                    //Remove all space
                    if(emailWithSpace.length() > 0 && emailWithSpace.contains(" ")){
                        // Removes every space and puts the cursor at the end, so "a b@c" becomes
                        // "ab@c".
                        email.setText(email.getText().toString().replaceAll(" ", ""));
                        email.setSelection(email.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The cursor position is read before setText resets it and restored
                    // afterwards; lower-casing plain ASCII keeps the length, so the saved position
                    // still fits.
                    int p = email.getSelectionStart();
                    String e = s.toString();

                    if(!e.equals(e.toLowerCase())){
                        e = e.toLowerCase();
                        email.setText(e);
                    }
                    email.setSelection(p);
                }
            });

            //Phone is on change
            phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try{
                        if(!phone.getText().toString().isEmpty()){
                            utilities.PhoneFilter(phoneCode, phone);
                        }
                    } catch(Exception ex){
                        // The failure is rethrown unchecked, so an error inside PhoneFilter is not
                        // hidden by this watcher.
                        throw new RuntimeException(ex);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try{
                        int p = phone.getSelectionStart();
                        String e = s.toString();
                        String change = null;

                        // Strips a typed prefix: every "+58" is removed first, otherwise every "+"
                        // is dropped. For example "+581234567" becomes "1234567" and "+11234"
                        // becomes "11234".
                        if(e.contains("+58")){
                            change = e.replace("+58", "");
                            phone.setText(change);
                            // Puts back the cursor position read before setText.
                            phone.setSelection(p);
                        } else if(e.contains("+")){
                            change = e.replace("+", "");
                            phone.setText(change);
                            phone.setSelection(p);
                        }

                    }catch(Exception ex){}
                }
            });

            //Second Phone is on change
            second_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try{
                        if(!second_phone.getText().toString().isEmpty()){
                            utilities.PhoneFilter(secondPhoneCode, second_phone);
                        }
                    } catch(Exception ex){
                        throw new RuntimeException(ex);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try{
                        int p = second_phone.getSelectionStart();
                        String e = s.toString();
                        String change = null;

                        // Same prefix stripping as the main phone field: "+58" first, otherwise
                        // any "+".
                        if(e.contains("+58")){
                            change = e.replace("+58", "");
                            second_phone.setText(change);
                            second_phone.setSelection(p);
                        } else if(e.contains("+")){
                            change = e.replace("+", "");
                            second_phone.setText(change);
                            second_phone.setSelection(p);
                        }

                    }catch(Exception ex){}
                }
            });

            //Third Phone is on change
            third_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try{
                        if(!third_phone.getText().toString().isEmpty()){
                            utilities.PhoneFilter(thirdPhoneCode, third_phone);
                        }
                    } catch(Exception ex){
                        throw new RuntimeException(ex);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try{
                        int p = third_phone.getSelectionStart();
                        String e = s.toString();
                        String change = null;

                        if(e.contains("+58")){
                            change = e.replace("+58", "");
                            third_phone.setText(change);
                            third_phone.setSelection(p);
                        } else if(e.contains("+")){
                            change = e.replace("+", "");
                            third_phone.setText(change);
                            third_phone.setSelection(p);
                        }

                    }catch(Exception ex){}
                }
            });

            //Keep the name in upper case
            name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try{
                        int p = name.getSelectionStart();
                        String e = s.toString();

                        if(!e.equals(e.toUpperCase())){
                            e = e.toUpperCase();
                            name.setText(e);
                        }
                        name.setSelection(p);

                    }catch(Exception ex){}
                }
            });

            // Keeps the identification number upper case and without spaces, and reapplies
            // identificationFilter to the field and its title on each change.
            identification.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    utilities.identificationFilter(identificationTitle, identification);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try{
                        int p = identification.getSelectionStart();
                        String e = s.toString();

                        if(!e.equals(e.toUpperCase())){
                            e = e.toUpperCase();
                            identification.setText(e);
                        }
                        identification.setSelection(p);

                        //Remove space
                        if(e.contains(" ")){
                            e = e.replace(" ", "");
                            identification.setText(e);
                            identification.setSelection(identification.length());
                        }

                    }catch(Exception ex){}
                }
            });

        }
    }

    /**
     * Shows the loader and starts a fresh load: getUser answers through onUserDetail, and the
     * countries come from the network or from the cached list. setting() runs only when both the
     * user and the countries are present.
     */
    public void reload() {
        try {
            // Clears erroView so the next failure callback may fill the error panel again.
            erroView = false;
            progressView.setVisibility(View.VISIBLE);
            containerSetting.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);

            header = new HashMap<String, String>();
            Token token = getToken(activity);
            // Clearing the user first means onCountry, when called directly below with cached
            // countries, only stores them; setting() then starts from onUserDetail with the new
            // user.
            user = null;
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            accountManager.getUser(header);
            // With no cached list the countries request answers through onCountry or
            // onCountryFailure; otherwise onCountry runs at once.
            if (countries == null) {
                accountManager.countries(header);
            } else {
                onCountry(countries);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the PIN help text, info_detail_pin, in an info dialog.
     */
    public void info() {
        utilities.dialogInfoIcon(R.drawable.icon_info, getString(R.string.info_detail_pin), activity);
    }

    /**
     * Opens a cancelable PIN dialog with no preset value; pin() and repin() differ only in the
     * title they store in pinTitleText.
     */
    public void pin() {
        pinTitleText = getString(R.string.secure_new_pin);
        pinConfirmation = new PinConfirmation(activity, this, "");
        pinConfirmation.setCancelable(true);
        pinConfirmation.show();
    }

    public void repin() {
        pinTitleText = getString(R.string.secure_re_new_pin);
        pinConfirmation = new PinConfirmation(activity, this, "");
        pinConfirmation.setCancelable(true);
        pinConfirmation.show();
    }

    /**
     * Toggles the new, repeated and current password fields between visible and masked text
     * together, and switches all three eye icons to match.
     */
    public void view_pass(){
        try {
            if (!viewPAss) {

                viewPAss = true;
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                rePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                currentPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                // After the input type change each field's cursor is put back at the end of its
                // text.
                password.setSelection(password.getText().toString().length());
                rePassword.setSelection(rePassword.getText().toString().length());
                currentPassword.setSelection(currentPassword.getText().toString().length());

                viewPass.setImageResource(R.drawable.icon_view);
                viewRePass.setImageResource(R.drawable.icon_view);
                viewCurrentPass.setImageResource(R.drawable.icon_view);

            } else {
                viewPAss = false;
                // TYPE_CLASS_TEXT appears twice in the OR, which has the same effect as once: text
                // with the password variation.
                password.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);
                rePassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);
                currentPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);

                password.setSelection(password.getText().toString().length());
                rePassword.setSelection(rePassword.getText().toString().length());
                currentPassword.setSelection(currentPassword.getText().toString().length());

                viewPass.setImageResource(R.drawable.icon_no_view);
                viewRePass.setImageResource(R.drawable.icon_no_view);
                viewCurrentPass.setImageResource(R.drawable.icon_no_view);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the entered PIN under the Constants.PIN key as JSON with the token's authorization.
     * The answer arrives in onVerifyPin or onVerifyPinFailure, both of which hide the overlay
     * shown here; a JSON or encoding error is only printed.
     */
    public void goPinVerify(String pin) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(Constants.PIN, pin);
                header = new HashMap<String, String>();
                header.put("Content-Type", "application/json");
                StringEntity entity = new StringEntity(jsonObject.toString());
                Token token = getToken(activity);
                header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                utilities.onLoadingViewOverlayOn(getString(R.string.verifying_pin));
                accountManager.putVerifyPin(entity, header);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (Exception e){}
    }

    /**
     * Opens the PIN check only while activity.accountFragment is the last fragment in the
     * activity's manager, so an answer that arrives after leaving this screen shows nothing. The
     * dialog cannot be cancelled.
     */
    private void pinVerify(String pin) {
        if (activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size()-1).equals(activity.accountFragment)) {
            try {
                pinTitleText = getString(R.string.secure_pin);
                pinConfirmation = new PinConfirmation(activity, this, pin);
                pinConfirmation.setCancelable(false);
                pinConfirmation.show();
            } catch (Exception e) {}
        }
    }

    /**
     * Opens the activity's file chooser for one upload slot. The guard stays set until
     * imageSelected or imageSelectedError releases it, so further taps on any upload button do
     * nothing meanwhile.
     */
    public void uploadFile(View view) {
        if (btnSendDisabled) {
            return;
        }
        btnSendDisabled = true;

        Animation animationClick = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        // Recorded before the chooser opens; both imageSelected callbacks map this id to slot 0, 1
        // or 2.
        viewIdUpfile = view.getId();
        if (view.getId() == R.id.btn_upfile_portrait) {
            btnUpfilePortrait.startAnimation(animationClick);
        } else if (view.getId() == R.id.btn_upfile_identification) {
            btnUpfileIdentification.startAnimation(animationClick);
        } else if (view.getId() == R.id.btn_upfile_rif) {
            btnUpfileRif.startAnimation(animationClick);
        }
        // Tells the activity which fragment receives the chosen file.
        activity.selectedImageClaimFragment = this;
        activity.showFileChooser();
    }

    /**
     * Stores a picked image. Any id other than the identification or rif button leaves position at
     * 0, the portrait slot. The path shown as subtitle is also the stored name whose extension
     * later selects the encoding in postData.
     */
    @Override
    public void imageSelected(String filePath, Bitmap bitmap) {
        btnSendDisabled = false;
        int position = 0;

        if (viewIdUpfile == R.id.btn_upfile_portrait) {
            portraitImageSubtitle.setText(filePath);
            portraitImageSubtitle.setVisibility(View.VISIBLE);
        } else if (viewIdUpfile == R.id.btn_upfile_identification) {
            identificationImageSubtitle.setText(filePath);
            identificationImageSubtitle.setVisibility(View.VISIBLE);
            position = 1;
        } else if (viewIdUpfile == R.id.btn_upfile_rif) {
            rifImageSubtitle.setText(filePath);
            rifImageSubtitle.setVisibility(View.VISIBLE);
            position = 2;
        }

        imageSelected[position] = bitmap;
        imageSelectedName[position] = filePath;
    }

    /**
     * Both branches release the guard: showAlert resets it after showing the message, and the
     * silent branch resets it directly.
     */
    @Override
    public void imageSelectedError(String message, Boolean showError) {

        if (showError){
            showAlert(message);
        } else {
            btnSendDisabled = false;
        }
    }

    /**
     * Same slot mapping as the bitmap variant, but keeps the base64 text in documentSelected,
     * which postData uses for names ending in ".pdf".
     */
    @Override
    public void imageSelected(String filePath, String base64) {
        btnSendDisabled = false;
        int position = 0;
        if (viewIdUpfile == R.id.btn_upfile_portrait) {
            portraitImageSubtitle.setText(filePath);
            portraitImageSubtitle.setVisibility(View.VISIBLE);
        } else if (viewIdUpfile == R.id.btn_upfile_identification) {
            identificationImageSubtitle.setText(filePath);
            identificationImageSubtitle.setVisibility(View.VISIBLE);
            position = 1;
        } else if (viewIdUpfile == R.id.btn_upfile_rif) {
            rifImageSubtitle.setText(filePath);
            rifImageSubtitle.setVisibility(View.VISIBLE);
            position = 2;
        }
        documentSelected[position] = base64;
        imageSelectedName[position] = filePath;
    }

    /**
     * Delegates to view_pass, so any of the three eye icons toggles all three password fields.
     */
    public void view_re_pass(){
        view_pass();
    }

    public void view_current_pass(){
        view_pass();
    }

    /**
     * Reloads the identification categories of identificationCountry. The category picker is
     * hidden and the loader shown until onIdCategory or onIdCategoryFailure swaps them back, and
     * the old list and choice are dropped first.
     */
    public void code_id_reload() {
        try {
            identificationCategories = null;
            idCategorySelect = null;

            codeIdContainer.setVisibility(View.GONE);
            codeIdReload.setVisibility(View.GONE);

            codeIdLoad.setVisibility(View.VISIBLE);
            identificationTitle.setText(getString(R.string.loading));

            // Countries other than id 240 also ask for the categories under id 0: a country with
            // id 10 sends "10,0", while id 240 sends "240" alone.
            String idCountry = "" + identificationCountry.getId();
            if (identificationCountry.getId() != 240) {
                idCountry += ",0";
            }
            accountManager.getIdCategory(header, idCountry, typeUser);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the loaded categories of identificationCountry in a list dialog, after hiding the
     * keyboard from the three phone fields.
     */
    public void code_id_container() {
        try {
            InputMethodManager mgr = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            mgr.hideSoftInputFromWindow(second_phone.getWindowToken(), 0);
            mgr.hideSoftInputFromWindow(third_phone.getWindowToken(), 0);

            alertDialogList = new AlertDialog.Builder(activity);
            View alertContent = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(alertContent);

            alertDialogList.setCancelable(true);

            final ListView myListView = alertContent.findViewById(R.id.mylistview);
            final AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_id_country) + " " + identificationCountry.getName() + ":");

            IdCategoryAdapter idCategoryAdapter = new IdCategoryAdapter(activity, R.layout.item_list_id_category, this.identificationCategories);
            myListView.setAdapter(idCategoryAdapter);
            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    alert.cancel();

                    // Id -1 is the extra entry that onIdCategory appends; picking it reopens the
                    // country picker in its cancelable form instead of choosing a category.
                    if (identificationCategories.get(position).getId() == -1) {
                        identification_country(true);
                    } else {

                        identificationTitle.setText(activity.utilities.viewTitle(identificationCategories.get(position).getName()));
                        idCategorySelect = identificationCategories.get(position);
                        // Shows the chosen category's prefix and clears the number typed so far.
                        codeId.setText(idCategorySelect.getPrefix());
                        identification.setText("");

                        // The category's field value, compared ignoring case, sets the keyboard:
                        // "numeric" gives digits, "alphanumeric" gives text, and any other value
                        // keeps the current input type.
                        if (idCategorySelect.getField().toLowerCase().equals("numeric")) {
                            identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else if (idCategorySelect.getField().toLowerCase().equals("alphanumeric")) {
                            identification.setInputType(InputType.TYPE_CLASS_TEXT);
                        }

                        // Both focus blocks below run in order, so the second decides the final
                        // focus: residenceAddress when it is visible and has two or fewer
                        // non-blank characters, otherwise identification.
                        if (containerName.getVisibility() == View.VISIBLE && name.getText().toString().trim().length() <= 2) {
                            name.setFocusableInTouchMode(true);
                            name.requestFocus();
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .showSoftInput(name, InputMethodManager.SHOW_IMPLICIT);
                        } else {
                            identification.setFocusableInTouchMode(true);
                            identification.requestFocus();
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .showSoftInput(identification, InputMethodManager.SHOW_IMPLICIT);
                        }

                        if (containerResidenceAddress.getVisibility() == View.VISIBLE && residenceAddress.getText().toString().trim().length() <= 2) {
                            residenceAddress.setFocusableInTouchMode(true);
                            residenceAddress.requestFocus();
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .showSoftInput(residenceAddress, InputMethodManager.SHOW_IMPLICIT);
                        } else {
                            identification.setFocusableInTouchMode(true);
                            identification.requestFocus();
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .showSoftInput(identification, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
            });
            alert.show();
        } catch (Exception e) {
        }
    }

    /**
     * Fills and shows the form for the current type once the user and countries are present. For
     * profile modes it loads each stored value into its view, copies stored phones into the token,
     * chooses verify buttons or checks, locks unmodifiable and data_locked fields and moves
     * controls on narrow screens. An exception outside the inner catches stops the rest of the
     * method and is only printed.
     */
    public void setting(){
        try{
            // Switches from the loader to the form before any type-specific setup.
            progressView.setVisibility(View.GONE);
            containerSetting.setVisibility(View.VISIBLE);
            noNetwork.setVisibility(View.GONE);
        }catch (Exception e){}
        /*Data*/
        try{

            if(type.equals(Constants.DATA) || type.equals(Constants.OBLIGATORY))
            {
                // Both profile modes share these sections; further down DATA mode adds email and
                // uploads, while OBLIGATORY mode returns before reaching them.
                back.setVisibility(View.VISIBLE);
                containerName.setVisibility(View.VISIBLE);
                containerId.setVisibility(View.VISIBLE);
                containerMainAddressId.setVisibility(View.VISIBLE);
                containerMunicipality.setVisibility(View.VISIBLE);
                containerResidenceAddress.setVisibility(View.VISIBLE);
                containerPhone.setVisibility(View.VISIBLE);
                containerSecondPhone.setVisibility(View.VISIBLE);
                containerThirdPhone.setVisibility(View.VISIBLE);
                containerPolicyCheck.setVisibility(View.VISIBLE);
                infoSecurity.setVisibility(View.VISIBLE);

                //BTNS UP FILES
                //PORTRAIT
                if(!user.getRelated_models().getUser_img_info().getPhoto_url().getShow_text())
                {
                    portraitConfirming.setVisibility(View.GONE);
                    btnUpfilePortrait.setVisibility(View.VISIBLE);
                }else{
                    portraitConfirming.setVisibility(View.VISIBLE);
                    portraitConfirming.setText(user.getRelated_models().getUser_img_info().getPhoto_url().getMessage());
                    btnUpfilePortrait.setVisibility(View.GONE);
                }
        ////ID ADJ
        if(!user.getRelated_models().getUser_img_info().getFile_url().getShow_text())
        {
            identificationConfirming.setVisibility(View.GONE);
            btnUpfileIdentification.setVisibility(View.VISIBLE);
        }else{
            identificationConfirming.setVisibility(View.VISIBLE);
            identificationConfirming.setText(user.getRelated_models().getUser_img_info().getFile_url().getMessage());
            btnUpfileIdentification.setVisibility(View.GONE);
        }
        //RIF ADJ
        if(!user.getRelated_models().getUser_img_info().getFile_second_url().getShow_text())
        {
            rifConfirming.setVisibility(View.GONE);
            btnUpfileRif.setVisibility(View.VISIBLE);
        }else{
            rifConfirming.setVisibility(View.VISIBLE);
            rifConfirming.setText(user.getRelated_models().getUser_img_info().getFile_second_url().getMessage());
            btnUpfileRif.setVisibility(View.GONE);
        }
                /*Cargando fecha de nacimiento*/
                containerBirth.setVisibility(View.VISIBLE);
                // A null birthdate shows the select_option placeholder, which postData reads as no
                // date chosen. A stored date also becomes dateSelect, which dialogDateTime splits
                // on "/" to seed the picker.
                if(user.getRelated_models().getPerson().getBirthdate()==null){
                    birth.setText(getString(R.string.select_option));
                }else {
                    birth.setText(user.getRelated_models().getPerson().getBirthdate());
                    dateSelect = birth.getText().toString();
                }
                /*cargando genero*/
                containerGender.setVisibility(View.VISIBLE);
                if(user.getRelated_models().getPerson().getGender()==null){
                    textGender.setText(getString(R.string.select_option));
                }else {
                    // Only "M" shows Masculino; any other stored value shows Femenino. postData
                    // maps back the same way, Masculino to "M" and anything else to "F".
                    if(user.getRelated_models().getPerson().getGender().equals("M"))
                        textGender.setText("Masculino");
                    else
                        textGender.setText("Femenino");
                }
                /*Cargando municipios*/
                if(user.getRelated_models().getAddress_municipality()==null){
                    municipality.setText(getString(R.string.select_option));
                    residenceAddress.setText("");
                }else{
                    try {
                        municipality.setText(user.getRelated_models().getAddress_municipality().getName());
                        municipalityId = user.getRelated_models().getAddress_municipality().getId();
                    }catch (Exception e){}
                }
                if(user.getRelated_models().getLocation()==null){
                    residenceAddress.setText("");
                }else {
                    try {
                        residenceAddress.setText(user.getRelated_models().getLocation().getDescription());
                    }catch (Exception e){}
                }
                nameTitle.setText(getString(R.string.full_name));
                // Here user_type is compared as stored, while btnSend and postData upper-case it
                // before comparing with Constants.NATURAL.
                if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL))
                {
                    infoSecurity.setText(getText(R.string.info_security_natural));
                    // Reading the category throws when the person has none, and "P" is used
                    // instead.
                    try{
                        typeUser = user.getRelated_models().getPerson_identification_category().getType();
                    }catch (Exception e){
                        typeUser = "P";
                    }
                    // Identification country: the issuing country of a stored identification
                    // record; otherwise, when only a bare identification number exists, country id
                    // 240 with the "V" prefix; otherwise it is left as it was.
                    if(user.getRelated_models().getIdentification() != null){
                        for(Country country: countries){
                            if(country.getId() == user.getRelated_models().getIdentification().getIssue_country_id()){
                                identificationCountry = country;
                                break;
                            }
                        }
                    }else {
                        if(user.getRelated_models().getPerson().getIdentification_number()!=0){
                            identificationTitle.setText(getString(R.string.identification));
                            codeId.setText("V");
                            for(Country country: countries){
                                if(country.getId() == 240){
                                    identificationCountry = country;
                                    break;
                                }
                            }
                        }
                    }
                    if(user.getRelated_models().getPerson().getFirst_name()!=null){
                        name.setText(user.getRelated_models().getPerson().getFirst_name().toUpperCase());
                    }else name.setText("");
                    // The number field prefers the identification record, then the bare number;
                    // with neither it is emptied and enabled.
                    if(user.getRelated_models().getIdentification() != null){
                        identification.setText(""+user.getRelated_models().getIdentification().getNumber());
                    }else{
                        if(user.getRelated_models().getPerson().getIdentification_number()!=0){
                            // With a number already present, the keyboard's next action goes from
                            // name straight to phone; otherwise it goes to identification.
                            name.setNextFocusDownId(R.id.phone);
                            identification.setText("" + user.getRelated_models().getPerson().getIdentification_number());
                        }else{
                            name.setNextFocusDownId(R.id.identification);
                            identification.setText("");
                            // postData validates and sends the identification only while this
                            // field is enabled; the data_locked pass further down can disable it.
                            identification.setEnabled(true);
                        }
                    }
                    //Municipio comienza deshabilitado si el estado viene null del servidor
                    if(user.getRelated_models().getPerson().getMain_address_id() == null){
                        stateAddress.setText(getString(R.string.select_option));
                        // Without a state the municipality picker stays disabled until
                        // stateAddress() enables it.
                        municipality.setEnabled(false);
                    }else{
                        try{
                            int i=0;
                            for(AddresState edo: activity.addresStates){
                                if(user.getRelated_models().getPerson().getMain_address_id().equals(String.valueOf(edo.getId())))
                                {
                                    stateAddress.setText(edo.getState());
                                    mainAddressId = edo.getId();
                                    positonState = String.valueOf(i);
                                }
                                i++;
                            }
                        }catch (Exception e){
                        }
                    }
                }else{
                    // Company branch: the same steps on the company records, with "E" as the
                    // fallback category type and "J" as the prefix for a bare number.
                    infoSecurity.setText(getText(R.string.info_security_juridical));
                    try{
                        typeUser = user.getRelated_models().getCompany_identification_category().getType();
                    }catch (Exception e){
                        typeUser = "E";
                    }
                    if(user.getRelated_models().getCompany_person_identification() != null){
                        for(Country country: countries){
                            if(country.getId() == user.getRelated_models().getCompany_person_identification().getIssue_country_id()){
                                identificationCountry = country;
                                break;
                            }
                        }
                    }else{
                        if(user.getRelated_models().getCompany_person().getIdentification_number()!=0)
                        {
                            identificationTitle.setText(getString(R.string.identification_business));
                            codeId.setText("J");
                            for(Country country: countries){
                                if(country.getId() == 240){
                                    identificationCountry = country;
                                    break;
                                }
                            }
                        }
                    }
                    // Shows the person's first name; if reading it throws, for example when there
                    // is no person record, the company's legal name is shown instead.
                    try{
                        if(user.getRelated_models().getPerson().getFirst_name()!=null){
                            name.setText(user.getRelated_models().getPerson().getFirst_name());
                        }else name.setText("");
                    }catch (Exception e){
                        if(user.getRelated_models().getCompany_person().getLegal_name()!=null){
                            name.setText(user.getRelated_models().getCompany_person().getLegal_name());
                        }else name.setText("");
                    }
                    if(user.getRelated_models().getCompany_person_identification() != null){
                        identification.setText(""+user.getRelated_models().getCompany_person_identification().getNumber());
                    }else{
                        if(user.getRelated_models().getCompany_person().getIdentification_number() != 0){
                            name.setNextFocusDownId(R.id.phone);
                            identification.setText(""+user.getRelated_models().getCompany_person().getIdentification_number());
                        }else{
                            name.setNextFocusDownId(R.id.identification);
                            identification.setText("");
                            identification.setEnabled(true);
                        }

                    }
                    //Municipio comienza deshabilitado si el estado viene vacio del servidor
                    if(user.getRelated_models().getCompany_person().getMain_address_id() == 0){
                        stateAddress.setText(getString(R.string.select_option));
                        municipality.setEnabled(false);
                    }else{
                        try{
                            int i=0;
                            for(AddresState edo: activity.addresStates){
                                if(user.getRelated_models().getCompany_person().getMain_address_id() == edo.getId())
                                {
                                    stateAddress.setText(edo.getState());
                                    mainAddressId = edo.getId();
                                    positonState = String.valueOf(i);
                                }
                                i++;
                            }
                        }catch (Exception e){
                        }
                    }
                }
                // Narrow screens move verification controls below their labels: under 721 pixels
                // the second and third verify buttons move; under 500 pixels the main verify
                // button and the second and third checks move too. A 600-pixel screen gets only
                // the first change, a 480-pixel screen both.
                int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                if(widthPixels < 721){
                    //Ajustamos alineación
                    RelativeLayout.LayoutParams paramsSecond =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    paramsSecond.addRule(RelativeLayout.BELOW, R.id.second_phone_label);
                    verifySecondPhoneContainer.setLayoutParams(paramsSecond);

                    RelativeLayout.LayoutParams paramsThird =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    paramsThird.addRule(RelativeLayout.BELOW, R.id.third_phone_label);
                    verifyThirdPhoneContainer.setLayoutParams(paramsThird);
                }
                if(widthPixels < 500){
                    //Ajustamos alineación
                    RelativeLayout.LayoutParams paramsPhone =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    paramsPhone.addRule(RelativeLayout.BELOW, R.id.phone_label);
                    verifyPhoneContainer.setLayoutParams(paramsPhone);

                    RelativeLayout.LayoutParams paramsSecond =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    paramsSecond.addRule(RelativeLayout.BELOW, R.id.second_phone_label);
                    checkedSecondPhoneContainer.setLayoutParams(paramsSecond);

                    RelativeLayout.LayoutParams paramsThird =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    paramsThird.addRule(RelativeLayout.BELOW, R.id.third_phone_label);
                    checkedThirdPhoneContainer.setLayoutParams(paramsThird);
                }
                //Si el botón de verificación se muestra o el check verde ///Num
                try{
                    // The main phone counts as verified when either the person or the company
                    // status code is "VERIFIED". A status without a code throws, and the catch
                    // keeps the layout's default visibility.
                    if((user.getRelated_models().getPerson_main_phone_status() != null && user.getRelated_models().getPerson_main_phone_status().getCode().equals("VERIFIED"))
                            ||( user.getRelated_models().getCompany_main_phone_status() != null && user.getRelated_models().getCompany_main_phone_status().getCode().equals("VERIFIED")))
                    {
                        verifyPhoneContainer.setVisibility(View.GONE);
                        checked_phone.setVisibility(View.VISIBLE);
                    }
                    else
                    {verifyPhoneContainer.setVisibility(View.VISIBLE);
                        checked_phone.setVisibility(View.GONE);
                    }
                }catch (NullPointerException npe){}
                //Si el botón de verificación se muestra o el check verde ///Email
                if(user.getVerified_email() == 1)
                {
                    verifyEmail.setVisibility(View.GONE);
                    checkedEmail.setVisibility(View.VISIBLE);
                }else{
                    verifyEmail.setVisibility(View.VISIBLE);
                    checkedEmail.setVisibility(View.GONE);
                }

                // Categories are requested only once an identification country is known.
                if(identificationCountry != null)
                    code_id_reload();
                if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL)){

                    // For each phone slot, a stored phone whose status_id is not -1 shows its
                    // country code and number and is copied with its status into the token's
                    // phone_data; otherwise the code defaults to identificationCountry, or to the
                    // first country when that is unset.
                    if(user.getRelated_models().getPerson_main_phone() != null && user.getRelated_models().getPerson_main_phone().getStatus_id() != -1){
                        // The phone's country is looked up by id; when none matches, codeSelect
                        // keeps the value it held before.
                        for(Country country: countries){
                            if(country.getId() == user.getRelated_models().getPerson_main_phone().getCountry_id()){
                                codeSelect = country;
                                break;
                            }
                        }
                        phoneCode.setText("+"+codeSelect.getPhone_code());
                        phone.setText(""+user.getRelated_models().getPerson_main_phone().getNumber());
                        /*verify*/
                        token.getExtra_info().getPhone_data().setMain_phone(user.getRelated_models().getPerson_main_phone());
                        token.getExtra_info().getPhone_data().setMain_phone_status(user.getRelated_models().getPerson_main_phone_status());
                    }else{
                        if(identificationCountry != null) codeSelect = identificationCountry;
                        else codeSelect = countries.get(0);
                        phoneCode.setText("+"+codeSelect.getPhone_code());
                    }

                    // The second slot follows the same rule and fills codeSelectTwo.
                    if(user.getRelated_models().getPerson_second_phone() != null && user.getRelated_models().getPerson_second_phone().getStatus_id() != -1){
                        for(Country country: countries){
                            if(country.getId() == user.getRelated_models().getPerson_second_phone().getCountry_id()){
                                codeSelectTwo = country;
                                break;
                            }
                        }
                        secondPhoneCode.setText("+"+codeSelectTwo.getPhone_code());
                        second_phone.setText(""+user.getRelated_models().getPerson_second_phone().getNumber());
                        /*verify*/
                        token.getExtra_info().getPhone_data().setSecond_phone(user.getRelated_models().getPerson_second_phone());
                        token.getExtra_info().getPhone_data().setSecond_phone_status(user.getRelated_models().getPerson_second_phone_status());
                    }else {
                        if(identificationCountry != null) codeSelectTwo = identificationCountry;
                        else codeSelectTwo = countries.get(0);
                        secondPhoneCode.setText("+"+codeSelectTwo.getPhone_code());
                    }

                    // The third slot follows the same rule and fills codeSelectThird.
                    if(user.getRelated_models().getPerson_third_phone() != null && user.getRelated_models().getPerson_third_phone().getStatus_id() != -1){
                        for(Country country: countries){
                            if(country.getId() == user.getRelated_models().getPerson_third_phone().getCountry_id()){
                                codeSelectThird = country;
                                break;
                            }
                        }
                        thirdPhoneCode.setText("+"+codeSelectThird.getPhone_code());
                        third_phone.setText(""+user.getRelated_models().getPerson_third_phone().getNumber());
                        /*verify*/
                        token.getExtra_info().getPhone_data().setThird_phone(user.getRelated_models().getPerson_third_phone());
                        token.getExtra_info().getPhone_data().setThird_phone_status(user.getRelated_models().getPerson_third_phone_status());
                    }else{
                        if(identificationCountry != null) codeSelectThird = identificationCountry;
                        else codeSelectThird = countries.get(0);
                        thirdPhoneCode.setText("+"+codeSelectThird.getPhone_code());
                    }
                }else{
                    // Company accounts fill the same three slots from the company phone records.
                    if(user.getRelated_models().getCompany_main_phone() != null && user.getRelated_models().getCompany_main_phone().getStatus_id() != -1){
                        for(Country country: countries){
                            if(country.getId() == user.getRelated_models().getCompany_main_phone().getCountry_id()){
                                codeSelect = country;
                                break;
                            }
                        }
                        phoneCode.setText("+"+codeSelect.getPhone_code());
                        phone.setText(""+user.getRelated_models().getCompany_main_phone().getNumber());
                        /*verify*/
                        token.getExtra_info().getPhone_data().setMain_phone(user.getRelated_models().getCompany_main_phone());
                        token.getExtra_info().getPhone_data().setMain_phone_status(user.getRelated_models().getCompany_main_phone_status());
                    }else{
                        if(identificationCountry != null) codeSelect = identificationCountry;
                        else codeSelect = countries.get(0);
                        phoneCode.setText("+"+codeSelect.getPhone_code());
                    }

                    if(user.getRelated_models().getCompany_second_phone() != null && user.getRelated_models().getCompany_second_phone().getStatus_id() != -1){
                        for(Country country: countries){
                            if(country.getId() == user.getRelated_models().getCompany_second_phone().getCountry_id()){
                                codeSelectTwo = country;
                                break;
                            }
                        }
                        secondPhoneCode.setText("+"+codeSelectTwo.getPhone_code());
                        second_phone.setText(""+user.getRelated_models().getCompany_second_phone().getNumber());
                        /*verify*/
                        token.getExtra_info().getPhone_data().setSecond_phone(user.getRelated_models().getCompany_second_phone());
                        token.getExtra_info().getPhone_data().setSecond_phone_status(user.getRelated_models().getCompany_second_phone_status());
                    }else{
                        if(identificationCountry != null) codeSelectTwo = identificationCountry;
                        else codeSelectTwo = countries.get(0);
                        secondPhoneCode.setText("+"+codeSelectTwo.getPhone_code());
                    }

                    if(user.getRelated_models().getCompany_third_phone() != null && user.getRelated_models().getCompany_third_phone().getStatus_id() != -1){
                        for(Country country: countries){
                            if(country.getId() == user.getRelated_models().getCompany_third_phone().getCountry_id() && user.getRelated_models().getCompany_third_phone().getStatus_id() != -1){
                                codeSelectThird = country;
                                break;
                            }
                        }
                        thirdPhoneCode.setText("+"+codeSelectThird.getPhone_code());
                        third_phone.setText(""+user.getRelated_models().getCompany_third_phone().getNumber());
                        /*verify*/
                        token.getExtra_info().getPhone_data().setThird_phone(user.getRelated_models().getCompany_third_phone());
                        token.getExtra_info().getPhone_data().setThird_phone_status(user.getRelated_models().getCompany_third_phone_status());
                    }else{
                        if(identificationCountry != null) codeSelectThird = identificationCountry;
                        else codeSelectThird = countries.get(0);
                        thirdPhoneCode.setText("+"+codeSelectThird.getPhone_code());
                    }
                }
                //Si está vacio o el botón de verificación se muestra o el check verde ///Num 2
                try{
                    // An empty second phone hides both its verify button and its check; otherwise
                    // the verified status of either the person or the company record chooses
                    // between them.
                    if(second_phone.getText().toString().isEmpty())
                    {
                        verifySecondPhoneContainer.setVisibility(View.GONE);
                        checkedSecondPhoneContainer.setVisibility(View.GONE);
                    }
                    else if((user.getRelated_models().getPerson_second_phone_status() != null && user.getRelated_models().getPerson_second_phone_status().getCode().equals("VERIFIED"))
                            ||( user.getRelated_models().getCompany_second_phone_status() != null && user.getRelated_models().getCompany_second_phone_status().getCode().equals("VERIFIED")))
                    {
                        verifySecondPhoneContainer.setVisibility(View.GONE);
                        checkedSecondPhoneContainer.setVisibility(View.VISIBLE);
                    }
                    else {verifySecondPhoneContainer.setVisibility(View.VISIBLE);
                        checkedSecondPhoneContainer.setVisibility(View.GONE);
                    }
                }catch (NullPointerException npe){}
                //Si está vacio o el botón de verificación se muestra o el check verde ///Num 3
                try{
                    // Same rule for the third phone.
                    if(third_phone.getText().toString().isEmpty())
                    {
                        verifyThirdPhoneContainer.setVisibility(View.GONE);
                        checkedThirdPhoneContainer.setVisibility(View.GONE);
                    }
                    else if((user.getRelated_models().getPerson_third_phone_status() != null && user.getRelated_models().getPerson_third_phone_status().getCode().equals("VERIFIED"))
                            ||( user.getRelated_models().getCompany_third_phone_status() != null && user.getRelated_models().getCompany_third_phone_status().getCode().equals("VERIFIED")))
                    {
                        verifyThirdPhoneContainer.setVisibility(View.GONE);
                        checkedThirdPhoneContainer.setVisibility(View.VISIBLE);
                    }
                    else
                    {verifyThirdPhoneContainer.setVisibility(View.VISIBLE);
                        checkedThirdPhoneContainer.setVisibility(View.GONE);
                    }
                }catch (NullPointerException npe){}

                //Modificability main phone
                try{
                    // An unmodifiable main phone loses its key listener, which makes it read-only
                    // and also makes btnSend and postData skip it. Tapping the number or its
                    // country code now shows the server's message instead of the code picker.
                    if((user.getRelated_models().getCompany_main_phone() != null && user.getRelated_models().getCompany_main_phone().isUnmodifiable())
                            ||( user.getRelated_models().getPerson_main_phone() != null && user.getRelated_models().getPerson_main_phone().isUnmodifiable()))
                    {
                        phone.setKeyListener(null);
                        phone.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        phoneCode.setTextColor(ContextCompat.getColor(activity, R.color.gray));


                        // Replaces the code picker listener set in onCreateView.
                        phoneCodeContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL))
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getPerson_main_phone().getMessageUnmodifiable(), activity);
                                    else
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getCompany_main_phone().getMessageUnmodifiable(), activity);
                                }catch (Exception e){}
                            }
                        });

                        phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL))
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getPerson_main_phone().getMessageUnmodifiable(), activity);
                                    else
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getCompany_main_phone().getMessageUnmodifiable(), activity);
                                }catch (Exception e){}
                            }
                        });
                    }
                }catch (NullPointerException npe){}
                try{
                    // Same locking for the second phone.
                    if((user.getRelated_models().getCompany_second_phone() != null && user.getRelated_models().getCompany_second_phone().isUnmodifiable())
                            ||( user.getRelated_models().getPerson_second_phone() != null && user.getRelated_models().getPerson_second_phone().isUnmodifiable()))
                    {
                        second_phone.setKeyListener(null);
                        second_phone.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        secondPhoneCode.setTextColor(ContextCompat.getColor(activity, R.color.gray));


                        secondPhoneCodeContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL))
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getPerson_second_phone().getMessageUnmodifiable(), activity);
                                    else
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getCompany_second_phone().getMessageUnmodifiable(), activity);
                                }catch (Exception e){}
                            }
                        });

                        second_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL))
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getPerson_second_phone().getMessageUnmodifiable(), activity);
                                    else
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getCompany_second_phone().getMessageUnmodifiable(), activity);
                                }catch (Exception e){}
                            }
                        });
                    }
                }catch (NullPointerException npe){}
                try{
                    // Same locking for the third phone.
                    if((user.getRelated_models().getCompany_third_phone() != null && user.getRelated_models().getCompany_third_phone().isUnmodifiable())
                            ||( user.getRelated_models().getPerson_third_phone() != null && user.getRelated_models().getPerson_third_phone().isUnmodifiable()))
                    {
                        third_phone.setKeyListener(null);
                        third_phone.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        thirdPhoneCode.setTextColor(ContextCompat.getColor(activity, R.color.gray));


                        thirdPhoneCodeContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL))
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getPerson_third_phone().getMessageUnmodifiable(), activity);
                                    else
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getCompany_third_phone().getMessageUnmodifiable(), activity);
                                }catch (Exception e){}
                            }
                        });

                        third_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL))
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getPerson_third_phone().getMessageUnmodifiable(), activity);
                                    else
                                        utilities.dialogInfoIcon(R.drawable.icon_deferred, user.getRelated_models().getCompany_third_phone().getMessageUnmodifiable(), activity);
                                }catch (Exception e){}
                            }
                        });
                    }
                }catch (NullPointerException npe){}
                /*Verify*/
                email.setText(user.getEmail().toLowerCase());
                //Checks
                if((user.getRelated_models().getCompany_main_phone() != null && !user.getRelated_models().getCompany_main_phone().isCan_show())
                        ||( user.getRelated_models().getPerson_main_phone() != null && !user.getRelated_models().getPerson_main_phone().isCan_show()))
                {
                    containerPhone.setVisibility(View.GONE);
                }

                // An empty second or third phone also hides its row, so those rows appear only
                // when a stored number was loaded into them above.
                if(second_phone.getText().toString().isEmpty()
                        || (user.getRelated_models().getCompany_second_phone() != null && !user.getRelated_models().getCompany_second_phone().isCan_show())
                        ||( user.getRelated_models().getPerson_second_phone() != null && !user.getRelated_models().getPerson_second_phone().isCan_show()))
                {
                    containerSecondPhone.setVisibility(View.GONE);
                }

                if(third_phone.getText().toString().isEmpty()
                        || (user.getRelated_models().getCompany_third_phone() != null && !user.getRelated_models().getCompany_third_phone().isCan_show())
                        ||( user.getRelated_models().getPerson_third_phone() != null && !user.getRelated_models().getPerson_third_phone().isCan_show()))
                {
                    containerThirdPhone.setVisibility(View.GONE);
                }

                //botones de verificación en obligatorio de cuentas
                if(type.equals(Constants.OBLIGATORY))
                {
                    verifyPhone.setVisibility(View.GONE);
                    verifySecondPhone.setVisibility(View.GONE);
                    verifyThirdPhone.setVisibility(View.GONE);
                    return;
                }
                else
                {
                    // DATA mode adds the email and the three upload slots and hides the policy
                    // check and security text, so postData does not ask for the policy here.
                    containerEmail.setVisibility(View.VISIBLE);
                    containerPortraitImage.setVisibility(View.VISIBLE);
                    containerIdentificationImage.setVisibility(View.VISIBLE);
                    containerRifImage.setVisibility(View.VISIBLE);
                    containerPolicyCheck.setVisibility(View.GONE);
                    infoSecurity.setVisibility(View.GONE);
                }
                // Editable views that the data_locked pass matches by their view tags.
                ArrayList<TextView> texts = new ArrayList<>();
                texts.add(name);texts.add(identification);texts.add(birth);texts.add(textGender);texts.add(stateAddress);texts.add(municipality);
                texts.add(residenceAddress);texts.add(phone);texts.add(second_phone);texts.add(third_phone);
                texts.add(email);
                //Bloqueo de los campos indicados en data_locked
                try{
                    // Each view whose tag equals a locked field name is disabled; the
                    // identification and phone tags also grey out and disable their code pickers.
                    if(user.getRelated_models().getData_locked() != null){
                        for(TextView text: texts){
                            for(String tag: user.getRelated_models().getData_locked().getFields()){
                                if(tag.equals(text.getTag().toString())){
                                    text.setEnabled(false);
                                    ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.gray_no_edit));
                                    if(text.getTag().equals("identification")){
                                        codeId.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                                        codeId.setEnabled(false);
                                        codeId.setActivated(false);
                                        codeIdContainer.setEnabled(false);
                                        codeIdContainer.setActivated(false);
                                    }else if(text.getTag().equals("phone")){
                                        phoneCode.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                                        phoneCode.setEnabled(false);
                                        phoneCode.setActivated(false);
                                        phoneCodeContainer.setEnabled(false);
                                        phoneCodeContainer.setActivated(false);
                                    }else if(text.getTag().equals("second_phone")){
                                        secondPhoneCode.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                                        secondPhoneCode.setEnabled(false);
                                        secondPhoneCode.setActivated(false);
                                        secondPhoneCodeContainer.setEnabled(false);
                                        secondPhoneCodeContainer.setActivated(false);
                                    }else if(text.getTag().equals("third_phone")){
                                        thirdPhoneCode.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                                        thirdPhoneCode.setEnabled(false);
                                        thirdPhoneCode.setActivated(false);
                                        thirdPhoneCodeContainer.setEnabled(false);
                                        thirdPhoneCodeContainer.setActivated(false);
                                    }else if(text.getTag().equals("btn_upfile_portrait")){
                                        btnUpfilePortrait.setEnabled(false);
                                        btnUpfilePortrait.setBackgroundTintList(colorStateList);
                                    }else if(text.getTag().equals("btn_upfile_identification")){
                                        btnUpfileIdentification.setEnabled(false);
                                        btnUpfileIdentification.setBackgroundTintList(colorStateList);
                                    }else if(text.getTag().equals("btn_upfile_rif")){
                                        btnUpfileRif.setEnabled(false);
                                        btnUpfileRif.setBackgroundTintList(colorStateList);
                                    }
                                }
                            }

                        }
                    }
                }catch (Exception e){}
            }
            else if(type.equals(Constants.PASSWORD))
                initializeContainerPassword();
            else if((type.equals(Constants.PIN))) {
                // PIN mode hides the send button; rePin's Enter key still reaches btnSend.
                btnSend.setVisibility(View.GONE);
            }
        }catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Prepares the PASSWORD section: restores the biometric switch from the saved record and
     * attaches the listener that confirms each change before saving or deleting the record.
     */
    private void initializeContainerPassword() {
        accessBiometric = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_ACCESS_BIOMETRIC, AccessBiometric.class);
        token = getToken(activity);
        modifiedManual = false;
        if (accessBiometric == null) {
            accessBiometric = new AccessBiometric();
        }
        // The switch is turned on here without dialogs, because the listener is attached only
        // further down.
        if (accessBiometric.isChecked()) {
            // A record with user 0 or the current user's id turns the switch on; a record of
            // another user is set aside and replaced by an empty one.
            if (accessBiometric.getUser() == 0 || accessBiometric.getUser() == token.getExtra_info().getUserId()) {
                switchFinger.setChecked(true);
            } else {
                // Biometric access was saved by another user
                dataSecurityModified = accessBiometric;
                accessBiometric = new AccessBiometric();
            }
        }

        switchFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A true modifiedManual means this change came from code undoing the user's
                // action; the flag is consumed and nothing else runs.
                if (!modifiedManual) {
                    // Turning on needs a record that is not yet checked and BiometricManager
                    // reporting BIOMETRIC_SUCCESS; without that the switch is turned back off and
                    // finger_info_4 is shown.
                    if (isChecked && !accessBiometric.isChecked()) {
                        if (BiometricManager.from(activity).canAuthenticate() ==
                                BiometricManager.BIOMETRIC_SUCCESS) {
                            // A record left by another user needs an extra confirmation before
                            // confirmInfo; declining turns the switch back off.
                            if (dataSecurityModified != null) {
                                View.OnClickListener listenerOne = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        utilities.dialogConfirm.dismiss();
                                        confirmInfo();
                                    }
                                };
                                View.OnClickListener listenerTwo = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        utilities.dialogConfirm.dismiss();
                                        modifiedManual = true;
                                        switchFinger.setChecked(false);
                                    }
                                };
                                utilities.dialogConfirm(null, activity.getString(R.string.switch_finger_delete_info_confirm), activity, listenerOne, listenerTwo, "Continuar", null);
                            } else {
                                confirmInfo();
                            }
                        } else {
                            // modifiedManual is set before setChecked, so the listener ignores the
                            // change this call causes.
                            modifiedManual = true;
                            switchFinger.setChecked(false);
                            utilities.dialogInfoIcon(R.drawable.icon_info, activity.getString(R.string.finger_info_4), activity);
                        }
                    } else if (!isChecked) {
                        // Turning off asks for confirmation: accepting deletes the saved record
                        // and starts a fresh one, declining turns the switch back on.
                        View.OnClickListener listenerOne = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                utilities.dialogConfirm.dismiss();
                                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BIOMETRIC, null);
                                accessBiometric = new AccessBiometric();
                            }
                        };
                        View.OnClickListener listenerTwo = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                utilities.dialogConfirm.dismiss();
                                modifiedManual = true;
                                switchFinger.setChecked(true);
                            }
                        };
                        utilities.dialogConfirm(null, activity.getString(R.string.switch_finger_desactivate_confirm), activity, listenerOne, listenerTwo, "Continuar", null);
                    }
                } else {
                    modifiedManual = false;
                }
            }
        });
        containerPassword.setVisibility(View.VISIBLE);
        // The fingerprint row is shown only from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            containerFinger.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the final confirmation before enabling biometric access. On accept the record is
     * stored as checked (STATUS_BIOMETRIC_CHECKED) and the session is ended. On decline the
     * switch is reverted.
     */
    private void confirmInfo() {
        View.OnClickListener listenerOne = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilities.dialogConfirm.dismiss();
                accessBiometric.setChecked(true);
                accessBiometric.setStatus(Constants.STATUS_BIOMETRIC_CHECKED);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BIOMETRIC, accessBiometric);
                activity.endSesion();
            }
        };
        View.OnClickListener listenerTwo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilities.dialogConfirm.dismiss();
                modifiedManual = true;
                switchFinger.setChecked(false);
            }
        };
        utilities.dialogConfirm(null, activity.getString(R.string.switch_finger_info_confirm), activity, listenerOne, listenerTwo, "Continuar", null);
    }

    /**
     * Picks the main phone's country code from all countries; choosing one clears the number,
     * focuses it and shows the keyboard. setting() replaces this handler when the phone is
     * unmodifiable.
     */
    public void phone_code_container() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            alertDialogList = new AlertDialog.Builder(activity);
            View customView = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(customView);
            alertDialogList.setCancelable(true);
            ListView listView = customView.findViewById(R.id.mylistview);
            AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_code_country) + ":");
            CountryAdapter adapter_codes = new CountryAdapter(activity, R.layout.item_list_country, countries, true);
            listView.setAdapter(adapter_codes);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list position indexes countries directly, so the adapter's rows have to
                    // follow the same order.
                    phoneCode.setText("+" + countries.get(position).getPhone_code());
                    codeSelect = countries.get(position);
                    phone.setText("");
                    phone.setFocusableInTouchMode(true);
                    phone.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(phone, InputMethodManager.SHOW_IMPLICIT);
                    alert.cancel();
                }
            });
            alert.show();
        } catch (Exception e) {
        }
    }

    /**
     * Same picker for the second phone, setting codeSelectTwo.
     */
    public void second_phone_code_container() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(second_phone.getWindowToken(), 0);
            alertDialogList = new AlertDialog.Builder(activity);
            View customView = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(customView);
            alertDialogList.setCancelable(true);
            ListView listView = customView.findViewById(R.id.mylistview);
            AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_code_country) + ":");
            CountryAdapter adapter_codes = new CountryAdapter(activity, R.layout.item_list_country, countries, true);
            listView.setAdapter(adapter_codes);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    secondPhoneCode.setText("+" + countries.get(position).getPhone_code());
                    codeSelectTwo = countries.get(position);
                    second_phone.setText("");
                    second_phone.setFocusableInTouchMode(true);
                    second_phone.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(second_phone, InputMethodManager.SHOW_IMPLICIT);
                    alert.cancel();
                }
            });
            alert.show();
        } catch (Exception e) {
        }

    }

    /**
     * Same picker for the third phone, setting codeSelectThird.
     */
    public void third_phone_code_container() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(third_phone.getWindowToken(), 0);
            alertDialogList = new AlertDialog.Builder(activity);
            View customView = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(customView);
            alertDialogList.setCancelable(true);
            ListView listView = customView.findViewById(R.id.mylistview);
            AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_code_country) + ":");
            CountryAdapter adapter_codes = new CountryAdapter(activity, R.layout.item_list_country, countries, true);
            listView.setAdapter(adapter_codes);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    thirdPhoneCode.setText("+" + countries.get(position).getPhone_code());
                    codeSelectThird = countries.get(position);
                    third_phone.setText("");
                    third_phone.setFocusableInTouchMode(true);
                    third_phone.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(third_phone, InputMethodManager.SHOW_IMPLICIT);
                    alert.cancel();
                }
            });
            alert.show();
        } catch (Exception e) {
        }

    }

    /**
     * Lists activity.addresStates. Choosing a state stores its index and id, enables the
     * municipality picker and resets municipalityId to 0, so postData asks for a municipality
     * again unless validation_data_flag is 2.
     */
    public void stateAddress() {
        try {
            InputMethodManager inm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            alertDialogList = new AlertDialog.Builder(activity);
            View customView = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(customView);
            alertDialogList.setCancelable(true);
            ListView listView = customView.findViewById(R.id.mylistview);
            AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_state) + " :");
            final AddressAdapter addressAdapter = new AddressAdapter(activity, R.layout.item_list_gender, activity.addresStates, true);
            listView.setAdapter(addressAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.cancel();
                    stateAddress.setText(activity.addresStates.get(position).getState());
                    positonState = String.valueOf(position);
                    mainAddressId = activity.addresStates.get(position).getId();
                    municipality.setEnabled(true);
                    municipality.setText(activity.getString(R.string.select_option));
                    municipalityId = 0;
                }
            });
            alert.show();
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Lists the municipalities of the state at positonState. With no state chosen positonState is
     * empty, Integer.valueOf throws, and the catch only prints it, so no list opens.
     */
    public void municipality() {
        try {
            InputMethodManager inm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            alertDialogList = new AlertDialog.Builder(activity);
            View customView = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(customView);
            alertDialogList.setCancelable(true);
            ListView listView = customView.findViewById(R.id.mylistview);
            AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_municipality) + " :");
            final AddressAdapter addressAdapter = new AddressAdapter(activity, R.layout.item_list_gender, activity.addresStates.get(Integer.valueOf(positonState)).getMunicipality(), true);
            listView.setAdapter(addressAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.cancel();
                    municipality.setText(activity.addresStates.get(Integer.valueOf(positonState)).getMunicipality().get(position).getName());
                    municipalityId = activity.addresStates.get(Integer.valueOf(positonState)).getMunicipality().get(position).getId();
                }
            });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable list with Femenino and Masculino and a Close button; the chosen text
     * goes into textGender, which postData maps to "F" or "M".
     */
    public void gender() {
        try {
            InputMethodManager inm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inm.hideSoftInputFromWindow(textGender.getWindowToken(), 0);
            alertDialogList = new AlertDialog.Builder(activity, R.style.DialogThemeNewBiyuyo);
            View customView = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(customView);
            alertDialogList.setCancelable(false);
            ListView listView = customView.findViewById(R.id.mylistview);
            AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_gender) + ":");
            final ArrayList<String> gender = new ArrayList<>();
            gender.add("Femenino");
            gender.add("Masculino");
            final GenderAdapter adapter_gender = new GenderAdapter(activity, R.layout.item_list_gender, gender, true);
            listView.setAdapter(adapter_gender);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.cancel();
                    textGender.setText(gender.get(position));
                }
            });
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, "Cerrar", (new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }));
            alert.show();
            // The neutral button exists only after show(), so it is styled afterwards.
            Button buttonbackgr = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
            buttonbackgr.setText(R.string.close);
            buttonbackgr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            buttonbackgr.setTextColor(ContextCompat.getColor(requireContext(), R.color.red));
            buttonbackgr.setTextSize(18);
            buttonbackgr.setGravity(Gravity.CENTER);
        } catch (Exception e) {

        }
    }

    /**
     * Picks the identification country and reloads its categories. The non-cancelable form, opened
     * by onVerifyPin when no identification exists, also sets the main phone code to the same
     * country and clears all three phone numbers.
     */
    public void identification_country(boolean cancelable) {
        try {
            InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(second_phone.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(third_phone.getWindowToken(), 0);

            alertDialogList = new AlertDialog.Builder(activity);
            View customView = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(customView);
            alertDialogList.setCancelable(cancelable);

            ListView listView = customView.findViewById(R.id.mylistview);
            AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_country) + ":");

            final CountryAdapter adapter_codes = new CountryAdapter(activity, R.layout.item_list_country, countries, false);
            listView.setAdapter(adapter_codes);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    identificationCountry = countries.get(position);
                    if (!cancelable) {
                        // A forced choice also sets the phone code and clears the phone fields
                        phoneCode.setText("+" + countries.get(position).getPhone_code());
                        codeSelect = countries.get(position);
                        phone.setText("");
                        second_phone.setText("");
                        third_phone.setText("");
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
     * Leaves the screen. With validation_data_flag 0 it asks to log out instead. Otherwise, when
     * the deposit fragment exists, it re-enables its inputs, saves the token and rebuilds its
     * to-verify text; then it hides the keyboard, pops this fragment and redraws the header.
     */
    @Override
    public void back() {
        try {
            token = getToken(activity);
            if (token.getExtra_info().isValidation_data_flag() == 0) {logout();
            } else {
                //active card deposit
                try {
                    if (activity.depositFragment != null) {
                        activity.depositFragment.btnSendDisabled = false;
                        activity.depositFragment.amount.setEnabled(true);
                        activity.depositFragment.phone.setEnabled(true);
                        activity.depositFragment.number.setEnabled(true);
                        
                        // The token and checkbox updates run only while the deposit fragment is
                        // attached to a fragment manager.
                        if (activity.depositFragment.getFragmentManager() != null && token != null) {
                            activity.depositFragment.token = token;
                            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

                            activity.depositFragment.toVerifyContainer.setEnabled(true);
                            // Starts from the default checkbox text; each phone with
                            // has_confirmation and a TO_VERIFY status then replaces it. The phones
                            // are checked main, second, third, so the last match is the text that
                            // stays.
                            String clip = activity.depositFragment.activity.getString(R.string.check_box_to_verify);
                            activity.depositFragment.toVerifyContainer.setText(clip);
                            activity.depositFragment.toVerifyContainer.setTextColor(getResources().getColor(R.color.black));
                            activity.depositFragment.toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                            activity.depositFragment.toVerifyContainer.setButtonDrawable(activity.depositFragment.originalButtonDrawable);

                            try {
                                if (token.getExtra_info().getPhone_data().getMain_phone() != null
                                        && token.getExtra_info().getPhone_data().getMain_phone().isHas_confirmation()
                                        && (token.getExtra_info().getPhone_data().getMain_phone_status() != null)
                                        && token.getExtra_info().getPhone_data().getMain_phone_status().getCode().equals("TO_VERIFY")) {
                                    // The number is shown with a leading "0": a stored 1234567
                                    // replaces ":phone:" as "01234567".
                                    clip = activity.depositFragment.activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + String.valueOf(token.getExtra_info().getPhone_data().getMain_phone().getNumber()));
                                    activity.depositFragment.toVerifyContainer.setText(clip);
                                    activity.depositFragment.toVerifyContainer.setEnabled(false);
                                    activity.depositFragment.toVerifyContainer.setButtonDrawable(null);
                                    activity.depositFragment.toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                                    activity.depositFragment.toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                }
                            } catch (Exception ignored) {}
                            //second phone
                            try {
                                if ((token.getExtra_info().getPhone_data().getSecond_phone() != null)
                                        && token.getExtra_info().getPhone_data().getSecond_phone().isHas_confirmation()
                                        && (token.getExtra_info().getPhone_data().getSecond_phone_status() != null)
                                        && token.getExtra_info().getPhone_data().getSecond_phone_status().getCode().equals("TO_VERIFY")) {
                                    clip = activity.depositFragment.activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + String.valueOf(token.getExtra_info().getPhone_data().getSecond_phone().getNumber()));
                                    activity.depositFragment.toVerifyContainer.setText(clip);
                                    activity.depositFragment.toVerifyContainer.setEnabled(false);
                                    activity.depositFragment.toVerifyContainer.setButtonDrawable(null);
                                    activity.depositFragment.toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                                    activity.depositFragment.toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                }
                            } catch (Exception ignored) {}
                            //third phone
                            if (token.getExtra_info().getPhone_data().getThird_phone() != null) {
                                if (token.getExtra_info().getPhone_data().getThird_phone().isHas_confirmation()
                                        & (token.getExtra_info().getPhone_data().getThird_phone_status() != null)
                                        && token.getExtra_info().getPhone_data().getThird_phone_status().getCode().equals("TO_VERIFY")) {
                                    clip = activity.depositFragment.activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + String.valueOf(token.getExtra_info().getPhone_data().getThird_phone().getNumber()));
                                    activity.depositFragment.toVerifyContainer.setText(clip);
                                    activity.depositFragment.toVerifyContainer.setEnabled(false);
                                    activity.depositFragment.toVerifyContainer.setButtonDrawable(null);
                                    activity.depositFragment.toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                                    activity.depositFragment.toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                //back button
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the fragment is popped.
                imm.hideSoftInputFromWindow(pin.getWindowToken(), 0);
                getFragmentManager().popBackStack();
                activity.configHeaderNavigation(getToken(activity));
            }
        } catch (Exception ignored) {}

    }

    /**
     * Asks for confirmation before ending the session; the dialog has a transparent window and
     * cannot be dismissed with back or outside taps.
     */
    public void logout() {
        try {
            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View convertView = inflater.inflate(R.layout.dialog_confirmation, null);
            alert.setView(convertView);

            Button acceptButton = convertView.findViewById(R.id.accept_button);
            Button cancelButton = convertView.findViewById(R.id.cancel_button);
            TextView info = convertView.findViewById(R.id.info);

            info.setText(getString(R.string.info_logout));
            acceptButton.setText(getString(R.string.yes));
            cancelButton.setText(getString(R.string.no));

            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // alertDialog is read when the button is tapped, after create() below has
                    // assigned it.
                    alertDialog.dismiss();
                    activity.endSesion();
                }
            });
            cancelButton.setOnClickListener(v -> alertDialog.dismiss());
            
            alertDialog = alert.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception ignored) {}
    }

    /**
     * Tapping the form background hides the keyboard.
     */
    public void container_setting() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
    }

    /**
     * Validation failures report through here, which also releases the send guard.
     */
    private void showAlert(String info) {
        utilities.dialogInfoIcon(R.drawable.icon_deferred, info, activity);
        btnSendDisabled = false;
    }

    /**
     * Validates and submits the section of the current type. Each early return goes through
     * showAlert or resets the guard itself; a submitted request leaves the guard set until a
     * callback or dialog releases it.
     */
    public void btnSend() {
        if (btnSendDisabled) return;
        btnSendDisabled = true;
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
            JSONObject client = new JSONObject();
            header = new HashMap<>();
            // This local token builds the headers; verifiedPhone and postData read the token field
            // instead.
            Token token = getToken(activity);
            header.put("Authorization", (token.getToken_type() + " " + token.getAccess_token()));
            header.put("Content-Type", "application/json");

            if (type.equals(Constants.DATA) || type.equals(Constants.OBLIGATORY)) {
                // The payload starts with the person or company id, chosen by the upper-cased
                // user_type.
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    client.put("id", user.getRelated_models().getPerson().getId());
                } else {
                    client.put("id", user.getRelated_models().getCompany_person().getId());
                }

                String fullName = name.getText().toString().trim(), phoneNumber = phone.getText().toString().trim();
                // The trimmed name must have 2 to 45 characters and a space before
                // Utilities.validTextOnlyLetter is asked: "AB" fails for lacking a space, while
                // "AB CD" passes this first check.
                if (fullName.length() < 2 || fullName.length() > 45 || fullName.indexOf(" ") == -1) {
                    showAlert(activity.getString(R.string.info_name));
                    return;
                } else if (!Utilities.validTextOnlyLetter(fullName.toUpperCase())) {
                    showAlert(activity.getString(R.string.info_name_valid));
                    return;
                }

                // A phone is validated only when its row is visible and still editable; a null key
                // listener marks an unmodifiable phone. The second and third phones may also be
                // left empty.
                if ((containerPhone.getVisibility() == View.VISIBLE && phone.getKeyListener() != null
                        && !checkPhone(phoneNumber, codeSelect))) {
                    showAlert(activity.getString(R.string.info_phone));
                    return;
                }

                if (containerSecondPhone.getVisibility() == View.VISIBLE
                        && second_phone.getKeyListener() != null
                        && !second_phone.getText().toString().isEmpty()
                        && !checkPhone(second_phone.getText().toString().trim(), codeSelectTwo)) {
                    showAlert(activity.getString(R.string.info_phone));
                    return;
                }

                if (containerThirdPhone.getVisibility() == View.VISIBLE
                        && third_phone.getKeyListener() != null
                        && !third_phone.getText().toString().isEmpty()
                        && !checkPhone(third_phone.getText().toString().trim(), codeSelectThird)) {
                    showAlert(activity.getString(R.string.info_phone));
                    return;
                }

                // The email is checked only in DATA mode, where its row is visible.
                if ((containerEmail.getVisibility() == View.VISIBLE) && !utilities.checkEmail(email.getText().toString().trim().toLowerCase())) {
                    showAlert(activity.getString(R.string.info_email));
                    return;
                }
                
                // Each of these may open a confirmation and return true; its accept path calls
                // postData itself, so nothing is sent from here in that case.
                if (verifiedPhone(client, fullName, phoneNumber,
                    second_phone.getText().toString().trim(), third_phone.getText().toString().trim(),
                    codeSelect, codeSelectTwo, codeSelectThird) || verifiedEmail(client, fullName, phoneNumber)) {
                    return;
                }
                
                postData(client, fullName, phoneNumber);
            } else if (type.equals(Constants.PASSWORD)) {
                // PASSWORD mode: the current password must not be empty after trimming.
                client.put("id", user.getId() + "");
                //current password
                String current = currentPassword.getText().toString().trim();

                if (current.equals("")) {
                    showAlert(activity.getString(R.string.invalid_current_password));
                    return;
                } else
                    client.put("current_password", current);
                //new password
                String newPass = password.getText().toString();
                // The new password is read untrimmed and must have 6 to 16 characters and pass
                // validPassword; it is then compared with the trimmed repetition, so a
                // five-character password fails and one ending in a space never matches.
                if (newPass.length() < 6 || newPass.length() > 16 || !utilities.validPassword(newPass)) {
                    showAlert(activity.getString(R.string.info_password_new));
                    return;
                } else if (!newPass.equals(rePassword.getText().toString().trim())) {
                    showAlert(activity.getString(R.string.info_re_password));
                    return;
                } else
                    client.put("new_password", newPass);

                // Masks the fields again before the request goes out.
                if (viewPAss) {
                    view_pass();
                }

                utilities.onLoadingViewOverlayOn(getString(R.string.updating_password));
                StringEntity newEntity = new StringEntity(client.toString());
                // The answer arrives in onPassword or onPasswordFailure.
                accountManager.putPassword(newEntity, header);
            } else if (type.equals(Constants.PIN)) {
                String newPin = pin.getText().toString(), reNewPin = rePin.getText().toString();
                // A mismatch returns the PIN dialog, when one exists, to the new-PIN step with an
                // error, and releases the guard.
                if (!newPin.equals(reNewPin)) {
                    if (pinConfirmation != null) {
                        pinConfirmation.pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
                        pinConfirmation.pinInfo.setVisibility(View.VISIBLE);
                        pinConfirmation.error.setText(getString(R.string.info_pin_equal));

                        pinConfirmation.pinTitle.setText(getString(R.string.secure_new_pin));
                        pinConfirmation.pintReset();
                    }
                    btnSendDisabled = false;
                    return;
                } else {
                    // On a match the PIN is sent with the user id, adding current_pin only when
                    // currentPin is set; putUser answers through onUser or onUserFailure.
                    client.put("id", user.getId() + "");
                    client.put("pin", pin.getText().toString());
                    if (currentPin != null)
                        client.put("current_pin", currentPin);

                    StringEntity newEntity = new StringEntity(client.toString(), "UTF-8");
                    utilities.onLoadingViewOverlayOn(getString(R.string.updating_pin));
                    accountManager.putUser(newEntity, header);
                }
            }
        } catch (JSONException | UnsupportedEncodingException ex) {
            // A failure while building the request releases the guard without sending anything.
            btnSendDisabled = false;
        } catch (Exception ignored) {
            btnSendDisabled = false;
        }
    }

    /**
     * Counts whitespace-separated words in the view's text; postData needs at least six for a
     * residence description, so "a b c d e f" passes and "a b c d e" does not.
     */
    public boolean hasSixWords(TextView textView) {
        String[] words = textView.getText().toString().split("\\s+");
        return words.length >= 6;
    }

    /**
     * Finds the first verified phone, in the order main, second, third, whose number or country
     * differs from the form. It shows one confirmation for that phone and returns true, or returns
     * false when none changed. Accepting continues with the email check and then postData;
     * declining releases the guard.
     */
    private boolean verifiedPhone(JSONObject client, String fullName, String phone, String secondPhone, String thirdPhone, Country mainCountry, Country secondCountry, Country thirdCountry) {
        String verifieInfo = activity.getString(R.string.verified_phone_info);
        if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
            // main phone
            if ((user.getRelated_models().getPerson_main_phone_status() != null) && user.getRelated_models().getPerson_main_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getPerson_main_phone().getNumber()).equals(phone) || user.getRelated_models().getPerson_main_phone().getCountry_id() != mainCountry.getId())) {
                
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, fullName, phone)) {
                        postData(client, fullName, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                // An emptied field switches to the message for a deleted phone; both messages get
                // the stored number in place of ":Phone".
                if (this.phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone", String.valueOf(user.getRelated_models().getPerson_main_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
            // second phone
            else if ((user.getRelated_models().getPerson_second_phone_status() != null) &&
                    user.getRelated_models().getPerson_second_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getPerson_second_phone().getNumber()).equals(secondPhone) || user.getRelated_models().getPerson_second_phone().getCountry_id() != secondCountry.getId())) {
                
                // Every accept path passes the main phone's text to postData, whichever slot
                // raised the confirmation.
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, fullName, phone)) {
                        postData(client, fullName, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                if (second_phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone",
                        String.valueOf(user.getRelated_models().getPerson_second_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
            // third phone
            else if ((user.getRelated_models().getPerson_third_phone_status() != null) && user.getRelated_models().getPerson_third_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getPerson_third_phone().getNumber()).equals(thirdPhone) || user.getRelated_models().getPerson_third_phone().getCountry_id() != thirdCountry.getId())) {
                
                // The third slot's confirmation works the same way as the main and second ones.
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, fullName, phone)) {
                        postData(client, fullName, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                if (third_phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone", String.valueOf(user.getRelated_models().getPerson_third_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
        } else {
            // main phone
            if ((user.getRelated_models().getCompany_main_phone_status() != null) && user.getRelated_models().getCompany_main_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getCompany_main_phone().getNumber()).equals(phone) || user.getRelated_models().getCompany_main_phone().getCountry_id() != mainCountry.getId())) {
                
                // Company accounts run the same three checks against the company phone records.
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, fullName, phone)) {
                        postData(client, fullName, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                if (this.phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone", String.valueOf(user.getRelated_models().getCompany_main_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
            // second phone
            else if ((user.getRelated_models().getCompany_second_phone_status() != null) &&
                    user.getRelated_models().getCompany_second_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getCompany_second_phone().getNumber()).equals(secondPhone) || user.getRelated_models().getCompany_second_phone().getCountry_id() != secondCountry.getId())) {
                
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, fullName, phone)) {
                        postData(client, fullName, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                if (second_phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone",
                        String.valueOf(user.getRelated_models().getCompany_second_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
            // third phone
            else if ((user.getRelated_models().getCompany_third_phone_status() != null) &&
                    user.getRelated_models().getCompany_third_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getCompany_third_phone().getNumber()).equals(thirdPhone) || user.getRelated_models().getCompany_third_phone().getCountry_id() != thirdCountry.getId())) {
                
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, fullName, phone)) {
                        postData(client, fullName, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                if (third_phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone",
                        String.valueOf(user.getRelated_models().getCompany_third_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for confirmation and returns true only when the stored email is verified (1) and
     * differs from the trimmed, lower-cased field; accepting continues to postData, declining
     * releases the guard.
     */
    private boolean verifiedEmail(JSONObject client, String fullName, String phone) {
        if (user.getVerified_email() == 1 &&
                !user.getEmail().equals(email.getText().toString().trim().toLowerCase())) {
            
            View.OnClickListener onClickListener1 = view -> {
                super.alertDialog.dismiss();
                postData(client, fullName, phone);
            };
            View.OnClickListener onClickListener2 = view -> {
                super.alertDialog.dismiss();
                btnSendDisabled = false;
            };

            newCustomAlert(activity.getString(R.string.verified_email_info), onClickListener2, onClickListener1);
            return true;
        }
        return false;
    }

    /*
     * Gathers the changed form fields into the request payload. If documents were selected
     * they are uploaded first; otherwise the payload is sent through affiliatePut.
     */
    private void postData(JSONObject json, String nameUser, String phoneUser) {
        try {
            // jsonTemp is reused for each nested object; jsonLocation collects country, state,
            // municipality and description.
            JSONObject jsonTemp = new JSONObject();
            JSONObject jsonLocation = new JSONObject();
            // editFlag records whether any field changed; affiliatePut sends the person or company
            // update only when it is true.
            boolean editFlag = false;
            // The birth date is sent in dateinvert's form, which the date picker writes year first
            // with dashes.
            String date = dateinvert;

            // The birth date counts as unchanged when it equals the stored value; the placeholder
            // stops the save with info_form unless validation_data_flag is 2.
            if (birth.getText().toString().trim().equals(user.getRelated_models().getPerson().getBirthdate()) || birth.getText().toString().trim().equals(null) || birth.getText().toString().trim().equals(getString(R.string.select_option))) {
                if (birth.getText().toString().trim().equals(getString(R.string.select_option))) {
                    // The missing-value checks for birth date, gender, municipality, description
                    // and state all follow this rule: they stop the save unless
                    // validation_data_flag is 2.
                    if (token.getExtra_info().isValidation_data_flag() != 2) {
                        showAlert(activity.getString(R.string.info_form));
                        return;
                    }
                }
            } else {
                json.put("birthdate", date);
                editFlag = true;
            }

            String gender = "";

            try {
                if (textGender.getText().toString().trim().isEmpty() || textGender.getText().toString().trim().equals(getString(R.string.select_option))) {
                    if (token.getExtra_info().isValidation_data_flag() != 2) {
                        showAlert(activity.getString(R.string.info_form));
                        return;
                    }
                    gender = "";
                } else {
                    if (textGender.getText().toString().trim().equals("Masculino")) { gender = "M"; }
                    else { gender = "F"; }
                }

                // Gender is sent only when its letter differs from the stored one and a real
                // option was chosen.
                if (!gender.equals(user.getRelated_models().getPerson().getGender()) && !textGender.getText().toString().trim().isEmpty() && !textGender.getText().toString().trim().equals(getString(R.string.select_option))) {
                    json.put("gender", gender);
                    editFlag = true;
                }
            } catch (Exception e) { }

            try {
                // With no stored municipality a chosen one is required; with one stored, a
                // different non-zero municipalityId is sent. Either way the location carries
                // identificationCountry, mainAddressId and municipalityId.
                if (user.getRelated_models().getAddress_municipality() == null) {
                    if (municipalityId == 0 || municipality.getText().toString().equals(getString(R.string.select_option))) {
                        if (token.getExtra_info().isValidation_data_flag() != 2) {
                            showAlert(activity.getString(R.string.info_form));
                            return;
                        }
                    } else {
                        jsonLocation.put("country_id", identificationCountry.getId());
                        jsonLocation.put("address_id", mainAddressId);
                        jsonLocation.put("address_municipality_id", municipalityId);
                        editFlag = true;
                    }
                } else {
                    if (user.getRelated_models().getAddress_municipality().getId() != municipalityId && municipalityId != 0 && !municipality.getText().toString().equals(getString(R.string.select_option))) {
                        jsonLocation.put("country_id", identificationCountry.getId());
                        jsonLocation.put("address_id", mainAddressId);
                        jsonLocation.put("address_municipality_id", municipalityId);
                        editFlag = true;
                    }
                }

                // A residence description must have at least six words when first given or
                // changed; an emptied description goes out empty only when validation_data_flag is
                // 2.
                if (user.getRelated_models().getLocation() == null) {
                    if (residenceAddress.getText().toString().isEmpty()) {
                        if (token.getExtra_info().isValidation_data_flag() != 2) {
                            showAlert(activity.getString(R.string.info_form));
                            return;
                        }
                    } else {
                        if (hasSixWords(residenceAddress)) {
                            jsonLocation.put("country_id", identificationCountry.getId());
                            jsonLocation.put("address_id", mainAddressId);
                            jsonLocation.put("description", residenceAddress.getText());
                            editFlag = true;
                        } else {
                            showAlert(activity.getString(R.string.info_residence_address));
                            return;
                        }
                    }
                } else {
                    if (!residenceAddress.getText().toString().equals(String.valueOf(user.getRelated_models().getLocation().getDescription()))) {
                        if (!residenceAddress.getText().toString().isEmpty()) {
                            if (hasSixWords(residenceAddress)) {
                                jsonLocation.put("country_id", identificationCountry.getId());
                                jsonLocation.put("address_id", mainAddressId);
                                jsonLocation.put("description", residenceAddress.getText());
                                editFlag = true;
                            } else {
                                showAlert(activity.getString(R.string.info_residence_address));
                                return;
                            }
                        } else {
                            if (token.getExtra_info().isValidation_data_flag() != 2) {
                                showAlert(activity.getString(R.string.info_form));
                                return;
                            }
                            jsonLocation.put("country_id", identificationCountry.getId());
                            jsonLocation.put("address_id", mainAddressId);
                            jsonLocation.put("description", residenceAddress.getText());
                            editFlag = true;
                        }
                    }
                }

                // location is attached only when some branch above gave it a country_id.
                if (!jsonLocation.isNull("country_id")) {
                    json.put("location", jsonLocation);
                }
            } catch (Exception e) { e.printStackTrace(); }

            // Natural accounts send first_name upper-cased when the stored name is null or differs
            // ignoring case.
            if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                if (user.getRelated_models().getPerson().getFirst_name() == null || !user.getRelated_models().getPerson().getFirst_name().toUpperCase().equals(nameUser.toUpperCase())) {
                    json.put("first_name", nameUser.toUpperCase());
                    editFlag = true;
                }

                try {
                    // The state is compared as text against the stored String id; a change also
                    // resends the person id.
                    if (user.getRelated_models().getPerson().getMain_address_id() == null) {
                        if (mainAddressId == 0 || stateAddress.getText().toString().trim().equals(getString(R.string.select_option))) {
                            if (token.getExtra_info().isValidation_data_flag() != 2) {
                                showAlert(activity.getString(R.string.info_form));
                                return;
                            }
                        } else {
                            json.put("id", "" + user.getRelated_models().getPerson().getId());
                            json.put("main_address_id", mainAddressId);
                            editFlag = true;
                        }
                    } else {
                        if (!user.getRelated_models().getPerson().getMain_address_id().equals(String.valueOf(mainAddressId)) && mainAddressId != 0 && !stateAddress.getText().toString().trim().equals(getString(R.string.select_option))) {
                            json.put("id", "" + user.getRelated_models().getPerson().getId());
                            json.put("main_address_id", mainAddressId);
                            editFlag = true;
                        }
                    }
                } catch (Exception e) { }

                // The identification is checked and sent only while its field is enabled; the
                // data_locked pass in setting() can disable it.
                if (identification.isEnabled()) {
                    String ident = identification.getText().toString().trim();

                    if (!checkIdentification(ident)) {
                        showAlert(activity.getString(R.string.info_identification));
                        return;
                    }
                    jsonTemp = new JSONObject();

                    // A new identification goes out without an id; an existing one is resent with
                    // its id when the category, the number ignoring case or the issuing country
                    // changed.
                    if (user.getRelated_models().getIdentification() == null) {
                        jsonTemp.put("identification_category_id", idCategorySelect.getId());
                        jsonTemp.put("number", identification.getText().toString().trim());
                        jsonTemp.put("issue_country_id", identificationCountry.getId());
                        json.put("identification", jsonTemp);
                        editFlag = true;
                    } else {
                        if (user.getRelated_models().getIdentification().getIdentification_category_id() != idCategorySelect.getId() || !user.getRelated_models().getIdentification().getNumber().toUpperCase().equals(identification.getText().toString().toUpperCase().trim()) || identificationCountry.getId() != user.getRelated_models().getIdentification().getIssue_country_id()) {
                            jsonTemp.put("id", user.getRelated_models().getIdentification().getId());
                            jsonTemp.put("identification_category_id", idCategorySelect.getId());
                            jsonTemp.put("number", identification.getText().toString().trim());
                            jsonTemp.put("issue_country_id", identificationCountry.getId());
                            json.put("identification", jsonTemp);
                            editFlag = true;
                        }
                    }
                }
            } else {
                // Company accounts send legal_name, compared against the person record's first
                // name.
                if (user.getRelated_models().getPerson().getFirst_name() == null || !user.getRelated_models().getPerson().getFirst_name().toUpperCase().equals(nameUser.toUpperCase())) {
                    json.put("legal_name", nameUser.toUpperCase());
                    editFlag = true;
                }

                try {
                    // Company state ids are ints, 0 meaning none stored.
                    if (user.getRelated_models().getCompany_person().getMain_address_id() == 0) {
                        if (mainAddressId == 0 || stateAddress.getText().toString().trim().equals(getString(R.string.select_option))) {
                            if (token.getExtra_info().isValidation_data_flag() != 2) {
                                showAlert(activity.getString(R.string.info_form));
                                return;
                            }
                        } else {
                            json.put("id", "" + user.getRelated_models().getCompany_person().getId());
                            json.put("main_address_id", mainAddressId);
                            editFlag = true;
                        }
                    } else {
                        if (mainAddressId != user.getRelated_models().getCompany_person().getMain_address_id() && mainAddressId != 0 && !stateAddress.getText().toString().trim().equals(getString(R.string.select_option))) {
                            json.put("id", "" + user.getRelated_models().getCompany_person().getId());
                            json.put("main_address_id", mainAddressId);
                            editFlag = true;
                        }
                    }
                } catch (Exception e) { }

                if (identification.isEnabled()) {
                    String ident = identification.getText().toString().trim();

                    // Companies need 6 to 24 characters and a chosen category;
                    // checkIdentification's narrower limit for category "V" is not applied here.
                    if (ident.length() < 6 || ident.length() > 24 || idCategorySelect == null) {
                        showAlert(activity.getString(R.string.info_identification));
                        return;
                    }
                    jsonTemp = new JSONObject();

                    if (user.getRelated_models().getCompany_person_identification() == null) {
                        jsonTemp.put("identification_category_id", idCategorySelect.getId());
                        jsonTemp.put("number", identification.getText().toString().trim());
                        jsonTemp.put("issue_country_id", identificationCountry.getId());
                        json.put("identification", jsonTemp);
                        editFlag = true;
                    } else {
                        if (user.getRelated_models().getCompany_person_identification().getIdentification_category_id() != idCategorySelect.getId() || !user.getRelated_models().getCompany_person_identification().getNumber().toUpperCase().equals(identification.getText().toString().toUpperCase().trim()) || identificationCountry.getId() != user.getRelated_models().getCompany_person_identification().getIssue_country_id()) {
                            jsonTemp.put("id", user.getRelated_models().getCompany_person_identification().getId());
                            jsonTemp.put("identification_category_id", idCategorySelect.getId());
                            jsonTemp.put("number", identification.getText().toString().trim());
                            jsonTemp.put("issue_country_id", identificationCountry.getId());
                            json.put("identification", jsonTemp);
                            editFlag = true;
                        }
                    }
                }
            }

            // The main phone is considered only when visible and editable, must have 6 to 16
            // characters, and is sent with its stored id when it has one and its country or number
            // changed.
            if (containerPhone.getVisibility() == View.VISIBLE && phone.getKeyListener() != null) {
                if (phoneUser.length() >= 6 && phoneUser.length() <= 16) {

                    if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                        if (user.getRelated_models().getPerson_main_phone() != null) {

                            // The number is compared as a long, so leading zeros in the field are
                            // not a change: "01234" parses to 1234 and equals a stored 1234.
                            long newPhone = Long.parseLong(phoneUser);

                            if (user.getRelated_models().getPerson_main_phone().getCountry_id() != codeSelect.getId() || user.getRelated_models().getPerson_main_phone().getNumber() != newPhone) {
                                jsonTemp = new JSONObject();
                                jsonTemp.put("id", user.getRelated_models().getPerson_main_phone().getId());
                                jsonTemp.put("number", phoneUser);
                                jsonTemp.put("country_id", codeSelect.getId());
                                json.put("main_phone", jsonTemp);
                                editFlag = true;
                            }
                        } else {
                            jsonTemp = new JSONObject();
                            jsonTemp.put("number", phoneUser);
                            jsonTemp.put("country_id", codeSelect.getId());
                            json.put("main_phone", jsonTemp);
                            editFlag = true;
                        }
                    } else {
                        if (user.getRelated_models().getCompany_main_phone() != null) {

                            long newPhone = Long.parseLong(phoneUser);

                            if (user.getRelated_models().getCompany_main_phone().getCountry_id() != codeSelect.getId() || user.getRelated_models().getCompany_main_phone().getNumber() != newPhone) {
                                jsonTemp = new JSONObject();
                                jsonTemp.put("id", user.getRelated_models().getCompany_main_phone().getId());
                                jsonTemp.put("number", phoneUser);
                                jsonTemp.put("country_id", codeSelect.getId());
                                json.put("main_phone", jsonTemp);
                                editFlag = true;
                            }
                        } else {
                            jsonTemp = new JSONObject();
                            jsonTemp.put("number", phoneUser);
                            jsonTemp.put("country_id", codeSelect.getId());
                            json.put("main_phone", jsonTemp);
                            editFlag = true;
                        }
                    }
                } else {
                    showAlert(activity.getString(R.string.info_phone));
                    return;
                }
            }

            if (containerSecondPhone.getVisibility() == View.VISIBLE && second_phone.getKeyListener() != null) {
                try {
                    // A filled second phone must have 6 to 16 characters; it is sent when it is
                    // new, changed, or stored with status_id -1.
                    if (!second_phone.getText().toString().isEmpty()) {
                        if (second_phone.getText().toString().length() >= 6 && second_phone.getText().toString().length() <= 16) {

                            long newSecondPhone = Long.parseLong(second_phone.getText().toString());

                            if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                                if (user.getRelated_models().getPerson_second_phone() != null) {

                                    if (user.getRelated_models().getPerson_second_phone().getCountry_id() != codeSelectTwo.getId() || user.getRelated_models().getPerson_second_phone().getNumber() != newSecondPhone || user.getRelated_models().getPerson_second_phone().getStatus_id() == -1) {
                                        jsonTemp = new JSONObject();

                                        jsonTemp.put("id", user.getRelated_models().getPerson_second_phone().getId());
                                        // Existing phones send the number as a long, new ones as
                                        // the typed text.
                                        jsonTemp.put("number", newSecondPhone);
                                        jsonTemp.put("country_id", codeSelectTwo.getId());
                                        json.put("second_phone", jsonTemp);
                                        editFlag = true;
                                    }
                                } else {
                                    jsonTemp = new JSONObject();
                                    jsonTemp.put("number", second_phone.getText().toString());
                                    jsonTemp.put("country_id", codeSelectTwo.getId());
                                    json.put("second_phone", jsonTemp);
                                    editFlag = true;
                                }
                            } else {
                                if (user.getRelated_models().getCompany_second_phone() != null) {

                                    if (user.getRelated_models().getCompany_second_phone().getCountry_id() != codeSelectTwo.getId() || user.getRelated_models().getCompany_second_phone().getNumber() != newSecondPhone || user.getRelated_models().getCompany_second_phone().getStatus_id() == -1) {
                                        jsonTemp = new JSONObject();
                                        jsonTemp.put("id", user.getRelated_models().getCompany_second_phone().getId());
                                        jsonTemp.put("number", newSecondPhone);
                                        jsonTemp.put("country_id", codeSelectTwo.getId());
                                        json.put("second_phone", jsonTemp);
                                        editFlag = true;
                                    }
                                } else {
                                    jsonTemp = new JSONObject();
                                    jsonTemp.put("number", second_phone.getText().toString());
                                    jsonTemp.put("country_id", codeSelectTwo.getId());
                                    json.put("second_phone", jsonTemp);
                                    editFlag = true;
                                }
                            }
                        } else {
                            showAlert(activity.getString(R.string.info_phone));
                            return;
                        }
                    } else {

                        // An emptied second phone whose stored record is active is sent with its
                        // id and an empty number.
                        if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                            if (user.getRelated_models().getPerson_second_phone() != null && user.getRelated_models().getPerson_second_phone().getStatus_id() != -1) {

                                jsonTemp = new JSONObject();

                                jsonTemp.put("id", user.getRelated_models().getPerson_second_phone().getId());
                                jsonTemp.put("number", "");
                                jsonTemp.put("country_id", codeSelectTwo.getId());
                                json.put("second_phone", jsonTemp);
                                editFlag = true;
                            }
                        } else {
                            if (user.getRelated_models().getCompany_second_phone() != null && user.getRelated_models().getCompany_second_phone().getStatus_id() != -1) {
                                jsonTemp = new JSONObject();
                                jsonTemp.put("id", user.getRelated_models().getCompany_second_phone().getId());
                                jsonTemp.put("number", "");
                                jsonTemp.put("country_id", codeSelectTwo.getId());
                                json.put("second_phone", jsonTemp);
                                editFlag = true;
                            }
                        }
                    }
                } catch (NullPointerException e) { }
            }

            if (containerThirdPhone.getVisibility() == View.VISIBLE && third_phone.getKeyListener() != null) {

                try {
                    // The third phone follows the second phone's rules.
                    if (!third_phone.getText().toString().isEmpty()) {
                        if (third_phone.getText().toString().length() >= 6 && third_phone.getText().toString().length() <= 16) {

                            long newThirdPhone = Long.parseLong(third_phone.getText().toString());

                            if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                                if (user.getRelated_models().getPerson_third_phone() != null) {

                                    if (user.getRelated_models().getPerson_third_phone().getCountry_id() != codeSelectThird.getId() || user.getRelated_models().getPerson_third_phone().getNumber() != newThirdPhone || user.getRelated_models().getPerson_third_phone().getStatus_id() == -1) {
                                        jsonTemp = new JSONObject();

                                        jsonTemp.put("id", user.getRelated_models().getPerson_third_phone().getId());
                                        jsonTemp.put("number", newThirdPhone);
                                        jsonTemp.put("country_id", codeSelectThird.getId());
                                        json.put("third_phone", jsonTemp);
                                        editFlag = true;
                                    }
                                } else {
                                    jsonTemp = new JSONObject();
                                    jsonTemp.put("number", third_phone.getText().toString());
                                    jsonTemp.put("country_id", codeSelectThird.getId());
                                    json.put("third_phone", jsonTemp);
                                    editFlag = true;
                                }
                            } else {
                                if (user.getRelated_models().getCompany_third_phone() != null) {

                                    if (user.getRelated_models().getCompany_third_phone().getCountry_id() != codeSelectThird.getId() || user.getRelated_models().getCompany_third_phone().getNumber() != newThirdPhone || user.getRelated_models().getCompany_third_phone().getStatus_id() == -1) {
                                        jsonTemp = new JSONObject();
                                        jsonTemp.put("id", user.getRelated_models().getCompany_third_phone().getId());
                                        jsonTemp.put("number", newThirdPhone);
                                        jsonTemp.put("country_id", codeSelectThird.getId());
                                        json.put("third_phone", jsonTemp);
                                        editFlag = true;
                                    }
                                } else {
                                    jsonTemp = new JSONObject();
                                    jsonTemp.put("number", third_phone.getText().toString());
                                    jsonTemp.put("country_id", codeSelectThird.getId());
                                    json.put("third_phone", jsonTemp);
                                    editFlag = true;
                                }
                            }
                        } else {
                            showAlert(activity.getString(R.string.info_phone));
                            return;
                        }
                    } else {

                        if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {


                            if (user.getRelated_models().getPerson_third_phone() != null && user.getRelated_models().getPerson_third_phone().getStatus_id() != -1) {
                                jsonTemp = new JSONObject();

                                jsonTemp.put("id", user.getRelated_models().getPerson_third_phone().getId());
                                jsonTemp.put("number", "");
                                jsonTemp.put("country_id", codeSelectThird.getId());
                                json.put("third_phone", jsonTemp);
                                editFlag = true;
                            }
                        } else {

                            if (user.getRelated_models().getCompany_third_phone() != null && user.getRelated_models().getCompany_third_phone().getStatus_id() != -1) {
                                jsonTemp = new JSONObject();
                                jsonTemp.put("id", user.getRelated_models().getCompany_third_phone().getId());
                                jsonTemp.put("number", "");
                                jsonTemp.put("country_id", codeSelectThird.getId());
                                json.put("third_phone", jsonTemp);
                                editFlag = true;
                            }
                        }
                    }
                } catch (NullPointerException e) { e.printStackTrace(); }
            }

            try {
                // The policy checkbox must be ticked whenever its row is visible.
                if (containerPolicyCheck.getVisibility() == View.VISIBLE) {
                    if (!policyCheck.isChecked()) { showAlert(activity.getString(R.string.info_term_new));return; }
                }
            } catch (Exception e) { }

            try {
                HashMap<String, String> hashMap = new HashMap<>();
                ArrayList<JSONObject> jsonArray = new ArrayList<JSONObject>();

                // Builds one upload entry per chosen slot. A slot with no file name throws on
                // isEmpty and is skipped, and so is a name without a dot, whose substring call
                // fails.
                for(int i=0; i<3; i++) {

                    JSONObject jsonImage = new JSONObject();

                    // A slot that cannot be read or encoded is skipped
                    try {
                        if(!imageSelectedName[i].isEmpty()) {

                            // The extension keeps its dot, so "scan.jpg" gives ".jpg".
                            String extension = imageSelectedName[i].substring(imageSelectedName[i].lastIndexOf("."));
                            extension = extension.trim();
                            String base64="";

                            // The check ignores case, so ".PDF" takes the PDF path. For
                            // images the MIME subtype is the extension without its dot: "scan.PNG"
                            // yields "data:image/PNG;base64,...".
                            if(!extension.equalsIgnoreCase(".pdf"))
                            {
                                base64 = Utilities.compressImage(imageSelected[i]);
                                jsonImage.put("base64", "data:image/" + extension.substring(1) + ";base64," + base64);
                            }
                            else
                                jsonImage.put("base64", "data:application/pdf;base64," + Base64.encodeToString(documentSelected[i].getBytes(), Base64.DEFAULT));

                            switch (i) {
                                case 0:
                                    jsonImage.put("name","portrait");
                                    break;
                                case 1:
                                    jsonImage.put("name","identification");
                                    break;
                                case 2:
                                    jsonImage.put("name","rif");
                                    break;
                            }

                            // Each entry is inserted at the front, so with all three chosen the
                            // array order is rif, identification, portrait.
                            jsonArray.add(0,jsonImage);
                        }
                    } catch (Exception e) { }
                }

                if(!jsonArray.isEmpty())
                {
                    // An upload counts as a change, so the update is sent once onSavingImage
                    // returns the file URLs.
                    activity.utilities.onLoadingViewOverlayOn(activity.getString(R.string.upfile));
                    editFlag = true;

                    hashMap.put("base64Json", String.valueOf(jsonArray));
                    hashMap.put("user_id",String.valueOf(user.getId()));
                    // The guard is released as soon as the upload starts.
                    btnSendDisabled = false;
                    try {
                        accountNewManager = new AccountNewManager(activity, this);
                        accountNewManager.savingImage(hashMap, json);
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                        activity.utilities.onLoadingViewOverlayOff();
                        btnSendDisabled = false;
                        affiliatePut(json, editFlag);
                    }
                } else {
                    // With no files affiliatePut sends the changes directly, or only an email
                    // change when editFlag is false.
                    affiliatePut(json, editFlag);
                }
            } catch (Exception e) { e.printStackTrace(); affiliatePut(json, editFlag); }
        } catch (JSONException e) {
            btnSendDisabled = false;
        }
    }

    /**
     * Merges the uploaded file URLs into the update and sends it. identification and rif share one
     * identification object, so when both were uploaded it carries file_url and file_second_url
     * together, along with the current category, number and country. portrait sets photo_url.
     * affiliatePut is then called with fetchPerson true.
     */
    public void onSavingImage(List<ImageData> images, JSONObject imagesObject) {
        try {
            JSONObject identificationObject = new JSONObject();
            for (ImageData image : images) {
                if(image.getName().equals("identification")|| image.getName().equals("rif")){
                    if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                        imagesObject.put("id", "" + user.getRelated_models().getPerson().getId());
                        if (user.getRelated_models().getIdentification()==null) {
                            identificationObject.put("identification_category_id", idCategorySelect.getId());
                            identificationObject.put("number", identification.getText().toString().trim());
                            identificationObject.put("issue_country_id", identificationCountry.getId());
                            if(image.getName().equals("identification")){
                                identificationObject.put("file_url", image.getUrl());
                            }else{
                                identificationObject.put("file_second_url", image.getUrl());
                            }
                            imagesObject.put("identification", identificationObject);
                        }else{
                            identificationObject.put("id", user.getRelated_models().getIdentification().getId());
                            identificationObject.put("identification_category_id", idCategorySelect.getId());
                            identificationObject.put("number", identification.getText().toString().trim());
                            identificationObject.put("issue_country_id", identificationCountry.getId());
                            if(image.getName().equals("identification")){
                                identificationObject.put("file_url", image.getUrl());
                            }else{
                                identificationObject.put("file_second_url", image.getUrl());
                            }
                            imagesObject.put("identification", identificationObject);
                        }
                    } else {
                        imagesObject.put("id", "" + user.getRelated_models().getCompany_person().getId());
                        if (user.getRelated_models().getCompany_person_identification()==null) {
                            identificationObject.put("identification_category_id", idCategorySelect.getId());
                            identificationObject.put("number", identification.getText().toString().trim());
                            identificationObject.put("issue_country_id", identificationCountry.getId());
                            if(image.getName().equals("identification")){
                                identificationObject.put("file_url", image.getUrl());
                            }else{
                                identificationObject.put("file_second_url", image.getUrl());
                            }
                            imagesObject.put("identification", identificationObject);
                        }else{
                            identificationObject.put("id", user.getRelated_models().getCompany_person_identification().getId());
                            identificationObject.put("identification_category_id", idCategorySelect.getId());
                            identificationObject.put("number", identification.getText().toString().trim());
                            identificationObject.put("issue_country_id", identificationCountry.getId());
                            if(image.getName().equals("identification")){
                                identificationObject.put("file_url", image.getUrl());
                            }else{
                                identificationObject.put("file_second_url", image.getUrl());
                            }
                            imagesObject.put("identification", identificationObject);
                        }
                    }
                }
                if(image.getName().equals("portrait")){
                    if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                        imagesObject.put("id", "" + user.getRelated_models().getPerson().getId());
                    } else {
                        imagesObject.put("id", "" + user.getRelated_models().getCompany_person().getId());
                    }
                    imagesObject.put("photo_url", image.getUrl());
                }
            }
            activity.utilities.onLoadingViewOverlayOff();
            affiliatePut(imagesObject,true);
        } catch (JSONException e) {
            // A JSON error is rethrown unchecked, and nothing is sent.
            throw new RuntimeException(e);
        }
    }

    /**
     * Hides the overlay and shows the upload error; closing it releases the guard.
     */
    public void onSavingImageFailure(String err) {
        activity.utilities.onLoadingViewOverlayOff();
        customAlert(err, view -> {
            super.alertDialog.dismiss();
            btnSendDisabled = false;
        }, R.drawable.icon_deferred);
    }

    /**
     * Sends the collected changes. OBLIGATORY mode marks the payload obligatory and forces
     * fetchPerson. With fetchPerson true the person or company update goes out, and onPerson or
     * onCompany sends any email change afterwards; otherwise only a changed email is sent, and
     * with nothing to send the guard is released.
     */
    public void affiliatePut(JSONObject affiliateObject, boolean fetchPerson) {
        try {
            StringEntity entity=null;
            if (type.equals(Constants.OBLIGATORY)) {
                affiliateObject.put("obligatory",true);
                fetchPerson=true;
            }
            // newEmail is recomputed only outside OBLIGATORY mode: the trimmed field when it
            // differs from the stored email ignoring case, else null.
            if(!type.equals(Constants.OBLIGATORY)){
                if(!user.getEmail().toLowerCase().equals(email.getText().toString().trim().toLowerCase())){
                    newEmail=email.getText().toString().trim();
                }else{
                    newEmail=null;
                }
            }
            if(fetchPerson){
                entity = new StringEntity(affiliateObject.toString(), "UTF-8");
                utilities.onLoadingViewOverlayOn(getString(R.string.updating_account));
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    accountManager.putPerson(entity, header, "SETTING");
                } else {
                    accountManager.putCompany(entity, header, "SETTINGCOMPANY");
                }
            }else{
                if(newEmail!=null){
                    JSONObject emailObject=new JSONObject();
                    emailObject.put("id", "" + user.getId());
                    emailObject.put("email", newEmail.toLowerCase());
                    entity= new StringEntity(emailObject.toString());
                    utilities.onLoadingViewOverlayOn(getString(R.string.updating_email));
                    accountManager.putEmail(entity, header);
                }else{
                    btnSendDisabled = false;
                }
            }
        } catch (JSONException e) {
            btnSendDisabled = false;
        } catch (UnsupportedEncodingException e) {
            btnSendDisabled = false;
        }
    }

    /**
     * Receives phone data after a verification update. viewIdVerifyPhone chooses the slot; its
     * phone and status go into the token, which is saved, and the code dialog opens with that
     * number and the slot's country code. If the slot's data is missing, building the title throws
     * and the guard is released.
     */
    @Override
    public void onPhone(PhoneData phoneData) {
        Phone phoneGetCode=null;
        Country countryGetCode=null;
        try {
            utilities.onLoadingViewOverlayOff();
            // The token field can still be null when this fragment started in a mode that never
            // filled it.
            if (token == null) {
                token = getToken(activity);
            }
            try {
                if(viewIdVerifyPhone == R.id.verify_phone){
                    token.getExtra_info().getPhone_data().setMain_phone(phoneData.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(phoneData.getMain_phone_status());
                    phoneGetCode=phoneData.getMain_phone();
                    countryGetCode=codeSelect;
                }else if(viewIdVerifyPhone == R.id.verify_second_phone){
                    token.getExtra_info().getPhone_data().setSecond_phone(phoneData.getSecond_phone());
                    token.getExtra_info().getPhone_data().setSecond_phone_status(phoneData.getSecond_phone_status());
                    phoneGetCode=phoneData.getSecond_phone();
                    countryGetCode=codeSelectTwo;
                }else if(viewIdVerifyPhone == R.id.verify_third_phone){
                    token.getExtra_info().getPhone_data().setThird_phone(phoneData.getThird_phone());
                    token.getExtra_info().getPhone_data().setThird_phone_status(phoneData.getThird_phone_status());
                    phoneGetCode=phoneData.getThird_phone();
                    countryGetCode=codeSelectThird;
                }
            } catch (NullPointerException e) {
            }
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
            onGetCodePhone(String.valueOf(phoneGetCode.getNumber()),String.valueOf(countryGetCode.getPhone_code()));
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    // For country code 58 the number must be 10 or 11 digits long and start with a known mobile prefix
    private boolean checkPhone(String text, Country codeSelectCheck) {
        // Countries whose code is not CODE_PHONE_AVAILABLE are accepted without checks.
        boolean isValid=true;
        if(codeSelectCheck.getPhone_code()==CODE_PHONE_AVAILABLE){
            try{
                int[] phoneCodes = {412,414, 416, 424,426};
                if(text.length()==10||text.length()==11){
                    // An 11-character number skips its first character: "04120000000" gives 412
                    // and passes, "5120000000" gives 512 and fails. Any other length, or a
                    // non-numeric prefix, fails.
                    int code = Integer.parseInt(text.length() == 11 ? text.substring(1, 4) : text.substring(0, 3));
                    isValid=false;
                    for(int i = 0; i < phoneCodes.length; i++){
                        if(code==phoneCodes[i]){
                            isValid=true;
                            break;
                        }
                    }
                }else{
                    isValid=false;
                }
            }catch (Exception e){
                isValid=false;
            }
        }
        return isValid;
    }

    /**
     * Accepts 6 to 24 characters with a category chosen. When the main phone's country has code
     * CODE_PHONE_AVAILABLE and the category name is "V", the limit narrows to 6 to 8, so
     * "123456789" fails there but passes otherwise.
     */
    private boolean checkIdentification(String text) {
        boolean isValid=true;
        if(text.length()<6||text.length()>24){
            isValid=false;
        }else if(idCategorySelect==null){
            isValid=false;
        }else{
            if(codeSelect.getPhone_code()==CODE_PHONE_AVAILABLE&&idCategorySelect.getName().equals("V")){
                if(text.length()<6||text.length()>8){
                    isValid=false;
                }
            }
        }
        return isValid;
    }

    /**
     * Each entry in suppliedFields is a field name that now counts as supplied. It is removed from the
     * missing-field list of every capability that is still blocked. When a list empties, that
     * capability flag turns true and the list is set to null. Example: deposit missing
     * ["first_name","main_phone_id"] with suppliedFields identification_id, first_name, main_phone_id gives
     * an empty list, so can_deposit becomes true.
     */
    void updateToken(List<String> suppliedFields){
        try {
            // A null list skips the capability updates, while the name and PIN updates below still
            // run.
            int size = suppliedFields != null ? suppliedFields.size() : 0;
            List<String> missing_fields_to_deposit = null;
            List<String> missing_fields_to_withdrawal = null;
            List<String> missing_fields_to_transfer = null;
            List<String> missing_fields_to_create_wallet = null;
            String field = "";
            Token tokenUpdate = getToken(activity);
            if (suppliedFields != null) {
                for (int i = 0; i < size; i++) {
                    field = suppliedFields.get(i);
                    if (!tokenUpdate.getExtra_info().isCan_deposit()) {
                        missing_fields_to_deposit = tokenUpdate.getExtra_info().getMissing_fields_to_deposit();
                        for (int x = 0; x < missing_fields_to_deposit.size(); x++) {
                            if (missing_fields_to_deposit.get(x).equals(field)) {
                                missing_fields_to_deposit.remove(x);
                            }
                        }
                        if (missing_fields_to_deposit.size() > 0) {
                            tokenUpdate.getExtra_info().setMissing_fields_to_deposit(missing_fields_to_deposit);
                        }else{
                            tokenUpdate.getExtra_info().setCan_deposit(true);
                            tokenUpdate.getExtra_info().setMissing_fields_to_deposit(null);
                        }
                    }
                    if (!tokenUpdate.getExtra_info().isCan_withdrawal()) {
                        missing_fields_to_withdrawal = tokenUpdate.getExtra_info().getMissing_fields_to_withdrawal();
                        for (int x = 0; x < missing_fields_to_withdrawal.size(); x++) {
                            if (missing_fields_to_withdrawal.get(x).equals(field)) {
                                missing_fields_to_withdrawal.remove(x);
                            }
                        }
                        if (missing_fields_to_withdrawal.size() > 0) {
                            tokenUpdate.getExtra_info().setMissing_fields_to_withdrawal(missing_fields_to_withdrawal);
                        }else{
                            tokenUpdate.getExtra_info().setCan_withdrawal(true);
                            tokenUpdate.getExtra_info().setMissing_fields_to_withdrawal(null);
                        }
                    }
                    if (!tokenUpdate.getExtra_info().isCan_transfer()) {
                        missing_fields_to_transfer = tokenUpdate.getExtra_info().getMissing_fields_to_transfer();
                        for (int x = 0; x < missing_fields_to_transfer.size(); x++) {
                            if (missing_fields_to_transfer.get(x).equals(field)) {
                                missing_fields_to_transfer.remove(x);
                            }
                        }
                        if (missing_fields_to_transfer.size() > 0) {
                            tokenUpdate.getExtra_info().setMissing_fields_to_transfer(missing_fields_to_transfer);
                        }else{
                            tokenUpdate.getExtra_info().setCan_transfer(true);
                            tokenUpdate.getExtra_info().setMissing_fields_to_transfer(null);
                        }
                    }
                    if (!tokenUpdate.getExtra_info().isCan_create_wallet()) {
                        missing_fields_to_create_wallet = tokenUpdate.getExtra_info().getMissing_fields_to_create_wallet();
                        for (int x = 0; x < missing_fields_to_create_wallet.size(); x++) {
                            if (missing_fields_to_create_wallet.get(x).equals(field)) {
                                missing_fields_to_create_wallet.remove(x);
                            }
                        }
                        if (missing_fields_to_create_wallet.size() > 0) {
                            tokenUpdate.getExtra_info().setMissing_fields_to_create_wallet(missing_fields_to_create_wallet);
                        }else{
                            tokenUpdate.getExtra_info().setCan_create_wallet(true);
                            tokenUpdate.getExtra_info().setMissing_fields_to_create_wallet(null);
                        }
                    }
                }
                // The stored string is cleared before the object is saved again under the same
                // key.
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, tokenUpdate);
            }
            // Profile modes copy the trimmed form name into the token when it differs.
            if(type.equals(Constants.DATA)||type.equals(Constants.OBLIGATORY)){
                String nameUpdate = name.getText().toString().trim();
                if (tokenUpdate.getExtra_info().getName()==null || !tokenUpdate.getExtra_info().getName().equals(nameUpdate)) {
                    tokenUpdate.getExtra_info().setName(nameUpdate);
                    SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, tokenUpdate);
                }
            }
            // A PIN change marks the token as having a PIN.
            if(type.equals(Constants.PIN)&&!tokenUpdate.getExtra_info().isHas_pin()){
                tokenUpdate.getExtra_info().setHas_pin(true);
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, tokenUpdate);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the update success dialog. Accepting releases the guard; OBLIGATORY mode unblocks the
     * home button and leaves the screen, other modes reload the form.
     */
    void infoUpdateData() {
        try {
            if(alertDialog!=null){
                alertDialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_info, null);
            builder.setView(dialogView);
            Button accept = dialogView.findViewById(R.id.accept_button);
            TextView title = dialogView.findViewById(R.id.title);
            TextView info = dialogView.findViewById(R.id.info);
            info.setText(getString(R.string.info_data_update));
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    btnSendDisabled = false;
                    try{
                        if(type.equals(Constants.OBLIGATORY)){
                            activity.homeFragment.blockButton=false;
                            back();
                        }else{
                            reload();
                        }
                    }catch (Exception e){

                    }
                }
            });
            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            btnSendDisabled = false;
        }
    }

    /**
     * Finishes a person update: refreshes the token's name, validation flag and phone statuses,
     * clears the sent attachments, lowers the saved data version when the state changed, and
     * updates the remembered user and local copies. It then sends the pending email change or
     * shows infoUpdateData.
     */
    @Override
    public void onPerson(Person person) {
        try {
            utilities.onLoadingViewOverlayOff();
            updateDetail=false;
            updatedFields = new ArrayList<>();
            // The fields a person save supplies; updateToken removes them from each capability's
            // missing list.
            updatedFields.add("identification_id");
            updatedFields.add("first_name");
            updatedFields.add("main_phone_id");
            if (token == null) {
                token = getToken(activity);
            }
            if(person.getFirst_name()!=null) {
                if (token.getExtra_info().getName()==null || !token.getExtra_info().getName().toUpperCase().equals(person.getFirst_name().toUpperCase())) {
                    token.getExtra_info().setName(person.getFirst_name().toUpperCase());
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                    // The header is redrawn from the token just saved.
                    activity.configHeaderNavigation(getToken(activity));
                }
            }
            try {
                int validation_data_flag = person.isValidation_data_flag();
                token.getExtra_info().setValidation_data_flag(validation_data_flag);
            } catch (NullPointerException e) {
            }
            JSONObject imagesObject;
            // Clears each slot whose file was sent: a named image slot loses name and bitmap,
            // otherwise a non-empty document slot loses bitmap and document. A null entry throws
            // and that slot is left as is.
            for (int i = 0; i < 3; i++) {
                try {
                    imagesObject = new JSONObject();
                    if (i == 0) {
                        try {
                            if(!imageSelectedName[0].isEmpty()){
                                imageSelectedName[0]=null;
                                imageSelected[0]=null;
                            }else{
                                if(!documentSelected[0].isEmpty()){
                                    imageSelected[0]=null;
                                    documentSelected[0]=null;
                                }
                            }
                        } catch (Exception e) {
                        }

                    } else if (i == 1) {

                        try {
                            if(!imageSelectedName[1].isEmpty()){
                                imageSelectedName[1]=null;
                                imageSelected[1]=null;
                            }else{
                                if(!documentSelected[1].isEmpty()){
                                    imageSelected[1]=null;
                                    documentSelected[1]=null;
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            if(!imageSelectedName[2].isEmpty()){
                                imageSelectedName[2]=null;
                                imageSelected[2]=null;
                            }else{
                                if(!documentSelected[2].isEmpty()){
                                    imageSelected[2]=null;
                                    documentSelected[2]=null;
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    break;
                }
            }
            try {
                DataVersion dataVersion = getDataVersion(activity);
                if (dataVersion == null) {
                    dataVersion = new DataVersion();
                }
                // When the state differs from the stored one, the saved services version is set
                // one below the token's, so the stored data version is older than the session's.
                if (user.getRelated_models().getPerson().getMain_address_id()!=null) {
                    if(!user.getRelated_models().getPerson().getMain_address_id().equals(String.valueOf(person.getMain_address_id()))){
                        dataVersion.setServicesVersion(token.getExtra_info().getServices_version() - 1);
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                    }
                } else {
                    if(person.getMain_address_id() !=null){
                        dataVersion.setServicesVersion(token.getExtra_info().getServices_version() - 1);
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                    }
                }
            } catch (Exception e) {
            }
            try {
                if(person.getMain_phone()!=null){
                    token.getExtra_info().getPhone_data().setMain_phone(person.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(person.getMain_phone_status());
                    user.getRelated_models().setPerson_main_phone_status(person.getMain_phone_status());
                }
            } catch (NullPointerException e) {

            }
            try {
                if(person.getSecond_phone()!=null){
                    token.getExtra_info().getPhone_data().setSecond_phone(person.getSecond_phone());
                    token.getExtra_info().getPhone_data().setSecond_phone_status(person.getSecond_phone_status());
                    user.getRelated_models().setPerson_second_phone_status(person.getSecond_phone_status());
                }
            } catch (NullPointerException e) {
            }
            try {
                if(person.getThird_phone()!=null){
                    token.getExtra_info().getPhone_data().setThird_phone(person.getThird_phone());
                    token.getExtra_info().getPhone_data().setThird_phone_status(person.getThird_phone_status());
                    user.getRelated_models().setPerson_third_phone_status(person.getThird_phone_status());
                }
            } catch (NullPointerException e) {
            }
            // The token is saved before updateToken, which reads it back through getToken.
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
            updateToken(updatedFields);
            RememberUser rememberUser=getRememberUser(activity);
            if(rememberUser!=null){
                // The remembered user's name follows the new first name.
                rememberUser.setName(person.getFirst_name().toUpperCase());
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_REMEMBER_USER, rememberUser);
            }
            user.getRelated_models().getPerson().setFirst_name(person.getFirst_name());
            if(user.getRelated_models().getPerson_main_phone()==null){
                Phone phone=new Phone();
                // The local main phone takes the field's number; an empty or non-numeric field
                // throws, and the catch below releases the guard.
                phone.setNumber(Long.parseLong(this.phone.getText().toString().trim()));
                phone.setId(person.getMain_phone_id());
                user.getRelated_models().setPerson_main_phone(phone);
            }else{
                user.getRelated_models().getPerson_main_phone().setNumber(Long.parseLong(phone.getText().toString().trim()));
            }
            // A pending email change is sent now, so the success dialog waits for onUser.
            if(newEmail==null){
                infoUpdateData();
            }else{
                JSONObject emailObject=new JSONObject();
                emailObject.put("id", "" + user.getId());
                emailObject.put("email", newEmail);
                StringEntity entity= new StringEntity(emailObject.toString());
                utilities.onLoadingViewOverlayOn(getString(R.string.updating_email));
                accountManager.putEmail(entity, header);
            }
        } catch (JSONException e) {
            btnSendDisabled = false;
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            btnSendDisabled = false;
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
            btnSendDisabled = false;
        }

    }

    @Override
    public void Logout(int code, String message) {
        // Only the first completed call acts: logout is set false, and set back if a step throws.
        // It clears the stored token and session time, then the whole back stack, and opens a
        // fresh dashboard.
        if(logout){
            try {
                utilities.onLoadingViewOverlayOff();
                logout=false;
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.fragmentManager=activity.getSupportFragmentManager();
                activity.dashboardContainerFragment = new DashboardContainerFragment();
                activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
            }catch(Exception e){
                logout=true;
            }
        }
    }

    /**
     * Only switches from the loader to the form; the list itself is not read.
     */
    @Override
    public void onPersonDetail(List<Person> personList) {
        try{
            progressView.setVisibility(View.GONE);
            containerSetting.setVisibility(View.VISIBLE);
            noNetwork.setVisibility(View.GONE);
        }catch(Exception e){
            
        }
    }

    /**
     * Opens the birth date dialog under the send guard, which the dialog's accept, cancel or age
     * warning releases.
     */
    public void birth() {
        if(btnSendDisabled){
            return;
        }
        btnSendDisabled = true;
        dialogDateTime();

    }

    /**
     * Handles the PIN check. A mismatch at PIN_ATTEMPT_MAX closes the dialog and returns without
     * saving; an earlier mismatch shows the attempt count and raises it. A match resets the count,
     * starts a PIN time window, forces an identification country choice when none exists and posts
     * setting() after two seconds.
     */
    @Override
    public void onVerifyPin(VerifyPin response) {
        try {
            token = getToken(activity);
            utilities.onLoadingViewOverlayOff();
            if(!response.isMatch()){
                if(token.getIntent() ==Constants.PIN_ATTEMPT_MAX){
                    pinConfirmation.dismiss();
                    return;
                }else{
                    // The count shown is the value before addIntent raises it.
                    pinConfirmation.error(getString(R.string.invalid_pin)+"\n"+getString(R.string.pin_intent)+" "+token.getIntent()+" "+getString(R.string.pin_attempt_num));
                    token.addIntent();
                }
            }else{
                verifyPin = true;
                token.clearIntent();
                // In PIN mode the same dialog moves on to entering the new PIN; in other modes it
                // closes.
                if(type.equals(Constants.PIN)){
                    pinConfirmation.pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
                    pinConfirmation.pinInfo.setVisibility(View.VISIBLE);
                    pinConfirmation.pinTitle.setText(getContext().getString(R.string.secure_new_pin));
                    pinConfirmation.pintReset();
                    pinConfirmation.error.setText(" ");
                }else{
                    pinConfirmation.dismiss();
                    pinConfirmation = null;
                }
                Date dNow = new Date( );
                SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                TimeSesion timeSesion = new TimeSesion();
                timeSesion.setDate(ft.format(dNow));
                // The window's limit comes from the token's expire_pin value.
                timeSesion.setSecondLimit(token.getExtra_info().getExpire_pin());
                SharedPreferenceUtils.saveObject(activity, Constants.PINTIME,timeSesion);
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)){
                    if(user.getRelated_models().getPerson().getIdentification_number() == 0 && user.getRelated_models().getIdentification() == null){
                        identification_country(false);
                    }
                }else{
                    if((user.getRelated_models().getCompany_person().getIdentification_number()) == 0  && user.getRelated_models().getCompany_person_identification() == null){
                        identification_country(false);
                    }
                }
                new Handler().postDelayed(() -> setting(),2000);
            }
            // Saves the raised attempt counter or its reset.
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

        }catch (Exception e){
        }
    }

    /**
     * Shows the error inside the PIN dialog; a null dialog throws and is ignored.
     */
    @Override
    public void onVerifyPinFailure(int id, String msg) {
        try {
            utilities.onLoadingViewOverlayOff();
            pinConfirmation.error(msg);
        }catch (Exception e){
        }
    }

    /**
     * Ends a user update. It counts as success when the returned email equals the pending newEmail
     * or the request was not "EMAIL"; success adds "pin" to updatedFields, updates the token and
     * shows infoUpdateData, otherwise email_exist is shown and the guard released.
     */
    @Override
    public void onUser(User user, String data) {
        try {
            utilities.onLoadingViewOverlayOff();
            if((user.getEmail() != null && newEmail != null && user.getEmail().toLowerCase().equals(newEmail.toLowerCase())) || !data.equals("EMAIL")){
                updatedFields = new ArrayList<>();
                updatedFields.add("pin");
                updateToken(updatedFields);
                infoUpdateData();
            }else{
                btnSendDisabled = false;
                utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.email_exist),activity);
            }
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * In PIN mode the error goes into the dialog, and a dialog on the repeat step goes back to the
     * new-PIN step; other modes show a plain alert.
     */
    @Override
    public void onUserFailure(int id, String msg) {
        btnSendDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            if(type.equals(Constants.PIN)){
                if(pinConfirmation != null){
                    pinConfirmation.error.setText(msg);
                    pinConfirmation.pintReset();
                    if(pinConfirmation.pinTitle.getText().equals(getString(R.string.secure_re_new_pin))){
                        pinConfirmation.pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
                        pinConfirmation.pinInfo.setVisibility(View.VISIBLE);
                        pinConfirmation.pinTitle.setText(getString(R.string.secure_new_pin));
                    }
                }
            }else{
                utilities.dialogInfoIcon(R.drawable.icon_deferred, msg,activity);
            }
        }catch (Exception e){
        }
    }

    /**
     * Confirms the password change; accepting releases the guard and leaves the screen through
     * back().
     */
    @Override
    public void onPassword(User user) {
        try {
            utilities.onLoadingViewOverlayOff();

            if(alertDialog!= null){
                alertDialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_info, null);
            builder.setView(dialogView);
            Button accept = dialogView.findViewById(R.id.accept_button);
            TextView info = dialogView.findViewById(R.id.info);
            info.setText(getString(R.string.info_change_password));
            accept.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    alertDialog.dismiss();
                    btnSendDisabled = false;
                    back();
                }
            });
            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    /**
     * Releases the guard, hides the overlay and shows the server message.
     */
    @Override
    public void onPasswordFailure(int id, String msg) {
        btnSendDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfoIcon(R.drawable.icon_deferred, msg,activity);
        }catch (Exception e){
        }
    }

    /**
     * Finishes a company update in the same order as onPerson, with legal_name in place of
     * first_name.
     */
    @Override
    public void onCompany(Company company) {
        try {
            utilities.onLoadingViewOverlayOff();
            updateDetail = false;
            updatedFields = new ArrayList<>();
            updatedFields.add("identification_id");
            updatedFields.add("legal_name");
            updatedFields.add("main_phone_id");
            if(token == null){
                token = getToken( this.activity);
            }
            try {

                DataVersion dataVersion = getDataVersion(this.activity);
                if(dataVersion == null){
                    dataVersion = new DataVersion();
                }
                // Company state ids are ints; a change, or a first state, sets the saved version
                // one below the token's services version.
                if(user.getRelated_models().getCompany_person().getMain_address_id() != 0){
                    if(user.getRelated_models().getCompany_person().getMain_address_id() != company.getMain_address_id()){
                        dataVersion.setServicesVersion(token.getExtra_info().getServices_version()-1);
                        SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                    }
                }else if (company.getMain_address_id() != 0){
                    dataVersion.setServicesVersion(token.getExtra_info().getServices_version()-1);
                    SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                }

            }catch (Exception ignored){}

            try {
                token.getExtra_info().setValidation_data_flag(company.isValidation_data_flag());
            }catch (NullPointerException ignore){}
            // Clears the attachments that were already sent
            try {
                // Same attachment clearing as onPerson, slot by slot.
                for(int i =0; i<3; i++){
                    new JSONObject();
                    try{
                        if (!imageSelectedName[i].isEmpty()) {
                            imageSelected[i] = null;
                            imageSelectedName[i] = null;
                        }else if(!documentSelected[i].isEmpty()){
                            imageSelected[i] = null;
                            documentSelected[i] = null;
                        }
                    }catch (Exception ignored){}
                }
            }catch (Exception ignored){}
            if(company.getLegal_name() != null){
                if( (token.getExtra_info().getName() == null)
                        ||
                        (!(token.getExtra_info().getName().toUpperCase()).equals(company.getLegal_name().toUpperCase()))
                ){
                    token.getExtra_info().setName(company.getLegal_name().toUpperCase());

                    SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_TOKEN, token);
                    this.activity.configHeaderNavigation(getToken(activity));
                }
            }
            // The local company record takes the returned legal name.
            user.getRelated_models().getCompany_person().setLegal_name( company.getLegal_name());
            if(user.getRelated_models().getPerson_main_phone() == null){
                Phone auxPhone = new Phone();
                auxPhone.setNumber(Long.parseLong(phone.getText().toString().trim()));
                auxPhone.setId(company.getMain_phone_id());
                user.getRelated_models().setPerson_main_phone(auxPhone);
            }else{
                user.getRelated_models().getPerson_main_phone().setNumber(Long.parseLong(phone.getText().toString().trim()));
            }
            try{
                if (company.getMain_phone() != null){
                    token.getExtra_info().getPhone_data().setMain_phone(company.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(company.getMain_phone_status());
                    user.getRelated_models().setCompany_main_phone_status(company.getMain_phone_status());
                }
            }catch (NullPointerException ignored){}
            try {
                if (company.getSecond_phone() != null) {
                    token.getExtra_info().getPhone_data().setSecond_phone(company.getSecond_phone());
                    token.getExtra_info().getPhone_data().setSecond_phone_status(company.getSecond_phone_status());
                    user.getRelated_models().setCompany_second_phone_status( company.getSecond_phone_status());
                }
            }catch (NullPointerException ignored){}
            try {
                if (company.getThird_phone() != null) {
                    token.getExtra_info().getPhone_data().setThird_phone(company.getThird_phone());
                    token.getExtra_info().getPhone_data().setThird_phone_status(company.getThird_phone_status());
                    user.getRelated_models().setCompany_third_phone_status( company.getThird_phone_status());

                }
            }catch (NullPointerException ignored){}
            SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_TOKEN, token);
            updateToken(updatedFields);
            RememberUser rememberUser = getRememberUser(this.activity);
            if(rememberUser!= null){
                rememberUser.setName(company.getLegal_name().toUpperCase());
                SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_REMEMBER_USER, rememberUser);
            }
            if(newEmail == null){

                infoUpdateData();
            }else{
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("id",""+user.getId());
                jsonParams.put("email", newEmail);
                StringEntity entity = new StringEntity(jsonParams.toString());
                utilities.onLoadingViewOverlayOn( getString(R.string.updating_email));
                accountManager.putEmail(entity, header);
            }
        } catch (JSONException e) {
            btnSendDisabled = false;
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            btnSendDisabled = false;
            e.printStackTrace();
        } catch (Exception e) {
            btnSendDisabled = false;
        }
    }

    /**
     * Releases the guard, hides the overlay and shows the server message.
     */
    @Override
    public void onCompanyFailure(int id, String msg) {
        btnSendDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfoIcon(R.drawable.icon_deferred, msg,activity);
        }catch (Exception e){
        }
    }

    /**
     * A status error in OBLIGATORY mode sets validation_data_flag to 1 and saves it, so the back()
     * called from the dialog leaves the screen instead of asking to log out; other cases show a
     * plain alert.
     */
    @Override
    public void onCompanyDataError(int id, String msg, boolean status) {
        btnSendDisabled = false;
        try {
            if(status && type.equals(Constants.OBLIGATORY)){
                token = getToken(activity);
                token.getExtra_info().setValidation_data_flag(1);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                utilities.onLoadingViewOverlayOff();
                if(alertDialog!= null){
                    alertDialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
                builder.setView(dialogView);
                Button accept = dialogView.findViewById(R.id.accept_button);
                ImageView status_icon = dialogView.findViewById(R.id.status);
                TextView info = dialogView.findViewById(R.id.info);
                status_icon.setImageResource(R.drawable.icon_deferred);
                info.setText(msg);
                accept.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        alertDialog.dismiss();
                        activity.homeFragment.blockButton = false;
                        back();
                    }
                });
                alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(false);
                alertDialog.show();

            }else{
                utilities.onLoadingViewOverlayOff();
                utilities.dialogInfoIcon(R.drawable.icon_deferred, msg,activity);

            }

        }catch (Exception ignored){
        }
    }

    /**
     * Stores the countries and saves them the first time. Once the user is also present, PIN mode
     * without currentPin opens the PIN check; DATA and OBLIGATORY refresh the token field and post
     * setting() after two seconds, and other modes post it directly.
     */
    @Override
    public void onCountry(List<Country> countries) {
        try {
            this.countries = countries;
            if(countrySave == null){
                countrySave = new CountrySave();
                countrySave.setCountries(countries);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_COUNTRY, countrySave);
            }
            if(user != null){
                if((type.equals(Constants.DATA) || type.equals(Constants.OBLIGATORY) || type.equals(Constants.PIN)) && currentPin == null) {
                    if(type.equals(Constants.PIN)){
                        pinVerify("");
                        return;
                    }
                    token = getToken(activity);
                    new Handler().postDelayed(() -> setting(),2000);

                }else{
                    new Handler().postDelayed(() -> setting(),2000);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * erroView lets only the first failure fill the error panel until reload clears it.
     */
    @Override
    public void onCountryFailure(int id, String msg) {
        try {
            if(!erroView){
                erroView = true;
                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(msg);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        }catch (Exception e){
        }
    }

    /**
     * Shows the loaded categories. A sentinel with id -1 is appended so the picker can offer a
     * country change, and the first entry becomes the default; the stored category is then matched
     * by id or, for a bare number with country id 240, by prefix "V" for natural users or "J" for
     * companies.
     */
    @Override
    public void onIdCategory(List<IdentificationCategory> identificationCategories) {
        try {

            codeIdContainer.setVisibility(View.VISIBLE);
            codeIdReload.setVisibility(View.GONE);
            codeIdLoad.setVisibility(View.GONE);
            IdentificationCategory other = new IdentificationCategory();
            other.setId(-1);
            // This append changes the received list itself.
            identificationCategories.add(other);
            this.identificationCategories = identificationCategories;
            this.idCategorySelect = identificationCategories.get(0);
            codeId.setText(idCategorySelect.getPrefix());
            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
            utilities.identificationFilter(identificationTitle, identification);
            if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL)){
                if(user.getRelated_models().getIdentification() != null){
                    for(IdentificationCategory identificationCategory : identificationCategories){
                        if(identificationCategory.getId() == user.getRelated_models().getIdentification().getIdentification_category_id()){
                            this.idCategorySelect = identificationCategory;
                            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
                            codeId.setText(idCategorySelect.getPrefix());
                            if (idCategorySelect.getField().toLowerCase().equals("numeric")){
                                identification.setInputType(InputType.TYPE_CLASS_NUMBER);

                            }else if(idCategorySelect.getField().toLowerCase().equals("alphanumeric")){
                                identification.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            break;
                        }
                    }
                }else if(!(user.getRelated_models().getPerson().getIdentification_number() == 0) && identificationCountry.getId() == 240){
                    for(IdentificationCategory identificationCategory : identificationCategories){
                        if(identificationCategory.getPrefix().toUpperCase().equals("V")){
                            this.idCategorySelect = identificationCategory;
                            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
                            codeId.setText(idCategorySelect.getPrefix());
                            if (idCategorySelect.getField().toLowerCase().equals("numeric")){
                                identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else if(idCategorySelect.getField().toLowerCase().equals("alphanumeric")){
                                identification.setInputType(InputType.TYPE_CLASS_TEXT);

                            }
                            break;
                        }
                    }
                }
            }else{
                if(user.getRelated_models().getCompany_person_identification() != null) {
                    for(IdentificationCategory identificationCategory : identificationCategories){
                        if(identificationCategory.getId() == user.getRelated_models().getCompany_person_identification().getIdentification_category_id()){
                            this.idCategorySelect = identificationCategory;
                            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
                            codeId.setText(idCategorySelect.getPrefix());
                            if (idCategorySelect.getField().toLowerCase().equals("numeric")){
                                identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else if(idCategorySelect.getField().toLowerCase().equals("alphanumeric")){
                                identification.setInputType(InputType.TYPE_CLASS_TEXT);

                            }
                            break;
                        }
                    }
                }else if(!(user.getRelated_models().getCompany_person().getIdentification_number() == 0) && identificationCountry.getId() == 240) {
                    for(IdentificationCategory identificationCategory : identificationCategories){
                        if(identificationCategory.getPrefix().toUpperCase().equals("J")){
                            this.idCategorySelect = identificationCategory;
                            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
                            codeId.setText(idCategorySelect.getPrefix());
                            if (idCategorySelect.getField().toLowerCase().equals("numeric")){
                                identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else if(idCategorySelect.getField().toLowerCase().equals("alphanumeric")){
                                identification.setInputType(InputType.TYPE_CLASS_TEXT);

                            }
                            break;
                        }
                    }
                }
            }

        }catch (Exception e){
        }
    }

    /**
     * Shows the error and puts the reload button in place of the picker.
     */
    @Override
    public void onIdCategoryFailure(int id, String msg) {
        try {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, msg,activity);
            codeIdContainer.setVisibility(View.GONE);
            codeIdReload.setVisibility(View.VISIBLE);
            codeIdLoad.setVisibility(View.GONE);
        }catch (Exception e){
        }
    }

    /**
     * Keeps the first user of the list and, once countries are present, follows the same branching
     * as onCountry.
     */
    @Override
    public void onUserDetail(List<User> detail) {
        try {
            user = detail.get(0);
            if(countries != null){
                if((type.equals(Constants.DATA) || type.equals(Constants.OBLIGATORY) || type.equals(Constants.PIN)) && currentPin == null) {
                    if(type.equals(Constants.PIN)){
                        pinVerify("");
                        return;
                    }
                    token = getToken(activity);
                    new Handler().postDelayed(() -> setting(),2000);

                }else{
                    new Handler().postDelayed(() -> setting(),2000);
                }
            }
        }catch (Exception ignored){
        }
    }

    /**
     * Shows the error panel once, as onCountryFailure does.
     */
    @Override
    public void onPersonDetailFailure(int error, String message) {
        try {
            if (!erroView) {
                erroView = true;
                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.GONE);


                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the overlay and shows the server message after releasing the guard.
     */
    @Override
    public void onPersonFailure(int error, String message) {
        // Habilitar boton de enviar formulario
        btnSendDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
        } catch (Exception e) {
        }
    }

    /**
     * A data error in OBLIGATORY mode sets validation_data_flag to 1 and saves it, so back()
     * leaves the screen instead of asking to log out; other cases show a plain alert.
     */
    @Override
    public void onPersonDataError(int error, String message, boolean dataValided) {
        // Habilitar boton de enviar formulario
        btnSendDisabled = false;
        try {
            if (dataValided && type.equals(Constants.OBLIGATORY)) {

                token = getToken(activity);
                token.getExtra_info().setValidation_data_flag(1);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                utilities.onLoadingViewOverlayOff();


                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                // Se crea una instancia de Alert Dialog Builder
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_info_icon, null);
                builder.setView(dialogView);

                // Definiendo los elementos del layout
                Button accept = dialogView.findViewById(R.id.accept_button);
                ImageView status_icon = dialogView.findViewById(R.id.status);
                TextView info = dialogView.findViewById(R.id.info);

                status_icon.setImageResource(R.drawable.icon_deferred);
                info.setText(message);

                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        activity.homeFragment.blockButton = false;
                        back();
                    }
                });

                alertDialog = builder.create();
                // (Opcional) Set transparent background
                Window window = alertDialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {
                utilities.onLoadingViewOverlayOff();
                utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With the form already loaded, the message goes into the PIN dialog when one exists,
     * returning it to the new-PIN step if it was on the repeat step, or into an alert; before
     * loading completes it fills the error panel once.
     */
    @Override
    public void onNetworkFailure(int error, String message) {
        // Habilitar boton de enviar formulario
        btnSendDisabled = false;
        try {
            if (user != null && countries != null) {
                utilities.onLoadingViewOverlayOff();
                if (pinConfirmation == null) {
                    utilities.dialogInfoIcon(R.drawable.icon_no_network, message, activity);
                } else {
                    pinConfirmation.error(message);
                    pinConfirmation.pintReset();

                    if (pinConfirmation.pinTitle.getText().equals(getString(R.string.secure_re_new_pin))) {
                        pinConfirmation.pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
                        pinConfirmation.pinInfo.setVisibility(View.VISIBLE);

                        pinConfirmation.pinTitle.setText(getString(R.string.secure_new_pin));
                    }
                }
            } else if (!erroView) {
                erroView = true;
                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.GONE);


                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the non-cancelable code dialog with the given text. Send needs exactly six characters
     * after trimming; an empty or wrong-length code shows an error and keeps the dialog open. A
     * valid code goes out as tmp_code, plus phone_id on the phone path, to verifyPhone or
     * verifyEmail.
     */
    protected void dialogCode(String title) {
        try {
            utilities.onLoadingViewOverlayOff();

            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            // Se crea una instancia de Alert Dialog Builder
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_verification_code, null);
            builder.setView(dialogView);

            // Definiendo los elementos del layout
            Button send = dialogView.findViewById(R.id.send);
            Button back = dialogView.findViewById(R.id.back);
            code = dialogView.findViewById(R.id.code);
            TextView info = dialogView.findViewById(R.id.info);

            info.setText(title);

            back.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(code.getWindowToken(), 0);
                alertDialog.cancel();
            });

            send.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(code.getWindowToken(), 0);

                if (code.getText().toString().trim().equals("")) {
                    utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_empty_code), activity);
                } else if (code.getText().toString().trim().length() != 6) {
                    utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_valid_code), activity);
                } else {
                    alertDialog.dismiss();

                    super.activity = activity;
                    // A new AccountNewManager becomes both BaseFragment's manager and this class's
                    // field.
                    manager = accountNewManager = new AccountNewManager(activity, this);
                    header = tokenHeader();

                    utilities.onLoadingViewOverlayOn(getString(R.string.sending));

                    try {
                        final JSONObject json = new JSONObject();
                        json.put("tmp_code", "" + code.getText());

                        Handler handlerTimer = new Handler();
                        // Posted with no delay, so the request starts after the click handler
                        // returns.
                        handlerTimer.postDelayed(() -> {

                            StringEntity entity1 = null;
                            if (validatig_phone) {
                                try {
                                    json.put("phone_id", phone_id);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    entity1 = new StringEntity(json.toString());
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                accountNewManager.verifyPhone(header, entity1);
                            } else {
                                try {
                                    entity1 = new StringEntity(json.toString());
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                accountNewManager.verifyEmail(header, entity1);
                            }
                        }, 0);
                    } catch (Exception e) {
                    }
                }
            });

            alertDialog = builder.create();
            // (Opcional) Set transparent background
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    public void info_pass() {
        // Habilitar boton de enviar formulario
        btnSendDisabled = false;
        activity.utilities.dialogInfoIcon(R.drawable.icon_info,

                activity.getString(R.string.info_password_new), activity);
    }

    /**
     * Starts phone verification for the tapped button's slot. The number must pass checkPhone, be
     * numeric and belong to CODE_PHONE_AVAILABLE; after confirmation an UPDATE_VERIFY update
     * carrying that phone is sent, and onPhone later uses viewIdVerifyPhone to open the code
     * dialog.
     */
    public void verify_phones(View view) {
        // The guard is only checked here, not set.
        if (btnSendDisabled) {
            return;
        }

        try {
            String telefono = "";
            Country codeSelected = null;
            Phone phone = null;
            String phoneKey = null;

            viewIdVerifyPhone = view.getId();

            if (view.getId() == R.id.verify_phone) {
                telefono = this.phone.getText().toString().trim();
                codeSelected = codeSelect;
                phoneKey = "main_phone";
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    phone = user.getRelated_models().getPerson_main_phone();
                } else {
                    phone = user.getRelated_models().getCompany_main_phone();
                }
            } else if (view.getId() == R.id.verify_second_phone) {
                telefono = second_phone.getText().toString().trim();
                codeSelected = codeSelectTwo;
                phoneKey = "second_phone";
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    phone = user.getRelated_models().getPerson_second_phone();
                } else {
                    phone = user.getRelated_models().getCompany_second_phone();
                }
            } else if (view.getId() == R.id.verify_third_phone) {
                telefono = third_phone.getText().toString().trim();
                codeSelected = codeSelectThird;
                phoneKey = "third_phone";
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    phone = user.getRelated_models().getPerson_third_phone();
                } else {
                    phone = user.getRelated_models().getCompany_third_phone();
                }
            }


            // An invalid number and, further down, a country without SMS support each end with an
            // alert before any request.
            if (!checkPhone(telefono, codeSelected)) {
                OnClickListener btn_return = (View v) -> {
                    super.alertDialog.dismiss();
                };
                customAlert(activity.getString(R.string.error_phone), btn_return);
                return;
            } else {
                // Lanza una excepción si el número no es numérico
                Long.parseLong(telefono);

                if (codeSelected.getPhone_code() != CODE_PHONE_AVAILABLE) {
                    OnClickListener btn_return = (View v) -> {
                        super.alertDialog.dismiss();
                    };
                    customAlert(activity.getString(com.ralvezo.biyuyo.R.string.verify_phone_sms_error), btn_return);
                    return;
                }

                String finalTelefono = telefono;
                Country finalCodeSelected = codeSelected;
                Phone finalPhone = phone;
                String finalPhoneKey = phoneKey;
                OnClickListener going_account = (View v) -> {
                    try {
                        super.alertDialog.dismiss();
                        super.activity = activity;
                        Map<String, String> header = new HashMap<String, String>();
                        final JSONObject json = new JSONObject();

                        json.put("id", token.getExtra_info().getPerson_or_company_id());
                        json.put("type", Constants.UPDATE_VERIFY);

                        // Datos del teléfono seleccionado
                        JSONObject js = new JSONObject();
                        js.put("number", finalTelefono);
                        js.put("country_id", finalCodeSelected.getId());

                        // Si el telefono ya existe, se envía su id
                        if (finalPhone != null) {
                            js.put("id", finalPhone.getId());
                            // phone_id changes only for a stored phone; a new number leaves the
                            // previous id for dialogCode and onVerified.
                            phone_id = finalPhone.getId();
                        }

                        json.put(finalPhoneKey, js);

                        Token token = getToken(activity);

                        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                        header.put("Content-Type", "application/json");

                        // Marks the phone path for dialogCode and onVerifiedFailed.
                        validatig_phone = true;

                        Handler handlerTimer = new Handler();
                        handlerTimer.postDelayed(() -> {
                            utilities.onLoadingViewOverlayOn(getString(R.string.updating_account));

                            StringEntity entity1 = null;
                            try {
                                Log.i(finalPhoneKey, json.toString());
                                Log.i(finalPhoneKey, json.getClass().toString());
                                entity1 = new StringEntity(json.toString());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            System.out.println(json.toString().repeat(50));

                            // The update is sent as a person or company update with the
                            // UPDATE_VERIFY marker, chosen by the upper-cased user_type.
                            if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                                accountManager.putPerson(entity1, header, Constants.UPDATE_VERIFY);
                            } else {
                                accountManager.putCompany(entity1, header, Constants.UPDATE_VERIFY);
                            }
                        }, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
                // The confirmation text gets the typed number for ":Phone" and "+" plus the
                // country code for ":Code".
                newCustomAlert(activity.getString(R
                        .string.verify_phone_sms_confirmation)
                        .replace(":Phone", telefono)
                        .replace(":Code", "+" + codeSelected.getPhone_code()),
                        going_account);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the date dialog seeded from dateSelect and capped at today. The picker's listener
     * rewrites dateSelect and dateinvert on each change; accept checks the age, cancel restores
     * both from the birth field.
     */
    public void dialogDateTime() {
        // Se crea una instancia de Alert Dialog Builder
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_date, null);
        builder.setView(dialogView);

        Calendar calendar = Calendar.getInstance();
        // Definiendo los elementos del layout
        Button accept = dialogView.findViewById(R.id.accept_button);
        Button cancel = dialogView.findViewById(R.id.cancel_button);
        DatePicker picker = dialogView.findViewById(R.id.date_picker);
        // dateSelect is split as day, month, year; a value without two "/" makes the index lookups
        // below throw.
        String[] date = dateSelect.split("/");

        picker.setMaxDate(calendar.getTimeInMillis());

        // DatePicker months count from 0, hence the minus one on the month.
        picker.init(
                Integer.parseInt(date[2]),
                Integer.parseInt(date[1]) - 1,
                Integer.parseInt(date[0]),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Both strings are rebuilt on each change with zero padding. For example,
                        // year=2000, monthOfYear=0, dayOfMonth=5 gives "05/01/2000" and "2000-01-05".
                        dateSelect = "";
                        dateinvert = "";

                        if (dayOfMonth < 10) {
                            dateSelect += "0" + dayOfMonth;
                        } else {
                            dateSelect += dayOfMonth;
                        }

                        if (monthOfYear + 1 < 10) {
                            dateSelect += "/0" + (monthOfYear + 1);
                        } else {
                            dateSelect += "/" + (monthOfYear + 1);
                        }

                        dateSelect += ("/" + year);

                        dateinvert += year;


                        if (monthOfYear + 1 < 10) {
                            dateinvert += "-0" + (monthOfYear + 1);
                        } else {
                            dateinvert += "-" + (monthOfYear + 1);
                        }


                        if (dayOfMonth < 10) {
                            dateinvert += "-0" + dayOfMonth;
                        } else {
                            dateinvert += "-" + dayOfMonth;
                        }

                    }
                });

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calculateAge returning 1 leads to the age warning and leaves the birth field
                // unchanged.
                statusAge = utilities.calculateAge(dateSelect);
                if (statusAge == 1) {
                    alertDialog.dismiss();
                    warning_birth();
                } else {
                    birth.setText(dateSelect);
                    // Habilitar boton de enviar formulario
                    btnSendDisabled = false;
                    alertDialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Cancel restores dateSelect from the shown date unless it is the placeholder,
                    // and rebuilds dateinvert year first with dashes, turning a shown
                    // day/month/year into year-month-day.
                    if (!birth.getText().toString().toLowerCase()
                            .equals(activity.getString(com.ralvezo.biyuyo.R.string.select_option).toLowerCase())) {
                        dateSelect = birth.getText().toString();
                        String[] parts = dateSelect.split("/");
                        dateinvert = parts[2] + "-" + parts[1] + "-" + parts[0];
                    }
                } catch (Exception e) {
                }
                alertDialog.dismiss();
                // Habilitar boton de enviar formulario
                btnSendDisabled = false;
            }
        });

        alertDialog = builder.create();
        // (Opcional) Set transparent background
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Shows the age warning; closing it releases the guard first so birth() can reopen the picker.
     */
    public void warning_birth() {
        OnClickListener btn_return = (View v) -> {
            super.alertDialog.dismiss();
            // Habilitar boton de enviar formulario
            btnSendDisabled = false;
            birth();
        };
        customAlert(activity.getString(com.ralvezo.biyuyo.R.string.info_birth), btn_return, R.drawable.icon_deferred);
    }

    /**
     * Requests an email code only for the stored address: an invalid email or a changed one gets
     * an alert, so a new address has to be saved before it can be verified.
     */
    public void verify_email() {
        if (btnSendDisabled) {
            return;
        }

        try {
            if (!utilities.checkEmail(email.getText().toString().trim())) {
                OnClickListener btn_return = (View v) -> {
                    super.alertDialog.dismiss();
                };
                customAlert(activity.getString(com.ralvezo.biyuyo.R.string.info_email), btn_return);
                return;
            } else {
                if (user.getEmail().toLowerCase().equals(email.getText().toString().trim().toLowerCase())) {
                    OnClickListener going_account = (View v) -> {
                        try {
                            super.alertDialog.dismiss();
                            super.activity = activity;
                            manager = accountNewManager = new AccountNewManager(activity, this);
                            header = tokenHeader();
                            // Marks the email path for dialogCode and onVerifiedFailed.
                            validatig_phone = false;
                            utilities.onLoadingViewOverlayOn(getString(R.string.sending));
                            Handler handlerTimer = new Handler();
                            handlerTimer.postDelayed(() -> {
                                accountNewManager.getCodeEmail(header);
                            }, 0);
                        } catch (Exception e) {
                        }
                    };

                    newCustomAlert(activity.getString(com.ralvezo.biyuyo.R.string.verify_email_sms_confirmation), going_account);
                } else {
                    OnClickListener btn_return = (View v) -> {
                        super.alertDialog.dismiss();
                    };
                    customAlert(activity.getString(com.ralvezo.biyuyo.R.string.error_verify_confirmation), btn_return);
                }
            }
        } catch (
                Exception e) {
        }
    }

    /**
     * Builds the SMS code prompt. Null arguments keep the last number and code, which is how
     * onVerifiedFailed reopens the dialog for a retry.
     */
    public void onGetCodePhone(String phoneTitle, String codeTitle) {
        String title = activity.getString(R.string.get_code_sms_confirmation);

        if (phoneTitle != null) {
            this.phoneTitle = phoneTitle;
        }
        if (codeTitle != null) {
            this.codeTitle = codeTitle;
        }
        title = title.replace(":phone", String.valueOf(this.phoneTitle));
        title = title.replace(":code", String.valueOf(this.codeTitle));
        dialogCode(title);
    }

    /**
     * Builds the email code prompt from the stored email.
     */
    public void onGetCodeEmail() {
        String title = activity.getString(R.string.get_code_email_confirmation);
        title = title.replace(":email", user.getEmail().toLowerCase());
        dialogCode(title);
    }

    /**
     * Shows the verification result. When icon is 1, closing it marks the phone whose id equals
     * phone_id as VERIFIED in the token, saves it, updates capabilities and leaves the screen; any
     * other icon reloads the form.
     */
    public void onVerified(String message, int icon) {
        utilities.onLoadingViewOverlayOff();

        OnClickListener goinghome = (View v) -> {
            super.alertDialog.dismiss();

            // Habilitar boton de enviar formulario
            btnSendDisabled = false;

            if (icon == 1) {
                Status status = new Status();
                // The status written locally uses id 2 and code VERIFIED, the code that setting()
                // checks.
                status.setId(2);
                status.setCode("VERIFIED");
                status.setComments("Esta\u0301 verificado.");

                if (getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL)) {
                    if (user.getRelated_models().getPerson_main_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setMain_phone_status(status);
                    }

                    if (user.getRelated_models().getPerson_second_phone() != null && user.getRelated_models().getPerson_second_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setSecond_phone_status(status);
                    }

                    if (user.getRelated_models().getPerson_third_phone() != null && user.getRelated_models().getPerson_third_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setThird_phone_status(status);
                    }
                } else {

                    if (user.getRelated_models().getCompany_main_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setMain_phone_status(status);
                    }

                    if (user.getRelated_models().getCompany_second_phone() != null && user.getRelated_models().getCompany_second_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setSecond_phone_status(status);
                    }

                    if (user.getRelated_models().getCompany_third_phone() != null && user.getRelated_models().getCompany_third_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setThird_phone_status(status);
                    }
                }

                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

                try {
                    // updatedFields may still be null if nothing was saved on this visit;
                    // updateToken then handles only its name and PIN parts.
                    updateToken(updatedFields);
                } catch (Exception e) {
                }


                back();
            } else {
                reload();
            }
        };
        customAlert(message, goinghome, R.drawable.icon_checked);
    }

    /**
     * Tapping the container does nothing here.
     */
    @Override
    public void container() {

    }

    /**
     * Shows the server's message for a phone still to be verified; closing it copies the phone's
     * status into the token slot whose stored id equals phone_id, saves it and leaves the screen.
     */
    public void onToVerify(Phone phone) {

        utilities.onLoadingViewOverlayOff();

        View.OnClickListener btnTapListener = v -> {

            super.alertDialog.dismiss();

            btnSendDisabled = false;

            Status phoneStatus = new Status();
            phoneStatus.setId(phone.getStatus().getId());
            phoneStatus.setCode(phone.getStatus().getCode());
            phoneStatus.setComments(phone.getStatus().getComments());

            if (getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL)) {
                if (user.getRelated_models().getPerson_main_phone().getId() == phone_id)
                    token.getExtra_info().getPhone_data().setMain_phone_status(phoneStatus);
                if (user.getRelated_models().getPerson_second_phone() != null) {
                    if (user.getRelated_models().getPerson_second_phone().getId() == phone_id)
                        token.getExtra_info().getPhone_data().setSecond_phone_status(phoneStatus);
                }
                if (user.getRelated_models().getPerson_third_phone() != null) {
                    if (user.getRelated_models().getPerson_third_phone().getId() == phone_id)
                        token.getExtra_info().getPhone_data().setThird_phone_status(phoneStatus);
                }
            } else {
                if (user.getRelated_models().getCompany_main_phone().getId() == phone_id)
                    token.getExtra_info().getPhone_data().setMain_phone_status(phoneStatus);
                if (user.getRelated_models().getCompany_second_phone() != null) {
                    if (user.getRelated_models().getCompany_second_phone().getId() == phone_id)
                        token.getExtra_info().getPhone_data().setSecond_phone_status(phoneStatus);
                }
                if (user.getRelated_models().getCompany_third_phone() != null) {
                    if (user.getRelated_models().getCompany_third_phone().getId() == phone_id)
                        token.getExtra_info().getPhone_data().setThird_phone_status(phoneStatus);
                }
            }


            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
            try {
                updateToken(updatedFields);
            } catch (Exception e) {

            }

            back();
        };

        String message = phone.getMessage();

        customAlert(message, btnTapListener, R.drawable.icon_checked);

    }

    /**
     * Shows the generic server error; closing it only dismisses the alert.
     */
    @Override
    public void onFailure() {
        try {
            utilities.onLoadingViewOverlayOff();

            View.OnClickListener btnTapListener = v -> super.alertDialog.dismiss();

            customAlert(activity.getString(R.string.error_server), btnTapListener);
        } catch (Exception e) {

        }
    }

    /**
     * Shows a failed code; closing it reopens the code dialog with the attempt counter raised, or
     * ends the session once the counter of the current path equals VERIFY_ATTEMPT_MAX.
     */
    public void onVerifiedFailed(String message) {

        try {

            utilities.onLoadingViewOverlayOff();

            View.OnClickListener btnTapListener = v -> {
                super.alertDialog.dismiss();
                if (validatig_phone) {
                    if (verifyPhoneAttempt == VERIFY_ATTEMPT_MAX) {
                        activity.endSesion();
                    } else {
                        verifyPhoneAttempt += 1;
                        onGetCodePhone(null, null);
                    }
                } else {
                    if (verifyEmailAttempt == VERIFY_ATTEMPT_MAX) {
                        activity.endSesion();
                    } else {
                        verifyEmailAttempt += 1;
                        onGetCodeEmail();
                    }
                }
            };

            customAlert(message, btnTapListener, R.drawable.icon_cancel);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the given message with the cancel icon; closing it only dismisses the alert.
     */
    public void onFailure(String message) {

        try {
            utilities.onLoadingViewOverlayOff();

            View.OnClickListener btnTapListener = v -> super.alertDialog.dismiss();

            customAlert(message, btnTapListener, R.drawable.icon_cancel);
        } catch (Exception e) {

        }

    }
}
