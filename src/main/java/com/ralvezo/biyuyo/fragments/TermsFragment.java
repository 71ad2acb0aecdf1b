/*
 * Shows the registration terms as a list, built either from the copy saved in shared preferences
 * or from a network fetch through TermsManager. The manager reports back through onTerms,
 * onTermsFailure or onNetworkFailure. onCreateView binds the views first, then onActivityCreated
 * creates the adapter and manager and picks the source by comparing the register fragment's
 * version with getversion. Each outcome shows one of three panels: progress, no-network or the
 * terms container. Accepting or going back hands control to the register fragment on MainActivity
 * and pops the back stack.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.TermAdapter;
import com.ralvezo.biyuyo.databinding.FragmentTermsBinding;
import com.ralvezo.biyuyo.interfaces.TermsInterface;
import com.ralvezo.biyuyo.managers.TermsManager;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.Paragraph;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.Title;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermsFragment extends BaseFragment implements TermsInterface {

    /**
     * Stays null until onActivityCreated, so accept, back and onTerms rely on that method having
     * run.
     */
    MainActivity activity;

    LinearLayout progressView, noNetwork;
    FrameLayout containerTerms, back;
    ImageView warning;
    TextView infoWarning;

    //  API Variables
    TermsManager termsManager;
    /**
     * Headers for getTerms, built only on the paths that fetch from the network and reused by
     * reload.
     */
    Map<String, String> header;

    //  Terms's Variables
    double version;
    RecyclerView termsRecycler;
    LinearLayoutManager linearLayoutManager;
    TermAdapter termAdapter;

    Utilities utilities;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentTermsBinding binding = FragmentTermsBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();

        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        containerTerms = binding.containerTerms;
        back = binding.back;
        warning = binding.warning;
        infoWarning = binding.infoWarning;
        termsRecycler = binding.terms;

        // These listeners call into termsManager and activity, which are only created later in
        // onActivityCreated.
        binding.reload.setOnClickListener(v -> reload());
        binding.btnAccept.setOnClickListener(v -> accept());
        // Attaching a listener makes the container clickable, so taps on it go to the empty
        // container() instead of the views beneath.
        binding.container.setOnClickListener(v -> container());
        binding.back.setOnClickListener(v -> back());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(isAdded()) {
            activity = (MainActivity) getActivity();
            utilities = new Utilities(activity);
            termAdapter = new TermAdapter();
            termsManager = new TermsManager(this.activity, this);

            linearLayoutManager = new LinearLayoutManager(getActivity());
            termsRecycler.setLayoutManager(linearLayoutManager);
            termsRecycler.setAdapter(termAdapter);

            // If registerFragment is null the field access throws, and version falls back to 0.0,
            // which forces a network fetch below.
            try {
                version = activity.registerFragment.version;
            } catch (NullPointerException e) { version = 0.0; }

            // Fetch when the version is newer than what getversion returns or is unknown: 2.0
            // against 1.0 fetches, while 1.0 against 1.0 uses the saved terms.
            if(version > getversion(activity) || version == 0.0) {
                header = new HashMap<>();
                header.put("Content-Type", "application/x-www-form-urlencoded");

                termsManager.getTerms(header);
            } else {
                // This loop has no null check, so a saved term without content throws. That
                // exception, like any other here, lands in the catch and falls back to a network
                // fetch.
                try {
                    List<Item> items = new ArrayList<>();
                    for (Terms term : getTerm(activity)) {
                        Title title = new Title();
                        title.setTitle(term.getTitle()+"");
                        items.add(title);
                        for (String body : term.getContent().getBody()) {
                            Paragraph paragraph = new Paragraph();
                            paragraph.setText(body);
                            items.add(paragraph);
                        }
                    }
                    // The list always ends with an empty title, so two terms with three and one
                    // paragraphs give 2 + 4 + 1 = 7 items.
                    Title title = new Title();
                    title.setTitle("");
                    items.add(title);

                    progressView.setVisibility(View.GONE);
                    noNetwork.setVisibility(View.GONE);
                    containerTerms.setVisibility(View.VISIBLE);

                    termAdapter.set(items);

                    back.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    header = new HashMap<>();
                    header.put("Content-Type", "application/x-www-form-urlencoded");

                    termsManager.getTerms(header);
                }
            }
        }
    }

    /**
     * Puts the screen back into the loading state and repeats the request with the headers kept
     * from the earlier fetch.
     */
    public void reload() {
        progressView.setVisibility(View.VISIBLE);
        containerTerms.setVisibility(View.GONE);
        noNetwork.setVisibility(View.GONE);

        termsManager.getTerms(header);
    }

    /**
     * Tells the register fragment the terms were accepted, when it exists, before leaving this
     * screen.
     */
    public void accept() {
        if (activity.registerFragment != null) {
            activity.registerFragment.acceptTerms(true);
        }
        getFragmentManager().popBackStack();
    }

    @Override
    public void container() {}

    @Override
    public void back() {
        try {
            termsManager.interrupt();
            if (activity.registerFragment != null) {
                activity.registerFragment.btnDisabled = false;
                activity.registerFragment.handleControls(true);
            }
            getFragmentManager().popBackStack();
        } catch (Exception ignored) {}
    }

    @Override
    public void onTerms(List<Terms> terms) {
        try {
            activity.terms = terms;

            List<Item> items = new ArrayList<>();
            for (Terms term : terms) {
                Title title = new Title();
                title.setTitle(term.getTitle()+"");
                items.add(title);
                // Here a term without content or body becomes a title with no paragraphs rather
                // than an error.
                if (term.getContent() != null && term.getContent().getBody() != null) {
                    for (String body : term.getContent().getBody()) {
                        Paragraph paragraph = new Paragraph();
                        paragraph.setText(body);
                        items.add(paragraph);
                    }
                }
            }
            Title title = new Title();
            title.setTitle("");
            items.add(title);

            // Saves the version read in onActivityCreated, so a fetch made with version 0.0 stores
            // 0.0.
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TERMS_VERSION, version);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TERMS, terms);

            progressView.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);
            containerTerms.setVisibility(View.VISIBLE);

            termAdapter.set(items);

            back.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {}
    }

    /**
     * Both failure paths show the same no-network panel with reason.
     */
    @Override
    public void onTermsFailure(int httpCode, String reason) {
        try {
            progressView.setVisibility(View.GONE);
            containerTerms.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);

            // The manager's reason text is shown as is in the warning label.
            infoWarning.setText(reason);
        } catch (Exception ignored) {}
    }

    @Override
    public void onNetworkFailure(int httpCode, String reason) {
        try {
            progressView.setVisibility(View.GONE);
            containerTerms.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);

            infoWarning.setText(reason);
        } catch (Exception ignored) {}
    }

}
