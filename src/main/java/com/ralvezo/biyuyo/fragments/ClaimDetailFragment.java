/*
 * Read-only detail screen for a claim on a service payment, passed in as a serialized argument
 * under "CLAIM". onActivityCreated fills the service, amount, reason, optional result and a status
 * icon and label. If no claim is found it closes itself at once. close clears the activity's
 * reference to this screen and pops the back stack.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentClaimDetailBinding;
import com.ralvezo.biyuyo.models.Claim;

public class ClaimDetailFragment extends BaseFragment{
    MainActivity activity;
    Claim claim;

    // view de la pantalla
    private TextView status, service, number, amount, date, reason, result, claimNumber;
    private ImageView imgStatus;
    private LinearLayout resultContainer;

    /**
     * The claim is stored under "CLAIM" and read back with the same key in onActivityCreated.
     */
    public static ClaimDetailFragment newInstance(final Claim claim) {

        ClaimDetailFragment fragment = new ClaimDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("CLAIM", claim);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final FragmentClaimDetailBinding binding = FragmentClaimDetailBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        status = binding.status;
        claimNumber = binding.claim;
        imgStatus = binding.imgStatus;
        service = binding.service;
        number = binding.number;
        amount = binding.amount;
        date = binding.date;
        reason = binding.reason;
        result = binding.result;
        resultContainer = binding.resultContainer;


        binding.close.setOnClickListener(v -> close());

        binding.back.setOnClickListener(v -> back());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isAdded()) {
            activity = (MainActivity) getActivity();
            claim = (Claim) getArguments().getSerializable("CLAIM");

            if(claim != null) {
                claimNumber.setText(claim.getNumber());

                // Service fields are filled only when the claim carries a service payment;
                // otherwise those labels keep their layout defaults.
                if(claim.getService_payment() != null) {
                    service.setText(claim.getService_payment().getName());
                    number.setText(claim.getService_payment().getNumber()+"");
                    // The amount is concatenated into a string before formaterDecimal formats it.
                    amount.setText(activity.utilities.formaterDecimal(
                            claim.getService_payment().getAmount() + ""));
                    date.setText(claim.getService_payment().getDatetime());
                }

                reason.setText(claim.getDescription());

                // The result block is shown or hidden explicitly in both branches, so its
                // visibility does not depend on the layout default.
                if (claim.getResult() != null) {
                    result.setText(claim.getResult());
                    resultContainer.setVisibility(View.VISIBLE);
                } else {
                    resultContainer.setVisibility(View.GONE);
                }

                // Status is matched after upper-casing; PENDING and PROCESSING share the clock
                // icon, and any other status is shown upper-cased with the returned icon.
                if (claim.getStatus().toUpperCase().equals("PENDING")) {
                    imgStatus.setImageResource(R.drawable.icon_clock);
                    status.setText(getString(R.string.pending_deposit));
                } else if (claim.getStatus().toUpperCase().equals("PROCESSING")) {
                    imgStatus.setImageResource(R.drawable.icon_clock);
                    status.setText(getString(R.string.processing));
                } else if (claim.getStatus().toUpperCase().equals("REVISED")) {
                    imgStatus.setImageResource(R.drawable.icon_checked);
                    status.setText(getString(R.string.revised));
                } else {
                    imgStatus.setImageResource(R.drawable.icon_returned);
                    status.setText(claim.getStatus().toUpperCase());
                }
            } else {
                // With no claim argument there is nothing to show, so the screen removes itself.
                close();
            }
        }
    }

    /**
     * Clears the activity's reference and pops the back stack; exceptions such as a detached
     * fragment are swallowed.
     */
    public void close() {
        try {
            activity.claimDetailFragment = null;
            getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }

    /**
     * Overrides the inherited container hook with an empty body, so taps on the container do
     * nothing here.
     */
    @Override
    public void container() {
    }
}
