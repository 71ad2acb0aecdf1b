/*
 * Feeds a ListView or spinner with Question entries, each row showing only the question's
 * description in the item_list layout with its bank icon hidden. getView reuses recycled rows
 * through a ViewHolder stored as the row's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.ralvezo.biyuyo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.models.Question;

import java.util.List;

public class QuestionsAdapter extends ArrayAdapter<Question> {

    Context myContext;
    List<Question> questions;
    LayoutInflater inflater;

    public QuestionsAdapter(Context context, int resource, List<Question> objects) {
        super(context, resource, objects);
        this.myContext = context;
        this.questions = objects;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder vh;
        View rowView;
        // New rows are inflated and their views cached in the tag; recycled rows take the cached
        // holder back.
        if (convertView == null) {
            vh = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_list, null);
            vh.tvSname = rowView.findViewById(R.id.tvtext_item);
            vh.bankIcon = rowView.findViewById(R.id.bank);
            rowView.setTag(vh);
        } else {
            rowView = convertView;
            vh = (ViewHolder) rowView.getTag();
        }

        // Hidden on every bind, recycled rows included, because the shared layout carries an icon
        // these rows do not use.
        vh.bankIcon.setVisibility(View.GONE);
        // Reads from the same list passed to the superclass, by position.
        vh.tvSname.setText(questions.get(position).getDescription());
        return rowView;
    }

    private class ViewHolder {
        ImageView bankIcon;
        TextView tvSname;
    }
}
