/*
 * Hosts a PayPal checkout page in a WebView and turns its success redirect into a deposit request
 * to the backend. onActivityCreated configures the WebView, loads the URL from the token's extra
 * info and calls reload, which gets the destination bank accounts (cached or fetched) and the
 * user's wallets through PaypalDepositManager. The manager answers through the
 * PaypalDepositInterface callbacks on this fragment. onPageFinished, onBankRoute and onWallet can
 * finish in any order, and the page is revealed with a minimum-deposit notice once both data sets
 * and the first page load are in. deposit parses the redirect and posts the deposit, and onDeposit
 * or onDepositFailure report the result.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentPaypalBinding;
import com.ralvezo.biyuyo.interfaces.PaypalDepositInterface;
import com.ralvezo.biyuyo.managers.PaypalDepositManager;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankAccountApp;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.Deposit;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaypalFragment extends BaseFragment implements PaypalDepositInterface {

    WebView paypal;
    LinearLayout noNetwork;
    TextView infoWarning;
    LinearLayout progressView;
    /**
     * Stays true until the first onPageFinished. onPageFinished reveals the page only while it is
     * true, and onBankRoute/onWallet only once it is false, so whichever of them completes last
     * does the reveal.
     */
    boolean loadPaypal = true;
    ImageView warning;
    /**
     * reload sets it to true, and the first guarded failure callback sets it to false. Later
     * failures from the same attempt, such as the bank and wallet requests both failing, then do
     * not overwrite the first message or repeat a logout.
     */
    boolean viewError = true;
    /**
     * Built by deposit and kept so that reload can resend the identical request while loadDeposit
     * is true.
     */
    HashMap<String, String> param = null;
    /**
     * Both stay empty until a success redirect supplies them. amount is also echoed in the
     * onDeposit message exactly as it appeared in the URL.
     */
    String amount = "";
    String reference = "";

    MainActivity activity;
    AlertDialog alertDialog;
    DataVersion dataVersion;

    /**
     * depositBank comes from the fragment arguments. destinationBank is the first account returned
     * for that bank, and it must be set before a deposit can be built.
     */
    Bank depositBank;
    BankAccountApp destinationBank;
    WalletDetail walletDetail;
    PaypalDepositManager paypalDepositManager;
    List<WalletDetail> walletDetails;
    Token token;
    /**
     * Rebuilt on every normal reload and reused by deposit and by the deposit retry.
     */
    Map<String, String> header;

    /**
     * Once a deposit has been posted, reload resends that deposit instead of reloading banks and
     * wallets.
     */
    boolean loadDeposit = false;


    /**
     * The bank is stored under the key "BANK" and read back in onActivityCreated, so the fragment
     * must be created through this factory for getArguments to be non-null.
     */
    public static PaypalFragment newInstance(Bank depositBank) {
        PaypalFragment fragment = new PaypalFragment();
        Bundle args = new Bundle();
        args.putSerializable("BANK", depositBank);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reload and back listeners call methods that read activity, token and
        // paypalDepositManager, which are only set in onActivityCreated.
        FragmentPaypalBinding binding = FragmentPaypalBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();

        paypal = binding.paypal;
        noNetwork = binding.noNetwork;
        infoWarning = binding.infoWarning;
        warning = binding.warning;
        progressView = binding.progressView;

        binding.reload.setOnClickListener(v -> reload());
        binding.back.setOnClickListener(v -> back());

        binding.container.setOnClickListener(v -> container());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup is skipped when the fragment is no longer attached, because it needs the hosting
        // MainActivity.
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            // A missing stored DataVersion is replaced by an empty one, so reload and onBankRoute
            // can compare versions without a null check.
            dataVersion = getDataVersion(activity);
            if (dataVersion == null) {
                dataVersion = new DataVersion();
            }
            paypalDepositManager = new PaypalDepositManager(activity, PaypalFragment.this);
            depositBank = (Bank) getArguments().getSerializable("BANK");

            token = getToken(activity);

            // The checkout page needs JavaScript and DOM storage. Wide viewport with overview mode
            // scales the page to the screen width.
            paypal.getSettings().setJavaScriptEnabled(true);
            paypal.getSettings().setDomStorageEnabled(true);
            paypal.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            paypal.getSettings().setLoadWithOverviewMode(true);
            paypal.getSettings().setUseWideViewPort(true);

            paypal.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The URL is lowercased before matching, so a redirect to the cancel path in
                    // any letter case closes the fragment. Any exception from popping the back
                    // stack is swallowed.
                    if (url.toLowerCase().startsWith("https://www.paywallet.example/paypal/cancel")) {
                        try {
                            getFragmentManager().popBackStack();
                        } catch (Exception e) {}
                    }
                    // The success redirect carries the amount and transaction id in its query
                    // string. The deposit is posted as soon as that page starts, without waiting
                    // for it to render.
                    if (url.toLowerCase().startsWith("https://www.paywallet.example/paypal/success")) {
                        deposit(url);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // An SSL error always aborts the load instead of proceeding.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    super.onPageFinished(view, url);

                    // This reveal runs only on the first finished page and only if banks and
                    // wallets have already arrived. Otherwise the later of onBankRoute and
                    // onWallet reveals the page.
                    if (walletDetails != null && destinationBank != null && loadPaypal) {
                        progressView.setVisibility(View.GONE);
                        paypal.setVisibility(View.VISIBLE);

                        // Picks the wallet for the currency selected on the home fragment. A null
                        // result means there is no wallet in that currency, so the notice takes
                        // the symbol from the selection instead.
                        walletDetail = activity.utilities.onWallet(walletDetails, activity.homeFragment.tCommSelect.getRelated_models().getCurrency());

                        try {
                            if (walletDetail == null) {
                                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.minimum_deposit) + " " + activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol() + activity.utilities.formaterDecimal(destinationBank.getDeposit_min_amount() + ""), activity);
                            } else {
                                activity.walletDetail = walletDetail;
                                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.minimum_deposit) + " " + walletDetail.getRelated_models().getCurrency().getSymbol() + activity.utilities.formaterDecimal(destinationBank.getDeposit_min_amount() + ""), activity);
                            }
                        } catch (Exception e) {}
                    }
                    // Cleared after every finished page, even when nothing was revealed, so later
                    // page loads never repeat the notice.
                    loadPaypal = false;

                }
            });

            // The checkout URL is the "android" entry of the token's PayPal info map.
            Helpers.Log("paypal-url", token.getExtra_info().getPayPalInfo().get("android"));
            paypal.loadUrl(token.getExtra_info().getPayPalInfo().get("android"));

            // Starts the bank and wallet requests while the page is still loading.
            reload();

        }
    }

    /**
     * The redirect must carry a query string, because info[1] is read after splitting on "?". For
     * example, "...?amt=10.00&tx=AB12" gives the pieces "amt=10.00" and "tx=AB12", so amount
     * becomes "10.00" and reference becomes "AB12". Each piece whose lowercase text contains the
     * key supplies the text after its first "=".
     */
    void deposit(String url){
        String[] info = url.split("\\?");
        info = info[1].split("&");

        for (int j = 0; j < info.length; j++) {
            if (info[j].toLowerCase().contains("amt")) {
                amount = info[j].split("=")[1];
            }
            if (info[j].toLowerCase().contains("tx")) {
                reference = info[j].split("=")[1];
            }
        }
        // Nothing is posted unless both the amount and the reference were found.
        if (!amount.equals("") && !reference.equals("")) {
            param = new HashMap<>();

            // Without a matching wallet the request sends wallet id "0".
            if (walletDetail != null) {
                param.put(Constants.WALLETID, walletDetail.getId() + "");
            } else {
                param.put(Constants.WALLETID, "0");
            }

            param.put("bank_reference", reference);
            param.put(Constants.AMOUNT, amount);
            param.put("bank_id", depositBank.getId() + "");
            // This relies on onBankRoute having already set destinationBank.
            param.put("bank_account_application_id", destinationBank.getId() + "");
            Date date = new Date();
            System.out.println(date);
            // Sends the device's current local date as year-month-day.
            SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");
            param.put("date", dt1.format(date));

            // Set before posting, so that pressing reload after a failed post resends param
            // instead of starting over.
            loadDeposit = true;
            activity.utilities.onLoadingViewOverlayOn( getString(R.string.processing_deposit));
            paypalDepositManager.depositPost(param, header);
        }
    }

    public class WebAppInterface {

        Context mContext;
        String data;

        /*Instancia de la clase*/
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void sendData(String value) {
        }
    }

    /**
     * Asks for confirmation before leaving. "Yes" dismisses the dialog and pops this fragment, and
     * "No" only dismisses it. The dialog is not cancelable, so one of the buttons must be pressed.
     * alertDialog is assigned before show, which lets the click listeners dismiss it.
     */
    public void endPaypal() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_confirmation, null);
        alertDialogBuilder.setView(alertLayout);

        Button accept = alertLayout.findViewById(R.id.accept_button);
        Button cancel = alertLayout.findViewById(R.id.cancel_button);
        TextView info = alertLayout.findViewById(R.id.info);

        accept.setText(getString(R.string.yes));
        cancel.setText(getString(R.string.no));

        info.setText(getString(R.string.info_close_paypal));

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                try {
                    getFragmentManager().popBackStack();
                } catch (Exception e) {
                }


            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog = alertDialogBuilder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Tells the user there is no wallet for the selected currency code, and closes this fragment
     * when the dialog is accepted.
     */
    void confirmationWallet() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_info, null);
        alertDialogBuilder.setView(alertLayout);

        Button accept = alertLayout.findViewById(R.id.accept_button);
        TextView title = alertLayout.findViewById(R.id.title);
        TextView info = alertLayout.findViewById(R.id.info);

        String infoV = getString(R.string.no_wallet_deposit) + " " + activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getCode() + ".";
        info.setText(infoV);

        accept.setOnClickListener(v -> {
            alertDialog.dismiss();
            try {
                getFragmentManager().popBackStack();
            } catch (Exception e) {
            }

        });
        alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * A normal reload hides the page, shows progress and rebuilds the header as token type, a
     * space, then the access token. The bank list is only requested when destinationBank is
     * unknown. The cached list is used when the stored version is at least the token's version:
     * stored 3 with token 3 uses the cache, while stored 2 with token 3 fetches by the deposit
     * bank id. Wallets come from the activity cache or are fetched. In deposit mode it shows the
     * page and the overlay and reposts the saved param with the saved header.
     */
    public void reload() {
        if (!loadDeposit) {
            viewError = true;

            paypal.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);

            header = new HashMap<>();
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());

            if (destinationBank == null) {
                if (dataVersion.getPaypalDepositVersion() >= token.getExtra_info().getPaypal_deposit_methods_version() && dataVersion.getPaypalBanks() != null) {
                    onBankRoute(dataVersion.getPaypalBanks());
                } else {
                    paypalDepositManager.getBanksRoute(header, depositBank.getId());
                }
            }

            walletDetails = activity.walletDetails;
            if (walletDetails == null) {
                paypalDepositManager.walletDetail(header);
            } else {
                onWallet(walletDetails);
            }
        } else {
            paypal.setVisibility(View.VISIBLE);
            noNetwork.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            activity.utilities.onLoadingViewOverlayOn(getString(R.string.processing_deposit));
            paypalDepositManager.depositPost(param, header);
        }
    }

    @Override
    public void container() {

    }

    @Override
    public void back() {
        // Hides any open keyboard before showing the exit confirmation.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(paypal.getWindowToken(), 0);

        endPaypal();
    }

    /**
     * Only the first failure of a reload attempt shows the error screen with the server message.
     * Exceptions while updating the views are swallowed.
     */
    @Override
    public void onBanksFailure(int status, String message) {
        try {
            if (viewError) {
                viewError = false;
                progressView.setVisibility(View.GONE);
                paypal.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        } catch (Exception e) {}
    }

    /**
     * Shows the same error screen as a bank failure, guarded by the same flag.
     */
    @Override
    public void nonBanks(int status, String message) {
        try {
            if (viewError) {
                viewError = false;
                progressView.setVisibility(View.GONE);
                paypal.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        } catch (Exception e) {}
    }

    /**
     * Clears the stored access token and session time and empties the whole back stack. It then
     * shows a new DashboardContainerFragment. The viewError guard keeps parallel requests from
     * running this more than once per attempt.
     */
    @Override
    public void Logout(int status, String message) {
        try {
            if (viewError) {
                viewError = false;
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.fragmentManager = activity.getSupportFragmentManager();
                activity.dashboardContainerFragment = new DashboardContainerFragment();
                activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
            }
        } catch (Exception e) {}
    }

    @Override
    public void onBankRoute(List<BankAccountApp> bankPaypal) {
        // The stored DataVersion is reloaded and written back only when it is older than the
        // token's version or has no list. When reload passes in the cached list, nothing is
        // rewritten.
        dataVersion = getDataVersion(activity);
        if (dataVersion == null) {
            dataVersion = new DataVersion();
        }
        if (dataVersion.getPaypalDepositVersion() < token.getExtra_info().getPaypal_deposit_methods_version() || dataVersion.getPaypalBanks() == null) {
            dataVersion.setPaypalBanks(bankPaypal);
            dataVersion.setPaypalDepositVersion(token.getExtra_info().getPaypal_deposit_methods_version());

            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
        }

        // The first account becomes the destination, so the list must not be empty.
        destinationBank = bankPaypal.get(0);

        // Reveals the page only if the wallets are known and the first page has already finished.
        // Otherwise onWallet or onPageFinished handles the reveal.
        if (walletDetails != null && !loadPaypal) {
            progressView.setVisibility(View.GONE);
            paypal.setVisibility(View.VISIBLE);

            walletDetail = activity.utilities.onWallet(walletDetails, activity.homeFragment.tCommSelect.getRelated_models().getCurrency());

            if (walletDetail == null) {
                try {
                    activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.minimum_deposit) + " " + activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol() + activity.utilities.formaterDecimal(destinationBank.getDeposit_min_amount() + ""), activity);
                } catch (Exception e) {}
            } else {
                activity.walletDetail = walletDetail;
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.minimum_deposit) + " " + walletDetail.getRelated_models().getCurrency().getSymbol() + activity.utilities.formaterDecimal(destinationBank.getDeposit_min_amount() + ""), activity);
            }
        }
    }

    @Override
    public void onWallet(List<WalletDetail> walletD) {
        // Stored first, so a later onBankRoute or onPageFinished can do the reveal.
        walletDetails = walletD;

        if (destinationBank != null && !loadPaypal) {
            progressView.setVisibility(View.GONE);
            paypal.setVisibility(View.VISIBLE);

            walletDetail = activity.utilities.onWallet(walletD, activity.homeFragment.tCommSelect.getRelated_models().getCurrency());
            if (walletDetail == null) {
                try {
                    activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.minimum_deposit) + " " + activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol() + activity.utilities.formaterDecimal(destinationBank.getDeposit_min_amount() + ""), activity);
                } catch (Exception e) {}
            } else {
                // The activity's wallet cache is only updated when a wallet matches the selected
                // currency.
                activity.walletDetail = walletDetail;
                activity.walletDetails = walletD;
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.minimum_deposit) + " " + walletDetail.getRelated_models().getCurrency().getSymbol() + activity.utilities.formaterDecimal(destinationBank.getDeposit_min_amount() + ""), activity);
            }
        }
    }

    @Override
    public void onDeposit(Deposit deposit) {
        try {
            // Turns off the overlay that deposit or reload turned on. The whole body is wrapped so
            // that any failure leaves no dialog.
            activity.utilities.onLoadingViewOverlayOff();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            LayoutInflater inflater = activity.getLayoutInflater();
            activity.walletDetail = deposit.getRelated_models().getWallet();
            View alertLayout = inflater.inflate(R.layout.dialog_info, null);
            alertDialogBuilder.setView(alertLayout);

            Button accept = alertLayout.findViewById(R.id.accept_button);
            TextView info = alertLayout.findViewById(R.id.info);
            String infoV;
            // Status id 2 ends the message with the success text, and any other status uses the
            // general deposit ending. The amount shown is the raw string from the redirect.
            if (deposit.getStatus_id() == 2) {
                infoV = getString(R.string.your_reload) + " #" + deposit.getNumber() + " " + getString(R.string.by) + " " + activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol() + " " + amount + " " + getString(R.string.of_reference) + " #" + deposit.getBank_reference_string() + " " + getString(R.string.end_info_deposit_success);
            } else {
                infoV = getString(R.string.your_reload) + " #" + deposit.getNumber() + " " + getString(R.string.by) + " " + activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol() + " " + amount + " " + getString(R.string.of_reference) + " #" + deposit.getBank_reference_string() + " " + getString(R.string.end_info_deposit);
            }

            // Replaces the cached wallet that has the same id with the wallet returned by the
            // deposit. The cached related models are copied onto it before it is stored.
            for (int j = 0; activity.walletDetails != null && j < activity.walletDetails.size(); j++) {
                if (activity.walletDetails.get(j).getId() == deposit.getRelated_models().getWallet().getId()) {
                    WalletDetail walletDetail = deposit.getRelated_models().getWallet();
                    walletDetail.setRelated_models(activity.walletDetails.get(j).getRelated_models());

                    activity.walletDetails.set(j, walletDetail);
                }
            }

            info.setText(infoV);

            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        alertDialog.dismiss();
                        // Accepting the result closes the dialog and leaves this fragment.
                        getFragmentManager().popBackStack();
                    } catch (Exception e) {}

                }
            });
            alertDialog = alertDialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {}
    }

    /**
     * This failure path has no viewError guard, so every deposit failure shows the error screen.
     * loadDeposit stays true, so the reload button resends the same deposit.
     */
    @Override
    public void onDepositFailure(int status, String message) {
        activity.utilities.onLoadingViewOverlayOff();
        progressView.setVisibility(View.GONE);
        paypal.setVisibility(View.GONE);
        noNetwork.setVisibility(View.VISIBLE);
        infoWarning.setText(message);
        warning.setImageResource(R.drawable.icon_warnig);
    }

    /**
     * Guarded like the other load failures, so only the first message in an attempt is shown.
     */
    @Override
    public void onWalletFailure(int status, String message) {
        try {
            if (viewError) {
                viewError = false;
                progressView.setVisibility(View.GONE);
                paypal.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        } catch (Exception e) {}
    }

    /**
     * The same guarded error screen, but with the no-network icon.
     */
    @Override
    public void onNetworkFailure(int status, String message) {
        try {
            if (viewError) {
                viewError = false;
                progressView.setVisibility(View.GONE);
                paypal.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);
            }
        } catch (Exception e) {}
    }
}
