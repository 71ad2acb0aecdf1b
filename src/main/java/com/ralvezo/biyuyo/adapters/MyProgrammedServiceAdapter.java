/*
 * Feeds a RecyclerView from one mixed list of Item rows: scheduled services, section titles and
 * progress footers. getItemViewType picks a type from each row's runtime class, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills service and title rows; a row that is
 * neither a service nor a title gets the footer layout. The owning fragment grows the list through
 * set, setNew, setNewTitle, setMore and setFooter, and most of these first drop a trailing Footer
 * so new rows take its place. Tapping a service row passes the item and its current position back
 * to the fragment through serviceSelect.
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
import com.ralvezo.biyuyo.fragments.MyProgrammedServicesFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.MyProgrammerService;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MyProgrammedServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;
    private static final int TITLE = 1;
    /**
     * The backing list, in display order; each mutator below pairs its change with a notify call
     * so the RecyclerView's count keeps matching size().
     */
    private List<Item> transfers;
    private Utilities utilities;
    MyProgrammedServicesFragment myServicesFragment;

    /**
     * Reads the fragment's activity.utilities here, so the fragment's activity field must already
     * be set or construction throws a NullPointerException.
     */
    public MyProgrammedServiceAdapter(MyProgrammedServicesFragment transactionsFragment) {
        myServicesFragment = transactionsFragment;
        transfers = new ArrayList<>();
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
     * MyProgrammerService is checked first, then TransactionTitle; any other Item, such as a
     * Footer, yields TYPE_FOOTER.
     */
    @Override
    public int getItemViewType(int position) {

        if (transfers.get(position) instanceof MyProgrammerService) return TYPE_NEWS;
        if (transfers.get(position) instanceof TransactionTitle) return TITLE;
        return TYPE_FOOTER;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type, fixed when it was created, so the casts below match
        // the holder class onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:
                try {
                    MyProgrammerService transferModel = (MyProgrammerService) transfers.get(position);
                    TransferView transferView = (TransferView) holder;
                    // The amount is shown as plain string concatenation of getAmount(), with no
                    // number formatting.
                    transferView.amount.setText("" + transferModel.getAmount());
                    try {

                        // Only "MES" maps to "MENSUAL"; any other value, "" included, keeps
                        // "SEMANAL". A null recurrency makes equals throw, and the inner catch
                        // then skips the detail text and the icon, leaving the amount already set.
                        String tipo = "SEMANAL";
                        if (transferModel.getType_recurrency().equals("MES")) {
                            tipo = "MENSUAL";
                        }

                        // Detail is next payment, frequency label, name and contract number joined
                        // by single spaces.
                        transferView.datail.setText(transferModel.getNext_payment() + " " + tipo + " " + transferModel.getName() + " " + transferModel.getContract_number());
                        // The match is exact and case-sensitive, so "available" gets the grey
                        // icon.
                        if (transferModel.getStatus().equals("AVAILABLE")) {
                            transferView.status.setImageResource(R.drawable.icon_circle_blue);
                        } else {
                            transferView.status.setImageResource(R.drawable.icon_circle_grey);
                        }

                    } catch (Exception ex) {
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
                if (transfers.get(getAdapterPosition()) instanceof MyProgrammerService) {
                    MyProgrammerService item = (MyProgrammerService) transfers.get(getAdapterPosition());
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
    public void set(List<MyProgrammerService> itemsList) {
        transfers.addAll(itemsList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the row at positio; an index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void update(int positio, MyProgrammerService item) {
        transfers.set(positio, item);
        notifyDataSetChanged();
    }

    /**
     * Example: [A, Footer] becomes [A, item]. The full refresh redraws every row on top of the
     * removal RemoveEnd already notified.
     */
    public void setNew(MyProgrammerService item) {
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
    public void setMore(List<MyProgrammerService> trans) {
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
     * swapped for the given list; example: [A, B, Footer] plus one footer gives [A, B, Footer].
     */
    public void setFooter(List<Footer> transactions) {
        if (transfers.get(transfers.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        transfers.addAll(transactions);
        notifyDataSetChanged();

    }
}
