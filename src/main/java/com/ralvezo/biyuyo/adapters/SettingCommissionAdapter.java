/*
 * Shows commission settings, one row per entry with title, subtitle and value texts. There is a
 * single view type: every row inflates ItemCommissionBinding, and onBindViewHolder copies three
 * values from the SettingCommission at the same position. The list only grows through set, which
 * appends and notifies just the inserted range, and clear empties it with a full redraw.
 */
package com.ralvezo.biyuyo.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralvezo.biyuyo.databinding.ItemCommissionBinding;
import com.ralvezo.biyuyo.fragments.CommissionsFragment;
import com.ralvezo.biyuyo.models.SettingCommission;

import java.util.ArrayList;
import java.util.List;

public class SettingCommissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Settings in display order. Positions here match adapter positions one to one.
     */
    private List<SettingCommission> setting;
    CommissionsFragment commissionsFragment;

    public SettingCommissionAdapter(CommissionsFragment fragment) {
        this.commissionsFragment = fragment;
        setting = new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemCommissionBinding binding= ItemCommissionBinding.inflate(layoutInflater,parent,false);
        return new TransferView(binding);

    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {


            // Any exception, including a failed cast or a bad index, is swallowed, and the row
            // keeps what it showed before.
            try {
                TransferView infoView = (TransferView) viewHolder;

                infoView.title.setText(setting.get(position).getTitle());
                infoView.subtitle.setText(setting.get(position).getSubtitle());
                infoView.value.setText(setting.get(position).getValue());
            }catch (Exception ignored){

            }

    }

    @Override
    public int getItemCount() {
        return setting.size();
    }

    public void clear() {
        setting.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends and notifies only the new range. For example, 3 existing rows plus 2 new ones give
     * an insert starting at position 3 with count 2.
     */
    public void set(List<SettingCommission> data) {
        int position = setting.size();
        setting.addAll(data);
        this.notifyItemRangeInserted(position, data.size());
    }

    /**
     * Holder that caches the three text views of a commission row from its binding.
     */
    public class TransferView extends RecyclerView.ViewHolder {
        ItemCommissionBinding binding;

        TextView title;
        TextView subtitle;
        TextView value;

        public TransferView(ItemCommissionBinding view) {
            super(view.getRoot());
            this.binding = view;
            this.title = binding.title;
            this.subtitle = binding.subtitle;
            this.value = binding.value;
        }

    }


    /**
     * Holder that runs ButterKnife binding on its item view.
     */
    public class BookButtonEnd extends RecyclerView.ViewHolder {
        public BookButtonEnd(View itemView) {
            super(itemView);
            // Inject the Butter Knife
            ButterKnife.bind(this, itemView);
        }
    }
}
