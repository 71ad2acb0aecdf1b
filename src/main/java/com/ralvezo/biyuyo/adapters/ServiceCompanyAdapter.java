/*
 * Shows a scrolling list of service companies that can end in a loading footer or a footer button,
 * and reports taps back to the fragment that created it. Each row kind comes from the class of the
 * item at that position: getItemViewType maps it to a type code, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills only company rows. The list is changed through set,
 * setNew, setMore, setFooter and the removal helpers, and each of them sends the matching
 * RecyclerView notification. Exactly one of the two fragment fields is set, by whichever
 * constructor was used. That field decides whether amounts are shown and where row taps are sent.
 */
package com.ralvezo.biyuyo.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemServiceCompanyBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.ServiceCompaniesFragment;
import com.ralvezo.biyuyo.fragments.ServicesListOfflineFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ServiceCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO=4;


    /**
     * Mixed rows of ServiceCompany, Footer and FooterButton items. setMore, setFooter and
     * setFooterButton keep footers at the end by dropping a trailing Footer before appending.
     */
    private List<Item> banks;
    private List<Item> banksaux=null;
    ServiceCompaniesFragment serviceCompaniesFragment;
    private Utilities utilities;
    /**
     * Set from outside. When true, bound company rows make their SMS icon visible.
     */
    public boolean sms=false;

    ServicesListOfflineFragment servicesListOfflineFragment;


    /**
     * Online mode: servicesListOfflineFragment stays null, so amounts are shown and taps go to
     * this fragment.
     */
    public ServiceCompanyAdapter(ServiceCompaniesFragment serviceCompaniesFragment){
        this.serviceCompaniesFragment = serviceCompaniesFragment;
        this.banks = new ArrayList<>();
        utilities = new Utilities(serviceCompaniesFragment.getActivity());
    }


    /**
     * Offline mode: serviceCompaniesFragment stays null, so amount text is left empty and row taps
     * go to the offline fragment.
     */
    public ServiceCompanyAdapter(ServicesListOfflineFragment servicesListOfflineFragment){
        this.servicesListOfflineFragment = servicesListOfflineFragment;
        this.banks = new ArrayList<>();
        utilities = new Utilities(servicesListOfflineFragment.getActivity());
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // TYPE_FOOTER_BUTTON and any unknown code fall through to the same footer button layout.
        switch (viewType) {
            case TYPE_NEWS:
                ItemServiceCompanyBinding itemBinding = ItemServiceCompanyBinding.inflate(inflater, viewGroup, false);
                return new BankView(itemBinding);
            case TYPE_FOOTER:
                ProgressFooterBinding progrssFooterbinding = ProgressFooterBinding.inflate(inflater, viewGroup, false);
                return new TransferFooter(progrssFooterbinding);
            case TYPE_FOOTER_BUTTON:
                 default:
                     ProgressFooterButtonBinding progrssFooterButtonBinding = ProgressFooterButtonBinding.inflate(inflater, viewGroup, false);
                     return new TransferButtonEnd(progrssFooterButtonBinding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A ServiceCompany gives a company row and a Footer gives a loading footer. Any other
        // Item, such as a FooterButton, gets the button footer type.
        if(banks.get(position) instanceof ServiceCompany) return TYPE_NEWS;
        else if(banks.get(position) instanceof Footer) return TYPE_FOOTER;
        else  return TYPE_FOOTER_BUTTON ;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Only company rows need binding. Both footer holders show their layout as inflated.
        switch (holder.getItemViewType()){

            case TYPE_NEWS:

                try{

                    ServiceCompany bank = (ServiceCompany) banks.get(position) ;
                    BankView view = (BankView) holder;

                    if(sms) view.icon_sms.setVisibility(View.VISIBLE);

                    view.name.setText(bank.getName());

                    // An is_new value of 1 shows the "new" badge. Any other value hides it, which
                    // also clears a badge left on a reused holder.
                    if(bank.getIs_new()==1){
                        view.newContainer.setVisibility(View.VISIBLE);
                    }else{
                        view.newContainer.setVisibility(View.GONE);
                    }

                    // The text is cleared first because holders are recycled. Without this,
                    // offline rows would keep an amount from an earlier bind.
                    view.amount.setText("");
                    if(serviceCompaniesFragment!=null){
                       String aux =  Utilities.getCountry(bank.getRelated_models().getCountry().getName());

                        // The amount is shown only when Utilities.getCountry maps the company's
                        // country name to "Principales". Otherwise the amount keeps its space but
                        // stays invisible.
                        if(aux.equals("Principales")){
                            view.amount.setVisibility(View.VISIBLE);

                            // With min and max both 50, one formatted value is shown. With min 10
                            // and max 50, the row shows the two formatted values joined by " - ".
                            if(bank.getMin_amount()==bank.getMax_amount()){
                                view.amount.setText(serviceCompaniesFragment.activity.utilities.formaterNoDecimal(bank.getMax_amount()+""));

                            }else{
                                view.amount.setText( serviceCompaniesFragment.activity.utilities.formaterNoDecimal(bank.getMin_amount()+"") + " - " +serviceCompaniesFragment.activity.utilities.formaterNoDecimal(bank.getMax_amount()+""));
                            }

                        }else{
                            view.amount.setVisibility(View.INVISIBLE);
                        }
                    }



                    // Without an icon string the name text stands in for the logo. With one, the
                    // string is decoded into a bitmap by Utilities.decodeToImage and the name is
                    // hidden.
                    if(bank.getIcon_url_str()==null){
                        view.icon.setVisibility(View.GONE);
                        view.name.setVisibility(View.VISIBLE);
                        view.icon.setImageResource(R.drawable.icon_bank_default);
                    }else{
                        view.icon.setImageBitmap(Utilities.decodeToImage(bank.getIcon_url_str()));
                        view.icon.setVisibility(View.VISIBLE);
                        view.name.setVisibility(View.GONE);
                    }

                    if(banksaux!=null) bank = (ServiceCompany) banksaux.get(position);

                    if(bank.getService_info()==null){
                        view.iconStatus.setVisibility(View.GONE);
                    }else{
                        view.iconStatus.setVisibility(View.VISIBLE);

                        // Each of the three known status codes selects its own status drawable.
                        // The status icon is hidden only when the company has no service info.
                        switch (bank.getService_info().getStatus()){
                            case  "PROCESING":
                                view.iconStatus.setImageResource(R.drawable.icon_procesing);
                                break;
                            case "INTERMITENT":
                                view.iconStatus.setImageResource(R.drawable.icon_intermitent);
                                break;
                            case "NOT_PROCESING":
                                view.iconStatus.setImageResource(R.drawable.icon_not_procesing);
                                break;

                        }
                    }


                }catch (Exception e){}

                break;


        }

    }



    @Override
    public int getItemCount() {
        return banks.size();
    }


    /**
     * Returns the adapter's own list. Changes made through it send no notifications, so the caller
     * must notify the adapter itself.
     */
    public List<Item> getBanks() {
        return banks;
    }

    public void clear(){
        banks.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the last item only if it is a Footer.
     */
    public void RemoveEnd() {
        // The last index is -1 on an empty list, so the pos >= 0 check makes the call a no-op
        // there.
        int pos = banks.size() - 1;
        if(pos >= 0 && banks.get(pos) instanceof Footer){
            try{
                banks.remove(pos);
                notifyItemRemoved(pos);
            }catch (Exception e){}


        }
    }

    /**
     * The list must not be empty. Only a trailing FooterButton is removed, and the removal is
     * notified.
     */
    public void RemoveEndButoon() {
        int pos = banks.size() - 1;

        if( banks.get(pos) instanceof FooterButton){
            banks.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * Replaces every row, footers included, by copying the given companies into the adapter's list
     * and redrawing the whole list.
     */
    public void set(List<ServiceCompany> banks){
        this.banks.clear();
        this.banks.addAll(banks);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, after any footer already present, and redraws the whole list.
     */
    public void setNew(ServiceCompany timeLine) {
        this.banks.add(timeLine);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the top, and the single-item insert notification shifts the existing rows down by
     * one.
     */
    public void bankAcountAdd(ServiceCompany timeLine) {
        banks.add(0,timeLine);
        notifyItemInserted(0);
    }

    public void setServiceCompany( int position, ServiceCompany timeLine) {

        // A position at or beyond the current size is ignored. With 5 rows, position 5 changes
        // nothing.
        if(position < banks.size() ){
            banks.set(position,timeLine);
            notifyItemChanged(position);
        }

    }



    /**
     * Holder for the loading footer. It keeps its binding only, and nothing is bound into it.
     */
    public  class TransferFooter extends RecyclerView.ViewHolder {

        public TransferFooter(ProgressFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private final ProgressFooterBinding binding;
    }

    public class TransferButtonEnd extends RecyclerView.ViewHolder {

        public TransferButtonEnd(ProgressFooterButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        private final ProgressFooterButtonBinding binding;
    }


    /**
     * Holder for a company row. Its views are copied from the binding so that onBindViewHolder can
     * set them directly.
     */
    public class BankView extends RecyclerView.ViewHolder {
        TextView name;
        TextView amount;
        CardView cardview;
        ImageView icon;
        ImageView icon_sms;
        FrameLayout newContainer;
        public ImageView iconStatus;



        public BankView(ItemServiceCompanyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.name = binding.name;
            this.amount = binding.amount;
            this.cardview = binding.cardview;
            this.icon = binding.icon;
            this.icon_sms = binding.iconSms;
            this.newContainer = binding.newContainer;
            this.iconStatus = binding.iconStatus;

            // Listeners are attached once per holder. The row is looked up at tap time, so they
            // stay correct after recycling.
            binding.cardview.setOnClickListener(v -> cardview());
            binding.iconStatus.setOnClickListener(v -> iconStatus());
        }




        void cardview() {
            // A holder whose row was just removed or is still being laid out has no position, and
            // indexing banks with it would fail.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (banks.get(getAdapterPosition()) instanceof ServiceCompany) {
                ServiceCompany aux = (ServiceCompany) banks.get(getAdapterPosition());
                // The selected company goes to whichever fragment built the adapter.
                if(serviceCompaniesFragment!=null){
                    serviceCompaniesFragment.setServiceCompanySelect(aux);
                }else{
                    servicesListOfflineFragment.setServiceCompanySelect(aux);
                }

            }
        }


        void iconStatus() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (banks.get(getAdapterPosition()) instanceof ServiceCompany) {
                ServiceCompany bank = (ServiceCompany) banks.get(getAdapterPosition());
                // The service message is wrapped in a bold font tag whose color depends on the
                // status, then rendered by Html.fromHtml into a toast on the online fragment.
                // Exceptions raised here are caught and ignored.
                if(bank.getService_info()!=null) {

                    try {
                        if (bank.getService_info().getStatus().equals("PROCESING")) {
                            serviceCompaniesFragment.showToast(Html.fromHtml("<font color='#33CC33' ><b>" + bank.getService_info().getMessage() + "</b></font>"));
                        } else if (bank.getService_info().getStatus().equals("INTERMITENT")) {
                            serviceCompaniesFragment.showToast(Html.fromHtml("<font color='#ffc107' ><b>" + bank.getService_info().getMessage() + "</b></font>"));
                        } else if (bank.getService_info().getStatus().equals("NOT_PROCESING")) {
                            serviceCompaniesFragment.showToast(Html.fromHtml("<font color='#dc3545' ><b>" + bank.getService_info().getMessage() + "</b></font>"));
                        }

                    }catch (Exception e){}
                }
            }
        }

        private final ItemServiceCompanyBinding binding;

    }




    /**
     * The list must not be empty. A trailing loading Footer is dropped before appending. With 10
     * remaining rows and 5 new ones, start is 10 and the new rows are 10 to 14.
     */
    public void setMore(List<ServiceCompany> banks) {
        if(this.banks.get(this.banks.size() -1 ) instanceof Footer){
            RemoveEnd();
        }
        int start =this.banks.size();
        this.banks.addAll(this.banks.size(),banks);
        // The range notification only adds the new rows and leaves the existing ones as they are.
        notifyItemRangeInserted(start, banks.size());
    }



    /**
     * The list must not be empty. A trailing Footer is removed through RemoveEnd, then the new
     * footers are appended.
     */
    public void setFooter(List<Footer> footer) {
        if(this.banks.get(this.banks.size() -1 ) instanceof Footer){
            RemoveEnd();
        }
        this.banks.addAll(footer);
        // Unlike setMore, this redraws the whole list rather than just the appended footers.
        notifyDataSetChanged();
    }

    public void setFooterButton(List<FooterButton> footer) {
        // Same precondition as setFooter: the list must not be empty. Only a trailing Footer is
        // dropped first, so an existing FooterButton stays in front of the new ones.
        if(this.banks.get(this.banks.size() -1 ) instanceof Footer){
            RemoveEnd();
        }
        this.banks.addAll(footer);
        notifyDataSetChanged();
    }


}
