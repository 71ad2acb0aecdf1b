/*
 * Serves one ViewPager page per wallet in accounts, building each page's view in instantiateItem
 * and detaching it in destroyItem. Each page shows the available and locked balances with the
 * currency symbol and code. The back arrow is hidden on the first page and the next arrow on the
 * last. The object handed to the pager is the view itself, which isViewFromObject compares by
 * identity.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.WalletDetail;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends PagerAdapter {
    MainActivity activity;
    /**
     * Declared as Item, but instantiateItem casts every entry to WalletDetail, so only
     * WalletDetail instances may be stored.
     */
    List<Item> accounts;

    public WalletAdapter(MainActivity activity) {
        this.activity = activity;
        accounts = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        WalletDetail account = (WalletDetail) accounts.get(position);
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_wallet, container, false);
        TextView balance = view.findViewById(R.id.balance);
        TextView blocked = view.findViewById(R.id.blocked);
        TextView balance_title = view.findViewById(R.id.balance_title);
        TextView blocked_title = view.findViewById(R.id.blocked_title);
        ImageView next = view.findViewById(R.id.next);
        ImageView back = view.findViewById(R.id.back);
        ImageView wallet_reload = view.findViewById(R.id.wallet_reload);
        ProgressBar wallet_load = view.findViewById(R.id.wallet_load);


        // With three wallets, page 0 hides back, page 2 hides next and page 1 shows both; with one
        // wallet both are hidden.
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
        blocked.setText(account.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal("" + account.getBalance_locked()));
        balance_title.setText(activity.getString(R.string.available_balance) + " (" + account.getRelated_models().getCurrency().getCode() + "):");
        blocked_title.setText(activity.getString(R.string.blocked_balance) + " (" + account.getRelated_models().getCurrency().getCode() + "):");

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    /**
     * Neither clear nor setAccounts calls notifyDataSetChanged, so the pager sees the new count
     * only after that is called.
     */
    public void clear() {
        accounts.clear();

    }

    public void setAccounts(List<WalletDetail> accounts) {
        this.accounts.addAll(accounts);
    }

    /**
     * pos must be an existing index, since List.set throws otherwise; the full refresh lets the
     * pager redraw the replaced page.
     */
    public void setAccount(int pos, WalletDetail account) {
        this.accounts.set(pos, account);
        notifyDataSetChanged();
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
        // A page whose view tag is not found in accounts reports POSITION_NONE, which makes the
        // pager discard and rebuild it; a found tag's index becomes its position.
        int index = accounts.indexOf(((View) object).getTag());
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    /**
     * Returns null for a negative or too-large position instead of throwing.
     */
    public Item selectItem(int position) {
        Item item = null;
        if (position >= 0 && position < accounts.size()) {
            item = accounts.get(position);

        }
        return item;

    }

}
