/*
 * Takes a deposit amount and runs the Webpay payment for it inside a WebView, then hands the
 * outcome to WebpayDetailFragment. onActivityCreated configures the WebView client and the amount
 * watcher, then reload shows the amount form once the wallet for the selected currency is known
 * (cached list or depositWebpayManager). btn_send checks the amount against the selected
 * commission's bounds and loads the deposit URL with the authorization header. The WebView client
 * reveals the page when the Webpay form path starts loading, and passes the return URL to deposit.
 * deposit either opens the detail screen directly or asks the manager for the deposit by buy
 * order. The loadWebpay flag decides what back, container and reload do, and urlFinal with onePay
 * lets onResume finish a payment made in another app.
 */
package com.ralvezo.biyuyo.fragments;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentWebpayBinding;
import com.ralvezo.biyuyo.managers.DepositWebpayManager;
import com.ralvezo.biyuyo.models.MyDepositWebpay;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;
import com.ralvezo.biyuyo.utils.Utilities;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WebpayFragment extends BaseFragment {

    MainActivity activity;
    Utilities utilities;

    LinearLayout containerWebpay, noNetwork, progressView;
    boolean loadWebpay = false, onePay = false;
    /**
     * Lets afterTextChanged tell a user edit from its own setText, which fires the watcher again.
     */
    boolean amountChange = true;
    TextView infoWarning, codeCurrent;
    ImageView warning;
    WebView webpay;
    EditTextCursorWatcher amount;
    int code = 0;

    List<WalletDetail> walletDetails;
    WalletDetail walletDetail;
    Token token;
    /**
     * Built in reload and rebuilt in deposit; btn_send sends whichever was built last, so reload
     * must run before a deposit is sent.
     */
    Map<String, String> header;

    DepositWebpayManager depositWebpayManager;
    AlertDialog alertDialog;
    /**
     * The return URL that carries the payment status, kept so onResume can process it after
     * another app closes.
     */
    String urlFinal = null;

    public static WebpayFragment newInstance() {
        return new WebpayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWebpayBinding bindingWebpay = FragmentWebpayBinding.inflate(inflater, container, false);
        View view = bindingWebpay.getRoot();

        webpay = bindingWebpay.webpay;
        containerWebpay = bindingWebpay.containerWebpay;
        noNetwork = bindingWebpay.noNetwork;

        infoWarning = bindingWebpay.infoWarning;
        warning = bindingWebpay.warning;
        progressView = bindingWebpay.progressView;

        amount = bindingWebpay.amount;
        codeCurrent = bindingWebpay.code;

        bindingWebpay.reload.setOnClickListener(v -> reload());
        bindingWebpay.back.setOnClickListener(v -> back());
        bindingWebpay.container.setOnClickListener(v -> container());
        bindingWebpay.btnSend.setOnClickListener(v -> btn_send());

        return view;
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips all setup when the fragment is no longer attached to an activity.
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            utilities = new Utilities(activity);
            depositWebpayManager = new DepositWebpayManager(activity, this);
            token = getToken(activity);

            codeCurrent.setText(activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol());


            webpay.getSettings().setJavaScriptEnabled(true);
            webpay.getSettings().setDomStorageEnabled(true);
            webpay.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webpay.getSettings().setLoadWithOverviewMode(true);
            webpay.getSettings().setUseWideViewPort(true);
            webpay.setWebViewClient(new WebViewClient() {

                @SuppressLint("WebViewClientOnReceivedSslError")
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Pages whose certificate fails are never loaded; the load is cancelled.
                    handler.cancel();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    System.out.println(url);
                    // The payment page is shown once the Webpay form starts loading
                    if (Uri.parse(url).getEncodedPath() != null && Uri.parse(url).getEncodedPath().equals("/webpayserver/dist/index.html") && !loadWebpay) {
                        // The flag makes this run once per payment, so later pages under the same
                        // path do not reset the views.
                        loadWebpay = true;
                        webpay.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    }
                    // The payment ends on the return address, which carries status with buy_order or message
                    if (Uri.parse(url).getQueryParameter("status") != null && (Uri.parse(url).getQueryParameter("buy_order") != null || Uri.parse(url).getQueryParameter("message") != null)) {
                        // Stored before processing so onResume can process the same URL again if
                        // an external app was opened.
                        urlFinal = url;
                        deposit(urlFinal);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                }


                @Override
                public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
                    final String url = request.getUrl().toString();
                    // Clearing component and selector and adding CATEGORY_BROWSABLE means the page
                    // cannot aim at a named component; only apps whose intent filters match can
                    // receive it.
                    if (url.startsWith("intent://")) {
                        try {
                            final Context context = view.getContext();
                            final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                final Intent packageIntent = new Intent(intent);
                                if (context.getPackageManager().resolveActivity(packageIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                    onePay = true;
                                    context.startActivity(packageIntent);
                                } else {
                                    final String fallbackUrl =
                                            packageIntent.getStringExtra("browser_fallback_url");
                                    if (fallbackUrl != null) {
                                        final Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
                                        context.startActivity(fallbackIntent);
                                    }
                                }
                                return true;
                            }
                        } catch (URISyntaxException e) {
                            // A URL that cannot be parsed is only logged, and false lets the
                            // WebView handle it.
                            Log.e(TAG, "Can't resolve intent://", e);
                        }
                    }

                    return false;
                }
            });


            // Treats the field as a whole number rebuilt from its text on every edit and shown
            // with grouping separators.
            amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // The first call reformats and clears the flag; the setText inside it
                        // fires this method again, which only sets the flag back. Without this the
                        // watcher would reformat its own output without end.
                        if (amountChange) {
                            amountChange = false;

                            // An empty field or "00" (a zero typed onto "0") becomes "0".
                            if (!s.toString().equals("") && !s.toString().equals("00")) {
                                String lastLetter = "" + s.charAt(s.length() - 1);
                                String newAmount = amount.getText().toString().substring(0, amount.getText().toString().length() - 1);
                                // Typing onto a lone zero replaces it: "0" then "5" gives "05",
                                // where newAmount is "0" and lastLetter is "5", so the field
                                // becomes "5".
                                if (newAmount.equals("0") && !lastLetter.equals("0")) {
                                    amount.setText(lastLetter);
                                } else {
                                    int newLetter = Integer.parseInt(lastLetter);
                                    // Dots are removed before parsing. Example: "1.234" then "5"
                                    // gives newAmount "1.234", value 1234, and amo 1234*10+5 =
                                    // "12345", which is then formatted. A backspace works the same
                                    // way: "123" becomes "12", lastLetter "2", newAmount "1", so
                                    // 1*10+2 = 12.
                                    int value = (newAmount.replace(".", "").equals("") ? 0 : Integer.parseInt(newAmount.replace(".", "")));
                                    String amo = "" + (value * 10 + newLetter);
                                    amount.setText(utilities.formaterDecimal(amo, false));
                                }
                            } else {
                                amount.setText("0");
                            }
                        } else {
                            amountChange = true;
                        }
                        // Keeps the cursor at the end so the next digit is appended.
                        amount.setSelection(amount.getText().toString().length());

                    } catch (NumberFormatException e) {
                        // The amount is too large to hold; the last digit is dropped and the previous value is formatted again.
                        amountChange = true;
                        s.delete(s.length() - 1, s.length());
                    } catch (Exception e) {
                    }
                }
            });

            // Runs the first load; the reload button calls the same method after a failure.
            reload();
        }
    }

    public void reload() {
        // Does nothing while the Webpay page is shown, so a tap cannot restart the flow
        // mid-payment.
        if (!loadWebpay) {
            webpay.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);

            header = new HashMap<>();
            // Header value is the token type, a space, then the access token.
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            walletDetails = activity.walletDetails;

            // With no cached wallet list the manager fetches the balance detail; otherwise the
            // activity's list goes straight to onWallet.
            if (walletDetails == null) {
                depositWebpayManager.balanceDetail(header);
            } else {
                onWallet(walletDetails);
            }
        }
    }

    @Override
    public void back() {
        InputMethodManager imm = (InputMethodManager) (Objects.requireNonNull(getActivity())).getSystemService(Context.INPUT_METHOD_SERVICE);
        // While the Webpay page is shown, leaving needs confirmation through endWebpay; before
        // that, back simply pops this screen.
        if (loadWebpay) {
            imm.hideSoftInputFromWindow(webpay.getWindowToken(), 0);
            endWebpay();
        } else {
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void container() {
        InputMethodManager imm = (InputMethodManager) (Objects.requireNonNull(getActivity())).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (loadWebpay) {
            imm.hideSoftInputFromWindow(webpay.getWindowToken(), 0);
        } else {
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
        }
    }

    public void btn_send() {
        try {
            InputMethodManager imm = (InputMethodManager) (Objects.requireNonNull(getActivity())).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

            if (amount.getText() != null && !amount.getText().toString().equals("")) {

                // Dots are removed and a comma becomes the decimal point before parsing, so
                // "12.345,5" becomes "12345.5". The same string is sent as the amount parameter.
                String amo = amount.getText().toString().replace(".", "").replace(",", ".");
                double amount = Double.parseDouble(amo);

                if (amount <= 0) {
                    utilities.dialogInfo("", getString(R.string.valid_amount_deposit), activity);
                } else {
                    // The bounds come from the selected commission; each message shows the bound,
                    // formatted without decimals, followed by the currency symbol.
                    if (amount < activity.homeFragment.tCommSelect.getAmount_min()) {
                        utilities.dialogInfo("", getString(R.string.valid_amount_deposit_min) + " " + utilities.formaterDecimal(activity.homeFragment.tCommSelect.getAmount_min() + "", false) + " " +
                                activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol(), activity);
                    } else if (amount > activity.homeFragment.tCommSelect.getAmount_max()) {
                        utilities.dialogInfo("", getString(R.string.valid_amount_deposit_max) + " " + utilities.formaterDecimal(activity.homeFragment.tCommSelect.getAmount_max() + "", false) + " " +
                                activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol(), activity);
                    } else {
                        progressView.setVisibility(View.VISIBLE);
                        // The progress view stays up until onPageStarted sees the Webpay form path
                        // and swaps in the WebView.
                        webpay.loadUrl(Constants.APIURL + Constants.DEPOSITWEBPAYURL + "?amount=" + amo + "&transaction_commission_id=" + activity.homeFragment.tCommSelect.getId(), header);
                    }
                }
            } else {
                utilities.dialogInfo("", getString(R.string.valid_amount_deposit), activity);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Asks whether to leave the payment: yes pops this screen, no only closes the dialog. Because
     * the dialog is not cancelable, only these two buttons close it.
     */
    public void endWebpay() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogV = inflater.inflate(R.layout.dialog_confirmation, null);
        builder.setView(dialogV);

        Button btn_Accept = dialogV.findViewById(R.id.accept_button);
        Button btnCancel = dialogV.findViewById(R.id.cancel_button);
        TextView txt = dialogV.findViewById(R.id.info);

        btn_Accept.setText(getString(R.string.yes));
        btnCancel.setText(getString(R.string.no));
        txt.setText(getString(R.string.info_close_paypal));


        btn_Accept.setOnClickListener(v -> {
            // alertDialog is assigned below before show, so the field is set by the time either
            // button can be pressed.
            alertDialog.dismiss();
            try {
                getFragmentManager().popBackStack();
            } catch (Exception e) {
            }
        });

        btnCancel.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog = builder.create();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Picks the wallet matching the selected currency, shows the amount form, and stores the
     * wallet on the activity for other screens.
     */
    public void onWallet(List<WalletDetail> walletDetails) {
        try {
            walletDetail = activity.utilities.onWallet(walletDetails, activity.homeFragment.tCommSelect.getRelated_models().getCurrency());

            progressView.setVisibility(View.GONE);

            webpay.setVisibility(View.GONE);

            containerWebpay.setVisibility(View.VISIBLE);
            activity.walletDetail = walletDetail;
        } catch (Exception e) {
        }
    }

    public void onWalletFailure(int code, String message) {
        this.code = code;
        try {
            progressView.setVisibility(View.GONE);
            containerWebpay.setVisibility(View.GONE);

            webpay.setVisibility(View.GONE);

            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(message);

            // Code 5000 shows the no-network icon; any other code shows the warning icon with the
            // server message.
            if (code == 5000) {
                warning.setImageResource(R.drawable.icon_no_network);
            } else {
                warning.setImageResource(R.drawable.icon_warnig);
            }
        } catch (Exception e) {
        }
    }


    /**
     * loadWebpay is reset first, so back, container and reload act as before the page was shown.
     * The status is the first "status" parameter. getBooleanQueryParameter is true when the
     * parameter is present with a value other than "false" or "0".
     */
    void deposit(String urlFinal) {
        boolean isErr = true;
        String message = "";
        loadWebpay = false;
        String status = Uri.parse(urlFinal).getQueryParameters("status").get(0);
        if (Uri.parse(urlFinal).getBooleanQueryParameter("message", false)) {
            // A cancelled payment shows the app's own cancellation text instead of the message
            // from the URL.
            if (status.equals("cancelled")) {
                message = activity.getString(R.string.webpay_cancelled);
            } else {
                message = Uri.parse(urlFinal).getQueryParameter("message");
            }
        } else if (Uri.parse(urlFinal).getBooleanQueryParameter("buy_order", false)) {
            isErr = false;
            String id = Uri.parse(urlFinal).getQueryParameter("buy_order");
            header = new HashMap<>();
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            // With a buy order the deposit is looked up and the progress view stays up;
            // onDepositWebpay takes a fetched deposit to the detail screen.
            depositWebpayManager.getMyDeposit(header, id, status, "");
            progressView.setVisibility(View.VISIBLE);

            containerWebpay.setVisibility(View.GONE);

            webpay.setVisibility(View.GONE);
        }
        // Reached when the URL has a message, or neither parameter is usable, so the detail screen
        // gets a null deposit; it reads the deposit only for "success" and "denied".
        if (isErr) {
            goWebpayDetail(status, message, null);
        }
    }

    private void goWebpayDetail(String status, String message, MyDepositWebpay myDepositWebpay) {
        try {
            InputMethodManager imm = (InputMethodManager) (Objects.requireNonNull(getActivity())).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(webpay.getWindowToken(), 0);

            // Popping with null and POP_BACK_STACK_INCLUSIVE clears the whole back stack before
            // the detail screen replaces the content.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, WebpayDetailFragment.newInstance(status, message, myDepositWebpay), "WebpayDetail");
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void onDepositWebpay(MyDepositWebpay myDepositWebpay, String status, String message) {
        try {
            goWebpayDetail(status, message, myDepositWebpay);
        } catch (Exception e) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        System.out.println("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onePay) {
            onePay = false;
            if (urlFinal != null) {
                deposit(urlFinal);
            }
        }

    }
}
