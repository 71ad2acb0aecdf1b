/*
 * Shows bank accounts for BanksFragment in a RecyclerView list that mixes account rows with footer
 * items: a Footer progress row or a FooterButton. Pages are appended through set and setMore,
 * setMore first dropping a trailing Footer, and single accounts are added at the top or the end.
 * Row taps and delete taps go to the fragment with the account, and for delete also its position.
 * Several methods read the last element and assume the list is not empty.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.databinding.ItemBankBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.fragments.BanksFragment;
import com.ralvezo.biyuyo.models.BankAccount;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Item> banks;
    private Utilities utilities;
    public BanksFragment banksFragment;

    /**
     * View types returned by getItemViewType; only TYPE_NEWS has its own layout, and every other
     * value uses the progress footer layout.
     */
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;

    public BankAccountAdapter(BanksFragment banksFragment){
        this.banksFragment = banksFragment;
        this.banks = new ArrayList<>();
        utilities = new Utilities(banksFragment.getActivity());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewType == TYPE_NEWS){
            ItemBankBinding binding = ItemBankBinding.inflate(inflater,parent,false);
            return new BankView(binding);
        }else{
            // Any non-account type, FooterButton included, is inflated as the progress footer.
            ProgressFooterBinding binding = ProgressFooterBinding.inflate(inflater,parent,false);
            return new TransferFooter(binding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // BankAccount maps to TYPE_NEWS, Footer to TYPE_FOOTER and any other Item to
        // TYPE_FOOTER_BUTTON.
        if(banks.get(position) instanceof BankAccount){
            return TYPE_NEWS;
        }else{
            if(banks.get(position) instanceof Footer){
                return TYPE_FOOTER;
            }else{
                return TYPE_FOOTER_BUTTON;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Footer rows need no binding; only account rows get text.
        if(viewType == TYPE_NEWS){
            try {
                BankAccount bank = (BankAccount) banks.get(position);
                BankView bankView = (BankView) holder;
                // Shown as the bank name and the account type description joined by a space; a
                // null anywhere in that chain throws before either text is set and is ignored.
                bankView.name.setText(bank.getRelated_models().getBank().getName()+" "+bank.getRelated_models().getBank_account_type().getDescription());
                bankView.number.setText(bank.getNumber());
            }catch (NullPointerException e){

            }
        }

    }



    @Override
    public int getItemCount() {
        return banks.size();
    }

    public void clear(){
        this.banks.clear();
        notifyDataSetChanged();
    }

    public void RemoveEnd(){
        int index = banks.size()-1;
        // An empty list gives -1, so nothing is removed.
        if(index >= 0 && banks.get(index) instanceof Footer) {
            try {
                banks.remove(index);
                notifyItemRemoved(index);
            } catch (Exception e) {

            }
        }
    }
    public void RemoveItem(int position){
        // An out-of-range position throws and is ignored, so nothing is notified.
        try {
            banks.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {

        }
    }

    /**
     * Does not remove the row itself: the fragment gets the account and its position. Items that
     * are not accounts are ignored.
     */
    public void deleteItem(int pos){
        if(banks.get(pos) instanceof BankAccount) {
            BankAccount bankAccount = (BankAccount) banks.get(pos);
            this.banksFragment.onItemDeleted(bankAccount, pos);
        }
    }


    /**
     * Expects a non-empty list. The removal is notified to the adapter.
     */
    public void RemoveEndButoon(){
        //Se elimina el boton al final de la lista
        int position=banks.size() -1;
        if(banks.get(position) instanceof FooterButton) {
            banks.remove(position);
            notifyItemRemoved(position);

        }
    }

    /**
     * Appends instead of replacing. The parameter hides the field, so the range uses the new
     * list's size: adding 5 accounts after 3 rows notifies 5 items inserted at position 3.
     */
    public void set(List<BankAccount> banks) {
        int position = this.banks.size();
        this.banks.addAll(banks);
        notifyItemRangeInserted(position,banks.size());
    }

    public void setNew(BankAccount bankAccount) {
        banks.add(bankAccount);
        // Appends at the very end, after any footer already present, with a full refresh.
        notifyDataSetChanged();
    }
    public void bankAcountAdd(BankAccount bankAccount) {
        int position = 0;
        // Inserted at position 0, so the new account shows first, ahead of every existing row.
        banks.add(position, bankAccount);
        notifyItemInserted(position);
    }

    /**
     * Expects a non-empty list. A trailing Footer is dropped before appending. With 9 accounts
     * left and 5 new ones, the insertion starts at 9 with a count of 5.
     */
    public void setMore(List<BankAccount> banks) {
        if(this.banks.get(this.banks.size()-1) instanceof Footer) {
            RemoveEnd();
        }
        int position = this.banks.size();
        this.banks.addAll(this.banks.size(),banks);
        notifyItemRangeInserted(position,banks.size());

    }

    /**
     * Expects a non-empty list. A trailing Footer is removed through RemoveEnd.
     */
    public void setFooter(List<Footer> footers) {
        if(banks.get(this.banks.size()-1) instanceof Footer) {
            this.RemoveEnd();
        }
        this.banks.addAll(footers);
        notifyDataSetChanged();

    }

    public void setFooterButton(List<FooterButton> footerButtons) {
        // Like setFooter, this expects a non-empty list; a trailing Footer is removed before the
        // buttons are appended.
        if(this.banks.get(this.banks.size()-1) instanceof Footer) {
            this.RemoveEnd();
        }
        // A FooterButton already present stays, since only a trailing Footer is removed.
        this.banks.addAll(footerButtons);
        notifyDataSetChanged();

    }

    public class BankView extends RecyclerView.ViewHolder{
        private final ItemBankBinding binding;
        TextView name;
        TextView number;

        public BankView(ItemBankBinding binding){
            super(binding.getRoot());
            this.binding = binding;
            this.name = binding.name;
            this.number = binding.number;
            // Passes the account at the holder's current position; the cast holds because BankView
            // is created only for BankAccount items.
            binding.containerItem.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                BankAccount bank = (BankAccount) banks.get(getAdapterPosition());
                banksFragment.selectBank(bank);
            });
            binding.btnDelete.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                deleteItem(getAdapterPosition());
            });
        }
        /**
         * Performs the same action as the row click listener, reading the current adapter
         * position.
         */
        void containerItem(){
            BankAccount bank = (BankAccount) banks.get(getAdapterPosition());
            banksFragment.selectBank(bank);
        }
        void btnDelete(){
            deleteItem(getAdapterPosition());
        }
    }
    public class TransferFooter extends RecyclerView.ViewHolder{
        private final ProgressFooterBinding binding;
        /**
         * Holds the footer binding; onBindViewHolder sets nothing on it.
         */
        public TransferFooter(ProgressFooterBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
