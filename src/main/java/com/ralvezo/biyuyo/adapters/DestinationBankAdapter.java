/*
 * Shows a list of bank accounts that the user can select, followed by a progress footer or a
 * button footer, for whichever of two destination fragments built it, and reports the tapped
 * account back to that fragment. Rows are kept in one mixed list of Item objects. getItemViewType
 * maps each element's runtime class to a view type, and onCreateViewHolder turns that type into a
 * holder. Only bank rows are bound with data; the footer rows show their layouts unchanged.
 * Callers page in data by appending accounts with set or setMore, then swap the trailing footer
 * through setFooter or setFooterButton, while RemoveEnd and RemoveEndButoon drop a trailing footer
 * of each kind.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.databinding.ItemDepositBankBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.DestinationBankFragment;
import com.ralvezo.biyuyo.fragments.DestinationPagoMovilFragment;
import com.ralvezo.biyuyo.models.BankAccountApp;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class DestinationBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int INFO = 4;

    /**
     * Rows in display order: BankAccountApp rows plus Footer or FooterButton rows, which the
     * footer methods look for at the last index. Every position the RecyclerView asks for indexes
     * straight into this list.
     */
    private List<Item> banks;

    private Utilities utilities;

    /**
     * Only one of these two fragment fields is set, depending on which constructor ran; cardview
     * uses a null check to pick where to send the selection.
     */
    DestinationBankFragment destinationBankFragment;
    DestinationPagoMovilFragment destinationPagoMovilFragment;


    public DestinationBankAdapter(DestinationBankFragment destinationBankFragment) {
        this.destinationBankFragment = destinationBankFragment;
        this.banks = new ArrayList<>();

        utilities = new Utilities(destinationBankFragment.getActivity());

    }


    public DestinationBankAdapter(DestinationPagoMovilFragment destinationPagoMovilFragment) {
        this.destinationPagoMovilFragment = destinationPagoMovilFragment;
        this.banks = new ArrayList<>();

        utilities = new Utilities(destinationPagoMovilFragment.getActivity());

    }


    @Override
    public int getItemViewType(int position) {

        // Type is decided by runtime class: BankAccountApp gives 0 and Footer gives 2. Any other
        // Item, such as a FooterButton, falls through to 3.
        if (banks.get(position) instanceof BankAccountApp) {
            return TYPE_NEWS;
        }
        if (banks.get(position) instanceof Footer) {
            return TYPE_FOOTER;
        }
        return TYPE_FOOTER_BUTTON;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case TYPE_NEWS:
                ItemDepositBankBinding itemDepositBankBinding = ItemDepositBankBinding.inflate(inflater, parent, false);
                return new BankView(itemDepositBankBinding);
            case TYPE_FOOTER:
                ProgressFooterBinding progressFooterBinding = ProgressFooterBinding.inflate(inflater, parent, false);
                return new TransferFooter(progressFooterBinding);
            // The default branch serves view type 3, the button footer.
            default:
                ProgressFooterButtonBinding progressFooterButtonBinding = ProgressFooterButtonBinding.inflate(inflater, parent, false);
                return new TransferButtonEnd(progressFooterButtonBinding);
        }

    }

    public class TransferButtonEnd extends RecyclerView.ViewHolder {
        private final ProgressFooterButtonBinding binding;

        public TransferButtonEnd(ProgressFooterButtonBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;

            binding.reload.setOnClickListener(view -> reload());
        }

        public void reload() {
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

        // Only bank rows need binding; footer holders keep their static layouts, so other view
        // types fall through.
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:
                try {
                    BankAccountApp bankAccountApp = (BankAccountApp) banks.get(position);
                    BankView bankView = (BankView) holder;


                    // A null anywhere in this chain throws NullPointerException, which the catch
                    // below absorbs, so the rest of this row's binding is skipped.
                    String name = bankAccountApp.getRelated_models().getBank().getName();


                    bankView.name.setText(name);

                    // Visibility is set in both branches because holders are recycled: a holder
                    // that last showed a selected bank would otherwise keep its check mark.
                    if (bankAccountApp.isSelect()){
                        bankView.select.setVisibility(View.VISIBLE);
                    }else{
                        bankView.select.setVisibility(View.GONE);

                    }

                } catch (NullPointerException ex) {

                }
                break;
        }

    }

    public class BankView extends RecyclerView.ViewHolder {
        private final ItemDepositBankBinding binding;


        ImageView icon;
        TextView name;

        ImageView select;


        public BankView(ItemDepositBankBinding itemView) {
            super(itemView.getRoot());

            this.binding = itemView;

            name = binding.name;
            icon = binding.icon;
            select = binding.select;


            binding.cardview.setOnClickListener(view->cardview());
        }

        // Clears the previous selection and marks the tapped bank as selected
        void cardview()
        {
            // NO_POSITION means the holder is no longer tied to an item, for example while it is
            // being removed, so the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            // Resets only the first other bank found selected, then stops. Example: with [A
            // selected, B, C], a tap on C at position 2 resets A at i = 0 and breaks, and then C
            // is marked.
            for (int i = 0; i < banks.size(); i++) {
                if (banks.get(i) instanceof BankAccountApp) {
                    BankAccountApp bankAccountApp = (BankAccountApp) banks.get(i);

                    if (position != i) {
                        if (bankAccountApp.isSelect()){
                            bankAccountApp.setSelect(false);
                            banks.set(i,bankAccountApp);
                            notifyDataSetChanged();
                            break;
                        }
                    }

                }
            }

            // The cast holds because only bank rows get a BankView and its click listener.
            BankAccountApp bankAccountApp = (BankAccountApp) banks.get(position);
            bankAccountApp.setSelect(true);
            banks.set(position,bankAccountApp);
            notifyDataSetChanged();

            // Sends the chosen account to whichever fragment built this adapter.
            if (destinationBankFragment != null){
                destinationBankFragment.bankSelect(bankAccountApp);
            }else{
                destinationPagoMovilFragment.bankSelect(bankAccountApp);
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
     * An empty list gives -1 and does nothing.
     */
    public void RemoveEnd() {

        int position = banks.size() - 1;

        if (position >= 0) {

            // Only a trailing Footer is removed; a FooterButton or a bank in the last slot stays.
            if (banks.get(position) instanceof Footer) {

                try {
                    banks.remove(position);
                    notifyItemRemoved(position);
                } catch (Exception e) {

                }

            }
        }
    }

    /**
     * There is no size check, so an empty list makes get(-1) throw. The removal is notified.
     */
    public void RemoveEndButoon() {
        int position = banks.size() - 1;

        // Only a trailing FooterButton is removed; any other last row stays.
        if (banks.get(position) instanceof FooterButton) {
            banks.remove(position);
            notifyItemRemoved(position);

        }

    }

    /**
     * The range starts at the old size with a count of r.size(). For example, adding 5 banks
     * after 3 passes (3, 5).
     */
    public void set(List<BankAccountApp> r) {
        int size = banks.size();
        banks.addAll(r);
        notifyItemRangeInserted(size, r.size());
    }

    public void setNew(BankAccountApp bankAccountApp) {
        // Appends at the very end, after whatever row is last, and redraws every row instead of
        // notifying a single insertion.
        banks.add(bankAccountApp);
        notifyDataSetChanged();
    }


    public void bankAcountAdd(BankAccountApp bankAccountApp) {
        // Inserting at 0 shifts every existing row down one position; notifyItemInserted(0)
        // reports only the new top row.
        banks.add(0, bankAccountApp);
        notifyItemInserted(0);
    }

    /**
     * Throws on an empty list. Example: 10 items left after dropping the footer plus 5 new ones
     * calls notifyItemRangeInserted(10, 5).
     */
    public void setMore(List<BankAccountApp> bankAccountApps) {


        int lastposition = banks.size() - 1;
        if (banks.get(lastposition) instanceof Footer) {
            RemoveEnd();
        }

        // The size is read after the footer is gone, so the inserted range starts where the footer
        // was.
        int size = banks.size();

        banks.addAll(banks.size(), bankAccountApps);
        notifyItemRangeInserted(size, bankAccountApps.size());
    }

    /**
     * Swaps a trailing Footer for the given ones.
     */
    public void setFooter(List<Footer> bankAccountApps) {

        int lastposition = banks.size() - 1;
        // The lastposition >= 0 check lets an empty list skip straight to appending the footers.
        if (lastposition >= 0 && banks.get(lastposition) instanceof Footer) {
            RemoveEnd();
        }

        // One notifyDataSetChanged covers both the possible footer removal and the appended rows.
        banks.addAll(bankAccountApps);

        notifyDataSetChanged();
    }

    public void setFooterButton(List<FooterButton> footerButtons) {

        int lastposition = banks.size() - 1;
        // A trailing progress Footer is swapped for the button footers. On an empty list, get(-1)
        // throws IndexOutOfBoundsException before anything changes.
        if (banks.get(lastposition) instanceof Footer) {
            RemoveEnd();
        }

        banks.addAll(footerButtons);

        notifyDataSetChanged();
    }


}
