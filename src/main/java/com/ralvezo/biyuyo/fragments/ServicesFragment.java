/*
 * Runs the service-payment screen. It loads the payable service companies, either from a cached
 * DataVersion when its versions and user match the token or from the server through
 * ServiceRechargeManager. The user then picks a company, wallet, amount or pack, contract number,
 * coupon and PIN player id, and the payment is validated and submitted. Replies return through the
 * ServiceRechargeInterface callbacks here, which chain the next step: debt or consult lookup,
 * coupon or commission check, the confirmation dialog, the recharge post, an optional PIN redeem,
 * then the detail screen. State is shared with MainActivity's public fields and with fields reused
 * across steps (param, header, serviceCompanySelect and the send and contact locks, which each
 * exit path must clear), and onActivityCreated must run before any handler because it creates the
 * manager and reads the token.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.AmountAdapter;
import com.ralvezo.biyuyo.adapters.AmountPackAdapter;
import com.ralvezo.biyuyo.adapters.WalletListAdapter;
import com.ralvezo.biyuyo.databinding.FragmentServicesBinding;
import com.ralvezo.biyuyo.interfaces.ServiceRechargeInterface;
import com.ralvezo.biyuyo.managers.ServiceRechargeManager;
import com.ralvezo.biyuyo.models.Amount;
import com.ralvezo.biyuyo.models.AmountData;
import com.ralvezo.biyuyo.models.Consult;
import com.ralvezo.biyuyo.models.Coupon;
import com.ralvezo.biyuyo.models.Currency;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.PinExchange;
import com.ralvezo.biyuyo.models.ProviderResponse;
import com.ralvezo.biyuyo.models.RelatedWalletDetail;
import com.ralvezo.biyuyo.models.ServiceCommission;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.ServicePack;
import com.ralvezo.biyuyo.models.ServicePostPago;
import com.ralvezo.biyuyo.models.ServiceRecharge;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.services.ServiceIntent;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicesFragment extends BaseFragment implements ServiceRechargeInterface {

    /**
     * Packs the saved service into the arguments under "SERVICE"; onActivityCreated reads it back
     * and, once the company list is ready, hands it to payMyService to prefill the form.
     */
    public static ServicesFragment newInstance(MyService myService) {

        ServicesFragment servicesFragment = new ServicesFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("SERVICE", myService);
        servicesFragment.setArguments(arg);

        return servicesFragment;

    }

    MainActivity activity;
    ServiceRechargeManager serviceRechargeManager;
    boolean logout = true;
    /**
     * Cached company list plus the services version, app version and user id it was built for;
     * onActivityCreated and onServiceCompany compare these with the token to decide whether the
     * list must be fetched again.
     */
    DataVersion dataVersion;
    Token token;
    List<ServiceCompany> serviceCompanies;
    List<ServiceCompany> serviceCompaniesAux;
    /**
     * Previous cached list, kept across onServiceCompany calls so that icons from it can be merged
     * into a freshly fetched list.
     */
    List<ServiceCompany> serviceCompaniesTemp;
    /**
     * Wallet the payment is charged to; starts as the activity's first wallet and changes through
     * the wallet chooser. While it or the company list is null, reload shows the full-screen
     * progress instead of the form.
     */
    WalletDetail walletDetail = null;
    MyService myService = null;
    /**
     * Company the form is set up for; null until serviceCompanySelect or serviceCompanySelectEvent
     * runs. Many methods read it inside try blocks, so a null value ends them quietly.
     */
    ServiceCompany serviceCompanySelect = null;
    AlertDialog.Builder alertDialogList;
    /**
     * Last priced-option list from onAmountList; the option chooser and the icon download tasks
     * index into it.
     */
    Amount amountList;
    /**
     * Option picked from amountList; send and confirmation read its amount, diamonds, ticket ids
     * and labels. Reset to null each time a company is selected.
     */
    AmountData amountDataSelect;
    /**
     * Pack picked in mostrarAmountPack; send requires it for pack-priced companies and sends its
     * id.
     */
    ServicePack amountPackSelect;
    /**
     * Debt reply for consultable companies, set in onServicePostPago and cleared at the start of
     * every send.
     */
    ProviderResponse service_PostPago;
    /**
     * Form body of the current payment: built in send, then extended by the debt reply, by
     * confirmation (coupon) and by the confirm button (intent, player id, ticket ids) before
     * rechargePost or eventPost uses it.
     */
    HashMap<String, String> param = null;
    /**
     * Shared slot for the latest modal built here; button handlers call dismiss on whatever dialog
     * is stored in it when they are clicked, so each builder stores its dialog here before showing
     * it.
     */
    androidx.appcompat.app.AlertDialog alertDialog = null;
    List<ServiceIntent> serviceIntents;
    /**
     * Sent as with_intent on non-consultable recharges and copied onto the returned recharge.
     */
    int intentNum = 0;
    /**
     * Request headers. reload, onResetService and onResetServiceStatus add entries to the existing
     * map, while reload_amount, send and the confirm button replace it with a new one.
     */
    Map<String, String> header;
    RelativeLayout progressView, progressViewBalance, noNetwork, containerPhone, priceContainer, identificationContainer, bgAmountList, amountEdit, balanceAccount;
    RelativeLayout spinnerImageDetail;
    RelativeLayout loadImageDetail, containerImageDetail, containerSpinnerImageDetail;
    ImageView imageSpinnerArrow, iconAmount, warning, reloadAmount;
    ScrollView containerTransfer;
    ImageView imageDetail, icon, next;
    TextView infoWarning, service, numberTitle, priceTitle, identificationTitle, amountSelect, code, balance, balanceTitle;
    TextView valueCurrent;
    EditText phone, coupon, identification;
    Button btnSend;
    ProgressBar loadAmount;
    Dialog dialog = null;
    boolean donwloading_services = false;
    /**
     * Lock set by send to ignore repeated taps while a payment is in progress; cleared by
     * showAlert, showInfo, the send catches, the confirmation dialog's dismiss listener, the
     * failure dialogs and the callbacks that end a payment attempt.
     */
    boolean btnSendDisabled = false;
    /**
     * When false, back() leaves homeFragment.blockButton untouched in its first check; set false
     * just before the detail screen opens.
     */
    boolean unblockHomeOnBack = true;
    /**
     * True when the cache is stale or the last company fetch failed; makes reloadServiceCompanies
     * ask the server instead of reusing the cache.
     */
    boolean reloadForced;
    /**
     * Lock shared by contact and amountList so only one contacts or amount screen opens at a time;
     * cleared by selectContact, setAmount, onCloseAmountList and both permission dialog buttons.
     */
    public boolean btnContactDisabled = false;
    Coupon coupon_service;
    /**
     * Coupon typed when the coupon box was visible at send time, else null; confirmation shows
     * coupon rows only when it is non-null.
     */
    String coupon_text = null;
    MyServicesFragment myServicesFragment;
    /**
     * ticketAmountBs holds an event ticket price already in dot-decimal form for
     * Double.parseDouble; diamondValue holds the formatted amount of the last picked option, which
     * send uses instead of the plain amount for diamond options.
     */
    String identificationText, diamondValue, ticketAmountBs, filterCountry;
    /**
     * Successful recharge kept while the PIN redeem request runs, so OnExchange can open the
     * detail screen for it.
     */
    public ServiceRecharge serviceRechargeEffective;
    ServiceCommission serviceCommission;
    PinExchange pinExchange;
    /**
     * Currency ids, as strings, of the wallets the user already has; built in walletList to find
     * currencies without a wallet.
     */
    String[] currencyIdUsed;
    /**
     * Result of serviceConsult; confirmation shows its monthly rent. Cleared by back() and by the
     * confirmation dialog's back button.
     */
    Consult consult;

    RelativeLayout containerCoupon, containerFreeFireRedeem, priceNoEditContainer;
    EditTextCursorWatcher amount;
    TextView freeFireRedeem, infoRedeem, amountNoEdit;
    CheckBox checkCoupon, checkFreeFireRedeem;

    Spinner codeId;
    RelativeLayout amountSelectContainer;
    /**
     * True while no regular company is chosen; back() then pops this fragment, otherwise it
     * returns to the company picker. serviceCompanySelect sets it false and deposit sets it true.
     */
    public Boolean enabledServicesCompanies = true;
    boolean depositReaction = false;


    public ServicesFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates through view binding, copies each needed child into a field so the rest of the
     * class can reach it, and routes every click to the method of the same purpose. Nothing that
     * needs the activity runs here; that waits for onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        FragmentServicesBinding binding = FragmentServicesBinding.inflate(inflater, container, false);
        ConstraintLayout view = binding.getRoot();
        amount = binding.amount;

        noNetwork = binding.noNetwork;
        code = binding.code;

        next = binding.next;

        containerPhone = binding.containerPhone;
        priceContainer = binding.priceContainer;
        priceTitle = binding.priceTitle;
        identificationContainer = binding.containerIdentification;
        identificationTitle = binding.identificationTitle;
        warning = binding.warning;
        icon = binding.icon;
        infoWarning = binding.infoWarning;
        service = binding.service;

        numberTitle = binding.numberTitle;
        phone = binding.phone;
        bgAmountList = binding.bgAmountList;
        amountEdit = binding.amountEdit;
        amountSelectContainer = binding.amountSelectContainer;
        amountSelect = binding.amountSelect;
        valueCurrent = binding.valueCurrent;
        iconAmount = binding.iconAmount;
        loadAmount = binding.loadAmount;
        reloadAmount = binding.reloadAmount;
        progressView = binding.progressView;
        progressViewBalance = binding.progressViewBalance;
        balanceAccount = binding.balanceAccount;
        containerTransfer = binding.containerTransfer;
        balance = binding.balance;
        balanceTitle = binding.balanceTitle;
        checkCoupon = binding.checkCoupon;
        containerCoupon = binding.containerCoupon;
        coupon = binding.coupon;
        btnSend = binding.send;
        identification = binding.identification;
        codeId = binding.codeId;
        containerImageDetail = binding.containerImageDetail;
        containerSpinnerImageDetail = binding.containerSpinnerImageDetail;
        imageDetail = binding.imageDetail;
        spinnerImageDetail = binding.spinnerImageDetail;
        loadImageDetail = binding.loadImageDetail;
        imageSpinnerArrow = binding.imageSpinnerArrow;
        checkFreeFireRedeem = binding.checkFreeFireRedeem;
        containerFreeFireRedeem = binding.containerFreeFireRedeem;
        freeFireRedeem = binding.freeFireRedeem;
        infoRedeem = binding.infoRedeem;
        priceNoEditContainer = binding.priceNoEditContainer;
        amountNoEdit = binding.amountNoEdit;

        binding.spinnerImageDetail.setOnClickListener(v -> spinnerImageDetail());
        binding.deposit.setOnClickListener(v -> deposit());
        binding.reload.setOnClickListener(v -> reload());
        binding.checkCoupon.setOnClickListener(v -> checkCoupon());
        binding.checkFreeFireRedeem.setOnClickListener(v -> checkFreeFireRedeem());
        binding.back.setOnClickListener(v -> back());
        binding.next.setOnClickListener(v -> next());
        binding.servicesContainer.setOnClickListener(v -> services_container());
        binding.contact.setOnClickListener(v -> contact());
        binding.reloadAmount.setOnClickListener(v -> reload_amount());
        binding.services.setOnClickListener(v -> services());
        binding.container.setOnClickListener(v -> container());
        binding.amountSelectContainer.setOnClickListener(v -> amount_select());
        binding.send.setOnClickListener(v -> send());

        return view;
    }

    /**
     * Sets up everything that needs the activity: the manager, the saved service, the cache check,
     * menu colors, permissions, the default wallet and the input watchers. The isAdded() guard
     * skips all of it once the fragment is detached.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isAdded()) {
            Log.e("Hola, estoy en:", "ServiceFragment 1 onActivityCreated");

            // The cast ties this fragment to MainActivity; most handlers reach shared state
            // through its public fields.
            activity = (MainActivity) getActivity();
            serviceRechargeManager = new ServiceRechargeManager(activity, this);

            Bundle arguments = getArguments();
            // Reset first so a service from an earlier setup is not reused when no arguments were
            // passed.
            myService = null;

            if (arguments != null) {

                myService = (MyService) arguments.getSerializable("SERVICE");

            }

            // A missing cache is replaced by an empty DataVersion so the staleness test below can
            // run; its null company list then forces a reload.
            dataVersion=getDataVersion(activity);

            reloadForced = false;

            if(dataVersion == null) {
                dataVersion=new DataVersion();
            }

            // reload() adds the auth headers to this map before the first request.
            header = new HashMap<>();

            token = getToken(activity);

            try {

                // Recolors four entries of the services drawer menu. Each entry has its own try,
                // so a missing item (findItem returns null) skips only that entry.
                List<MenuItem> menuItems = new ArrayList<>();

                menuItems.add(activity.navigationViewService.getMenu().findItem(R.id.servicecompanies));
                menuItems.add(activity.navigationViewService.getMenu().findItem(R.id.my_service));
                menuItems.add(activity.navigationViewService.getMenu().findItem(R.id.my_programmed_services));
                menuItems.add(activity.navigationViewService.getMenu().findItem(R.id.claim));

                for (MenuItem menuItem : menuItems) {

                    try {

                        SpannableString s = new SpannableString(menuItem.getTitle().toString());
                        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, s.length(), 0);

                        // The entry titled "Servicios" gets colorPrimaryDark on top of the
                        // colorPrimary span set just above.
                        if (menuItem.getTitle().toString().equals("Servicios")) {
                            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, s.length(), 0);
                        }

                        menuItem.setTitle(s);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Verificar permisos, si están habilitados
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Phone state and contacts are requested together, with request code 100, when
                // either one is missing; contact() checks both again before opening the contacts
                // screen.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_CONTACTS
                    }, 100);

                }
            }

            // The first wallet becomes the default payment wallet and is shared back to the
            // activity. With a single wallet the next button, which opens the wallet chooser, is
            // hidden. Without wallets the balance progress stays visible.
            if(activity.walletDetails!=null && !activity.walletDetails.isEmpty()) {

                walletDetail=activity.walletDetails.get(0);
                activity.walletDetail=walletDetail;
                balance.setText(activity.utilities.formaterDecimal(walletDetail.getBalance_available()+""));
                balanceTitle.setText(activity.getString(R.string.available_balance));
                progressViewBalance.setVisibility(View.GONE);
                balanceAccount.setVisibility(View.VISIBLE);

                if (activity.walletDetails.size() == 1) {

                    next.setVisibility(View.GONE);

                }

            }

            Log.e("V1 getServicesVersion:",""+ dataVersion.getServicesVersion());
            Log.e("V1 de getExtra_info",""+ token.getExtra_info().getServices_version());
            Log.e("V1 de getExtra_info",""+ dataVersion.getAppVersionService());
            Log.e("V1 activity.versionCode",""+ activity.versionCode);
            Log.e("V1 getServiceCompani()",""+ dataVersion.getServiceCompanies());

            // Any one of these makes the cache stale: an older services version than the token
            // reports, an older app build, no stored list, or a cache from another user. Example:
            // cache version 4 with token version 5 forces a server reload.
            if(dataVersion.getServicesVersion() < token.getExtra_info().getServices_version()
                    || dataVersion.getAppVersionService() < activity.versionCode
                    || dataVersion.getServiceCompanies() == null
                    || dataVersion.getUserId()!=token.getExtra_info().getUserId()) {
                reloadForced = true;
            } else {
                serviceCompanies = dataVersion.getServiceCompanies();
            }

            // A stale cache goes through reload and routing then happens in onServiceCompany;
            // otherwise the form shows at once. Home door 1 opens the events company directly, a
            // saved service prefills the form, and anything else sends the user to the company
            // picker.
            if(reloadForced) {
                reload();
            } else {
                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.VISIBLE);

                if (activity.homeFragment.door == 1) {

                    serviceCompanySelectEvent();

                } else {
                    if (myService == null) {
                        services_container();
                    } else {

                        payMyService(myService);

                    }
                }

            }

            // Any touch on the amount field opens the amount screen through amountList; returning
            // false lets the field still handle the touch itself.
            amount.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    amountList(String.valueOf(amount.getText()));

                    return false;
                }
            });

            phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {



                }

                // Only companies that need a contract number limit its length: text longer than
                // getContract_length() is cut and the cursor placed at the end, e.g. length 10
                // with 12 pasted digits keeps the first 10. The setText call re-enters this
                // watcher, which then finds the length in range. With no company selected the
                // exception is swallowed.
                @Override
                public void afterTextChanged(Editable s) {
                    try {

                        InputFilter[] filterArray = new InputFilter[1];
                        filterArray[0] = new InputFilter.LengthFilter(100);

                        if (serviceCompanySelect.getNo_required_contract_number() == 0) {

                            filterArray[0] = new InputFilter.LengthFilter(serviceCompanySelect.getContract_length());

                            if (phone.getText().length() > serviceCompanySelect.getContract_length()) {
                                phone.setText(s.toString().substring(0, serviceCompanySelect.getContract_length()));
                                phone.setSelection(serviceCompanySelect.getContract_length());
                            }
                        }

                    } catch (Exception e) {
                    }

                }
            });

            // Keeps the amount as a two-decimal, comma-separated value typed from the right, like
            // a till. Each setText here re-enters the watcher; with exactly two decimals no branch
            // rewrites the text, which ends the recursion.
            amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    try {
                        String[] partsAux = amount.getText().toString().split(",");

                        if (partsAux.length > 1) {

                            // A third decimal digit was typed, so the digits shift one place left.
                            // Example: "1,23" plus 4 gives "1,234"; the last digit is 4, the rest
                            // "1,23" becomes 1.23, and 1.23 * 10 + 4 * 0.01 = 12.34.
                            if (partsAux[1].length() >= 3) {

                                double auxLastDigit = Double.parseDouble(editable.charAt(editable.length() - 1) + "");
                                double auxInici = 0;

                                String text = amount.getText().toString();
                                text = text.substring(0, amount.getText().toString().length() - 1);
                                // Thousand dots are removed and the decimal comma turned into a
                                // dot so Double.parseDouble accepts the text; an empty remainder
                                // keeps the start value at 0.
                                text = text.replace(".", "");
                                text = text.replace(",", ".");

                                if (!text.equals(""))
                                    auxInici = Double.parseDouble(text);

                                double auxFinal = (auxInici * 10) + (auxLastDigit * .01);

                                amount.setText(activity.utilities.formaterDecimal(auxFinal + ""));

                            } else if (partsAux[1].length() < 2) {

                                // A decimal digit was deleted, so the digits shift one place
                                // right. Example: "12,34" without its 4 is "12,3", read as 12.3
                                // and divided by 10 to 1.23. A zero value is kept unchanged.
                                String text = amount.getText().toString().replace(".", "");
                                text = text.replace(",", ".");

                                double auxInici = Double.parseDouble(text);
                                String auxFinal = text;

                                if (auxInici > 0)
                                    auxFinal = (auxInici / 10) + "";

                                amount.setText(activity.utilities.formaterDecimal(auxFinal + ""));

                            }
                        } else {

                            // Text without a comma, e.g. after clearing the field, resets to
                            // "0,00"; only the one company code compared here keeps a whole
                            // number, unless it is "0". With no company selected the catch resets
                            // it too.
                            try {

                                if (amount.getText().toString().equals("0") || !serviceCompanySelect.getCode().toUpperCase().equals("DIRECTV_PREPAGO_COLOMBIA")) {
                                    amount.setText("0,00");
                                }

                            } catch (Exception e) {

                                amount.setText("0,00");

                            }
                        }

                        if (!amount.equals("0.00")) {
                            amountList(String.valueOf(amount.getText()));
                        }

                        // The cursor goes to the end so the next digit lands after the decimals,
                        // where the shifting logic expects it.
                        amount.setSelection(amount.getText().toString().length());

                    } catch (Exception e) {
                    }

                }
            });

        }
    }

    /**
     * Toggles the company's detail image. Hiding rotates the arrow from 0 to 180 degrees and sets
     * GONE only when the fade ends, so the fade stays visible; showing rotates from 180 to 360 and
     * sets VISIBLE when the fade-in starts, since a hidden view would not show the animation. Both
     * take 400 ms.
     */
    public void spinnerImageDetail() {
        if (containerImageDetail.getVisibility() == View.VISIBLE) {
            // El contenedor es visible, realiza la animación para ocultarlo

            // Rotar la flecha
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageSpinnerArrow, "rotationX", 0, 180);
            objectAnimator.setDuration(400);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();

            // Animar el contenedor
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
            fadeOutAnimation.setDuration(400);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Ocultar el contenedor al final de la animación
                    containerImageDetail.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            containerImageDetail.startAnimation(fadeOutAnimation);
        } else {
            // El contenedor no es visible, realiza la animación para mostrarlo

            // Rotar la flecha
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageSpinnerArrow, "rotationX", 180, 360);
            objectAnimator.setDuration(400);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();

            // Animar el contenedor
            Animation fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_services_details);
            fadeInAnimation.setDuration(400);
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Mostrar el contenedor al iniciar la animación
                    containerImageDetail.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // La animación de aparición ha terminado
                    containerImageDetail.setVisibility(View.VISIBLE); // Asegúrate de que el contenedor se quede visible después de la animación.
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // La animación de aparición se repite (no se utiliza en este caso)
                }
            });
            containerImageDetail.startAnimation(fadeInAnimation);

        }
    }


    /**
     * Selects the company whose id matches the saved service and prefills the form.
     * serviceCompanySelect resets the amount and contract fields, so the saved amount and number
     * are written after it. Returns false only when no company matches; an exception, including
     * one from a null company list, is swallowed and the method still returns true.
     */
    public boolean payMyService(MyService mService) {

        try {

            myService = mService;

            boolean find = false;

            for (ServiceCompany serviceCompany : serviceCompanies) {

                if (myService.getService_id() == serviceCompany.getId()) {

                    // A company without a name takes the saved service's name so the header text
                    // is filled.
                    if (serviceCompany.getName() == null) {
                        serviceCompany.setName(myService.getName());
                    }

                    serviceCompanySelect(serviceCompany);

                    try {

                        // Consultable companies get their amount from the debt lookup, so a saved
                        // amount is prefilled only for the others and only when it is nonzero.
                        if (myService.getAmount() != 0 && !serviceCompany.getIs_consultable()) {

                            amount.setText(activity.utilities.formaterDecimal(myService.getAmount() + ""));

                        }
                    } catch (Exception e) {
                    }

                    find = true;
                    break;

                }

            }

            if (find) {

                // The number is written only when the company asks for one, i.e. while the
                // contract field is visible.
                if (containerPhone.getVisibility() == View.VISIBLE && myService.getContract_number() != null) {

                    phone.setText(myService.getContract_number());

                }

            } else {

                return false;

            }

        } catch (Exception e) {
        }


        return true;

    }

    /**
     * Receives the number picked on the contacts screen: releases the lock taken in contact(),
     * fills the number and moves focus, with the soft keyboard, to the amount.
     */
    public void selectContact(String phone) {

        btnContactDisabled = false;

        try {

            this.phone.setText(phone);
            this.amount.setFocusableInTouchMode(true);
            this.amount.requestFocus();

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.amount, InputMethodManager.SHOW_IMPLICIT);

        } catch (Exception e) {
        }

    }

    /**
     * Receives the amount chosen on the amount screen, releases the lock taken by amountList and
     * moves focus to the send button.
     */
    public void setAmount(String amount) {

        btnContactDisabled = false;

        try {

            this.amount.setText(amount);
            this.btnSend.requestFocus();

        } catch (Exception e) {
        }

    }

    /**
     * Opens the deposit flow through the activity. enabledServicesCompanies is set true first, so
     * a later back() pops this fragment instead of opening the company picker.
     */
    public void deposit() {

        try {

            depositReaction = true;

            this.enabledServicesCompanies = true;

            if (depositReaction) {

                activity.recharge();

                depositReaction = false;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds auth and form content type to the shared header map, then refreshes the company list.
     * The full-screen progress replaces the form only while the wallet or the list is missing;
     * otherwise the form stays visible during the refresh.
     */
    public void reload() {

        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
        header.put("Content-Type", "application/x-www-form-urlencoded");

        if (walletDetail == null || serviceCompanies == null ) {

            progressView.setVisibility(View.VISIBLE);
            containerTransfer.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);

        }

        reloadServiceCompanies();

    }

    /**
     * The coupon box follows the checkbox; send looks at the box's visibility, not the checkbox,
     * when deciding whether a coupon is required.
     */
    public void checkCoupon() {

        if (checkCoupon.isChecked()) {
            containerCoupon.setVisibility(View.VISIBLE);
        } else {
            containerCoupon.setVisibility(View.GONE);
        }

    }

    /**
     * The player id box follows its checkbox; send demands a non-empty id whenever the box is
     * visible.
     */
    public void checkFreeFireRedeem() {

        if (checkFreeFireRedeem.isChecked()) {
            containerFreeFireRedeem.setVisibility(View.VISIBLE);
        } else {
            containerFreeFireRedeem.setVisibility(View.GONE);
        }

    }

    /**
     * With a stored list and no forced reload, the cached list is passed to onServiceCompany as if
     * the server had returned it, so both paths share the same routing.
     */
    private void reloadServiceCompanies() {


        if (dataVersion.getServiceCompanies() == null || reloadForced) {
            serviceRechargeManager.servicesGet(header);
        } else {
            onServiceCompany(dataVersion.getServiceCompanies());
        }

    }

    /**
     * Leaves the form. An open END drawer is closed instead. Otherwise the sibling service screens
     * are dropped from the activity and the menu rebuilt. Before any regular company is chosen, or
     * after deposit, the fragment is popped and the home button unblocked; with a chosen company
     * the user goes back to the company picker instead.
     */
    @Override
    public void back() {
        try {
            if (!activity.drawerLayout.isDrawerOpen(GravityCompat.END)) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.amount.getWindowToken(), 0);

                if (unblockHomeOnBack) {
                    activity.homeFragment.blockButton = false;
                }

                // While any of these screens is referenced, the other four references and the
                // consult result are cleared; servicesFragment itself is kept here and dropped
                // only in the pop branch below.
                if (activity.servicesFragment != null || activity.myClaimFragment != null ||
                        activity.myProgrammedServicesFragment != null ||
                        activity.myServicesFragment != null || activity.serviceCompaniesFragment != null) {

                    activity.myClaimFragment = null;
                    activity.myProgrammedServicesFragment = null;
                    activity.myServicesFragment = null;
                    activity.serviceCompaniesFragment = null;
                    this.consult = null;

                    activity.multiMenu();
                }

                if (enabledServicesCompanies) {

                    activity.servicesFragment = null;

                    activity.multiMenu();
                    activity.homeFragment.blockButton = false;
                    getFragmentManager().popBackStack();
                } else {
                    services_container();
                }

            } else {
                activity.drawerLayout.closeDrawer(GravityCompat.END);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();

        }
    }

    public void next() {

        walletList();

    }

    /**
     * Shows a chooser with the user's wallets plus one placeholder for each currency the user has
     * no wallet in. Placeholders have a zero balance and getReal() false; tapping one shows the
     * unavailable-wallet text instead of selecting it.
     */
    public void walletList() {

        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.amount.getWindowToken(), 0);

            alertDialogList = new AlertDialog.Builder(activity);
            View convertView = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(convertView);
            alertDialogList.setCancelable(true);
            ListView lv = convertView.findViewById(R.id.mylistview);

            final AlertDialog alertWallet = alertDialogList.create();
            alertWallet.setTitle("Seleccione cuenta:");

            // Example: wallets in currencies 1 and 2 with activity currencies 1, 2 and 3 give
            // ["1", "2"], and only currency 3 gets a placeholder.
            currencyIdUsed = new String[activity.walletDetails.size()];

            int i = 0;

            for (WalletDetail walletDetail : activity.walletDetails) {

                currencyIdUsed[i] = walletDetail.getRelated_models().getCurrency().getId() + "";

                i++;

            }

            Helpers.Log("size_array", "" + activity.walletDetails.size());
            Helpers.Log("currencies", Arrays.toString(currencyIdUsed));

            for (Currency currency : activity.currencies) {


                if (!Arrays.asList(currencyIdUsed).contains(currency.getId() + "")) {

                    Helpers.Log("array", currencyIdUsed.toString());
                    Helpers.Log("id", currency.getId() + "");

                    WalletDetail walletDetail = new WalletDetail();
                    RelatedWalletDetail relatedWalletDetail = new RelatedWalletDetail();

                    relatedWalletDetail.setCurrency(currency);
                    walletDetail.setRelated_models(relatedWalletDetail);

                    walletDetail.setBalance_available(0);
                    walletDetail.setReal(false);

                    // Placeholders go into the activity's shared list and stay there until the
                    // list is replaced; on later calls their currency ids already match, so none
                    // is added twice. Code that walks walletDetails sees them too.
                    activity.walletDetails.add(walletDetail);

                }
            }

            lv.setAdapter(new WalletListAdapter(activity, R.layout.item_wallet_transfer, activity.walletDetails));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                    try {

                        // Only real wallets can be chosen; the balance shown switches to the
                        // chosen wallet, and send charges it.
                        if (activity.walletDetails.get(i).getReal()) {

                            walletDetail = activity.walletDetails.get(i);
                            balance.setText(activity.utilities.formaterDecimal(walletDetail.getBalance_available() + ""));
                            balanceTitle.setText(activity.getString(R.string.available_balance));

                            alertWallet.cancel();

                        } else {

                            // The token's template text gets {currency} replaced by the lowercased
                            // currency name.
                            activity.utilities.dialogInfo("", token.getExtra_info().getUnavailableWalletInfo().replace("{currency}", activity.walletDetails.get(i).getRelated_models().getCurrency().getName().toLowerCase()), activity);

                        }

                    } catch (Exception e) {
                    }

                }

            });

            alertWallet.show();

        } catch (Exception e) {
        }

    }

    public void services_container() {

        activity.homeFragment.door = 0;

        try {

            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.amount.getWindowToken(), 0);

            amount.clearFocus();
            phone.clearFocus();
            this.coupon.clearFocus();
            this.freeFireRedeem.clearFocus();

            activity.serviceCompaniesFragment = ServiceCompaniesFragment.newInstance("Todos");
            activity.multiMenu();
            try {

                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle params = new Bundle();
                params.putString("item_category", "ServiceCompanies");
                firebaseAnalytics.logEvent("view_item_list", params);

            } catch (Exception ignored) {
            }

            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.serviceCompaniesFragment, "ServiceCompaniesFragment");

        } catch (Exception ex) {

            ex.printStackTrace();
            activity.utilities.onLoadingViewOverlayOff();

        }

    }


    /**
     * Resets the whole form for the chosen company: coupon and player id cleared, number label,
     * icon, company message, which fields show, and how the amount is picked. Marks a regular
     * company as chosen so back() returns to the picker. Any exception or OutOfMemoryError stops
     * the method silently, leaving the form partly set.
     */
    public void serviceCompanySelect(ServiceCompany serviceCompany) {

        try {

            filterCountry = "Todos";

            freeFireRedeem.setText("");
            coupon.setText("");

            // Coupons are forced to upper case and limited to 16 characters; send requires at
            // least 4.
            this.coupon.setFilters(new InputFilter[]{ new InputFilter.AllCaps(), new InputFilter.LengthFilter(16)});

            containerCoupon.setVisibility(View.GONE);
            checkCoupon.setChecked(false);

            if (serviceCompany.getNumber_name() != null) {
                numberTitle.setText(serviceCompany.getNumber_name());
            } else {
                numberTitle.setText(getString(R.string.number));
            }

            // Without an icon string the default icon is set but the view hidden; with one, the
            // string is decoded into the bitmap shown.
            if (serviceCompany.getIcon_url_str() == null) {

                this.icon.setImageResource(R.drawable.icon_bank_default);
                this.icon.setVisibility(View.GONE);

            } else {
                this.icon.setImageBitmap(activity.utilities.decodeToImage(serviceCompany.getIcon_url_str()));
                this.icon.setVisibility(View.VISIBLE);
            }

            this.service.setText(serviceCompany.getName());

            this.enabledServicesCompanies = false;
            this.serviceCompanySelect = serviceCompany;

            this.code.setText("");

            // A company message is shown right away; type INFO gets the info icon and any other
            // type the deferred icon.
            if (serviceCompany.getMessage() != null) {

                int typeMessage = R.drawable.icon_deferred;

                if (serviceCompany.getMessage_type().toUpperCase().equals("INFO")) {
                    typeMessage = R.drawable.icon_info;
                }

                activity.utilities.dialogInfoIcon(typeMessage, serviceCompany.getMessage(), activity);
            }

            if (serviceCompany.getNo_required_contract_number() == 0) {
                this.containerPhone.setVisibility(View.VISIBLE);
            } else {
                this.containerPhone.setVisibility(View.GONE);
            }

            try {

                // Consultable companies hide the price entry because their amount comes from the
                // debt lookup in send.
                if (serviceCompany.getIs_consultable()) {

                    this.priceContainer.setVisibility(View.GONE);
                    this.priceTitle.setVisibility(View.GONE);


                } else {

                    this.priceContainer.setVisibility(View.VISIBLE);
                    this.priceTitle.setVisibility(View.VISIBLE);

                }

            } catch (NullPointerException e) {
            }

            // The label is capitalized: "MONTO A PAGAR" becomes "Monto a pagar".
            if (serviceCompany.getPayment_title_label() != null) {
                String payment_title_label = serviceCompany.getPayment_title_label();
                payment_title_label = serviceCompany.getPayment_title_label().substring(0, 1).toUpperCase() + serviceCompany.getPayment_title_label().substring(1).toLowerCase();
                priceTitle.setText(payment_title_label);
            }

            try {

                if (serviceCompany.getIs_identification_required()) {
                    this.identificationContainer.setVisibility(View.VISIBLE);
                    this.identificationTitle.setVisibility(View.VISIBLE);


                } else {

                    this.identificationContainer.setVisibility(View.GONE);
                    this.identificationTitle.setVisibility(View.GONE);

                }

            } catch (NullPointerException ex) {
            }

            // Clears any earlier choice so send cannot reuse an option picked for another company.
            this.amountSelect.setText(getString(R.string.select_option));

            this.valueCurrent.setText("");
            this.amountDataSelect = null;
            this.amount.setText("0,00");
            this.phone.setText("");

            // Three ways to price the payment: no_required_pre_query 0 fetches a priced option
            // list from the server; otherwise no_required_pack_identification 0 uses the company's
            // own packs; otherwise the user types a free amount.
            if (this.serviceCompanySelect.getNo_required_pre_query() == 0) {

                reload_amount();

            } else {

                if (this.serviceCompanySelect.getNo_required_pack_identification() == 0) {

                    mostrarAmountSelect();
                    this.amountSelectContainer.setVisibility(View.VISIBLE);
                    this.loadAmount.setVisibility(View.GONE);

                } else {

                    this.bgAmountList.setVisibility(View.GONE);
                    this.amountEdit.setVisibility(View.VISIBLE);

                }

            }

            containerSpinnerImageDetail.setVisibility(View.GONE);

            try {

                // The detail image is shown expanded when its string decodes to a bitmap, and
                // hidden together with its toggle row otherwise or on any decode error.
                Bitmap decodedImageDetail = activity.utilities.decodeToImage(serviceCompany.getImage_detail_url());


                if (decodedImageDetail != null) {

                    containerSpinnerImageDetail.setVisibility(View.VISIBLE);
                    loadImageDetail.setVisibility(View.GONE);

                    containerImageDetail.setVisibility(View.VISIBLE);
                    imageDetail.setImageBitmap(activity.utilities.decodeToImage(serviceCompany.getImage_detail_url()));

                    // Runs after layout so getWidth() has a value; the image box becomes a square
                    // as wide as the toggle row, e.g. a 720 px row gives a 720 by 720 box.
                    containerSpinnerImageDetail.post(() -> {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            containerImageDetail.getLayoutParams();

                    // Obtener el ancho de containerSpinnerImageDetail
                    int ancho = containerSpinnerImageDetail.getWidth();
                    // Establecer el nuevo alto
                    int nuevoAlto = ancho;
                    // Establecer el nuevo ancho
                    int nuevoAncho = ancho;


                    // Actualizar los parámetros del contenedor
                    params.height = nuevoAlto;
                    params.width = nuevoAncho;
                    containerImageDetail.setLayoutParams(params);
                    });


                } else {

                    containerSpinnerImageDetail.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                containerSpinnerImageDetail.setVisibility(View.GONE);

            }

            checkFreeFireRedeem.setChecked(false);

            // PIN-exchange companies start with the player id box checked and visible, with hint
            // and checkbox text from the exchange labels, each in its own try so one missing label
            // does not block the other.
            if (serviceCompany.isPin_exchange()){

                checkFreeFireRedeem.setChecked(true);
                checkFreeFireRedeem.setVisibility(View.VISIBLE);
                containerFreeFireRedeem.setVisibility(View.VISIBLE);
                try {
                    freeFireRedeem.setHint(serviceCompany.getExchange_labels().getInput_placeholder());
                } catch (Exception e){
                }
                try {
                    checkFreeFireRedeem.setText(serviceCompany.getExchange_labels().getCheckbox_text());
                } catch (Exception e){
                }

                // This line has no try of its own, so a missing exchange label ends the method
                // through the outer catch.
                infoRedeem.setText(serviceCompany.getExchange_labels().getInfo_player_id());

            } else {
                checkFreeFireRedeem.setVisibility(View.GONE);
                containerFreeFireRedeem.setVisibility(View.GONE);
            }

        } catch (Exception |OutOfMemoryError e) {
        }

    }//cierre de serviceCompanySelect

    /**
     * Sets the form up for the events company, used when activity.homeFragment.door is 1. Unlike
     * serviceCompanySelect it leaves the coupon fields and enabledServicesCompanies untouched, and
     * it fills the identification type spinner.
     */
    public void serviceCompanySelectEvent() {

        try {

            ServiceCompany eventsCompany=null;

            // The loop does not stop at the first match, so the last company of type EVENTS is
            // used. With none, eventsCompany stays null and the catch ends the method.
            for(int i =0; i<serviceCompanies.size();i++){
                if("EVENTS".equals(serviceCompanies.get(i).getType())){

                   eventsCompany= serviceCompanies.get(i);

                }
            }

            // filterCountry is derived from the company's country name through
            // Utilities.getCountry.
            filterCountry = Utilities.getCountry(eventsCompany.getRelated_models().getCountry().getName());

            if (eventsCompany.getNumber_name() != null) {
                numberTitle.setText(eventsCompany.getNumber_name());
            } else {
                numberTitle.setText(getString(R.string.number));
            }

            if (eventsCompany.getIcon_url_str() == null) {

                this.icon.setImageResource(R.drawable.icon_bank_default);
                this.icon.setVisibility(View.GONE);

            } else {

                this.icon.setImageBitmap(activity.utilities.decodeToImage(eventsCompany.getIcon_url_str()));
                this.icon.setVisibility(View.VISIBLE);

            }

            this.service.setText(eventsCompany.getName());


            this.serviceCompanySelect = eventsCompany;

            this.code.setText("");

            if (eventsCompany.getMessage() != null) {

                int typeMessage = R.drawable.icon_deferred;


                if (eventsCompany.getMessage_type().toUpperCase().equals("INFO")) {
                    typeMessage = R.drawable.icon_info;
                }

                activity.utilities.dialogInfoIcon(typeMessage, eventsCompany.getMessage(), activity);
            }

            if (eventsCompany.getNo_required_contract_number() == 0) {
                this.containerPhone.setVisibility(View.VISIBLE);

            } else {
                this.containerPhone.setVisibility(View.GONE);
            }

            this.amountSelect.setText(getString(R.string.select_option));
            this.valueCurrent.setText("");
            this.iconAmount.setVisibility(View.GONE);
            this.amountDataSelect = null;
            this.amount.setText("0,00");
            this.phone.setText("");


            if (serviceCompanySelect.getNo_required_pre_query() == 0) {

                reload_amount();

            } else {

                if (serviceCompanySelect.getNo_required_pack_identification() == 0) {

                    mostrarAmountSelect();
                    amountSelectContainer.setVisibility(View.VISIBLE);
                    loadAmount.setVisibility(View.GONE);

                } else {

                    bgAmountList.setVisibility(View.GONE);
                    amountEdit.setVisibility(View.VISIBLE);

                }

            }

            // Identification type prefixes from options_code_id are loaded only here; send joins
            // the selected prefix with the typed number.
            if (serviceCompanySelect.getIs_identification_required()) {

                ArrayAdapter<CharSequence> adapterCode = ArrayAdapter.createFromResource(activity, R.array.options_code_id, android.R.layout.simple_spinner_item);
                adapterCode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                codeId.setAdapter(adapterCode);

            }

        } catch (Exception |OutOfMemoryError e) {
        }

    }

    /**
     * Opens the amount screen for the selected company with the current text. btnContactDisabled
     * stops repeated touch and text events from stacking screens, and the top-fragment check lets
     * it open only while this screen is in front. The amount field stays disabled until
     * onCloseAmountList re-enables it.
     */
    public void amountList(String amount) {

        if (btnContactDisabled) {
            return;
        }

        if (serviceCompanySelect != null && activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(activity.servicesFragment)) {

            btnContactDisabled = true;

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.amount.getWindowToken(), 0);

            this.amount.setEnabled(false);

            this.amount.clearFocus();
            phone.clearFocus();
            this.coupon.clearFocus();


            activity.amountServiceFragment = AmountServiceFragment.newInstance(this.serviceCompanySelect, amount);

            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.amountServiceFragment, "AmountService");

        }

    }

    /**
     * Opens the contacts screen when both phone state and contacts permissions are granted, or on
     * devices older than M; otherwise a dialog explains and offers the app settings. The lock
     * stays set until selectContact or a dialog button clears it.
     */
    public void contact() {

        if (btnContactDisabled)
            return;

        btnContactDisabled = true;

        // && binds tighter than ||, so this reads: older than M, or both permissions granted.
        boolean permisos = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

        if (permisos) {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.amount.getWindowToken(), 0);

            this.amount.clearFocus();
            this.phone.clearFocus();
            this.coupon.clearFocus();

            activity.contactsFragment = new ContactsFragment();

            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.contactsFragment, "Contacts");

        } else {
            dialogInfoIconSetting(R.drawable.icon_deferred, getString(R.string.contacts_info), activity);

        }

    }

    /**
     * Permission dialog with close and settings buttons, stored in alertDialog so the handlers
     * dismiss it. Settings also leaves this screen through back() before opening the app's system
     * details page, and both buttons release the contact lock.
     */
    public void dialogInfoIconSetting(int typeMessage, String infoDialog, final Activity activity) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
        builder.setView(view);
        Button acceptButton = view.findViewById(R.id.accept_button);
        Button setting = view.findViewById(R.id.setting);
        LinearLayout container_setting = view.findViewById(R.id.container_setting);
        ImageView status = view.findViewById(R.id.status);
        TextView info = view.findViewById(R.id.info);
        status.setImageResource(typeMessage);
        container_setting.setVisibility(View.VISIBLE);
        acceptButton.setText(getString(R.string.close));
        acceptButton.setTextColor(acceptButton.getContext().getResources().getColor(R.color.red));
        info.setText(infoDialog);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                btnContactDisabled = false;
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
                btnContactDisabled = false;
                back();

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);

            }
        });

        alertDialog = builder.create();
        // The transparent window background lets the layout's own shape show; the dialog is not
        // cancelable, so it closes only through its buttons, which also release the lock.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Requests the priced options for the selected company, with the loading spinner shown in the
     * option area. The header is replaced by a map holding only Authorization. The reply lands in
     * onAmountList or onAmountListFailure, and the retry button calls this method again.
     */
    public void reload_amount() {

        mostrarAmountSelect();
        amountSelectContainer.setVisibility(View.GONE);
        loadAmount.setVisibility(View.VISIBLE);

        header = new HashMap<>();
        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.amount.getWindowToken(), 0);

        serviceRechargeManager.amountList(header, serviceCompanySelect.getId(), serviceCompanySelect.getType());

    }

    /**
     * Switches to list-select mode: option area shown, free amount entry, retry button and option
     * icon hidden.
     */
    private void mostrarAmountSelect() {

        bgAmountList.setVisibility(View.VISIBLE);
        amountEdit.setVisibility(View.GONE);
        reloadAmount.setVisibility(View.GONE);
        iconAmount.setVisibility(View.GONE);

    }

    /**
     * Opens the END drawer with the services menu, only while the activity's pinConfirmation flag
     * is set and myServicesFragment is not the top fragment.
     */
    public void services() {

        try {

            if (!activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(myServicesFragment)) {


                amount.clearFocus();
                phone.clearFocus();
                this.coupon.clearFocus();

                if (activity.pinConfirmation) {

                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.amount.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(this.phone.getWindowToken(), 0);

                    this.amount.clearFocus();
                    this.phone.clearFocus();
                    this.coupon.clearFocus();

                    activity.drawer = activity.findViewById(R.id.drawer_layout);
                    activity.drawer.openDrawer(Gravity.END);
                    activity.btnDisabled = false;

                }


            }
        } catch (Exception e) {
        }

    }


    @Override
    public void container() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.amount.getWindowToken(), 0);

    }

    /**
     * Tapping the option box opens the pack list or the server option list, depending on the
     * company; errors such as no company selected are swallowed.
     */
    public void amount_select() {

        try {

            if (serviceCompanySelect.getNo_required_pack_identification() == 0) {

                mostrarAmountPack();

            } else {

                mostrarAmountDataList();

            }

        } catch (Exception e) {
        }
    }

    /**
     * Lists the company's service packs; a tap stores the pack for send and shows its selling
     * price in the option box.
     */
    private void mostrarAmountPack() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.phone.getWindowToken(), 0);

        alertDialogList = new AlertDialog.Builder(activity);
        View convertView = getLayoutInflater().inflate(R.layout.dialog_list, null);
        alertDialogList.setView(convertView);
        alertDialogList.setCancelable(true);
        ListView lv = convertView.findViewById(R.id.mylistview);

        final AlertDialog amountDialog = alertDialogList.create();
        amountDialog.setTitle(activity.getString(R.string.select_amount) + ":");

        lv.setAdapter(new AmountPackAdapter(activity, R.layout.item_list_amount_services_pack, serviceCompanySelect.getRelated_models().getService_pack()));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                amountPackSelect = serviceCompanySelect.getRelated_models().getService_pack().get(i);

                amountSelect.setText(activity.utilities.formaterDecimal(amountPackSelect.getSelling_price() + ""));
                valueCurrent.setText("");

                amountDialog.cancel();

            }

        });

        amountDialog.show();

    }

    /**
     * Lists the options from the last onAmountList reply, or shows the company's unavailable text
     * when there are none. Only options with a quantity above 0 can be picked; others close the
     * list with a message.
     */
    private void mostrarAmountDataList() {

        if (amountList.getData() != null && amountList.getData().size() > 0) {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.phone.getWindowToken(), 0);

            alertDialogList = new AlertDialog.Builder(activity);
            View convertView = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(convertView);
            alertDialogList.setCancelable(true);
            ListView lv = convertView.findViewById(R.id.mylistview);

            final AlertDialog amountDialog = alertDialogList.create();
            amountDialog.setTitle(activity.getString(R.string.select_pin) + ":");

            // The title switches to diamonds when the first option carries diamonds.
            if (amountList.getData().get(0).getDiamonds() != null) {

                amountDialog.setTitle(activity.getString(R.string.select_amount_diamante) + ":");

            }

            lv.setAdapter(new AmountAdapter(activity, R.layout.item_list_amount_services, amountList.getData(), false, serviceCompanySelect));

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                    if (amountList.getData().get(i).getQuantity() > 0) {

                        // diamondValue is stored for every pick; send uses it for options that
                        // carry diamonds.
                        amountDataSelect = amountList.getData().get(i);

                        diamondValue = activity.utilities.formaterDecimal(amountDataSelect.getAmount() + "");

                        // Ticket options: the formatted amount_bs value has its dots removed and
                        // comma made a dot, so a formatted "1.250,50" becomes "1250.50", which
                        // send parses and confirmation adds the commission to.
                        if (amountDataSelect != null && amountDataSelect.getTickets_sale_id() != 0) {

                            amountDataSelect = amountList.getData().get(i);

                            ticketAmountBs = activity.utilities.formaterDecimal(amountDataSelect.getAmount_bs() + "");
                            ticketAmountBs = ticketAmountBs.replace(".", "");
                            ticketAmountBs = ticketAmountBs.replace(",", ".");

                            amountSelect.setText(ticketAmountBs);

                            amountDialog.cancel();


                        } else if (amountDataSelect != null && (amountDataSelect.getValue() != null || amountDataSelect.getValue_with_icon() != null)) {

                            // Options with a text value show it; the icon version replaces it only
                            // above SDK M, and a currency note is shown prefixed with "x  ".
                            amountDataSelect = amountList.getData().get(i);

                            iconAmount.setVisibility(View.GONE);

                            amountSelect.setText(amountDataSelect.getValue());

                            if (amountDataSelect.getAmount_icon() != null && amountDataSelect.getValue_with_icon() != null) {

                                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                                    amountSelect.setText(amountDataSelect.getValue_with_icon());
                                    iconAmount.setImageBitmap(amountDataSelect.getAmount_icon_bitmap());
                                    iconAmount.setVisibility(View.VISIBLE);
                                }
                            }

                            try {

                                if (amountDataSelect.getValue_currency() != null) {
                                    valueCurrent.setText("x  " + amountDataSelect.getValue_currency());
                                }

                            } catch (Exception e) {
                            }

                            amountDialog.cancel();

                        } else {

                            // Plain options show their formatted amount.
                            amountSelect.setText(activity.utilities.formaterDecimal(amountDataSelect.getAmount() + ""));

                            amountDialog.cancel();

                        }
                    } else {

                        amountDialog.cancel();
                        activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_amount_select_new), activity);

                    }
                }

            });

            amountDialog.show();
        } else {

            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, serviceCompanySelect.getInfo_unavailable(), activity);

        }

    }

    /**
     * Shows a warning and releases the send lock, so each validation return in send can end
     * through it.
     */
    private void showAlert(String text) {

        activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, text, activity);

        btnSendDisabled = false;

    }

    /**
     * Same as showAlert with the info icon; used for the no-debt case.
     */
    private void showInfo(String text) {

        activity.utilities.dialogInfoIcon(R.drawable.icon_info, text, activity);

        btnSendDisabled = false;

    }

    /**
     * Offers a recharge when the balance is too low. Any dialog in alertDialog is dismissed first
     * and this one takes its place, so its buttons dismiss it. Both buttons release the send lock;
     * the recharge button goes on to the deposit screen.
     */
    private void showMessageInsufficientFund(String message) {

        if (alertDialog != null)
            alertDialog.dismiss();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirmation_icon, null);
        builder.setView(view);
        Button acceptButton = view.findViewById(R.id.accept_button);
        Button cancel = view.findViewById(R.id.cancel_button);
        ImageView status = view.findViewById(R.id.status);
        TextView info = view.findViewById(R.id.info);
        status.setImageResource(R.drawable.icon_deferred);
        acceptButton.setText(activity.getString(R.string.recharge));
        cancel.setText(activity.getString(R.string.close));

        info.setText(message);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                alertDialog.dismiss();
                btnSendDisabled = false;

                recharge();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                btnSendDisabled = false;
                alertDialog.dismiss();

            }
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Goes to the deposit methods only when the activity reports pin confirmation and loaded
     * commissions, this fragment is on top and the freshly read token allows deposits; otherwise
     * nothing happens.
     */
    public void recharge() {

        if (activity.pinConfirmation) {

            try {

                if (activity.transactionCommissions != null) {

                    if (activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(this)) {

                        token = getToken(activity);

                        if (token.getExtra_info().isCan_deposit()) {

                            depositList();

                        }

                    }
                }
            } catch (Exception ignored) {
            }
        }

    }


    /**
     * back() runs first so this screen is left, popped or switched to the picker, before the
     * deposit screen replaces the content.
     */
    public void depositList() {
        try {
            back();

            activity.depositMethodFragment = DepositMethodFragment.newInstance();

            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositMethodFragment, "DepositMethodFragment");
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills :title in a message with the number label, lowercased and prefixed with "número de"
     * when it lacks it. Example: label "Contrato" gives "número de contrato".
     */
    private String phoneMessage(String text) {

        String titulo = numberTitle.getText().toString().trim().toLowerCase();

        if (!titulo.contains("número de")) {
            titulo = "número de " + titulo;
        }

        return text.replace(":title", titulo);

    }

    /**
     * Validates the form, builds param and header, and starts the step that fits the company: debt
     * lookup, consult, commission, coupon check, or the confirmation dialog directly.
     * btnSendDisabled blocks repeated taps; each validation failure returns through showAlert,
     * which clears it, and both catches clear it on exceptions.
     */
    public void send() {

        if (btnSendDisabled)
            return;

        btnSendDisabled = true;

        try {

            param = new HashMap<>();
            header = new HashMap<>();
            // Results from an earlier attempt are cleared so confirmation does not mix them into
            // this one.
            serviceCommission = null;

            service_PostPago = null;

            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.amount.getWindowToken(), 0);

            if (serviceCompanySelect == null) {
                showAlert(activity.getString(R.string.no_service));
                return;
            }

            // The coupon box's visibility, set by its checkbox, decides whether a coupon is
            // required; fewer than 4 characters is refused.
            if (containerCoupon.getVisibility() == View.VISIBLE) {
                if (coupon.getText().length() < 4) {

                    showAlert(activity.getString(R.string.invalid_coupon));
                    return;

                } else {
                    coupon_text = coupon.getText().toString();
                }
            } else {
                coupon_text = null;
            }

            // A visible player id box requires text; the warning text comes from the company's
            // exchange labels.
            if (containerFreeFireRedeem.getVisibility() == View.VISIBLE) {
                if (freeFireRedeem.getText().length() < 1) {

                    showAlert(serviceCompanySelect.getExchange_labels().getWarning_message());
                    return;

                }
            }

            // Events send no wallet, service, contract or amount; their ticket ids are added when
            // the user confirms.
            if (serviceCompanySelect.getType() == null || !serviceCompanySelect.getType().equals("EVENTS")) {
                param.put(Constants.WALLETID, walletDetail.getId() + "");
                param.put(Constants.SERVICEID, serviceCompanySelect.getId() + "");
            }

            // Consultable companies with a contract need at least 3 non-blank characters; their
            // amount is checked later from the debt.
            if (serviceCompanySelect.getIs_consultable() && serviceCompanySelect.getNo_required_contract_number() == 0) {

                if (this.phone.getText().toString().trim().length() == 0) {
                    showAlert(phoneMessage(activity.getString(R.string.no_phone)));
                    return;
                } else if (this.phone.getText().toString().trim().length() < 3) {
                    showAlert(phoneMessage(activity.getString(R.string.valid_phone)));
                    return;
                }

            }

            // Other companies needing a contract also require a non-empty amount text.
            if (!serviceCompanySelect.getIs_consultable() && serviceCompanySelect.getNo_required_contract_number() == 0) {

                if (this.phone.getText().toString().trim().length() == 0) {

                    showAlert(phoneMessage(activity.getString(R.string.no_phone)));
                    return;

                } else if (this.phone.getText().toString().trim().length() < 3) {

                    showAlert(phoneMessage(activity.getString(R.string.valid_phone)));
                    return;

                } else if (amount.getText().toString().equals("")) {

                    showAlert(activity.getString(R.string.valid_amount_service));
                    return;

                }
            }

            String amountSend = "";

            if (serviceCompanySelect.getType() == null || !serviceCompanySelect.getType().equals("EVENTS")) {
                param.put(Constants.CONTRACTNUMBER, "" + this.phone.getText().toString().trim());
            }

            // Events priced from a server list need a picked ticket; ticketAmountBs is parsed, and
            // a missing or malformed value ends in a catch, which releases the lock.
            if (serviceCompanySelect.getNo_required_pre_query() == 0 && serviceCompanySelect.getType() != null && serviceCompanySelect.getType().equals("EVENTS")) {

                if (amountDataSelect == null) {
                    showAlert(activity.getString(R.string.valid_amount_select));
                    return;
                }

                double total = Double.parseDouble(ticketAmountBs);

            } else if (serviceCompanySelect.getNo_required_pre_query() == 0) {

                if (amountDataSelect == null) {
                    showAlert(activity.getString(R.string.valid_amount_select));
                    return;
                }

                // Server-list options: the formatted option amount, or diamondValue for diamond
                // options, is turned into dot-decimal, e.g. "1.500,00" becomes "1500.00" and
                // 1500.0. The balance check applies only when wallet and company currencies match
                // and no coupon is checked.
                amountSend = String.valueOf(activity.utilities.formaterDecimal(amountDataSelect.getAmount() + "")).replace(" ", "");

                if (amountDataSelect.getDiamonds() != null) {
                    amountSend = diamondValue;
                }

                amountSend = amountSend.replace(".", "");
                amountSend = amountSend.replace(",", ".");

                double total = Double.parseDouble(amountSend);

                if (walletDetail.getCurrency_id() == serviceCompanySelect.getCurrency_id() && total > walletDetail.getBalance_available() && !checkCoupon.isChecked()){
                    showMessageInsufficientFund(activity.getString(R.string.error_amount_service));
                    return;
                }

            } else if (this.serviceCompanySelect.getNo_required_pack_identification() == 0) {

                // Packs use the price shown in the option box, parsed the same way, and send the
                // pack id.
                if (amountPackSelect == null) {
                    showAlert(activity.getString(R.string.no_service_pack));
                    return;
                }

                amountSend = String.valueOf(amountSelect.getText().toString()).replace(" ", "");
                amountSend = amountSend.replace(".", "");
                amountSend = amountSend.replace(",", ".");

                double total = Double.parseDouble(amountSend);

                if (walletDetail.getCurrency_id() == serviceCompanySelect.getCurrency_id() && total > walletDetail.getBalance_available() && !checkCoupon.isChecked()){
                    showMessageInsufficientFund(activity.getString(R.string.error_amount_service));
                    return;
                }

                if (serviceCompanySelect.getType() == null || !serviceCompanySelect.getType().equals("EVENTS"))
                    param.put(Constants.SERVICEPACKID, amountPackSelect.getId() + "");

            } else {

                // Free amount: typed text such as "1.234,50" becomes "1234.50" and 1234.5. For the
                // company code compared here, a nonzero whole number like "15000" goes through
                // Double.valueOf to "15000.0" and parses to 15000.0.
                String auxAmount = amount.getText().toString();

                if (!auxAmount.equals("0") && serviceCompanySelect.getCode().toUpperCase().equals("DIRECTV_PREPAGO_COLOMBIA")) {
                    auxAmount = String.valueOf(Double.valueOf(auxAmount.replace(".", "")));
                } else {
                    auxAmount = auxAmount.replace(".", "");
                }

                amountSend = auxAmount;
                amountSend = amountSend.replace(",", ".");

                double total = Double.parseDouble(amountSend);

                // Zero or less is refused unless the company is consultable, whose real amount
                // comes from the debt.
                if (total <= 0 && !serviceCompanySelect.getIs_consultable()) {
                    showAlert(activity.getString(R.string.valid_amount_service));
                    return;
                }

                // Limits apply only in the company's own currency, checked in order: balance
                // (skipped with a coupon), minimum, maximum, then multiple. Example: min 10, max
                // 500 and total 5 stops at the minimum alert.
                if (walletDetail.getCurrency_id() == serviceCompanySelect.getCurrency_id()) {

                    if (total > walletDetail.getBalance_available() && !checkCoupon.isChecked()) {
                        showMessageInsufficientFund(activity.getString(R.string.error_amount_service));
                        return;
                    } else if (total < serviceCompanySelect.getMin_amount()) {
                        showAlert(activity.getString(R.string.min_amount_allowed) + " " +
                                serviceCompanySelect.getName() + " " +
                                activity.getString(R.string.is) + " " +
                                activity.utilities.formaterDecimal(serviceCompanySelect.getMin_amount() + ""));
                        return;
                    } else if (total > serviceCompanySelect.getMax_amount()) {
                        showAlert(activity.getString(R.string.max_amount_allowed) + " " +
                                serviceCompanySelect.getName() + " " +
                                activity.getString(R.string.is) + " " +
                                activity.utilities.formaterDecimal(serviceCompanySelect.getMax_amount() + ""));
                        return;
                    } else if (!Utilities.isMultiple(total, serviceCompanySelect.getMultiple_amount())) {
                        showAlert(activity.getString(R.string.amount_is_not_multiple) + " " + activity.utilities.formaterDecimal(serviceCompanySelect.getMultiple_amount() + ""));
                        return;
                    }
                }

            }

            if (serviceCompanySelect.getType() == null || !serviceCompanySelect.getType().equals("EVENTS")) {
                Log.d(Constants.AMOUNT, amountSend.toString());
                param.put(Constants.AMOUNT, amountSend);
            }

            // The identifier sent is the spinner's type prefix followed by the typed number;
            // confirmation shows the same text.
            if (serviceCompanySelect.getIs_identification_required()) {

                if (activity.utilities.checkIdentification(identification.getText().toString())) {


                    identificationText = codeId.getSelectedItem().toString() + identification.getText().toString();

                    param.put(Constants.IDENTIFIER, identificationText);

                } else {

                    showAlert(activity.getString(R.string.verify_identification));
                    return;

                }

            }

            // Routing: consultable companies query the debt (onServicePostPago); the first code
            // below runs serviceConsult (onServiceConsult); the second code and wallets in another
            // currency ask for the commission (onServiceCommission); same-currency payments
            // validate a checked coupon (onCheckCoupon) or go straight to confirmation.
            if (serviceCompanySelect.getIs_consultable()) {

                activity.utilities.onLoadingViewOverlayOn(getString(R.string.calculating) + "... ");
                serviceRechargeManager.servicePostPagoConsult(header, this.phone.getText().toString().trim(), this.serviceCompanySelect.getId());

            } else if (serviceCompanySelect.getCode().equals("SIMPLETV_PAYALL")) {

                activity.utilities.onLoadingViewOverlayOn(getString(R.string.calculating) + "... ");
                serviceRechargeManager.serviceConsult(header, this.phone.getText().toString());

            } else if (serviceCompanySelect.getCode().equals("FREEFIRE_PIN_COLOMBIA")) {

                activity.utilities.onLoadingViewOverlayOn(getString(R.string.calculating) + "... ");
                serviceRechargeManager.serviceCommission(header, serviceCompanySelect.getId(), amountSend, walletDetail.getId(), coupon_text);


            } else {

                if (walletDetail.getRelated_models().getCurrency().getId() == serviceCompanySelect.getCurrency_id()) {

                    if (checkCoupon.isChecked()) {

                        activity.utilities.onLoadingViewOverlayOn(getString(R.string.calculating) + "...");
                        serviceRechargeManager.couponValidation(header, serviceCompanySelect.getId(), amountSend, coupon_text);

                    } else {


                        coupon_service = null;
                        confirmation();

                    }

                } else {

                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.calculating) + "...");
                    serviceRechargeManager.serviceCommission(header, serviceCompanySelect.getId(), amountSend, walletDetail.getId(), coupon_text);

                }


            }


        } catch (NullPointerException e) {

            btnSendDisabled = false;

            Log.i("", String.valueOf(e));

        } catch (Exception e) {

            btnSendDisabled = false;

            Log.i("", String.valueOf(e));

        }

    }

    /**
     * Builds and shows the full-screen summary that the user confirms. The layout is inflated into
     * its own view, filled, and set as content at the end, replacing the first setContentView.
     * Several locals shadow fields (amount, numberTitle, coupon, identification, icon, send,
     * back), so fragment fields are reached through this or ServicesFragment.this. Any dismissal
     * releases the send lock.
     */
    public void confirmation() {

        try {

            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_service_confirmation);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            View view = activity.getLayoutInflater().inflate(R.layout.dialog_service_confirmation, null);

            TextView amountText = view.findViewById(R.id.total);

            LinearLayout totalContainer = view.findViewById(R.id.total_container);
            TextView number = view.findViewById(R.id.number);
            TextView numberTitle = view.findViewById(R.id.number_title);
            TextView amount = view.findViewById(R.id.amount);
            TextView serviceText = view.findViewById(R.id.service);
            TextView account = view.findViewById(R.id.account);
            TextView account_title = view.findViewById(R.id.account_title);
            TextView comission = view.findViewById(R.id.commission);
            LinearLayout commissionContainer = view.findViewById(R.id.commission_container);
            LinearLayout numberContainer=view.findViewById(R.id.container_number);
            LinearLayout discountContainer = view.findViewById(R.id.discount_container);
            LinearLayout containerDiamond=view.findViewById(R.id.container_diamonds);
            LinearLayout containerNumberPay=view.findViewById(R.id.container_number_pay);
            LinearLayout couponContainer = view.findViewById(R.id.coupon_container);
            LinearLayout playerIdContainer = view.findViewById(R.id.player_id_container);
            LinearLayout identificationContainer = view.findViewById(R.id.container_identification);
            LinearLayout containerMonthlyRent = view.findViewById(R.id.container_monthly_rent);
            TextView amountMonthlyRent = view.findViewById(R.id.monthly_rent);
            TextView identification = view.findViewById(R.id.identification);
            TextView playerIdTitle = view.findViewById(R.id.title_player_id);
            TextView playerIdText = view.findViewById(R.id.player_id);
            TextView diamondsText = view.findViewById(R.id.amount_diamonds);
            TextView titleDiamond=view.findViewById(R.id.title_diamonds);
            ImageView icon = view.findViewById(R.id.icon);
            TextView coupon = view.findViewById(R.id.code);
            TextView discount = view.findViewById(R.id.discount);
            TextView info = view.findViewById(R.id.info);
            Button send = view.findViewById(R.id.send);
            FrameLayout back = view.findViewById(R.id.back);

            // Both branches hide the total row; later branches show it when a discount or an event
            // total applies.
            if (serviceCompanySelect.getShow_commission() == 1) {
                commissionContainer.setVisibility(View.VISIBLE);
                totalContainer.setVisibility(View.GONE);
            } else {
                commissionContainer.setVisibility(View.GONE);
                totalContainer.setVisibility(View.GONE);
            }

            if ( serviceCompanySelect != null ) {

                // For this company code the number labels use the company's number name, which
                // also replaces "Número" in the account title.
                if ( serviceCompanySelect.getCode().equals("SIMPLETV_PAYALL") ) {

                    numberTitle.setText(serviceCompanySelect.getNumber_name() + ":");
                    account_title.setText( account_title.getText().toString().replace("Número", serviceCompanySelect.getNumber_name() ) );

                }

            }

            double mount = 0;

            try {

                // Monthly rent from the consult result is shown when present; any error hides its
                // row.
                if (consult != null && consult.getMonthly_rent() != null && !consult.getMonthly_rent().isEmpty()) {

                    containerMonthlyRent.setVisibility(View.VISIBLE);
                    amountMonthlyRent.setText(activity.utilities.formaterDecimal(consult.getMonthly_rent()));

                }

            }catch (Exception e){
                containerMonthlyRent.setVisibility(View.GONE);
            }

            // Events show the ticket price plus its commission. Example: ticketAmountBs "150.00"
            // with commission 4.5 gives 154.5, shown as "154.50" using the default locale's
            // separator.
            if(serviceCompanySelect.getType()!=null && serviceCompanySelect.getType().equals("EVENTS")){

                commissionContainer.setVisibility(View.VISIBLE);
                numberContainer.setVisibility(View.VISIBLE);
                numberTitle.setVisibility(View.VISIBLE);
                numberTitle.setText("Boleto:");
                number.setVisibility(View.VISIBLE);
                number.setText(amountDataSelect.getLabel());
                totalContainer.setVisibility(View.VISIBLE);

                amount.setText(ticketAmountBs + " ($"+amountDataSelect.getAmount_usd()+")");

                DecimalFormat formato = new DecimalFormat("0.00");
                comission.setText(String.valueOf(formato.format(amountDataSelect.getCommission_bs())));

                double total = (Double.parseDouble(ticketAmountBs) + amountDataSelect.getCommission_bs())*1;

                amountText.setText(formato.format(total));

            }else if (serviceCommission != null) {

                // Server commission: amount and commission come from the reply. A checked coupon
                // with an active discount shows the discount and the discounted total and adds the
                // coupon to param; an inactive one shows the info text and no total.
                if (serviceCommission.getCommission() != 0) {
                    commissionContainer.setVisibility(View.VISIBLE);
                } else {
                    commissionContainer.setVisibility(View.GONE);
                }

                amount.setText(activity.utilities.formaterDecimal(serviceCommission.getAmount() + ""));

                comission.setText(activity.utilities.formaterDecimal(serviceCommission.getCommission() + ""));

                try {

                    if (checkCoupon.isChecked() && coupon_text != null) {

                        if (serviceCommission.getCoupon() != null && serviceCommission.getCoupon().getDiscount_active() == 1) {

                            couponContainer.setVisibility(View.VISIBLE);
                            info.setVisibility(View.GONE);
                            discountContainer.setVisibility(View.VISIBLE);
                            discount.setText(serviceCommission.getCoupon().getDiscount());
                            totalContainer.setVisibility(View.VISIBLE);
                            coupon.setText(coupon_text);
                            serviceCommission.getCoupon().setCode(coupon_text);
                            amountText.setText(activity.utilities.formaterDecimal(serviceCommission.getCoupon().getAmount() + ""));

                            param.put("coupon", coupon_text);

                        } else {

                            coupon.setText(coupon_text);

                            couponContainer.setVisibility(View.VISIBLE);
                            info.setVisibility(View.VISIBLE);
                            discountContainer.setVisibility(View.GONE);
                            totalContainer.setVisibility(View.GONE);

                        }

                    }

                } catch (Exception e) {
                }

            } else {

                // Without a server commission the commission is computed locally from the option
                // amount or the typed amount. Example: amount 200 with 3 percent and fixed 1.5
                // gives 200 * 0.03 + 1.5 = 7.5. Coupon rows then follow coupon_service the same
                // way.
                try {

                    if (serviceCompanySelect.getNo_required_pre_query() == 0) {

                        mount = amountDataSelect.getAmount();

                    } else {

                        // Typed text "1.234,50" becomes 1234.5; a parse failure leaves 0, so only
                        // the fixed part is shown.
                        mount = Double.parseDouble(this.amount.getText().toString().replace(".", "").replace(",", "."));

                    }

                } catch (Exception ex) {

                }

                try {

                    mount = mount * (serviceCompanySelect.getPercentage_comission() / 100.0) + serviceCompanySelect.getFixed_comission();

                    if (serviceCompanySelect.getNo_required_pre_query() == 0) {

                        amount.setText(amountSelect.getText().toString());

                    } else {

                        amount.setText(this.amount.getText().toString());

                    }

                    comission.setText(activity.utilities.formaterDecimal(mount + ""));

                    try {

                        if (checkCoupon.isChecked() && coupon_text != null) {

                            if (coupon_service != null && coupon_service.getDiscount_active() == 1) {

                                couponContainer.setVisibility(View.VISIBLE);
                                info.setVisibility(View.GONE);
                                discountContainer.setVisibility(View.VISIBLE);
                                discount.setText(coupon_service.getDiscount());
                                totalContainer.setVisibility(View.VISIBLE);
                                coupon.setText(coupon_text);
                                coupon_service.setCode(coupon_text);
                                amountText.setText(activity.utilities.formaterDecimal(coupon_service.getAmount() + ""));

                                param.put("coupon", coupon_text);

                            } else {

                                coupon.setText(coupon_text);

                                couponContainer.setVisibility(View.VISIBLE);
                                info.setVisibility(View.VISIBLE);
                                discountContainer.setVisibility(View.GONE);
                                totalContainer.setVisibility(View.GONE);

                            }

                        }

                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    return;
                }
            }

            try {
                // Without a number both number rows are hidden; otherwise both show the trimmed
                // number.
                if (this.phone.getText().toString().trim().equals("")) {

                    numberContainer.setVisibility(View.GONE);
                    containerNumberPay.setVisibility(View.GONE);

                } else {

                    number.setText(this.phone.getText().toString().trim());
                    account.setText(this.phone.getText().toString().trim());

                }

                try {
                    // Options with an icon show a diamonds row, with the payment label capitalized
                    // as in serviceCompanySelect.
                    if(amountDataSelect!=null && amountDataSelect.getAmount_icon()!=null && amountDataSelect.getValue_with_icon()!=null) {
                        containerDiamond.setVisibility(View.VISIBLE);
                        if (serviceCompanySelect.getPayment_title_label() != null) {
                            String payment_title_label = serviceCompanySelect.getPayment_title_label();
                            payment_title_label = serviceCompanySelect.getPayment_title_label().substring(0, 1).toUpperCase() + serviceCompanySelect.getPayment_title_label().substring(1).toLowerCase();
                            titleDiamond.setText(payment_title_label + ":");
                        }
                        diamondsText.setText(amountDataSelect.getValue_with_icon());
                        icon.setImageBitmap(amountDataSelect.getAmount_icon_bitmap());
                    }
                } catch (Exception e){
                    containerDiamond.setVisibility(View.GONE);
                }

            }catch (Exception e){
                return;
            }

            try {
                if(checkFreeFireRedeem.isChecked() && !freeFireRedeem.getText().toString().isEmpty()){
                    playerIdContainer.setVisibility(View.VISIBLE);
                    playerIdTitle.setText(serviceCompanySelect.getExchange_labels().getLabel_player_id()+":");
                    playerIdText.setText(freeFireRedeem.getText().toString());

                }
            } catch (Exception e){
                playerIdContainer.setVisibility(View.GONE);
            }

            if(serviceCompanySelect.getType()!=null && serviceCompanySelect.getType().equals("EVENTS")){
                commissionContainer.setVisibility(View.VISIBLE);
                numberContainer.setVisibility(View.VISIBLE);
                numberTitle.setVisibility(View.VISIBLE);
                numberTitle.setText("Boleto:");
                number.setVisibility(View.VISIBLE);
                number.setText(amountDataSelect.getLabel());
            }

            serviceText.setText(serviceCompanySelect.getName());

            try {

                // Consultable companies show the debt total and send it as the amount. A total of
                // exactly "0.0" shows the no-debt message and returns before the dialog appears;
                // showInfo releases the send lock.
                if (serviceCompanySelect.getIs_consultable()) {

                    amount.setText(service_PostPago.getMonto_deuda_total() + "");

                    param.put(Constants.AMOUNT, service_PostPago.getMonto_deuda_total());

                    try {

                        if (service_PostPago.getMonto_deuda_total().equals("0.0")) {

                            showInfo(getString(R.string.without_debt));

                            return;

                        }

                    } catch (Exception e) {
                    }

                }

            } catch (NullPointerException e) {
            }

            try {

                if (serviceCompanySelect.getIs_identification_required()) {
                    identificationContainer.setVisibility(View.VISIBLE);
                    identification.setText(identificationText);

                }
            } catch (NullPointerException e) {
            }

            // Confirm: re-reads the token into a fresh header, adds the last fields to param,
            // shows the connecting overlay and posts the request. Events add their ticket sale and
            // category ids and use eventPost; the rest add with_intent (non-consultable only) and
            // the player id, then use rechargePost.
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    dialog.dismiss();

                    try {

                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                        Bundle params = new Bundle();
                        params.putString("item_name", serviceCompanySelect.getName());
                        firebaseAnalytics.logEvent("begin_checkout", params);

                    } catch (Exception ignored) {
                    }

                    try {

                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ServicesFragment.this.amount.getWindowToken(), 0);

                        header = new HashMap<>();
                        header.put("Content-Type", "application/x-www-form-urlencoded");

                        Token token = getToken(activity);

                        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());

                        if (serviceCompanySelect.getType() != null && serviceCompanySelect.getType().equals("EVENTS")) {

                            param.put("tickets_sale_id", String.valueOf(amountDataSelect.getTickets_sale_id()));
                            param.put("tickets_category_id", String.valueOf(amountDataSelect.getTickets_category_id()));

                            activity.utilities.onLoadingViewOverlayOn(getString(R.string.connecting_operator));


                            // Handler() binds to this thread's looper, so the request runs on the
                            // main thread 2000 ms later, with the connecting overlay already
                            // shown.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    serviceRechargeManager.eventPost(param, header);
                                }
                            }, 2000);

                        } else {

                            if (!serviceCompanySelect.getIs_consultable())
                                param.put("with_intent", intentNum + "");

                            if (checkFreeFireRedeem.isChecked() && !freeFireRedeem.getText().toString().isEmpty()){
                                param.put("free_fire_identification", freeFireRedeem.getText().toString());
                            }

                            activity.utilities.onLoadingViewOverlayOn(getString(R.string.connecting_operator));

                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    serviceRechargeManager.rechargePost(param, header);
                                }
                            }, 2000);

                        }

                    } catch (Exception ignored) {
                    }

                }

            });

            // Back clears the consult so a later attempt does not show its monthly rent.
            back.setOnClickListener(v -> {

                ServicesFragment.this.consult = null;

                dialog.dismiss();

            });

            // Every dismissal, whether from confirm, back or cancel, clears the send lock.
            dialog.setOnDismissListener(dialog -> btnSendDisabled = false);

            dialog.setContentView(view);

            dialog.setCancelable(true);
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Success reply of rechargePost. With the player id box checked and status SUCCESS, the
     * recharge is kept and a redeem request is sent with the PIN id and player id, answered in
     * OnExchange; otherwise the detail screen opens at once.
     */
    @Override
    public void onServiceRecharge(ServiceRecharge serviceRecharge) {

        if (checkFreeFireRedeem.isChecked() && serviceRecharge.getStatus().toUpperCase().equals("SUCCESS")){

            serviceRechargeEffective = serviceRecharge;

            param = new HashMap<>();
            param.put("service_payment_pin_id", String.valueOf(serviceRecharge.getRelated_models().getService_payment_pin().getId()));
            param.put("free_fire_identification", freeFireRedeem.getText().toString());

            serviceRechargeManager.FreeFireRedeem(param,header);

        } else {

            onServiceDetail(serviceRecharge, null);

        }
    }

    /**
     * Redeem reply: when the server returns player id 0, the typed id is used if it parses as a
     * long. The status is stored on the exchange and the detail opens for the recharge kept in
     * onServiceRecharge.
     */
    @Override
    public void OnExchange(PinExchange pinExchange, Boolean status) {

        this.pinExchange = pinExchange;

        try {
            if (this.pinExchange.getPlayer_id() == 0){

                this.pinExchange.setPlayer_id(Long.parseLong(freeFireRedeem.getText().toString()));
            }
        }catch (Exception ignored){
        }

        this.pinExchange.setStatusPin(status);

        onServiceDetail(serviceRechargeEffective, this.pinExchange);


    }

    /**
     * Ends a successful payment: releases the lock, hides the overlay, adds intent, name, labels,
     * company and links to the recharge, swaps the charged wallet in the shared list, leaves this
     * screen and opens the detail screen.
     */
    public void onServiceDetail(ServiceRecharge serviceRecharge, PinExchange pinExchange){

        btnSendDisabled = false;

        activity.utilities.onLoadingViewOverlayOff();

        // The activity's current wallet becomes the one returned with the recharge.
        activity.walletDetail = serviceRecharge.getRelated_models().getWallet();
        serviceRecharge.setIntent(intentNum);
        serviceRecharge.setName(serviceCompanySelect.getName());

        serviceRecharge.setExchange_labels(serviceCompanySelect.getExchange_labels());
        serviceRecharge.setServiceCompany(serviceCompanySelect);
        try {
            serviceRecharge.getRelated_models().setLink(serviceCompanySelect.getRelated_models().getLinks());
        } catch (Exception ignored){
        }

        // The returned wallet replaces the entry with the charged wallet's id and takes over that
        // entry's related models; the balance view is refreshed from it.
        for (int i = 0; i < activity.walletDetails.size(); i++) {

            if (activity.walletDetails.get(i).getId() == walletDetail.getId()) {

                WalletDetail walletDetailAux = serviceRecharge.getRelated_models().getWallet();
                walletDetailAux.setRelated_models(activity.walletDetails.get(i).getRelated_models());
                activity.walletDetails.set(i, walletDetailAux);

                walletDetail = walletDetailAux;

                balance.setText(activity.utilities.formaterDecimal(walletDetailAux.getBalance_available() + ""));

            }

        }

        // With unblockHomeOnBack false, back() skips its first reset of homeFragment.blockButton.
        unblockHomeOnBack = false;

        back();

        // The coupon passed on is the server commission's coupon when present, else the coupon
        // check result, else none; a NullPointerException falls back to no coupon and no exchange.
        try {

            if (serviceCommission != null && serviceCommission.getCoupon() != null) {

                activity.serviceDetailFragment = ServiceDetailFragment.newInstance(serviceRecharge, serviceCommission.getCoupon(), pinExchange);

            } else {

                if (coupon_service != null) {

                    activity.serviceDetailFragment = ServiceDetailFragment.newInstance(serviceRecharge, coupon_service, pinExchange);

                } else {

                    activity.serviceDetailFragment = ServiceDetailFragment.newInstance(serviceRecharge, null, pinExchange);

                }

            }

        } catch (NullPointerException e) {
            activity.serviceDetailFragment = ServiceDetailFragment.newInstance(serviceRecharge, null, null);
        }

        try {

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle params = new Bundle();
            params.putString("item_id", String.valueOf(serviceRecharge.getId()));
            firebaseAnalytics.logEvent("purchase", params);

        } catch (Exception ignored) {
        }

        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.serviceDetailFragment, "ServiceDetail");

    }

    /**
     * Success reply of eventPost: releases the lock, calls the home manager's walletDetail with
     * home's header when the event's wallet id is in the list, leaves this screen and opens the
     * detail without coupon or exchange.
     */
    @Override
    public void onServiceEvent(ServiceRecharge serviceRecharge) {

        btnSendDisabled = false;

        activity.utilities.onLoadingViewOverlayOff();

        serviceRecharge.setIntent(intentNum);
        serviceRecharge.setServiceCompany(serviceCompanySelect);

        for (int i = 0; i < activity.walletDetails.size(); i++) {

            if (activity.walletDetails.get(i).getId() == serviceRecharge.getWallet_id()) {

                activity.homeFragment.homeManager.walletDetail(activity.homeFragment.header);
                activity.walletDetails.set(i, activity.walletDetails.get(i));

            }

        }
        unblockHomeOnBack = false;

        back();

        activity.serviceDetailFragment = ServiceDetailFragment.newInstance(serviceRecharge, null, null);
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.serviceDetailFragment, "ServiceDetail");

    }

    /**
     * Shows a failure dialog whose accept button refetches the company list behind the full-screen
     * progress, reusing the shared header map.
     */
    @Override
    public void onResetService(String message) {

        activity.utilities.onLoadingViewOverlayOff();

        btnSendDisabled = false;

        try {

            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_service, null);
            builder.setView(view);
            Button acceptButton = view.findViewById(R.id.accept_button);

            TextView title = view.findViewById(R.id.title);
            TextView info = view.findViewById(R.id.info);
            ImageView status = view.findViewById(R.id.status);
            LinearLayout claimContainer = view.findViewById(R.id.claim_container);

            title.setVisibility(View.GONE);
            claimContainer.setVisibility(View.GONE);

            info.setText(message);

            status.setImageResource(R.drawable.icon_cancel);

            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    alertDialog.dismiss();
                    header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                    header.put("Content-Type", "application/x-www-form-urlencoded");

                    progressView.setVisibility(View.VISIBLE);
                    containerTransfer.setVisibility(View.GONE);
                    noNetwork.setVisibility(View.GONE);

                    serviceRechargeManager.servicesGet(header);

                }
            });

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();

        } catch (Exception ignored) {
        }

    }

    /**
     * Status icon by HTTP code and message: with 200, a message containing "exitoso", "intentará"
     * or "diferido" gets the checked, exchange or deferred icon, and other 200 messages show none;
     * any other code gets the cancel icon. Accepting a 200 clears the wallet, so reload shows the
     * full progress while data refreshes.
     */
    public void dialogInfo(int codeHTTP, String message) {

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_service, null);
        builder.setView(view);
        Button acceptButton = view.findViewById(R.id.accept_button);

        TextView title = view.findViewById(R.id.title);
        TextView info = view.findViewById(R.id.info);
        ImageView status = view.findViewById(R.id.status);
        title.setVisibility(View.GONE);

        info.setText(message);

        if (codeHTTP == 200) {

            if (message.toLowerCase().contains("exitoso")) {

                status.setImageResource(R.drawable.icon_checked);

            } else if (message.toLowerCase().contains("intentará")) {

                status.setImageResource(R.drawable.icon_exchange);

            } else if (message.toLowerCase().contains("diferido")) {

                status.setImageResource(R.drawable.icon_deferred);

            } else {

                status.setVisibility(View.GONE);

            }

        } else {

            status.setImageResource(R.drawable.icon_cancel);

        }

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (codeHTTP == 200) {

                    walletDetail = null;
                    reload();

                }

                alertDialog.dismiss();

            }
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Full-screen failure dialog for a rejected payment, stored in the same dialog field as
     * confirmation; its close button releases the send lock.
     */
    public void infoIntent(String message) {


        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_service);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_service, null);

        TextView info = view.findViewById(R.id.info);
        Button close = view.findViewById(R.id.close);
        ImageView status = view.findViewById(R.id.img_status);

        status.setImageResource(R.drawable.icon_cancel);

        info.setText(message);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                btnSendDisabled = false;

            }
        });

        dialog.setContentView(view);

        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * Failure reply of rechargePost: turns the overlay off and shows infoIntent; errors while
     * building the dialog are ignored.
     */
    @Override
    public void onServiceRechargeFailure(int codeHttp, String message) {

        try {

            activity.utilities.onLoadingViewOverlayOff();

            infoIntent(message);

        } catch (Exception ignored) {
        }

    }

    /**
     * Commission reply; confirmation prefers it over coupon_service when both are set.
     */
    @Override
    public void onServiceCommission(ServiceCommission serviceCommission) {

        activity.utilities.onLoadingViewOverlayOff();

        this.serviceCommission = serviceCommission;

        confirmation();

    }

    /**
     * Coupon check reply; confirmation uses it when no server commission is set.
     */
    @Override
    public void onCheckCoupon(Coupon coupon) {

        activity.utilities.onLoadingViewOverlayOff();

        this.coupon_service = coupon;

        confirmation();

    }

    @Override
    public void onServiceCommissionFailure(int codeHttp, String message) {

        btnSendDisabled = false;

        activity.utilities.onLoadingViewOverlayOff();

        activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);

    }

    /**
     * Debt reply for consultable companies; its total becomes the amount in param. A total of
     * exactly "0.0" ends with the no-debt message; otherwise a checked coupon is validated against
     * the total, with the overlay kept on until onCheckCoupon, or confirmation opens.
     */
    @Override
    public void onServicePostPago(ServicePostPago servicePostPago) {

        service_PostPago = servicePostPago.getResponse();

        param.put(Constants.AMOUNT, service_PostPago.getMonto_deuda_total());

        try {

            if (service_PostPago.getMonto_deuda_total().equals("0.0")) {

                activity.utilities.onLoadingViewOverlayOff();

                showInfo("El número de contrato no posee una deuda pendiente.");

                return;

            }

            if (checkCoupon.isChecked()) {

                serviceRechargeManager.couponValidation(header, serviceCompanySelect.getId(), service_PostPago.getMonto_deuda_total(), coupon_text);

            } else {

                activity.utilities.onLoadingViewOverlayOff();

                coupon_service = null;

                confirmation();

            }

        } catch (Exception e) {
        }

    }

    /**
     * Consult reply, kept for the monthly rent row; the coupon check uses the amount that send put
     * in param.
     */
    @Override
    public void onServiceConsult(Consult servicePostPago) {

        this.consult = servicePostPago;


        try {

            if (checkCoupon.isChecked()) {

                serviceRechargeManager.couponValidation(header, serviceCompanySelect.getId(), param.get(Constants.AMOUNT), coupon_text);

            } else {

                activity.utilities.onLoadingViewOverlayOff();

                coupon_service = null;

                confirmation();

            }

        } catch (Exception e) {
        }


    }

    @Override
    public void onServicePostPagoFailure(int codeHttp, String message) {

        btnSendDisabled = false;

        activity.utilities.onLoadingViewOverlayOff();

        activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);

    }

    /**
     * Index of the last option with an icon; the download task for that index shows the option box
     * when it finishes.
     */
    int positionAmountList=0;

    /**
     * Stores the options and starts one image download per option that has both an icon URL and an
     * icon text, with backslashes stripped from the URL. With no such option the box is shown at
     * once; otherwise showing waits for the last download.
     */
    @Override
    public void onAmountList(Amount amount) {

        amountList = amount;

        amountSelect.setText(activity.getText(R.string.select_option));

        boolean bandera = false;

        try {
                for (int i = 0; i < amountList.getData().size(); i++) {

                    // Verificaciones para incluir imagenes en select datalist //
                    if ( amountList.getData().get(i).getAmount_icon() != null && amountList.getData().get(i).getValue_with_icon() != null) {

                        positionAmountList=i;

                        bandera = true;

                        try {
                            // AsyncTask.execute runs tasks one after another in launch order, so
                            // the task for positionAmountList finishes after all the others.
                            new DownloadServicesImageBannerWithURLTask(amountList.getData().get(i), i ).execute(amountList.getData().get(i).getAmount_icon().replace("\\", "" ));
                        }catch (Exception e){

                        }
                    }

                }

        } catch (Exception e){

        }

        if (!bandera)
            viewAmount();

    }

    /**
     * Shows the option box. The campaign value "100_Diamond" with either of the two company codes
     * below preselects the first option in stock, with its icon and currency note. Every branch
     * clears both campaign values, so the preselect happens at most once.
     */
    public void viewAmount () {

        amountSelectContainer.setVisibility(View.VISIBLE);
        amountSelect.setVisibility(View.VISIBLE);
        reloadAmount.setVisibility(View.GONE);
        loadAmount.setVisibility(View.GONE);

        // Selección de saldos por url, validación //
        try {
            if ( Constants.utm_content.equals("100_Diamond") &&
                    ( serviceCompanySelect.getCode().equals("FREEFIRE_PIN_COLOMBIA") || serviceCompanySelect.getCode().equals("FREE_FIRE_CO_RELOADLY_PIN")) ) {

                boolean select = false;

                for ( int i = 0; i < amountList.getData().size(); i++ ) {

                    if ( amountList.getData().get(i).getQuantity() > 0 ) {

                        amountDataSelect = amountList.getData().get(i);
                        diamondValue = activity.utilities.formaterDecimal( amountDataSelect.getAmount() + "" );

                        amountSelect.setText(amountDataSelect.getValue());
                        iconAmount.setImageBitmap(amountDataSelect.getAmount_icon_bitmap());
                        valueCurrent.setText("x  " + amountDataSelect.getValue_currency());

                        iconAmount.setVisibility(View.VISIBLE);

                        select = true;

                        break;

                    }

                }

                if ( select ) {

                    Constants.utm_content = "";
                    Constants.utm_campaign = "";

                } else {

                    Constants.utm_content = "";
                    Constants.utm_campaign = "";

                }

            } else {

                Constants.utm_content = "";
                Constants.utm_campaign = "";

            }
        } catch (Exception e) {

            Constants.utm_content = "";
            Constants.utm_campaign = "";

        }

    }

    /**
     * The option box is replaced by the retry button, which calls reload_amount.
     */
    @Override
    public void onAmountListFailure(int codeHttp, String message) {

        amountSelect.setVisibility(View.GONE);
        reloadAmount.setVisibility(View.VISIBLE);
        loadAmount.setVisibility(View.GONE);

    }

    /**
     * Downloads one option icon and stores the bitmap on the option at its index; the task for
     * positionAmountList also shows the option box.
     */
    public class DownloadServicesImageBannerWithURLTask extends AsyncTask<String, Void, Bitmap> {

        AmountData amountData;
        int position=0;

        public DownloadServicesImageBannerWithURLTask(AmountData amountData, int position) {

            this.amountData=amountData;
            this.position=position;

        }

        /**
         * True on releases starting with 4 or 5, e.g. "5.1.1"; "10" starts with 1, so it gives
         * false.
         */
        boolean verifiedAndroid() {

            String androidVersion = android.os.Build.VERSION.RELEASE;
            boolean boolRtn = false;
            if (androidVersion != null && androidVersion.length() > 0) {
                if (androidVersion.substring(0, 1).equals("4") ||
                        androidVersion.substring(0, 1).equals("5")) {
                    boolRtn = true;
                }
            }
            return boolRtn;

        }

        /**
         * Older releases fetch over http and the rest over https, by rewriting the URL's scheme; a
         * failed fetch or decode returns null.
         */
        @Override
        protected Bitmap doInBackground(String... urls) {

            String hostImage = urls[0];
            if (!verifiedAndroid())
                urls[0] = urls[0].replace("http:", "https:");
            else {
                urls[0] = urls[0].replace("https:", "http:");
            }

            Bitmap bitmap = null;
            try (InputStream inputStream = new URL(urls[0]).openStream()) {
                bitmap = BitmapFactory.decodeStream(inputStream);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;

        }


        /**
         * The bitmap is stored on the option at this task's index of the current amountList; a
         * null bitmap leaves the option without one.
         */
        @Override
        protected void onPostExecute(Bitmap slider) {

            if (slider != null) {
                try {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    slider.compress(Bitmap.CompressFormat.PNG, 60, stream);

                    amountList.getData().get(position).setAmount_icon_bitmap(slider);

                } catch (Exception e) {
                }

            }

            // The last index shows the list, whether or not its icon downloaded.
            if(positionAmountList==position) {

                viewAmount();

            }

        }

    }

    /**
     * Company list reply, or the cached list from reloadServiceCompanies. When the cache is stale,
     * versions and user id are updated, icons from the previous list are merged in and the cache
     * is saved. The form is then shown and routed as in onActivityCreated, except that the picker
     * opens only while this screen is on top.
     */
    @Override
    public void onServiceCompany(List<ServiceCompany> serviceCompanies) {

        try {

            reloadForced = false;

            dataVersion=getDataVersion(activity);

            if(dataVersion == null) {
                dataVersion = new DataVersion();
            }

            if(dataVersion.getServicesVersion() < token.getExtra_info().getServices_version()
                    || dataVersion.getAppVersionService() < activity.versionCode
                    || dataVersion.getServiceCompanies() == null
                    || dataVersion.getUserId()!=token.getExtra_info().getUserId()) {

                // The stored versions now match the token, so later staleness checks pass until
                // the token reports a newer services version.
                dataVersion.setAppVersionService(activity.versionCode);
                dataVersion.setServicesVersion(token.getExtra_info().getServices_version());
                dataVersion.setUserId(token.getExtra_info().getUserId());

                if (dataVersion.getServiceCompanies() != null) {
                    serviceCompaniesTemp = dataVersion.getServiceCompanies();
                }

                // replaceIconServices gets the new list and the previous one, and its result is
                // the list stored and used.
                if (serviceCompaniesTemp != null) {
                    serviceCompanies = activity.utilities.replaceIconServices(serviceCompanies, serviceCompaniesTemp);

                }

                dataVersion.setServiceCompanies(serviceCompanies);

                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);

            }

            this.serviceCompanies = serviceCompanies;

            progressView.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);
            containerTransfer.setVisibility(View.VISIBLE);

            if (activity.homeFragment.door == 1) {

                serviceCompanySelectEvent();

            } else {

                if (myService != null) {

                    payMyService(myService);

                } else {

                    if (activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(activity.servicesFragment)) {

                        services_container();

                    }

                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Forces the next reload to go to the server and shows the full-screen error panel: code 5000
     * gets the no-network icon, anything else the warning icon.
     */
    @Override
    public void onServiceCompanyFailure(int codeHttp, String message) {

        try {

            reloadForced = true;

            if (codeHttp == 5000) {
                // Error de conexion a Internet

                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);

                infoWarning.setText(message);

                this.warning.setImageResource(R.drawable.icon_no_network);

            } else {

                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);

                infoWarning.setText(message);

                this.warning.setImageResource(R.drawable.icon_warnig);

            }
        } catch (Exception e) {
        }

    }

    /**
     * Wallet list reply: the first wallet becomes the default here and on the activity, the
     * activity list is replaced, and the balance panel is shown.
     */
    @Override
    public void onWallet(List<WalletDetail> walletDetails) {

        try {

            activity.utilities.onLoadingViewOverlayOff();

            walletDetail = walletDetails.get(0);

            activity.walletDetail = walletDetail;
            activity.walletDetails = walletDetails;

            if (activity.walletDetails.size() == 1){
                next.setVisibility(View.GONE);
            }

            balance.setText(activity.utilities.formaterDecimal(walletDetail.getBalance_available() + ""));

            balanceTitle.setText(activity.getString(R.string.available_balance));

            progressViewBalance.setVisibility(View.GONE);
            balanceAccount.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }

    }

    /**
     * Same error panel rules as onServiceCompanyFailure, with the loading overlay turned off
     * first.
     */
    @Override
    public void onWalletFailure(int codeHttp, String message) {

        try {

            activity.utilities.onLoadingViewOverlayOff();

            if (codeHttp == 5000) {
                // Error de conexion a Internet

                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);

                infoWarning.setText(message);

                this.warning.setImageResource(R.drawable.icon_no_network);

            } else {

                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);

                infoWarning.setText(message);

                this.warning.setImageResource(R.drawable.icon_warnig);

            }
        } catch (Exception e) {
        }

    }

    /**
     * Session end: clears the stored session values, pops the whole back stack, drops the service
     * screen references and opens the dashboard with the session animation.
     */
    @Override
    public void Logout(int codeHttp, String message) {

        try {

            activity.utilities.onLoadingViewOverlayOff();

            logout = false;

            // The stored token and session time are cleared before the screen switch.
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);

            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);

            // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            activity.fragmentManager = activity.getSupportFragmentManager();

            if (activity.myClaimFragment != null) {
                activity.myClaimFragment = null;
            }
            if (activity.myProgrammedServicesFragment != null) {
                activity.myProgrammedServicesFragment = null;
            }
            if (activity.myServicesFragment != null) {
                activity.myServicesFragment = null;
            }
            if (activity.serviceCompaniesFragment != null) {

                // The picker's goServiceFragmnet flag is cleared before its reference is dropped;
                // servicesFragment is dropped only when there is no picker reference.
                activity.serviceCompaniesFragment.goServiceFragmnet = false;
                activity.serviceCompaniesFragment = null;

            }else if(activity.servicesFragment !=null){

                activity.servicesFragment=null;

            }

            activity.multiMenu();

            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");

        } catch (Exception e) {
        }

    }

    /**
     * Network failure: with wallet and company list already loaded a dialog appears over the form;
     * otherwise the full-screen no-network panel replaces the progress.
     */
    @Override
    public void onNetworkFailure(int codeHttp, String message) {

        btnSendDisabled = false;

        try {

            activity.utilities.onLoadingViewOverlayOff();

            if (walletDetail != null && serviceCompanies != null) {

                activity.utilities.dialogInfoIcon(R.drawable.icon_no_network, getString(R.string.network_failure), activity);

            } else {

                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);

                infoWarning.setText(message);

                this.warning.setImageResource(R.drawable.icon_no_network);

            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Undoes what amountList set: the contact lock and the disabled amount field.
     */
    public void onCloseAmountList() {

        this.btnContactDisabled = false;

        this.amount.setEnabled(true);

    }

    /**
     * When status is true and the picker exists, fetches the latest company statuses.
     */
    @Override
    public void onResetServiceStatus(Boolean status) {

        this.btnSendDisabled = false;

        try {

            if (status) {

                if (activity.serviceCompaniesFragment != null) {

                    header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                    header.put("Content-Type", "application/x-www-form-urlencoded");

                    serviceRechargeManager.servicesStatusGet(header);

                }

            }

        } catch (Exception e) {
        }


    }

    /**
     * When replaceStatusServices returns true for the fetched statuses, the cached services
     * version is set one below the token's, so the next check finds the cache stale: token 7
     * stores 6, and 6 < 7 forces a server reload. The picker is reloaded as well.
     */
    @Override
    public void onServiceStatusCompany(List<ServiceCompany> serviceCompanies) {

        try {

            dataVersion=getDataVersion(activity);

            if(dataVersion == null) {
                dataVersion = new DataVersion();
            }

            if (this.serviceCompanies != null && activity.utilities.replaceStatusServices(serviceCompanies, this.serviceCompanies)) {

                dataVersion.setServicesVersion(token.getExtra_info().getServices_version() - 1);

                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);

                if (activity.serviceCompaniesFragment != null) {

                    activity.serviceCompaniesFragment.reload();

                }

            }

        } catch (Exception e) {}


    }

}
