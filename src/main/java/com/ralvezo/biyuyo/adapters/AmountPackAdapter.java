package com.ralvezo.biyuyo.adapters;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.ServicePack;
import java.util.List;

/**
 * Service packs of a company, each row showing the formatted selling price.
 */
public class AmountPackAdapter extends TextListAdapter<ServicePack> {
    MainActivity activity;

    public AmountPackAdapter(MainActivity activity, int resource, List<ServicePack> packs) {
        super(activity, resource, R.id.amount, packs);
        this.activity = activity;
    }

    // Same text the picker writes into the amount field when the pack is chosen.
    @Override
    CharSequence text(ServicePack pack) {
        return activity.utilities.formaterDecimal(pack.getSelling_price() + "");
    }
}
