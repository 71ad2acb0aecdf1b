/*
 * Shows the consultable services as a three-column grid, with a text box that narrows the grid by
 * name prefix. onActivityCreated takes the list from getDataVersion(activity), or keeps one
 * already passed to consultableServicesList, and picks between grid, error view and spinner. Each
 * edit of the box runs through afterTextChanged into onFilters, which rebuilds the adapter
 * contents from consultableServices. Tapping a service opens ConsultableServiceFragment and stores
 * it on MainActivity. reload and back work through MainActivity.homeFragment, clearing its
 * blockButton flag before asking it to fetch again or popping this screen.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.ConsultableServicesAdapter;
import com.ralvezo.biyuyo.adapters.ServiceFiltersAdapter;
import com.ralvezo.biyuyo.databinding.FragmentServiceListBinding;
import com.ralvezo.biyuyo.managers.ServiceRechargeManager;
import com.ralvezo.biyuyo.models.ConsultableServices;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsultableServicesFragment  extends BaseFragment{


    private FrameLayout menu_service;
    public EditText service_txt;
    public LinearLayout progressView;
    public LinearLayout container_services;
    public LinearLayout containerSeach;
    public LinearLayout noNetwork;
    public MainActivity activity;
    public RecyclerView servicesRecycler;
    private Button reload;
    ServiceFiltersAdapter serviceFiltersAdapter;
    ConsultableServicesAdapter consultableServicesAdapter;
    ServiceRechargeManager serviceRechargeManager;
    Token token;
    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager mLinearLayoutManager;
    public boolean goServiceFragmnet;
    private FrameLayout containerWithoutResults;
    private TextView title;

    List<String> countries = new ArrayList<>();
    List<ConsultableServices> consultableServices;

    public ConsultableServicesFragment() {
        // Required empty public constructor
    }

    public static ConsultableServicesFragment newInstance() {
        return new ConsultableServicesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentServiceListBinding binding = FragmentServiceListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        this.servicesRecycler = binding.services;
        this.service_txt = binding.serviceTxt;
        this.menu_service = binding.menu;
        this.progressView = binding.progressView;
        this.containerSeach = binding.containerSeach;

        this.noNetwork = binding.noNetwork;
        this.container_services = binding.containerServices;
        this.containerWithoutResults = binding.containerWithoutResults;
        this.title = binding.title;
        this.reload = binding.reload;
        binding.back.setOnClickListener(view1 -> back());
        binding.reload.setOnClickListener(view1 -> reload());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(isAdded()) {
            try {
                activity = (MainActivity) getActivity();
                token = getToken(activity);
                Utilities utilities = new Utilities(activity);
                title.setText(activity.getString(R.string.consult_title));
                // The watcher calls setText on its own EditText, so it runs again inside itself.
                // For example, typing "ne" becomes "NE", the nested call sees an already uppercase
                // query, filters and returns, and then the outer call filters a second time with
                // the same query.
                this.service_txt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // The caret is read before any setText so it can be put back
                            // afterwards; setText would otherwise move it.
                            int cursorPosition = service_txt.getSelectionStart();
                            String query = s.toString();
                            if(!query.equals(query.toUpperCase())){
                                query=query.toUpperCase();
                                service_txt.setText(query);
                            }
                            int i = getPositionFilter("Todos");
                            onFilters(i, query);
                            // A lone space is cleared instead of being searched. Clearing it fires
                            // the watcher again with an empty query, which matches every service.
                            if (query.equals(" ")) {
                                service_txt.setText("");
                            } else {
                                service_txt.setSelection(cursorPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                this.service_txt.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the key-down of Enter is consumed, to close the keyboard; every
                        // other key returns false so the EditText still handles it.
                        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                                && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            in.hideSoftInputFromWindow(service_txt.getWindowToken(), 0);
                            return true;
                        }
                        return false;
                    }
                });


                DataVersion  result = getDataVersion(activity);
                menu_service.setVisibility(View.GONE);
                // With no DataVersion, consultableServices keeps whatever consultableServicesList
                // stored before, possibly null.
                if(result != null){
                    consultableServices = result.getConsultableServices();
                }
                this.progressView.setVisibility(View.GONE);
                this.containerSeach.setVisibility(View.VISIBLE);
                this.container_services.setVisibility(View.VISIBLE);
                if (consultableServices != null ) {
                    // The grid uses three columns. The horizontal manager is created only to be
                    // queried by moveToPosition and is not attached to the recycler.
                    mGridLayoutManager = new GridLayoutManager(activity, 3);
                    mLinearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                    this.servicesRecycler.setLayoutManager(mGridLayoutManager);
                    consultableServicesAdapter = new ConsultableServicesAdapter(this);
                    consultableServicesAdapter.set(consultableServices);
                    this.servicesRecycler.setAdapter(consultableServicesAdapter);
                } else {
                    // With no list, homeFragment.failureInQueries chooses between the retry view
                    // after a failed query and a spinner while the query is still pending.
                    if (this.activity.homeFragment.failureInQueries) {
                        this.noNetwork.setVisibility(View.VISIBLE);
                        this.containerSeach.setVisibility(View.GONE);
                        this.container_services.setVisibility(View.GONE);
                        this.progressView.setVisibility(View.GONE);
                    } else {
                        this.noNetwork.setVisibility(View.GONE);
                        this.containerSeach.setVisibility(View.GONE);
                        this.container_services.setVisibility(View.GONE);
                        this.progressView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building the screen leaves it through back().
                back();
            }
        }
    }
    Boolean updating_images = false;



    private List<String> sortCountries(List<String> filters) {
        List<String> result = new ArrayList(Arrays.asList(countriesOrder));
        for(int i = 0 ; i < result.size();i++){
            int j = 0;
            for(j= 0 ; j < filters.size();j++ ) {
                if(result.get(i).equals(filters.get(j))){
                    break;
                }
            }
            if(j  == filters.size()){
                result.remove(i);
            }
        }
        return result;
    }

    /**
     * Linear scan returning the first index whose entry equals filter_code, or -1 when none does
     * or the list is empty.
     */
    private int getPositionFilter(String filter_code) {
        int result = -1;
        for (int j = 0; j < countries.size(); j++) {
            if (filter_code.equals(countries.get(j))) {
                result = j;
                break;
            }
        }
        return result;
    }

    public void setConsultableServiceSelect(ConsultableServices services){
        // The first tap sets disableCardView, so any later taps return at once and cannot open a
        // second detail screen.
        if(disableCardView ){
            return;
        }
        disableCardView = true;
        // The keyboard is closed and focus dropped before the screen is replaced, so the soft
        // input does not stay open over the next fragment.
        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(service_txt.getWindowToken(), 0);
        service_txt.clearFocus();
        // The new fragment is kept on MainActivity so other screens, such as the contacts picker,
        // can reach it through activity.consultableServiceFragment.
        activity.consultableServiceFragment = ConsultableServiceFragment.newInstance(services);
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.consultableServiceFragment, "consultableService");
    }





    public void consultableServicesList(List<ConsultableServices> consultableServices) {
        try {
            // Only the stored list changes; the grid keeps its current rows until onFilters or
            // onActivityCreated reads the list again.
            this.consultableServices = consultableServices;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    boolean irAServicesSimulateFragment = false;

    @Override
    public void back() {
        try {
            InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(service_txt.getWindowToken(), 0);
            // Clearing the activity's reference and releasing homeFragment.blockButton before
            // popping lets the home screen open this fragment again. Any exception, such as a
            // detached activity, is swallowed.
            this.activity.consultableServicesFragment = null;
            this.activity.homeFragment.blockButton = false;
            this.getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }
    public void reload(){
        try {
            // The view is reset to the spinner, and homeFragment.getConsultableServices() is asked
            // to fetch the list again.
            this.activity.homeFragment.blockButton = false;
            this.noNetwork.setVisibility(View.GONE);
            this.containerSeach.setVisibility(View.GONE);
            this.container_services.setVisibility(View.GONE);
            this.progressView.setVisibility(View.VISIBLE);
            this.activity.homeFragment.getConsultableServices();
        }catch (Exception e){}
    }
    int lastIndex = -1;
    /**
     * Only lastIndex is updated from the given index; the visible positions read from the
     * horizontal manager do not affect the result.
     */
    private void moveToPosition(int index) {
        int first = mLinearLayoutManager.findFirstVisibleItemPosition();
        int last = mLinearLayoutManager.findLastVisibleItemPosition();
        int mid = ((last - first) + 1) / 2;
        lastIndex = index;
    }
    String[] countriesOrder = new String[]{"Todos", "Principales", "Otros" };
    String filterCountry;


    Boolean disableCardView = false;
    public  void onFilters(int indexFilters, String query) {
        try {
            List<ConsultableServices> consultableServiceListFilter = new ArrayList();
            // A null consultableServices throws here and is only logged, leaving the grid as it
            // was.
            for (ConsultableServices service : consultableServices) {
                // Each iteration installs a fresh adapter holding the full list. After the loop,
                // the last of them is given the filtered list when there are matches.
                consultableServicesAdapter = new ConsultableServicesAdapter(this);
                consultableServicesAdapter.set(consultableServices);
                servicesRecycler.setAdapter(consultableServicesAdapter);
                // "PIN " and "MEMBRESÍA " are removed before comparing, so the query matches the
                // rest of the name. For example, "PIN NETFLIX" becomes "NETFLIX", and the query
                // "NET" takes the prefix "NET" and keeps it.
                String name = service.getName().replace("PIN ", "");
                name = name.replace("MEMBRES\u00cdA ","");
                // Names shorter than the query can't match and are skipped, which also keeps
                // substring in bounds. An empty query takes an empty prefix and keeps every
                // service.
                if (name.length() >= query.length()) {
                    String comparedConcat = name.substring(0, query.length());
                    // A service matches when its prefix equals the query as is, or when the query
                    // equals Utilities.cleanString applied to that prefix.
                    if (comparedConcat.equals(query) || query.equals(Utilities.cleanString(comparedConcat))) {
                        consultableServiceListFilter.add(service);
                    }
                }
            }
            // No match hides the grid and shows the no-results panel instead of an empty grid.
            if(consultableServiceListFilter.isEmpty()){
                container_services.setVisibility(View.GONE);
                containerWithoutResults.setVisibility(View.VISIBLE);
            }else{
                container_services.setVisibility(View.VISIBLE);
                containerWithoutResults.setVisibility(View.GONE);
                consultableServicesAdapter.set(consultableServiceListFilter);
                moveToPosition(indexFilters);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    Toast toast = null;
    public void showToast(Spanned msg) {
        // The previous toast is cancelled first, so rapid calls replace the message instead of
        // queuing several.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
