/*
 * Shows terms text as a RecyclerView of headings and paragraphs. Title items use the item_title
 * layout with their title text, and every other item is bound as a Paragraph in the item_body
 * layout with its number view hidden. Items arrive through set, which appends to the list and
 * redraws it.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.Paragraph;
import com.ralvezo.biyuyo.models.Title;

import java.util.ArrayList;
import java.util.List;

public class TermAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private static final int TITLE = 0;

    private static final int BODY = 1;

    private List<Item> term = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE:
                return new TitleView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
            case BODY:
            default:
                return new BodyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a Title becomes a body row and is later cast to Paragraph, so the
        // list must hold only these two kinds.
        if (term.get(position) instanceof Title) {
            return TITLE;
        }else{
            return BODY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TITLE:
                Title bank = (Title) term.get(position);
                final TitleView itemViewHolderTitle = (TitleView) holder;

                itemViewHolderTitle.title.setText(bank.getTitle());

                break;
            case BODY:
                Paragraph paragraph = (Paragraph)term.get(position);
                final BodyView itemViewHolder = (BodyView)holder;

                itemViewHolder.body.setText(paragraph.getText());

                // The number view is hidden on every body row, so paragraphs show their text
                // alone.
                itemViewHolder.number.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() { return term.size(); }

    public void set(List<Item> note){
        // Appends rather than replaces: calling set with 3 items and then with 4 items shows 7
        // rows.
        this.term.addAll(note);
        this.notifyDataSetChanged();
    }

    public class TitleView extends RecyclerView.ViewHolder{
        TextView title;

        public TitleView(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and then reused on each bind.
            title = itemView.findViewById(R.id.title);

        }
    }
    public class BodyView extends RecyclerView.ViewHolder{
        TextView body;
        TextView number;

        public BodyView(@NonNull View itemView) {
            super(itemView);
            body = itemView.findViewById(R.id.body);
            number = itemView.findViewById(R.id.number);
        }
    }


}
