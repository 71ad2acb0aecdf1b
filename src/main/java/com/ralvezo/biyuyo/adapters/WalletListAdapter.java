/*
 * Renders each wallet as a list row showing its available balance, and reuses row views through
 * the ArrayAdapter holder pattern. Rows are read by position from the same list the ArrayAdapter
 * was built with. The navigation arrows in the shared layout are always hidden. Wallets that are
 * not real get a gray background, real ones the accent color.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.WalletDetail;

import java.util.List;

public class WalletListAdapter extends ArrayAdapter<WalletDetail> {
    MainActivity activity;
    List<WalletDetail> wallets;
    LayoutInflater inflater;


    public WalletListAdapter(MainActivity activity, int resource, List<WalletDetail> wallets) {
        super(activity, resource, wallets);
        this.activity = activity;
        this.wallets = wallets;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Caches the child views of one row and is stored as the row's tag, so a recycled convertView
     * skips the findViewById calls.
     */
    private class ViewHolder {
        TextView balance, balanceTitle;
        ImageView next, back;

    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_wallet_transfer, null);
            holder.balance = convertView.findViewById(R.id.balance);
            holder.balanceTitle = convertView.findViewById(R.id.balance_title);
            holder.back = convertView.findViewById(R.id.back);
            holder.next = convertView.findViewById(R.id.next);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Looked up on every call, recycled or not, because the holder does not cache it.
        FrameLayout balance_container = convertView.findViewById(R.id.balance_account);
        // Hidden on every bind, reused rows included, because item_wallet_transfer is the same
        // layout WalletTransferAdapter's pages use with the arrows visible.
        holder.back.setVisibility(View.GONE);
        holder.next.setVisibility(View.GONE);
        if (!wallets.get(position).getReal()) {
            balance_container.setBackgroundResource(R.color.gray);
        } else {
            balance_container.setBackgroundResource(R.color.colorAccent);
        }
        holder.balance.setText(wallets.get(position).getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal("" + wallets.get(position).getBalance_available()));
        holder.balanceTitle.setText(activity.getString(R.string.available_balance) + " (" + wallets.get(position).getRelated_models().getCurrency().getCode() + "):");


        return convertView;
    }
}
