/*
 * Lists social network entries as icon cards, with optional progress and button footers at the
 * end. getItemViewType turns each entry's runtime class into one of three view types, each
 * inflating its own binding, and only social network rows are bound. Which fragment owns the
 * adapter depends on the constructor used, and card taps are forwarded only when the login
 * fragment is set. Every mutator works on the shared `banks` list: they replace it, append to it,
 * insert at its top, update one row, or swap a trailing Footer for new rows.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemSocialMediaBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.BaseFragment;
import com.ralvezo.biyuyo.fragments.DashboardContainerFragment;
import com.ralvezo.biyuyo.fragments.LoginFragment;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.SocialNetworks;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class SocialNetworksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * TYPE_NEWS, TYPE_FOOTER and TYPE_FOOTER_BUTTON are the codes getItemViewType produces.
     */
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;
    /**
     * Rows in display order: SocialNetworks entries, possibly followed by Footer or FooterButton
     * entries.
     */
    private List<Item> banks;
    private Utilities utilities;
    /**
     * Only one of fragment and loginFragment is set, depending on the constructor used; the other
     * stays null.
     */
    BaseFragment fragment;
    LoginFragment loginFragment;
    private List<Item> banksaux = null;
    public boolean sms= false;

    public SocialNetworksAdapter(DashboardContainerFragment f) {
        this.fragment = f;
        banks = new ArrayList<>();
        // Builds its own Utilities from the owning fragment's activity.
        utilities = new Utilities(fragment.getActivity());


    }
    public SocialNetworksAdapter(LoginFragment f) {
        this.loginFragment = f;
        banks = new ArrayList<>();
        utilities = new Utilities(loginFragment.getActivity());

    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case TYPE_NEWS:
                ItemSocialMediaBinding binding1= ItemSocialMediaBinding.inflate(layoutInflater,parent,false);
                return new BankView(binding1);

            case TYPE_FOOTER:
                ProgressFooterBinding binding2= ProgressFooterBinding.inflate(layoutInflater,parent,false);
                return new TransferFooter(binding2);
            case TYPE_FOOTER_BUTTON:
            default:
                ProgressFooterButtonBinding binding3= ProgressFooterButtonBinding.inflate(layoutInflater,parent,false);
                return new TransferButtonEnd(binding3);

        }


    }

    @Override
    public int getItemViewType(int position) {

        // Footer is tested before the fallback, so a FooterButton or any other Item subclass
        // becomes TYPE_FOOTER_BUTTON.
        if (banks.get(position) instanceof SocialNetworks) {
            return TYPE_NEWS;
        } else if (banks.get(position) instanceof Footer) {
            return TYPE_FOOTER;
        } else
            return TYPE_FOOTER_BUTTON;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_NEWS:
                try {

                    SocialNetworks bank = (SocialNetworks) banks.get(position);
                    BankView movimientosView = (BankView) viewHolder;

                    // With no icon string, the default image is set and then hidden. Otherwise
                    // Utilities.decodeToImage turns the string into a bitmap that is shown. Any
                    // error during decoding is swallowed by the catch.
                    if (bank.getIcon_string()==null)
                        {movimientosView.icon.setImageResource(R.drawable.icon_bank_default);
                            movimientosView.icon.setVisibility(View.GONE);}
                    else {
                            movimientosView.icon.setImageBitmap(Utilities.decodeToImage(bank.getIcon_string()));
                        movimientosView.icon.setVisibility(View.VISIBLE);}


                }catch (Exception ignored){

                }


                break;


            case TYPE_FOOTER:

                break;

            case TYPE_FOOTER_BUTTON:

                break;
        }
    }


    @Override
    public int getItemCount() {
        return banks.size();
    }

    /**
     * Returns the live list, so a caller that changes it must notify the adapter itself.
     */
    public List<Item> getBanks() {
        return banks;
    }

    public void clear() {
        banks.clear();
        this.notifyDataSetChanged();
    }

    public void RemoveEnd(){
        int position=banks.size()-1;
        if (position>=0){
            if (banks.get(position) instanceof Footer){
                try {
                    banks.remove(position);
                    notifyItemRemoved(position);
                }catch (Exception ignored){
                }
            }
        }
    }
    public void RemoveEndButoon(){
        // Throws on an empty list. The removal is notified.
        int position=banks.size()-1;
        if (banks.get(position) instanceof FooterButton){
            banks.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Replaces every row, including any footers, with the given entries and redraws.
     */
    public void set(List<SocialNetworks> data) {
        banks.clear();
        banks.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Appends without removing a footer first, so the new row lands after any trailing footer.
     */
    public void setNew(SocialNetworks data) {
        banks.add(data);
        this.notifyDataSetChanged();
    }

    /**
     * Inserts at the top. For example, with 3 rows the new entry becomes position 0 and the old
     * rows shift to 1 to 3. Only the insert at 0 is notified.
     */
    public void bankAcountAdd(SocialNetworks data) {
        banks.add(0,data);
        this.notifyItemInserted(0);
    }

    /**
     * A position at or past the end is ignored silently. A negative position throws.
     */
    public void setSocialNetworks(int position ,SocialNetworks data) {
        if (position<banks.size()) {
            banks.set(position, data);
            this.notifyItemChanged(position);
        }


    }

    /**
     * Drops a trailing Footer, then appends the page. For example, 6 rows plus a footer and 4 new
     * entries give last = 6, and the new entries sit at 6 to 9. It throws on an empty list.
     */
    public void setMore(List<SocialNetworks> data) {

        if (banks.get(banks.size()-1) instanceof Footer){
            this.RemoveEnd();
        }
        int last = banks.size();
        banks.addAll(banks.size(), data);
        this.notifyItemRangeInserted(last, data.size());


    }
    /**
     * Swaps a trailing Footer for the given footers and redraws. It throws on an empty list.
     */
    public void setFooter(List<Footer> data) {

        if (banks.get(banks.size()-1) instanceof Footer){
            RemoveEnd();
        }
        banks.addAll(data);
        this.notifyDataSetChanged();


    }
    /**
     * Removes only a trailing Footer, never an existing FooterButton, so repeated calls add
     * further button footers.
     */
    public void setFooterButton(List<FooterButton> data) {

        if (banks.get(banks.size()-1) instanceof Footer){
            RemoveEnd();
        }
        banks.addAll(data);
        this.notifyDataSetChanged();


    }


    /**
     * Holder for a social network card. It caches the icon view and sends card taps to cardview.
     */
    public class BankView extends RecyclerView.ViewHolder {
        ItemSocialMediaBinding binding;
        ImageView icon;

        public BankView(ItemSocialMediaBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            this.binding = itemRowBinding;
            this.icon = binding.icon;


            binding.cardview.setOnClickListener(view -> cardview());
        }

        /**
         * Reads the row at the current adapter position when tapped. Only SocialNetworks rows
         * react, and only when the adapter was built with a LoginFragment.
         */
        void cardview() {
            if (banks.get(getAdapterPosition()) instanceof SocialNetworks) {
                SocialNetworks socialNetworks = (SocialNetworks) banks.get(getAdapterPosition());

                if (loginFragment != null) {
                    loginFragment.selectSocialNetworks(socialNetworks);
                }
            }
        }
    }

    /**
     * Holder for the progress footer. Nothing is bound to it.
     */
    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;
        public TransferFooter(ProgressFooterBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            this.binding = itemRowBinding;
        }
    }
    /**
     * Holder for the button footer. Nothing is bound to it.
     */
    public class TransferButtonEnd extends RecyclerView.ViewHolder {
        private final ProgressFooterButtonBinding binding;
        public TransferButtonEnd(ProgressFooterButtonBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            this.binding = itemRowBinding;
        }
    }

}
