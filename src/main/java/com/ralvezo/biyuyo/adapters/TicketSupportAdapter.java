package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.TicketSupportCategory;

import java.util.List;

/**
 * Support ticket categories for the category picker, each row showing the category name.
 */
public class TicketSupportAdapter extends ArrayAdapter<TicketSupportCategory> {
    MainActivity activity;
    List<TicketSupportCategory> categories;
    LayoutInflater inflater;
    int resource;

    public TicketSupportAdapter(MainActivity activity, int resource, List<TicketSupportCategory> categories) {
        super(activity, resource, categories);
        this.activity = activity;
        this.resource = resource;
        this.categories = categories;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(resource, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(categories.get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        TextView name;
    }
}
