package com.ralvezo.biyuyo.fragments;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import java.util.ArrayList;
import java.util.List;

/**
 * Account screen fragment. It loads the profile, password or PIN section, chosen by type, into one
 * layout.
 */
public class AccountFragment  extends BaseFragment implements AccountInterface{

    MainActivity activity;
    /*Globals*/
    Utilities utilities;
    /**
     * Expected to be one of Constants.DATA, OBLIGATORY, PASSWORD or PIN before setting() runs.
     */
    public String type;
    /*Controls*/
    private FrameLayout back;
    private LinearLayout progressView;
    private LinearLayout noNetwork;
    private LinearLayout containerSetting;
    private LinearLayout containerIdentificationImage;
    private LinearLayout containerRifImage;
    private LinearLayout containerPortraitImage;
    private LinearLayout containerId,containerName;
    private LinearLayout containerMainAddressId,containerMunicipality,containerResidenceAddress;
    private LinearLayout containerEmail,containerPhone,containerSecondPhone,containerThirdPhone;
    private LinearLayout containerGender, containerBirth;
    private FrameLayout containerPolicyCheck;
    private Button btnSend,verifyEmail,verifyPhone,verifySecondPhone,verifyThirdPhone;
    private ImageButton btnUpfilePortrait,btnUpfileIdentification,btnUpfileRif;
    private TextView municipality,textGender,nameTitle,identificationTitle,codeId;
    private TextView portraitConfirming,identificationConfirming,rifConfirming;
    private TextView stateAddress,infoSecurity;
    private EditText name, identification, residenceAddress,phone, second_phone, third_phone,birth,email;
    private TextView phoneCode,secondPhoneCode,thirdPhoneCode;
    private RelativeLayout verifyPhoneContainer,verifySecondPhoneContainer,verifyThirdPhoneContainer,checkedSecondPhoneContainer,checkedThirdPhoneContainer;
    private LinearLayout codeIdContainer,phoneCodeContainer,secondPhoneCodeContainer,thirdPhoneCodeContainer;
    private ImageView checked_phone, checkedEmail;
    /*Globals*/
    private String typeUser = "";
    /**
     * Must be loaded before setting(). Most of the form dereferences it without a null check.
     */
    User user = null;
    String dateSelect = "";

    /**
     * Must be non-null and non-empty for setting(), which searches it by country id and falls back
     * to its first entry.
     */
    List<Country> countries = null;
    Token token;
    /**
     * Id of the state shown in stateAddress. It keeps its previous value when no state matches.
     */
    private int mainAddressId;
    private int municipalityId;
    /**
     * Countries whose phone codes prefix the main, second and third phone.
     */
    Country codeSelect = null;
    Country codeSelectTwo = null;
    Country codeSelectThird = null;
    Country identificationCountry = null;
    /**
     * Index of the selected state within activity.addresStates, as text. It is "" until a match is
     * found.
     */
    String positonState = "";


    /**
     * Fills the account form from user according to type. Each step sits in its own try, so one
     * missing value does not stop the rest. The outer catch ends the whole setup at the first
     * uncaught exception.
     */
    public void setting(){
        try{
            // Switching from the loading view to the form is isolated, so a missing view here does
            // not stop the data from loading.
            progressView.setVisibility(View.GONE);
            containerSetting.setVisibility(View.VISIBLE);
            noNetwork.setVisibility(View.GONE);
        }catch (Exception e){}
        /*Data*/
        try{

            // type must be non-null. A null throws into the outer catch and nothing is configured.
            // DATA and OBLIGATORY share the form, PASSWORD delegates, and PIN only hides the send
            // button.
            if(type.equals(Constants.DATA) || type.equals(Constants.OBLIGATORY))
            {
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
                    // A false show_text means the document can still be uploaded. Otherwise the
                    // server message replaces the upload button. The identification and RIF images
                    // below follow the same rule.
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
                // dateSelect is set only from a real birthdate. With none, it keeps its previous
                // value and the field shows the placeholder.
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
                    // Only "M" maps to the male label. Any other non-null value shows the female
                    // label.
                    if(user.getRelated_models().getPerson().getGender().equals("M"))
                        textGender.setText("Masculino");
                    else
                        textGender.setText("Femenino");
                }
                /*Cargando municipios*/
                if(user.getRelated_models().getAddress_municipality()==null){
                    // With no municipality, the address is cleared too. The location block below
                    // runs afterwards, so a stored location description still wins.
                    municipality.setText(getString(R.string.select_option));
                    residenceAddress.setText("");
                }else{
                    // A failure here leaves municipality text and municipalityId unchanged from
                    // before.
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
                if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL))
                {
                    infoSecurity.setText(getText(R.string.info_security_natural));
                    // Any failure reading the identification category, including a missing
                    // category, falls back to "P". The company branch uses "E".
                    try{
                        typeUser = user.getRelated_models().getPerson_identification_category().getType();
                    }catch (Exception e){
                        typeUser = "P";
                    }
                    if(user.getRelated_models().getIdentification() != null){
                        // identificationCountry is a field and is not cleared here. If no country
                        // id matches, it keeps whatever a previous call left, or null on the first
                        // call.
                        for(Country country: countries){
                            if(country.getId() == user.getRelated_models().getIdentification().getIssue_country_id()){
                                identificationCountry = country;
                                break;
                            }
                        }
                    }else {
                        // Without an identification record but with a non-zero person number, the
                        // prefix is set to "V" and the country with id 240 is used. If no country
                        // has id 240, identificationCountry keeps its previous value.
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
                        // Natural-person names are shown upper-cased. The company branch below
                        // shows names as stored.
                        name.setText(user.getRelated_models().getPerson().getFirst_name().toUpperCase());
                    }else name.setText("");
                    if(user.getRelated_models().getIdentification() != null){
                        identification.setText(""+user.getRelated_models().getIdentification().getNumber());
                    }else{
                        // Focus order depends on whether a number is already known. With one, Next
                        // on name skips to phone. Without one, it goes to identification, which is
                        // enabled for input.
                        if(user.getRelated_models().getPerson().getIdentification_number()!=0){
                            name.setNextFocusDownId(R.id.phone);
                            identification.setText("" + user.getRelated_models().getPerson().getIdentification_number());
                        }else{
                            name.setNextFocusDownId(R.id.identification);
                            identification.setText("");
                            identification.setEnabled(true);
                        }
                    }
                    //Municipio comienza deshabilitado si el estado viene null del servidor
                    if(user.getRelated_models().getPerson().getMain_address_id() == null){
                        stateAddress.setText(getString(R.string.select_option));
                        municipality.setEnabled(false);
                    }else{
                        try{
                            int i=0;
                            // The loop does not break, so if several states share the id, the last
                            // one wins. positonState stores the index within activity.addresStates
                            // as text and stays "" when nothing matches. A null addresStates
                            // throws inside this try and leaves the state fields untouched.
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
                            // Company counterpart of the natural-person fallback: prefix "J" and
                            // country id 240 when only the company number is known.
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
                    // For companies the person's first name is tried first. Only an exception,
                    // such as a missing person, falls back to the company legal name. A person
                    // with a null first name yields an empty name, not the legal name.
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
                // Layout switches on raw pixel width. Below 721 px, the second and third verify
                // buttons move under their labels. Below 500 px, the main phone verify button and
                // the second and third checks move as well. For example, a 480 px screen gets both
                // adjustments.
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
                    // A VERIFIED status on either the person or the company main phone shows the
                    // green check. A null code throws, and the catch leaves both views as the
                    // layout has them.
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

                // code_id_reload runs only once an identification country was resolved above.
                if(identificationCountry != null)
                    code_id_reload();
                // The user type is read again from the stored token to decide between person and
                // company phones. It must agree with the branch taken above.
                if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL)){

                    // A status_id of -1 is treated the same as a missing phone, and the default
                    // country code is used instead. The country matching country_id must exist in
                    // countries, because the next statement reads its phone code. Otherwise the
                    // exception reaches the outer catch and the rest of the setup is skipped.
                    if(user.getRelated_models().getPerson_main_phone() != null && user.getRelated_models().getPerson_main_phone().getStatus_id() != -1){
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
                        // Without a stored phone, the prefix defaults to the identification
                        // country, or else to the first entry of countries. countries must
                        // therefore be non-empty here.
                        if(identificationCountry != null) codeSelect = identificationCountry;
                        else codeSelect = countries.get(0);
                        phoneCode.setText("+"+codeSelect.getPhone_code());
                    }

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
                    // This block reads second_phone after the phone-loading block has filled it,
                    // so it must stay below that block. An empty field means no usable second
                    // phone, and both the verify button and the green check are hidden.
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
                    // An unmodifiable phone, person or company, loses its key listener so the
                    // keyboard cannot edit it, is greyed out, and shows the server's unmodifiable
                    // message on tap instead.
                    if((user.getRelated_models().getCompany_main_phone() != null && user.getRelated_models().getCompany_main_phone().isUnmodifiable())
                            ||( user.getRelated_models().getPerson_main_phone() != null && user.getRelated_models().getPerson_main_phone().isUnmodifiable()))
                    {
                        phone.setKeyListener(null);
                        phone.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        phoneCode.setTextColor(ContextCompat.getColor(activity, R.color.gray));


                        // setOnClickListener replaces any listener set earlier on these views. The
                        // listener picks the person or company message from the user type at click
                        // time, and any failure (for example a null phone) is swallowed, so
                        // nothing is shown.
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
                    // A phone the server marks as not showable hides its whole row. The second and
                    // third rows are also hidden when empty, which again depends on the text
                    // loaded above.
                    containerPhone.setVisibility(View.GONE);
                }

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
                    // OBLIGATORY returns here. The email and image containers are left as the
                    // layout has them, the policy check and security info stay visible, and the
                    // data_locked locking below is never applied in this mode.
                    verifyPhone.setVisibility(View.GONE);
                    verifySecondPhone.setVisibility(View.GONE);
                    verifyThirdPhone.setVisibility(View.GONE);
                    return;
                }
                else
                {
                    // Only the DATA mode reaches this point. It shows the email and
                    // document-upload sections and hides the policy check and security text that
                    // were made visible at the top for both modes.
                    containerEmail.setVisibility(View.VISIBLE);
                    containerPortraitImage.setVisibility(View.VISIBLE);
                    containerIdentificationImage.setVisibility(View.VISIBLE);
                    containerRifImage.setVisibility(View.VISIBLE);
                    containerPolicyCheck.setVisibility(View.GONE);
                    infoSecurity.setVisibility(View.GONE);
                }
                // These are the fields that data_locked can disable. Views not in this list are
                // never matched by tag.
                ArrayList<TextView> texts = new ArrayList<>();
                texts.add(name);texts.add(identification);texts.add(birth);texts.add(textGender);texts.add(stateAddress);texts.add(municipality);
                texts.add(residenceAddress);texts.add(phone);texts.add(second_phone);texts.add(third_phone);
                texts.add(email);
                //Bloqueo de los campos indicados en data_locked
                try{
                    if(user.getRelated_models().getData_locked() != null){
                        for(TextView text: texts){
                            for(String tag: user.getRelated_models().getData_locked().getFields()){
                                // Fields are matched to data_locked entries by view tag, so every
                                // view in texts needs a tag. A view without one throws here, and
                                // the surrounding catch ends the locking loop, leaving later
                                // fields editable.
                                if(tag.equals(text.getTag().toString())){
                                    text.setEnabled(false);
                                    ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.gray_no_edit));
                                    // The identification and phone fields also lock the selector
                                    // next to them (id code, phone country code), so a locked
                                    // number cannot be changed by switching its prefix.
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
                // PIN mode only hides the send button.
                btnSend.setVisibility(View.GONE);
            }
        }catch (Exception e){ e.printStackTrace(); }
    }

}
