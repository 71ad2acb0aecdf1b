package com.ralvezo.biyuyo.adapters;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.MyService;
import java.util.List;

/**
 * The user's services for the service filter picker, each row showing the service name.
 */
public class AllMyServiceAdapter extends TextListAdapter<MyService> {

    public AllMyServiceAdapter(MainActivity activity, int resource, List<MyService> myServices, boolean viewCode) {
        super(activity, resource, R.id.name, myServices);
    }

    @Override
    CharSequence text(MyService myService) {
        return myService.getName();
    }
}
