package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.Contact;

import java.util.List;

/**
 * Phone contacts, each row showing the contact's name and its cleaned number.
 */
public class ContactAdapter extends ArrayAdapter<Contact> {
    MainActivity activity;
    List<Contact> contacts;
    LayoutInflater inflater;
    int resource;

    public ContactAdapter(MainActivity activity, int resource, List<Contact> contacts) {
        super(activity, resource, contacts);
        this.activity = activity;
        this.resource = resource;
        this.contacts = contacts;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(resource, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(contacts.get(position).getName());
        holder.number.setText(contacts.get(position).getNumber());
        return convertView;
    }

    private class ViewHolder {
        TextView name;
        TextView number;
    }
}
