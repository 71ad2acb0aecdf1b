/*
 * Lists banks by name, optionally with each bank's code next to it, for an ArrayAdapter-backed
 * view. Rows are reused through a ViewHolder stored as the view tag. Whether codes show is fixed
 * by viewCode when the adapter is built.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.Bank;

import java.util.List;

public class C2pBankAdapter extends ArrayAdapter<Bank> {
    MainActivity activity;
    List<Bank> banks;
    LayoutInflater inflater;
    /**
     * Set once in the constructor, so every row of one adapter shows or hides the code alike.
     */
    boolean viewCode;

    public C2pBankAdapter(MainActivity activity, int layout_resource,
                          List<Bank> banks, boolean viewCode) {
        super(activity, layout_resource, banks);
        this.viewCode=viewCode;
        this.activity = activity;
        this.banks = banks;
        this.inflater = LayoutInflater.from(activity);
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root means the row's layout parameters are not resolved
            // against the parent.
            convertView = inflater.inflate(R.layout.item_list_country, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.code = convertView.findViewById(R.id.code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(banks.get(position).getName());
        // Visibility is set on both branches, so a reused row always ends up in the state this
        // adapter wants.
        if(viewCode){
            holder.code.setVisibility(View.VISIBLE);
            holder.code.setText(banks.get(position).getCode());
        }
        else
            holder.code.setVisibility(View.GONE);
        return convertView;
    }

    private class ViewHolder {
        TextView name;
        TextView code;

    }
}
