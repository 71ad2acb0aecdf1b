/*
 * Fills a ListView with ServiceIntent rows for a MainActivity, using the ArrayAdapter row-reuse
 * pattern. getView inflates a row only when none is recycled and keeps its looked-up views in a
 * ViewHolder stored in the row's tag. Each row shows either two fixed info texts or an hour label,
 * depending on the item.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.services.ServiceIntent;

import java.util.List;

public class ServiceIntentsAdapter extends ArrayAdapter<ServiceIntent> {


    /**
     * The same list handed to ArrayAdapter, kept here so getView can index it directly.
     */
    List<ServiceIntent> services;
    LayoutInflater inflater;
    MainActivity activity;


    public ServiceIntentsAdapter(MainActivity context, int resource, List<ServiceIntent> services) {
        super(context, resource, services);

        this.activity = context;
        this.services = services;

        inflater =LayoutInflater.from(context);
    }





    public View getView(int position, View convertView, ViewGroup parent){



        // Check if an existing view is being reused, otherwise inflate the view
        ServiceIntentsAdapter.ViewHolder viewHolder; // view lookup cache stored in tag
        View rowView;

        // A new row has its views found once and cached in the tag, and a recycled row reuses that
        // cache.
        if (convertView == null) {
            viewHolder = new ServiceIntentsAdapter.ViewHolder();

            rowView = inflater.inflate(R.layout.item_list_intent, null);

            viewHolder.name = rowView.findViewById(R.id.name);
            viewHolder.info = rowView.findViewById(R.id.info);
            viewHolder.infoTwo = rowView.findViewById(R.id.info_two);
            viewHolder.infoContainer = rowView.findViewById(R.id.info_container);
            rowView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // Both branches set the visibility of the name and the info container, because a recycled
        // row may have shown the other kind. A non-info item with hour 6 shows "6 " followed by
        // the hours_intent string.
        if(services.get(position).isInfo()){
            viewHolder.info.setText(activity.getString(R.string.intent_info));
            viewHolder.infoTwo.setText(activity.getString(R.string.intent_info_two));
            viewHolder.infoContainer.setVisibility(View.VISIBLE);
            viewHolder.name.setVisibility(View.GONE);
        }else{
            viewHolder.name.setText(services.get(position).getHour() + " " + activity.getString(R.string.hours_intent));
            viewHolder.infoContainer.setVisibility(View.GONE);
            viewHolder.name.setVisibility(View.VISIBLE);
        }

        return rowView;
    }


    // ViewHolder pattern
    private class ViewHolder {
        /**
         * Cached child views of one row, filled when the row is first inflated.
         */
        TextView name;
        TextView info;
        TextView infoTwo;
        LinearLayout infoContainer;

    }
}
