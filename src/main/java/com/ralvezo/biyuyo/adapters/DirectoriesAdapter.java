/*
 * Lists wallet directory entries by alias and number, followed by progress footers, and passes
 * taps and delete requests to the owning DirectoryFragment. Items live in one mixed list.
 * getItemViewType sends WalletDirectory entries to the contact layout and every other Item to the
 * footer, whose layout is inflated directly and bound with ButterKnife. Deletion happens in two
 * steps: deleteItem only reports the entry and its position to the fragment, and RemoveItem is the
 * call that drops the row and notifies the view. Pages are appended with set, and setFooter
 * replaces the trailing footer.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemListContactsBinding;
import com.ralvezo.biyuyo.fragments.DirectoryFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.WalletDirectory;

import java.util.ArrayList;
import java.util.List;

public class DirectoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 2;


    /**
     * Wallet entries and footer rows in display order; adapter positions index straight into this
     * list.
     */
    private List<Item> items;


    public DirectoryFragment directoryFragment;

    public DirectoriesAdapter(DirectoryFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
        this.items = new ArrayList<>();
    }


    @Override
    public int getItemViewType(int position) {

        if (items.get(position) instanceof WalletDirectory) {
            return TYPE_NEWS;
        }

        // Any item that is not a WalletDirectory, including a FooterButton, is shown with the
        // progress footer layout.
        return TYPE_FOOTER;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case TYPE_NEWS:
                ItemListContactsBinding itemListContactsBinding = ItemListContactsBinding.inflate(inflater, parent, false);
                return new DirectoryView(itemListContactsBinding);
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.progress_footer, parent, false);


                return new TransferFooter(view);

        }

    }

    public class TransferFooter extends RecyclerView.ViewHolder {


        public TransferFooter(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);


        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only wallet rows are bound; footers keep their static layout.
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:
                try {
                    // A NullPointerException during binding is absorbed by the catch, and the
                    // remaining fields of this row stay unset.
                    WalletDirectory walletDirectory = (WalletDirectory) items.get(position);
                    DirectoryView contactsView = (DirectoryView) holder;


                    contactsView.name.setText(walletDirectory.getAlias());
                    contactsView.number.setText(walletDirectory.getNumber_wallet());

                } catch (NullPointerException ex) {

                }
                break;
        }

    }

    public class DirectoryView extends RecyclerView.ViewHolder {
        private final ItemListContactsBinding binding;

        TextView name;
        TextView number;

        public DirectoryView(ItemListContactsBinding itemView) {
            super(itemView.getRoot());

            this.binding = itemView;

            name = binding.name;
            number = binding.number;

            binding.container.setOnClickListener(view -> container());
        }

        void container() {

            try {
                // getAdapterPosition returns -1 once the holder is detached, and items.get(-1)
                // throws; the catch swallows that, so the tap does nothing.
                if (items.get(getAdapterPosition()) instanceof WalletDirectory) {
                    WalletDirectory walletDirectory = (WalletDirectory) items.get(getAdapterPosition());

                    directoryFragment.selectWallet(walletDirectory);
                }
            } catch (Exception e) {

            }

        }


    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();


    }

    public void deleteItem(int position){
        // Removes nothing itself: a non-wallet position is ignored, and an out-of-range position
        // throws IndexOutOfBoundsException.
        if (items.get(position) instanceof WalletDirectory) {
            WalletDirectory walletDirectory = (WalletDirectory) items.get(position);

            directoryFragment.onItemDeleted(walletDirectory,position);
        }

    }

    public void RemoveItem(int position) {
        try {
            // A bad position throws inside the try and is swallowed, so the list is unchanged and
            // nothing is notified.
            items.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {

        }

    }


    /**
     * An empty list is left alone.
     */
    public void RemoveEnd() {

        int position = items.size() - 1;

        if (position >= 0) {

            // Only a trailing Footer is removed; a wallet row in the last slot stays.
            if (items.get(position) instanceof Footer) {

                try {
                    items.remove(position);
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
        int position = items.size() - 1;

        if (items.get(position) instanceof FooterButton) {
            items.remove(position);
            notifyItemRemoved(position);

        }

    }

    /**
     * The count is the number added. Example: 3 existing items plus 2 new ones passes (3, 2).
     */
    public void set(List<WalletDirectory> r) {
        int position = items.size();
        items.addAll(r);
        notifyItemRangeInserted(position, r.size());
    }


    /**
     * Throws on an empty list.
     */
    public void setFooter(List<Footer> bankAccountApps) {

        int lastposition = items.size() - 1;
        // A trailing Footer is replaced, so the new footers are not stacked under an old one.
        if (items.get(lastposition) instanceof Footer) {
            RemoveEnd();
        }

        items.addAll(bankAccountApps);

        notifyDataSetChanged();
    }


}
