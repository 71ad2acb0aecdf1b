/*
 * Shows claims in a RecyclerView as one growing list of Item rows that mixes claim cards, section
 * titles and a progress footer. getItemViewType picks a row kind from each item's class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills the claim text and
 * status icon or the title text. The fragment adds rows through set, setNew, setNewTitle, setMore
 * and setFooter. setNew, setNewTitle and setMore first drop a trailing footer through RemoveEnd,
 * so new rows go where the spinner was. Tapping a claim card hands that Claim back to the
 * fragment's claimDetail.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemClaimBinding;
import com.ralvezo.biyuyo.databinding.ItemTransactionTitleBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.MyClaimFragment;
import com.ralvezo.biyuyo.models.Claim;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MyClaimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NEWS = 0;
    private static final int TITLE = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;
    MyClaimFragment myClaimFragment;
    /**
     * Display order is list order. Claim, TransactionTitle and Footer rows share this list, which
     * is why it is typed as Item and each read casts only after an instanceof or view-type check.
     */
    private List<Item> claims;
    private Utilities utilities;

    public MyClaimAdapter(MyClaimFragment myClaimFragment) {
        this.myClaimFragment = myClaimFragment;
        this.claims = new ArrayList<>();
        // Reads the fragment's activity here, so that activity field must already be set when the
        // adapter is built, or this throws.
        this.utilities = myClaimFragment.activity.utilities;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext()
        );
        // Any view type other than 0 or 1 gets the progress footer layout, so footer rows need no
        // case of their own.
        switch (viewType) {
            case TYPE_NEWS:
                ItemClaimBinding card = ItemClaimBinding.inflate(inflater, parent, false);
                return new ClaimView(card);

            case TITLE:
                ItemTransactionTitleBinding title = ItemTransactionTitleBinding.inflate(inflater, parent, false);
                return new TitleView(title);

            default:
                ProgressFooterBinding footer = ProgressFooterBinding.inflate(inflater, parent, false);
                return new TransferFooter(footer);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every item that is neither a Claim nor a TransactionTitle is reported as TYPE_FOOTER,
        // whatever its class.
        if (claims.get(position) instanceof Claim) {
            return TYPE_NEWS;
        } else if (claims.get(position) instanceof TransactionTitle) {
            return TITLE;
        } else {
            return TYPE_FOOTER;

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, which getItemViewType gave for this position.
        // Footer rows match no case and stay as inflated.
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:
                try {
                    Claim claim = (Claim) claims.get(position);
                    ClaimView view = (ClaimView) holder;
                    view.datail.setText(claim.getNumber() + " " + claim.getDescription());

                    // The status compare ignores case through toUpperCase. Pending and processing
                    // share the clock icon, revised shows the check, and any other value falls to
                    // the returned icon. A null status throws here, after the detail text is
                    // already set, and the catch below swallows it.
                    if (claim.getStatus().toUpperCase().equals("PENDING")) {
                        view.status.setImageResource(R.drawable.icon_clock);
                    }else if (claim.getStatus().toUpperCase().equals("PROCESSING")) {
                        view.status.setImageResource(R.drawable.icon_clock);
                    }else if (claim.getStatus().toUpperCase().equals("REVISED")) {
                        view.status.setImageResource(R.drawable.icon_checked);
                    }else {

                        view.status.setImageResource(R.drawable.icon_returned);

                    }


                } catch (NullPointerException ignored) {
                }
                break;

            case TITLE:
                try {
                    TransactionTitle transactionTitle = (TransactionTitle) claims.get(position);
                    TitleView view = (TitleView) holder;
                    view.title.setText(transactionTitle.getTitle());
                } catch (NullPointerException ignored) {
                }
                break;

        }
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    /**
     * Remueve todos los datos del adaptador
     */
    public void clear() {
        claims.clear();
        notifyDataSetChanged();
    }

    public void RemoveEnd() {
        try {
            int position = claims.size() - 1;
            // Only a trailing Footer is removed; an empty list gives -1 and is skipped.
            if (position >= 0) {
                if (claims.get(position) instanceof Footer) {
                    claims.remove(position);
                    // The notification comes after the removal, so the adapter count already
                    // matches the removed slot when RecyclerView asks for it.
                    notifyItemRemoved(position);

                }
            }

        } catch (Exception e) {
        }
    }

    public void RemoveEndButoon() {
        // There is no empty-list guard here, so an empty list throws.
        int position = claims.size() - 1;
        if (claims.get(position) instanceof FooterButton) {
            claims.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Appends rather than replaces and does not look for a footer, so the new claims come after
     * any footer already present. Every row is redrawn.
     */
    public void set(List<Claim> newsList) {
        claims.addAll(newsList);
        notifyDataSetChanged();

    }


    public void update(int position, Claim claim) {
        // position must be an existing index, 0 to size-1, or set throws
        // IndexOutOfBoundsException.
        claims.set(position, claim);
        notifyDataSetChanged();
    }


    public void setNew(Claim claim) {
        // The footer is dropped first so the claim does not land after it. With 4 claims plus a
        // footer, the claim goes in at index 4 and the list ends without a footer.
        RemoveEnd();
        int count = claims.size();
        claims.add(count, claim);
        notifyDataSetChanged();
    }

    public void setNewTitle(TransactionTitle transactionTitle) {
        // Same order as setNew, so the title starts a new section at the end, where the footer
        // was.
        RemoveEnd();
        int count = claims.size();
        claims.add(count, transactionTitle);
        notifyDataSetChanged();

    }

    public void setMore(List<Claim> newsList) {
        // Throws on an empty list, so at least one row must already exist. With 10 rows left after
        // dropping the footer and 5 new claims, they are inserted at 10 to 14.
        if (claims.get(claims.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        int position = claims.size();
        claims.addAll(claims.size(), newsList);
        // Only the appended range is announced, so rows already shown are not rebound.
        notifyItemRangeInserted(position, newsList.size());


    }

    public void setFooter(Footer footer) {
        int count = claims.size();
        // Appended at the current end with no check for a footer already there. RemoveEnd strips
        // only the last row.
        claims.add(count, footer);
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
        /**
         * Cached from the binding so onBindViewHolder can reach the view directly.
         */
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
    public class ClaimView extends RecyclerView.ViewHolder {
        TextView datail;
        ImageView status;
        private final ItemClaimBinding binding;


        public ClaimView(ItemClaimBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            datail = binding.datail;
            status = binding.status;


            //Implementacion de OnclickListener del container_itemprincipal
            binding.containerItem.setOnClickListener(view -> container_item());


        }

        /**
         * Looks the row up at click time through getAdapterPosition, so it follows inserts and
         * removals. A holder without a position gives NO_POSITION (-1), get throws, and the catch
         * makes the click do nothing. Only Claim rows reach claimDetail.
         */
        void container_item() {

            try {
                if (claims.get(getAdapterPosition()) instanceof Claim) {
                    Claim claim = (Claim) claims.get(getAdapterPosition());
                    myClaimFragment.claimDetail(claim);
                }
            } catch (Exception e) {
            }
        }

    }


}
