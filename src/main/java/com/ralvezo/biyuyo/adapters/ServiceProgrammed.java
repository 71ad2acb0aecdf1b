/*
 * Shows a services list made of service rows, section titles and a progress footer, all held as
 * Item objects in one list. getItemViewType picks a view type from the runtime class of each
 * entry, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills service and
 * title rows while footers are shown as inflated. Every mutator works on the shared `transfers`
 * list. setNew, setNewTitle, setMore and setFooter first drop a trailing Footer, so new data
 * follows the last real row. Tapping a service row hands the service and its current adapter
 * position to the owning MyServicesFragment.
 */
package com.ralvezo.biyuyo.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemMyServiceBinding;
import com.ralvezo.biyuyo.databinding.ItemTransactionTitleBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.MyServicesFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ServiceProgrammed extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type codes. getItemViewType maps MyService to TYPE_NEWS, TransactionTitle to TITLE and
     * every other Item to TYPE_FOOTER.
     */
    private static final int TYPE_NEWS = 0;
    private static final int TITLE = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;

    /**
     * Rows in display order, read by binding, by the click handler and by every mutator below.
     */
    private List<Item> transfers;
    private Utilities utilities;
    MyServicesFragment myServicesFragment;
    public ServiceProgrammed(MyServicesFragment myServicesFragment) {
        this.myServicesFragment = myServicesFragment;
        transfers = new ArrayList<>();
        // Reuses the hosting activity's Utilities for amount formatting, so the fragment's
        // activity and its utilities must already exist when the adapter is built.
        utilities = myServicesFragment.activity.utilities;



    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NEWS:
                ItemMyServiceBinding binding= ItemMyServiceBinding.inflate(layoutInflater,parent,false);
                return new TransferView(binding);
            case TITLE:
                ItemTransactionTitleBinding binding1= ItemTransactionTitleBinding.inflate(layoutInflater,parent,false);
                return new TitleView(binding1);
            case TYPE_FOOTER:
            default:
                ProgressFooterBinding binding2= ProgressFooterBinding.inflate(layoutInflater,parent,false);
                return new TransferFooter(binding2);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (transfers.get(position) instanceof MyService) {
            return TYPE_NEWS;
        } else if (transfers.get(position) instanceof TransactionTitle) {
            return TITLE;
        } else {
            return TYPE_FOOTER;
        }

    }


    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type rather than re-reading the item, so footer holders match
        // no case and nothing is bound.
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:

                try {
                    MyService myService = (MyService) transfers.get(position);
                    TransferView transferView = (TransferView) holder;

                    // The amount is turned into a string with +"" before it is passed to the
                    // decimal formatter.
                    transferView.amount.setText(utilities.formaterDecimal(myService.getAmount()+""));
                    transferView.datail.setText(myService.getName()+" "+myService.getContract_number()+" #"+myService.getNumber());

                    // Status is matched without regard to case by upper-casing it. A null status
                    // throws a NullPointerException that the catch below swallows, leaving the
                    // icon as the holder last had it.
                    if (myService.getStatus().toUpperCase().equals("SUCCESS")) {
                        transferView.status.setImageResource(R.drawable.icon_checked);
                    } else if (myService.getStatus().toUpperCase().equals("WAITING")) {
                        transferView.status.setImageResource(R.drawable.icon_clock);
                    } else if (myService.getStatus().toUpperCase().equals("FAILED") || myService.getStatus().toUpperCase().equals("DELETED")) {
                        transferView.status.setImageResource(R.drawable.icon_cancel);
                    } else if (myService.getStatus().toUpperCase().equals("ATTEMPT")) {
                        transferView.status.setImageResource(R.drawable.icon_exchange);
                    } else if (myService.getStatus().toUpperCase().equals("DEFERRED")) {
                        transferView.status.setImageResource(R.drawable.icon_deferred);
                    } else if (myService.getStatus().toUpperCase().equals("RETURNED") ||myService.getStatus().toUpperCase().equals("RETURN")) {
                        transferView.status.setImageResource(R.drawable.icon_returned);
                    } else {
                        transferView.status.setImageResource(R.drawable.icon_returned);

                    }
                } catch (NullPointerException ignored) {

                }
                break;
            case TITLE:
                try {
                    TransactionTitle myService = (TransactionTitle) transfers.get(position);
                    TitleView transferView = (TitleView) holder;
                    transferView.title.setText(myService.getTitle());
                }catch (NullPointerException ignored) {

                }

                break;

        }
    }


    @Override
    public int getItemCount() {
        return transfers.size();
    }


    public void clear() {
        transfers.clear();
        this.notifyDataSetChanged();
    }



    /**
     * Removes the last row only when it is a Footer and leaves any other last row alone.
     * Exceptions during removal are ignored.
     */
    public void RemoveEnd(){
        // An empty list gives -1 and is skipped.
        int position=transfers.size()-1;
        if (position>=0){
            if (transfers.get(position) instanceof Footer){
                try {
                    transfers.remove(position);
                    notifyItemRemoved(position);
                }catch (Exception ignored){
                }
            }
        }
    }
    /**
     * Counterpart of RemoveEnd that removes the last row only when it is a FooterButton.
     */
    public void RemoveEndButoon(){
        // Throws on an empty list. The removal is notified.
        int position=transfers.size()-1;
        if (transfers.get(position) instanceof FooterButton){
            transfers.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Appends to the current rows rather than replacing them, so call clear first to start over.
     * The whole list is redrawn.
     */
    public void set(List<MyService> data) {
        transfers.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces one row in place. A position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void update(int position, MyService item) {
        transfers.set(position, item);
        notifyDataSetChanged();
    }

    /**
     * Drops a trailing Footer, then appends the service. add(size, x) places it at the very end.
     */
    public void setNew(MyService data) {
        RemoveEnd();
        transfers.add(transfers.size(), data);
        notifyDataSetChanged();

    }

    /**
     * Same sequence as setNew, but for a section title row.
     */
    public void setNewTitle(TransactionTitle data) {
        RemoveEnd();
        transfers.add(transfers.size(), data);
        notifyDataSetChanged();

    }

    /**
     * Appends a page and notifies only the inserted range, so existing rows are not rebound.
     * Reading the last element throws on an empty list, so at least one row must already be
     * present.
     */
    public void setMore(List<MyService> data) {

        // Removes the loading footer so the new page follows the last real row. For example, with
        // 10 rows plus a footer and 5 new items, last = 10, and the new items sit at
        // 10..14.
        if (transfers.get(transfers.size()-1) instanceof Footer){
            RemoveEnd();
        }
        int last = transfers.size();
        transfers.addAll(transfers.size(), data);
        notifyItemRangeInserted(last, data.size());


    }
    /**
     * Swaps a trailing Footer for the given footer entries and redraws everything. Like setMore,
     * it throws when the list is empty.
     */
    public void setFooter(List<Footer> data) {

        if (transfers.get(transfers.size()-1) instanceof Footer){
            RemoveEnd();
        }
        transfers.addAll(data);
        notifyDataSetChanged();


    }


    /**
     * Holder for a service row. It caches the three views it fills and routes taps on the
     * container to container_item.
     */
    public class TransferView extends RecyclerView.ViewHolder {
        private final ItemMyServiceBinding binding;
        TextView datail;
        TextView amount;
        ImageView status;

        public TransferView(ItemMyServiceBinding itemRowBinding) {

            super(itemRowBinding.getRoot());
            this.binding = itemRowBinding;
            this.datail = binding.datail;
            this.amount= binding.amount;
            this.status= binding.status;
            binding.containerItem.setOnClickListener(view ->container_item());
        }

        /**
         * Reads the row at the holder's current adapter position at tap time, not at bind time. A
         * position of -1 during removal throws, and the catch swallows it, so the tap does
         * nothing.
         */
        void container_item() {

            try {
                if (transfers.get(getAdapterPosition()) instanceof MyService) {
                    MyService transfer = (MyService) transfers.get(getAdapterPosition());
                    myServicesFragment.serviceSelect(transfer,getAdapterPosition());
                }
            }catch (Exception ignored){
            }
        }


    }




    public class TitleView extends RecyclerView.ViewHolder {
        private final ItemTransactionTitleBinding binding;
        TextView title;


        public TitleView(ItemTransactionTitleBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            this.binding = itemRowBinding;
            this.title = binding.title;

        }
    }



    /**
     * Holder for the progress footer. It has nothing to bind.
     */
    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;
        public TransferFooter(ProgressFooterBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            this.binding = itemRowBinding;
        }
    }
    public class BookButtonEnd extends RecyclerView.ViewHolder {
        private final ProgressFooterButtonBinding binding;
        public BookButtonEnd(ProgressFooterButtonBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            this.binding = itemRowBinding;
        }
    }

}
