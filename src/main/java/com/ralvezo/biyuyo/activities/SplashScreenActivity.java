/*
 * Starts the app: sets default request settings, asks the server for the environment that matches
 * the installed version code, then either shows an update dialog or checks the stored session. In
 * parallel, two Install Referrer connections read the Play install referrer; the first copies
 * utm_campaign and utm_content into Constants, and the second only prints what it parses.
 * onNewToken, onNetworkFailure and every branch of getToken that sends no request end in
 * onNewTokenFailure, which opens MainActivity and finishes this screen. The static Constants
 * fields are the state these steps share.
 */
package com.ralvezo.biyuyo.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.interfaces.SplashScreenInterface;
import com.ralvezo.biyuyo.managers.SplashScreenManager;
import com.ralvezo.biyuyo.models.Environment;
import com.ralvezo.biyuyo.models.ExtraToken;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity implements SplashScreenInterface {
    public Intent intent = null;
    public Uri deepLink = null;



    public String utm_content = null;
    public String utm_campaign = null;
    private static final String TAG = "SplashActivityLifecycle";
    private SharedPreferences preferences;
    private SharedPreferences.OnSharedPreferenceChangeListener deepLinkListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e(TAG, "onCreate: La actividad ha sido creada.");

        setContentView(R.layout.activity_splash_screen);

        //Valores iniciales del tipo de peticiones y de la URL de la API,
        //sobrescritos luego de recibir la respuesta del servidor.

        Constants.TYPE_REQUESTS = "ENCRYPTED";
        Constants.APIURL = "https://api.example";

        SplashScreenManager splashScreenManager = new SplashScreenManager(this);
        // The stored session is checked once the environment request has answered.

        try {
            //Obteniendo la versión de la aplicación.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionCode = String.valueOf(pInfo.versionCode);
            //Se envia la versión a solicitar en el servidor los datos necesarios.
            splashScreenManager.getEnvironment(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package is not expected to fail; if it does, the exception
            // is rethrown unchecked and onCreate stops before any referrer lookup.
            throw new RuntimeException(e);
        }

        // Inicializa el cliente de InstallReferrerClient


        try {
            // This client hands the parsed utm_campaign and utm_content on to Constants.
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        // startConnection returns at once and the listener runs when the referrer service answers,
        // so this lookup and the environment request proceed independently.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any other response code skips parsing but still reaches endConnection below.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                        // Stays null only if UTF-8 is rejected, in which case nothing is parsed; a
                        // malformed % escape instead throws IllegalArgumentException into the
                        // outer catch, so no parameter reaches Constants.
                        String decodedReferrer = null;
                        try {
                            // A referrer that holds an "=" is split as received, so an encoded
                            // "&" or "=" stays inside its value. One that arrives encoded as a
                            // whole is split after this decode.
                            decodedReferrer = URLDecoder.decode(referrer, "UTF-8");
                            System.out.println("Referencia decodificada: " + decodedReferrer);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();

                        }

                        Map<String, String> params = new HashMap<>();

                        if (decodedReferrer != null) {
                            // For "utm_campaign=promo&x" the pieces are "utm_campaign=promo" and
                            // "x".
                            String[] pairs = (referrer.contains("=") ? referrer : decodedReferrer).split("&");

                            for (String pair : pairs) {
                                String[] keyValue = pair.split("=");

                                // Only exact key=value pieces count: "x" gives one part, "k=" also
                                // gives one because split drops trailing empty strings, and
                                // "k=v=w" gives three; all of these are skipped.
                                if (keyValue.length == 2) {
                                    String encodedKey = keyValue[0];
                                    String encodedValue = keyValue[1];

                                    try {
                                        // Each key and value is decoded on its own, so an encoded
                                        // "&" kept inside a value through the split is restored
                                        // here.
                                        String decodedKey = URLDecoder.decode(encodedKey, "UTF-8");
                                        String decodedValue = URLDecoder.decode(encodedValue, "UTF-8");
                                        // A repeated key keeps the last value seen.
                                        params.put(decodedKey, decodedValue);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Constants are set before the printing loop, so a utm_content that is not
                        // JSON still reaches Constants even though that loop then throws.
                        if (params.containsKey("utm_campaign")) Constants.utm_campaign = params.get("utm_campaign");
                        if (params.containsKey("utm_content")) Constants.utm_content = params.get("utm_content");

                        System.out.println("Parámetros:");
                        // HashMap order is unspecified, so when utm_content fails to parse,
                        // entries that happen to come after it are not printed.
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            System.out.println(entry.getKey() + ": " + entry.getValue());
                            if(entry.getKey().equals("utm_content")) {
                                // utm_content is read as a JSON object whose "t" holds seconds; a
                                // missing "t" or a non-numeric value throws into the catch below.
                                JSONObject jsonObject = new JSONObject(entry.getValue());
                                String timestamp = String.valueOf(jsonObject.get("t"));
                                long timestampLong = Long.parseLong(timestamp);
                                // Seconds are scaled to the milliseconds Date takes: t = 90 gives
                                // 90000 ms.
                                Date date = new Date(timestampLong * 1000);
                                System.out.println("Fecha y hora: " + date);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                }
                // Runs for every response code, so the connection is released once its single
                // answer has been handled.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });}catch (Exception e){

        }
        // This second client reads the same referrer, splits only the fully decoded string and
        // prints what it finds, leaving Constants unchanged.
        InstallReferrerClient referrerClient;
        // Step 1 - Initialize referrer client
        try {
            referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Step 3 - Check details
                        try {
                            // Referrer is ready, initiate getInstallReferrer() call
                            String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                        String decodedReferrer = null;
                        try {
                            decodedReferrer = URLDecoder.decode(referrer, "UTF-8");
                            System.out.println("Referencia decodificada: " + decodedReferrer);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();

                        }

                        Map<String, String> params = new HashMap<>();

                        if (decodedReferrer != null) {
                            // Here the whole string is decoded before splitting, so a value that
                            // held an encoded "&" or "=" splits into extra pieces and that pair is
                            // skipped.
                            String[] pairs = decodedReferrer.split("&");

                            for (String pair : pairs) {
                                String[] keyValue = pair.split("=");

                                if (keyValue.length == 2) {
                                    String encodedKey = keyValue[0];
                                    String encodedValue = keyValue[1];

                                    try {
                                        String decodedKey = URLDecoder.decode(encodedKey, "UTF-8");
                                        String decodedValue = URLDecoder.decode(encodedValue, "UTF-8");
                                        params.put(decodedKey, decodedValue);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        System.out.println("Parámetros:");
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            System.out.println(entry.getKey() + ": " + entry.getValue());
                            if(entry.getKey().equals("utm_content")) {
                                JSONObject jsonObject = new JSONObject(entry.getValue());
                                String timestamp = String.valueOf(jsonObject.get("t"));
                                long timestampLong = Long.parseLong(timestamp);
                                Date date = new Date(timestampLong * 1000);
                                System.out.println("Fecha y hora: " + date);
                            }
                        }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection could not be established.
                        break;
                }
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
        } catch (Exception e){}
    }


    /**
     * Replaces the defaults set in onCreate. Unless the version is deprecated, it then checks the
     * stored session.
     */
    @Override
    public void onSetAPIEnvironment(Environment environment) {

        //Inicializando la configuración de acuerdo a la información del endpoint.
        Log.e("SplashScreenActivity: ", "En onSetAPIEnvironment");

        if(environment.isEncrypt()){
            Constants.TYPE_REQUESTS = "ENCRYPTED";
        }else{
            Constants.TYPE_REQUESTS = "NORMAL";
        }
        Constants.APIURL = environment.getRute();

        // Errors while building or showing the update dialog are swallowed.
        try {
            Utilities utilities = new Utilities(this);
            //Validando si está deprecada o no.
            if (environment.isDeprecated()) {
                //Mostrando mensaje indicando que se debe actualizar.
                utilities.dialogUpdate(true,this,environment.getMessage_deprecated(),environment.getStore_url());
            }
        } catch (Exception e) {

        }
        // Checked outside the try, so a failing dialog cannot let a deprecated version go on to
        // the session check.
        if (!environment.isDeprecated()) {
            getToken();
        }
    }

    /**
     * With a stored session the token check runs. Without one it goes straight to
     * MainActivity. The call after the catch runs only when reading the session throws.
     */
    public void onFailureSetAPIEnvironment() {
        //vamos a buscar el token.
        try {
            Utilities utilities = new Utilities(this);
            if (utilities.getSesion() != null) {
                //Se obtiene la sesion del usuario.
                getToken();
                return;
            }else{
                onNewTokenFailure();
                return;
            }
        } catch (Exception e) {

        }
        onNewTokenFailure();
    }
    /**
     * Only a stored session whose extra info has hold_session true leads to a server request for
     * extra user info; every other case goes straight to MainActivity.
     */
    public void getToken(){
        //Validando si posee un token guardado en prefencias compartidas.
        try {

            Token sesion;
            Utilities utilities = new Utilities(this);

                // A missing session makes getExtra_info throw and a null hold_session fails to
                // unbox; either way the catch leads to onNewTokenFailure.
                sesion = utilities.getSesion();
                Boolean hold_session = sesion.getExtra_info().isHold_session();


            if (hold_session) {
                SplashScreenManager splashScreenManagerToken = new SplashScreenManager(this);
                //Solicitando al servidor la información extra del usuario.
                HashMap<String, String> headers = new HashMap<String, String>();
                // Built from the stored token type and access token joined by one space, e.g.
                // "Bearer abc".
                headers.put("Authorization", sesion.getToken_type() + " " + sesion.getAccess_token());
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                // The return skips the fallback below and leaves the next step to the manager's
                // answer.
                splashScreenManagerToken.getExtraInfo(headers);
                return;
            }else{
                onNewTokenFailure();
                // Each branch returns, so the onNewTokenFailure call after the catch runs only
                // after an exception and never a second time.
                return;
            }
        }catch (Exception e) {
            e.printStackTrace();

        }
        onNewTokenFailure();
    }

    /**
     * Puts the server's extra info into the stored session and saves it under KEY_ACCESS_TOKEN; a
     * failure to read or save is ignored, and MainActivity opens in either case.
     */
    @Override
    public void onNewToken(ExtraToken extraToken) {
        //Actualizando la sesión guardada en preferencias compartidas.
        try {
            Utilities utilities = new Utilities(this);

                Token sesion = utilities.getSesion();
                sesion.setExtra_info(extraToken);
                // Set after attaching, because the new extra info object replaces the one whose
                // flag getToken checked.
                sesion.getExtra_info().setHold_session(true);
                SharedPreferenceUtils.saveObject(this, Constants.KEY_ACCESS_TOKEN, sesion);

        }
        catch (Exception e) {

        }
        onNewTokenFailure();
    }

    /**
     * Common exit of the splash: opens MainActivity and finishes this activity, so back navigation
     * does not return to it.
     */
    public void onNewTokenFailure() {



        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the splash without opening MainActivity, even while requests are still
        // pending.
        this.finish();
    }

    @Override
    public void onNetworkFailure(int httpCode, String reason) {
        // Any HTTP code or reason leads to MainActivity, the same as having no session.
        onNewTokenFailure();
    }


}
