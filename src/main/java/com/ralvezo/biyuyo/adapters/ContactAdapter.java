/*
 * Shows phone contacts through the shared text-row adapter: the base class writes the name, and
 * getView adds the number.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.Contact;
import java.util.List;

/**
 * Phone contacts, each row showing the contact's name and its cleaned number.
 */
public class ContactAdapter extends TextListAdapter<Contact> {

    public ContactAdapter(MainActivity activity, int resource, List<Contact> contacts) {
        super(activity, resource, R.id.name, contacts);
    }

    @Override
    CharSequence text(Contact contact) {
        return contact.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates or reuses the row and sets the name; the number view is not the cached tag, so
        // it is found again on every call.
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(R.id.number)).setText(getItem(position).getNumber());
        return row;
    }
}
