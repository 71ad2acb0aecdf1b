/*
 * Lists the offline deposit methods and routes the user to the next screen. onActivityCreated
 * keeps only Venezuelan bank transfers and mobile payments from the activity's commissions and
 * shows them in the list. A tap opens the origin-bank screen for a transfer, or the deposit form
 * with an empty Bank for a mobile payment. The btnDisabled flag blocks a second tap until it is
 * released here, when nothing opens, or by the deposit form's back(). onCreateView must bind the
 * views before onActivityCreated touches them.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.TransactionCommissionAdapter;
import com.ralvezo.biyuyo.databinding.DepositMethodListBinding;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class DepositMethodOfflineFragment extends BaseFragment {

    public MainActivity activity;

    //Components
    private ListView depositMethods;
    private FrameLayout deposits;
    private ImageView smsIdentifier;
    private Button btnVerify;

    /**
     * Last commission the user tapped; set only when its id is positive and before the type check.
     */
    public TransactionCommission tCommSelect = null;
    /**
     * Copied onto the origin-bank fragment when a bank transfer is chosen.
     */
    public boolean loadImages = true;

    //Others
    Utilities utilities;

    /**
     * Filtered list that backs the adapter, so the position from an item click indexes this list
     * and not the activity's full list.
     */
    List<TransactionCommission> transactionCommissions = new ArrayList<>();

    /**
     * Guards against a double tap opening two screens at once; stays true after a successful
     * navigation until another screen resets it.
     */
    public boolean btnDisabled=false;

    public static DepositMethodOfflineFragment newInstance() {
        return new DepositMethodOfflineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DepositMethodListBinding binding = DepositMethodListBinding.inflate(inflater, container, false);

        depositMethods=binding.depositMethods;
        deposits=binding.deposits;
        smsIdentifier=binding.smsIdentifier;
        btnVerify=binding.btnVerify;

        binding.deposits.setOnClickListener(view -> this.deposits());
        binding.btnVerify.setOnClickListener(view -> this.btn_verify());
        binding.back.setOnClickListener(view -> this.back());

        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            try {

                // A host that is not a MainActivity makes this cast throw, and the outer catch
                // then skips the rest of the setup.
                activity = (MainActivity) getActivity();
                utilities = new Utilities(activity);
                super.activity = activity;

                Boolean is_to_send = false;
                // Hides the deposits shortcut and shows the SMS identifier and the verify button.
                deposits.setVisibility(View.GONE);
                smsIdentifier.setVisibility(View.VISIBLE);
                btnVerify.setVisibility(View.VISIBLE);

                // Only bank transfers and mobile payments in Venezuela are offered offline
                transactionCommissions.clear();
                // Each item has its own try, so one with a missing related model, payment type or
                // country is dropped without stopping the rest. Codes are upper-cased first: a
                // transfer must match exactly, while any code containing PAGO_MOVIL counts as a
                // mobile payment.
                for (TransactionCommission dm : activity.transactionCommissions) {
                    try {
                        String pmt_code = dm.getRelated_models().getPayment_method_type().getCode().toUpperCase();
                        String country = dm.getRelated_models().getCountry().getName().toUpperCase();
                        if ((pmt_code.equals("BANK_TRANSFERENCE") || pmt_code.contains("PAGO_MOVIL"))
                                && country.equals("VENEZUELA")) {
                            transactionCommissions.add(dm);
                        }

                    } catch (Exception ex) {
                    }
                }

                TransactionCommissionAdapter adapter = new TransactionCommissionAdapter(activity, R.layout.item_deposit, transactionCommissions, is_to_send);
                depositMethods.setAdapter(adapter);

                // The guard is set before any check, so every branch that does not navigate must
                // set it back to false.
                depositMethods.setOnItemClickListener((adapterView, view, i, l) -> {
                    if(btnDisabled){
                        return;
                    }

                    btnDisabled=true;

                    TransactionCommission dm = transactionCommissions.get(i);
                    // Items with an id of zero or less cannot be selected and only release the
                    // guard.
                    if (dm.getId() > 0) {
                        tCommSelect = dm;

                        if (dm.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("BANK_TRANSFERENCE")) {
                            activity.originDepositBankOfflineFragment = new OriginDepositBankOfflineFragment();

                            if (loadImages) {
                                activity.originDepositBankOfflineFragment.loadImages = true;
                            }

                            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.originDepositBankOfflineFragment, "originDepositBankOfflineFragment");

                        } else if (dm.getRelated_models().getPayment_method_type().getCode().toUpperCase().contains("PAGO_MOVIL")) {
                            // The Bank has no code, which DepositOfflineFragment reads as the
                            // mobile-payment layout.
                            Bank bank=new Bank();
                            activity.depositOfflineFragment = DepositOfflineFragment.newInstance(bank);
                            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositOfflineFragment, "depositOfflineFragment");
                        }else{
                            btnDisabled=false;
                        }
                    }else{
                        btnDisabled=false;
                    }
                });
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Opens the offline deposit history and keeps its reference on the activity.
     */
    public void deposits() {
        activity.myDepositOfflineFragment = new MyDepositOfflineFragment();
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.myDepositOfflineFragment, "MyDeposits");
    }

    public void btn_verify() {
        // Empty defaults are used when the dashboard or its SMS command is missing, so the SMS app
        // still opens with no recipient and no text.
        String phone_sms = "";
        String body_sms = "";
        try {
            body_sms = activity.dashboardContainerFragment.smsCommand.getVerify_last_deposit();
            phone_sms = activity.dashboardContainerFragment.smsCommand.getPhone();
        } catch (NullPointerException ex) {
        }
        Uri uri = Uri.parse("smsto:" + phone_sms);
        Intent sms_intent = new Intent(Intent.ACTION_SENDTO, uri);
        sms_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sms_intent.putExtra("sms_body", body_sms);

        try {
            Toast.makeText(getActivity(), activity.getString(R.string.send_sms), Toast.LENGTH_LONG).show();
            startActivity(sms_intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    @Override
    public void back() {
        // Pops this screen, clears the activity's deposit form reference and re-enables the
        // services list. Any exception, such as one from a detached fragment, is swallowed.
        try {
            getFragmentManager().popBackStack();
            hideKeyboard();

            activity.depositOfflineFragment = null;

            if (activity.servicesListOfflineFragment != null) {
                activity.servicesListOfflineFragment.disabled = false;
            }
        } catch (Exception e) {
        }
    }

}
