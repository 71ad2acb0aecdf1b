/*
 * Shows a title and text taken from an InfoApp given to newInstance. The InfoApp is passed in the
 * fragment arguments under "INFO", so it survives re-creation of the fragment, and
 * onActivityCreated reads it back into the two bound text views.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentDashboardBinding;
import com.ralvezo.biyuyo.models.InfoApp;

public class DashboardFragment extends BaseFragment{
    InfoApp infoApp;
    MainActivity activity;
    private TextView title, info;
    public static DashboardFragment newInstance(InfoApp infoApp){
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putSerializable("INFO", infoApp);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentDashboardBinding binding = FragmentDashboardBinding.inflate(inflater,container,false);
        View view = binding.getRoot();
        title = binding.title;
        info = binding.info;

        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.isAdded()) {
            activity = (MainActivity) this.getActivity();
            // Relies on newInstance having set the arguments, since getArguments is otherwise
            // null.
            infoApp = (InfoApp) getArguments().getSerializable("INFO");
            title.setText(infoApp.getTitle());
            info.setText(infoApp.getInfo());
        }
    }
}
