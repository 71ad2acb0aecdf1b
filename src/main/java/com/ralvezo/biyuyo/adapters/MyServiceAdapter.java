/*
 * Feeds a RecyclerView from one mixed list of Item rows: services, section titles and progress
 * footers. getItemViewType picks a type from each row's runtime class, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills service rows with a formatted amount, a detail
 * line and a status icon. The owning fragment grows the list through set, setNew, setNewTitle,
 * setMore and setFooter, and most of these first drop a trailing Footer so new rows take its
 * place. Tapping a service row passes the item and its current position back to the fragment
 * through serviceSelect.
 */
package com.ralvezo.biyuyo.adapters;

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

public class MyServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;
    private static final int TITLE = 1;
    /**
     * The backing list, in display order; every mutator pairs its change with a notify call so the
     * RecyclerView's count keeps matching size().
     */
    private List<Item> transfers;
    private Utilities utilities;
    MyServicesFragment myServicesFragment;

    public MyServiceAdapter(MyServicesFragment transactionsFragment) {
        myServicesFragment = transactionsFragment;
        transfers = new ArrayList<>();
        // Taken from the fragment's activity at construction, so that activity must already be
        // set; it formats amounts during binding.
        utilities = myServicesFragment.activity.utilities;
    }

    /**
     * The switch keys on the values getItemViewType returns; the footer code and any other value
     * fall through to the default and inflate the progress footer.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NEWS:
                ItemMyServiceBinding itemMyServiceBinding = ItemMyServiceBinding.inflate(layoutInflater, parent, false);
                return new TransferView(itemMyServiceBinding);
            case TITLE:
                ItemTransactionTitleBinding itemTransactionTitleBinding = ItemTransactionTitleBinding.inflate(layoutInflater, parent, false);
                return new TitleView(itemTransactionTitleBinding);
            case TYPE_FOOTER:
            default:
                ProgressFooterBinding progressFooterBinding = ProgressFooterBinding.inflate(layoutInflater, parent, false);
                return new TransferFooter(progressFooterBinding);
        }
    }

    /**
     * MyService is checked first, then TransactionTitle; any other Item, such as a Footer, yields
     * TYPE_FOOTER.
     */
    @Override
    public int getItemViewType(int position) {

        if (transfers.get(position) instanceof MyService) return TYPE_NEWS;
        if (transfers.get(position) instanceof TransactionTitle) return TITLE;
        return TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type, fixed at creation, so each cast matches the holder
        // class onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:
                try {
                    MyService transferModel = (MyService) transfers.get(position);
                    TransferView transferView = (TransferView) holder;
                    // The amount is turned into a string first and then passed through
                    // formaterDecimal.
                    transferView.amount.setText(utilities.formaterDecimal("" + transferModel.getAmount()));
                    // Detail is name and contract number, then "#" followed by the number.
                    transferView.datail.setText(transferModel.getName() + " " + transferModel.getContract_number() + " #" + transferModel.getNumber());
                    // Each status is upper-cased before comparing, so "success" and "Success" both
                    // match. A null status throws here, and the outer catch leaves this row's icon
                    // unset while amount and detail are already filled.
                    if (transferModel.getStatus().toUpperCase().equals("SUCCESS")) {
                        transferView.status.setImageResource(R.drawable.icon_checked);
                        // A non-null coupon replaces the check icon with the coupon icon, and only
                        // on SUCCESS rows; example: status "SUCCESS" with a coupon shows
                        // icon_coupon.
                        try {
                        if (transferModel.getCoupon() != null) {
                            transferView.status.setImageResource(R.drawable.icon_coupon);
                        }}catch(Exception ex){}
                    } else {
                        // The checks run in a fixed order and the first match sets the icon.
                        if (transferModel.getStatus().toUpperCase().equals("WAITING")) {
                            transferView.status.setImageResource(R.drawable.icon_clock);
                        } else {

                            // FAILED and DELETED share the cancel icon.
                            if (transferModel.getStatus().toUpperCase().equals("FAILED") || transferModel.getStatus().toUpperCase().equals("DELETED")) {
                                transferView.status.setImageResource(R.drawable.icon_cancel);
                            } else {

                                if (transferModel.getStatus().toUpperCase().equals("ATTEMPT")) {
                                    transferView.status.setImageResource(R.drawable.icon_exchange);
                                } else {

                                    if (transferModel.getStatus().toUpperCase().equals("DEFERRED")) {
                                        transferView.status.setImageResource(R.drawable.icon_deferred);
                                    } else {

                                        // RETURNED, RETURN and every status not named above all
                                        // end on icon_returned; example: "PENDING" shows the
                                        // returned icon.
                                        if (transferModel.getStatus().toUpperCase().equals("RETURNED") || transferModel.getStatus().toUpperCase().equals("RETURN")) {
                                            transferView.status.setImageResource(R.drawable.icon_returned);
                                        } else {
                                            transferView.status.setImageResource(R.drawable.icon_returned);
                                        }
                                    }

                                }
                            }
                        }
                    }
                } catch (NullPointerException e) {
                }
                break;
            case TITLE:
                try {
                    TransactionTitle transferModel = (TransactionTitle) transfers.get(position);
                    TitleView titleView = (TitleView) holder;
                    titleView.title.setText(transferModel.getTitle());
                } catch (NullPointerException e) {
                }
                break;
            case TYPE_FOOTER:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }

    /**
     * Holder for a service row; the click listener is attached once at creation and reads the
     * position only when the row is tapped.
     */
    public class TransferView extends RecyclerView.ViewHolder {
        private final ItemMyServiceBinding binding;
        TextView datail, amount;
        ImageView status;

        public TransferView(ItemMyServiceBinding view) {
            super(view.getRoot());
            binding = view;
            datail = view.datail;
            amount = view.amount;
            status = view.status;
            view.containerItem.setOnClickListener(v -> {
                container_item();
            });

        }

        /**
         * getAdapterPosition returns NO_POSITION (-1) while the row is unbound or being removed;
         * get(-1) then throws and the catch drops the click. The instanceof test stops a title or
         * footer at that index from reaching serviceSelect.
         */
        void container_item() {
            try {
                if (transfers.get(getAdapterPosition()) instanceof MyService) {
                    MyService item = (MyService) transfers.get(getAdapterPosition());
                    myServicesFragment.serviceSelect(item, getAdapterPosition());
                }
            } catch (Exception e) {
            }
        }
    }


    public class BookButtonEnd extends RecyclerView.ViewHolder {
        private final ProgressFooterButtonBinding binding;

        public BookButtonEnd(ProgressFooterButtonBinding view) {
            super(view.getRoot());
            binding = view;
        }

    }

    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;

        public TransferFooter(ProgressFooterBinding view) {
            super(view.getRoot());
            binding = view;
        }


    }

    public class TitleView extends RecyclerView.ViewHolder {
        private final ItemTransactionTitleBinding binding;

        TextView title;

        public TitleView(ItemTransactionTitleBinding view) {
            super(view.getRoot());
            binding = view;
            title = view.title;
        }

    }

    /**
     * Empties the list and redraws everything; call this before set to replace rows rather than
     * append them.
     */
    public void clear() {
        transfers.clear();
        notifyDataSetChanged();

    }

    /**
     * Only the last row is examined, so a Footer anywhere else stays in the list; just that one
     * position is notified.
     */
    public void RemoveEnd() {
        int position = transfers.size() - 1;
        // A trailing Footer is removed, even when it is the only row.
        if (position >= 0) {
            if (transfers.get(position) instanceof Footer) {
                try {
                    transfers.remove(position);
                    notifyItemRemoved(position);
                } catch (Exception ignored) {
                }

            }
        }
    }

    /**
     * This throws on an empty list. The removal is notified.
     */
    public void RemoveEndButoon() {
        int position = transfers.size() - 1;
        if (transfers.get(position) instanceof FooterButton) {
            transfers.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Appends without dropping a trailing Footer, so new rows land after it unless RemoveEnd has
     * run first.
     */
    public void set(List<MyService> itemsList) {
        transfers.addAll(itemsList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the row at positio; an index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void update(int positio, MyService item) {
        transfers.set(positio, item);
        notifyDataSetChanged();
    }

    /**
     * Example: [A, Footer] becomes [A, item]. The full refresh redraws every row on top of the
     * removal RemoveEnd already notified.
     */
    public void setNew(MyService item) {
        RemoveEnd();
        transfers.add(transfers.size(), item);
        notifyDataSetChanged();
    }

    /**
     * Same as setNew, but appends a section title row.
     */
    public void setNewTitle(TransactionTitle itemTitle) {
        RemoveEnd();
        transfers.add(transfers.size(), itemTitle);
        notifyDataSetChanged();
    }

    /**
     * Requires a non-empty list. Example: 10 rows end in a footer and 5 services arrive. The
     * footer is removed, position is 9, and the new rows fill indexes 9 to 13.
     */
    public void setMore(List<MyService> trans) {
        if (transfers.get(transfers.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        // Read after the footer is gone, so the inserted range starts at the index the footer
        // held.
        int position = transfers.size();


        transfers.addAll(transfers.size(), trans);

        notifyItemRangeInserted(position, trans.size());
    }

    /**
     * Requires a non-empty list, since get(size-1) throws on an empty one. One trailing Footer is
     * swapped for the given list; example: [A, Footer] plus two footers gives [A, Footer, Footer].
     */
    public void setFooter(List<Footer> transactions) {
        if (transfers.get(transfers.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        transfers.addAll(transactions);
        notifyDataSetChanged();

    }
}
