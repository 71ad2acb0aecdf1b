/*
 * Shows offline transfers in a RecyclerView, using one list of Item that mixes transfer rows,
 * title rows and trailing progress-footer rows. getItemViewType picks the row type from each
 * item's class, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * transfer and title rows; footer rows are inflated but get no data. The fragment grows the list
 * through set, setNew, setNewTitle, setMore and setFooter, and most of these first drop a trailing
 * Footer through RemoveEnd so new rows are not placed after the spinner. A tap on a transfer row
 * calls back into the fragment with the item and its current position.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemMyTransferBinding;
import com.ralvezo.biyuyo.databinding.ItemTransactionTitleBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.MyTransfersOfflineFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.MyTransferOffline;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MyTransfersOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on by onCreateViewHolder and
     * onBindViewHolder.
     */
    private  final static  int TYPE_NEWS = 0;
    private  final static  int TITILE = 1;
    private final static int TYPE_FOOTER = 2;
    private final static int TYPE_FOOTER_BUTTON = 3;
    private final static int INFO = 4;
    MyTransfersOfflineFragment myTransferFragment;
    /**
     * Rows in display order. Each mutator below changes this list and then notifies the adapter,
     * and positions from the views index straight into it.
     */
    private List<Item> transfers;
    private Utilities utilities;
    public  MyTransfersOfflineAdapter(MyTransfersOfflineFragment myTransferFragment){

        this.myTransferFragment=myTransferFragment;
        transfers=new ArrayList<>();
        // Read once here, so the fragment's activity and its utilities must already be set when
        // the adapter is built, or this line throws.
        this.utilities=myTransferFragment.activity.utilities;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any code other than 0 or 1 gets the progress footer layout.
        switch(viewType) {
            case TYPE_NEWS:
                ItemMyTransferBinding binding = ItemMyTransferBinding.inflate(inflater, parent, false);
                return new TransferView(binding);

            case TITILE:
                ItemTransactionTitleBinding itemTransactionTitleBinding = ItemTransactionTitleBinding.inflate(inflater, parent, false);
                return new TitleView(itemTransactionTitleBinding);

            case TYPE_FOOTER:
                ProgressFooterBinding progressFooterBinding = ProgressFooterBinding.inflate(inflater, parent, false);
                return new TransferFooter(progressFooterBinding);
            default:
                ProgressFooterBinding  progressFooterBindinf = ProgressFooterBinding.inflate(inflater, parent, false);
                return new TransferFooter(progressFooterBindinf);
        }
    }



    @Override
    public int getItemViewType(int position) {
        // The row type comes from the item's class: a MyTransferOffline is a transfer row, a
        // TransactionTitle is a title row, and anything else, such as a Footer, falls to the
        // footer type.
        if (transfers.get(position) instanceof MyTransferOffline)
            return TYPE_NEWS;
        if (transfers.get(position) instanceof TransactionTitle)
            return TITILE;
        else
            return TYPE_FOOTER;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders match no case and are left as inflated.
        switch(holder.getItemViewType()) {
            case TYPE_NEWS:
                try {

                    MyTransferOffline myTransferOffline = (MyTransferOffline) transfers.get(position);
                    TransferView transferView = (TransferView) holder;

                    // The amount is made into a string by concatenation before formatting, and the
                    // fixed VES prefix goes in front of the formatted text.
                    transferView.amount.setText( "VES "+utilities.formaterDecimal(""+myTransferOffline.getAmount()) );
                    transferView.description.setText(myTransferOffline.getDescription());

                    // Status is compared upper-cased, so "waiting" and "WAITING" both get the
                    // clock icon. Any status not listed falls to the returned icon, the same as
                    // RETURNED and RETURN. A null status throws here, after amount and description
                    // are set, and the catch leaves the icon as the recycled holder had it.
                    if (myTransferOffline.getStatus().toUpperCase().equals("SUCCESS")){
                        transferView.status.setImageResource(R.drawable.icon_checked);
                    } else if (myTransferOffline.getStatus().toUpperCase().equals("WAITING")){
                        transferView.status.setImageResource(R.drawable.icon_clock);
                    } else if (myTransferOffline.getStatus().toUpperCase().equals("FAILED") || myTransferOffline.getStatus().toUpperCase().equals("DELETED")) {
                        transferView.status.setImageResource(R.drawable.icon_cancel);
                    } else if (myTransferOffline.getStatus().toUpperCase().equals("ATTEMPT")) {
                        transferView.status.setImageResource(R.drawable.icon_exchange);
                    } else if (myTransferOffline.getStatus().toUpperCase().equals("DEFERRED")) {
                        transferView.status.setImageResource(R.drawable.icon_deferred);
                    } else if (myTransferOffline.getStatus().toUpperCase().equals("RETURNED") || myTransferOffline.getStatus().toUpperCase().equals("RETURN")) {
                        transferView.status.setImageResource(R.drawable.icon_returned);
                    } else {
                        transferView.status.setImageResource(R.drawable.icon_returned);
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case TITILE:
                try {
                    // If the item is null, the NPE is swallowed and the title keeps whatever the
                    // recycled holder last showed.
                    TransactionTitle transactionTitle = (TransactionTitle)transfers.get(position);
                    TitleView titleView = (TitleView) holder;
                    titleView.title.setText(transactionTitle.getTitle());
                }catch (NullPointerException e){

                }


                break;
        }
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }


    public void clear()
    {
        this.transfers.clear();
        this.notifyDataSetChanged();
    }

    public void RemoveEnd(){
        // Only a Footer in the last slot is removed; a FooterButton or a data row there is kept.
        int position = transfers.size() - 1;
        // An empty list gives -1 and nothing happens.
        if (position >= 0 && transfers.get(position) instanceof Footer) {
            try {
                transfers.remove(position);
                notifyItemRemoved(position);
            } catch (Exception e) {

            }
        }
    }

    /**
     * The list must not be empty, or get(-1) throws. The removal is notified.
     */
    public void RemoveEndButoon(){
        // Only a FooterButton in the last slot is removed; a plain Footer is left in place.
        int position = transfers.size() - 1;
        if (transfers.get(position) instanceof FooterButton){
            transfers.remove(position);
            notifyItemRemoved(position);
        }
    }
    public void set(List<MyTransferOffline> myTransfers)
    {
        // Appends after whatever is already there, including a trailing footer, rather than
        // replacing the rows; clear empties the list before a fresh load.
        transfers.addAll(myTransfers);
        this.notifyDataSetChanged();
    }
    public void update(int position, MyService myService) {
        // Replaces the row in place. The index must be from 0 to size-1 or set throws, and the
        // full refresh asks getItemViewType for the new item's type.
        this.transfers.set(position, myService);
        this.notifyDataSetChanged();
    }
    public void setNew(MyTransferOffline myTransferOffline)
    {
        // The spinner is dropped first so the transfer becomes the last row; pos equals the size,
        // so the add is a plain append.
        RemoveEnd();
        int pos = transfers.size();
        transfers.add(pos, myTransferOffline );
        this.notifyDataSetChanged();
    }
    public void setNewTitle( TransactionTitle transactionTitle){
        // Same order as setNew: the footer goes first, then the title is appended at the end.
        RemoveEnd();
        int pos = transfers.size();
        transfers.add(pos,transactionTitle);
        this.notifyDataSetChanged();
    }

    /**
     * The list must not be empty. The trailing footer is dropped and its removal notified.
     */
    public void setMore(List<MyService> myTransfers)
    {
        // RemoveEnd repeats this check and notifies the footer's removal itself, so the range
        // insert below counts only the new rows.
        if (transfers.get(this.transfers.size()-1) instanceof Footer) {
            this.RemoveEnd();
        }

        // With 10 rows kept and 5 added, inicio is 10 and the new rows are 10 to 14.
        int inicio = this.transfers.size();
        transfers.addAll(transfers.size(), myTransfers);
        this.notifyItemRangeInserted(inicio, myTransfers.size());

    }

    /**
     * The list must not be empty. An existing trailing footer is replaced.
     */
    public void setFooter(List<Footer> footers)
    {
        if ( transfers.get(this.transfers.size() - 1) instanceof Footer){
            RemoveEnd();
        }
        // Footers go after every other row, so the last one added is the item RemoveEnd checks on
        // the next append.
        this.transfers.addAll(footers);
        this.notifyDataSetChanged();
    }


    public class TransferView extends RecyclerView.ViewHolder{
        private final ItemMyTransferBinding binding;
        TextView description;
        TextView amount;
        ImageView status;
        public TransferView(ItemMyTransferBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            description = binding.description;
            amount = binding.amount;
            status = binding.status;

            // Clicks go through container_item, which reads the position when the row is tapped
            // rather than when it was bound.
            binding.containerItem.setOnClickListener(v -> container_item());
        }

        void container_item() {
            try {
                // getAdapterPosition returns -1 when the row has no current position, for example
                // while it is being removed; get(-1) then throws and the catch drops the tap.
                if (transfers.get(getAdapterPosition()) instanceof MyTransferOffline) {
                    MyTransferOffline myTransferOffline  = (MyTransferOffline) transfers.get(getAdapterPosition());
                    myTransferFragment.serviceSelect(myTransferOffline,getAdapterPosition());
                }

            } catch (Exception e) {

            }
        }


    }

    /**
     * Holder for the progress footer row; onBindViewHolder writes nothing into it.
     */
    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;
        public TransferFooter(ProgressFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for title rows; title is filled by onBindViewHolder.
     */
    public class TitleView extends RecyclerView.ViewHolder {
        private final ItemTransactionTitleBinding binding;
        TextView title;
        public TitleView(ItemTransactionTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            title = binding.title;

        }
    }

    public class BookButtonEnd extends RecyclerView.ViewHolder {
        private final ProgressFooterButtonBinding binding;
        public BookButtonEnd(ProgressFooterButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }


}
