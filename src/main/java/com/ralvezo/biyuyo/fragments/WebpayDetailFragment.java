/*
 * Shows the result of a Webpay deposit on one of three panels, chosen by the status passed in. The
 * constructor stores status, message and deposit in the arguments bundle. onCreateView binds the
 * views and the two buttons, and onActivityCreated reads the arguments back and fills the panel
 * for that status. The "success" panel is filled by showData, which reads the deposit's related
 * models. Amounts take their currency symbol from the host activity's homeFragment.tCommSelect.
 * Both buttons clear activity.depositMethodFragment and leave this screen: one goes to a new
 * deposits list, the other goes back.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentWebpayDetailBinding;
import com.ralvezo.biyuyo.models.MyDepositWebpay;

public class WebpayDetailFragment extends BaseFragment {

    /**
     * Set in onActivityCreated and used by showData and both button handlers, so those need the
     * host to be a MainActivity.
     */
    MainActivity activity;

    LinearLayout container, containerError,
            containerSuccess, containerDenied,
            containerSharesNumber;

    FrameLayout share;

    TextView number, total,
            amount, account,
            codeAuthorization,
            reference, paymentType,
            sharesNumber, date, textError,
            cardNumber, buyOrder, holder, bank;

    String status, message;
    MyDepositWebpay myDepositWebpay;

    /**
     * Same as calling the three-argument constructor.
     */
    public static WebpayDetailFragment newInstance(String status, String message, MyDepositWebpay myDepositWebpay) {
        return new WebpayDetailFragment(status, message, myDepositWebpay);
    }

    /**
     * The framework's constructor: a recreated screen takes its values back from the arguments.
     */
    public WebpayDetailFragment() {
    }

    /**
     * The values are kept exactly as passed, in the arguments, which onActivityCreated reads.
     * myDepositWebpay is only read for "success" and "denied", so it may be null for "error" and
     * "cancelled".
     */
    public WebpayDetailFragment(String status, String message, MyDepositWebpay myDepositWebpay) {
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        arguments.putString("message", message);
        arguments.putParcelable("myDepositWebpay", myDepositWebpay);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentWebpayDetailBinding bindingWebpayDetail = FragmentWebpayDetailBinding.inflate(inflater, container, false);
        View view = bindingWebpayDetail.getRoot();

        this.container = bindingWebpayDetail.container;
        this.containerError = bindingWebpayDetail.containerError;
        this.containerSuccess = bindingWebpayDetail.containerSuccess;
        this.containerDenied = bindingWebpayDetail.containerDenied;
        this.containerSharesNumber = bindingWebpayDetail.containerSharesNumber;

        this.share = bindingWebpayDetail.share;


        this.buyOrder = bindingWebpayDetail.buyOrder;
        this.total = bindingWebpayDetail.total;
        this.number = bindingWebpayDetail.number;
        this.amount = bindingWebpayDetail.amount;
        this.bank = bindingWebpayDetail.bank;
        this.account = bindingWebpayDetail.account;
        this.holder = bindingWebpayDetail.holder;
        this.reference = bindingWebpayDetail.reference;
        this.codeAuthorization = bindingWebpayDetail.codeAuthorization;
        this.paymentType = bindingWebpayDetail.paymentType;
        this.sharesNumber = bindingWebpayDetail.sharesNumber;
        this.cardNumber = bindingWebpayDetail.cardNumber;
        this.date = bindingWebpayDetail.date;
        this.textError = bindingWebpayDetail.textError;


        bindingWebpayDetail.myDeposits.setOnClickListener(view1 -> my_deposits());
        bindingWebpayDetail.close.setOnClickListener(view1 -> close());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = ((MainActivity) getActivity());
        status = getArguments().getString("status");
        message = getArguments().getString("message");
        myDepositWebpay = getArguments().getParcelable("myDepositWebpay");


        // Only the panel matching the status is made visible. A null status throws
        // NullPointerException from the string switch, and any unlisted status reveals none of the
        // three panels.
        switch (status) {
            case "success":
                containerSuccess.setVisibility(View.VISIBLE);
                showData();
                break;
            case "denied":
                containerDenied.setVisibility(View.VISIBLE);
                // A denied payment shows only the deposit amount, prefixed by the selected
                // commission's currency symbol and a space, and it uses the buyOrder view for
                // this.
                buyOrder.setText(activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal(myDepositWebpay.getAmount() + ""));
                break;
            case "error":
            case "cancelled":
                containerError.setVisibility(View.VISIBLE);
                textError.setText(message);
                break;
        }
    }

    /**
     * Pops this screen, puts a fresh MyDepositsFragment into content_fragments and refreshes the
     * menu with multiMenu; any exception on the way is swallowed.
     */
    public void my_deposits() {
        try {
            activity.depositMethodFragment = null;
            getFragmentManager().popBackStack();
            activity.myDepositsFragment = new MyDepositsFragment();
            activity.multiMenu();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.myDepositsFragment, "MyDeposits");
        } catch (Exception e) {
        }
    }

    /**
     * Also sets homeFragment.blockButton back to false before popping, so the home screen's button
     * is usable again.
     */
    public void close() {
        try {
            activity.depositMethodFragment = null;
            activity.multiMenu();
            activity.homeFragment.blockButton = false;
            getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }

    void showData() {
        // total and amount both show the same deposit amount, formatted by
        // utilities.formaterDecimal and prefixed by the currency symbol.
        total.setText(activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal(myDepositWebpay.getAmount() + ""));
        amount.setText(activity.homeFragment.tCommSelect.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal(myDepositWebpay.getAmount() + ""));
        number.setText(myDepositWebpay.getNumber());
        reference.setText(myDepositWebpay.getBank_reference() + "");
        account.setText(myDepositWebpay.getRelated_models().getBankAccountApplication().getNumber() + "");
        holder.setText(myDepositWebpay.getRelated_models().getBankAccountApplication().getOwner_name());
        bank.setText("WEBPAY");
        buyOrder.setText(myDepositWebpay.getRelated_models().getDepositWebpay().getBuy_order());
        codeAuthorization.setText(myDepositWebpay.getRelated_models().getDepositWebpay().getAuthorization_code());
        // Payment type codes "VD" and "VP" are labelled debit and hide the shares row; every other
        // code is labelled credit and fills the shares count.
        switch (myDepositWebpay.getRelated_models().getPaymentType().getCode()) {
            case "VD":
            case "VP":
                paymentType.setText("DÉBITO");
                containerSharesNumber.setVisibility(View.GONE);
                break;
            default:
                paymentType.setText("CRÉDITO");
                sharesNumber.setText(myDepositWebpay.getRelated_models().getDepositWebpay().getShares_number());
                break;
        }
        cardNumber.setText(myDepositWebpay.getRelated_models().getDepositWebpay().getCard_number());
        try {
            // Dashes in the transaction date become slashes; if that call throws, for example on a
            // null date, the raw value is set instead.
            date.setText(myDepositWebpay.getRelated_models().getDepositWebpay().getTransaction_date().replace("-", "/"));
        } catch (Exception e) {
            date.setText(myDepositWebpay.getRelated_models().getDepositWebpay().getTransaction_date());
        }
    }
}
