/*
 * Shows the entries of the map from the activity's lastNotification.getJsonData() as title/body
 * rows, with both texts rendered from HTML. update copies that map into a TreeMap, keeps one key
 * per first character and orders the rows by that character. The character is cut off to form the
 * title, and the full key is used to look up the body. keys and values are parallel lists that
 * rows index by the same position.
 */
package com.ralvezo.biyuyo.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.databinding.ItemTransactionNotificationBinding;
import com.ralvezo.biyuyo.fragments.TransactionNotificationFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TransactionNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    TransactionNotificationFragment transactionNotificationFragment;
    /**
     * Parallel with values: row i shows keys.get(i) as its title and values.get(i) as its body.
     */
    List<String> keys = new ArrayList<>();
    List<String> values = new ArrayList<>();

    public TransactionNotificationAdapter(TransactionNotificationFragment transactionNotificationFragment) {
        this.transactionNotificationFragment = transactionNotificationFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemTransactionNotificationBinding itemBankBinding = ItemTransactionNotificationBinding.inflate(inflater, parent, false);
        return new TransferView(itemBankBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            final TransferView itemViewHolder = (TransferView) holder;

            // Both strings are parsed with Html.fromHtml, so markup in the notification data is
            // rendered rather than shown as text.
            itemViewHolder.title.setText(Html.fromHtml(keys.get(position)));
            itemViewHolder.body.setText(Html.fromHtml(values.get(position)));

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The count follows the keys and values lists filled by update().
     */
    @Override
    public int getItemCount() { return keys.size();   }

    public void clear() {
        this.notifyDataSetChanged();
    }


    public void RemoveEnd() {

    }

    public void RemoveEndButoon() {

    }

    public void update() {
        // Copying into a TreeMap sorts the keys, and that order decides which key is kept when two
        // of them share a first character.
        TreeMap<String,String> aux = new TreeMap<>(transactionNotificationFragment.activity.lastNotification.getJsonData());

        // index the keys by their first character, which gives the display order
        Map<String,String> idx = new HashMap<>();
        for (String key : aux.keySet()) {
            String k = key.substring(0,1);
            // A later key with the same first character overwrites an earlier one, so "1a" and
            // "1b" keep only "1b".
            idx.put(k,key);
        }

        // Sorting by first character orders "2Date" and "1Amount" as "1Amount", "2Date", which
        // gives the titles "Amount" and "Date".
        TreeMap<String,String> sm = new TreeMap<>(idx);
        for (String key : sm.values()) {
            keys.add(key.substring(1));

            // The body is read from the original map using the full key, prefix included.
            values.add(transactionNotificationFragment.activity.lastNotification.getJsonData().get(key));
        }

        // The item count may change here, so the whole list is refreshed.
        this.notifyDataSetChanged();
    }



    public class TransferView extends RecyclerView.ViewHolder{
        ItemTransactionNotificationBinding binding;
        TextView title;
        TextView body;

        public TransferView(@NonNull ItemTransactionNotificationBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            title = binding.title;
            body = binding.body;
        }

    }


}
