package com.ralvezo.biyuyo.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.AddressAdapter;
import com.ralvezo.biyuyo.adapters.CountryAdapter;
import com.ralvezo.biyuyo.adapters.GenderAdapter;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.models.AccessBiometric;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.Municipality;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends BaseFragment implements AccountInterface {

    MainActivity activity;
    Utilities utilities;
    List<Country> countries = null;
    private EditText phone;
    private TextView phoneCode;
    private TextView secondPhoneCode;
    private TextView thirdPhoneCode;
    private EditText second_phone;
    private EditText third_phone;
    private TextView textGender;
    Country codeSelect = null;
    Country codeSelectTwo = null;
    Country codeSelectThird = null;
    Country identificationCountry = null;
    private TextView stateAddress;
    private TextView municipality;
    private int mainAddressId;
    private int municipalityId;
    /**
     * The state's index in activity.addresStates, stored as text. It stays empty until a state is
     * chosen.
     */
    String positonState = "";
    /**
     * The builder is shared and replaced by every picker. Each dialog holds its own AlertDialog
     * local, so reuse does not affect a dialog already shown.
     */
    private AlertDialog.Builder alertDialogList;
    private LinearLayout containerPassword;
    private LinearLayout containerFinger;
    private Switch switchFinger;
    AccessBiometric accessBiometric;
    AccessBiometric dataSecurityModified;
    /**
     * True while a programmatic setChecked is pending. It makes the switch listener skip exactly
     * one callback.
     */
    Boolean modifiedManual;
    Token token;


    private void initializeContainerPassword() {
        accessBiometric = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_ACCESS_BIOMETRIC, AccessBiometric.class);
        token = getToken(activity);
        modifiedManual = false;
        if (accessBiometric == null) {
            accessBiometric = new AccessBiometric();
        }
        if (accessBiometric.isChecked()) {
            // A user id of 0 means the stored record belongs to no particular user. It is honoured
            // just like a record saved by the current user.
            if (accessBiometric.getUser() == 0 || accessBiometric.getUser() == token.getExtra_info().getUserId()) {
                switchFinger.setChecked(true);
            } else {
                // Biometric access was saved by another user
                dataSecurityModified = accessBiometric;
                // The other user's record is kept in dataSecurityModified and the working object
                // starts blank. The switch stays off, and turning it on first warns that the
                // existing record will be replaced.
                accessBiometric = new AccessBiometric();
            }
        }

        // The listener is attached only after the saved state is applied above. Restoring a
        // checked switch therefore shows no dialog and asks nothing.
        switchFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // modifiedManual marks a change made by code, not by the user. It is set just
                // before each programmatic setChecked so that the callback this triggers is
                // swallowed here. The flag is then reset, which keeps a revert from opening
                // another dialog.
                if (!modifiedManual) {
                    // If the switch is turned on while the stored record is already checked,
                    // nothing happens. Only a new activation goes through the biometric check and
                    // the dialogs.
                    if (isChecked && !accessBiometric.isChecked()) {
                        if (BiometricManager.from(activity).canAuthenticate() ==
                                BiometricManager.BIOMETRIC_SUCCESS) {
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
                                        // Declining to overwrite the other user's record turns the
                                        // switch back off. The flag suppresses the listener for
                                        // that change.
                                        modifiedManual = true;
                                        switchFinger.setChecked(false);
                                    }
                                };
                                utilities.dialogConfirm(null, activity.getString(R.string.switch_finger_delete_info_confirm), activity, listenerOne, listenerTwo, "Continuar", null);
                            } else {
                                confirmInfo();
                            }
                        } else {
                            // The device cannot authenticate, so the switch is reverted without
                            // prompting. The flag is raised first so the revert is not taken as a
                            // user action.
                            modifiedManual = true;
                            switchFinger.setChecked(false);
                            utilities.dialogInfoIcon(R.drawable.icon_info, activity.getString(R.string.finger_info_4), activity);
                        }
                    } else if (!isChecked) {
                        // Turning the switch off only takes effect on confirmation. The stored
                        // record is cleared and the working object reset, so a later activation
                        // starts fresh.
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
                                // Cancelling restores the checked state. The flag keeps this from
                                // being read as a new activation.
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
        // The fingerprint container is shown only on API 23 and above. On older versions it keeps
        // whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            containerFinger.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the final confirmation before enabling biometric access. On accept the record is
     * stored as checked with status 1 and the session is ended. On decline the switch is reverted.
     */
    private void confirmInfo() {
        View.OnClickListener listenerOne = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilities.dialogConfirm.dismiss();
                accessBiometric.setChecked(true);
                accessBiometric.setStatus(1);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BIOMETRIC, accessBiometric);
                // The session ends right after saving, so the stored record is in place before
                // endSesion runs.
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
     * Opens the country code picker for the first phone field. The chosen Country is kept in
     * codeSelect. Any exception while building the dialog is dropped, and nothing is shown.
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
                    // Picking a code clears the number already typed, since it belonged to the
                    // previous code. Focus and the keyboard are then moved back to the field.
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
     * Same picker as phone_code_container, but for the second phone field and codeSelectTwo.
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
     * Same picker as phone_code_container, but for the third phone field and codeSelectThird.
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
                    // The index is kept as a string and parsed back in municipality().
                    positonState = String.valueOf(position);
                    mainAddressId = activity.addresStates.get(position).getId();
                    // Municipalities depend on the state, so any earlier municipality choice is
                    // dropped here. The text goes back to the placeholder and municipalityId to 0.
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
            // positonState holds the index of the chosen state in activity.addresStates as text,
            // so a state must be picked first. If it is empty, Integer.valueOf throws and the
            // catch below only prints the trace, so no dialog opens.
            final AddressAdapter addressAdapter = new AddressAdapter(activity, R.layout.item_list_gender, activity.addresStates.get(Integer.valueOf(positonState)).getMunicipality(), true);
            listView.setAdapter(addressAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.cancel();
                    // The position indexes the municipality list of the state selected earlier.
                    // This is the same list the adapter was built from.
                    municipality.setText(((Municipality) activity.addresStates.get(Integer.valueOf(positonState)).getMunicipality().get(position)).getName());
                    municipalityId = ((Municipality) activity.addresStates.get(Integer.valueOf(positonState)).getMunicipality().get(position)).getId();
                }
            });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void gender() {
        try {
            InputMethodManager inm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inm.hideSoftInputFromWindow(textGender.getWindowToken(), 0);
            alertDialogList = new AlertDialog.Builder(activity, R.style.DialogThemeNewBiyuyo);
            View customView = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(customView);
            // The dialog cannot be dismissed by back or an outside touch. It closes only by
            // picking an item or through the Close button.
            alertDialogList.setCancelable(false);
            ListView listView = customView.findViewById(R.id.mylistview);
            AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_gender) + ":");
            final ArrayList<String> gender = new ArrayList<>();
            // These labels are what gets written into textGender. Their order matches the list
            // positions used in onItemClick.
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
            // The neutral button exists only after show(), so it is styled after that call. Before
            // it, getButton returns null.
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
     * Picks the identification country. If cancelable is false, the dialog cannot be dismissed
     * without a choice. That forced choice also sets the first phone code and clears all three
     * phone numbers.
     */
    public void identification_country(boolean cancelable) {
        try {
            InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // All three phone fields are cleared of the keyboard because any of them may hold
            // focus.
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

            // The last adapter argument is false here, unlike in the phone code pickers.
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

                    // code_id_reload runs on every pick, whether the dialog was forced or not, and
                    // before the dialog closes.
                    code_id_reload();
                    alert.cancel();
                }
            });
            alert.show();
        } catch (Exception e) {
        }
    }

}
