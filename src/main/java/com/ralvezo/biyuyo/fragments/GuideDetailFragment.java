/*
 * Shows the details of the guide held by the activity's guideFragment and lets the user accept it
 * or ask for help. Accepting calls guideFragment.accept() and then pops this screen; the other
 * button opens a help dialog built from the stored token.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentGuideDetailBinding;
import com.ralvezo.biyuyo.models.Token;

public class GuideDetailFragment extends BaseFragment {

    MainActivity activity;
    
    private TextView name;
    private TextView title;
    private TextView info;
    private ImageView img;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentGuideDetailBinding binding = FragmentGuideDetailBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();

        name = binding.name;
        img = binding.img;
        title = binding.title;
        info = binding.info;

        binding.container.setOnClickListener(v->container());
        binding.accept.setOnClickListener(v->accept());
        binding.no.setOnClickListener(v->no());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            activity = (MainActivity) getActivity();

            // The title joins two strings with three spaces between them.
            title.setText(getString(R.string.guide_title)+"   "+getString(R.string.fast_title));
            // Image, name and info keep their layout defaults when there is no guideFragment or
            // guide.
            if(activity.guideFragment != null && activity.guideFragment.guide != null) {
                img.setImageResource(activity.guideFragment.guide.getImg());
                name.setText(activity.guideFragment.guide.getName());
                info.setText(activity.guideFragment.guide.getInfo());
            }
        }
    }

    @Override
    public void container() {

    }

    public void accept() {
        activity.guideFragment.accept();
        try {
            // Pops this screen after the guide fragment has handled acceptance; errors while
            // popping are ignored.
            getFragmentManager().popBackStack();
        }catch (Exception e){}
    }

    public void no() {
        // getToken comes from BaseFragment; the token and activity go to the activity's shared
        // utilities to build the help dialog.
        Token token = getToken(activity);
        activity.utilities.dialogHelp(token, activity);
    }
}
