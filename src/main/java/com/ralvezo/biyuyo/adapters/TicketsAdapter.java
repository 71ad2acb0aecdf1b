/*
 * Lists ticket strings for the lottery fragment in a RecyclerView, one text row per string. set
 * replaces the whole list and clear empties it, and each is followed by a full redraw. The
 * view-type codes and footer holders follow the same scheme as the paged adapters, but because the
 * list holds only Strings, getItemViewType picks the ticket row for every non-null entry. getBanks
 * hands out the backing list itself.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.databinding.ItemTicketsDataBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.BaseFragment;
import com.ralvezo.biyuyo.fragments.BiyuyoLotteryFragment;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class TicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private static final int TYPE_NEWS = 0;

    private static final int TYPE_FOOTER = 2;
    public boolean sms = false;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;

    /**
     * Typed as BaseFragment, although the only constructor accepts a BiyuyoLotteryFragment.
     */
    BaseFragment fragment;
    private Utilities utilities;

    private List<String> banks;

    public TicketsAdapter(BiyuyoLotteryFragment fragment) {
        this.fragment = fragment;
        this.banks = new ArrayList<>();
        this.utilities = new Utilities(fragment.getActivity());

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The footer codes map to the shared progress layouts, and unknown codes fall through to
        // the footer-button layout.
        switch (viewType) {
            case TYPE_NEWS:
                ItemTicketsDataBinding itemBankBinding = ItemTicketsDataBinding.inflate(inflater, parent, false);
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
        // Each element of a List<String> is a String, so every non-null entry gives TYPE_NEWS and
        // the button branch is not reached from this list.
        if (banks.get(position).getClass().getSimpleName().equals("String")) {
            return TYPE_NEWS;
        }
        else{
            return TYPE_FOOTER_BUTTON;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:
                try {
                    String ticket = String.valueOf(banks.get(position));

                    final BankView itemViewHolder = (BankView) holder;

                    // The text is written on every bind, so a recycled row never keeps an earlier
                    // ticket.
                    itemViewHolder.textTicket.setText(ticket);

                } catch (Exception exception) {

                }
                break;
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
     * Returns the live list; changes made through it need a notify call before they appear.
     */
    public List<String> getBanks() {
        return this.banks;
    }

    public void clear() {
        this.banks.clear();
        this.notifyDataSetChanged();
    }

    public void set(List<String> banks) {
        // Clearing first makes set a full replacement: with 10 old tickets and 4 new ones, 4 rows
        // remain.
        this.banks.clear();
        this.banks.addAll(banks);
        this.notifyDataSetChanged();
    }


    public class BankView extends RecyclerView.ViewHolder{
        ItemTicketsDataBinding binding;
        TextView textTicket;

        public BankView(@NonNull ItemTicketsDataBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            textTicket = binding.textTicket;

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
