/*
 * Shows a row of filter labels and highlights the one at the selected index. set replaces the
 * labels and the selection together, and then redraws. Tapping a label passes its position to
 * onFilter on whichever fragment built the adapter.
 */
package com.ralvezo.biyuyo.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralvezo.biyuyo.databinding.ItemServicesFiltersBinding;
import com.ralvezo.biyuyo.fragments.ServiceCompaniesFragment;
import com.ralvezo.biyuyo.fragments.ServicesListOfflineFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceFiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<String> filters;
    private ServiceCompaniesFragment fragment;
    private ServicesListOfflineFragment servicesListOfflineFragment;
    /**
     * Index of the highlighted label. It changes only through set, not on tap.
     */
    int selected;


    /**
     * Online mode: servicesListOfflineFragment stays null, so taps go to this fragment.
     */
    public ServiceFiltersAdapter(ServiceCompaniesFragment fragment){
        this.filters = new ArrayList<>();
        this.fragment = fragment;
    }

    /**
     * Offline mode: fragment stays null, so cardview sends taps here.
     */
    public ServiceFiltersAdapter(ServicesListOfflineFragment servicesListOfflineFragment){
        this.filters = new ArrayList<>();
        this.servicesListOfflineFragment = servicesListOfflineFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final ItemServicesFiltersBinding itemBinding = ItemServicesFiltersBinding.inflate(inflater, viewGroup, false);
        return new TransferView(itemBinding);

    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try{
            final TransferView view = (TransferView) holder;

            view.content.setText(filters.get(position));

            // Both branches set color and typeface, so a reused holder loses the highlight from
            // its earlier row.
            if(position==selected){
                view.content.setTextColor(Color.WHITE);
                view.content.setTypeface(null, Typeface.BOLD);
            }else{
                view.content.setTextColor(Color.parseColor("#EDEDED"));

                view.content.setTypeface(null, Typeface.NORMAL);


            }


        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }


    public void clear(){
        filters.clear();
        notifyDataSetChanged();
    }

    /**
     * position is stored as given and is not checked against the list size. An out-of-range value
     * highlights no label.
     */
    public void set(List<String> filters, int position){
        this.filters.clear();
        this.filters.addAll(filters);

        this.selected = position;
        notifyDataSetChanged();
    }


    public class TransferView extends RecyclerView.ViewHolder{

        TextView content;
        RelativeLayout container;


        public  TransferView(ItemServicesFiltersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.content = binding.content;
            this.container = binding.container;



            // The whole container is the touch target, not only the text.
            binding.container.setOnClickListener(v -> cardview());
        }

        /**
         * Sends the tapped position to the online fragment when one was given, otherwise to the
         * offline one.
         */
        void cardview() {
          if(fragment!=null){
              fragment.onFilter( getAdapterPosition());
          }else{
              servicesListOfflineFragment.onFilter( getAdapterPosition());
          }
        }


        private final ItemServicesFiltersBinding binding;

    }

    public class BookButtonEnd extends RecyclerView.ViewHolder{
        public BookButtonEnd(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);


        }
    }
}
