package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.MyService;

import java.util.List;

/**
 * The user's services for the service filter picker, each row showing the service name.
 */
public class AllMyServiceAdapter extends ArrayAdapter<MyService> {
    MainActivity activity;
    List<MyService> myServices;
    LayoutInflater inflater;
    int resource;
    boolean viewCode;

    public AllMyServiceAdapter(MainActivity activity, int resource, List<MyService> myServices, boolean viewCode) {
        super(activity, resource, myServices);
        this.activity = activity;
        this.resource = resource;
        this.myServices = myServices;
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

        holder.name.setText(myServices.get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        TextView name;
    }
}
