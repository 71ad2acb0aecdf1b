package com.ralvezo.biyuyo.fragments;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentAccountBinding;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.managers.AccountManager;
import com.ralvezo.biyuyo.managers.AccountNewManager;
import com.ralvezo.biyuyo.models.AccessBiometric;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.CountrySave;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AccountFragment extends BaseFragment implements AccountInterface {
    static final int CODE_PHONE_AVAILABLE = 58;
    static final int VERIFY_ATTEMPT_MAX = 3;

    //UI Updating
    String[] imageSelectedName = new String[3];
    /**
     * Sized to three, the same count as the upload buttons wired to uploadFile.
     */
    Bitmap[] imageSelected = new Bitmap[3];
    String[] documentSelected = new String[3];

    /**
     * PIN text starts as "" rather than null, so string calls on it need no null check before
     * input.
     */
    public String type, pinTitleText, pinText = "", rePinText = "";
    String newPin = null, dateSelect = "", dateinvert = "", currentPin = null,
            newEmail = null, codeTitle, phoneTitle, positonState = "";
    private String typeUser = "";
    PinConfirmation pinConfirmation;
    Token token;
    User user = null;
    public boolean verifyPin = false;
    boolean erroView = false, updateDetail = true, btnSendDisabled = false, logout = true;
    private boolean viewPAss = false;
    Boolean validatig_phone = false;
    Map<String, String> header;
    Boolean modifiedManual;
    AccessBiometric accessBiometric, dataSecurityModified;
    AccountManager accountManager;
    AccountNewManager accountNewManager;
    Utilities utilities;
    Country identificationCountry = null;
    IdentificationCategory idCategorySelect = null;
    CountrySave countrySave;
    List<Country> countries = null;
    List<IdentificationCategory> identificationCategories = null;
    List<String> dates;
    androidx.appcompat.app.AlertDialog alertDialog = null;
    private AlertDialog.Builder alertDialogList;

    Country codeSelect = null, codeSelectTwo = null, codeSelectThird = null;
    MainActivity activity;
    private FragmentAccountBinding binding;
    private LinearLayout containerId, containerName, containerBirth, containerEmail, containerPhone,
            containerPin, containerPassword, containerResidenceAddress, containerGender, containerSetting, progressView, noNetwork,
            containerPortraitImage, containerIdentificationImage, containerRifImage,
            containerFinger, containerSecondPhone, containerThirdPhone, containerMainAddressId, containerMunicipality,
            codeIdContainer, phoneCodeContainer, secondPhoneCodeContainer, thirdPhoneCodeContainer;
    private RelativeLayout verifyPhoneContainer, verifySecondPhoneContainer, verifyThirdPhoneContainer,
            checkedSecondPhoneContainer, checkedThirdPhoneContainer;
    private FrameLayout codeIdLoad, codeIdReload, back, containerPolicyCheck;
    private EditText identification, email, phone, currentPassword, password, rePassword, second_phone, third_phone,
            name, birth, residenceAddress;
    EditText code;
    private TextView title, codeId, phoneCode, secondPhoneCode, thirdPhoneCode, textGender, stateAddress, municipality,
            phoneLabel, nameTitle, identificationTitle, portraitImageSubtitle, identificationImageSubtitle,
            rifImageSubtitle, portraitConfirming, identificationConfirming, rifConfirming;
    private TextView infoWarning, infoSecurity, pinTitle, rePinTitle;
    TextView pin, rePin;
    private ImageView warning, viewPass, viewCurrentPass, viewRePass, checkedEmail, checked_phone,
            checkedSecondPhone, checkedThirdPhone;
    private ImageButton btnUpfileIdentification, btnUpfilePortrait, btnUpfileRif;
    private Button btnSend;
    private Button verifyPhone, verifySecondPhone, verifyThirdPhone, verifyEmail;
    int viewIdVerifyPhone, viewIdUpfile;
    private CheckBox policyCheck;
    int verifyPhoneAttempt = 1, verifyEmailAttempt = 1, statusAge, phone_id;
    private int mainAddressId, municipalityId;
    private Switch switchFinger;

    /**
     * The type is stored as a Serializable under "TYPE" and read back with getSerializable in
     * onActivityCreated.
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

        binding.reload.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { reload(); } });
        binding.info.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { info(); } });
        binding.pin.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { pin(); } });
        binding.repin.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { repin(); } });
        binding.viewPass.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { view_pass(); } });
        // The three upload buttons share one handler, which receives the clicked view so it can
        // tell them apart.
        binding.btnUpfilePortrait.setOnClickListener(this::uploadFile);
        binding.btnUpfileIdentification.setOnClickListener(this::uploadFile);
        binding.btnUpfileRif.setOnClickListener(this::uploadFile);
        // The three verify buttons share verify_phones the same way, told apart by the view passed
        // in.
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
        // Everything below needs a host activity. When the fragment is not attached, the whole
        // setup is skipped and the fields stay null.
        if (isAdded()) {
            //Init var
            activity = (MainActivity) getActivity();
            // Gives BaseFragment the same activity reference that this class uses.
            super.activity = activity;

            // Needs the "TYPE" argument that newInstance stores. Without it, getArguments or type
            // is null, and the equals calls below throw.
            type = (String) getArguments().getSerializable("TYPE");
            accountManager = new AccountManager(activity, this);
            utilities = new Utilities(activity);

            // Only the DATA and OBLIGATORY screens get a default date and the name filter. For
            // other types, dateSelect and dateinvert stay "".
            if (type.equals(Constants.DATA) || type.equals(Constants.OBLIGATORY)){
                title.setText(getString(R.string.my_title)+"   "+getString(R.string.date_title));

                //SetDate
                Date date = new Date();
                // Both strings describe the same day, taken from one Date in the device's time
                // zone. The first puts the day first and the second puts the year first.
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
            // With no saved country data, countries stays null, and code that reads it must allow
            // for that.
            if(countrySave != null){
                countries = countrySave.getCountries();
            }

            //SET USER INFO
            reload();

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

            email.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    //If the keyevent is a key-down event on the "enter" button
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Enter in the email field submits the form, the same as in the password
                        // and PIN confirmation fields.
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
                        // Strips every space in one go and moves the cursor to the end. The
                        // setText re-enters this method with space-free text, so it does not loop.
                        email.setText(email.getText().toString().replaceAll(" ", ""));
                        email.setSelection(email.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int p = email.getSelectionStart();
                    String e = s.toString();

                    if(!e.equals(e.toLowerCase())){
                        e = e.toLowerCase();
                        // setText runs this watcher again, but the new text is already lower case,
                        // so the inner pass only restores the cursor and the recursion stops.
                        // Lower-casing uses the device's default locale.
                        email.setText(e);
                    }
                    // Runs on every change, not only after a rewrite, because setText moves the
                    // cursor and p puts it back where the user was typing. This call sits outside
                    // any try, so an out-of-range p is not caught here.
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
                        // Filtering is skipped while the field is empty. A failure inside
                        // PhoneFilter is rethrown unchecked rather than swallowed as in
                        // afterTextChanged, so it surfaces instead of passing silently.
                        if(!phone.getText().toString().isEmpty()){
                            utilities.PhoneFilter(phoneCode, phone);
                        }
                    } catch(Exception ex){
                        throw new RuntimeException(ex);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try{
                        int p = phone.getSelectionStart();
                        String e = s.toString();
                        String change = null;

                        // "+58" is stripped before any other "+", so "+581234" becomes "1234" and
                        // "+1234" becomes "1234". Both use replace, which removes every
                        // occurrence, and setText runs this watcher again on the shorter text
                        // until no "+" is left.
                        if(e.contains("+58")){
                            change = e.replace("+58", "");
                            phone.setText(change);
                            // p was read before setText shortened the text. If it now points past
                            // the end, setSelection throws, and the empty catch swallows it,
                            // leaving the cursor wherever setText put it.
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

                        // The same re-entry rule as the email watcher applies. The nested call
                        // sees text that is already upper case and only resets the cursor, and any
                        // exception is dropped by the empty catch.
                        if(!e.equals(e.toUpperCase())){
                            e = e.toUpperCase();
                            name.setText(e);
                        }
                        name.setSelection(p);

                    }catch(Exception ex){}
                }
            });

            identification.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every keystroke with no try around it, so an exception from
                    // identificationFilter propagates to the caller of the watcher.
                    utilities.identificationFilter(identificationTitle, identification);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try{
                        int p = identification.getSelectionStart();
                        String e = s.toString();

                        // Upper-casing comes first and its setText can already trigger the nested
                        // pass that removes spaces. The block below then finds spaces in its own e
                        // and sets the same space-free text again, which is a harmless no-op pass.
                        if(!e.equals(e.toUpperCase())){
                            e = e.toUpperCase();
                            identification.setText(e);
                        }
                        identification.setSelection(p);

                        //Remove space
                        if(e.contains(" ")){
                            e = e.replace(" ", "");
                            identification.setText(e);
                            // After spaces are removed, the cursor goes to the end instead of back
                            // to p, because removed characters can leave p past the new length.
                            identification.setSelection(identification.length());
                        }

                    }catch(Exception ex){}
                }
            });

        }
    }
}
