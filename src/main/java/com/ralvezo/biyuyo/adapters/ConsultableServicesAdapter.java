/*
 * Backs a RecyclerView with one mixed list of Item rows: ConsultableServices entries become
 * service cards, Footer rows become a progress footer, and any other Item becomes a footer-button
 * row. It is built for either a ConsultableServicesFragment or a HomeFragment and starts empty.
 * Callers fill it through set, setNew, bankAcountAdd or setMore, and add footers with setFooter or
 * setFooterButton. getItemViewType picks each row's kind from the item's class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only service cards. Tapping a card
 * passes the chosen service to the ConsultableServicesFragment when the adapter was built with
 * one.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemServiceCompanyBinding;
import com.ralvezo.biyuyo.fragments.ConsultableServicesFragment;
import com.ralvezo.biyuyo.fragments.HomeFragment;
import com.ralvezo.biyuyo.models.ConsultableServices;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ConsultableServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bound to the owning fragment's activity and used in onBindViewHolder to turn a service's
     * icon string into a bitmap.
     */
    private Utilities utilities;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; TYPE_NEWS
     * marks a service card.
     */
    private static final int TYPE_NEWS = 0;
    private static final int INFO = 4;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;

    /**
     * The single backing list for every row, where list index equals adapter position, so each
     * mutator below pairs its change with a notify call covering the same positions.
     */
    private List<Item> banks;

    public boolean sms;
    private List<Item> banksaux = null;
    /**
     * Only one of these two is set, by whichever constructor ran, and the other stays null;
     * cardview() checks consultableServicesFragment for null before calling it.
     */
    ConsultableServicesFragment consultableServicesFragment;
    HomeFragment homeFragment;


    public ConsultableServicesAdapter(ConsultableServicesFragment consultableServicesFragment) {
        this.consultableServicesFragment = consultableServicesFragment;
        sms = false;
        banks = new ArrayList<>();
        // The fragment's activity is read once, when the adapter is built, and kept inside
        // Utilities.
        utilities = new Utilities(consultableServicesFragment.getActivity());

    }

    public ConsultableServicesAdapter(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
        sms = false;
        banks = new ArrayList<>();
        utilities = new Utilities(homeFragment.getActivity());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemServiceCompanyBinding itemServiceCompanyBinding;
        View serviceListView;
        // Both footer types get a TransferButtonEnd holder and differ only in the inflated layout;
        // an unknown type falls back to the button layout.
        switch (viewType) {

            case TYPE_NEWS:
                itemServiceCompanyBinding = ItemServiceCompanyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BankView(itemServiceCompanyBinding);

            case TYPE_FOOTER:
                serviceListView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_footer, parent, false);
                return new TransferButtonEnd(serviceListView);
            case TYPE_FOOTER_BUTTON:
                serviceListView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_footer_button, parent, false);
                return new TransferButtonEnd(serviceListView);
            default:
                serviceListView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_footer_button, parent, false);
                return new TransferButtonEnd(serviceListView);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Class tests run in order: ConsultableServices first, then Footer, and any other Item,
        // FooterButton included, maps to TYPE_FOOTER_BUTTON.
        if (banks.get(position) instanceof ConsultableServices) {
            return TYPE_NEWS;
        } else if (banks.get(position) instanceof Footer) {
            return TYPE_FOOTER;
        } else {
            return TYPE_FOOTER_BUTTON;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Footer rows need no data, so only service cards are filled in here.
        if (holder.getItemViewType() == TYPE_NEWS) {
            // Any exception from the cast or from decoding the icon is caught and ignored, so the
            // row keeps whatever the recycled holder last showed.
            try {
                ConsultableServices consultableServices = (ConsultableServices) banks.get(position);
                BankView view = (BankView) holder;
                view.name.setText(consultableServices.getName());
                // The amount text is cleared and made INVISIBLE rather than GONE, so it still
                // takes its space in the card layout.
                view.amount.setText("");
                view.amount.setVisibility(View.INVISIBLE);
                // When getIcon_url is null the name is shown in place of the icon; otherwise the
                // decoded icon replaces the name. Both branches set both visibilities because
                // holders are recycled between rows.
                if (consultableServices.getIcon_url() == null) {
                    view.icon.setVisibility(View.GONE);
                    view.name.setVisibility(View.VISIBLE);
                    view.icon.setImageResource(R.drawable.icon_bank_default);
                } else {
                    view.icon.setImageBitmap(utilities.decodeToImage(consultableServices.getIcon_url_str()));
                    view.icon.setVisibility(View.VISIBLE);
                    view.name.setVisibility(View.GONE);
                }

            } catch (Exception e) {

            }
        }


    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    /**
     * Returns the adapter's own list object, so changes made through it bypass the notify calls.
     */
    public List<Item> getBanks() {
        return banks;
    }

    public void clear() {
        banks.clear();
        notifyDataSetChanged();
    }

    /**
     * An empty list gives -1 and is left alone.
     */
    public void RemoveEnd() {
        int aux = banks.size() - 1;
        if (aux >= 0) {
            if (banks.get(aux) instanceof Footer) {
                try {
                    banks.remove(aux);
                    notifyItemRemoved(aux);
                } catch (Exception e) {

                }

            }
        }
    }
    /**
     * Needs a non-empty list, because get(-1) throws. The removal is notified.
     */
    public void RemoveEndButoon() {
        int aux = banks.size() - 1;

            if (banks.get(aux) instanceof FooterButton) {
                    banks.remove(aux);
                    notifyItemRemoved(aux);

            }
    }


    /**
     * Replaces every row. addAll copies the elements into banks, so later adds or removes on
     * transfersCards itself do not reach the adapter.
     */
    public void set(List<ConsultableServices> transfersCards) {
        banks.clear();
        banks.addAll(transfersCards);
        notifyDataSetChanged();
    }

    /**
     * Appends one row at the end but refreshes the whole list with notifyDataSetChanged.
     */
    public void setNew(ConsultableServices consultableServices) {

        banks.add(consultableServices);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the top, shifting each existing row down by one, which is what
     * notifyItemInserted(0) reports.
     */
    public void bankAcountAdd(ConsultableServices consultableServices) {
        banks.add(0, consultableServices);
        notifyItemInserted(0);
    }
    /**
     * An index at or past the size is ignored: with 4 rows, i = 4 changes nothing.
     */
    public void setconsultableService(int i, ConsultableServices consultableServices) {

        if (banks.size() > i) {
            banks.set(i, consultableServices);
            notifyItemChanged(i);
        }

    }

    /**
     * Needs a non-empty list. A trailing Footer is dropped first so new rows follow the last real
     * item. Example: 10 rows ending in a Footer and 5 new items give lastPosition 9, then
     * notifyItemRangeInserted(9, 5).
     */
    public void setMore(List<ConsultableServices> transfersCards) {

        if (banks.get(banks.size() - 1) instanceof Footer) {
            RemoveEnd();
        }

        int lastPosition = banks.size();
        banks.addAll(banks.size(), transfersCards);
        notifyItemRangeInserted(lastPosition, transfersCards.size());
    }

    /**
     * Needs a non-empty list, like setMore. A trailing Footer is removed before the new ones are
     * appended, so footers do not pile up at the end.
     */
    public void setFooter(List<Footer> footer) {

        if (banks.get(banks.size() - 1) instanceof Footer)
            RemoveEnd();
        banks.addAll(footer);
        notifyDataSetChanged();
    }

    /**
     * Only a trailing Footer is dropped before the buttons are appended; a trailing FooterButton
     * stays, and RemoveEndButoon is the call that removes one.
     */
    public void setFooterButton(List<FooterButton> footerButtons) {

        if (banks.get(banks.size() - 1) instanceof Footer)
            RemoveEnd();
        banks.addAll(footerButtons);
        notifyDataSetChanged();
    }


    /**
     * Holds one service card. The views are copied out of the binding, and a tap on the card goes
     * to cardview().
     */
    public class BankView extends RecyclerView.ViewHolder {

        private final ItemServiceCompanyBinding binding;

        public BankView(ItemServiceCompanyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.name = binding.name;
            this.amount = binding.amount;
            this.icon = binding.icon;
            this.binding.cardview.setOnClickListener(view -> cardview());
        }

        TextView name, amount;
        ImageView icon, icon_sms;
        CardView cardview;
        public ImageView iconStatus;
        FrameLayout newContainer;

        /**
         * The item is looked up by adapter position at tap time, so a row that moved after binding
         * still resolves to its current item. When the adapter was built for HomeFragment,
         * consultableServicesFragment is null and the tap has no effect.
         */
        void cardview() {

            if (banks.get(getAdapterPosition()) instanceof ConsultableServices) {
                ConsultableServices consultableServices = (ConsultableServices) banks.get(getAdapterPosition());

                if (consultableServicesFragment != null) {
                    consultableServicesFragment.setConsultableServiceSelect(consultableServices);
                }
            }

        }

    }

    /**
     * Holder created for both footer view types; it only binds the inflated view with ButterKnife.
     */
    public class TransferButtonEnd extends RecyclerView.ViewHolder {


        public TransferButtonEnd(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public class TransferFooter extends RecyclerView.ViewHolder {


        public TransferFooter(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }


    }


}
