/*
 * Shows offline withdrawal rows, section titles and progress footers in one RecyclerView list, all
 * held in the single list transfers. getItemViewType picks a view type from each item's runtime
 * class, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills withdrawal
 * and title rows while footers stay static. The owning fragment feeds data through set, setNew,
 * setNewTitle, setMore and setFooter; most of these drop a trailing Footer first so the loading
 * indicator ends up after new content. Tapping a withdrawal row calls the fragment's serviceSelect
 * with that item and its position. The fragment's activity and its utilities must exist before the
 * adapter is constructed.
 */
package com.ralvezo.biyuyo.adapters;

import android.annotation.SuppressLint;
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
import com.ralvezo.biyuyo.fragments.MyWithdrawalOfflineFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.MyWithdrawalOffline;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MyWithdrawalOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owning fragment, used to reach the activity's utilities and to report row taps.
     */
    MyWithdrawalOfflineFragment myWithdrawalFragment;

    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; each
     * switch must use the same values.
     */
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int TITILE = 1;
    private static final int INFO = 4;

    /**
     * Backing list in display order, mixing withdrawals, titles, footers and, through update and
     * setMore, MyService items.
     */
    private List<Item> transfers;

    private Utilities utilities;

    public MyWithdrawalOfflineAdapter(MyWithdrawalOfflineFragment myWithdrawalFragment) {
        this.myWithdrawalFragment = myWithdrawalFragment;
        this.transfers = new ArrayList<>();
        // Reads the fragment's activity at construction, so a null activity or utilities throws
        // here.
        this.utilities = myWithdrawalFragment.activity.utilities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Both footer types and any unknown type inflate the progress footer layout, so every view
        // type gets a holder.
        switch (viewType) {
            case TYPE_NEWS:

                final ItemMyDepositBinding binding = ItemMyDepositBinding.inflate(
                        layoutInflater, parent, false);

                return new TransferView(binding);

            case TYPE_FOOTER_BUTTON:
            case TYPE_FOOTER:
                final ProgressFooterBinding progressFooterBinding = ProgressFooterBinding.inflate(
                        layoutInflater, parent, false);

                return new TransferFooter(progressFooterBinding);

            case TITILE:
                final ItemTransactionTitleBinding itemTransactionTitleBinding = ItemTransactionTitleBinding.inflate(
                        layoutInflater, parent, false);

                return new TitleView(itemTransactionTitleBinding);

            default:
                final ProgressFooterBinding defaultFooterBinding = ProgressFooterBinding.inflate(
                        layoutInflater, parent, false);

                return new TransferFooter(defaultFooterBinding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Class checks run in order; any item that is neither a withdrawal nor a title, Footer
        // included, is shown as a progress footer.
        if (transfers.get(position) instanceof MyWithdrawalOffline)
            return TYPE_NEWS;
        else if (transfers.get(position) instanceof TransactionTitle)
            return TITILE;
        else
            return TYPE_FOOTER;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the type the holder was created with, so the casts below match the inflated layout.
        int viewType = holder.getItemViewType();
        MyWithdrawalOffline myWithdrawal = null;
        TransactionTitle transactionTitle = null;
        switch (viewType) {
            case TYPE_NEWS:
                try {
                    myWithdrawal = (MyWithdrawalOffline) transfers.get(position);
                    TransferView withdrawalView = (TransferView) holder;

                    // The amount is turned into a string, formatted by utilities.formaterDecimal
                    // and prefixed with the currency code VES.
                    withdrawalView.amount.setText("VES " + utilities.formaterDecimal("" + myWithdrawal.getAmount()));
                    withdrawalView.datail.setText(myWithdrawal.getDescription());

                    // Status icon; unknown statuses fall back to the "returned" icon
                    if (myWithdrawal.getStatus().toUpperCase().equals("SUCCESS")) {
                        withdrawalView.status.setImageResource(R.drawable.icon_checked);
                    } else if (myWithdrawal.getStatus().toUpperCase().equals("WAITING")) {
                        withdrawalView.status.setImageResource(R.drawable.icon_clock);
                    } else if (myWithdrawal.getStatus().toUpperCase().equals("FAILED") || myWithdrawal.getStatus().toUpperCase().equals("DELETED")) {
                        withdrawalView.status.setImageResource(R.drawable.icon_error_sms);
                    } else if (myWithdrawal.getStatus().toUpperCase().equals("ATTEMPT")) {
                        withdrawalView.status.setImageResource(R.drawable.icon_exchange);
                    } else if (myWithdrawal.getStatus().toUpperCase().equals("DEFERRED")) {
                        withdrawalView.status.setImageResource(R.drawable.icon_deferred);
                    } else if (myWithdrawal.getStatus().toUpperCase().equals("RETURNED") || myWithdrawal.getStatus().toUpperCase().equals("RETURN")) {
                        withdrawalView.status.setImageResource(R.drawable.icon_returned);
                    } else {
                        withdrawalView.status.setImageResource(R.drawable.icon_returned);
                    }

                    // A null image clears the drawable, so a recycled holder does not keep the
                    // previous row's destination icon.
                    if (myWithdrawal.getImage() != null) {
                        withdrawalView.icon_destination.setImageBitmap(Utilities.decodeToImage(myWithdrawal.getImage()));
                    } else {
                        withdrawalView.icon_destination.setImageDrawable(null);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_FOOTER_BUTTON:

                break;
            // Footer rows carry no data and need no binding.
            case TYPE_FOOTER:

                break;
            case TITILE:
                // A null title is swallowed without logging.
                try {
                    transactionTitle = (TransactionTitle) transfers.get(position);
                    TitleView titleView = (TitleView) holder;

                    titleView.title.setText(transactionTitle.getTitle());

                } catch (NullPointerException e) {

                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }

    /**
     * Holds the views of one withdrawal row and sends taps on its container to container_item.
     */
    public class TransferView extends RecyclerView.ViewHolder {

        private final ItemMyDepositBinding binding;

        TextView datail;
        TextView amount;
        ImageView status;
        ImageView icon_destination;
        LinearLayout ic_separator_container;
        LinearLayout ic_destination_container;

        public TransferView(ItemMyDepositBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.datail = binding.datail;
            this.amount = binding.amount;
            this.status = binding.status;
            this.icon_destination = binding.iconDestination;
            this.ic_separator_container = binding.icSeparatorContainer;
            this.ic_destination_container = binding.icDestinationContainer;

            binding.containerItem.setOnClickListener(view -> {container_item();});
        }

        /**
         * Looks up the position at tap time, so the fragment gets the current item even after
         * inserts or removals. A holder no longer bound reports -1; the list lookup then throws,
         * and the catch below ignores it. Only withdrawal items are forwarded.
         */
        void container_item(){
            try {
                if (transfers.get(getAdapterPosition()) instanceof  MyWithdrawalOffline){
                    MyWithdrawalOffline myWithdrawal = (MyWithdrawalOffline) transfers.get(getAdapterPosition());
                    myWithdrawalFragment.serviceSelect(myWithdrawal, getAdapterPosition());
                }
            }catch (Exception e){

            }

        }

    }

    public class TitleView extends RecyclerView.ViewHolder {

        private final ItemTransactionTitleBinding binding;
        TextView title;

        public TitleView(ItemTransactionTitleBinding itemTransactionTitleBinding) {
            super(itemTransactionTitleBinding.getRoot());
            binding = itemTransactionTitleBinding;

            this.title = binding.title;
        }
    }

    /**
     * Holder for the progress footer row; it binds nothing.
     */
    public class TransferFooter extends RecyclerView.ViewHolder {

        private final ProgressFooterBinding binding;

        public TransferFooter(ProgressFooterBinding progressFooterBinding) {
            super(progressFooterBinding.getRoot());
            binding = progressFooterBinding;
        }
    }

    public class BookButtonEnd extends RecyclerView.ViewHolder {

        private final ProgressFooterButtonBinding binding;

        public BookButtonEnd(ProgressFooterButtonBinding progressFooterBinding) {
            super(progressFooterBinding.getRoot());
            binding = progressFooterBinding;
        }
    }

    /**
     * Empties the list and redraws every row.
     */
    public void clear() {
        this.transfers.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops the last item only if it is a Footer. An empty list is left untouched.
     */
    public void RemoveEnd() {
        int pos = transfers.size() - 1;
        if (pos >= 0) {
            if (transfers.get(pos) instanceof Footer) {
                try {
                    // notifyItemRemoved lets RecyclerView animate just the dropped footer instead
                    // of rebuilding all rows.
                    transfers.remove(pos);
                    notifyItemRemoved(pos);
                } catch (Exception ex) {

                }

            }
        }
    }

    /**
     * Throws on an empty list. The removal is notified.
     */
    public void RemoveEndButoon() {
        int pos = transfers.size() - 1;
        if (transfers.get(pos) instanceof FooterButton) {
            transfers.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * Appends to the current items instead of replacing them; call clear first for a fresh list. A
     * trailing footer is not removed here.
     */
    public void set(List<MyWithdrawalOffline> myWithdrawals) {
        this.transfers.addAll(myWithdrawals);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at position; List.set throws for a position outside 0 to size-1.
     */
    public void update(int position, MyService myService) {
        this.transfers.set(position, myService);
        notifyDataSetChanged();
    }

    /**
     * Drops a trailing footer, then appends. Example: [w1, w2, footer] becomes [w1, w2, w3].
     */
    public void setNew(MyWithdrawalOffline myWithdrawal) {
        this.RemoveEnd();
        this.transfers.add(this.transfers.size(), myWithdrawal);
        notifyDataSetChanged();
    }

    /**
     * Same order as setNew: a trailing footer is dropped before the title is appended at the end.
     */
    public void setNewTitle(TransactionTitle transactionTitle) {
        this.RemoveEnd();
        this.transfers.add(this.transfers.size(), transactionTitle);
        notifyDataSetChanged();
    }

    /**
     * Throws on an empty list. Example: 10 items ending in a footer plus 5 services gives footer
     * removed, EndSet 9, and the services inserted at 9 to 13.
     */
    public void setMore(List<MyService> myServices) {
        if (transfers.get(transfers.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        // Read after the footer removal, so the inserted range starts where the footer was.
        int EndSet = this.transfers.size();

        this.transfers.addAll(this.transfers.size(), myServices);
        // RemoveEnd has already reported the footer removal, so only the new range is reported
        // here.
        notifyItemRangeInserted(EndSet, myServices.size());
    }

    /**
     * Throws on an empty list. An existing trailing footer is removed first so footers do not pile
     * up.
     */
    public void setFooter(List<Footer> footers) {
        if (transfers.get(transfers.size() - 1) instanceof Footer) {
            this.RemoveEnd();
        }
        // Footers are appended after the current last item, then all rows are redrawn.
        this.transfers.addAll(footers);
        notifyDataSetChanged();
    }
}
