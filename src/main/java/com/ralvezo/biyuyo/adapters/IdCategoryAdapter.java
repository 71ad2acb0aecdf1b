/*
 * Renders identification categories from the given list, reusing row views through a ViewHolder
 * kept in each view's tag. Each row has two TextViews, and only one is visible at a time: a
 * "prefix - name" label for real categories, or the localized change-country text for entries with
 * a negative id.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.IdentificationCategory;

import java.util.List;

public class IdCategoryAdapter extends ArrayAdapter<IdentificationCategory> {

    LayoutInflater inflater;
    List<IdentificationCategory> idCategory;

    MainActivity activity;



    public IdCategoryAdapter(MainActivity activity, int textViewResourceId, List<IdentificationCategory> idCategory){
        super(activity, textViewResourceId, idCategory);
        this.activity = activity;
        this.idCategory = idCategory;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        ViewHolder holder;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // two views are cached in a ViewHolder stored as the tag; otherwise the cached holder is
        // reused.
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_list_id_category, null);


            holder.name = rowView.findViewById(R.id.name);
            holder.change = rowView.findViewById(R.id.change);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }


        // Entries with a negative id act as the "change country" option
        if(idCategory.get(position).getId() > -1) {
            // Example: an id of 0 or more with prefix P and name N displays "P - N". Both
            // visibilities are set because a reused row may have shown the other state.
            holder.name.setText(idCategory.get(position).getPrefix()+" - "+idCategory.get(position).getName());
            holder.name.setVisibility(View.VISIBLE);
            holder.change.setVisibility(View.GONE);
        }else{
            holder.change.setText(activity.getString(R.string.change_country));
            holder.name.setVisibility(View.GONE);
            holder.change.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    private class ViewHolder {
        TextView name;
        TextView change;
    }

}
