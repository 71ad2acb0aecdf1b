/*
 * Keeps a mixed list of referred entries, transactions, titles, footers and footer buttons for a
 * RecyclerView, with every row inflated from ItemMyReferredBinding. Binding casts the holder and
 * writes nothing, so rows show the inflated layout as is. The appending methods first call
 * RemoveEnd, so a trailing Footer is dropped before the new item goes at the end. set replaces the
 * whole list, and getItemCount reports its size.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralvezo.biyuyo.databinding.ItemMyReferredBinding;
import com.ralvezo.biyuyo.fragments.BiyuyoPointFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Referred;
import com.ralvezo.biyuyo.models.Transaction;
import com.ralvezo.biyuyo.models.TransactionTitle;

import java.util.ArrayList;
import java.util.List;

public class BiyuyoPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BiyuyoPointFragment biyuyoPointFragment;

    public class TransferView extends RecyclerView.ViewHolder {
        private final ItemMyReferredBinding binding;
        TextView name;
        TextView gained;
        TextView returned;
        RelativeLayout footer;

        public TransferView(ItemMyReferredBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            name = binding.name;
            gained = binding.gained;
            returned = binding.returned;
            footer = binding.footer;
        }
    }

    /**
     * Holds objects of several model types, and the instanceof checks against Footer and
     * FooterButton rely on that.
     */
    private List<Object> referreds;

    public BiyuyoPointAdapter(BiyuyoPointFragment biyuyoPointFragment) {
        this.biyuyoPointFragment = biyuyoPointFragment;
        referreds = new ArrayList<Object>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMyReferredBinding binding = ItemMyReferredBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TransferView(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Only the cast happens, so a bound row keeps its inflated defaults.
            final TransferView info = (TransferView) holder;
        } catch (Exception e) {

        }
    }


    @Override
    public int getItemCount() {

        return referreds.size();
    }

    public void clear() {
        referreds.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops a trailing Footer so new rows go after real content.
     */
    public void RemoveEnd() {
        // On an empty list pos is -1, and the pos >= 0 check stops the get from throwing.
        int pos = referreds.size() - 1;
        if (pos >= 0 && (referreds.get(pos) instanceof Footer)) {
            try {
                referreds.remove(pos);
                notifyItemRemoved(pos);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Expects a non-empty list. A trailing FooterButton is removed and notified.
     */
    public void RemoveEndButoon() {
        int pos = referreds.size() - 1;
        // Only the last element is checked, so a FooterButton further up the list stays.
        if ((referreds.get(pos) instanceof FooterButton)) {
            referreds.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public void setNew(Transaction transaction) {
        RemoveEnd();
        // Adding at index size is the same as appending at the end.
        referreds.add(referreds.size(), transaction);
        notifyDataSetChanged();
    }

    /**
     * Overloads are picked at compile time, so an argument whose static type is Transaction goes
     * to the other setNew and everything else comes here.
     */
    public void setNew(Object footers) {
        RemoveEnd();
        referreds.add(referreds.size(), footers);
        notifyDataSetChanged();
    }

    public void setNewTitle(TransactionTitle title) {
        RemoveEnd();
        referreds.add(referreds.size(), title);
        notifyDataSetChanged();
    }

    /**
     * Unlike the appending methods, this drops all current entries, footers included.
     */
    public void set(List<Referred> newReferreds) {
        referreds.clear();
        referreds.addAll(newReferreds);
        notifyDataSetChanged();
    }

    public void setMore(List<Transaction> transactions) {
        // This needs a non-empty list, because on an empty list get(-1) throws before the
        // transactions are added.
        if (referreds.get(referreds.size() - 1) instanceof Footer) {
            referreds.remove(referreds.size() - 1);
        }
        int pos = referreds.size();
        int mores = (transactions.size() - 1) + pos;
        referreds.addAll(referreds.size(), transactions);
        notifyDataSetChanged();
    }

    /**
     * Appends the footers after removing an existing trailing one.
     */
    public void setFooter(List<Footer> footers) {
        // This needs a non-empty list, because the last-element check throws when the list is
        // empty.
        if (referreds.get(referreds.size() - 1) instanceof Footer) {
            RemoveEnd();
        }
        referreds.addAll(footers);
        notifyDataSetChanged();
    }

    public class BookButtonEnd extends RecyclerView.ViewHolder {

        public BookButtonEnd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
