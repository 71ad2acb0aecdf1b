/*
 * Shows the list of commission settings in a RecyclerView and switches between a spinner, the list
 * and an error view with a retry button. onCreateView binds the views. onActivityCreated builds
 * the adapter and a CommissionManager that is handed this fragment as its CommissionInterface,
 * then calls reload. reload either shows a container returned by getCommission(activity) or asks
 * the manager to fetch one. The outcome lands in onCommission or onCommissionFailure, which set
 * the final visibility of the three views.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.SettingCommissionAdapter;
import com.ralvezo.biyuyo.databinding.FragmentCommissionsBinding;
import com.ralvezo.biyuyo.interfaces.CommissionInterface;
import com.ralvezo.biyuyo.managers.CommissionManager;
import com.ralvezo.biyuyo.models.ContainerSettingCommission;
import com.ralvezo.biyuyo.models.SettingCommission;
import com.ralvezo.biyuyo.models.Token;

import java.util.List;

public class CommissionsFragment extends BaseFragment implements CommissionInterface {
    private LinearLayout progressView;
    private LinearLayout noNetwork;
    private TextView infoWarning;
    private LinearLayout  commissionContainer;
    LinearLayoutManager linearLayoutManager;
    MainActivity activity;
    Token token;
    SettingCommissionAdapter settingCommissionAdapter;
    private RecyclerView commissionsRecycler;
    CommissionManager commissionManager;

public CommissionsFragment() {
    // Required empty public constructor
}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FragmentCommissionsBinding binding = FragmentCommissionsBinding.inflate(inflater, container, false);
    progressView = binding.progressView;
    noNetwork = binding.noNetwork;
    commissionContainer = binding.commissionContainer;
    commissionsRecycler = binding.commissions;
    infoWarning = binding.infoWarning;
    // The button is wired before onActivityCreated creates the manager and the token. A click in
    // that window throws inside reload, and its catch turns that into the error view.
    binding.reload.setOnClickListener(view -> reload());
    return loadView(binding);
}
@Override
public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // When the fragment is not attached, this block is skipped and the adapter, manager and token
    // stay null, so a later reload ends in its catch branch.
    if(isAdded()){
        activity = (MainActivity)getActivity();
        token = getToken(activity);
        settingCommissionAdapter= new SettingCommissionAdapter(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The manager receives this fragment as its callback, so its answers come back through
        // onCommission and onCommissionFailure below.
        commissionManager = new CommissionManager(activity,this);
        commissionsRecycler.setLayoutManager(linearLayoutManager);
        commissionsRecycler.setAdapter(settingCommissionAdapter);
        reload();
    }
}

/**
 * The error and list views are hidden and the spinner is shown before the data source is chosen.
 * If an exception is caught here, the spinner is hidden and the error view is shown.
 */
public void reload(){
    try {
        noNetwork.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        commissionContainer.setVisibility(View.GONE);
        ContainerSettingCommission commission = getCommission(activity);
        // A null container sends the request to the manager, and the spinner stays up until one of
        // the callbacks hides it.
        if (commission == null) {
            commissionManager.getCommission();
        } else {
            // Even when a container exists, the list is shown only if the token carries extra
            // info; otherwise back() is called while the spinner set above is still showing.
            if(token.getExtra_info() != null){
                onCommission(commission.getContent());
            }else{
                back();
            }
        }
    }catch (Exception e){
        e.printStackTrace();
        progressView.setVisibility(View.GONE);
        noNetwork.setVisibility(View.VISIBLE);
    }
}

@Override
public void onCommission(List<SettingCommission> results) {
    noNetwork.setVisibility(View.GONE);
    progressView.setVisibility(View.GONE);
    // The adapter gets the new rows before the container is made visible.
    settingCommissionAdapter.set(results);
    commissionContainer.setVisibility(View.VISIBLE);
}

@Override
public void onCommissionFailure(int code,String message) {
    noNetwork.setVisibility(View.VISIBLE);
    progressView.setVisibility(View.GONE);
    commissionContainer.setVisibility(View.GONE);
    // Only the message text is shown; the code argument does not affect the view.
    infoWarning.setText(message);
}


}
