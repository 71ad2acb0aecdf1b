/*
 * Pages through wallets like WalletAdapter, but with the smaller item_wallet_transfer layout that
 * shows only the available balance. Besides bulk loading, it can replace an account, remove one,
 * or swap out or drop the last one. Those changes call notifyDataSetChanged, so the pager recounts
 * and asks getItemPosition about its current pages.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.WalletDetail;

import java.util.ArrayList;
import java.util.List;

public class WalletTransferAdapter extends PagerAdapter {
    MainActivity activity;
    Fragment fragment;
    /**
     * Must hold only WalletDetail objects, since instantiateItem casts each entry.
     */
    List<Item> accounts;
    private LayoutInflater layoutInflater;

    public WalletTransferAdapter(MainActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        accounts = new ArrayList<>();
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        WalletDetail account = (WalletDetail) accounts.get(position);
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_wallet_transfer, container, false);
        TextView balance = view.findViewById(R.id.balance);
        TextView balance_title = view.findViewById(R.id.balance_title);
        ImageView next = view.findViewById(R.id.next);
        ImageView back = view.findViewById(R.id.back);


        // Back is hidden on the first page and next on the last; a single wallet hides both.
        if (position == 0) {
            back.setVisibility(View.GONE);

        } else {
            back.setVisibility(View.VISIBLE);

        }

        if (position == accounts.size() - 1) {
            next.setVisibility(View.GONE);

        } else {
            next.setVisibility(View.VISIBLE);

        }
        balance.setText(account.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal("" + account.getBalance_available()));
        balance_title.setText(activity.getString(R.string.available_balance) + " (" + account.getRelated_models().getCurrency().getCode() + "):");
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    /**
     * Neither clear nor setAccounts notifies the pager; notifyDataSetChanged has to be called for
     * the new count to show.
     */
    public void clear() {
        accounts.clear();

    }


    public void setAccounts(List<WalletDetail> wallets) {
        this.accounts.addAll(wallets);
    }

    /**
     * position is the index to replace and must already exist in accounts.
     */
    public void setAccount(WalletDetail account, int position) {
        this.accounts.set(position, account);
        notifyDataSetChanged();

    }

    /**
     * Later accounts shift down by one, so the page after the removed one takes its position.
     */
    public void removeView(int position) {
        accounts.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the last account, for example index 3 of four; on an empty list the index is -1 and
     * set throws.
     */
    public void setAccountNew(WalletDetail walletDetail) {
        accounts.set(accounts.size() - 1, walletDetail);
        notifyDataSetChanged();
    }

    /**
     * On an empty list the index is -1, remove throws and the exception is swallowed, so nothing
     * changes.
     */
    public void RemoveAccunt() {
        try {
            int pos = accounts.size() - 1;
            accounts.remove(pos);
            notifyDataSetChanged();
        } catch (Exception e) {
        }

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove a child view
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Looks up the view's tag among accounts; a found tag's index becomes the page's new
        // position.
        int index = accounts.indexOf(((View) object).getTag());
        if (index == -1) {
            // POSITION_NONE => forcing reload of the view.
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    /**
     * Returns null rather than throwing when position is outside 0 to size-1.
     */
    public Item selectItem(int position) {
        Item item = null;
        if (position >= 0 && position < accounts.size()) {
            item = accounts.get(position);

        }
        return item;
    }

}
