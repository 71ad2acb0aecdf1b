/*
 * Shows Country entries as list rows, each with the country's name and, when viewCode was true at
 * construction, its phone code prefixed with "+". getView inflates a row only when no recycled
 * view is offered and keeps the looked-up TextViews in a ViewHolder stored as the row's tag.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.Country;

import java.util.List;

public class CountryAdapter extends ArrayAdapter<Country> {
    /**
     * The same list handed to the ArrayAdapter superclass; getView reads names and codes from this
     * reference.
     */
    List<Country> countries;
    LayoutInflater inflater;
    MainActivity activity;
    boolean viewCode;

    public CountryAdapter(MainActivity activity, int resource, List<Country> objects, boolean viewCode) {
        super(activity, resource, objects);
        this.viewCode=viewCode;
        this.activity = activity;
        this.countries = objects;
        inflater = LayoutInflater.from(activity);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A recycled convertView already carries its ViewHolder in the tag, so findViewById runs
        // once per inflated row, not once per bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_country, null);

            holder.name = convertView.findViewById(R.id.name);
            holder.code = convertView.findViewById(R.id.code);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.name.setText(countries.get(position).getName());
        // Visibility is set in both branches because a recycled row may hold the other state.
        // Example: a phone code of 1 is shown as "+1".
        if (viewCode){
            holder.code.setVisibility(View.VISIBLE);
            holder.code.setText("+"+countries.get(position).getPhone_code());
        }else {
            holder.code.setVisibility(View.GONE);
        }

        return convertView;
    }


    private class ViewHolder {
        TextView name;
        TextView code;

    }
}
