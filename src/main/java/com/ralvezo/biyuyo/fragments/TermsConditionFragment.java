/*
 * Shows the terms and conditions as a flat list of titles and paragraphs. Terms already held in
 * activity.terms are shown at once; otherwise TermsConditionManager is asked for them with the
 * base token header plus a JSON content type. onTerms stores the result on the activity and builds
 * the list items. onTermsFailure shows an alert whose button closes this screen, and in both cases
 * the progress view is swapped for the content container.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.TermAdapter;
import com.ralvezo.biyuyo.databinding.FragmentTermsConditionBinding;
import com.ralvezo.biyuyo.managers.TermsConditionManager;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.Paragraph;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TermsConditionFragment extends BaseFragment {
    public MainActivity activity;
    RecyclerView termsRecycler;
    LinearLayout progressView;
    FrameLayout containerTerms;

    TermsConditionManager termsConditionManager;
    Map<String, String> header;

    LinearLayoutManager linearLayoutManager;
    TermAdapter termAdapter;

    public static TermsConditionFragment newInstance() {
        return new TermsConditionFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentTermsConditionBinding binding = FragmentTermsConditionBinding.inflate(inflater, container, false);

        /**
         * Inicializar controles
         */
        progressView = binding.progressView;
        containerTerms = binding.containerTerms;
        termsRecycler = binding.terms;

        return loadView(binding);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!isAdded())
            return;

        try {
            activity = (MainActivity) getActivity();
            super.activity = this.activity;

            /**
             * Crear referencia
             */
            termsConditionManager = new TermsConditionManager(activity, this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            termAdapter = new TermAdapter();
            /**
             * recyclerView de terminos y condicones
             */
            termsRecycler.setLayoutManager(linearLayoutManager);
            termsRecycler.setAdapter(termAdapter);
            /**
             * LLAMADA DE SERVICIO
             */
            manager = termsConditionManager;
            // The token header comes from the base class; Content-Type is added below only when a
            // request is made.
            header = tokenHeader();

            if (activity.terms == null) {
                header.put("Content-Type", "application/json");
                Handler handler = new Handler();
                // A zero delay still puts the request on a later pass of this thread's message
                // queue, so it starts after onActivityCreated returns.
                handler.postDelayed(() -> {
                    termsConditionManager.getTerms(header);
                }, 0);
            } else {
                // Cached terms skip the network and the progress view is hidden at once.
                onTerms(activity.terms);
            }

        } catch (Exception e) {

        }
    }

    public void onTerms(List<Terms> terms) {
        try {
            // Stored on the activity so that reopening this screen reuses the list instead of
            // asking the server again.
            activity.terms = terms;
            List<Item> items = new ArrayList<>();

            // Each term becomes one Title followed by one Paragraph for each body string. Two
            // terms with three and one body strings give 2 titles and 4 paragraphs, plus the empty
            // title added after the loop, so 7 items in all.
            for (Terms term : terms) {
                Title title = new Title();
                // Concatenating with "" turns a null title into the text "null", not a null value.
                title.setTitle("" + term.getTitle());
                items.add(title);

                for (String body: term.getContent().getBody()) {
                    Paragraph paragraph = new Paragraph();
                    paragraph.setText(body);
                    items.add(paragraph);
                }
            }

            // The list always ends with one Title item whose text is empty, including when terms
            // is empty.
            Title title = new Title();
            title.setTitle("");
            items.add(title);

            progressView.setVisibility(View.GONE);
            containerTerms.setVisibility(View.VISIBLE);
            termAdapter.set(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The content container is shown before the alert, and dismissing the alert also pops this
     * fragment; any error in popping is ignored.
     */
    public void onTermsFailure(int resource, String message) {
        try {
            progressView.setVisibility(View.GONE);
            containerTerms.setVisibility(View.VISIBLE);
            customAlert(message, view -> {
                alertDialog.dismiss();
                try {
                    getFragmentManager().popBackStack();
                } catch (Exception ev) {

                }
            });
        }  catch (Exception e) {

        }
    }

}
