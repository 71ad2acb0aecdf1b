/*
 * Feeds a RecyclerView with one mixed list of transactions, section titles and loading footers,
 * picking each row's layout from the item's runtime class. getItemViewType maps Transaction to
 * TYPE_NEWS, TransactionTitle to TITILE and every other Item to TYPE_FOOTER. onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills only the first two kinds. Most
 * mutators append to the tail of the list, first dropping a trailing Footer so the footer does not
 * end up above new rows. Tapping a transaction row calls back into the owning SummaryFragment's
 * dialogInfo.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemTransactionBinding;
import com.ralvezo.biyuyo.databinding.ItemTransactionTitleBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.SummaryFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.Transaction;
import com.ralvezo.biyuyo.models.TransactionTitle;

import java.util.ArrayList;
import java.util.List;

public class TransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owning screen, used both to reach the decimal formatter through its activity and to open the
     * detail dialog on tap.
     */
    SummaryFragment summaryFragment;
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int TITILE = 1;
    private static final int INFO = 4;
    /**
     * Backing list shared by all the view holders; its indexes are adapter positions, and items of
     * different model classes sit side by side.
     */
    private List<Item> transfers;

    public TransferAdapter(SummaryFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
        this.transfers = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than TYPE_NEWS and TITILE, TYPE_FOOTER included, falls to the
        // default and gets a progress footer row.
        switch (viewType) {
            case TYPE_NEWS: {
                ItemTransactionBinding binding = ItemTransactionBinding.inflate(inflater, parent, false);
                return new TransferView(binding);

            }
            case TITILE: {
                ItemTransactionTitleBinding binding = ItemTransactionTitleBinding.inflate(inflater, parent, false);
                return new TitleView(binding);

            }

            default: {
                ProgressFooterBinding binding = ProgressFooterBinding.inflate(inflater, parent, false);
                return new TransferFooter(binding);

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (transfers.get(position) instanceof Transaction) {
            return TYPE_NEWS;
        } else if (transfers.get(position) instanceof TransactionTitle) {
            return TITILE;
        } else {
            // Footer, FooterButton and any other Item subtype all report TYPE_FOOTER.
            return TYPE_FOOTER;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Footer rows have no case here, so they show their inflated layout with nothing bound.
        switch (holder.getItemViewType()) {
            case TYPE_NEWS: {
                // A NullPointerException anywhere in this block is caught and ignored, so binding
                // simply stops at that point for the row.
                try {
                    Transaction transaction = (Transaction) transfers.get(position);
                    TransferView vista = (TransferView) holder;
                    vista.amount.setText("" + summaryFragment.activity.utilities.formaterDecimal("" + transaction.getAmount()));
                    vista.datail.setText(transaction.getConcept());
                    try {
                        // Visibility is set in both branches because holders are recycled;
                        // otherwise a row reused from a couponed transaction would keep the icon.
                        if (transaction.getCoupon() != null) {
                            vista.status.setVisibility(View.VISIBLE);
                            vista.status.setImageResource(R.drawable.icon_coupon);
                        } else {
                            vista.status.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (NullPointerException e) {

                }
                break;
            }
            case TITILE: {
                try {
                    TransactionTitle transactionTitle = (TransactionTitle) transfers.get(position);
                    TitleView titleView = (TitleView) holder;
                    titleView.title.setText(transactionTitle.getTitle());
                } catch (NullPointerException e) {

                }
                break;


            }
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
     * Removes the last item only when it is a Footer. An empty list is left unchanged.
     */
    public void RemoveEnd() {
        int ultimo = transfers.size() - 1;

        if (ultimo >= 0 && transfers.get(ultimo) instanceof Footer) {

            try {
                transfers.remove(ultimo);
                notifyItemRemoved(ultimo);
            } catch (Exception e) {

            }

        }

    }

    /**
     * Expects a non-empty list. The removal is notified to the RecyclerView.
     */
    public void RemoveEndButoon() {
        int ultimo = transfers.size() - 1;

        // Only a FooterButton is removed; a plain Footer at the end is left in place.
        if (transfers.get(ultimo) instanceof FooterButton) {
            transfers.remove(ultimo);
            notifyItemRemoved(ultimo);
        }


    }

    /**
     * Appends without touching any trailing footer and announces only the inserted range; with 5
     * items and 3 new ones, positions 5 to 7 are reported.
     */
    public void set(List<Transaction> trasnfers) {
        int tamanoActual = transfers.size();
        this.transfers.addAll(trasnfers);
        notifyItemRangeInserted(tamanoActual,trasnfers.size());
    }
    /**
     * Drops a trailing Footer first so the transaction lands last, then redraws the whole list
     * instead of notifying a single insert.
     */
    public void setNew(Transaction transactions) {
        RemoveEnd();
        transfers.add(transfers.size(), transactions);
        notifyDataSetChanged();

    }
    public void setNewTitle(TransactionTitle transactionTitle) {
        RemoveEnd();
        transfers.add(transfers.size(), transactionTitle);
        notifyDataSetChanged();

    }

    /**
     * Reads the last element, so the list must not be empty. The trailing Footer is removed before
     * the size is taken, so the insert starts where the footer was: 6 items ending in a footer
     * plus 4 new ones are reported as positions 5 to 8.
     */
    public void setMore(List<Transaction> trasnfers) {

        if (transfers.get(transfers.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        int tamanoActual = transfers.size();
        transfers.addAll(transfers.size(),trasnfers);
        notifyItemRangeInserted(tamanoActual, trasnfers.size());


    }

    /**
     * Same non-empty precondition as setMore; a trailing Footer is replaced by the given footers,
     * appended in order.
     */
    public void setFooter(List<Footer> footers) {
        if (transfers.get(transfers.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        transfers.addAll(footers);
        notifyDataSetChanged();
    }


    public class TransferView extends RecyclerView.ViewHolder {
        TextView amount, datail;
        ItemTransactionBinding binding;
        ImageView status;

        public TransferView(ItemTransactionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.datail = binding.datail;
            this.status = binding.status;
            this.amount = binding.amount;
            binding.containerItem.setOnClickListener(v -> {
                container_item();
            });

        }

        /**
         * Resolves the item at click time through getAdapterPosition, which follows later inserts
         * and removals. When the row is not bound that returns -1, the get throws, and the
         * exception is only printed. The instanceof check keeps anything but a Transaction out of
         * dialogInfo.
         */
        void container_item() {

            Transaction transaction = null;
            try {
                if (transfers.get(getAdapterPosition()) instanceof Transaction) {
                    transaction = (Transaction) transfers.get(getAdapterPosition());
                    summaryFragment.dialogInfo(transaction);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;

        public TransferFooter(ProgressFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class TitleView extends RecyclerView.ViewHolder {
        TextView title;
        private final ItemTransactionTitleBinding binding;
        public TitleView(ItemTransactionTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.title = binding.title;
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
