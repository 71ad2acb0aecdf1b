/*
 * Shows a searchable grid of service companies taken from whichever services or simulation screen
 * opened it, and hands the user's pick back to that screen. onActivityCreated chooses the list
 * source, wires the search field, starts background downloads of icons and detail images, and
 * applies the starting filter. onFilter narrows the list by country and onFilters by typed name
 * prefix; both push the result into the grid adapter and save the filter under "filter_country".
 * The download tasks store each image on its company as Base64 PNG and save the whole list to
 * preferences. setServiceCompanySelect sets flags that decide which path back() takes when the
 * screen closes.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.ServiceCompanyAdapter;
import com.ralvezo.biyuyo.adapters.ServiceFiltersAdapter;
import com.ralvezo.biyuyo.databinding.FragmentServiceListBinding;
import com.ralvezo.biyuyo.managers.ServiceRechargeManager;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceCompaniesFragment extends BaseFragment {

    List<String> countries = new ArrayList<String>();
    Token token;
    EditText serviceTxt;
    ServiceCompanyAdapter serviceCompanyAdapter;
    ServiceFiltersAdapter serviceFiltersAdapter;
    GridLayoutManager mGridLayoutManager;
    FrameLayout menuService;
    RecyclerView servicesRecycler;
    Boolean updating_images = false;
    /**
     * Last list handed to serviceCompanyAdapter; it starts empty so the grid has a list before any
     * filter runs.
     */
    List<ServiceCompany> filteredServices = new ArrayList<>();

    /**
     * Set when a pick went to the simulation screen; back() then calls serviceRecharge on it
     * instead of popping.
     */
    boolean irAServicesSimulateFragment = false;
    /**
     * Set when a pick went to servicesFragment; back() then pops a single back-stack entry.
     */
    public boolean goServiceFragmnet = false;
    public MainActivity activity;
    LinearLayoutManager mLinearLayoutManager;
    LinearLayout progressView, containerSeach, containerServices;
    FrameLayout containerWithoutResults;
    Toast toast = null;
    ServiceRechargeManager serviceRechargeManager;
    /**
     * Same list object as the source fragment's, so image data written here is visible there too.
     */
    List<ServiceCompany> serviceCompanies;
    /**
     * Fixed display order that sortCountries keeps, dropping labels that are not present.
     */
    String[] countriesOrder = new String[]{"Todos", "Principales", "Otros"};

    /**
     * Written by moveToPosition with the filter index last applied.
     */
    int lastIndex = -1;


    /**
     * Builds the fragment with the starting filter in its arguments; null lets onActivityCreated
     * take it from saved preferences or the token.
     */
    public static ServiceCompaniesFragment newInstance(String filterCountry) {
        ServiceCompaniesFragment serviceCompaniesFragment = new ServiceCompaniesFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("filterCountry", filterCountry);
        serviceCompaniesFragment.setArguments(bundle);
        return serviceCompaniesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are kept in fields because onActivityCreated and the filter methods use them after
        // this returns.
        FragmentServiceListBinding fragmentServiceListBinding = FragmentServiceListBinding.inflate(inflater, container, false);
        FrameLayout view = fragmentServiceListBinding.getRoot();

        servicesRecycler = fragmentServiceListBinding.services;
        serviceTxt = fragmentServiceListBinding.serviceTxt;
        menuService = fragmentServiceListBinding.menu;
        progressView = fragmentServiceListBinding.progressView;
        containerSeach = fragmentServiceListBinding.containerSeach;
        containerServices = fragmentServiceListBinding.containerServices;
        containerWithoutResults = fragmentServiceListBinding.containerWithoutResults;
        fragmentServiceListBinding.menu.setOnClickListener(view14 -> menu());
        fragmentServiceListBinding.back.setOnClickListener(view15 -> back());

        return view;
    }

    String filterCountry;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Skips all setup when the fragment is no longer attached, since the activity and its
        // resources are needed below.
        if (isAdded()) {
            Boolean loginAccess;
            try {
                activity = (MainActivity) getActivity();

                token = getToken(activity);

                Utilities utilities = new Utilities(activity);

                // Each edit uppercases the text and runs the name search across all companies.
                serviceTxt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {


                    }

                    public void afterTextChanged(Editable s) {

                        try {
                            int cursorPosition = serviceTxt.getSelectionStart();
                            final String value = s.toString();
                            // setText re-enters this watcher with the uppercased text, and that
                            // nested call runs onFilters itself; this outer call then filters the
                            // same text again. Example: typing "ab" leads to two searches for
                            // "AB".
                            if (!value.equals(value.toUpperCase())) {
                                String input = value.toUpperCase();
                                serviceTxt.setText(input);
                                onFilters(getPositionFilter("Todos"), input);
                            } else {
                                onFilters(getPositionFilter("Todos"), value);
                            }

                            // A lone space is cleared so a search never starts blank; otherwise
                            // the cursor goes back where it was, since setText moves it. Any
                            // failure here, such as a cursor past the new length, is dropped.
                            if (value.equals(" "))
                                serviceTxt.setText("");
                            else
                                serviceTxt.setSelection(cursorPosition);
                        } catch (Exception ex) {

                        }

                    }
                });

                // Enter only hides the keyboard; returning true consumes the key so the field gets
                // no line break, while other keys get default handling.
                serviceTxt.setOnKeyListener((view, i, keyEvent) -> {

                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (i == KeyEvent.KEYCODE_ENTER) {
                            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            mInputMethodManager.hideSoftInputFromWindow(serviceTxt.getWindowToken(), 0);

                            return true;
                        }
                    }

                    return false;
                });

                // Hides the loading view and shows search and grid before the list source is
                // known.
                progressView.setVisibility(View.GONE);
                containerSeach.setVisibility(View.VISIBLE);
                containerServices.setVisibility(View.VISIBLE);

                filterCountry = getArguments().getString("filterCountry");

                loginAccess = getLoginAccess(activity);

                // Source order: the services screen's list; else, with a login present, go back
                // and reopen the services screen; else the simulation screen's list, with the menu
                // hidden.
                if (activity.servicesFragment != null && activity.servicesFragment.serviceCompanies != null) {
                    activity.servicesFragment.enabledServicesCompanies = true;
                    serviceCompanies = activity.servicesFragment.serviceCompanies;
                } else if (loginAccess != null) {
                    back();
                    // A new ServicesFragment is shown only when the topmost fragment is not
                    // already the current one.
                    if (!activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(activity.servicesFragment)) {
                        activity.servicesFragment = new ServicesFragment();
                        activity.multiMenu();
                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicesFragment, "services");
                    }
                    return;
                } else if (activity.servicesSimulateFragment != null && activity.servicesSimulateFragment.serviceCompanies != null) {
                    serviceCompanies = activity.servicesSimulateFragment.serviceCompanies;
                    menuService.setVisibility(View.GONE);
                }

                // Without a list there is nothing to show, so the screen closes.
                if (serviceCompanies == null) {
                    back();
                    return;
                }

                countries.add("Todos");

                // With no filter in the arguments and a token present, the saved filter is used,
                // then the country derived from the token's country name.
                if (filterCountry == null && token != null) {
                    filterCountry = getFilterCountry(activity);
                    if (filterCountry == null)
                        filterCountry = utilities.getCountry(token.getExtra_info().getCountryName());
                }

                countries = sortCountries(countries);

                // Three columns; mLinearLayoutManager is only read by moveToPosition.
                mGridLayoutManager = new GridLayoutManager(activity, 3);
                mLinearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                servicesRecycler.setLayoutManager(mGridLayoutManager);

                serviceCompanyAdapter = new ServiceCompanyAdapter(this);
                serviceFiltersAdapter = new ServiceFiltersAdapter(this);

                servicesRecycler.setAdapter(serviceCompanyAdapter);

                // Gives the adapter the still-empty list before any filter fills it.
                serviceCompanyAdapter.set(filteredServices);

                // An icon is fetched only when a URL exists and no encoded copy is stored yet. A
                // detail image is fetched whenever a detail URL is set. Backslashes are stripped
                // from each URL first.
                for (int i = 0; i < serviceCompanies.size(); i++) {

                    if (serviceCompanies.get(i).getIcon_url() != null && serviceCompanies.get(i).getIcon_url_str() == null) {
                        updating_images = true;
                        new DownloadImageWithURLTask(serviceCompanies.get(i), i).execute(serviceCompanies.get(i).getIcon_url().replace("\\", ""));
                    }

                    if (serviceCompanies.get(i).getImage_detail_url() != null)
                        new DownloadImageDetailWithURLTask(serviceCompanies.get(i), i).execute(serviceCompanies.get(i).getImage_detail_url().replace("\\", ""));

                }

                if (updating_images) {
                    filterCountry = "Todos";
                    serviceFiltersAdapter.set(countries, 0);
                }

                // A name not in countries gives -1, and then no filter runs.
                int position = getPositionFilter(filterCountry == null ? "Todos" : filterCountry);

                if (position != -1)
                    onFilter(position);

            } catch (Exception ex) {
                // Any failure during setup closes the screen.
                back();

                return;
            }

            try {
                // Opens the Free Fire PIN service directly when arriving from that campaign
                if (Constants.utm_campaign.contains("FreeFire") && loginAccess != null) {

                    for (ServiceCompany serviceCompany : serviceCompanies) {

                        // && binds tighter than ||, so each code is paired with its own status
                        // test; 2 is the status that setServiceCompanySelect treats as disabled.
                        if (serviceCompany.getCode().equals("FREEFIRE_PIN_COLOMBIA") && serviceCompany.getStatus_id() != 2
                                || serviceCompany.getCode().equals("FREE_FIRE_CO_RELOADLY_PIN") && serviceCompany.getStatus_id() != 2) {

                            setServiceCompanySelect(serviceCompany);
                            // Only the campaign value is cleared before returning; utm_content is
                            // cleared only when no match is found.
                            Constants.utm_campaign = "";
                            return;
                        }
                    }

                    Constants.utm_campaign = "";
                    Constants.utm_content = "";
                }
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Returns countriesOrder filtered to labels present in dataSet, kept in countriesOrder's
     * order; labels outside countriesOrder are dropped. Removing an item shifts the rest left, so
     * i steps back to check the new item at the same index.
     */
    private List<String> sortCountries(List<String> dataSet) {
        List<String> orderedArrayList = new ArrayList<>(Arrays.asList(countriesOrder));

        for (int i = 0; i < orderedArrayList.size(); i++) {
            int index = 0;
            // Linear scan that stops at the first match or at dataSet.size(), which means not
            // found.
            while (!(index == dataSet.size() || orderedArrayList.get(i).equals(dataSet.get(index))))
                index++;

            if (index == dataSet.size()) {
                orderedArrayList.remove(i);
                i--;
            }
        }

        return orderedArrayList;
    }

    /**
     * Returns the index of the first equal label in countries, or -1; filterCountry must not be
     * null.
     */
    private int getPositionFilter(String filterCountry) {

        int position = -1;

        for (int i = 0; i < countries.size(); i++)
            if (filterCountry.equals(countries.get(i)))
                return i;

        return position;
    }

    public void onFilter(int position) {

        try {

            List<ServiceCompany> filteredServices = new ArrayList<>();

            serviceFiltersAdapter.set(countries, position);

            filterCountry = countries.get(position);

            SharedPreferenceUtils.saveObject(activity, "filter_country", filterCountry);

            for (ServiceCompany serviceCompany : serviceCompanies) {

                if (filterCountry == null || filterCountry.equals("Todos"))
                    filteredServices.add(serviceCompany);
                else if (filterCountry.equals(Utilities.getCountry(serviceCompany.getRelated_models().getCountry().getName())))
                    filteredServices.add(serviceCompany);
            }

            this.filteredServices = filteredServices;
            serviceCompanyAdapter.set(filteredServices);

            moveToPosition(position);
        } catch (Exception ex) {

        }
    }

    /**
     * Status 2 shows a dialog instead of selecting, using the company's own message when it has
     * one. Otherwise the pick goes to servicesFragment when present, else to the simulation
     * screen. A flag records which one, and back() closes this screen along the matching path.
     */
    public void setServiceCompanySelect(ServiceCompany serviceCompany) {

        if (serviceCompany.getStatus_id() == 2) {
            if (serviceCompany.getInfo_unavailable() == null)
                activity.utilities.dialogInfoIcon(R.drawable.icon_cancel, getString(R.string.disable_payment_service), activity);
            else
                activity.utilities.dialogInfoIcon(R.drawable.icon_cancel, serviceCompany.getInfo_unavailable(), activity);
        } else {
            if (activity.servicesFragment != null) {
                try {
                    activity.servicesFragment.serviceCompanySelect(serviceCompany);
                    goServiceFragmnet = true;

                    // Logs a SELECT_ITEM event with the company's id and name; a failure here is
                    // dropped and back() still runs.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(serviceCompany.getId()));
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, serviceCompany.getName());
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
                } catch (Exception ex) {
                }
            } else if (activity.servicesSimulateFragment != null) {
                activity.servicesSimulateFragment.serviceCompanySelect(serviceCompany);
                irAServicesSimulateFragment = true;
            }

            back();
        }
    }

    /**
     * Opens the end-side drawer only when activity.pinConfirmation is set, after hiding the
     * keyboard and clearing search focus.
     */
    public void menu() {
        try {
            if (activity.pinConfirmation) {
                InputMethodManager mInputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(serviceTxt.getWindowToken(), 0);
                serviceTxt.clearFocus();

                activity.drawer = activity.findViewById(R.id.drawer_layout);
                activity.drawer.openDrawer(Gravity.END);

                activity.btnDisabled = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * After a pick for the simulation screen, its serviceRecharge runs with no pop. After a pick
     * for servicesFragment, one entry is popped. Otherwise an open end drawer is just closed; with
     * the drawer shut, two entries are popped, the activity's reference to this fragment is
     * cleared and servicesFragment.back() runs. Exceptions are dropped.
     */
    @Override
    public void back() {

        try {
            if(activity.servicesSimulateFragment != null && irAServicesSimulateFragment) {
                activity.servicesSimulateFragment.serviceRecharge();
            }else if (!goServiceFragmnet) {
                if (!activity.drawerLayout.isDrawerOpen(Gravity.END)) {
                    getFragmentManager().popBackStack();

                    activity.serviceCompaniesFragment = null;
                    getFragmentManager().popBackStack();

                    activity.servicesFragment.back();
                } else {
                    activity.drawerLayout.closeDrawer(Gravity.END);
                }

            } else
                getFragmentManager().popBackStack();
        } catch (Exception ex) {

        }
    }

    /**
     * Downloads one company icon in the background. Then, on the main thread, it stores the icon
     * on the company, saves the full list and refreshes the cell at position, which is the
     * company's index in serviceCompanies.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {

        int position;
        ServiceCompany serviceCompany;

        public DownloadImageWithURLTask(ServiceCompany serviceCompany, int position) {
            this.position = position;
            this.serviceCompany = serviceCompany;
        }

        /**
         * True when the release string starts with '4', as in "4.4.2"; "14" starts with '1' and
         * gives false, as does an empty or null string.
         */
        boolean verifiedAndroid() {
            String version = Build.VERSION.RELEASE;

            if (!(version != null && version.length() > 0))
                return false;

            return version.charAt(0) == '4';
        }


        @Override
        protected Bitmap doInBackground(String... strings) {

            String url = strings[0];

            // On those releases https is rewritten to http; on others http is rewritten to https.
            if (verifiedAndroid()) {
                url = strings[0];

                url = url.replace("https:", "http:");
            } else if (strings[0].contains("http:"))
                url = strings[0].replace("http:", "https:");

            Bitmap bitmapImage = null;
            // Any network or decode failure yields null, which onPostExecute ignores.
            try (InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(url))) {
                bitmapImage = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {

            }
            return bitmapImage;
        }

        protected void onPostExecute(Bitmap result) {

            if (result != null) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 60 has no effect on the output.
                result.compress(Bitmap.CompressFormat.PNG, 60, baos);

                // Encoded without padding characters.
                serviceCompany.setIcon_url_str(Base64.encodeToString(baos.toByteArray(), Base64.NO_PADDING));

                serviceCompanies.set(position, serviceCompany);

                try {
                    // Reuses the saved DataVersion or builds one with the token's services version
                    // and the app version code. It then replaces the company list and saves it
                    // under Constants.KEY_ACCESS_VERSION. OutOfMemoryError is caught as well, as
                    // the saved list carries every encoded image.
                    DataVersion dataVersion = getDataVersion(activity);

                    if (dataVersion == null) {
                        dataVersion = new DataVersion();

                        if (token != null)
                            dataVersion.setServicesVersion(token.getExtra_info().getServices_version());

                        dataVersion.setAppVersionService(activity.versionCode);
                    }

                    dataVersion.setServiceCompanies(serviceCompanies);

                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                } catch (java.lang.OutOfMemoryError | java.lang.Exception exo) {

                }


                // Redraws only that grid cell.
                serviceCompanyAdapter.setServiceCompany(position, serviceCompany);


            }

        }

    }

    /**
     * Same download and save flow as DownloadImageWithURLTask but for the detail image: the Base64
     * result is written into image_detail_url itself, and no grid cell is refreshed.
     */
    private class DownloadImageDetailWithURLTask extends AsyncTask<String, Void, Bitmap> {

        int position;
        ServiceCompany serviceCompany;

        public DownloadImageDetailWithURLTask(ServiceCompany serviceCompany, int position) {
            this.position = position;
            this.serviceCompany = serviceCompany;
        }

        boolean verifiedAndroid() {
            String version = Build.VERSION.RELEASE;

            if (!(version != null && version.length() > 0))
                return false;

            return version.charAt(0) == '4';
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            String url = strings[0];

            if (verifiedAndroid()) {
                url = strings[0];

                url = url.replace("https:", "http:");
            } else if (strings[0].contains("http:"))
                url = strings[0].replace("http:", "https:");

            Bitmap bitmapImage = null;
            try (InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(url))) {
                bitmapImage = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {

            }
            return bitmapImage;
        }

        protected void onPostExecute(Bitmap result) {

            if (result != null) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                result.compress(Bitmap.CompressFormat.PNG, 60, baos);

                serviceCompany.setImage_detail_url(Base64.encodeToString(baos.toByteArray(), Base64.NO_PADDING));

                serviceCompanies.set(position, serviceCompany);

                try {
                    DataVersion dataVersion = getDataVersion(activity);

                    if (dataVersion == null) {
                        dataVersion = new DataVersion();

                        if (token != null)
                            dataVersion.setServicesVersion(token.getExtra_info().getServices_version());

                        dataVersion.setAppVersionService(activity.versionCode);
                    }

                    dataVersion.setServiceCompanies(serviceCompanies);

                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                } catch (java.lang.OutOfMemoryError | java.lang.Exception exo) {

                }
            }

        }

    }

    //region FILTRO (BÚSQUEDA
    private void moveToPosition(final int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

        int center = (lastItem - firstItem + 1) / 2;

        // Records the filter index last applied.
        lastIndex = n;
    }

    /**
     * Name search: removes "PIN " and "MEMBRESÍA " from each name and keeps companies whose name
     * starts with filter, compared as is or after Utilities.cleanString. Example: "PIN ABC"
     * becomes "ABC", and filter "AB" matches its first two characters. An empty filter matches
     * every company; a name shorter than the filter is skipped.
     */
    public void onFilters(int position, String filter) {
        try {
            List<ServiceCompany> filteredServices = new ArrayList<>();

            serviceFiltersAdapter.set(countries, position);

            filterCountry = countries.get(position);

            SharedPreferenceUtils.saveObject(activity, "filter_country", filterCountry);

            for (ServiceCompany serviceCompany : serviceCompanies) {

                String name = serviceCompany.getName().replace("PIN ", "");
                name = name.replace("MEMBRESÍA ", "");

                if (name.length() >= filter.length()) {

                    name = name.substring(0, filter.length());

                    if (name.equals(filter) || filter.equals(Utilities.cleanString(name)))
                        filteredServices.add(serviceCompany);
                }
            }

            // With no match, the no-results view replaces the grid and the adapter keeps its
            // previous list.
            if (filteredServices.isEmpty()) {
                containerServices.setVisibility(View.GONE);
                containerWithoutResults.setVisibility(View.VISIBLE);
                return;
            } else {
                containerServices.setVisibility(View.VISIBLE);
                containerWithoutResults.setVisibility(View.GONE);
            }

            this.filteredServices = filteredServices;

            serviceCompanyAdapter.set(filteredServices);

            moveToPosition(position);
        } catch (Exception ex) {

        }
    }//endregion

    /**
     * Cancels the previous toast so quick messages replace each other instead of queueing.
     */
    public void showToast(Spanned spanned) {
        if (toast != null)
            toast.cancel();

        toast = Toast.makeText(activity, spanned, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Does nothing while a detail screen exists. Otherwise it closes this screen and opens a new
     * services screen, first resetting homeFragment.door to 0 when a home fragment exists.
     */
    public void reload() {

        if (activity.serviceDetailFragment == null) {
            back();

            activity.servicesFragment = new ServicesFragment();
            activity.multiMenu();

            if (activity.homeFragment != null)
                activity.homeFragment.door = 0;

            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicesFragment, "services");
        }
    }
}
