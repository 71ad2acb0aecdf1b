/*
 * A RecyclerView adapter that shows one list mixing support-ticket deposit claims, section titles
 * and a loading footer. getItemViewType picks a row kind from each item's class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills claim rows with
 * text, a status icon and origin and destination bank icons. The shared list `claims` is the only
 * state: set, setNew, setNewTitle, setMore and setFooter append to it, and all but set first drop
 * a trailing Footer through RemoveEnd so that the footer can be re-added last. A tap on a claim
 * row hands that item to the fragment's claimDetail.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemDepositClaimBinding;
import com.ralvezo.biyuyo.databinding.ItemTransactionTitleBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.MyDepositClaimFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.SupportTicketDeposit;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MyDepositClaimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int INFO = 4;
    private static final int TITLE = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    /**
     * Claim rows are type 0, titles are 1 and footers are 2; getItemViewType returns only these
     * three, and onCreateViewHolder switches on them.
     */
    private static final int TYPE_NEWS = 0;
    MyDepositClaimFragment myClaimFragment;
    /**
     * Rows in display order, so an index here is also the adapter position used by setUpdate and
     * by the click handler.
     */
    private List<Item> claims;
    private Utilities utilities;

    public MyDepositClaimAdapter(MyDepositClaimFragment myClaimFragment) {
        this.myClaimFragment = myClaimFragment;
        claims = new ArrayList<>();
        // Reads utilities through the fragment's activity field, so that field must already be set
        // when the adapter is built, or the constructor throws NullPointerException.
        utilities = myClaimFragment.activity.utilities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_NEWS:
                ItemDepositClaimBinding claimBinding = ItemDepositClaimBinding.inflate(layoutInflater, parent, false);
                return new ClaimView(claimBinding);


            case TITLE:
                ItemTransactionTitleBinding titleBinding = ItemTransactionTitleBinding.inflate(layoutInflater, parent, false);
                return new TitleView(titleBinding);



            // Every type other than 0 and 1 gets the progress footer, which needs no binding.
            default:
                ProgressFooterBinding footerBinding = ProgressFooterBinding.inflate(layoutInflater, parent, false);
                return new TransferFooter(footerBinding);


        }
    }

    @Override
    public int getItemViewType(int position) {

        // Any item that is neither a SupportTicketDeposit nor a TransactionTitle is typed as a
        // footer.
        if (claims.get(position) instanceof SupportTicketDeposit) {
            return TYPE_NEWS;
        } else if (claims.get(position) instanceof TransactionTitle) {
            return TITLE;
        } else {
            return TYPE_FOOTER;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SupportTicketDeposit deposito;

        // Footer rows match no case, so nothing is bound for them.
        switch (holder.getItemViewType()) {

            case TYPE_NEWS:
                // A null description, status or deposit throws partway through; the exception is
                // swallowed, so the fields after that point keep what the recycled holder showed
                // before.
                try {
                    deposito = (SupportTicketDeposit) claims.get(position);
                    ClaimView viewHolder = (ClaimView) holder;
                    viewHolder.detail.setText(deposito.getDescription());
                    viewHolder.result.setText(deposito.getResult());
                    // Status is matched after upper-casing, so "Pending" becomes "PENDING" and
                    // shows the clock. SUCCESS and REVISED show the check, DENIED and DELETED show
                    // the cancel icon, and any other value falls to the returned icon.
                    if (deposito.getStatus().toUpperCase().equals("SUCCESS") || deposito.getStatus().toUpperCase().equals("REVISED")) {
                        viewHolder.status.setImageResource(R.drawable.icon_checked);
                    } else {
                        if (deposito.getStatus().toUpperCase().equals("PENDING")) {
                            viewHolder.status.setImageResource(R.drawable.icon_clock);
                        } else {
                            if (deposito.getStatus().toUpperCase().equals("DENIED") || deposito.getStatus().toUpperCase().equals("DELETED")) {
                                viewHolder.status.setImageResource(R.drawable.icon_cancel);
                            } else {
                                viewHolder.status.setImageResource(R.drawable.icon_returned);
                            }
                        }
                    }

                    // A null bank name shows the question icon, and PAYPAL and WEBPAY get built-in
                    // icons. Any other bank shows the image decoded from its URL field, or the
                    // default bank icon when that field is null.
                    if (deposito.getDeposit().getBankBegin() == null) {
                        viewHolder.iconOrigin.setImageResource((R.drawable.icon_question));
                    } else {
                        if (deposito.getDeposit().getBankBegin().toUpperCase().equals("PAYPAL")) {
                            viewHolder.iconOrigin.setImageResource((R.drawable.icon_paypal));
                        } else {
                            if (deposito.getDeposit().getBankBegin().toUpperCase().equals("WEBPAY")) {
                                viewHolder.iconOrigin.setImageResource((R.drawable.icon_webpay));
                            } else {
                                if (deposito.getDeposit().getBankBeginUrl() == null) {
                                    viewHolder.iconOrigin.setImageResource((R.drawable.icon_bank_default));
                                } else {
                                    viewHolder.iconOrigin.setImageBitmap(Utilities.decodeToImage(deposito.getDeposit().getBankBeginUrl()));
                                }
                            }
                        }
                    }


                    // The destination icon follows the same order of checks, using the final
                    // bank's name and URL.
                    if (deposito.getDeposit().getBankFinal() == null) {
                        viewHolder.iconDestination.setImageResource((R.drawable.icon_question));
                    } else {
                        if (deposito.getDeposit().getBankFinal().toUpperCase().equals("PAYPAL")) {
                            viewHolder.iconDestination.setImageResource((R.drawable.icon_paypal));
                        } else {
                            if (deposito.getDeposit().getBankFinal().toUpperCase().equals("WEBPAY")) {
                                viewHolder.iconDestination.setImageResource((R.drawable.icon_webpay));
                            } else {
                                if (deposito.getDeposit().getBankFinalUrl() == null) {
                                    viewHolder.iconDestination.setImageResource((R.drawable.icon_bank_default));
                                } else {
                                    viewHolder.iconDestination.setImageBitmap(Utilities.decodeToImage(deposito.getDeposit().getBankFinalUrl()));
                                }
                            }
                        }
                    }

                } catch (NullPointerException content) {

                }
                break;



            case TITLE:
                try {
                    TransactionTitle transactionTitle = (TransactionTitle) claims.get(position);
                    TitleView titleView = (TitleView) holder;
                    titleView.title.setText(transactionTitle.getTitle());
                } catch (NullPointerException content) {

                }
                break;


        }

    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    /**
     * Empties the list and refreshes every row.
     */
    public void clear() {
        claims.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the last item only when it is a Footer, so calling it when no footer is present
     * changes nothing.
     */
    public void RemoveEnd() {

        // On an empty list this is -1, and the check below skips the lookup.
        int lastPosition = claims.size() - 1;

        if (lastPosition >= 0) {
            if (claims.get(lastPosition) instanceof Footer) {
                try {
                    claims.remove(lastPosition);
                    notifyItemRemoved(lastPosition);
                } catch (Exception content) {

                }

            }
        }

    }

    /**
     * The list must not be empty, because get(-1) throws. The removal is notified.
     */
    public void RemoveEndButoon() {
        int lastPosition = claims.size() - 1;

        if (claims.get(lastPosition) instanceof FooterButton) {
            claims.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
    }

    /**
     * Appends after whatever is already there and does not drop a trailing Footer first.
     */
    public void set(List<SupportTicketDeposit> agencies) {
        claims.addAll(agencies);
        notifyDataSetChanged();

    }

    /**
     * Returns the index where the claim landed. Example: [title, claim, footer] loses the footer
     * in RemoveEnd, leaving size 2, so the claim goes in at 2 and 2 is returned.
     */
    public int setNew(SupportTicketDeposit agency) {
        int newposition = 0;

        RemoveEnd();

        newposition = claims.size();
        claims.add(newposition, agency);

        notifyDataSetChanged();

        return newposition;
    }

    /**
     * The index comes from the deposit's stored position and must still match its place in claims.
     * An out-of-range value makes List.set throw, and only that one row is redrawn.
     */
    public void setUpdate(SupportTicketDeposit agency) {

        int position = agency.getDeposit().getPosition();
        claims.set(position, agency);
        notifyItemChanged(position);
    }


    public void setNewTitle(TransactionTitle title) {

        RemoveEnd();

        claims.add(claims.size(), title);

        notifyDataSetChanged();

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

    /**
     * The list must not be empty, because get(size - 1) throws on it. curSize is read after the
     * footer is gone, so the inserted range starts where the new items begin. Example: 10 items
     * ending in a footer leave 9, so 5 new items are notified at 9 to 13.
     */
    public void setMore(List<MyService> transfers) {

        if (claims.get(claims.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        int curSize = getItemCount();
        claims.addAll(claims.size(), transfers);

        notifyItemRangeInserted(curSize, transfers.size());
    }

    /**
     * The list must not be empty. A trailing footer is replaced by the given items.
     */
    public void setFooter(List<Footer> items) {

        if (claims.get(claims.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        claims.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Holds the inflated footer; it has no views to fill.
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

    /**
     * Caches the claim layout's views for binding and wires the row click once, when the holder is
     * created.
     */
    public class ClaimView extends RecyclerView.ViewHolder
    {
        private final ItemDepositClaimBinding binding;
        TextView detail;
        TextView result;
        ImageView status;
        ImageView iconOrigin;
        ImageView iconDestination;

        public ClaimView(ItemDepositClaimBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            detail = binding.detail;
            result = binding.result;
            status =  binding.status;
            iconOrigin = binding.iconOrigin;
            iconDestination = binding.iconDestination;

            binding.containerItem.setOnClickListener((view -> container_item()));
        }

        /**
         * The position is read at click time, so the handler follows the row after moves. A
         * position of -1 (NO_POSITION) or a non-claim item throws, and the exception is swallowed,
         * so the tap does nothing.
         */
        void container_item() {
            SupportTicketDeposit ticketDeposit = null;

            try {
                ticketDeposit  = (SupportTicketDeposit) claims.get(getAdapterPosition());
                myClaimFragment.claimDetail(ticketDeposit);

            } catch (Exception content) {

            }



        }
    }

}
