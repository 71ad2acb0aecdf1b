package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.BankAccountType;

import java.util.List;

/**
 * Bank account types (for example savings or checking), each row showing the type's description.
 */
public class BankAccountTypeAdapter extends ArrayAdapter<BankAccountType> {
    MainActivity activity;
    List<BankAccountType> bankAccountTypes;
    LayoutInflater inflater;
    int resource;

    public BankAccountTypeAdapter(MainActivity activity, int resource, List<BankAccountType> bankAccountTypes) {
        super(activity, resource, bankAccountTypes);
        this.activity = activity;
        this.resource = resource;
        this.bankAccountTypes = bankAccountTypes;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(resource, null);
            holder.tvSname = (TextView) convertView.findViewById(R.id.tvtext_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvSname.setText(bankAccountTypes.get(position).getDescription());
        return convertView;
    }

    private class ViewHolder {
        TextView tvSname;
    }
}
