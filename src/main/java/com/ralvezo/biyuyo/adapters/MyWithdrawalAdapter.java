/*
 * Lists MyDeposit records in a RecyclerView, with title rows between them and a trailing progress
 * footer, all held in one list of Item. getItemViewType maps each item's class to a row type,
 * onCreateViewHolder inflates the layout, and onBindViewHolder shows the amount with an optional
 * symbol, a shortened account number, a status icon and origin and destination bank icons. The
 * fragment appends through set, setNew, setNewTitle, setMore and setFooter, and most of these
 * remove a trailing Footer first. setNew returns the index it used, and setUpdate later rewrites a
 * single row at the index the record carries. A tap on a record row hands it back to the fragment.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemMyDepositBinding;
import com.ralvezo.biyuyo.databinding.ItemTransactionTitleBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.MyWithdrawalsFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.MyDeposit;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MyWithdrawalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private  final static  int TYPE_NEWS = 0;
    private  final static  int TITILE = 1;
    private final static int TYPE_FOOTER = 2;
    private final static int TYPE_FOOTER_BUTTON = 3;
    private final static int INFO = 4;
    MyWithdrawalsFragment myWithdrawalsFragment;
    /**
     * Rows in display order; every mutator changes this list and then notifies the adapter.
     */
    private List<Item> transfers;
    private Utilities utilities;

    public MyWithdrawalAdapter(MyWithdrawalsFragment myWithdrawalsFragment){

        this.myWithdrawalsFragment=myWithdrawalsFragment;
        transfers=new ArrayList<>();
        // Taken from the fragment's activity at construction, so that activity must be set before
        // the adapter is created.
        this.utilities=myWithdrawalsFragment.activity.utilities;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every code other than 0 or 1 gets the progress footer layout.
        switch(viewType) {
            case TYPE_NEWS:
                ItemMyDepositBinding itemMyServiceBinding = ItemMyDepositBinding.inflate(inflater, parent, false);
                return new TransferView(itemMyServiceBinding);

            case TITILE:
                ItemTransactionTitleBinding itemTransactionTitleBinding = ItemTransactionTitleBinding.inflate(inflater, parent, false);
                return new TitleView(itemTransactionTitleBinding);

            case TYPE_FOOTER:
                ProgressFooterBinding progressFooterBinding = ProgressFooterBinding.inflate(inflater, parent, false);
                return new TransferFooter(progressFooterBinding);
            default:
                ProgressFooterBinding  progressFooterBindinf = ProgressFooterBinding.inflate(inflater, parent, false);
                return new TransferFooter(progressFooterBindinf);
        }
    }



    @Override
    public int getItemViewType(int position) {
        // MyDeposit items are record rows and TransactionTitle items are title rows; every other
        // class, including Footer, is shown as a footer.
        if (transfers.get(position) instanceof MyDeposit)
            return TYPE_NEWS;
        if (transfers.get(position) instanceof TransactionTitle)
            return TITILE;
        else return TYPE_FOOTER;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders match no case and get no binding.
        switch(holder.getItemViewType()) {
            case TYPE_NEWS:
               // Reset to empty on each bind, so a record with no symbol shows the bare amount and
               // not the symbol from an earlier row.
               String symbol="";
                // One catch covers the whole row: a null record or a null status stops binding at
                // that step, and the bank icons after it are not set either.
                try {
                    MyDeposit myDeposit = (MyDeposit) transfers.get(position);
                    TransferView transferView = (TransferView) holder;

                    if (myDeposit.getSymbol() != null){
                        symbol = myDeposit.getSymbol() + " ";
                    }

                transferView.amount.setText(symbol + utilities.formaterDecimal(""+myDeposit.getAmount()));
                // The detail line shows the bank account number as shortened by abbreviateAccount.
                transferView.datail.setText("" + utilities.abbreviateAccount(myDeposit.getBank_account_number()));

                // Status is compared upper-cased: PENDING gets the clock, DENIED and DELETED the
                // cancel icon, and any other value the returned icon.
                if (myDeposit.getStatus().toUpperCase().equals("SUCCESS")){
                    transferView.status.setImageResource(R.drawable.icon_checked);
                } else if (myDeposit.getStatus().toUpperCase().equals("PENDING")){
                    transferView.status.setImageResource(R.drawable.icon_clock);
                } else if (myDeposit.getStatus().toUpperCase().equals("DENIED") || myDeposit.getStatus().toUpperCase().equals("DELETED")) {
                    transferView.status.setImageResource(R.drawable.icon_cancel);
                } else {
                    transferView.status.setImageResource(R.drawable.icon_returned);
                }
                    // Each bank icon has three cases: no bank gives a question mark, a bank
                    // without an image string gives the default bank icon, and otherwise the
                    // string is decoded to a bitmap by Utilities.decodeToImage.
                    if (myDeposit.getBank_begin() == null){
                        transferView.iconOrigin.setImageResource(R.drawable.icon_question);
                    } else {
                        if (myDeposit.getBank_begin_url() == null){
                            transferView.iconOrigin.setImageResource(R.drawable.icon_bank_default);
                        } else {
                            transferView.iconOrigin.setImageBitmap(Utilities.decodeToImage(myDeposit.getBank_begin_url()));
                        }
                    }
                    if (myDeposit.getBank_final() == null){
                        transferView.iconDestination.setImageResource(R.drawable.icon_question);
                    } else {
                        if (myDeposit.getBank_final_url() == null){
                            transferView.iconDestination.setImageResource(R.drawable.icon_bank_default);
                        } else {
                            transferView.iconDestination.setImageBitmap(Utilities.decodeToImage(myDeposit.getBank_final_url()));
                        }
                    }
                }catch (NullPointerException e){

                }
                break;
            case TITILE:
                try {
                    // A null item throws here, and the title keeps the text from the holder's
                    // previous row.
                    TransactionTitle transactionTitle = (TransactionTitle)transfers.get(position);
                    TitleView titleView = (TitleView) holder;
                    titleView.title.setText(transactionTitle.getTitle());
                }catch (NullPointerException e){

                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }

    public void clear()
    {
        this.transfers.clear();
        this.notifyDataSetChanged();
    }
    public void RemoveEnd(){
        // Only a Footer in the last slot is removed; any other last row stays.
        int position = transfers.size() - 1;
        // An empty list gives -1 and nothing happens.
        if (position >= 0 && transfers.get(position) instanceof Footer) {
            try {
                transfers.remove(position);
                notifyItemRemoved(position);
            } catch (Exception e) {

            }
        }
    }
    /**
     * The list must not be empty, or get(-1) throws. The removal is notified.
     */
    public void RemoveEndButoon(){
        int position = transfers.size() - 1;

        // Removes only a FooterButton; a plain Footer at the end is left alone.
        if (transfers.get(position) instanceof FooterButton){
            transfers.remove(position);
            notifyItemRemoved(position);
        }
    }
    public void set(List<MyService> myTransfers)
    {
        // Appends to the current rows, after any trailing footer; it does not clear them.
        transfers.addAll(myTransfers);
        this.notifyDataSetChanged();
    }
    public int setNew(MyDeposit myDeposit)
    {
        // With three records and a footer, RemoveEnd leaves three rows, pos is 3, and the deposit
        // goes in at index 3, which is the value returned.
        RemoveEnd();
        int pos = transfers.size();
        transfers.add(pos,myDeposit);
        this.notifyDataSetChanged();
        return pos;
    }
    public void setUpdate(MyDeposit myDeposit) {
        // getPosition must hold the row's current index; if it is outside 0 to size-1, set throws.
        // Only that one row is notified, so the view type of the row must stay the same.
        this.transfers.set(myDeposit.getPosition(), myDeposit);
        this.notifyItemChanged(myDeposit.getPosition());
    }

    public void setNewTitle( TransactionTitle transactionTitle){
        // The footer is removed first so the title lands at the end instead of after the spinner.
        RemoveEnd();
        int pos = transfers.size();
        transfers.add(pos,transactionTitle);
        this.notifyDataSetChanged();
    }

    /**
     * The list must not be empty. The trailing footer is dropped and its removal notified.
     */
    public void setMore(List<MyDeposit> myTransfers)
    {
        // RemoveEnd checks the last row again and notifies the removal, so the range insert below
        // covers only the appended records.
        if (transfers.get(this.transfers.size()-1) instanceof Footer) {
            this.RemoveEnd();
        }

        // With 10 rows kept and 5 added, inicio is 10 and the new rows are 10 to 14.
        int inicio = this.transfers.size();
        transfers.addAll(transfers.size(), myTransfers);
        this.notifyItemRangeInserted(inicio, myTransfers.size());

    }

    /**
     * The list must not be empty. An existing trailing footer is replaced.
     */
    public void setFooter(List<Footer> footers)
    {
        if ( transfers.get(this.transfers.size() - 1) instanceof Footer){
            RemoveEnd();
        }
        // New footers are appended after every row, so RemoveEnd finds the last one on the next
        // append.
        this.transfers.addAll(footers);
        this.notifyDataSetChanged();
    }


    public class TransferView extends RecyclerView.ViewHolder{
        private final ItemMyDepositBinding binding;
        TextView datail;
        TextView amount;
        ImageView status;
        ImageView iconOrigin;
        ImageView iconDestination;
        public TransferView(ItemMyDepositBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            datail = binding.datail;
            amount = binding.amount;
            status = binding.status;
            iconOrigin = binding.iconOrigin;
            iconDestination = binding.iconDestination;

            // The click handler looks up the position when tapped, so it follows rows that moved
            // after binding.
            binding.containerItem.setOnClickListener(v -> container_item());
        }

        void container_item() {
            try {
                // getAdapterPosition gives -1 when the row has no current position; get(-1) then
                // throws and the catch ignores the tap. The fragment gets only the record, not its
                // index.
                if (transfers.get(getAdapterPosition()) instanceof MyDeposit) {
                    MyDeposit myDeposit  = (MyDeposit) transfers.get(getAdapterPosition());
                    myWithdrawalsFragment.depositSelect(myDeposit);
                }

            } catch (Exception e) {

            }
        }


    }

    /**
     * Holder for the progress footer; nothing is bound into it.
     */
    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;
        public TransferFooter(ProgressFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Holder for title rows, filled in onBindViewHolder.
     */
    public class TitleView extends RecyclerView.ViewHolder {
        private final ItemTransactionTitleBinding binding;
        TextView title;
        public TitleView(ItemTransactionTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            title = binding.title;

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
