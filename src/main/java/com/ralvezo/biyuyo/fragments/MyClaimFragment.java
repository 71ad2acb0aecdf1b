/*
 * Paged list of the user's claims, grouped under day headers. On attach it builds an authorization
 * header from the stored token and calls reload, which asks MyClaimsManager for the current page;
 * the manager answers through onMyClaims, noMyClaims, onMyClaimsFailure, onNetworkFailure or
 * Logout. Each successful page adds a header whenever the date changes, then the claims, and
 * advances page. reloading runs Listpage, which swaps the list's end button for a loading footer
 * and requests the next page with the same header. For errors, page 1 switches to full-screen
 * states, while later pages only remove the footer.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.MyClaimAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyClaimBinding;
import com.ralvezo.biyuyo.interfaces.MyClaimsInterface;
import com.ralvezo.biyuyo.managers.MyClaimsManager;
import com.ralvezo.biyuyo.models.Claim;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClaimFragment extends BaseFragment implements
        MyClaimsInterface {
    private static final String TAG = "MyClaimFragmentLfecycle";
    public MainActivity activity;
    int totalItemCount;
    /**
     * page starts at 1 and grows by one after each page received; the callbacks use page == 1 to
     * choose between full-screen states and footer removal.
     */
    int count_list = 0, page = 1;
    /**
     * False while a next-page request is pending, set to true after a page arrives.
     */
    private boolean loading = false;
    LinearLayoutManager linearLayoutManager;
    Map<String, String> header;
    MyClaimAdapter myClaimAdapter;
    MyClaimsManager myClaimsManager;
    AlertDialog alertDialog = null;
    Listpage listpage;

    FrameLayout claimsContainer;
    LinearLayout progressView, noNetwork;

    TextView infoWarning,noClaims,title;
    RecyclerView claimsRecycler;

    /**
     * Date part of the last claim added; kept across pages so a page that continues the same day
     * adds no second header.
     */
    String dateTrans = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Log.e(TAG, "onCreate: El fragmento ha sido creado.");
        FragmentMyClaimBinding binding = FragmentMyClaimBinding.inflate(inflater, group, false);

        View container = binding.getRoot();

        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        claimsContainer= binding.claimsContainer;
        infoWarning= binding.infoWarning;
        noClaims= binding.noClaims;
        title= binding.title;
        claimsRecycler= binding.claims;

        binding.back.setOnClickListener((view -> back()));
        binding.container.setOnClickListener((view -> container()));
        binding.reload.setOnClickListener((view -> reload()));
        binding.menu.setOnClickListener((view -> menu()));

        return container;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        Log.e(TAG, "onActivityCreated: El fragmento ha sido creado.");
        super.onActivityCreated(bundle);
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            myClaimAdapter = new MyClaimAdapter(this);
            myClaimsManager = new MyClaimsManager(activity, this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            this.claimsRecycler.setLayoutManager(linearLayoutManager);
            this.claimsRecycler.setAdapter(myClaimAdapter);

            // The header is built once and reused for every page request: the token type and
            // access token joined by a space, plus a form-encoded content type.
            this.header = new HashMap<>();
            // obtenemos el token
            Token token = getToken(activity);
            title.setText(getString(R.string.my_title) + "   " + getString(R.string.claims_title));
            this.header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            this.header.put("Content-Type", "application/x-www-form-urlencoded");
            // mostramos progress
            reload();

        }
    }

    @Override
    public void container() {

    }

    public void claimDetail(Claim claim) {
        // Returns while a detail screen is recorded on the activity, so repeated taps open only
        // one.
        if (activity.claimDetailFragment != null)
            return;
        activity.claimDetailFragment = ClaimDetailFragment.newInstance(claim);
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.claimDetailFragment, "ClaimDetail");
    }

    /**
     * Clears this screen's reference and unblocks the home button, then pops the back stack; if no
     * service companies screen exists, it creates one for all categories, refreshes the menu, logs
     * a list-view analytics event and shows it.
     */
    public void backService() {
        try {
            activity.myClaimFragment = null;
            activity.homeFragment.blockButton = false;
            if (this.activity.serviceCompaniesFragment != null) {
                // si ya esta abierto en servicios
                getFragmentManager().popBackStack();

            } else {
                getFragmentManager().popBackStack();
                // si no esta abierto en servicios
                activity.serviceCompaniesFragment = ServiceCompaniesFragment.newInstance("Todos");
                activity.multiMenu();
                // iniciamos analitics
                try {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    Bundle bundleAnalytics = new Bundle();
                    bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "ServiceCompanies");
                    // log de inicio a analytics
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleAnalytics);
                } catch (Exception ignored) {
                }

                // reemplazamos el fragment
                this.activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.serviceCompaniesFragment, "ServiceCompaniesFragment");
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void back() {
        try {
           activity.backService();
        } catch (Exception ignored) {
        }

    }


    /**
     * Hides the error view, shows progress and requests the current page; after a failure on page
     * 1 the same page is asked again.
     */
    public void reload(){
        Log.e(TAG, "Llamando a reload.");
        noNetwork.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        claimsContainer.setVisibility(View.GONE);
        this.myClaimsManager.myCLaims(this.header, this.page);
    }

    public void menu() {
        try {
            // The drawer opens from the end side only once the PIN has been confirmed.
            if(activity.pinConfirmation) {
                activity.drawer = activity.findViewById(R.id.drawer_layout);
                activity.drawer.openDrawer(GravityCompat.END);
                activity.btnDisabled = false;
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Marks a request as pending and starts Listpage to load the next page.
     */
    public void reloading() {
        this.loading = false;
        listpage = new Listpage();
        listpage.execute((Void[]) null);
    }


    @Override
    public void onMyClaims(List<Claim> myClaims) {
        try {
            count_list = myClaims.size();
            Date now = new Date();
            DateFormat todayDf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting now and parsing it back cuts today to midnight, so the difference below
            // counts whole days.
            Date today = sdf.parse(todayDf.format(now));
            for (Claim claimObject : myClaims) {

                // The datetime is split on a space and its first part is used as the yyyy-MM-dd
                // date.
                String[] tran = claimObject.getDatetime().split(" ");
                // A header is added only when the date differs from the previous claim's; the
                // empty check is already covered by the inequality.
                if (this.dateTrans.equals("") || !this.dateTrans.equals(tran[0])) {
                    this.dateTrans = tran[0];
                    TransactionTitle transactionTitle = new TransactionTitle();
                    String tittle = "";
                    Date transactionD = sdf.parse(this.dateTrans);
                    // Days are rounded rather than cut: a claim 3 days back gives 259,200,000 ms /
                    // 86,400,000 = 3.0, and a 71-hour gap across a clock change gives 2.96, which
                    // rounds to 3.
                    int dif = (int) Math.round((today.getTime() - transactionD.getTime()) / (1000.0 * 60 * 60 * 24));
                    // Zero or negative differences, today or a later date, get the today title.
                    if (dif > 0) {
                        if (dif > 5) {
                            // Older than five days: the yyyy-MM-dd parts are reordered as
                            // day/month/year.
                            String dateParts[] = this.dateTrans.split("-");
                            tittle = dateParts[2] + "/" + dateParts[1] + "/" + dateParts[0];
                        } else {
                            // One to five days back shows the weekday name of that date.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(transactionD);
                            int numberDay = calendar.get(Calendar.DAY_OF_WEEK);
                            if (numberDay == Calendar.SUNDAY) {
                                tittle = getString(R.string.sunday);
                            } else if (numberDay == Calendar.MONDAY) {
                                tittle = getString(R.string.monday);
                            } else if (numberDay == Calendar.TUESDAY) {
                                tittle = getString(R.string.tuesday);
                            } else if (numberDay == Calendar.WEDNESDAY) {
                                tittle = getString(R.string.wednesday);
                            } else if (numberDay == Calendar.THURSDAY) {
                                tittle = getString(R.string.thursday);
                            } else if (numberDay == Calendar.FRIDAY) {
                                tittle = getString(R.string.friday);
                            } else if (numberDay == Calendar.SATURDAY) {
                                tittle = getString(R.string.saturday);
                            }
                        }
                        transactionTitle.setTitle(tittle);
                        this.myClaimAdapter.setNewTitle(transactionTitle);
                    } else {
                        transactionTitle.setTitle(getString(R.string.today));
                        this.myClaimAdapter.setNewTitle(transactionTitle);
                    }

                }
                // Every claim is added after any header its date needed, so headers always come
                // before their day's claims.
                this.myClaimAdapter.setNew(claimObject);
            }

            noClaims.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            claimsRecycler.setVisibility(View.VISIBLE);
            claimsContainer.setVisibility(View.VISIBLE);
            // Only a page handled without exceptions advances the page number; one that throws is
            // asked again with the same number.
            this.page += 1;
            this.loading = true;

        } catch (Exception ignored) {
        }
    }

    @Override
    public void noMyClaims(int statusCode, String message) {
        // An empty first page shows the no-claims message; an empty later page means the list
        // ended, so only the footer is removed.
        if (this.page == 1) {
            noNetwork.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            claimsContainer.setVisibility(View.VISIBLE);
            claimsRecycler.setVisibility(View.GONE);
            noClaims.setVisibility(View.VISIBLE);
        } else {
            this.myClaimAdapter.RemoveEnd();
        }
    }

    @Override
    public void onMyClaimsFailure(int statusCode, String message) {
        if (this.page == 1) {
            infoWarning.setText(message);
            noNetwork.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            claimsContainer.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            this.myClaimAdapter.RemoveEnd();
        }
    }

    @Override
    public void Logout(int statusCode, String message) {
        try {
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // fragment manager
            activity.fragmentManager = activity.getSupportFragmentManager();
            activity.walletDetail = null;
            if (this.activity.myClaimFragment != null)
                this.activity.myClaimFragment = null;
            if (this.activity.myProgrammedServicesFragment != null)
                this.activity.myProgrammedServicesFragment = null;
            if (this.activity.myServicesFragment != null)

                this.activity.myServicesFragment = null;
            // The service companies screen has its flag reset before its reference is cleared; the
            // services screen is cleared only when there is no service companies screen.
            if (this.activity.serviceCompaniesFragment != null) {
                this.activity.serviceCompaniesFragment.goServiceFragmnet = false;
                this.activity.serviceCompaniesFragment = null;
            } else if (this.activity.servicesFragment != null) {
                this.activity.servicesFragment = null;
            }
            this.activity.multiMenu();
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, this.activity.dashboardContainerFragment, "dashboardContainer");

        } catch (Exception ignored) {

        }

    }

    @Override
    public void onNetworkFailure(int statusCode, String message) {
        if (this.page == 1) {
            infoWarning.setText(message);
            noNetwork.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            claimsContainer.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            this.myClaimAdapter.RemoveEnd();
        }
    }

    /**
     * Its background step does nothing; the task runs onPreExecute and then onPostExecute on the
     * UI thread, so the footer is queued before the next page request.
     */
    private class Listpage extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            myClaimAdapter.RemoveEndButoon();
            // Adding the footer is posted to run after the current UI work rather than at once.
            claimsRecycler.post(new Runnable() {
                public void run() {
                    myClaimAdapter.setFooter(new Footer());
                }
            });
        }


        protected void onPostExecute(Void result) {
            Log.e(TAG, "onPostExecute: El fragmento ha sido creado.");
            myClaimsManager.myCLaims(header, page);

        }

        protected Void doInBackground(Void... params) {
            return null;
        }

    }
}
