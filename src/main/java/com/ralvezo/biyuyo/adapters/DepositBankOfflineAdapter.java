/*
 * Backs a RecyclerView of banks for an OriginDepositBankOfflineFragment, with Bank rows and Footer
 * or footer-button rows kept in one Item list. getItemViewType chooses the row type from each
 * item's class, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills bank
 * cards with name and icon, dimming any bank whose status id isn't 2. Rows are appended with set
 * or setMore, a progress footer is added with setFooter and taken off with RemoveEnd, and tapping
 * a card hands its adapter position to the fragment's bankSelect.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemDepositBankBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.OriginDepositBankOfflineFragment;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankAccount;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class DepositBankOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bound to the fragment's activity and used to decode each bank's icon string into a bitmap.
     */
    private Utilities utilities;
    private static final int TYPE_NEWS = 0;
    private static final int INFO = 4;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    OriginDepositBankOfflineFragment depositBankFragment;

    /**
     * Single backing list of all rows, where index equals adapter position; the mutators below
     * pair each change with a notify call.
     */
    private List<Item> banks;

    public DepositBankOfflineAdapter(OriginDepositBankOfflineFragment depositBankFragment) {
        this.depositBankFragment = depositBankFragment;
        banks = new ArrayList<>();
        utilities = new Utilities(depositBankFragment.getActivity());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemDepositBankBinding itemBankSelectBinding;
        ProgressFooterButtonBinding itemFooterButtonBinding;
        ProgressFooterBinding progressFooterBinding;
        // TYPE_FOOTER_BUTTON and any unknown type fall through to the footer-button binding.
        switch (viewType) {

            case TYPE_NEWS:
                itemBankSelectBinding = ItemDepositBankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BankView(itemBankSelectBinding);

            case TYPE_FOOTER:
                progressFooterBinding = ProgressFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TransferFooter(progressFooterBinding);

            default:
                itemFooterButtonBinding = ProgressFooterButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TransferButtonEnd(itemFooterButtonBinding);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Checked by class: Bank first, then Footer; any other Item is drawn as a footer button.
        if (banks.get(position) instanceof Bank) {
            return TYPE_NEWS;
        } else if (banks.get(position) instanceof Footer) {
            return TYPE_FOOTER;
        } else {
            return TYPE_FOOTER_BUTTON;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Footer rows need no data, so only bank cards are bound.
        if (holder.getItemViewType() == TYPE_NEWS) {
            // Any exception while binding is caught and ignored, leaving the card as its recycled
            // holder last showed it.
            try {
                Bank bank = (Bank) banks.get(position);
                BankView view = (BankView) holder;
                view.name.setText(bank.getName());
                // only status 2 is shown fully opaque
                if (bank.getStatus_id() == 2)
                    view.cardview.setAlpha(1);
                else {
                    view.cardview.setAlpha(0.5f);
                }
                // A null icon string gets the default bank drawable; otherwise Utilities decodes
                // the string into a bitmap.
                if (bank.getIconStr() == null) {
                    view.icon.setImageResource(R.drawable.icon_bank_default);
                } else {
                    view.icon.setImageBitmap(utilities.decodeToImage(bank.getIconStr()));
                }


            } catch (Exception e) {

            }
        }


    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public void clear() {
        banks.clear();
        notifyDataSetChanged();
    }

    /**
     * An empty list is left alone.
     */
    public void RemoveEnd() {
        int aux = banks.size() - 1;
        if (aux >= 0) {
            if (banks.get(aux) instanceof Footer) {
                try {
                    banks.remove(aux);
                    notifyItemRemoved(aux);
                } catch (Exception e) {

                }

            }
        }
    }
    /**
     * Needs a non-empty list, because get(-1) throws. The removal is notified.
     */
    public void RemoveEndButoon() {
        int aux = banks.size() - 1;

            if (banks.get(aux) instanceof FooterButton) {
                    banks.remove(aux);
                    notifyItemRemoved(aux);

            }
    }


    /**
     * Appends without clearing. 5 banks after 3 rows give notifyItemRangeInserted(3, 5).
     */
    public void set(List<Bank> transfersCards) {
        int lastPosition = banks.size();
        banks.addAll(transfersCards);
        notifyItemRangeInserted(lastPosition,transfersCards.size());
    }
    /**
     * No range check: an index below 0 or at the size or above makes banks.set throw.
     */
    public void setBank(int i, Bank bank) {
        banks.set(i, bank);
        notifyItemChanged(i);

    }

    /**
     * Appends one BankAccount at the end and redraws every row.
     */
    public void setNew(BankAccount bankAccount) {
        banks.add(bankAccount);

        notifyDataSetChanged();
    }

    /**
     * Needs a non-empty list. A trailing Footer is dropped first. 10 rows ending in a Footer plus
     * 5 new items give notifyItemRangeInserted(9, 5).
     */
    public void setMore(List<Bank> transfersCards) {

        if (banks.get(banks.size() - 1) instanceof Footer) {
            RemoveEnd();
        }

        int lastPosition = banks.size();
        banks.addAll(banks.size(), transfersCards);
        notifyItemRangeInserted(lastPosition, transfersCards.size());
    }

    /**
     * Needs a non-empty list. A trailing Footer is replaced, not stacked with a second one.
     */
    public void setFooter(List<Footer> footer) {

        if (banks.get(banks.size() - 1) instanceof Footer)
            RemoveEnd();
        banks.addAll(footer);
        notifyDataSetChanged();
    }


    /**
     * Wraps one bank card; the views come from the binding and a tap on the card goes to
     * cardview().
     */
    public class BankView extends RecyclerView.ViewHolder {
        private final ItemDepositBankBinding binding;

        public BankView(ItemDepositBankBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.name = binding.name;
            this.cardview = binding.cardview;
            this.icon = binding.icon;
            this.binding.cardview.setOnClickListener(view -> cardview());
        }

        TextView  name;
        ImageView icon;
        CardView cardview;

        /**
         * Taps that arrive while the row has no adapter position are ignored; otherwise the
         * fragment receives the position and looks up the bank itself.
         */
        void cardview() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            depositBankFragment.bankSelect(getAdapterPosition());
        }
    }


    /**
     * Holder for footer-button rows; a tap on the reload button calls reload(), whose body is
     * empty.
     */
    public class TransferButtonEnd extends RecyclerView.ViewHolder {
        private final ProgressFooterButtonBinding binding;

        public TransferButtonEnd(ProgressFooterButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.reload.setOnClickListener(view -> reload());

        }

        public void reload() {
        }
    }

    /**
     * Holder for the Footer progress row; it keeps its binding and sets up nothing else.
     */
    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;

        public TransferFooter(ProgressFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }


    }


}
