/*
 * Builds the rows of a list of payment methods with their fees from TransactionCommission entries,
 * and reuses row views through a ViewHolder kept in each view's tag. For each row getView first
 * sets the description. An entry whose id is -1 then has its whole deposit block hidden. Any other
 * entry gets a fee text, an icon chosen by payment method code and a title built from the method
 * and currency names. The paintComission flag is true unless the four-argument constructor passes
 * otherwise, and it decides whether the fee text is shown.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.utils.Helpers;

import java.util.List;

public class TransactionCommissionAdapter extends ArrayAdapter<TransactionCommission>{
    /**
     * The same list is passed to ArrayAdapter's constructor, and getView reads its rows from this
     * field.
     */
    List<TransactionCommission> transactionCommissions;
    LayoutInflater inflater;
    MainActivity activity;
    Boolean paintComission = true;

    public TransactionCommissionAdapter(MainActivity activity, int textViewResourceId, List<TransactionCommission> transactionCommissions) {
        super(activity, textViewResourceId , transactionCommissions);
        this.activity = activity;
        this.transactionCommissions = transactionCommissions;

        inflater = LayoutInflater.from(activity);
    }
    public TransactionCommissionAdapter(MainActivity activity, int textViewResourceId, List<TransactionCommission> transactionCommissions, Boolean paintComission) {
        super(activity, textViewResourceId , transactionCommissions);
        this.activity = activity;
        this.transactionCommissions = transactionCommissions;

        inflater = LayoutInflater.from(activity);
        this.paintComission = paintComission;
    }

    private class ViewHolder{
        ImageView country, type;
        FrameLayout depositContainer;
        TextView title, info, commission;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View row = convertView;
        // A row is inflated only when no recycled view is offered. The holder is stored in its tag
        // so that later calls skip the findViewById lookups.
        if(row == null) {
            holder = new ViewHolder();
            row = inflater.inflate(R.layout.item_deposit, null);
            holder.title = row.findViewById(R.id.title);
            holder.depositContainer  = row.findViewById(R.id.deposit_container);
            holder.info = row.findViewById(R.id.info);
            holder.commission = row.findViewById(R.id.commission);
            holder.type = row.findViewById(R.id.type);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

       TransactionCommission transactionCommission =  transactionCommissions.get(position);
       try {
           if (transactionCommission.getDescription() != null) {
               holder.info.setText(transactionCommission.getDescription());
               holder.info.setVisibility(View.VISIBLE);
           } else {
               holder.info.setVisibility(View.GONE);
           }
       }catch(Exception e){

       }
        // An id of -1 hides the deposit block and returns before the fee, icon and title are
        // touched.
        if (transactionCommission.getId() == -1L) {
            holder.depositContainer.setVisibility(View.GONE);
            return row;
        }else{

            // When painting is on, a non-empty preset fixed_percentage text takes the place of the
            // computed fee text.
            if(transactionCommission.getFixed_percentage()!=null && !transactionCommission.getFixed_percentage().equals("") && paintComission){
                holder.commission.setText(transactionCommission.getFixed_percentage());
            }else{
                if(paintComission) {
                    // When both the fixed part and the percentage are zero, the without_commission
                    // string is shown.
                    if (transactionCommission.getFixed() == 0.0 && transactionCommission.getPercentage() == 0.0) {
                        holder.commission.setText(activity.getString(R.string.without_commission));
                    } else {
                        String commission = activity.getString(R.string.commission);
                        // The fee text is built onto the commission string. Fixed 500 and
                        // percentage 2.5 with symbol "$" give commission + " $ " +
                        // formaterDecimal("500.0") + " + 2.5%". Fixed alone drops the " + 2.5%"
                        // part, and percentage alone gives commission + " 2.5%".
                        if (transactionCommission.getFixed() > 0.0) {
                            commission = commission + " " + transactionCommission.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal("" + transactionCommission.getFixed());
                            if (transactionCommission.getPercentage() > 0.0) {
                                commission += " +";
                            }
                        }

                        if (transactionCommission.getPercentage() > 0.0) {
                            commission = commission + " " + transactionCommission.getPercentage() + "%";
                        }

                        holder.commission.setText(commission);
                    }
                }else{
                    holder.commission.setVisibility(View.GONE);
                }
            }

            // The code is upper-cased before comparison. PAYPAL and the two WEBPAY codes get their
            // own icons, and any other code gets the default bank icon.
            if(transactionCommission.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("PAYPAL"))
                holder.type.setImageResource(R.drawable.icon_paypal);
            else if(transactionCommission.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("WEBPAY_DEBITO") || transactionCommission.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("WEBPAY_CREDITO"))
                holder.type.setImageResource(R.drawable.icon_webpay);
            else
                holder.type.setImageResource(R.drawable.icon_bank_default);

            // For names containing WEBPAY, "WEBPAY (" and every ")" are removed, and the currency
            // name, passed through Helpers.ucFirst, is added in parentheses, so "WEBPAY (Credito)"
            // becomes "Credito (" + ucFirst(currency name) + ")".
            if(transactionCommission.getRelated_models().getPayment_method_type().getName().contains("WEBPAY")) {
                holder.title.setText(transactionCommission.getRelated_models().getPayment_method_type().getName()
                        .replace("WEBPAY (", "").replace(")","")+" ("+Helpers.ucFirst(transactionCommission.getRelated_models().getCurrency().getName())+")");
            }else {
                holder.title.setText(transactionCommission.getRelated_models().getPayment_method_type().getName());
            }


            // Set visible again because a recycled row may have been hidden by a -1 entry.
            holder.depositContainer.setVisibility(View.VISIBLE);

            return row;
        }
    }
}
