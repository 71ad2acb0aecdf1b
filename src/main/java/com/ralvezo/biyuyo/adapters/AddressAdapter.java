package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.Municipality;

import java.util.List;

/**
 * Address picker rows: the states, or the municipalities of one state, each shown by its name in
 * the layout the caller passes.
 */
public class AddressAdapter extends ArrayAdapter<Object> {
    MainActivity activity;
    List<Object> addresses;
    LayoutInflater inflater;
    int resource;
    boolean viewCode;

    // The list is raw because it holds either AddresState or Municipality entries.
    public AddressAdapter(MainActivity activity, int resource, List addresses, boolean viewCode) {
        super(activity, resource, addresses);
        this.activity = activity;
        this.resource = resource;
        this.addresses = addresses;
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

        Object address = addresses.get(position);
        if (address instanceof AddresState) {
            holder.name.setText(((AddresState) address).getState());
        } else if (address instanceof Municipality) {
            holder.name.setText(((Municipality) address).getName());
        }
        return convertView;
    }

    private class ViewHolder {
        TextView name;
    }
}
