package com.ralvezo.biyuyo.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.IdCategoryAdapter;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.managers.AccountManager;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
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
 */
public class AccountFragment extends BaseFragment implements AccountInterface {

    AccountManager accountManager;
    Utilities utilities;
    MainActivity activity;
    Token token;
    int viewIdUpfile;

    private LinearLayout progressView;
    private LinearLayout noNetwork;
    private LinearLayout containerSetting;
    private EditText name, phone, second_phone, third_phone, residenceAddress,
            identification, password, rePassword, currentPassword;
    private ImageButton btnUpfilePortrait, btnUpfileIdentification, btnUpfileRif;
    private ImageView viewPass, viewRePass, viewCurrentPass;
    private boolean viewPAss = false;
    private TextView portraitImageSubtitle, identificationImageSubtitle, rifImageSubtitle, identificationTitle;
    private String typeUser = "";
    private TextView codeId;
    private LinearLayout codeIdContainer;
    private FrameLayout codeIdLoad;
    private FrameLayout codeIdReload;
    private LinearLayout containerName;
    private LinearLayout containerResidenceAddress;
    private AlertDialog.Builder alertDialogList;
    Map<String, String> header;
    User user = null;
    List<Country> countries = null;
    boolean erroView = false;
    Country identificationCountry = null;
    List<IdentificationCategory> identificationCategories = null;
    IdentificationCategory idCategorySelect = null;
    /**
     * Set while the file chooser is open, so a second tap on any upload button is ignored until a
     * selection callback clears it.
     */
    boolean btnSendDisabled = false;
    TextView pin;
    PinConfirmation pinConfirmation;
    public String pinTitleText;

    /**
     * Slot 0 is portrait, 1 is identification and 2 is rif. The name array is shared by the bitmap
     * and base64 paths.
     */
    String[] imageSelectedName = new String[3];
    Bitmap[] imageSelected = new Bitmap[3];
    String[] documentSelected = new String[3];

    /**
     * Shows only the progress view, rebuilds the Authorization header from the stored token and
     * requests the user. Any exception is swallowed, leaving the progress view up.
     */
    public void reload() {
        try {
            erroView = false;
            progressView.setVisibility(View.VISIBLE);
            containerSetting.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);

            header = new HashMap<String, String>();
            Token token = getToken(activity);
            user = null;
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            accountManager.getUser(header);
            // Countries are fetched once and then reused on later reloads through onCountry.
            if (countries == null) {
                accountManager.countries(header);
            } else {
                onCountry(countries);
            }
        } catch (Exception e) {
        }
    }

    public void info() {
        utilities.dialogInfoIcon(R.drawable.icon_info, getString(R.string.info_detail_pin), activity);
    }

    /**
     * Opens an empty PIN dialog that can be cancelled. repin differs only in its title.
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
     * One flag drives all three password fields, so view_re_pass and view_current_pass toggle
     * every field together.
     */
    public void view_pass(){
        try {
            if (!viewPAss) {

                viewPAss = true;
                password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                rePassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                currentPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                // Changing the input type can move the caret, so each field puts it back at the
                // end of its text.
                password.setSelection(password.getText().toString().length());
                rePassword.setSelection(rePassword.getText().toString().length());
                currentPassword.setSelection(currentPassword.getText().toString().length());

                viewPass.setImageResource(R.drawable.icon_view);
                viewRePass.setImageResource(R.drawable.icon_view);
                viewCurrentPass.setImageResource(R.drawable.icon_view);

            } else {
                viewPAss = false;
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
     * Sends the PIN as a JSON body. This replaces the shared header map, which later requests such
     * as code_id_reload then reuse with Content-Type included.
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
                // The overlay is shown before the request so the user cannot act while the PIN is
                // checked.
                utilities.onLoadingViewOverlayOn(getString(R.string.verifying_pin));
                accountManager.putVerifyPin(entity, header);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (Exception e){}
    }

    private void pinVerify(String pin) {
        // The dialog is shown only when the account fragment is the last one in the manager's
        // list. Otherwise the call does nothing.
        if (activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size()-1).equals(activity.accountFragment)) {
            try {
                pinTitleText = getString(R.string.secure_pin);
                pinConfirmation = new PinConfirmation(activity, this, pin);
                // Not cancellable, so the user has to answer the PIN prompt.
                pinConfirmation.setCancelable(false);
                pinConfirmation.show();
            } catch (Exception e) {}
        }
    }

    public void uploadFile(View view) {
        if (btnSendDisabled) {
            return;
        }
        btnSendDisabled = true;

        Animation animationClick = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        // Remembers which button started the chooser, because the selection callbacks only know
        // the file, not the slot.
        viewIdUpfile = view.getId();
        if (view.getId() == R.id.btn_upfile_portrait) {
            btnUpfilePortrait.startAnimation(animationClick);
        } else if (view.getId() == R.id.btn_upfile_identification) {
            btnUpfileIdentification.startAnimation(animationClick);
        } else if (view.getId() == R.id.btn_upfile_rif) {
            btnUpfileRif.startAnimation(animationClick);
        }
        // Registers this fragment as the receiver for the chooser result.
        activity.selectedImageClaimFragment = this;
        activity.showFileChooser();
    }

    @Override
    public void imageSelected(String filePath, Bitmap bitmap) {
        btnSendDisabled = false;
        // Defaults to the portrait slot when the stored id matches no upload button.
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

        // A bitmap and a base64 document go to separate arrays, so picking one form for a slot
        // leaves any earlier entry of the other form in place.
        imageSelected[position] = bitmap;
        imageSelectedName[position] = filePath;
    }

    @Override
    public void imageSelectedError(String filePath, Boolean showError) {

        // Only the non-alert path re-enables the upload buttons here.
        if (showError){
            showAlert(filePath);
        } else {
            btnSendDisabled = false;
        }
    }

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


    public void view_re_pass(){
        view_pass();
    }

    public void view_current_pass(){
        view_pass();
    }

    public void code_id_reload() {
        try {
            // Clears the cached categories and selection so the list dialog cannot show stale
            // entries while loading.
            identificationCategories = null;
            idCategorySelect = null;

            codeIdContainer.setVisibility(View.GONE);
            codeIdReload.setVisibility(View.GONE);

            codeIdLoad.setVisibility(View.VISIBLE);
            identificationTitle.setText(getString(R.string.loading));

            // Country 240 asks only for its own categories. Any other id also asks for id 0, e.g.
            // 58 becomes "58,0".
            String idCountry = "" + identificationCountry.getId();
            if (identificationCountry.getId() != 240) {
                idCountry += ",0";
            }
            accountManager.getIdCategory(header, idCountry, typeUser);
        } catch (Exception e) {
        }
    }

    public void code_id_container() {
        try {
            // Hides the keyboard from the phone fields so it does not cover the list dialog.
            InputMethodManager mgr = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            mgr.hideSoftInputFromWindow(second_phone.getWindowToken(), 0);
            mgr.hideSoftInputFromWindow(third_phone.getWindowToken(), 0);

            alertDialogList = new AlertDialog.Builder(activity);
            View alertContent = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(alertContent);

            alertDialogList.setCancelable(true);

            final ListView myListView = (ListView) alertContent.findViewById(R.id.mylistview);
            final AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_id_country) + " " + identificationCountry.getName() + ":");

            // The list comes from identificationCategories, which code_id_reload sets to null
            // until the response arrives.
            IdCategoryAdapter idCategoryAdapter = new IdCategoryAdapter(activity, R.layout.item_list_id_category, this.identificationCategories);
            myListView.setAdapter(idCategoryAdapter);
            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The dialog is closed before the choice is applied.
                    alert.cancel();

                    // An entry with id -1 is not a category. It reopens the country picker
                    // instead.
                    if (identificationCategories.get(position).getId() == (long) -1) {
                        identification_country(true);
                    } else {

                        identificationTitle.setText(activity.utilities.viewTitle(identificationCategories.get(position).getName()));
                        idCategorySelect = identificationCategories.get(position);
                        codeId.setText(idCategorySelect.getPrefix());
                        // The old number is cleared because the prefix and input format may change
                        // with the category.
                        identification.setText("");

                        // A field value other than numeric or alphanumeric keeps the previous
                        // input type.
                        if (idCategorySelect.getField().toLowerCase().equals("numeric")) {
                            identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else if (idCategorySelect.getField().toLowerCase().equals("alphanumeric")) {
                            identification.setInputType(InputType.TYPE_CLASS_TEXT);
                        }

                        // Focus goes to name when it is visible and holds 2 or fewer non-blank
                        // characters.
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

                        // This block runs after the name block, so its request decides the final
                        // focus. For example, with name empty and address filled, name gets focus
                        // first and identification ends with it.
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
}
