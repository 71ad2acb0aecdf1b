package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvezo.biyuyo.activities.MainActivity;

import java.util.List;

/**
 * A list whose rows, inflated from the layout the caller passes, show one text of each item in the
 * TextView with the given id. The row keeps that TextView as its tag, so recycled rows skip
 * findViewById.
 */
public abstract class TextListAdapter<T> extends ArrayAdapter<T> {
    private final LayoutInflater inflater;
    private final int resource;
    private final int textId;

    TextListAdapter(MainActivity activity, int resource, int textId, List<T> items) {
        super(activity, resource, items);
        this.inflater = LayoutInflater.from(activity);
        this.resource = resource;
        this.textId = textId;
    }

    /** The text a row shows for the item. */
    abstract CharSequence text(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(resource, null);
            convertView.setTag(convertView.findViewById(textId));
        }
        ((TextView) convertView.getTag()).setText(text(getItem(position)));
        return convertView;
    }
}
