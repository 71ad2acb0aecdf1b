/*
 * Lists the bank accounts of a wallet page by page, and lets the user add one, pick one for a
 * withdrawal, or delete one after confirming. Requests go through BanksManager, which answers
 * through the BanksInterface callbacks below. onBanks advances page and sets loading, and the
 * scroll listener needs both before reloading asks for the next page. The header map is shared by
 * every request. btnDisabled is set when an add or delete starts and cleared when a result
 * callback or dialog button answers, so repeated taps meanwhile do nothing.
 */
package com.ralvezo.biyuyo.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.BankAccountAdapter;
import com.ralvezo.biyuyo.databinding.FragmentBanksBinding;
import com.ralvezo.biyuyo.interfaces.BanksInterface;
import com.ralvezo.biyuyo.managers.BanksManager;
import com.ralvezo.biyuyo.models.BankAccount;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.SwipeToDeleteCallback;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class BanksFragment extends BaseFragment implements BanksInterface {

    MainActivity activity;
    private AlertDialog alertDialog;
    private LinearLayout noNetwork;
    private ImageView warning;
    private TextView infoWarning;
    private TextView title;
    private RecyclerView banksRecycler;
    private TextView noBanks;
    private LinearLayout progressView;
    private LinearLayout containerBanks;

    boolean logout = true;
    BanksManager banksManager;
    LinearLayoutManager linearLayoutManager;
    Listpage listpage;
    /**
     * Next page to request. It starts at 1 and rises only in onBanks, so a failed request is
     * retried for the same page.
     */
    int page = 1;
    int count_list = 0;
    private boolean loading = false;
    BankAccountAdapter bankAccountAdapter;
    ItemTouchHelper itemTouchHelper;
    List<BankAccount> bankAccounts;
    int totalItemCount;
    /**
     * The account and row chosen in onItemDeleted are held until the delete callbacks use
     * deletePosition.
     */
    BankAccount bankAccountDelete;
    WalletDetail walletDetail;
    int deletePosition;
    /**
     * Stays 0 unless a withdrawal fragment exists; its wallet id then selects the accounts
     * fetched.
     */
    long wallet_id = 0;
    Utilities utilities;
    Map<String, String> header;
    boolean btnDisabled = false;

    public BanksFragment() {
    }

    public static BanksFragment newInstance(WalletDetail walletDetail) {
        BanksFragment fragment = new BanksFragment();
        Bundle args = new Bundle();
        args.putSerializable("WALLET", walletDetail );
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBanksBinding binding = FragmentBanksBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        noNetwork = binding.noNetwork;
        warning = binding.warning;
        infoWarning = binding.infoWarning;
        title = binding.title;
        banksRecycler = binding.banks;
        noBanks = binding.noBanks;
        progressView = binding.progressView;
        containerBanks = binding.containerBanks;

        binding.add.setOnClickListener(v -> {
            add();
        });

        binding.reload.setOnClickListener(v -> {
            reload();
        });

        binding.back.setOnClickListener(v -> {
            back();
        });

        return root;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isAdded()) {
            activity = (MainActivity) getActivity();
            super.activity = activity;
            // getArguments() is read without a null check, so the fragment must be built through
            // newInstance.
            walletDetail = (WalletDetail)getArguments().getSerializable("WALLET");
            bankAccountAdapter = new BankAccountAdapter(this);
            banksManager = new BanksManager(activity, this);

            title.setText( getText(R.string.my_title) + "   " + getText(R.string.banks_title));

            linearLayoutManager = new LinearLayoutManager(getActivity());
            banksRecycler.setLayoutManager(linearLayoutManager);
            banksRecycler.setAdapter(bankAccountAdapter);
            // The swipe helper is only created here. onBanks attaches it, so rows cannot be swiped
            // before a page has loaded.
            itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(bankAccountAdapter));

            utilities= new Utilities(activity);
            header = new HashMap<String, String>();
            Token token = getToken(activity);

            // The accounts fetched belong to the withdrawal fragment's wallet when there is one.
            // The WALLET argument goes only to AddBankFragment.
            if(activity.withdrawalFragment!=null){
                wallet_id = activity.withdrawalFragment.walletDetail.getId();
            }

            // The authorization value is the token type and access token joined by one space. The
            // first request, for page 1, follows at once.
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            banksManager.getBanks(header, page, wallet_id);

            // A next page is requested only when three things hold: a page has arrived (loading is
            // true), it held at least 9 entries, and the last row is visible. reloading() clears
            // loading, so further scroll events repeat nothing until onBanks sets it again, or the
            // network-failure alert of a later page is dismissed.
            banksRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (banksRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                        try {
                            linearLayoutManager = (LinearLayoutManager) banksRecycler.getLayoutManager();
                            if (loading) {
                                if (count_list >= 9) {
                                    totalItemCount = linearLayoutManager.getItemCount();
                                    if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                                        reloading();
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }

    /**
     * Retry from the no-network panel. The failed request did not advance page, so the same page
     * is asked for again.
     */
    public void reload(){
        progressView.setVisibility(View.VISIBLE);
        containerBanks.setVisibility(View.GONE);
        noNetwork.setVisibility(View.GONE);
        banksManager.getBanks(header,page,wallet_id);
    }


    public void reloading(){
        loading = false;
        listpage = new Listpage();
        listpage.execute((Void) null);
    }

    /**
     * Adds a footer row and then asks for the next page. doInBackground does no work, so
     * onPostExecute calls getBanks on the main thread right after. A new instance is made each
     * time, as an AsyncTask runs only once.
     */
    private class Listpage extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            List<Footer> itemsfooter = new ArrayList();
            bankAccountAdapter.RemoveEndButoon();
            itemsfooter.add(new Footer());

            // Posting runs setFooter after the scroll callback that called reloading has returned.
            banksRecycler.post(new Runnable() {
                @Override
                public void run() {
                    bankAccountAdapter.setFooter(itemsfooter);
                }
            });
        }

        @Override
        protected Void doInBackground(Void... voids) {

            return  null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            banksManager.getBanks(header,page,wallet_id);
        }
    }

    @Override
    public void back() {

        try {
            getFragmentManager().popBackStack();
        } catch (Exception e) {

        }
    }

    /**
     * Inserts at the top of both the kept list and the adapter, and hides the empty message that
     * nonBanks may have shown.
     */
    public void AddNewBankAccount(BankAccount bankAccount){
        if(bankAccounts==null){
            bankAccounts = new ArrayList<BankAccount>();
        }
        bankAccounts.add(0,bankAccount);
        bankAccountAdapter.bankAcountAdd(bankAccount);
        noBanks.setVisibility(View.GONE);
        banksRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation before deleting. btnDisabled stays true until a button or the delete
     * callbacks answer, so another call meanwhile returns at once.
     */
    public void onItemDeleted(BankAccount bankAccount, int position){
        if(btnDisabled){
            return;
        }

        btnDisabled = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = getLayoutInflater();

        this.deletePosition = position;
        this.bankAccountDelete = bankAccount;
        View dialogLayout = inflater.inflate(R.layout.dialog_confirmation, null);
        builder.setView(dialogLayout);

        Button accept_button = dialogLayout.findViewById(R.id.accept_button);
        Button cancel_button = dialogLayout.findViewById(R.id.cancel_button);
        accept_button.setText(getString(R.string.yes));
        cancel_button.setText(getString(R.string.no));

        TextView title = dialogLayout.findViewById(R.id.title);
        TextView info = dialogLayout.findViewById(R.id.info);
        title.setVisibility(View.GONE);
        info.setText(getString(R.string.info_delete_bank));

        // Sends the account id as JSON. The overlay stays until onDeletedBank or
        // onDeletedBankFailure runs. If building the body fails, the button is enabled again, and
        // the dialog is already gone.
        accept_button.setOnClickListener(v -> {
            try {
                alertDialog.dismiss();
                JSONObject json = new JSONObject();
                json.put("id", bankAccountDelete.getId());

                StringEntity entity = new StringEntity(json.toString());
                activity.utilities.onLoadingViewOverlayOn(getString(R.string.removing_bank));

                // The Content-Type entry stays in the shared header, so later page requests carry
                // it too.
                header.put("Content-Type", "application/json");
                banksManager.deleteBank(entity, header);

            } catch (JSONException | UnsupportedEncodingException e) {
                btnDisabled = false;
            } catch (Exception ex) {
                btnDisabled = false;
            }
        });

        cancel_button.setOnClickListener(v -> {
            alertDialog.dismiss();
            btnDisabled = false;
            // Rebinds the row at deletePosition so it is drawn in place again, with the account
            // kept.
            bankAccountAdapter.notifyItemChanged(deletePosition);
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the dialog can close only through the two buttons and their handling
        // of btnDisabled.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Hands the account to the withdrawal fragment when there is one, and closes this list either
     * way.
     */
    public void  selectBank(BankAccount bankAccount){
        if(activity.withdrawalFragment!=null){
            activity.withdrawalFragment.selectBank(bankAccount);
        }
        back();
    }

    /**
     * timerLogout decides whether to go on; only a false result enables the button again here.
     * After the add screen opens, btnDisabled stays true.
     */
    public void add() {
        if(btnDisabled){
            return;
        }

        btnDisabled = true;
        if (activity.timerLogout()) {
            activity.addBankFragemnt = AddBankFragment.newInstance(walletDetail);
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.addBankFragemnt, "AddbBank");
        } else {
            btnDisabled = false;
        }
    }

    @Override
    public void onBanks(List<BankAccount> banks) {
        try {
            // A page of 8 or fewer entries ends paging. For example, a first page of 10 sets page
            // to 2 and loading to true, and reaching the last row then asks for page 2.
            count_list = banks.size();

            // Page 1 replaces both the kept list and the adapter contents; later pages are
            // appended to both.
            if (page == 1) {
                bankAccounts = banks;
                progressView.setVisibility(View.GONE);
                containerBanks.setVisibility(View.VISIBLE);
                noBanks.setVisibility(View.GONE);
                banksRecycler.setVisibility(View.VISIBLE);

                bankAccountAdapter.clear();
                bankAccountAdapter.set(banks);
            } else {
                bankAccounts.addAll(bankAccounts.size(), banks);
                bankAccountAdapter.setMore(banks);
            }

            itemTouchHelper.attachToRecyclerView(banksRecycler);

            page++;
            loading = true;
        } catch (Exception e) {

        }
    }

    /**
     * On page 1 the empty message is shown. On later pages the end row is removed and loading
     * stays false, so no further page is asked for.
     */
    @Override
    public void nonBanks(int code, String message) {
        btnDisabled = false;
        try {
            if (page == 1) {
                progressView.setVisibility(View.GONE);
                containerBanks.setVisibility(View.VISIBLE);
                banksRecycler.setVisibility(View.GONE);
                noBanks.setVisibility(View.VISIBLE);
            } else {
                bankAccountAdapter.RemoveEnd();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Adds a footer button row, removes the overlay and shows the server message. loading is not
     * set again here.
     */
    @Override
    public void onBanksFailure(int code, String message) {
        btnDisabled = false;
        try {
            List<FooterButton> footerButtons = new ArrayList<FooterButton>();
            footerButtons.add(new FooterButton());
            bankAccountAdapter.setFooterButton(footerButtons);
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfo("", message, activity);
        } catch (Exception e) {

        }
    }

    @Override
    public void Logout(int code, String message) {
        btnDisabled = false;
        // The logout flag makes this run once, even if several callbacks report it. It is set
        // back if a step throws.
        if (logout) {
            try {
                logout = false;
                utilities.onLoadingViewOverlayOff();
                // Clears the stored access token and session time, then the whole back stack, and
                // shows the dashboard container.
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.fragmentManager = activity.getSupportFragmentManager();
                activity.dashboardContainerFragment = new DashboardContainerFragment();
                activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
            } catch (Exception e) {
                logout = true;
            }
        }
    }

    /**
     * Removes the row saved in onItemDeleted, and shows the empty message once the adapter holds
     * no items.
     */
    @Override
    public void onDeletedBank(String message){
        btnDisabled = false;
        activity.utilities.onLoadingViewOverlayOff();
        bankAccountAdapter.RemoveItem(deletePosition);

        if (bankAccountAdapter.getItemCount() == 0) {
            banksRecycler.setVisibility(View.GONE);
            noBanks.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Dismissing this alert re-enables buttons after a failed delete, since onDeletedBankFailure
     * leaves btnDisabled set.
     */
    private void showAlert(String msg){
        customAlert(msg,v->{
            super.alertDialog.dismiss();
            btnDisabled = false;
        },R.drawable.icon_deferred);
    }

    /**
     * The row is rebound so it is drawn in place again before the message appears.
     */
    @Override
    public void onDeletedBankFailure(int code, String message){
        activity.utilities.onLoadingViewOverlayOff();
        bankAccountAdapter.notifyItemChanged(deletePosition);
        showAlert(message);
    }

    @Override
    public void onNetworkFailure(int code, String message) {
        activity.utilities.onLoadingViewOverlayOff();
        btnDisabled = false;
        try {
            // On page 1 the list is replaced by the no-network panel, and its reload button
            // repeats the request.
            if (page == 1) {
                progressView.setVisibility(View.GONE);
                containerBanks.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);
            } else {
                bankAccountAdapter.RemoveEnd();
                // Paging resumes on the next scroll once the error is dismissed. Set earlier, the
                // layout pass after RemoveEnd would retry at once, again and again while offline.
                customAlert(getString(R.string.network_failure), v -> {
                    super.alertDialog.dismiss();
                    loading = true;
                });
            }
        } catch (Exception e) {

        }
    }
}
