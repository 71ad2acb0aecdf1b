/*
 * Shows the user's wallets: balances, a spaced-out account number, and a paged transaction list
 * for the selected wallet, grouped under day headers. SummaryManager sends the wallet and
 * transaction requests and reports back through the callback methods below, which update the views
 * and the wallet list this fragment shares with MainActivity. onActivityCreated must run before
 * anything else, because it builds the Authorization header, the adapter and the manager that
 * every later request and callback uses. Each WalletDetail caches its own transactions, page
 * number and last day header, so switching wallets replays that cache instead of requesting again.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.TransferAdapter;
import com.ralvezo.biyuyo.adapters.WalletListAdapter;
import com.ralvezo.biyuyo.databinding.FragmentSummaryBinding;
import com.ralvezo.biyuyo.interfaces.SummaryInterface;
import com.ralvezo.biyuyo.managers.GeneralManager;
import com.ralvezo.biyuyo.managers.SummaryManager;
import com.ralvezo.biyuyo.models.Currency;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.RelatedWalletDetail;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.Transaction;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields that callbacks update in turn: walletPosition and walletDetail mark
 * the selected wallet, and the transactionClear and newTransaction flags tell onMyTransactions
 * whether to replace the cache, append to it, or redraw a list it has already seen.
 */
public class SummaryFragment extends BaseFragment implements SummaryInterface {

    public static SummaryFragment newInstance() {
        return new SummaryFragment();
    }

    AlertDialog.Builder alertDialogList;
    GeneralManager generalManager;
    TransferAdapter transferAdapter;
    SummaryManager summaryManager;
    public MainActivity activity;


    LinearLayoutManager linearLayoutManager;

    List<WalletDetail> walletDetails;
    /**
     * Request headers are built in onActivityCreated from the stored token and passed to every
     * SummaryManager call; goWallet rewrites the Authorization entry before each wallet request.
     */
    Map<String,String> header;

    Token token;
    /**
     * Currency ids of every wallet in the list, placeholders included, rebuilt each time the
     * wallet picker opens.
     */
    String[] currencyIdUsed;
    RelativeLayout containerSummary;
    RelativeLayout progressView;
    RelativeLayout noNetwork;
    ImageView  warning;
    TextView infoWarning,balance,blocked,balanceTitle,blockedTitle,accountNumber,noTransfer;
    Button deposit;
    RecyclerView myTransactionsRecycler;
    SwipeRefreshLayout swipeRefreshLayout;
    ContentLoadingProgressBar progressTransaction;
    ImageView reloadTransaction;
    LinearLayout blockedContainer;


    AlertDialog alertDialog = null;
    /**
     * Guards Logout so its steps run once; it goes back to true only when a step throws.
     */
    boolean logout = true;
    /**
     * Last error code received by a failure callback.
     */
    int code = 0;
    private boolean loading;
    int totalItemCount;

    /**
     * Index of the selected wallet in walletDetails, reset to 0 whenever a wallet list is applied.
     */
    int walletPosition = 0;

    /**
     * When true, the next onMyTransactions replaces the wallet's cached list instead of appending
     * to it, and the page number is not advanced; it resets itself after one use.
     */
    boolean transactionClear = false;

    Listpage listpage;

    /**
     * Selected wallet; onNetworkFailure reads null here as "no wallet has loaded yet" and shows
     * the full no-network panel.
     */
    public WalletDetail walletDetail = null;

    /**
     * Forces onMyTransactions to redraw even when the list is identical to the last one received;
     * used when a cached list must be replayed onto a cleared adapter.
     */
    boolean newTransaction  = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // View binding gives direct references to the layout's views; each click listener only
        // forwards to a public method of this fragment.
        FragmentSummaryBinding binding = FragmentSummaryBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        warning = binding.warning;
        reloadTransaction = binding.reloadTransaction;
        infoWarning = binding.infoWarning;
        containerSummary = binding.containerSummary;
        progressTransaction = binding.progressTransaction;
        balance = binding.balance;
        blocked = binding.blocked;
        balanceTitle = binding.balanceTitle;
        blockedTitle = binding.blockedTitle;
        accountNumber = binding.accountNumber;
        noTransfer = binding.noTransfer;
        deposit = binding.deposit;
        blockedContainer = binding.blockedContainer;
        myTransactionsRecycler = binding.myTransactions;
        swipeRefreshLayout = binding.SwipeRefreshLayout;


        binding.next.setOnClickListener(v -> next());
        binding.container.setOnClickListener(v -> container());
        binding.reloadTransaction.setOnClickListener(v -> reload_transaction());
        binding.reload.setOnClickListener(v -> reload());
        binding.accountQr.setOnClickListener(v -> accountQr());
        binding.deposit.setOnClickListener(v -> deposit());
        binding.back.setOnClickListener(v -> back());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // isAdded guards against the fragment being detached before its activity is ready, since
        // everything below needs MainActivity.
        if (isAdded()) {

            activity = (MainActivity) getActivity();

            transferAdapter = new TransferAdapter(this);
            summaryManager = new SummaryManager(activity, this);

            super.activity = this.activity;
            super.manager = generalManager;

            linearLayoutManager = new LinearLayoutManager(getActivity());
            myTransactionsRecycler.setLayoutManager(linearLayoutManager);
            myTransactionsRecycler.setAdapter(transferAdapter);

            header = new HashMap<>();
            token = getToken(activity);
            // The header value is the token type and access token joined by a space, for example
            // type "Bearer" and token "abc" give "Bearer abc".
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");

            // Three start states: wallets still loading shows the spinner; no wallets and no load
            // in progress shows the no-network panel; otherwise the screen is drawn from the
            // wallets the activity already has.
            if (activity.walletDetails == null && activity.walletDetailLoading) {
                progressView.setVisibility(View.VISIBLE);
            } else if (activity.walletDetails == null) {
                showNoNetwork(getString(R.string.network_failure));
            } else {
                walletDetails = activity.walletDetails;
                // Opening the screen always selects the first wallet, both here and in the
                // activity.
                activity.walletDetail = walletDetails.get(0);
                walletPosition = 0;
                walletDetail = walletDetails.get(0);

                balance.setText(activity.utilities.formaterDecimal("" + walletDetail.getBalance_available()));
                blocked.setText( activity.utilities.formaterDecimal("" + walletDetail.getBalance_locked()));
                balanceTitle.setText( activity.getString(R.string.available_balance));
                blockedTitle.setText(activity.getString(R.string.blocked_balance));

                // The locked balance row appears only when the formatted text differs from the
                // formatted zero string "0,00".
                if(!blocked.getText().equals("0,00")){
                    blockedContainer.setVisibility(View.VISIBLE);
                }

                // Each digit is followed by a space, so a number "1234" is shown as "1 2 3 4 ". A
                // missing number throws inside the try and leaves the field unchanged.
                String account = "";
                try {
                    for (int i = 0; i < walletDetail.getNumber().length(); i++) {
                        account = account + walletDetail.getNumber().charAt(i) + " ";
                    }
                    accountNumber.setText(account);
                } catch (Exception ignored) { }
                progressTransaction.setVisibility(View.GONE);
                reloadTransaction.setVisibility(View.GONE);
                noTransfer.setVisibility(View.GONE);
                myTransactionsRecycler.setVisibility(View.VISIBLE);

                // A zero delay still posts the runnable to the main thread's queue, so the
                // transaction list is filled after onActivityCreated has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no cache for this wallet, the last list the activity received is
                        // replayed. onMyTransactions drops it if its first item belongs to another
                        // wallet, and then the spinner stays up until goWallet's response arrives.
                        if(walletDetails.get(walletPosition).getTransactions() == null){
                            if(activity.transactions != null) {
                                newTransaction = true;
                                transactionClear = true;
                                onMyTransactions(activity.transactions);
                            }else{
                                progressTransaction.setVisibility(View.VISIBLE);
                                reloadTransaction.setVisibility(View.GONE);
                                noTransfer.setVisibility(View.GONE);
                                myTransactionsRecycler.setVisibility(View.GONE);
                            }
                        }else{
                            newTransaction = true;
                            transactionClear = true;
                            onMyTransactions(walletDetails.get(walletPosition).getTransactions());
                        }
                    }
                },0);

                swipeRefreshLayout.setProgressBackgroundColorSchemeColor(activity.getResources().getColor(R.color.white));
                swipeRefreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.colorPrimaryDark),activity.getResources().getColor(R.color.colorPrimary));

                // Starts a wallet refresh only if none is running; onWallet and onWalletFailure
                // clear the flag again.
                if(!activity.walletDetailLoading) {
                    activity.walletDetailLoading = true;
                    goWallet();
                }

                // Pull to refresh is offered only while the summary content is showing, not over
                // the loading or no-network panels.
                if(containerSummary.getVisibility() == View.VISIBLE){
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setOnRefreshListener(this::wallet_reload);
                }else{
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        }
    }

    private void showNoNetwork(String info){
        progressView.setVisibility(View.GONE);
        containerSummary.setVisibility(View.GONE);
        noNetwork.setVisibility(View.VISIBLE);
        infoWarning.setText(info);
        warning.setImageResource(R.drawable.icon_no_network);
    }

    public void goWallet(){

        // The header entry is written again from the token before each wallet request.
        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token() );
        summaryManager.walletDetail(header);
    }

    /**
     * Loads the next page of transactions: Listpage shows a footer item first and then requests
     * the wallet's current page.
     */
    public void reloading() {

        loading = false;
        listpage = new Listpage();
        listpage.execute((Void) null);
    }

    public void next() {
        walletList();
    }

    /**
     * Goes through the fragment instance the activity holds, which may differ from this one, so
     * the refresh reaches the summary screen currently registered there.
     */
    public void wallet_reload() { activity.summaryFragment.goWallet(); }

    /**
     * Opens a picker with every wallet plus one placeholder per currency that has no wallet.
     * Choosing a real wallet redraws the balances and the transaction list; choosing a placeholder
     * shows an info dialog. Any exception closes nothing and is ignored.
     */
    public void walletList(){
        try {

            alertDialogList = new AlertDialog.Builder(activity);
            View v = getLayoutInflater().inflate(R.layout.dialog_list, null);

            alertDialogList.setView(v);
            alertDialogList.setCancelable(true);

            final ListView listView = v.findViewById(R.id.mylistview);
            AlertDialog alert = alertDialogList.create();
            alert.setTitle("Seleccione cuenta:");

            // Ids are collected from the whole shared list, placeholders included, so reopening
            // the picker does not add a second placeholder for the same currency.
            currencyIdUsed = new String[activity.walletDetails.size()];
            int q=0;
            for (WalletDetail wallet : activity.walletDetails) {
                currencyIdUsed[q] = "" + wallet.getRelated_models().getCurrency().getId();
                q++;
            }
            Helpers.Log("size_array",""+activity.walletDetails.size());
            Helpers.Log("currencies",Arrays.toString(currencyIdUsed));
            // Add placeholder wallets for currencies the user has no wallet in
            for (Currency currency : activity.currencies) {
                // Both sides are compared as strings, for example currency id 3 becomes "3".
                if (!Arrays.asList(currencyIdUsed).contains("" + currency.getId())) {
                    Helpers.Log("array",currencyIdUsed.toString());
                    Helpers.Log("id","" + currency.getId());

                    WalletDetail walletDetail = new WalletDetail();
                    RelatedWalletDetail relatedWalletDetail = new RelatedWalletDetail();
                    relatedWalletDetail.setCurrency(currency);
                    walletDetail.setRelated_models(relatedWalletDetail);
                    // Placeholders get a zero balance and real=false. They are appended to
                    // activity.walletDetails, the same list this fragment reads, so they stay
                    // there after the picker closes.
                    walletDetail.setBalance_available(0.00);
                    walletDetail.setReal(false);

                    activity.walletDetails.add(walletDetail);
                }
            }

            WalletListAdapter itemsAdapter =
                    new WalletListAdapter(activity, R.layout.item_wallet_transfer, activity.walletDetails);
            listView.setAdapter(itemsAdapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {

                try {

                    // Only real wallets can be selected; the position indexes the same list the
                    // adapter shows.
                    if(activity.walletDetails.get(position).getReal()){

                        walletPosition = position;
                        walletDetail = activity.walletDetails.get(position);

                        balance.setText(activity.utilities.formaterDecimal("" + walletDetail.getBalance_available()));
                        blocked.setText(activity.utilities.formaterDecimal("" + walletDetail.getBalance_locked()));
                        balanceTitle.setText(activity.getString(R.string.available_balance));
                        blockedTitle.setText(activity.getString(R.string.blocked_balance));

                        if(!blocked.getText().equals("0,00")){
                            blockedContainer.setVisibility(View.VISIBLE);
                        }else{
                            blockedContainer.setVisibility(View.GONE);
                        }

                        String account = "";
                        try {
                            for (int i = 0; i < walletDetail.getNumber().length(); i++) {
                                account = account + walletDetail.getNumber().charAt(i) + " ";
                            }
                            accountNumber.setText(account);
                        } catch (Exception ignored) { }

                        // The adapter is emptied first, because every branch below either refills
                        // it or shows an empty or loading state.
                        transferAdapter.clear();
                        // No cache means the first request for this wallet: page 1 is set so the
                        // result clears the adapter and the page number is advanced afterwards.
                        if(walletDetails.get(walletPosition).getTransactions() == null ){
                            progressTransaction.setVisibility(View.VISIBLE);
                            reloadTransaction.setVisibility(View.GONE);
                            noTransfer.setVisibility(View.GONE);
                            myTransactionsRecycler.setVisibility(View.GONE);
                            walletDetails.get(walletPosition).setPage(1);
                            summaryManager.myTransactions(header, walletDetails.get(walletPosition).getPage(), walletDetail.getId());
                        }else if(walletDetails.get(walletPosition).getTransactions().size() > 0){
                            progressTransaction.setVisibility(View.GONE);
                            reloadTransaction.setVisibility(View.GONE);
                            noTransfer.setVisibility(View.GONE);
                            myTransactionsRecycler.setVisibility(View.GONE);
                            // Clearing the stored day makes the first replayed transaction start a
                            // new day header; the recycler is shown again by transactionsVIew.
                            walletDetails.get(walletPosition).setDateTrans("");
                            transactionsVIew(walletDetails.get(walletPosition).getTransactions());
                        }else{
                            // A cached but empty list shows the "no movements" state without a new
                            // request.
                            progressTransaction.setVisibility(View.GONE);
                            reloadTransaction.setVisibility(View.GONE);
                            noTransfer.setVisibility(View.VISIBLE);
                            myTransactionsRecycler.setVisibility(View.GONE);
                        }
                        alert.cancel();
                    }else{
                        // The server-provided text has {currency} replaced with the placeholder's
                        // currency name in lower case.
                        activity.utilities.dialogInfo("", token.getExtra_info().getUnavailableWalletInfo().replace("{currency}", activity.walletDetails.get(position).getRelated_models().getCurrency().getName().toLowerCase()), activity);
                    }
                }catch (Exception ignored){ }
            });

            alert.show();

        } catch (Exception ignored) { }
    }

    /**
     * Retry after a failed first page: the spinner is shown and both the wallet details and the
     * current transaction page are requested again.
     */
    public void reload_transaction() {
        progressTransaction.setVisibility(View.VISIBLE);
        reloadTransaction.setVisibility(View.GONE);
        noTransfer.setVisibility(View.GONE);
        myTransactionsRecycler.setVisibility(View.GONE);
        summaryManager.walletDetail(header);
        summaryManager.myTransactions(header, walletDetails.get(walletPosition).getPage(), walletDetail.getId());
    }

    /**
     * Hides the no-network panel behind the full spinner and asks the home fragment to fetch
     * currencies again.
     */
    public void reload () {
        try{
            progressView.setVisibility(View.VISIBLE);
            containerSummary.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);
            activity.homeFragment.getCurrencies();
        }catch (Exception ignored){}


    }

    /**
     * Copies the selected wallet's unformatted number to the clipboard and shows it in a toast.
     */
    public void accountQr(){

        String account = walletDetail.getNumber();
        ClipboardManager cm = (ClipboardManager)activity.getSystemService(activity.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", account);
        cm.setPrimaryClip(clipData);

        Toast.makeText(activity, activity.getResources().getString(R.string.copied_wallet_number)+" "+account, Toast.LENGTH_LONG).show();

    }

    /**
     * Set while the deposit flow is starting; back() reads it to start the recharge again from the
     * home fragment after leaving this screen.
     */
    boolean depositReaction = false;

    /**
     * If activity.recharge() throws, the flag stays true, so the next back() calls
     * homeFragment.recharge().
     */
    public void deposit(){
        try{
            depositReaction = true;
            activity.recharge();
            depositReaction = false;
        }catch(Exception ignored){ }
    }

    /**
     * Click target for the container view; clicks on it do nothing.
     */
    @Override
    public void container() { }

    /**
     * Shows one transaction in a modal dialog; any dialog still open from an earlier call is
     * dismissed first, so only one is on screen.
     */
    public void dialogInfo(Transaction transaction) {

        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        View vi = activity.getLayoutInflater().inflate(R.layout.dialog_info_transaction, null);
        dialogBuilder.setView(vi);

        TextView description = vi.findViewById(R.id.description);
        TextView date = vi.findViewById(R.id.date);
        LinearLayout couponContainer = vi.findViewById(R.id.container_coupon);
        TextView coupon = vi.findViewById(R.id.coupon);
        TextView amount = vi.findViewById(R.id.amount);
        LinearLayout discountContainer = vi.findViewById(R.id.container_discount);
        TextView discount = vi.findViewById(R.id.discount);
        LinearLayout totalContainer = vi.findViewById(R.id.container_total);
        TextView total = vi.findViewById(R.id.total);
        LinearLayout valueContainer = vi.findViewById(R.id.container_value);
        TextView titleValue = vi.findViewById(R.id.value_title);
        TextView value = vi.findViewById(R.id.value);
        Button btnClose = vi.findViewById(R.id.btn_close);

        // With a coupon, the amount row shows the coupon's original amount and separate rows show
        // the discount and the transaction amount as the total; without one, only the transaction
        // amount is shown.
        if(transaction.getCoupon() != null){

            couponContainer.setVisibility(View.VISIBLE);
            discountContainer.setVisibility(View.VISIBLE);
            totalContainer.setVisibility(View.VISIBLE);

            coupon.setText(transaction.getCoupon().getCode());
            amount.setText(activity.utilities.formaterDecimal("" + transaction.getCoupon().getOriginal_amount()));
            discount.setText(transaction.getCoupon().getDiscount());
            total.setText(activity.utilities.formaterDecimal("" + transaction.getAmount()));

        }else{
            couponContainer.setVisibility(View.GONE);
            discountContainer.setVisibility(View.GONE);
            totalContainer.setVisibility(View.GONE);
            amount.setText(activity.utilities.formaterDecimal("" + transaction.getAmount()));
        }

        try{
            // The extra value row needs both a label and a value; if reading either throws, the
            // row is hidden as well.
            if(transaction.getPayment_title_label() != null && transaction.getValue() != null) {
                valueContainer.setVisibility(View.VISIBLE);
                titleValue.setText(transaction.getPayment_title_label() + ":");
                value.setText(transaction.getValue());
            }else{
                valueContainer.setVisibility(View.GONE);
            }
        }catch (Exception ignored){
            valueContainer.setVisibility(View.GONE);
        }

        date.setText(transaction.getDatetime());
        description.setText(transaction.getConcept());

        // The listener reads the field when clicked, by which time it holds the dialog created
        // below.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog = dialogBuilder.create();
        // A transparent window background lets the custom layout's own shape show; with
        // setCancelable(false), only the close button dismisses the dialog.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);

        alertDialog.show();
    }

    /**
     * Stops pending manager work, unlocks the home screen's button, and pops this screen; a
     * deposit that was starting is then handed to the home fragment.
     */
    @Override
    public void back() {
        try{
            summaryManager.interrupt();
            activity.homeFragment.blockButton = false;
            getFragmentManager().popBackStack();
            if(depositReaction) {
                activity.homeFragment.recharge();
                depositReaction = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last list passed to onMyTransactions, kept to detect a repeated identical response.
     */
    List<Transaction> transactions = null;

    /**
     * Merges a page of transactions into the selected wallet's cache and draws it. Empty lists,
     * lists for another wallet, and lists identical to the previous one are ignored unless
     * newTransaction is set. The page number advances only when the data came from a request,
     * meaning the cache was empty or the list was appended; replaying with transactionClear leaves
     * it unchanged.
     */
    @Override
    public void onMyTransactions(List<Transaction> transactions) {
        try {
            boolean load = true;
            boolean byRequest = false;
            if (transactions.size() > 0) {
                // The first item's wallet id decides ownership, so a late response for a wallet no
                // longer selected is dropped.
                if(transactions.get(0).getWallet_id() == walletDetail.getId()) {
                    // Skip the update when the received list equals the last one
                    if (this.transactions != null) {
                        // Equality is judged by comparing the two lists serialized to JSON.
                        Gson gson = new Gson();
                        String oldTrans = gson.toJson(this.transactions);
                        String newTrans = gson.toJson(transactions);

                        if (newTrans.equals(oldTrans)) {
                            load = false;
                        }
                    }

                    if (load || newTransaction) {
                        newTransaction  = false;

                        // Records the size of this page, not the running total.
                        walletDetails.get(walletPosition).setCount_list(transactions.size());
                        if (walletDetails.get(walletPosition).getTransactions() == null) {

                            walletDetails.get(walletPosition).setTransactions(transactions);

                            byRequest = true;
                        } else if (walletDetails.get(walletPosition).getTransactions() != null) {
                            if (transactionClear) {
                                transactionClear  = false;
                                walletDetails.get(walletPosition).setTransactions(transactions);
                            } else {
                                // Appends after the last cached item, so pages accumulate in
                                // request order.
                                walletDetails.get(walletPosition).getTransactions().addAll(walletDetails.get(walletPosition).getTransactions().size(), transactions);

                                byRequest = true;
                            }
                        }

                        // The activity keeps the same list object, so its cached pages survive
                        // this fragment.
                        activity.walletDetails = walletDetails;
                        this.transactions = transactions;

                        if (transactions != null) {
                            activity.transactions = transactions;
                        }

                        // A first page always starts from an empty adapter, so a refresh does not
                        // duplicate rows.
                        if (walletDetails.get(walletPosition).getPage() == 1) {
                            transferAdapter.clear();
                        }


                        transactionsVIew(transactions);

                        // Example: a first load with page 1 and an empty cache sets byRequest, so
                        // page becomes 2 and the next Listpage request fetches page 2.
                        if (byRequest) {
                            int page = walletDetails.get(walletPosition).getPage() + 1;
                            walletDetails.get(walletPosition).setPage(page);
                        }
                        loading = true;
                    }
                }
            }
        }catch (Exception ignored){}
    }

    /**
     * Adds each transaction to the adapter, inserting a day header whenever its date differs from
     * the wallet's stored last date. Headers read "today", a weekday name for one to five days
     * ago, or dd/MM/yyyy for older dates. The stored date carries over between pages, so a day
     * split across two pages gets only one header.
     */
    void transactionsVIew(List<Transaction> transactions_list){
        try {

            Date date = new Date();
            DateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");

            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and parsing again truncates the current time to midnight, so the day
            // difference below compares two midnights.
            Date currnetDate = sdf.parse(formattedDate.format(date));

            TransactionTitle transactionTitle;

            for (Transaction transaction : transactions_list) {

                // The date part is taken from text before the first space, so the code expects
                // datetimes in the form "yyyy-MM-dd HH:mm:ss".
                String[] datetimeTrans = transaction.getDatetime().split(" ");

                if (walletDetails.get(walletPosition).getDateTrans() == null || walletDetails.get(walletPosition).getDateTrans().equals("") || !walletDetails.get(walletPosition).getDateTrans().equals(datetimeTrans[0])) {
                    walletDetails.get(walletPosition).setDateTrans(datetimeTrans[0]);

                    transactionTitle = new TransactionTitle();

                    String name_day = "";
                    Date dateB = sdf.parse(walletDetails.get(walletPosition).getDateTrans());
                    // Rounding absorbs a daylight-saving hour, since a 23 or 25 hour gap still
                    // gives 1. Example: a transaction three days old gives days = 3 and a weekday
                    // header, and one eight days old gives days = 8 and a date header.
                    int days = (int) Math.round((currnetDate.getTime() - dateB.getTime()) / (1000.0 * 60 * 60 * 24));
                    if (days > 0) {

                        if (days > 5) {
                            // Reorders "yyyy-MM-dd" into "dd/MM/yyyy".
                            String[] dateSplit = walletDetails.get(walletPosition).getDateTrans().split("-");
                            name_day = dateSplit[2] + "/" + dateSplit[1] + "/" + dateSplit[0];
                        } else {

                            Calendar c = Calendar.getInstance();
                            c.setTime(dateB);
                            int dia = c.get(Calendar.DAY_OF_WEEK);

                            switch (dia) {
                                case Calendar.SUNDAY:
                                    name_day = getString(R.string.sunday);
                                    break;
                                case Calendar.MONDAY:
                                    name_day = getString(R.string.monday);
                                    break;
                                case Calendar.TUESDAY:
                                    name_day = getString(R.string.tuesday);
                                    break;
                                case Calendar.WEDNESDAY:
                                    name_day = getString(R.string.wednesday);
                                    break;
                                case Calendar.THURSDAY:
                                    name_day = getString(R.string.thursday);
                                    break;
                                case Calendar.FRIDAY:
                                    name_day = getString(R.string.friday);
                                    break;
                                case Calendar.SATURDAY:
                                    name_day = getString(R.string.saturday);
                                    break;
                            }
                        }

                        transactionTitle.setTitle(name_day);
                        transferAdapter.setNewTitle(transactionTitle);
                    } else {
                        transactionTitle.setTitle(getString(R.string.today));
                        transferAdapter.setNewTitle(transactionTitle);
                    }

                }
                transferAdapter.setNew(transaction);
            }

            noTransfer.setVisibility(View.GONE);
            reloadTransaction.setVisibility(View.GONE);
            progressTransaction.setVisibility(View.GONE);
            myTransactionsRecycler.setVisibility(View.VISIBLE);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a fresh wallet list: selects the first wallet, shows the balances, ends any
     * pull-to-refresh, and then either requests page 1 or replays the cached transactions.
     */
    @Override
    public void onWallet(List<WalletDetail> walletDetails) {
        try {
            String account = "";
            this.walletDetails = walletDetails;
            this.activity.walletDetails = walletDetails;
            activity.walletDetail = walletDetails.get(0);
            progressView.setVisibility(View.GONE);
            containerSummary.setVisibility(View.VISIBLE);

            walletPosition = 0;
            walletDetail = walletDetails.get(0);
            // Forces the replay below to redraw even if it matches the last list received.
            newTransaction  = true;
            activity.walletDetailLoading = false;

            balance.setText(activity.utilities.formaterDecimal("" + walletDetail.getBalance_available()));
            blocked.setText(activity.utilities.formaterDecimal("" + walletDetail.getBalance_locked()));

            if(!blocked.getText().equals("0,00")){
                blockedContainer.setVisibility(View.VISIBLE);
            }else{
                blockedContainer.setVisibility(View.GONE);
            }

            balanceTitle.setText(activity.getString(R.string.available_balance));
            blockedTitle.setText(activity.getString(R.string.blocked_balance));

            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);

            // A wallet without cache starts at page 1; a cached one is replayed with
            // transactionClear, so the cache is replaced rather than appended to itself.
            if(walletDetails.get(walletPosition).getTransactions() == null){
                this.walletDetails.get(walletPosition).setPage(1);
                summaryManager.myTransactions(header, this.walletDetails.get(walletPosition).getPage(), walletDetail.getId());
            }else{
                transactionClear = true;
                onMyTransactions(walletDetails.get(walletPosition).getTransactions());
            }

            // The account number is formatted last, so if the number is missing, everything above
            // has already been applied before the exception is swallowed.
            for (int i = 0; i < walletDetail.getNumber().length(); i++) {
                account = account + walletDetail.getNumber().charAt(i) + " ";
            }

            accountNumber.setText(account);

        }catch (Exception ignored){}

    }

    /**
     * An empty response on page 1 shows the "no movements" text; on a later page it only removes
     * the trailing footer, ending the paging.
     */
    @Override
    public void noMyTransactions (int code, String descriptionResponse) {
        try {
            if (walletDetails.get(walletPosition).getPage() == 1) {
                noTransfer.setVisibility(View.VISIBLE);
                noTransfer.setText(getString(R.string.without_movements));
                progressTransaction.setVisibility(View.GONE);
                myTransactionsRecycler.setVisibility(View.GONE);
            } else {
                loading = false;
                transferAdapter.RemoveEnd();
            }
        }catch (Exception ignored){ }
    }

    /**
     * Ignored while the no-network panel is showing. A first-page failure offers the reload
     * button; a later-page failure removes the footer and shows an error toast that includes the
     * code.
     */
    @Override
    public void onMyTransactionsFailure(int code, String descriptionResponse) {

        this.code = code;
        try {
            if (noNetwork.getVisibility() == View.GONE) {
                if (walletDetails.get(walletPosition).getPage() == 1) {
                    progressTransaction.setVisibility(View.GONE);
                    myTransactionsRecycler.setVisibility(View.GONE);
                    noTransfer.setVisibility(View.GONE);
                    reloadTransaction.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, descriptionResponse, Toast.LENGTH_LONG).show();
                } else {
                    loading = false;
                    transferAdapter.RemoveEnd();
                    Toast.makeText(activity, getString(R.string.error_server_transfer) + " " + (code + 50), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ignored) { }
    }

    /**
     * With no pull-to-refresh in progress, the error is shown in a dialog over the current
     * content. During a refresh, the whole screen is replaced by the warning panel, unless that
     * panel is already showing.
     */
    @Override
    public void onWalletFailure(int code, String descriptionResponse) {
        try {
            this.code = code;
            activity.walletDetailLoading = false;
            if(!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred,descriptionResponse,activity);
            }else{
                if(noNetwork.getVisibility() == View.GONE) {

                    // The code chooses the panel icon: 5000 uses the no-network icon and any other
                    // code uses the warning icon.
                    if (code == 5000) {
                        progressView.setVisibility(View.GONE);
                        containerSummary.setVisibility(View.GONE);
                        noNetwork.setVisibility(View.VISIBLE);
                        infoWarning.setText(descriptionResponse);
                        warning.setImageResource(R.drawable.icon_no_network);
                    } else {
                        progressView.setVisibility(View.GONE);
                        containerSummary.setVisibility(View.GONE);
                        noNetwork.setVisibility(View.VISIBLE);
                        infoWarning.setText(descriptionResponse);
                        warning.setImageResource(R.drawable.icon_warnig);
                    }
                }
            }
        } catch (Exception ignored) {}

    }

    @Override
    public void Logout(int code,String descriptionResponse) {
        // The logout flag makes this run once per fragment instance, however many callbacks call
        // it. It is set back if a step throws.
        if(logout) {
            try {
                logout = false;
                // The stored access token and session time are cleared first. The whole back stack
                // is then popped before the dashboard container replaces the content.
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveStringValue(activity,Constants.TIMESESION,null);
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The activity's fragment manager reference is fetched again and its selected
                // wallet is cleared, so the next screen does not start from this session's wallet.
                activity.fragmentManager = activity.getSupportFragmentManager();
                activity.walletDetail = null;
                activity.dashboardContainerFragment = new DashboardContainerFragment();
                activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
            } catch (Exception ignored) { logout = true; }
        }
    }

    /**
     * During pull-to-refresh only a dialog is shown. Otherwise the reaction depends on what is
     * loaded: no wallet yet gives the full panel, a first page offers reload, and a later page
     * drops the footer. If the panel is already up while transactions are loading, the failure
     * text replaces the spinner.
     */
    @Override
    public void onNetworkFailure(int code, String descriptionResponse){
        this.code = code;
        try {
            if(swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                activity.utilities.dialogInfoIcon(R.drawable.icon_no_network,descriptionResponse,activity);
            }else{

                if(noNetwork.getVisibility() == View.GONE) {
                    if (walletDetail == null) {
                        showNoNetwork(descriptionResponse);
                    } else if (walletDetails.get(walletPosition).getPage() == 1) {
                        progressTransaction.setVisibility(View.GONE);
                        myTransactionsRecycler.setVisibility(View.GONE);
                        noTransfer.setVisibility(View.GONE);
                        reloadTransaction.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, descriptionResponse, Toast.LENGTH_LONG).show();
                    } else {
                        loading = false;
                        transferAdapter.RemoveEnd();
                        Toast.makeText(activity, getString(R.string.network_failure), Toast.LENGTH_LONG).show();
                    }
                }else if(progressTransaction.getVisibility() == View.VISIBLE){
                    noTransfer.setVisibility(View.VISIBLE);
                    noTransfer.setText(getString(R.string.network_failure));
                    progressTransaction.setVisibility(View.GONE);
                    myTransactionsRecycler.setVisibility(View.GONE);
                    loading = false;
                    transferAdapter.RemoveEnd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paging helper: onPreExecute runs on the main thread and swaps the end button for a footer
     * item, and onPostExecute requests the current page. Each call to reloading() creates a new
     * instance, because an AsyncTask runs only once.
     */
    private class Listpage extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The footer is added through post so the adapter change happens on a later main-loop
            // pass, not during the current layout or scroll.
            final List itemsfooter = new ArrayList<>();
            transferAdapter.RemoveEndButoon();
            itemsfooter.add(new Footer());
            myTransactionsRecycler.post(new Runnable() {
                @Override
                public void run() {
                    transferAdapter.setFooter(itemsfooter);
                }
            });
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // No background work is done; the task only orders the footer display before the
            // request.
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            // Uses the page number left by onMyTransactions, which has already been advanced past
            // the last page loaded.
            summaryManager.myTransactions(header, walletDetails.get(walletPosition).getPage(), walletDetail.getId());
        }
    }
}
