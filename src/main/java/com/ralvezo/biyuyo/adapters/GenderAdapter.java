package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;

import java.util.List;

/**
 * Plain text options for a picker dialog (genders, week days, month days), one per row of the
 * layout the caller passes.
 */
public class GenderAdapter extends ArrayAdapter<String> {
    MainActivity activity;
    List<String> options;
    LayoutInflater inflater;
    int resource;
    boolean viewCode;

    public GenderAdapter(MainActivity activity, int resource, List<String> options, boolean viewCode) {
        super(activity, resource, options);
        this.activity = activity;
        this.resource = resource;
        this.options = options;
        this.viewCode = viewCode;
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

        holder.name.setText(options.get(position));
        return convertView;
    }

    private class ViewHolder {
        TextView name;
    }
}
