/*
 * Shows each Bank as a list row with its name and an icon. It does this through an ArrayAdapter
 * that reuses rows with a view holder. getView inflates item_list only when no recycled row is
 * passed in, keeps the two child views in a ViewHolder stored as the row's tag, then refills them
 * from the bank at the requested position.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.List;

public class BankAdapter extends ArrayAdapter<Bank> {
    MainActivity activity;
    /**
     * The same list object handed to the superclass, so the entries that getView reads by position
     * match the ones the adapter counts.
     */
    List<Bank> banks;
    LayoutInflater inflater;

    public BankAdapter(MainActivity activity, int layout_resource,
                       List<Bank> banks) {
        super(activity, layout_resource, banks);
        this.activity = activity;
        this.banks = banks;
        this.inflater = LayoutInflater.from(activity);
    }


    /**
     * A recycled convertView already carries its ViewHolder in the tag, so only new rows pay for
     * inflation and findViewById.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root means the row's root layout parameters are not resolved
            // against the parent.
            convertView = inflater.inflate(R.layout.item_list, null);
            holder.tvSname = convertView.findViewById(R.id.tvtext_item);
            holder.bankIcon = convertView.findViewById(R.id.bank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon is decoded only when the bank carries an icon string. A null string shows the
        // default bank icon.
        if(banks.get(position).getIconStr()!=null)
            holder.bankIcon.setImageBitmap(Utilities.decodeToImage(banks.get(position).getIconStr()));
        else
            holder.bankIcon.setImageResource(R.drawable.icon_bank_default);
        // Both the icon and the name are set on every call because a recycled row still shows the
        // previous bank's values.
        holder.tvSname.setText(banks.get(position).getName());
        return convertView;
    }

    /**
     * Caches the name and icon views of one row so rebinding skips the view lookups.
     */
    private class ViewHolder {
        TextView tvSname;
        ImageView bankIcon;

    }
}
