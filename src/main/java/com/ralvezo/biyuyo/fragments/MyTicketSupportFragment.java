/*
 * Shows support tickets as a paged list grouped under day headings. Once the activity is created,
 * it builds the manager (passing itself) and the adapter, then reload() requests page 1 with the
 * token header. onSuccess appends each page and inserts a heading whenever the day changes.
 * noTickets, onFailure and onNetworkFailure switch between the progress, empty, error and list
 * views, using page == 1 to tell a first load from a later one. Listpage adds a footer row and
 * then requests the current page, and ticketDetail and updateTicket link the list to the detail
 * screen.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.MyTicketSupportAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyTicketSupportBinding;
import com.ralvezo.biyuyo.managers.MyTicketSupportManager;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.TicketSupport;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyTicketSupportFragment extends BaseFragment {
    public MainActivity activity;
    LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request. reload() resets it to 1, and it only goes up after onSuccess renders a
     * page, so page == 1 in the other handlers means nothing has been shown yet.
     */
    int page = 1;
    private boolean loading = false;

    Utilities utilities;
    Map<String, String> header;
    MyTicketSupportManager myTicketSupportManager;
    Listpage listpage;

    LinearLayout progressView;
    LinearLayout noNetwork;
    FrameLayout ticketsContainer;
    TextView infoWarning;
    TextView noTickets;
    RecyclerView ticketsRecycler;
    MyTicketSupportAdapter myTicketSupportAdapter;
    boolean noMoreTickets = false;
    /**
     * Day of the last rendered ticket, in yyyy-MM-dd form. It carries over between pages, so a
     * page that starts on the same day as the previous page ends adds no second heading; reload()
     * clears it.
     */
    String dateTrans = "";
    /**
     * Every ticket received since the last reload, in arrival order; updateTicket finds tickets
     * here.
     */
    List<TicketSupport> tickets = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentMyTicketSupportBinding binding = FragmentMyTicketSupportBinding.inflate(inflater, container, false);
        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        ticketsContainer = binding.ticketsContainer;
        infoWarning = binding.infoWarning;
        noTickets = binding.noTickets;
        ticketsRecycler = binding.tickets;
        binding.reload.setOnClickListener(view -> reload());
        binding.back.setOnClickListener(view -> back());

        return loadView(binding);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs only while attached, because getActivity() is cast to MainActivity and used
        // to build the helpers below.
        if(isAdded()){
            activity = (MainActivity)getActivity();
            utilities = new Utilities(activity);
            super.activity = activity;


            myTicketSupportManager = new MyTicketSupportManager(activity, this);

            // Clearing the detail reference lets ticketDetail open a detail screen again after the
            // user returns to this list.
            activity.myTicketSupportDetailFragment = null;
            this.manager = myTicketSupportManager;

            // This one header map is sent with every page request.
            header = tokenHeader();
            myTicketSupportAdapter = new MyTicketSupportAdapter(this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            ticketsRecycler.setLayoutManager(linearLayoutManager);
            ticketsRecycler.setAdapter(myTicketSupportAdapter);

            // reload() uses the adapter and manager built above, so it has to stay last.
            reload();
        }
    }

    /**
     * Marks a load in progress and starts Listpage, which adds the footer row and then requests
     * the page held in page.
     */
    public void reloading(){
        loading = true;
        listpage = new Listpage();
        listpage.execute((Void[]) null);
    }

    public void ticketDetail(TicketSupport ts){
        // The null check stops a second tap from pushing another detail screen while one is
        // already set.
        if(activity.myTicketSupportDetailFragment == null){
            activity.myTicketSupportDetailFragment = MyTicketSupportDetailFragment.newInstance(ts, this);
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.myTicketSupportDetailFragment, "MyTicketSupportDetail");
        }
    }

    public void updateTicket(TicketSupport ticket){
        // The match is found through TicketSupport's equals; a ticket that is not in the list
        // changes nothing.
        int pos = tickets.indexOf(ticket);
        if(pos != -1){
            tickets.set(pos, ticket);
            myTicketSupportAdapter.set(ticket);
        }
    }


    public void reload(){
        noNetwork.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        ticketsContainer.setVisibility(View.GONE);


        // page, dateTrans and both lists are reset together, so the next response starts a fresh
        // list with its own first heading.
        page = 1;
        dateTrans = "";
        myTicketSupportAdapter.clear();
        tickets.clear();
        myTicketSupportManager.getMyTickets(header, page);
    }


    /**
     * Adds one page of tickets. Each ticket's datetime is split on the space, and its day part is
     * compared with dateTrans; when they differ, a heading goes in before the ticket. For two
     * tickets on one day followed by one on an earlier day, the adapter gets heading, ticket,
     * ticket, heading, ticket.
     */
    public void onSuccess(List<TicketSupport> result){
        try{
            this.loading = false;


            tickets.addAll(result);

            Date mDate = new Date();
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting now and parsing it back in the same pattern gives today's local midnight,
            // so day gaps are measured between midnights.
            Date datenow = mSimpleDateFormat2.parse(mSimpleDateFormat.format(mDate));
            int diff = 0;

            for (TicketSupport ts: result
            ) {
                // The part before the first space is taken as the day; a value with no space keeps
                // its whole text as the day.
                String[] date = ts.getDatetime().split(" ");
                if(dateTrans.equals("") || !dateTrans.equals(date[0]) ){

                    dateTrans = date[0];
                    TransactionTitle tt = new TransactionTitle();

                    Date dateTr = mSimpleDateFormat2.parse(dateTrans);

                    // Difference in days
                    long millisBetween = datenow.getTime() - dateTr.getTime();
                    // Whole days by rounding, as a daylight-saving change can make the gap
                    // between two local midnights an hour longer or shorter.
                    diff = (int) Math.round(millisBetween / (1000.0 * 60 * 60 * 24));

                    // A diff of zero or less (a day after today) gets the "today" heading, 1 to 5
                    // gets the weekday name, and 6 or more gets the date.
                    if(diff > 0){
                        if(diff > 5){
                            String[] dated = dateTrans.split("-");

                            // Rebuilds the yyyy-MM-dd day as dd/MM/yyyy by putting its three
                            // dash-separated parts in reverse order.
                            tt.setTitle(dated[2] + "/" + dated[1] + "/" + dated[0]);
                        }else{

                            Calendar c = Calendar.getInstance();
                            c.setTime(dateTr);

                            // Retornando el día de la semana
                            int diaSemana = c.get(Calendar.DAY_OF_WEEK);

                            String semana = "";

                            if (diaSemana == Calendar.SUNDAY) {
                                semana = getString(R.string.sunday);
                            } else if (diaSemana == Calendar.MONDAY) {
                                semana = getString(R.string.monday);
                            } else if (diaSemana == Calendar.TUESDAY) {
                                semana = getString(R.string.tuesday);
                            } else if (diaSemana == Calendar.WEDNESDAY) {
                                semana = getString(R.string.wednesday);
                            } else if (diaSemana == Calendar.THURSDAY) {
                                semana = getString(R.string.thursday);
                            } else if (diaSemana == Calendar.FRIDAY) {
                                semana = getString(R.string.friday);
                            } else if (diaSemana == Calendar.SATURDAY) {
                                semana = getString(R.string.saturday);
                            }

                            tt.setTitle(semana);
                        }
                        myTicketSupportAdapter.setNewTitle(tt);
                    }else{

                        tt.setTitle(getString(R.string.today));
                        myTicketSupportAdapter.setNewTitle(tt);
                    }
                }

                myTicketSupportAdapter.setNew(ts);
            }

            noTickets.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            ticketsRecycler.setVisibility(View.VISIBLE);
            ticketsContainer.setVisibility(View.VISIBLE);
            // Raised only after the whole page is rendered; a failure inside the loop leaves page
            // unchanged.
            page++;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void onFailure(int code, String message){
        try{

            // The error dialog's button closes the dialog and then leaves this screen through
            // back().
            View.OnClickListener listener = view -> {
                alertDialog.dismiss();
                back();
            };
            customAlert(activity.getString(R.string.error_server), listener);
        }catch (Exception ignored){

        }

    }


    /**
     * If the first page is empty, the empty message replaces the list; on a later page, it records
     * that no more tickets came and calls RemoveEnd on the adapter.
     */
    public void noTickets(){

        if(page == 1){
            noNetwork.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            ticketsContainer.setVisibility(View.VISIBLE);
            ticketsRecycler.setVisibility(View.GONE);
            noTickets.setVisibility(View.VISIBLE);
        } else{
            noMoreTickets = true;
            myTicketSupportAdapter.RemoveEnd();
        }
    }



    @Override
    public void onNetworkFailure(int code, String message){
        // A failure on the first load replaces the whole screen with the retry view, whose reload
        // button calls reload(). Later failures keep the loaded tickets and only show a toast.
        if(page == 1){
            infoWarning.setText(message);
            noNetwork.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            ticketsContainer.setVisibility(View.GONE);
            ticketsRecycler.setVisibility(View.GONE);
            noTickets.setVisibility(View.GONE);
        } else{
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void back(){
        try{
            // Any exception, such as having no fragment manager, is ignored, so back() then does
            // nothing.
            getFragmentManager().popBackStack();
        }catch (Exception ignored){

        }
    }

    /**
     * doInBackground does no work, so the task only orders two main-thread steps: onPreExecute
     * swaps the end button for a footer row, and onPostExecute requests whatever page holds at
     * that moment.
     */
    private class Listpage extends AsyncTask<Void, Void, Void> {
        @Override protected void onPreExecute() {

            List<Footer> itemsfooter = new ArrayList<>();
            myTicketSupportAdapter.RemoveEndButoon();
            itemsfooter.add(new Footer());
            // setFooter is posted to the RecyclerView's queue, so it runs after onPreExecute
            // returns instead of inside it.
            ticketsRecycler.post(new Runnable() {
                public void run() {
                    myTicketSupportAdapter.setFooter(itemsfooter);
                }
            });
        }

        @Override protected Void doInBackground(Void... arg0) {
            return null;
        }

        @Override protected void onPostExecute(Void result) {

            myTicketSupportManager.getMyTickets(header, page);
        }
    }
}
