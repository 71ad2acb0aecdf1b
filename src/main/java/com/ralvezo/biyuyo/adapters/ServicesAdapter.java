/*
 * Builds ListView rows for service companies, each showing the company name and its minimum and
 * maximum amounts in Bs. getView reuses a recycled row by reading its ViewHolder back from the
 * view tag, and otherwise inflates item_list_services and caches its child views in a new holder.
 * Text labels come from string resources, and number formatting comes from the hosting
 * MainActivity's utilities.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.ServiceCompany;

import java.util.List;

public class ServicesAdapter extends ArrayAdapter<ServiceCompany> {
    MainActivity activity;
    LayoutInflater inflater;

    List<ServiceCompany> services;

    public ServicesAdapter(MainActivity loMainActivity, int resource, List<ServiceCompany> loServices) {
        super(loMainActivity, resource, loServices);
        activity=loMainActivity;
        services = loServices;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        View fila = convertView;
        ViewHolder viewHolder;

        // The holder is created and tagged only on first inflation. Later calls for a recycled row
        // skip every findViewById lookup.
        if (convertView==null){
            viewHolder = new ViewHolder();
            fila = inflater.inflate(R.layout.item_list_services,null);
            viewHolder.tvSname = fila.findViewById(R.id.tvtext_item);
            viewHolder.info = fila.findViewById(R.id.info);
            viewHolder.container= fila.findViewById(R.id.container);
            viewHolder.newContainer= fila.findViewById(R.id.new_container);
            fila.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }



        // A status id of 2 dims the row to 30% opacity. Any other status restores full opacity and
        // hides newContainer. The dimmed branch leaves newContainer untouched, so a recycled row
        // keeps whatever visibility it last had.
        if (services.get(position).getStatus_id() == 2) {
            viewHolder.container.setAlpha(.3f);
        }
        else {
            viewHolder.container.setAlpha(1);
            viewHolder.newContainer.setVisibility(View.GONE);
        }

        viewHolder.tvSname.setText(services.get(position).getName());
        // Builds text in this order: the min label, ": Bs. ", the formatted min amount, a space,
        // the max label, ": Bs. ", the formatted max amount.
        String loDescription= activity.getString(R.string.min)+": Bs. ";
        loDescription=loDescription.concat(activity.utilities.formaterNoDecimal(""+services.get(position).getMin_amount()) + " ");
        loDescription=loDescription.concat(activity.getString(R.string.max)+": Bs. ");
        loDescription=loDescription.concat(activity.utilities.formaterNoDecimal(""+services.get(position).getMax_amount()));
        viewHolder.info.setText(loDescription);


        return fila;
    }


    /**
     * Child views of one inflated row, kept in the row's tag.
     */
    private class ViewHolder {

        TextView tvSname;
        TextView info;
        ImageView bankIcon;
        LinearLayout container;
        FrameLayout newContainer;

    }

}
