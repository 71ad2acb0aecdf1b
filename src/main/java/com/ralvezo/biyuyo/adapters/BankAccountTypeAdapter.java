package com.ralvezo.biyuyo.adapters;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.BankAccountType;
import java.util.List;

/**
 * Bank account types (for example savings or checking), each row showing the type's description.
 */
public class BankAccountTypeAdapter extends TextListAdapter<BankAccountType> {

    public BankAccountTypeAdapter(MainActivity activity, int resource, List<BankAccountType> bankAccountTypes) {
        super(activity, resource, R.id.tvtext_item, bankAccountTypes);
    }

    @Override
    CharSequence text(BankAccountType bankAccountType) {
        return bankAccountType.getDescription();
    }
}
