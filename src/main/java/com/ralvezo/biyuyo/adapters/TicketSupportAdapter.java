package com.ralvezo.biyuyo.adapters;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.TicketSupportCategory;
import java.util.List;

/**
 * Support ticket categories for the category picker, each row showing the category name.
 */
public class TicketSupportAdapter extends TextListAdapter<TicketSupportCategory> {

    public TicketSupportAdapter(MainActivity activity, int resource, List<TicketSupportCategory> categories) {
        super(activity, resource, R.id.name, categories);
    }

    @Override
    CharSequence text(TicketSupportCategory category) {
        return category.getName();
    }
}
