/*
 * Runs the login screen: it takes a username or email and a password, checks them, and logs in
 * through LoginManager, whose replies come back through the LoginInterface callbacks here. A
 * manual login runs btn_sesion, then environment, then onSetAPIEnvironment or
 * onFailureSetAPIEnvironment, then sendData, then onLogin, onLoginFailure or onNetworkFailure; a
 * fingerprint login enters the same chain from processData. Fingerprint access first enrolls: a
 * prompt in encrypt mode keeps the cipher, and onLogin later encrypts the accepted credentials
 * with it. On later logins a prompt in decrypt mode recovers the credentials. Support contacts,
 * social network icons and address states are cached in the DataVersion preference object so the
 * lists can show before the server answers.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.SocialNetworksAdapter;
import com.ralvezo.biyuyo.adapters.SupportAdapter;
import com.ralvezo.biyuyo.databinding.FragmentLoginBinding;
import com.ralvezo.biyuyo.interfaces.LoginInterface;
import com.ralvezo.biyuyo.managers.CryptographyManager;
import com.ralvezo.biyuyo.managers.LoginManager;
import com.ralvezo.biyuyo.models.AccessBiometric;
import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.DataImgHelp;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.Environment;
import com.ralvezo.biyuyo.models.Help;
import com.ralvezo.biyuyo.models.ImageHelp;
import com.ralvezo.biyuyo.models.RememberUser;
import com.ralvezo.biyuyo.models.SocialNetworks;
import com.ralvezo.biyuyo.models.Support;
import com.ralvezo.biyuyo.models.TimeSesion;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.DownloadImageHelp;
import com.ralvezo.biyuyo.utils.DownloadImageSupport;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Screen shown inside MainActivity and used as LoginManager's callback target, so every network
 * reply for this screen ends in one of the overridden LoginInterface methods below.
 */
public class LoginFragment extends BaseFragment implements LoginInterface {


    /**
     * Host activity, set in onActivityCreated and mirrored into BaseFragment's field; most methods
     * reach shared app state through it and assume it is set.
     */
    MainActivity activity;
    TextView version;
    /**
     * Package version code, sent as app_version with the login form and passed to the environment
     * lookup.
     */
    int versionCode;
    ImageView view_pass, profile, biyuyo;
    EditText user;
    EditText password;
    FragmentLoginBinding binding;
    /**
     * Support channels restored from the cached DataVersion; adapters and dialogHelp filter this
     * list down to those offered on the Login module.
     */
    public List<Support> supports;
    FrameLayout helpLayout;


    public SupportAdapter supportAdapter;
    GridLayoutManager gridLayouSupportManager;
    LinearLayoutManager linearLayoutSupportManager;

    TextView name;
    RecyclerView socialNetworkList;
    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager mLinearLayoutManager;
    Utilities utilities;
    LinearLayout containerUser;
    FrameLayout containerEmail,cRememberUser,cForgotUser;
    CheckBox extendSession, rememberUser;
    /**
     * Dialog most recently built by dialogInfoIcon or dialogHelp; their buttons and selectSupport
     * dismiss it. Dialogs from BaseFragment's customAlert use super.alertDialog instead, which is
     * a different field.
     */
    AlertDialog alertDialog = null;
    Help help;
    /**
     * Location sent as latitude and longitude with the login form; it stays null unless permission
     * was granted and a fix or last known location was found.
     */
    Location loc;
    LocationManager locationManager;
    SocialNetworksAdapter socialNetworksAdapter;
    List<SocialNetworks> socialNetworks;

    private BiometricPrompt.PromptInfo promptInfo;
    private BiometricPrompt biometricPrompt;
    /**
     * Cipher from the encrypt-mode prompt, kept until onLogin can encrypt the credentials that the
     * server accepted.
     */
    private BiometricPrompt.CryptoObject cryptoObject;
    private CryptographyManager cryptographyManager;
    /**
     * Key alias for CryptographyManager, read from a string resource in checkBiometric; the
     * encrypt and decrypt ciphers must use the same alias.
     */
    public String secretKeyName;
    /**
     * Stored fingerprint settings; its status moves through STATUS_BIOMETRIC_CHECKED,
     * STATUS_BIOMETRIC_ACTIVED and STATUS_BIOMETRIC_COMPLETED, and the cipher message holds the
     * encrypted credentials.
     */
    AccessBiometric accessBiometric;
    LoginManager loginManager;
    /**
     * True only while the current attempt uses decrypted stored credentials; onLoginFailure uses
     * it to decide whether to reset fingerprint access.
     */
    boolean loginBiometric = false;
    /**
     * Username and password of the latest sendData call, kept so onLogin can encrypt exactly what
     * the server accepted.
     */
    private String usr;
    private String pwd;
    /**
     * Mode flag set by authenticateToEncrypt or authenticateToDecrypt before the prompt opens;
     * processData reads it to choose encrypt or decrypt.
     */
    private Boolean readyToEncrypt = false;
    /**
     * Set by handleControls; while true, btn_sesion and help return at once, so a second tap
     * cannot start a second request or dialog.
     */
    public boolean btnDisabled = false;
    /**
     * Set when goHome cannot commit its fragment change; onResume then tries goHome again.
     */
    boolean sessionEnabled = false;
    /**
     * Whether the password is currently shown in plain text; view_pass flips it.
     */
    boolean viewPAss = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are copied into fields so that callbacks running after the request, such as
        // onLogin and sendData, can read and change them directly.
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        password = binding.password;
        view_pass = binding.viewPass;
        user = binding.user;
        containerUser = binding.containerUser;
        profile = binding.profile;
        biyuyo = binding.biyuyo;
        name = binding.name;
        containerEmail = binding.containerEmail;
        cForgotUser = binding.containerForgotUser;
        cRememberUser = binding.containerRememberUser;
        version = binding.version;
        extendSession = binding.extendSession;
        rememberUser = binding.rememberUser;
        socialNetworkList = binding.socialNetworksList;
        helpLayout = binding.help;

        // Each listener forwards to a public method of the same name, so adapters and dialogs can
        // trigger the same actions.
        binding.back.setOnClickListener(v -> back());
        binding.forgot.setOnClickListener(v -> forgot());
        binding.extendSession.setOnClickListener(v -> extendSession());
        binding.btnSesionBiometric.setOnClickListener(v -> btn_session_biometric());
        binding.container.setOnClickListener(v -> container());
        binding.viewPass.setOnClickListener(v -> view_pass());
        binding.btnSesion.setOnClickListener(v -> btn_sesion());
        binding.btnRegister.setOnClickListener(v -> btn_register());
        binding.btnRecoveryUser.setOnClickListener(v -> btn_recovery_user());
        binding.btnRecoveryPass.setOnClickListener(v -> btn_recovery_pass());
        binding.help.setOnClickListener(v -> help());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The setup below needs the host activity, so it runs only while the fragment is attached.
        if (isAdded()) {
            super.activity = activity = (MainActivity) getActivity();
            loginManager = new LoginManager(activity, this);

            try {
                // A missing package name is treated as unrecoverable and rethrown unchecked.
                versionCode = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                version.setText("v" + activity.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
            utilities = new Utilities(activity);
            // Starts with inputs enabled and btnDisabled false, so a flag left over from earlier
            // cannot block the first tap.
            handleControls(false);
            // Fingerprint settings saved by earlier logins; null means fingerprint access was
            // never set up, and the checks below expect that.
            accessBiometric = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_ACCESS_BIOMETRIC, AccessBiometric.class);

            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // A saved remembered user switches to the compact layout: the email field is hidden,
            // the saved email is prefilled, and the name and "forgot user" link are shown. forgot
            // restores the full layout.
            RememberUser rememberUser = getRememberUser(activity);

            if (rememberUser != null) {
                containerEmail.setVisibility(View.GONE);
                user.setText(rememberUser.getEmail());
                name.setText(rememberUser.getName());
                LoginFragment.this.rememberUser.setChecked(true);
                cRememberUser.setVisibility(View.GONE);
                containerUser.setVisibility(View.VISIBLE);
                cForgotUser.setVisibility(View.VISIBLE);
                biyuyo.setVisibility(View.GONE);

                // A user type matching Constants.NATURAL after uppercasing shows the person icon;
                // any other type shows the company icon.
                if(rememberUser.getUser_type().toUpperCase().equals(Constants.NATURAL)){
                    profile.setImageResource(R.drawable.icon_person_image);
                }else{
                    profile.setImageResource(R.drawable.icon_company_image);
                }
            }

            // Normalizes the username as it is typed. Spaces are removed first, then the text is
            // lowercased, so typing "Ana Perez" ends as "anaperez". Each setText runs the watcher
            // again, but the second pass finds nothing to change and stops.
            user.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String value = s.toString();
                    if (value.length() > 0) {
                        if (value.contains(" ")) {
                            user.setText(user.getText().toString().replaceAll(" ", ""));
                            user.setSelection(user.getText().length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // The caret position is read before setText, because setText moves the
                        // caret to the start; lowercasing keeps the length, so the old position is
                        // still valid.
                        int pos = user.getSelectionStart();
                        String output = s.toString();
                        if (!output.equals("")) {
                            if (!output.equals(output.toLowerCase())) {
                                user.setText(output.toLowerCase());
                            }
                            user.setSelection(pos);
                        }
                    } catch (Exception ignored) {

                    }
                }
            });

            // Enter on the password field submits as the login button does; returning true
            // consumes the key so it is not handled again.
            password.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        btn_sesion();
                        return true;
                    }
                    return false;
                }
            });
        }

        // When fingerprint access is enabled, the prompt opens as soon as the screen is ready, on
        // API 23 or later only.
        if (accessBiometric != null && accessBiometric.isChecked()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    checkBiometric();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Cached lists fill the help area and social icons at once; onResume asks the server for
        // fresh copies.
        DataVersion dataVersion = getDataVersion(activity);

        if (dataVersion != null) {
            try {
                supports = dataVersion.getSupports();
                socialNetworks = dataVersion.getSocialNetworks();
            } catch (Exception ignored) {
            }
        }

        // Created even when there are no supports, because dialogHelp always binds this adapter.
        supportAdapter = new SupportAdapter(this);

        if (supports != null) {
            supportAdapter.set(supports);
            int count = 0;
            int adapterIndex = 0;

            // Keeps in the adapter only supports offered on the "Login" module, while counting
            // them. adapterIndex tracks the current support's position in the adapter; each
            // removeItem shifts later items down by one, so adapterIndex is stepped back to keep
            // the next index aligned. A support with null modules is neither counted nor removed.
            for (Support support : supports) {
                if (support.getModules() != null) {
                    if (support.getModules().contains("Login")) {
                        count += 1;
                    } else if (!support.getModules().isEmpty()) {
                        supportAdapter.removeItem(adapterIndex);
                        adapterIndex -= 1;
                    }
                }
                adapterIndex += 1;
            }
            // Column count is the number of Login supports, capped at 3: 1 support gives 1 column,
            // 2 give 2, 5 give 3. With none, the help button is hidden.
            if (count <= 0) {
                helpLayout.setVisibility(View.GONE);
            } else {
                int elementCount = 3;
                if (count <= 2) {
                    elementCount = count;
                }

                helpLayout.setVisibility(View.VISIBLE);
                gridLayouSupportManager = new GridLayoutManager(activity, elementCount);
                linearLayoutSupportManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            }
        } else {
            helpLayout.setVisibility(View.GONE);
        }

        // One column per network up to 4, and 5 columns above that: 3 networks give 3 columns, 7
        // give 5 columns over two rows.
        if (socialNetworks != null) {
            int columnCount = socialNetworks.size();
            if (socialNetworks.size() > 4) {
                columnCount = 5;
            }
            mGridLayoutManager = new GridLayoutManager(activity, columnCount);
            mLinearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            socialNetworkList.setLayoutManager(mGridLayoutManager);
            socialNetworksAdapter = new SocialNetworksAdapter(this);
            socialNetworksAdapter.set(socialNetworks);
            socialNetworkList.setAdapter(socialNetworksAdapter);
        }
    }

    @Override
    public void onResume() {
        // Address states are reused from the cache only when the first state already has
        // municipality data. Otherwise they are fetched, and onAddres stores them. An empty list
        // throws on get(0) and is caught, which also leads to a fetch.
        DataVersion dataVersion = getDataVersion(activity);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        if (dataVersion != null) {
            try {
                socialNetworks = dataVersion.getSocialNetworks();

                try {
                    if (dataVersion.getAddresStates() != null && dataVersion.getAddresStates().get(0).getMunicipality() != null) {
                        activity.addresStates = dataVersion.getAddresStates();
                    } else {
                        loginManager.getAddress(headers);
                    }
                } catch (Exception ignored) {
                    loginManager.getAddress(headers);
                }
            } catch (Exception ignored) {
            }
        }
        super.onResume();
        // Social networks and support info are requested on every resume; replies arrive at
        // OnSocialNetworks and OnHelp.
        loginManager.getSocialMedia(headers);
        loginManager.getinfoSupport(headers);
        // Completes a navigation home that goHome had to postpone because the fragment state was
        // already saved.
        if (sessionEnabled) {
            goHome();
        }
    }

    /**
     * Stores the fetched address states in the activity and in the cached DataVersion so the next
     * onResume can skip the request.
     */
    @Override
    public void onAddres(List<AddresState> addresStates) {
        DataVersion dataVersion = getDataVersion(activity);
        activity.addresStates = addresStates;
        dataVersion.setAddresStates(addresStates);
        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Granting either location permission also checks the extended-session box;
        // obtenerLocation is called either way and checks permissions again itself.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            extendSession.setChecked(true);
        }
        obtenerLocation();
    }

    /**
     * GPS is preferred when enabled, otherwise the network provider. The last known location gives
     * a value at once, possibly null, and updates with zero time and distance limits replace it
     * with the first fresh fix.
     */
    void obtenerLocation() {

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGPS);
            } else {
                loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
            }
        }
    }

    /**
     * GPS and network listeners behave the same way; both are separate fields so updateLocation
     * and onDestroyView can remove each by reference.
     */
    private final LocationListener locationListenerGPS = new LocationListener() {
        public void onLocationChanged(Location location) {
            if (location != null) {
                updateLocation(location);
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    private final LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            if (location != null) {
                updateLocation(location);
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Keeps the first fresh fix and stops both listeners, so one location is taken per request
     * rather than continuous tracking.
     */
    void updateLocation(Location location) {
        loc = location;
        locationManager.removeUpdates(locationListenerNetwork);
        locationManager.removeUpdates(locationListenerGPS);
    }

    @Override
    public void onDestroyView() {
        // Stops location updates when the view goes away so the listeners, which refer to this
        // fragment, no longer receive callbacks.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListenerNetwork);
            locationManager.removeUpdates(locationListenerGPS);
        }
        super.onDestroyView();
    }

    /**
     * Hides the keyboard, clears the dashboard's button lock so its buttons respond again, and
     * pops this screen. Failures, such as a detached activity, are ignored.
     */
    public void back() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(user.getWindowToken(), 0);

            if (activity.dashboardContainerFragment != null) {
                activity.dashboardContainerFragment.btnDisabled = false;
            }

            getFragmentManager().popBackStack();
        } catch (Exception ignored) {
        }

    }

    /**
     * Undoes the remembered-user layout and erases the saved remembered user, so the next launch
     * shows the empty email field.
     */
    public void forgot() {
        containerUser.setVisibility(View.GONE);
        user.setText("");
        biyuyo.setVisibility(View.VISIBLE);
        containerEmail.setVisibility(View.VISIBLE);
        cForgotUser.setVisibility(View.GONE);
        cRememberUser.setVisibility(View.VISIBLE);
        rememberUser.setChecked(false);
        SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_REMEMBER_USER, null);
    }

    /**
     * The extended-session box may stay checked only when the device has a secure lock set up;
     * otherwise it is unchecked again and the reason is shown.
     */
    public void extendSession() {
        if (!Utilities.doesDeviceHaveSecuritySetup(activity)) {
            extendSession.setChecked(false);
            activity.utilities.dialogInfo("", getString(R.string.remember_login_info), activity);
        }
    }

    /**
     * Fingerprint login only when it was enabled in stored settings; otherwise an info dialog
     * tells the user how to enable it.
     */
    public void btn_session_biometric() {
        if (accessBiometric != null && accessBiometric.isChecked()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    accessBiometric();
                } catch (Exception ignored) {

                }
            }
        } else {
            activity.utilities.dialogInfoIcon(R.drawable.icon_info, getString(R.string.finger_info_3), activity);
        }

    }

    public void container() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(user.getWindowToken(), 0);
    }

    /**
     * Switches between plain and masked password text and updates the eye icon; the caret is put
     * back at the end after the transformation changes.
     */
    public void view_pass() {
        if (!viewPAss) {
            viewPAss = true;
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            password.setSelection(password.getText().toString().length());
            view_pass.setImageResource(R.drawable.icon_view);
        } else {
            viewPAss = false;
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            password.setSelection(password.getText().toString().length());
            view_pass.setImageResource(R.drawable.icon_no_view);
        }
    }

    /**
     * Shows a validation or server message; dismissing it re-enables the inputs that btn_sesion
     * disabled.
     */
    private void showAlert(String message) {
        customAlert(message, v -> {
            super.alertDialog.dismiss();
            handleControls(false);
        });
    }

    /**
     * Starts a login by asking for the API environment. The overlay stays on until a LoginManager
     * callback turns it off, and the reply goes to onSetAPIEnvironment or
     * onFailureSetAPIEnvironment, which send the credentials.
     */
    public void environment() {
        try {
            activity.changeEnvironment = false;
            activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
            loginManager.getEnvironment(String.valueOf(versionCode));
        } catch (Exception ignored) {

        }
    }

    public void btn_sesion() {
        if (btnDisabled) {
            return;
        }
        // Inputs are locked before validation; every early return goes through showAlert, whose
        // button unlocks them again.
        handleControls(true);

        String email = user.getText().toString().trim();
        String pass = password.getText().toString();
        // The trimmed value is written back, so the text read later in onSetAPIEnvironment and
        // onLogin matches what was checked here.
        user.setText(email);

        if (email.isEmpty()) {
            showAlert(activity.getString(R.string.null_user_email));
            return;
        }

        // A plain alphanumeric username such as "anaperez1" passes the pattern; anything else must
        // pass checkEmail. The empty case never reaches this point, since it returned above.
        if (email.matches("^[a-zA-Z0-9]*$") || utilities.checkEmail(email)) {
            if (pass.isEmpty()) {
                showAlert(activity.getString(R.string.null_password));
                return;
            }

        } else {
            showAlert(activity.getString(R.string.info_user_email));
            return;
        }

        // Marks this attempt as manual, so a rejection shows the plain server message instead of
        // resetting fingerprint access.
        loginBiometric = false;
        environment();
    }

    /**
     * Locks or unlocks the credential fields and the btnDisabled guard together, so they always
     * match.
     */
    public void handleControls(boolean disable) {
        btnDisabled = disable;
        user.setEnabled(!disable);
        password.setEnabled(!disable);
    }

    /**
     * The register screen is pushed only when it is not already the topmost fragment, so repeated
     * taps do not stack copies.
     */
    public void btn_register() {
        desactivarTeclado();
        if (!activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(activity.registerFragment)) {
            activity.registerFragment = new RegisterFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.registerFragment, "register");
        }
    }

    /**
     * Same check as btn_register, against the stored recover-user fragment.
     */
    public void btn_recovery_user() {
        desactivarTeclado();
        if (!activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(activity.recoverUserFragment)) {
            activity.recoverUserFragment = new RecoverUserFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.recoverUserFragment, "recovery");

        }
    }

    /**
     * Same check as btn_register, against the stored forgot-password fragment.
     */
    public void btn_recovery_pass() {
        desactivarTeclado();
        if (!activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(activity.forgotFragment)) {
            activity.forgotFragment = new ForgotFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.forgotFragment, "forgot");
        }
    }

    /**
     * Opens the network's URL in whichever app handles it; a bad URL or a missing handler throws,
     * and the exception is ignored.
     */
    public void selectSocialNetworks(SocialNetworks socialNetworks) {
        try {
            String url = socialNetworks.getUrl();
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
    }

    /**
     * Called when a support entry in the help dialog is chosen; the support's name selects email,
     * WhatsApp or a phone call. Each branch unlocks the inputs and closes the help dialog held in
     * alertDialog.
     */
    public void selectSupport(Support support) {
        if (support.getName().equals("email")) {
            handleControls(false);
            String message = support.getMessage_communication() + ", yo tengo Biyuyo VE Android.";
            activity.utilities.helpEmail("Ayuda", message, support.getDestination(), activity);
            alertDialog.dismiss();
        }
        if (support.getName().equals("whatsapp")) {
            handleControls(false);
            String message = support.getMessage_communication() + ", yo tengo Biyuyo VE Android.";
            // The WhatsApp number comes from help, which dialogHelp fills with a fallback
            // destination before this dialog is shown.
            activity.utilities.helpWhatsapp(message, help.getSupport_whatsapp().getDestination(), activity);
            alertDialog.dismiss();
        }
        if (support.getName().equals("phone")) {
            handleControls(false);
            activity.utilities.helpCall(support.getDestination(), activity);
            alertDialog.dismiss();
        }
    }

    @Override
    public void onLogin(Token token) {
        boolean success = false;

        try {
            activity.utilities.onLoadingViewOverlayOff();
            // Flags in preferences that a login has completed, before the token is checked.
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_LOGIN, true);

            // A token counts as valid only with both a type and an access token; otherwise a
            // server error dialog is shown instead of navigating.
            if (token != null && token.getToken_type() != null && token.getAccess_token() != null) {
                // STATUS_BIOMETRIC_ACTIVED means the fingerprint prompt succeeded in encrypt mode
                // (see processData) but no credentials are stored yet. They are encrypted here only
                // after the server has accepted them, with the cipher kept from that prompt.
                // STATUS_BIOMETRIC_COMPLETED then marks them ready, and the next biometric login
                // decrypts instead of enrolling.
                if (accessBiometric != null && accessBiometric.getStatus() == Constants.STATUS_BIOMETRIC_ACTIVED) {
                    UserData userData = new UserData(usr, pwd);
                    String credentialsJson = new Gson().toJson(userData);
                    try {
                        accessBiometric.setCipherMessage(cryptographyManager.encryptData(credentialsJson, cryptoObject.getCipher()));
                        accessBiometric.setUser(token.getExtra_info().getUserId());
                        accessBiometric.setStatus(Constants.STATUS_BIOMETRIC_COMPLETED);
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BIOMETRIC, accessBiometric);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Time and expiry saved below as TimeSesion; the date uses the pattern
                // year-month-day hour:minute:second, and the limit is the token's expires_in
                // seconds.
                Date currentTime = new Date();
                @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The token is tagged with the username exactly as entered, after trimming.
                token.setUser(user.getText().toString().trim());
                //persistencia del remember user
                if (rememberUser.isChecked()) {
                    RememberUser rememberedUser = new RememberUser();
                    rememberedUser.setEmail(user.getText().toString().trim());
                    // The remembered name is the server's name in upper case; when that is null or
                    // empty, the typed username is used.
                    if (token.getExtra_info().getName() != null && !token.getExtra_info().getName().equals("")) {
                        rememberedUser.setName(token.getExtra_info().getName().toUpperCase());
                    } else {
                        rememberedUser.setName(user.getText().toString().trim());
                    }
                    rememberedUser.setUser_type(token.getExtra_info().getUser_type());
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_REMEMBER_USER, rememberedUser);
                }
                //persistencia de la info del token
                token.getExtra_info().setHold_session(true);
                activity.pinConfirmation = true;

                if (token.getExtra_info().getName() == null) {
                    activity.pinConfirmation = true;
                }
                // Help contacts from the login reply are saved under the "help" key, which
                // dialogHelp and OnHelp read back with getHelp.
                help = token.getExtra_info().getHelp();
                SharedPreferenceUtils.saveObject(activity, "help", help);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

                //reinicio de la info del usuario
                activity.serviceCompanies = null;

                //persistencia del control del tiempo de permanencia
                TimeSesion timeSesion = new TimeSesion();
                timeSesion.setDate(dateFormat.format(currentTime));
                timeSesion.setSecondLimit(token.getExpires_in());

                // Cached wallet data and QR image from any earlier session are cleared so the next
                // screens load them for this user.
                activity.walletDetail = null;
                activity.walletDetails = null;
                activity.qrBitmap = null;

                SharedPreferenceUtils.saveObject(activity, Constants.TIMESESION, timeSesion);
                try {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    bundle.putString("method", "onLogin");
                    mFirebaseAnalytics.logEvent("login", bundle);
                } catch (Exception ignored) {
                }
                goHome();
            } else {
                activity.utilities.dialogInfo("", getString(R.string.error_server), activity);
            }
            // Also reached after the invalid-token dialog, so only an exception thrown above leads
            // to the generic error alert.
            success = true;
        } catch (IllegalStateException e) {
            e.getMessage();
        } catch (java.lang.OutOfMemoryError e) {
            e.getMessage();
        } catch (Exception e) {
            e.getMessage();
        }
        if (!success) {
            customAlert(activity.getString(R.string.error_server), v -> super.alertDialog.dismiss());
        }
        // The inputs are unlocked on every path, even after navigating away.
        handleControls(false);
    }

    /**
     * Clears the whole back stack so back cannot return to login, then opens Home when the user
     * may create wallets and Settings otherwise. A commit after the state was saved throws
     * IllegalStateException; the flag lets onResume retry.
     */
    private void goHome() {
        try {
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (getToken(activity).getExtra_info().isCan_create_wallet()) {
                activity.homeFragment = new HomeFragment();
                activity.replaceFragmentWithAnimationRightSesion(R.id.content_fragments, activity.homeFragment, "home");
            } else {
                activity.settingFragment = SettingFragment.newInstance(Constants.HOME);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
            }
        }
        catch (IllegalStateException e){
            sessionEnabled = true;
        }
    }

    @Override
    public void onLoginFailure(int statusCode, String message) {

        try {
            activity.utilities.onLoadingViewOverlayOff();

            if (statusCode != 403) {

                if (loginBiometric) {
                    // A rejected biometric login discards the stored ciphertext and drops to
                    // STATUS_BIOMETRIC_CHECKED. The dialog button then calls
                    // btn_session_biometric, which re-enrolls through authenticateToEncrypt
                    // because the status is no longer STATUS_BIOMETRIC_COMPLETED.
                    accessBiometric.setStatus(Constants.STATUS_BIOMETRIC_CHECKED);
                    accessBiometric.setCipherMessage(null);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BIOMETRIC, accessBiometric);

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            handleControls(false);
                            btn_session_biometric();
                        }
                    };
                    dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.finger_info_2), activity, onClickListener);
                } else {
                    customAlert(message, v -> {
                        super.alertDialog.dismiss();
                        handleControls(false);
                    });
                }
            } else {
                dialogInfoIcon(R.drawable.icon_deferred, message, activity,null);
            }
        } catch (Exception e) {
            handleControls(false);
        }

    }


    /**
     * Builds a modal, non-cancelable dialog, so only its button can close it. A null listener gets
     * a default that unlocks the inputs and dismisses, so callers passing null never leave the
     * screen locked.
     */
    public void dialogInfoIcon(int icon, String info, Activity activity, View.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_info_icon, null);
        builder.setView(dialogView);
        Button buttonAccept = dialogView.findViewById(R.id.accept_button);
        ImageView statusIcon = dialogView.findViewById(R.id.status);
        TextView message = dialogView.findViewById(R.id.info);

        statusIcon.setImageResource(icon);
        // Fixes the icon at 120 by 120 pixels, whatever the image's own size.
        statusIcon.getLayoutParams().height = 120;
        statusIcon.getLayoutParams().width = 120;

        message.setText(info);

        if (onClickListener != null) {
            buttonAccept.setOnClickListener(onClickListener);
        } else {
            buttonAccept.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    handleControls(false);
                    alertDialog.dismiss();
                }
            });
        }
        alertDialog = builder.create();
        // Transparent window background, so only the inflated layout's own shape is visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Network errors share the server-error layout with a no-network icon; dismissing unlocks the
     * inputs.
     */
    @Override
    public void onNetworkFailure(int statusCode, String message) {
        activity.utilities.onLoadingViewOverlayOff();
        try {
            customAlert(message, v -> {
                super.alertDialog.dismiss();
                handleControls(false);
            }, R.drawable.icon_no_network);
        } catch (Exception e) {
            handleControls(false);
        }

    }

    /**
     * Locks the inputs while the help dialog is open; its close button or a chosen support unlocks
     * them.
     */
    public void help() {
        if (btnDisabled) {
            return;
        }
        handleControls(true);
        dialogHelp();
    }

    /**
     * Help dialog listing the Login supports. supportAdapter.set resets the adapter to the full
     * list, so filtering runs again here with the same index stepping as in onActivityCreated. The
     * layout manager and adapter are attached only when at least one support remains.
     */
    public void dialogHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_help_login, null);
        builder.setView(dialogView);
        Button buttonClose = dialogView.findViewById(R.id.close_button);
        RecyclerView listSupport = dialogView.findViewById(R.id.support_list);
        if (supports != null) {
            supportAdapter.set(supports);
            int count = 0;
            int adapterIndex = 0;
            for (Support support : supports) {
                if (support.getModules() != null) {
                    if (support.getModules().contains("Login")) {
                        support.getName();
                        count += 1;
                    } else if (!support.getModules().isEmpty()) {
                        supportAdapter.removeItem(adapterIndex);
                        adapterIndex -= 1;
                    }
                }
                adapterIndex += 1;
            }
            if (count <= 0) {
                helpLayout.setVisibility(View.GONE);
            } else {
                int elementCount = 3;
                if (count <= 2) {
                    elementCount = count;
                }

                helpLayout.setVisibility(View.VISIBLE);
                gridLayouSupportManager = new GridLayoutManager(activity, elementCount);
                linearLayoutSupportManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                listSupport.setLayoutManager(gridLayouSupportManager);
                listSupport.setAdapter(supportAdapter);
            }
        } else {
            helpLayout.setVisibility(View.GONE);
        }

        // Missing email, phone or WhatsApp contacts get built-in destinations, so selectSupport
        // always has a destination to use.
        help = getHelp(activity);

        if (help == null) {
            help = new Help();
        }
        if (help.getSupport_email() == null) {
            Support support1 = new Support();
            support1.setDestination("help@mail.example");
            help.setSupport_email(support1);
        }
        if (help.getSupport_phone() == null) {
            Support support1 = new Support();
            support1.setDestination("+580000000001");
            help.setSupport_phone(support1);
        }

        if (help.getSupport_whatsapp() == null) {
            Support support1 = new Support();
            support1.setDestination("+580000000002");
            help.setSupport_whatsapp(support1);
        }
        DataImgHelp dataImgHelp = null;
        try {
            dataImgHelp = SharedPreferenceUtils.getSavedObjectFromPreference(activity, "image_help", DataImgHelp.class);
        } catch (Exception ignored) {

        }

        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleControls(false);
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Builds and posts the login form; the reply goes to onLogin, onLoginFailure or
     * onNetworkFailure. The credentials are also kept in usr and pwd for fingerprint enrollment in
     * onLogin.
     */
    public void sendData(String user, String pass) {

        HashMap formData = new HashMap();
        Map<String, String> headers = new HashMap<>();
        usr = user;
        pwd = pass;

        formData.put(Constants.USERNAME, user);
        formData.put(Constants.PASSWORD, pass);
        formData.put("code_fcm", activity.code_fcm);
        // The device's ANDROID_ID is sent under the "imei" key.
        formData.put("imei", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        formData.put("os_version", "" + Build.VERSION.RELEASE);
        formData.put("app_version", "" + versionCode);
        formData.put("device_type_code", "A#kfQUJk");

        // Coordinates are added only when a location was found; the form is sent without them
        // otherwise.
        if (loc != null) {
            formData.put("latitude", "" + loc.getLatitude());
            formData.put("longitude", "" + loc.getLongitude());
        }

        if (rememberUser.isChecked()) {
            formData.put("remember_user", "1");
        } else {
            formData.put("remember_user", "0");
        }

        // keep_session_open is always "0"; only the extended-session box changes its own flag.
        formData.put("keep_session_open", "0");
        formData.put("extend_session_open", extendSession.isChecked() ? "1" : "0");

        headers.put("Content-Type", "application/x-www-form-urlencoded");
        loginManager.LoginPost(formData, headers);

        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.user.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
        }

        // Masks a visible password again once the request has been sent.
        if (viewPAss) {
            view_pass();
        }
    }

    /**
     * Creates the crypto manager, prompt, prompt text and key alias before opening the prompt,
     * since authenticateToEncrypt and authenticateToDecrypt use all four fields.
     */
    public void checkBiometric() {
        cryptographyManager = new CryptographyManager();
        biometricPrompt = createBiometricPrompt();
        promptInfo = createPromptInfo();
        secretKeyName = getString(R.string.secret_key_name);
        try {
            accessBiometric();
        } catch (Exception ignored) {

        }
    }

    /**
     * STATUS_BIOMETRIC_COMPLETED means credentials are stored, so they are decrypted. Any other
     * status enrolls by encrypting.
     */
    public void accessBiometric() throws Exception {
        if (accessBiometric.getStatus() == Constants.STATUS_BIOMETRIC_COMPLETED) {
            authenticateToDecrypt();
        } else {
            authenticateToEncrypt();
        }
    }

    /**
     * Opens the prompt with a fresh encryption cipher; the mode flag is set first so processData
     * reads it when the callback fires. If the device cannot authenticate with a biometric, an
     * info dialog is shown instead.
     */
    private void authenticateToEncrypt() throws Exception {
        readyToEncrypt = true;
        BiometricManager biometricManager = BiometricManager.from(activity);
        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cryptographyManager.getInitializedCipherForEncryption(secretKeyName)));
        } else {
            dialogInfoIcon(R.drawable.icon_info, activity.getString(R.string.finger_info_4), activity, null);
        }
    }

    private void authenticateToDecrypt() throws Exception {
        // Decrypt mode for processData, set before the prompt opens.
        readyToEncrypt = false;

        BiometricManager biometricManager = BiometricManager.from(activity);
        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {

            // The decrypt cipher is initialized from the stored cipher message, so it must be
            // present with STATUS_BIOMETRIC_COMPLETED.
            biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cryptographyManager.getInitializedCipherForDecryption(secretKeyName, accessBiometric.getCipherMessage())));
            // Logs the stored cipher message object at info level.
            Log.i("Errores", accessBiometric.getCipherMessage().toString());
        } else {
            dialogInfoIcon(R.drawable.icon_info, activity.getString(R.string.finger_info_4), activity, null);
        }
    }

    /**
     * Callbacks run on the main-thread executor, so they can show dialogs and change fields
     * directly.
     */
    private BiometricPrompt createBiometricPrompt() {

        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            // ERROR_UNABLE_TO_PROCESS shows nothing. Temporary and permanent lockout get the
            // messages in the map below, and every other error shows the system's own error text.
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Log.d("ContentValues", "$errorCode :: $errString");
                Log.i("errorCode", String.valueOf(errorCode));
                Log.i("errString", String.valueOf(errString));
                Map<Integer, String> errorMap = new HashMap<>();
                errorMap.put(BiometricPrompt.ERROR_LOCKOUT, "Lo sentimos, no se ha reconocido tu huella intenta en 1 minuto o ingresa con tu usuario y contraseña.");
                errorMap.put(BiometricPrompt.ERROR_LOCKOUT_PERMANENT, "Excediste la cantidad de intentos posibles, se desactivo el acceso con tu huella dactilar por motivos de seguridad. Te invitamos a ingresar con tu usuario y contraseña.");
                if (errorCode != BiometricPrompt.ERROR_UNABLE_TO_PROCESS) {
                    if (errorMap.get(errorCode) != null) {
                        dialogInfoIcon(R.drawable.icon_info, errorMap.get(errorCode), activity, null);
                    } else {
                        dialogInfoIcon(R.drawable.icon_info, String.valueOf(errString), activity, null);
                    }
                }

            }

            // The returned crypto object holds the cipher unlocked by this authentication;
            // processData uses it to encrypt later or to decrypt now.
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Log.d("ContentValues", "Authentication was successful");

                try {
                    processData(result.getCryptoObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A single unrecognized finger; the prompt stays open for another try, so this is only
            // logged.
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Log.d("ContentValues", "Authentication failed for an unknown reason");
            }
        };
        return new BiometricPrompt(this, executor, callback);
    }

    /**
     * A negative button text is required when device-credential fallback is not allowed; here it
     * offers the app password. No confirmation is needed after a match.
     */
    private BiometricPrompt.PromptInfo createPromptInfo() {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.prompt_info_title))
                .setSubtitle(getString(R.string.prompt_info_subtitle))
                .setDescription(getString(R.string.prompt_info_description))
                .setConfirmationRequired(false)
                .setNegativeButtonText(getString(R.string.prompt_info_use_app_password))
                .build();
    }

    /**
     * readyToEncrypt was set by whichever authenticateTo* call opened the prompt, so it selects
     * the mode. Encrypt mode only keeps the cipher and saves STATUS_BIOMETRIC_ACTIVED, because the
     * password is known only after the next successful login (see onLogin). Decrypt mode fills
     * the fields and runs the normal login flow.
     */
    private void processData(BiometricPrompt.CryptoObject cryptoObject) throws Exception {
        if (readyToEncrypt) {
            activity.utilities.dialogInfoIcon(R.drawable.icon_checked, activity.getString(R.string.finger_info), activity);
            this.cryptoObject = cryptoObject;
            accessBiometric.setStatus(Constants.STATUS_BIOMETRIC_ACTIVED);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BIOMETRIC, accessBiometric);
        } else {
            String credentialsJson = cryptographyManager.decryptData(accessBiometric.getCipherMessage(), cryptoObject.getCipher());
            // The keys "username" and "password" match UserData's field names as Gson writes them
            // in onLogin.
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(credentialsJson);
            // Marks the attempt as fingerprint-based before the login chain starts, so a rejection
            // resets the stored credentials.
            loginBiometric = true;
            user.setText(jsonObject.get("username").getAsString());
            password.setText(jsonObject.get("password").getAsString());
            environment();
        }
    }

    /**
     * Serialized with Gson in onLogin and read back by key in processData, so renaming a field
     * would make stored credentials unreadable.
     */
    private class UserData {
        private String username;
        private String password;

        UserData(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /**
     * Hides the keyboard from both input fields before moving to another screen.
     */
    private void desactivarTeclado() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(user.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
    }

    @Override
    public void onSetAPIEnvironment(Environment environment) {
        // The request mode and base URL are global constants, so they apply to every later request
        // in the app, not just this login.
        if (environment.isEncrypt()) {
            Constants.TYPE_REQUESTS = "ENCRYPTED";
        } else {
            Constants.TYPE_REQUESTS = "NORMAL";
        }
        Constants.APIURL = environment.getRute();

        try {
            // A deprecated app version gets the update dialog, and the method returns before any
            // credentials are sent.
            if (environment.isDeprecated()) {
                new Utilities(activity)
                        .dialogUpdate(true, activity, environment.getMessage_deprecated(), environment.getStore_url());
                return;
            }
        } catch (Exception ignored) {

        }

        // Saves the chosen route into the cached DataVersion, creating one with this version code
        // when none exists.
        try {
            DataVersion dataVersion = getDataVersion(activity);
            if (dataVersion == null) {
                dataVersion = new DataVersion();
                dataVersion.setAppVersionService(versionCode);
            }
            dataVersion.setEnvironment_rute(Constants.APIURL);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
        } catch (Exception ignored) {

        }
        // Sends whatever the fields hold: typed text for a manual login, or the values processData
        // set for a fingerprint login.
        sendData(user.getText().toString(), password.getText().toString());
    }

    @Override
    public void onFailureSetAPIEnvironment() {
        // When the environment lookup fails, encrypted requests and a fixed base URL are used, and
        // the login still goes ahead.
        Constants.TYPE_REQUESTS = "ENCRYPTED";
        Constants.APIURL = "https://backend.example";

        try {
            DataVersion dataVersion = getDataVersion(activity);
            if (dataVersion == null) {
                dataVersion = new DataVersion();
                dataVersion.setAppVersionService(versionCode);
            }
            dataVersion.setEnvironment_rute(Constants.APIURL);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
        } catch (Exception ignored) {

        }
        sendData(user.getText().toString(), password.getText().toString());
    }

    @Override
    public void OnSocialNetworks(List<SocialNetworks> socialNetworks) {
        int position = 0;
        boolean downloadStarted = false;

        try {
            if (this.socialNetworks != null) {
                this.socialNetworks = activity.utilities.replaceSocialNetwork(socialNetworks, this.socialNetworks);
            } else {
                this.socialNetworks = socialNetworks;
            }

            // position is each network's index, passed to the download task so its result is
            // written back to the same place.
            for (SocialNetworks socialNetwork : this.socialNetworks) {
                if (socialNetwork.getIcon() != null && socialNetwork.getIcon_string() == null) {
                    // Backslashes are removed from the icon URL before the download starts.
                    new LoginFragment.DownloadImageWithURLTask(socialNetwork, position).execute(socialNetwork.getIcon().replace("\\", ""));
                    downloadStarted = true;
                }
                position += 1;
            }
            if (!downloadStarted) {
                try {
                    DataVersion dataVersion = getDataVersion(activity);
                    if (dataVersion == null) {
                        dataVersion = new DataVersion();
                        dataVersion.setAppVersionService(versionCode);
                    }
                    dataVersion.setSocialNetworks(this.socialNetworks);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                } catch (Exception ignored) {

                }
                layoutSocialNetwork();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void OnSocialNetworksFailure() {
    }

    /**
     * Same column rule as onActivityCreated: up to 4 networks, one column each; above 4, five
     * columns.
     */
    public void layoutSocialNetwork() {
        int columnCount = socialNetworks.size();
        if (socialNetworks.size() > 4) {
            columnCount = 5;
        }
        mGridLayoutManager = new GridLayoutManager(activity, columnCount);
        mLinearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        socialNetworkList.setLayoutManager(mGridLayoutManager);
        // The adapter is bound to the activity's stored login fragment rather than to this object.
        socialNetworksAdapter = new SocialNetworksAdapter(activity.loginFragment);
        socialNetworksAdapter.set(socialNetworks);
        socialNetworkList.setAdapter(socialNetworksAdapter);
    }

    @Override
    public void OnHelp(List<Support> supports) {

        try {
            activity.dataImgHelp = activity.utilities.getImageHelp();
            List<Support> userSupports = null;
            try {
                userSupports = getDataVersion(activity).getSupports();
                if (userSupports != null) {
                    supports = activity.utilities.replaceSupport(supports, userSupports);
                }
            } catch (Exception ignored) {

            }
            if (activity.dataImgHelp != null) {
                activity.dataImgHelp.setImageHelps(activity.utilities.replaceHelp(activity.utilities.imageHelps(supports), activity.dataImgHelp.getImageHelps()));
            } else {
                activity.dataImgHelp = new DataImgHelp();
                activity.dataImgHelp.setImageHelps(activity.utilities.imageHelps(supports));
            }
            if (activity.dataImgHelp != null && activity.dataImgHelp.getImageHelps() != null) {
                for (ImageHelp value : activity.dataImgHelp.getImageHelps()) {
                    if (value.getImgStr() == null) {
                        new DownloadImageHelp(activity, value.getName()).execute(value.getImgUrl());
                    }

                }
            }
            for (int i = 0; i < supports.size(); i++) {
                if (supports.get(i).getIcon() != null && supports.get(i).getIcon_string() == null) {
                    // Each support icon download gets its index and the list, so the result can be
                    // written back to the same entry.
                    new DownloadImageSupport(activity, supports.get(i), i, supports, this).execute(supports.get(i).getIcon().replace("\\", ""));
                }
            }

            Help help = getHelp(activity);
            if (help == null) {
                help = new Help();
            }

            // When several supports share a name, the last one in the list sets that contact's
            // destination.
            for (Support support : supports) {
                if (support.getName().equals("email")) {
                    Support support1 = new Support();
                    support1.setDestination(support.getDestination());
                    help.setSupport_email(support1);
                }
                if (support.getName().equals("phone")) {
                    Support support1 = new Support();
                    support1.setDestination(support.getDestination());
                    help.setSupport_phone(support1);
                }
                if (support.getName().equals("whatsapp")) {
                    Support support1 = new Support();
                    support1.setDestination(support.getDestination());
                    help.setSupport_whatsapp(support1);
                }
            }
            SharedPreferenceUtils.saveObject(activity, "help", help);
            DataVersion dataVersion = getDataVersion(activity);
            if (dataVersion == null) {
                dataVersion = new DataVersion();
                dataVersion.setAppVersionService(versionCode);
            }
            dataVersion.setSupports(supports);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
        } catch (Exception ignored) {

        }
    }

    /**
     * Refilters supportAdapter to the Login supports with the same index stepping as dialogHelp.
     * Here the column count is the full count without a cap, so 4 supports give 4 columns. Any
     * exception hides the help button.
     */
    public void layoutSupport() {
        try {
            if (supports != null) {
                supportAdapter.set(supports);
                Iterator<Support> iterator = supports.iterator();
                int count = 0;
                int adapterIndex = 0;
                // keep only the supports offered on the Login module
                while (iterator.hasNext()) {
                    Support support = iterator.next();
                    if (support.getModules() != null) {
                        if (support.getModules().contains("Login")) {
                            count += 1;
                        } else if (!support.getModules().isEmpty()) {
                            supportAdapter.removeItem(adapterIndex);
                            adapterIndex -= 1;
                        }
                    }
                    adapterIndex += 1;
                }
                if (count <= 0) {
                    helpLayout.setVisibility(View.GONE);
                } else {
                    helpLayout.setVisibility(View.VISIBLE);
                    gridLayouSupportManager = new GridLayoutManager(activity, count);
                    linearLayoutSupportManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                }
            }
        } catch (Exception e) {
            helpLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddresFailure() {
    }

    /**
     * Downloads one social network icon off the main thread and stores it as Base64 in that
     * network's entry, at the index given when the task was created.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        int position;
        SocialNetworks socialNetwork;

        public DownloadImageWithURLTask(SocialNetworks socialNetwork, int position) {
            this.position = position;
            this.socialNetwork = socialNetwork;
        }

        /**
         * True when the release string starts with '4': "4.4.2" gives true, "11" gives false.
         */
        boolean verifiedAndroid() {
            String releaseOS = Build.VERSION.RELEASE;
            if (releaseOS != null && releaseOS.length() > 0 && releaseOS.charAt(0) == '4') {
                return true;
            } else {
                return false;
            }
        }

        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap = null;
            InputStream inputStream = null;
            String imgUrl = urls[0];

            // On release 4.x the URL is downgraded to http; on any other release an http URL is
            // upgraded to https.
            if (verifiedAndroid()) {
                imgUrl = urls[0].replace("https:", "http:");
            } else if (urls[0].contains("http:")) {
                imgUrl = urls[0].replace("http:", "https:");
            }
            // Any failure leaves the bitmap null, so onPostExecute skips it; the stream is closed
            // in every case.
            try {
                inputStream = FirebasePerfUrlConnection.openStream(new URL(imgUrl));
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {

            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return bitmap;
        }

        protected void onPostExecute(android.graphics.Bitmap result) {
            if (result != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG compression is lossless and ignores the quality value; the bytes are
                // Base64-encoded without padding.
                result.compress(Bitmap.CompressFormat.PNG, 60, baos);
                byte[] imageBytes = baos.toByteArray();
                socialNetwork.setIcon_string(Base64.encodeToString(imageBytes, Base64.NO_PADDING));

                // Writes the updated entry back at its index and saves the whole list, so each
                // finished download updates the cache.
                socialNetworks.set(position, socialNetwork);
                try {
                    DataVersion dataVersion = getDataVersion(activity);
                    if (dataVersion == null) {
                        dataVersion = new DataVersion();
                        dataVersion.setAppVersionService(versionCode);
                    }
                    dataVersion.setSocialNetworks(socialNetworks);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                } catch (java.lang.OutOfMemoryError ignored) {
                } catch (Exception ignored) {
                }
                try {
                    // Updates the adapter's entry, then rebuilds the grid so the new icon appears.
                    socialNetworksAdapter.setSocialNetworks(position, socialNetwork);
                    layoutSocialNetwork();
                } catch (Exception ignored) {

                }
            }
        }
    }
}
