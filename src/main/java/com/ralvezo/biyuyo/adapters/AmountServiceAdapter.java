/*
 * Shows a list of amount strings for AmountServiceFragment, one binding-inflated row per string.
 * Tapping a row passes that row's string back through sendAmount, and set replaces the whole list.
 */
package com.ralvezo.biyuyo.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.databinding.ItemAmountServiceBinding;
import com.ralvezo.biyuyo.fragments.AmountServiceFragment;

import java.util.ArrayList;
import java.util.List;

public class AmountServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<String> amounts;
    AmountServiceFragment amountServiceFragment;

    public AmountServiceAdapter(AmountServiceFragment amountServiceFragment){
        this.amounts = new ArrayList<>();
        this.amountServiceFragment = amountServiceFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemAmountServiceBinding binding = ItemAmountServiceBinding.inflate(inflater,parent,false);
        return new AmountServiceAdapter.AmountView(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Only AmountView holders are created, so this cast holds.
            AmountServiceAdapter.AmountView amountView = (AmountServiceAdapter.AmountView) holder;
            amountView.amount.setText(amounts.get(position));
        }catch (NullPointerException e){

        }
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    public class AmountView extends RecyclerView.ViewHolder {
        private final ItemAmountServiceBinding binding;
        TextView amount;
        public AmountView(ItemAmountServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.amount = binding.amount;
            binding.amountContainer.setOnClickListener(v -> selectAmount());
        }

        public void selectAmount(){
            int position = getAdapterPosition();
            // Clicks that arrive while the row is being removed or rebound have no position and
            // are ignored.
            if (position == RecyclerView.NO_POSITION) return;
            amountServiceFragment.sendAmount(amounts.get(position));
        }
    }

    public void set(List<String> amounts) {
        // Keeps the caller's list object itself rather than a copy, and redraws every row.
        this.amounts = amounts;
        notifyDataSetChanged();
    }
}
