/*
 * Binds amount options to list rows for MainActivity, reusing inflated rows through a ViewHolder
 * kept in each row's tag. Each row takes one of three layouts: a ticket-sale row with amount_bs
 * and amount_usd in parentheses, an icon row with its value, or a centered plain value; rows whose
 * quantity is zero are dimmed. All number formatting goes through the activity's utilities object,
 * so that field must be set before the list is drawn.
 */
package com.ralvezo.biyuyo.adapters;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.models.AmountData;
import com.ralvezo.biyuyo.models.ServiceCompany;

import java.util.List;

public class AmountAdapter extends ArrayAdapter<AmountData> {
    MainActivity activity;
    List<AmountData> amounts;
    LayoutInflater inflater;
    boolean viewCode;
    ServiceCompany serviceCompanySelect;
    public AmountAdapter(MainActivity a, int resourceId, List<AmountData> amounts, boolean viewCode,ServiceCompany serviceCompanySelect){
        super(a,resourceId,amounts);
        this.viewCode = viewCode;
        this.activity = a;
        this.amounts = amounts;
        this.serviceCompanySelect = serviceCompanySelect;
        this.inflater = LayoutInflater.from(a);
    }


    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    private class ViewHolder{
        TextView amount;
        TextView amountText;
        LinearLayout detailContainer;
        TextView detailText;
        ImageView detailImage;
        FrameLayout container;

    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        final View rowView;
        if(convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_list_amount_services, null);
            holder.amount = rowView.findViewById(R.id.amount);
            holder.detailContainer = rowView.findViewById(R.id.container_detail);
            holder.detailText = rowView.findViewById(R.id.detail_text);

            // detailImage and amountText are looked up only above API 23 (M); on older devices
            // they stay null, so every later use repeats this check.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                holder.detailImage = rowView.findViewById(R.id.detail_image);
                holder.amountText = rowView.findViewById(R.id.amount_text);
            }
            holder.container = rowView.findViewById(R.id.container);

            rowView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // Concatenating with "" turns the numeric amount into text before it is formatted.
        String amount = activity.utilities.formaterDecimal(""+ amounts.get(position).getAmount());
        // Text and visibility are reset on every bind because a recycled row keeps whatever the
        // previous item set.
        holder.amount.setText(amount);
        holder.amount.setVisibility(View.VISIBLE);
        holder.detailContainer.setVisibility(View.GONE);

        String amount_usd = activity.utilities.formaterDecimal("" + amounts.get(position).getAmount_usd());
        String amount_bs = activity.utilities.formaterDecimal("" + amounts.get(position).getAmount_bs());
        String value_currency = "";

        try {
             // Becomes the suffix "x  " plus the currency value; a null currency gives an empty
             // suffix.
             value_currency = amounts.get(position).getValue_currency() != null ? "x  "+ amounts.get(position).getValue_currency() : "";
         } catch (Exception e){
            //
        }

        // A nonzero ticket sale id selects the ticket layout; the same flag is then reused to mean
        // the plain value layout, which applies only when neither earlier layout was used.
        boolean useAmountHipotetic = amounts.get(position).getTickets_sale_id() != 0;
        if(useAmountHipotetic){
            // Removes dot separators and turns the decimal comma into a dot: "1.234,50" becomes
            // "1234.50".
            amount_usd = amount_usd.replace(".","").replace(",",".");
            amount_bs = amount_bs.replace(".","").replace(",",".");
            holder.amount.setText(amount_bs + " ("+"$" +amount_usd +")");
            holder.detailContainer.setVisibility(View.VISIBLE);
            holder.detailText.setText(amounts.get(position).getLabel());
            holder.detailContainer.setHorizontalGravity(Gravity.RIGHT);
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                holder.detailImage.setVisibility(View.GONE);
            }
            // The height 70 is in pixels, as LayoutParams takes, and the detail is right-aligned.
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,70, Gravity.RIGHT);
            holder.detailContainer.setLayoutParams(cardParams);
            useAmountHipotetic = false;
        }else{
            useAmountHipotetic = true;
            // Needs both an icon and an icon value plus API above 23; otherwise the flag stays
            // true and the plain value layout below is used.
            if(amounts.get(position).getAmount_icon() != null && amounts.get(position).getValue_with_icon() != null){
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    holder.detailContainer.setVisibility(View.VISIBLE);
                    holder.amount.setVisibility(View.GONE);
                    holder.detailImage.setVisibility(View.VISIBLE);
                    try {
                        holder.detailText.setText(amounts.get(position).getValue_with_icon());
                        holder.detailImage.setImageBitmap(amounts.get(position).getAmount_icon_bitmap());
                        holder.amountText.setText(value_currency);
                        // Cleared only after all three views are set, so a failure while setting
                        // them falls back to the plain value layout.
                        useAmountHipotetic = false;
                    } catch (Exception e) {
                        //
                    }
                }
            }
        }
        // Runs for non-ticket rows that showed no icon and only when a value exists; otherwise the
        // formatted amount set at the top stays visible.
        if(amounts.get(position).getValue() != null && useAmountHipotetic){
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                holder.detailImage.setVisibility(View.GONE);
            }
            holder.detailContainer.setVisibility(View.VISIBLE);
            holder.amount.setVisibility(View.GONE);
            String value = amounts.get(position).getValue();
            holder.detailText.setText(value + "  " + value_currency);
            holder.detailContainer.setHorizontalGravity(Gravity.CENTER);
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,70, Gravity.CENTER);
            holder.detailContainer.setLayoutParams(cardParams);
        }
        // Both cases are written out so a recycled row does not keep a dimmed state: quantity 0
        // gives alpha 0.5, any other quantity gives 1.
        if(amounts.get(position).getQuantity() == 0){
            holder.container.setAlpha(0.5f);
        }
        if(amounts.get(position).getQuantity() != 0){
            holder.container.setAlpha(1);
        }
        return rowView;
    }
}
