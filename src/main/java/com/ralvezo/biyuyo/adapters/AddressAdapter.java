package com.ralvezo.biyuyo.adapters;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.Municipality;
import java.util.List;

/**
 * Address picker rows: the states, or the municipalities of one state, each shown by its name in
 * the layout the caller passes.
 */
public class AddressAdapter extends TextListAdapter<Object> {

    // The list is raw because it holds either AddresState or Municipality entries.
    public AddressAdapter(MainActivity activity, int resource, List addresses, boolean viewCode) {
        super(activity, resource, R.id.name, addresses);
    }

    @Override
    CharSequence text(Object address) {
        if (address instanceof AddresState) {
            return ((AddresState) address).getState();
        } else if (address instanceof Municipality) {
            return ((Municipality) address).getName();
        }
        return null;
    }
}
