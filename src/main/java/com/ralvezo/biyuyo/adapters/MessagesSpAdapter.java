/*
 * Shows offline service payments for MyServicesOfflineFragment as a mixed list of section titles,
 * payment rows and a progress footer, and passes a tapped payment and its position back to the
 * fragment. getItemViewType picks the holder by runtime class: MyServiceOffline gets a payment
 * row, TransactionTitle gets a header, and every other item gets the footer. Payment rows show a
 * formatted amount, the service with its number, and a status icon chosen from the status text.
 * Callers add rows with set, setNew, setNewTitle or setMore, where the last three first drop a
 * trailing Footer, and can replace a row in place with update.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemMyServiceBinding;
import com.ralvezo.biyuyo.databinding.ItemTransactionTitleBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.MyServicesOfflineFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.MyServiceOffline;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MessagesSpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int INFO = 4;
    private static final int TITILE = 1;

    private List<Item> transfers;

    private Utilities utilities;
    MyServicesOfflineFragment myServicesFragment;


    public MessagesSpAdapter(MyServicesOfflineFragment myServicesFragment) {
        this.myServicesFragment = myServicesFragment;
        this.transfers = new ArrayList<>();
        // Reads the Utilities instance from the fragment's activity field, so that activity must
        // already be set when the adapter is built.
        utilities = myServicesFragment.activity.utilities;

    }


    @Override
    public int getItemViewType(int position) {

        if (transfers.get(position) instanceof MyServiceOffline) {
            return TYPE_NEWS;
        }

        if (transfers.get(position) instanceof TransactionTitle) {
            return TITILE;
        }

        // Anything that is neither a payment nor a title, including a FooterButton, gets the
        // progress footer layout.
        return TYPE_FOOTER;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {


            case TYPE_NEWS:
                ItemMyServiceBinding itemMyServiceBinding = ItemMyServiceBinding.inflate(inflater, parent, false);
                return new TransferView(itemMyServiceBinding);
            case TITILE:
                ItemTransactionTitleBinding itemTransactionTitleBinding = ItemTransactionTitleBinding.inflate(inflater, parent, false);
                return new TitleView(itemTransactionTitleBinding);
            default:

                ProgressFooterBinding progressFooterBinding = ProgressFooterBinding.inflate(inflater, parent, false);
                return new TransferFooter(progressFooterBinding);
        }

    }

    public class BookButtonEnd extends RecyclerView.ViewHolder {
        private final ProgressFooterButtonBinding binding;

        public BookButtonEnd(ProgressFooterButtonBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;


        }

    }


    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;

        public TransferFooter(ProgressFooterBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer rows have nothing to bind, so only payment and title rows are handled.
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:
                try {
                    Helpers.Log("HEasdasdsadaRE", "TRUE");

                    MyServiceOffline myService = (MyServiceOffline) transfers.get(position);
                    TransferView movementsView = (TransferView) holder;

                    // The amount is turned into a string, passed through
                    // Utilities.formaterDecimal, and then shown with the "Bs. " prefix.
                    String amount = utilities.formaterDecimal("" + myService.getAmount());

                    movementsView.amount.setText("Bs. " + amount);

                    movementsView.datail.setText(myService.getService() + " " + myService.getNumber());


                    // Status text is upper-cased before each comparison, so "waiting" and
                    // "Waiting" both get the clock icon. A null status throws
                    // NullPointerException, which the catch below prints.
                    if (myService.getStatus().toUpperCase().equals("SUCCESS")) {
                        movementsView.status.setImageResource(R.drawable.icon_checked);

                    } else if (myService.getStatus().toUpperCase().equals("WAITING")) {
                        movementsView.status.setImageResource(R.drawable.icon_clock);


                    } else if (myService.getStatus().toUpperCase().equals("FAILED") || myService.getStatus().toUpperCase().equals("DELETED")) {
                        movementsView.status.setImageResource(R.drawable.icon_cancel);


                    } else if (myService.getStatus().toUpperCase().equals("ATTEMPT")) {
                        movementsView.status.setImageResource(R.drawable.icon_exchange);


                    } else if (myService.getStatus().toUpperCase().equals("DEFERRED")) {
                        movementsView.status.setImageResource(R.drawable.icon_deferred);


                    } else if (myService.getStatus().toUpperCase().equals("RETURNED") || myService.getStatus().toUpperCase().equals("RETURN")) {
                        movementsView.status.setImageResource(R.drawable.icon_returned);


                    } else {
                        // Any unrecognized status gets the same icon as RETURNED and RETURN.
                        movementsView.status.setImageResource(R.drawable.icon_returned);



                    }

                } catch (NullPointerException ex) {
                    ex.printStackTrace();

                }
                break;

            case TITILE:
                try {
                    Helpers.Log("TITLEEEasdasds", "TRUE");

                    TransactionTitle transactionTitle = (TransactionTitle) transfers.get(position);
                    TitleView titleView = (TitleView) holder;
                    titleView.title.setText(transactionTitle.getTitle());

                } catch (NullPointerException ex) {


                }
                break;
        }

    }

    public class TransferView extends RecyclerView.ViewHolder {
        private final ItemMyServiceBinding binding;
        TextView datail;
        TextView amount;

        ImageView status;

        public TransferView(ItemMyServiceBinding itemView) {
            super(itemView.getRoot());

            this.binding = itemView;

            datail = binding.datail;
            amount = binding.amount;


            status = binding.status;

            binding.containerItem.setOnClickListener(view -> container_item());
        }

        void container_item() {

            try {
                // A detached holder yields position -1, which makes get throw; the catch ignores
                // the tap. The position sent to the fragment is the same index that update takes.
                if (transfers.get(getAdapterPosition()) instanceof MyServiceOffline) {
                    MyServiceOffline transaction = (MyServiceOffline) transfers.get(getAdapterPosition());

                    myServicesFragment.serviceSelect(transaction, getAdapterPosition());
                }
            } catch (Exception e) {

            }
        }

    }


    public class TitleView extends RecyclerView.ViewHolder {
        private final ItemTransactionTitleBinding binding;


        TextView title;

        public TitleView(ItemTransactionTitleBinding itemView) {
            super(itemView.getRoot());

            this.binding = itemView;


            title = binding.title;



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
     * An empty list is left alone.
     */
    public void RemoveEnd() {

        int position = transfers.size() - 1;

        if (position >= 0) {

            if (transfers.get(position) instanceof Footer) {

                try {
                    transfers.remove(position);
                    notifyItemRemoved(position);
                } catch (Exception e) {

                }

            }
        }
    }

    /**
     * Throws on an empty list. The removal is notified.
     */
    public void RemoveEndButoon() {
        int position = transfers.size() - 1;

        // Only a trailing FooterButton is removed; any other last row stays.
        if (transfers.get(position) instanceof FooterButton) {
            transfers.remove(position);
            notifyItemRemoved(position);

        }

    }

    /**
     * Appends at the end without first removing a trailing footer, then redraws every row.
     */
    public void set(List<MyServiceOffline> r) {
        transfers.addAll(r);
        notifyDataSetChanged();
    }


    public void update(int position, MyService r) {

        // Replaces the item at position in place; an index outside the list throws
        // IndexOutOfBoundsException.
        transfers.set(position, r);
        notifyDataSetChanged();

    }

    /**
     * The trailing footer is dropped first so the service is appended after the real rows.
     */
    public void setNew(MyServiceOffline myService) {

        this.RemoveEnd();


        this.transfers.add(this.transfers.size(), myService);

        notifyDataSetChanged();
    }

    public void setNewTitle(TransactionTitle transactionTitle) {

        // As in setNew, a trailing footer is removed before the title is appended at the end.
        this.RemoveEnd();

        this.transfers.add(this.transfers.size(), transactionTitle);

        notifyDataSetChanged();
    }

    /**
     * Throws on an empty list. Example: 8 items left after dropping the footer plus 3 new ones
     * calls notifyItemRangeInserted(8, 3).
     */
    public void setMore(List<MyService> transactions2) {


        int lastposition = transfers.size() - 1;
        if (transfers.get(lastposition) instanceof Footer) {
            RemoveEnd();
        }

        int size = transfers.size();

        transfers.addAll(transfers.size(), transactions2);
        notifyItemRangeInserted(size, transactions2.size());
    }

    /**
     * Throws on an empty list.
     */
    public void setFooter(List<Footer> bankAccountApps) {

        int lastposition = transfers.size() - 1;
        // A trailing Footer is replaced, so the new footers are not stacked under an old one.
        if (transfers.get(lastposition) instanceof Footer) {
            RemoveEnd();
        }

        transfers.addAll(bankAccountApps);

        notifyDataSetChanged();
    }


}
