package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.ServicePack;

import java.util.List;

/**
 * Service packs of a company, each row showing the formatted selling price.
 */
public class AmountPackAdapter extends ArrayAdapter<ServicePack> {
    MainActivity activity;
    List<ServicePack> packs;
    LayoutInflater inflater;
    int resource;

    public AmountPackAdapter(MainActivity activity, int resource, List<ServicePack> packs) {
        super(activity, resource, packs);
        this.activity = activity;
        this.resource = resource;
        this.packs = packs;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(resource, null);
            holder.amount = (TextView) convertView.findViewById(R.id.amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Same text the picker writes into the amount field when the pack is chosen.
        holder.amount.setText(activity.utilities.formaterDecimal(packs.get(position).getSelling_price() + ""));
        return convertView;
    }

    private class ViewHolder {
        TextView amount;
    }
}
