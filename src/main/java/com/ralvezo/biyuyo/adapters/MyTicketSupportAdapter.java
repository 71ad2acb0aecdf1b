/*
 * Shows a support ticket list in a RecyclerView: TicketSupport rows with subject, number and a
 * status icon, TransactionTitle headings, and a footer layout for every other item. The fragment
 * feeds everything into one item list through set, setNew, setNewTitle, setMore and setFooter.
 * Most of these first drop a trailing Footer, so a loading row does not end up stranded in the
 * middle of the data. Tapping a ticket row hands that ticket back to the fragment's ticketDetail.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemTicketSupportBinding;
import com.ralvezo.biyuyo.databinding.ItemTransactionTitleBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.MyTicketSupportFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.TicketSupport;
import com.ralvezo.biyuyo.models.TransactionTitle;

import java.util.ArrayList;
import java.util.List;

public class MyTicketSupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NEWS = 0;
    private static final int TITLE = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;

    MyTicketSupportFragment myTicketSupportFragment;
    /**
     * Mixed list of tickets, titles and footers, kept in on-screen order; getItemViewType picks a
     * layout from each element's class.
     */
    private List<Item> tickets;

    public MyTicketSupportAdapter(MyTicketSupportFragment myTicketSupportFragment){
        this.myTicketSupportFragment = myTicketSupportFragment;
        this.tickets= new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Any type other than TYPE_NEWS or TITLE falls through to the footer layout, which
        // onBindViewHolder leaves unbound because it shows no item data.
        switch (viewType) {
            case TYPE_NEWS:
                ItemTicketSupportBinding binding = ItemTicketSupportBinding.inflate(inflater, viewGroup, false);
                return new TicketView(binding);
            case TITLE:
                ItemTransactionTitleBinding binding_title = ItemTransactionTitleBinding.inflate(inflater, viewGroup, false);
                return new TitleView(binding_title);
            case TYPE_FOOTER:
            default:
                ProgressFooterBinding binding_footer = ProgressFooterBinding.inflate(inflater, viewGroup, false);
                return new TransferFooter(binding_footer);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every item that is neither a ticket nor a title, Footer and FooterButton included, maps to
        // TYPE_FOOTER, so onCreateViewHolder only ever receives TYPE_NEWS, TITLE or TYPE_FOOTER.
        if (tickets.get(position) instanceof TicketSupport) return TYPE_NEWS;
        else if (tickets.get(position) instanceof TransactionTitle) return TITLE;
        else return TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = viewHolder.getItemViewType();
        switch (type) {
            case TYPE_NEWS:
                try {
                    TicketSupport transaction = (TicketSupport) tickets.get(position);
                    TicketView ticketSupportView = (TicketView) viewHolder;
                    ticketSupportView.subject.setText(transaction.getSubject());
                    ticketSupportView.number.setText(transaction.getNumber());
                    // Status is matched by upper-casing it: "pending" or "Pending" gets the clock
                    // icon, "closed" the closed icon, and any other value the reply icon. A null
                    // status throws NullPointerException, which the catch absorbs, so the icon
                    // keeps whatever the recycled view showed.
                    if(transaction.getStatus().toUpperCase().equals("PENDING")){
                        ticketSupportView.status.setImageResource(R.drawable.icon_clock);
                    } else if(transaction.getStatus().toUpperCase().equals("CLOSED")){
                        ticketSupportView.status.setImageResource(R.drawable.icon_closed);
                    }else
                        ticketSupportView.status.setImageResource(R.drawable.ic_reply_solid);

                } catch (NullPointerException e) {

                }
                break;
            case TITLE:
                try {
                    TransactionTitle transaction_title = (TransactionTitle) tickets.get(position);
                    TitleView viewHolder_title = (TitleView) viewHolder;
                    viewHolder_title.title.setText(transaction_title.getTitle());
                } catch (NullPointerException e) {

                }
                break;
        }
    }

    @Override
    public int getItemCount() {

        return tickets.size();
    }

    public void clear(){
        this.tickets.clear();
        notifyDataSetChanged();
    }
    /**
     * Removes a trailing Footer. After the removal the new size equals the removed index, which is
     * why it is passed to notifyItemRemoved.
     */
    public void RemoveEnd(){
        // Guards the empty list, and removes only a Footer at the end; any other last item stays.
        if(this.tickets.size()-1>=0)
            if(this.tickets.get((this.tickets.size() - 1)) instanceof Footer){
                try{
                    this.tickets.remove((this.tickets.size() - 1));
                    notifyItemRemoved(this.tickets.size());
                }catch (Exception e){
                }
            }
    }
    /**
     * The list must not be empty, or get throws. The removal is notified.
     */
    public void RemoveEndButoon(){
        if(this.tickets.get((this.tickets.size()-1)) instanceof FooterButton) {
            this.tickets.remove((this.tickets.size()-1));
            notifyItemRemoved(this.tickets.size());
        }
    }

    public void set(List<TicketSupport> tickets){
        // Appends without clearing, so call clear() first to replace the list.
        this.tickets.addAll(tickets);
        notifyDataSetChanged();
    }

    public void set(TicketSupport ticket){
        // indexOf matches by equals, so the given ticket replaces the equal one in its slot; a
        // ticket not in the list is ignored.
        int pos = this.tickets.indexOf(ticket);
        if (pos != -1) {
            this.tickets.set(pos, ticket);
            notifyItemChanged(pos);
        }
    }

    public void setNew(TicketSupport ticket){
        // Drops a trailing footer first so the ticket lands at the end; no footer is added back.
        this.RemoveEnd();
        this.tickets.add(this.tickets.size(), ticket);
        notifyDataSetChanged();
    }

    public void setNewTitle(TransactionTitle transactionTitle){
        this.RemoveEnd();
        this.tickets.add(this.tickets.size(), transactionTitle);
        notifyDataSetChanged();
    }

    public void setMore(List<MyService> transactions){

        // Reads the last element without a size check, so the list must hold at least one item.
        if(this.tickets.get((this.tickets.size()-1)) instanceof Footer){
            RemoveEnd();
        }

        // Size is taken after the footer removal, so the inserted range starts where the footer
        // was: 10 items ending in a footer become 9, and n new items are announced as the range
        // (9, n).
        int size = this.tickets.size();
        int size_new = transactions.size();

        this.tickets.addAll(this.tickets.size(), transactions);

        notifyItemRangeInserted(size, size_new);
    }

    public void setFooter(List<Footer> footers){
        // Replaces a trailing footer with the given ones instead of stacking them; like setMore,
        // it needs a non-empty list.
        if(this.tickets.get((this.tickets.size()-1)) instanceof Footer){
            this.RemoveEnd();
        }
        this.tickets.addAll(footers);
        notifyDataSetChanged();
    }

    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;

        public TransferFooter(ProgressFooterBinding binding ) {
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

    public class TicketView extends RecyclerView.ViewHolder {

        private final ItemTicketSupportBinding binding;

        TextView subject;
        TextView number;
        ImageView status;

        public TicketView(ItemTicketSupportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            subject = binding.subject;
            number = binding.number;
            status = binding.status;
            // The tap reads the adapter position at click time rather than a value captured at
            // bind, so it follows later inserts and removals.
            binding.containerItem.setOnClickListener(view -> {
                container_item();
            });
        }

        void container_item() {
            try {
                // After a removal getAdapterPosition can be -1, which makes get throw, and the
                // catch drops the tap. The instanceof check keeps the cast from failing on a
                // non-ticket row.
                if(tickets.get(getAdapterPosition()) instanceof TicketSupport ) {
                    TicketSupport ticket = (TicketSupport) tickets.get(getAdapterPosition());
                    myTicketSupportFragment.ticketDetail(ticket);
                }
            }catch (Exception ignored){}

        }
    }

    public class BookButtonEnd extends RecyclerView.ViewHolder {
        private final ProgressFooterButtonBinding binding;

        public BookButtonEnd(final ProgressFooterButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
