/*
 * A RecyclerView adapter for offline deposits that shows MyDepositOffline rows, section titles and
 * a loading footer in one list. Item classes decide the row type, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder shows the amount, the reference, a status icon and an
 * optional origin image. The shared list `transfers` is changed by set, setNew, setNewTitle,
 * setMore, setFooter and update; all but set and update first drop a trailing Footer so that new
 * items go in before any re-added footer. A tap on a deposit row sends that deposit and its
 * position to the fragment's serviceSelect.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemMyDepositBinding;
import com.ralvezo.biyuyo.databinding.ItemTransactionTitleBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.MyDepositOfflineFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.MyDepositOffline;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MyDepositOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int INFO = 4;
    private static final int TITILE = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int TYPE_NEWS = 0;
    MyDepositOfflineFragment myDepositFragment;
    /**
     * Rows in display order; an index here is the same position that serviceSelect receives and
     * that update takes.
     */
    private List<Item> transfers;
    private Utilities utilities;

    public MyDepositOfflineAdapter(MyDepositOfflineFragment myDepositFragment) {
        this.myDepositFragment = myDepositFragment;
        transfers = new ArrayList<>();
        // The fragment's activity field must already be set when the adapter is built, or this
        // line throws NullPointerException.
        utilities = myDepositFragment.activity.utilities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_NEWS:
                ItemMyDepositBinding newsBinding = ItemMyDepositBinding.inflate(layoutInflater, parent, false);
                return new TransferView(newsBinding);


            case TITILE:
                ItemTransactionTitleBinding titleBinding = ItemTransactionTitleBinding.inflate(layoutInflater, parent, false);
                return new TitleView(titleBinding);



            default:
                ProgressFooterBinding footerBinding = ProgressFooterBinding.inflate(layoutInflater, parent, false);
                return new TransferFooter(footerBinding);

        }
    }

    @Override
    public int getItemViewType(int position) {

        // Anything other than a deposit or a title is typed as a footer and inflated as the
        // progress footer.
        if (transfers.get(position) instanceof MyDepositOffline) {
            return TYPE_NEWS;
        } else {
            if (transfers.get(position) instanceof TransactionTitle) {
                return TITILE;
            } else {
                return TYPE_FOOTER;
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyDepositOffline transfer ;

        // Footer rows match no case and are left unbound.
        switch (holder.getItemViewType()) {

            case TYPE_NEWS:

                try {
                    transfer = (MyDepositOffline) transfers.get(position);
                    TransferView newview = (TransferView) holder;
                    // The amount is turned into a string by concatenating it with "", formatted by
                    // formaterDecimal, and then prefixed with "VES ".
                    newview.amount.setText("VES " + utilities.formaterDecimal(transfer.getAmount()+""));

                    // String concatenation turns a null reference into the text "REF null" rather
                    // than throwing.
                    newview.datail.setText("REF " + transfer.getRefereceNumber());

                    // Status is compared after upper-casing. SUCCESS shows the check, WAITING the
                    // clock, FAILED or DELETED the error icon, ATTEMPT the exchange icon and
                    // DEFERRED the deferred icon. RETURNED, RETURN and any unlisted value all show
                    // the returned icon.
                    if (transfer.getStatus().toUpperCase().equals("SUCCESS")) {
                        newview.status.setImageResource(R.drawable.icon_checked);
                    } else {
                        if (transfer.getStatus().toUpperCase().equals("WAITING")) {
                            newview.status.setImageResource(R.drawable.icon_clock);
                        } else {
                            if (transfer.getStatus().toUpperCase().equals("FAILED") || transfer.getStatus().toUpperCase().equals("DELETED")) {
                                newview.status.setImageResource(R.drawable.icon_error_sms);
                            } else {

                                if (transfer.getStatus().toUpperCase().equals("ATTEMPT")) {
                                    newview.status.setImageResource(R.drawable.icon_exchange);
                                } else {
                                    if (transfer.getStatus().toUpperCase().equals("DEFERRED")) {
                                        newview.status.setImageResource(R.drawable.icon_deferred);
                                    } else {
                                        if(transfer.getStatus().toUpperCase().equals("RETURNED") || transfer.getStatus().toUpperCase().equals("RETURN")){
                                            newview.status.setImageResource(R.drawable.icon_returned);
                                        }else{
                                            newview.status.setImageResource(R.drawable.icon_returned);
                                        }

                                    }
                                }

                            }

                        }
                    }

                    // Without an image the origin icon is emptied, as the layout leaves it, so a
                    // recycled row keeps no earlier deposit's icon.
                    if(transfer.getImage() != null ) {
                        newview.icon_origin.setImageBitmap(Utilities.decodeToImage(transfer.getImage()));
                    } else {
                        newview.icon_origin.setImageDrawable(null);
                    }



                } catch (NullPointerException content) {
                    // A null status or amount source stops binding here; the trace is printed and
                    // the row keeps any fields that were not yet set.
                    content.printStackTrace();

                }
                break;

            case TITILE:
                try {
                    TransactionTitle title = (TransactionTitle) transfers.get(position);
                    TitleView titleView = (TitleView) holder;
                    titleView.title.setText(title.getTitle());
                } catch (NullPointerException content) {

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
        notifyDataSetChanged();
    }

    /**
     * Removes the last item only when it is a Footer; on an empty list lastPosition is -1 and
     * nothing happens.
     */
    public void RemoveEnd() {

        int lastPosition = transfers.size() - 1;

        if (lastPosition >= 0) {
            if (transfers.get(lastPosition) instanceof Footer) {
                try {
                    transfers.remove(lastPosition);
                    notifyItemRemoved(lastPosition);
                } catch (Exception content) {

                }

            }
        }

    }

    /**
     * The list must not be empty. The removal is notified.
     */
    public void RemoveEndButoon() {
        int lastPosition = transfers.size() - 1;

        if (transfers.get(lastPosition) instanceof FooterButton) {
            transfers.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
    }

    /**
     * Appends without removing a trailing Footer first.
     */
    public void set(List<MyDepositOffline> transaction) {
        transfers.addAll(transaction);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item in place, and getItemViewType then types the row from the new item's
     * class. The position must be between 0 and size - 1, or List.set throws.
     */
    public void update(int position, MyService service) {
        transfers.set(position, service);
        notifyDataSetChanged();
    }

    /**
     * Drops any trailing footer and then appends the deposit at the end.
     */
    public void setNew(MyDepositOffline transfer) {
        RemoveEnd();
        transfers.add(transfers.size(), transfer);
        notifyDataSetChanged();
    }

    public void setNewTitle(TransactionTitle title) {


        RemoveEnd();

        transfers.add(transfers.size(), title);

        notifyDataSetChanged();

    }

    /**
     * The parameter shadows the field, so this.transfers is the adapter's list and transfers is
     * the new batch. The list must not be empty, and curSize is read after the footer is removed
     * so the notified range starts at the first new item.
     */
    public void setMore(List<MyService> transfers) {

        if (this.transfers.get(this.transfers.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        int curSize = getItemCount();
        this.transfers.addAll(this.transfers.size(), transfers);

        notifyItemRangeInserted(curSize, transfers.size());
    }

    /**
     * The list must not be empty, because get(size - 1) throws on it. A trailing footer is
     * replaced by the given items.
     */
    public void setFooter(List<Footer> items) {

        if (this.transfers.get(this.transfers.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        this.transfers.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Caches the deposit layout's views and wires the row click once, when the holder is created.
     */
    public class TransferView extends RecyclerView.ViewHolder
    {
        private final ItemMyDepositBinding binding;
        TextView amount;
        TextView datail;
        ImageView status;
        ImageView icon_origin;
        LinearLayout ic_separator_container;
        LinearLayout ic_destination_container;

        public TransferView(ItemMyDepositBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            datail = binding.datail;
            amount = binding.amount;
            status = binding.status;
            icon_origin = binding.iconOrigin;
            ic_separator_container = binding.icSeparatorContainer;
            ic_destination_container = binding.icDestinationContainer;



            binding.containerItem.setOnClickListener(view -> {
                container_item();
            });

        }

        /**
         * Only MyDepositOffline rows react to a tap. A position of -1 or a lookup that fails
         * throws, and the exception is swallowed. The index passed along is the same one
         * update(position, service) expects.
         */
        void container_item(){
            MyDepositOffline transfer = null;

            try {
                if(transfers.get( getAdapterPosition()) instanceof  MyDepositOffline)
                {
                    transfer  = (MyDepositOffline) transfers.get( getAdapterPosition());

                    myDepositFragment.serviceSelect(transfer, getAdapterPosition());

                }

            } catch (Exception content) {

            }

        }

    }

    public class TitleView extends RecyclerView.ViewHolder
    {
        private final ItemTransactionTitleBinding binding;
        TextView title;

        public TitleView(ItemTransactionTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            title = binding.title;
        }
    }

    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;

        public TransferFooter(ProgressFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
