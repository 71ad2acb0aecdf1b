package com.ralvezo.biyuyo.adapters;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import java.util.List;

/**
 * Plain text options for a picker dialog (genders, week days, month days), one per row of the
 * layout the caller passes.
 */
public class GenderAdapter extends TextListAdapter<String> {

    public GenderAdapter(MainActivity activity, int resource, List<String> options, boolean viewCode) {
        super(activity, resource, R.id.name, options);
    }

    @Override
    CharSequence text(String option) {
        return option;
    }
}
