/*
 * Shows the user's deposits in a RecyclerView as one list of Item rows that mixes deposit cards,
 * section titles and a progress footer. Each deposit card shows a formatted amount, a bank
 * reference, a status icon, and origin and destination icons chosen from the bank names or from
 * images built from the bank url fields. getItemViewType maps each item's class to a layout, and
 * onCreateViewHolder and onBindViewHolder build and fill the rows. setNew, setNewTitle and setMore
 * first drop a trailing footer, setDeposit replaces one row in place, and setFooter appends the
 * spinner. A tap on a deposit card sends that MyDeposit to the fragment's depositSelect.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemMyDepositBinding;
import com.ralvezo.biyuyo.databinding.ItemTransactionTitleBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.MyDepositsFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.MyDeposit;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MyDepositAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NEWS = 0;
    private static final int TITILE = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;
    MyDepositsFragment myDepositsFragment;
    /**
     * The order here is the on-screen order. Deposits, titles and footers share one Item list, so
     * every read checks the type before casting.
     */
    private List<Item> transfers;
    private Utilities utilities;

    public MyDepositAdapter(MyDepositsFragment myDepositsFragment) {
        this.myDepositsFragment = myDepositsFragment;
        this.transfers = new ArrayList<>();
        // Needs the fragment's activity to be set already. formaterDecimal on this object formats
        // every amount.
        this.utilities = myDepositsFragment.activity.utilities;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext()
        );
        // View types other than 0 and 1 all fall to the progress footer layout.
        switch (viewType) {

            case TYPE_NEWS:
                ItemMyDepositBinding transfer = ItemMyDepositBinding.inflate(inflater, parent, false);
                return new TransferView(transfer);

            case TITILE:
                ItemTransactionTitleBinding title = ItemTransactionTitleBinding.inflate(inflater, parent, false);
                return new TitleView(title);


            default:
                ProgressFooterBinding footer = ProgressFooterBinding.inflate(inflater, parent, false);
                return new TransferFooter(footer);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a MyDeposit or a TransactionTitle is treated as a footer row.
        if (transfers.get(position) instanceof MyDeposit) {
            return TYPE_NEWS;
        } else if (transfers.get(position) instanceof TransactionTitle) {
            return TITILE;
        } else {
            return TYPE_FOOTER;

        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's view type, which came from getItemViewType. Footer rows are not bound
        // at all.
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:
                try {
                    MyDeposit my_transfer = (MyDeposit) transfers.get(position);
                    TransferView view = (TransferView) holder;
                    // The amount is turned into a String by concatenation before formatting, so
                    // any numeric type the getter returns is accepted.
                    view.amount.setText(utilities.formaterDecimal(my_transfer.getAmount() + ""));
                    view.datail.setText("REF " + my_transfer.getBank_reference());

                    //status
                    if (my_transfer.getStatus().toUpperCase().equals("SUCCESS")) {
                        view.status.setImageResource(R.drawable.icon_checked);
                    } else if (my_transfer.getStatus().toUpperCase().equals("PENDING")) {
                        view.status.setImageResource(R.drawable.icon_clock);
                    } else if (my_transfer.getStatus().toUpperCase().equals("DENIED") ||
                            my_transfer.getStatus().toUpperCase().equals("DELETED")) {
                        view.status.setImageResource(R.drawable.icon_cancel);
                    } else {

                        view.status.setImageResource(R.drawable.icon_returned);
                    }


                    // The null test must come first, because the later branches call toUpperCase
                    // on the name. Paypal and webpay get fixed icons. Other banks show the decoded
                    // url image when a url exists, or else the default bank icon.
                    if (my_transfer.getBank_begin() == null) {

                        view.iconOrigin.setImageResource(R.drawable.icon_question);

                    } else if (my_transfer.getBank_begin().toUpperCase().equals("PAYPAL")) {

                        view.iconOrigin.setImageResource(R.drawable.icon_paypal);

                    } else if (my_transfer.getBank_begin().toUpperCase().equals("WEBPAY")) {

                        view.iconOrigin.setImageResource(R.drawable.icon_webpay);

                    } else {
                        if (my_transfer.getBank_begin_url() == null) {
                            view.iconOrigin.setImageResource(R.drawable.icon_bank_default);
                        } else {
                            view.iconOrigin.setImageBitmap(Utilities.decodeToImage(my_transfer.getBank_begin_url()));
                        }
                    }

                    // Same rule as the origin icon, applied to the destination bank and its url.
                    if (my_transfer.getBank_final() == null) {

                        view.iconDestination.setImageResource(R.drawable.icon_question);

                    } else if (my_transfer.getBank_final().toUpperCase().equals("PAYPAL")) {

                        view.iconDestination.setImageResource(R.drawable.icon_paypal);

                    } else if (my_transfer.getBank_final().toUpperCase().equals("WEBPAY")) {

                        view.iconDestination.setImageResource(R.drawable.icon_webpay);

                    } else {
                        if (my_transfer.getBank_final_url() == null) {
                            view.iconDestination.setImageResource(R.drawable.icon_bank_default);
                        } else {
                            view.iconDestination.setImageBitmap(Utilities.decodeToImage(my_transfer.getBank_final_url()));
                        }
                    }


                } catch (NullPointerException ignored) {
                }
                break;
            case TITILE:
                try {
                    TransactionTitle transactionTitle = (TransactionTitle) transfers.get(position);
                    TitleView view = (TitleView) holder;
                    view.title.setText(transactionTitle.getTitle());
                } catch (NullPointerException ignored) {
                }
                break;

        }
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }

    /**
     * Remueve todos los datos del adaptador
     */
    public void clear() {
        transfers.clear();
        notifyDataSetChanged();
    }

    public void RemoveEnd() {
        try {
            int position = transfers.size() - 1;
            // Only a trailing Footer is removed; an empty list gives -1 and is skipped.
            if (position >= 0) {
                if (transfers.get(position) instanceof Footer) {
                    transfers.remove(position);
                    // The notification comes after the removal, so the item count RecyclerView
                    // reads already excludes the footer.
                    notifyItemRemoved(position);

                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * There is no empty-list guard here, so an empty list throws.
     */
    public void RemoveEndButoon() {
        int position = transfers.size() - 1;
        if (transfers.get(position) instanceof FooterButton) {
            transfers.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Appends the given rows after whatever is there, footer included, and redraws the whole list.
     */
    public void set(List<MyService> newsList) {
        transfers.addAll(newsList);
        notifyDataSetChanged();

    }


    public int setNew(MyDeposit myServiceRequest) {
        // The footer is removed first so the deposit lands before where it was.
        RemoveEnd();
        int count = transfers.size();
        transfers.add(count, myServiceRequest);
        notifyDataSetChanged();
        // Returns the index the deposit landed at. With 6 deposits plus a footer, the footer goes,
        // the deposit is added at 6, and 6 is returned.
        return count;
    }

    public void setDeposit(MyDeposit myServiceRequest) {
        // Replaces the row at the index the deposit carries and redraws only that row. The index
        // must be in range, and rows added or removed since it was recorded shift what it points
        // to.
        transfers.set(myServiceRequest.getPosition(), myServiceRequest);
        notifyItemChanged(myServiceRequest.getPosition());
    }


    /**
     * Same footer-first order as setNew, so the title opens a new section at the end.
     */
    public void setNewTitle(TransactionTitle transactionTitle) {
        RemoveEnd();
        int count = transfers.size();
        transfers.add(count, transactionTitle);
        notifyDataSetChanged();

    }

    public void setMore(List<MyDeposit> newsList) {
        // Throws on an empty list, so at least one row must already exist. With 10 rows left after
        // dropping the footer and 5 new deposits, they are inserted at 10 to 14.
        if (transfers.get(transfers.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        int position = transfers.size();
        transfers.addAll(transfers.size(), newsList);
        // Announces only the new range, so rows already on screen keep their bindings.
        notifyItemRangeInserted(position, newsList.size());


    }

    public void setFooter(Footer footer) {
        int count = transfers.size();
        // Appended at the end without checking for an earlier footer. RemoveEnd clears only the
        // last row.
        transfers.add(count, footer);
        notifyDataSetChanged();
    }

    /**
     * Clase en donde añadimos un ProgressFooter en el fondo
     */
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

    public class TitleView extends RecyclerView.ViewHolder {
        private final ItemTransactionTitleBinding binding;
        TextView title;

        public TitleView(ItemTransactionTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            title = binding.title;

        }
    }

    /**
     * clase en done manejamos todo los datos de nuestro CardView
     */
    public class TransferView extends RecyclerView.ViewHolder {
        /**
         * Cached from the binding so onBindViewHolder can set these views without going through
         * it.
         */
        TextView datail, amount;
        ImageView status, iconOrigin, iconDestination;
        private final ItemMyDepositBinding binding;


        public TransferView(ItemMyDepositBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            datail = binding.datail;
            amount = binding.amount;
            status = binding.status;
            iconOrigin = binding.iconOrigin;
            iconDestination = binding.iconDestination;


            //Implementacion de OnclickListener del container_itemprincipal
            binding.containerItem.setOnClickListener(view -> container_item());

        }

        /**
         * The row is fetched again at click time through getAdapterPosition. NO_POSITION (-1) or a
         * stale index makes get throw, and the catch drops the click. Only MyDeposit rows are
         * passed to depositSelect.
         */
        void container_item() {

            try {
                if (transfers.get(getAdapterPosition()) instanceof MyDeposit) {
                    MyDeposit service = (MyDeposit) transfers.get(getAdapterPosition());
                    myDepositsFragment.depositSelect(service);
                }
            } catch (Exception e) {
            }
        }

    }


}
