/*
 * Drives a RecyclerView of support entries that can end in a progress footer or a footer button,
 * choosing each row's layout from the class of its list element. Support rows show an optional
 * title and an optional icon decoded from a string, while footer rows bind nothing. Pages are
 * appended with setMore, which first drops a trailing Footer; footers are added with setFooter or
 * setFooterButton and taken off again with RemoveEnd and RemoveEndButoon. The two constructors
 * differ only in the fragment they store, and card taps reach selectSupport only for an adapter
 * built from LoginFragment.
 */
package com.ralvezo.biyuyo.adapters;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemHelpBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.DashboardContainerFragment;
import com.ralvezo.biyuyo.fragments.LoginFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.Support;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the values only need to be distinct from one another.
     */
    private static final int TYPE_NEWS = 0;

    private static final int TYPE_FOOTER = 2;
    public boolean sms = false;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;

    DashboardContainerFragment dashboardContainerFragment;
    LoginFragment loginFragment;
    private Utilities utilities;

    /**
     * Backing list of rows in display order, holding Support entries and Footer or FooterButton
     * rows; each mutator below changes it and then notifies RecyclerView.
     */
    private List<Item> banks, banksaux=null;

    /**
     * Dashboard variant: loginFragment stays null, so tapping a card does nothing.
     */
    public SupportAdapter(DashboardContainerFragment dashboardContainerFragment) {
        this.dashboardContainerFragment = dashboardContainerFragment;
        this.banks = new ArrayList<>();
        this.utilities = new Utilities(dashboardContainerFragment.getActivity());

    }

    /**
     * Login variant: tapping a Support card is forwarded to loginFragment.selectSupport.
     */
    public SupportAdapter(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
        this.banks = new ArrayList<>();
        this.utilities = new Utilities(loginFragment.getActivity());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any code other than TYPE_NEWS and TYPE_FOOTER, unknown codes included, gets the
        // footer-button layout.
        switch (viewType) {
            case TYPE_NEWS:
                ItemHelpBinding itemBankBinding = ItemHelpBinding.inflate(inflater, parent, false);
                return new BankView(itemBankBinding);
            case TYPE_FOOTER:
                ProgressFooterBinding headerBinding = ProgressFooterBinding.inflate(inflater, parent, false);
                return new TransferFooter(headerBinding);
            case TYPE_FOOTER_BUTTON:
            default:
                ProgressFooterButtonBinding itemFooterBinding = ProgressFooterButtonBinding.inflate(inflater, parent, false);
                return new TransferButtonEnd(itemFooterBinding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Support gives TYPE_NEWS and Footer gives TYPE_FOOTER. Anything else, such as a
        // FooterButton, gives TYPE_FOOTER_BUTTON.
        if (banks.get(position) instanceof Support) {
            return TYPE_NEWS;
        }else if (banks.get(position) instanceof Footer) {
            return TYPE_FOOTER;
        }else{
            return TYPE_FOOTER_BUTTON;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:
                try {
                    Support bank = (Support) banks.get(position);
                    final BankView itemViewHolder = (BankView) holder;

                    // Both branches set visibility because holders are recycled, so a reused row
                    // that showed a title must hide it again when this entry has none.
                    if(bank.getTitle() == null){
                        itemViewHolder.title.setVisibility(View.GONE);
                    }else{
                        itemViewHolder.title.setText(bank.getTitle());
                        itemViewHolder.title.setVisibility(View.VISIBLE);
                    }

                    if(bank.getIcon_string() == null){
                        // The default drawable is set before the view is hidden so that a recycled
                        // row drops the previous entry's bitmap.
                        itemViewHolder.icon.setImageResource(R.drawable.icon_bank_default);
                        itemViewHolder.icon.setVisibility(View.GONE);
                    }else{
                        // The icon string is turned into a Bitmap by Utilities.decodeToImage on
                        // every bind, not cached.
                        Bitmap icon = Utilities.decodeToImage(bank.getIcon_string());
                        itemViewHolder.icon.setImageBitmap(icon);
                        itemViewHolder.icon.setVisibility(View.VISIBLE);
                    }

                } catch (Exception exception) {

                }
                break;
            // Footer and button rows use static layouts, so there is nothing to bind.
            case TYPE_FOOTER:
                break;
            case TYPE_FOOTER_BUTTON:
            default:
                break;
        }
    }

    @Override
    public int getItemCount() { return banks.size();   }

    /**
     * Returns the live list, so edits made through it are not shown until one of the notify calls
     * runs.
     */
    public List<Item> getBanks() {
        return this.banks;
    }

    public void clear() {
        this.banks.clear();
        this.notifyDataSetChanged();
    }

    public void RemoveEnd() {
        int position = banks.size()-1;
        // An empty list gives -1 and is skipped.
        if(position>=0) {
            if (banks.get(position) instanceof Footer) {
                try {
                    this.banks.remove(position);
                    this.notifyItemRemoved(position);
                } catch (Exception e) {

                }
            }
        }

    }

    public void RemoveEndButoon() {
        int position = banks.size()-1;
        // Requires a non-empty list. It removes the last row only when that row is a FooterButton,
        // and a trailing Footer stays in place.
        if (banks.get(position) instanceof FooterButton) {
            this.banks.remove(position);
            this.notifyItemRemoved(position);

        }
    }

    /**
     * Replaces every row, footers included, with the given list.
     */
    public void set(List<Support> banks) {
        this.banks.clear();
        this.banks.addAll(banks);
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the very end, after any footer already present, and redraws the whole list.
     */
    public void setNew(Support bank) {
        this.banks.add(bank);
        this.notifyDataSetChanged();
    }

    public void bankAcountAdd(Support bank) {
        // Inserting at index 0 with notifyItemInserted(0) shifts every other row down by one and
        // animates the new top row.
        this.banks.add(0, bank);
        this.notifyItemInserted(0);
    }

    public void setSupport(int position, Support support) {
        // Only positions below the current size are replaced; larger positions are ignored.
        if (position < banks.size()) {
            this.banks.set(position, support);
            this.notifyItemChanged(position);
        }
    }

    public void removeItem(int position) {
        Log.i("banks.size()", String.valueOf(banks.size()));
        // Out-of-range positions are ignored, so removing from an empty list does nothing.
        if (position >= 0 && position < banks.size()) {
            this.banks.remove(position);
            this.notifyItemRemoved(position);
        }
    }

    /**
     * Drops a trailing progress footer before appending the next page; requires a non-empty list.
     * Example: 10 items ending in a footer leave 9, so positionStart is 9, and a page of 5 is
     * inserted at 9 to 13.
     */
    public void setMore(List<Support> banks) {
        if(this.banks.get(this.banks.size()-1) instanceof Footer) {
            this.RemoveEnd();
        }
        final int positionStart = this.banks.size();
        this.banks.addAll(banks);
        // Here banks is the parameter, so the count is the page size, 5 in the example above, not
        // the size of the field.
        this.notifyItemRangeInserted(positionStart, banks.size());
    }

    /**
     * A trailing Footer goes through RemoveEnd, and the new ones take its place. Requires a
     * non-empty list.
     */
    public void setFooter(List<Footer> footer) {
        int itemcount = this.banks.size()-1;
        if(this.banks.get(itemcount) instanceof Footer)
            this.RemoveEnd();

        this.banks.addAll(footer);
        this.notifyDataSetChanged();
    }

    public void setFooterButton(List<FooterButton> footer) {
        int itemcount = this.banks.size()-1;
        // Only a trailing Footer is dropped here; a trailing FooterButton stays and the new
        // buttons are added after it.
        if(this.banks.get(itemcount) instanceof Footer)
            this.RemoveEnd();

        this.banks.addAll(footer);

        this.notifyDataSetChanged();
    }

    public class BankView extends RecyclerView.ViewHolder{
        ItemHelpBinding binding;
        ImageView icon;
        TextView title;
        CardView cardview;

        public BankView(@NonNull ItemHelpBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            icon = binding.icon;
            title = binding.title;
            cardview = binding.cardview;

            // The handler reads the adapter position at tap time, so it follows a row that has
            // moved since it was bound.
            cardview.setOnClickListener(view -> cardview());
        }

        void cardview(){
            if (banks.get(getAdapterPosition()) instanceof Support) {

                Support bank = (Support) banks.get(getAdapterPosition());
                // Adapters built for the dashboard leave this null, so their taps reach no
                // handler.
                if (loginFragment != null) {
                    loginFragment.selectSupport(bank);
                }
            }

        }

    }
    public class TransferButtonEnd extends RecyclerView.ViewHolder {
        private final ProgressFooterButtonBinding binding;

        public TransferButtonEnd(@NonNull ProgressFooterButtonBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

    }

    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;

        public TransferFooter(@NonNull ProgressFooterBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }


}
