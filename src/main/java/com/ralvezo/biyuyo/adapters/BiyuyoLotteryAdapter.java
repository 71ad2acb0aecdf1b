/*
 * Lists lottery entries in a RecyclerView, each row showing a name, an optional winner, a
 * delivered badge, a progress percentage and a decoded image. The row count comes from the
 * adapter's own list, which set appends to and clear empties. onBindViewHolder reads every shown
 * value from the fragment's activity lotteries list at the same position, so the two lists must
 * hold matching entries in the same order. An exception while binding is swallowed by the outer
 * catch, so a row can stay partly filled.
 */
package com.ralvezo.biyuyo.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemLotteryBinding;
import com.ralvezo.biyuyo.fragments.BiyuyoLotteryFragment;
import com.ralvezo.biyuyo.models.Lotteries;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BiyuyoLotteryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BiyuyoLotteryFragment biyuyoLotteryFragment;

    /**
     * Holds the row binding's views once, so binding a row doesn't look them up again.
     */
    public class TransferView extends RecyclerView.ViewHolder {
        private final ItemLotteryBinding binding;
        TextView tittle;
        ImageView product_image;
        LinearLayout content_load_img;
        FrameLayout container_item;
        ProgressBar progressBar;
        TextView progressBarPorcent;
        TextView winners_name;
        RelativeLayout iconWinners;

        public TransferView(ItemLotteryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            tittle = binding.tittle;
            product_image = binding.productImage;
            content_load_img = binding.contentLoadImg;
            container_item = binding.containerItem;
            progressBar = binding.progressBar;
            winners_name = binding.winnersName;
            progressBarPorcent = binding.progressBarPorcent;
            iconWinners = binding.iconWinners;
        }
    }

    /**
     * Only its size and positions matter here: getItemCount reads the size, and setLotterysImage
     * replaces entries in place.
     */
    private List<Object> lotteries;

    public BiyuyoLotteryAdapter(BiyuyoLotteryFragment biyuyoLotteryFragment) {
        this.biyuyoLotteryFragment = biyuyoLotteryFragment;
        lotteries = new ArrayList<Object>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLotteryBinding binding = ItemLotteryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TransferView(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {

            // The cast always holds because onCreateViewHolder only builds TransferView rows.
            final TransferView info = (TransferView) holder;
            // Concatenating with an empty string turns a null name into the text null instead of
            // throwing.
            info.tittle.setText("" + biyuyoLotteryFragment.activity.lotteries.get(position).getName());

            int porcent;
            // If the entry has no finish values, the exception jumps to the outer catch and the
            // rest of the row is left unbound.
            porcent = biyuyoLotteryFragment.activity.lotteries.get(position).getFinish_values().getPorcentage();

            try{
                // The winner is shown only when it is non-null, non-empty and not exactly one
                // space. For example, " " hides the label, while a two-space string still shows
                // it.
                if (biyuyoLotteryFragment.activity.lotteries.get(position).getWinner() != null && !biyuyoLotteryFragment.activity.lotteries.get(position).getWinner().equals(" ") && !biyuyoLotteryFragment.activity.lotteries.get(position).getWinner().isEmpty()) {
                    info.winners_name.setText("" + biyuyoLotteryFragment.activity.lotteries.get(position).getWinner());
                    info.winners_name.setVisibility(View.VISIBLE);
                } else {
                    info.winners_name.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                info.winners_name.setVisibility(View.GONE);
            }

            try {
                // The badge appears only for status code DELIVERED. A null status or code throws,
                // and the catch hides the badge.
                if (biyuyoLotteryFragment.activity.lotteries.get(position).getStatus().getCode().equals("DELIVERED")) {
                    info.iconWinners.setVisibility(View.VISIBLE);
                } else {
                    info.iconWinners.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                info.iconWinners.setVisibility(View.GONE);
            }

            // A value of 45 gives the text "45%" and a bar filled to 45 of 100.
            info.progressBarPorcent.setText(porcent + "%");
            info.progressBar.setProgress(porcent);
            info.progressBar.setMax(100);
            info.progressBarPorcent.setVisibility(View.VISIBLE);
            info.progressBar.setVisibility(View.VISIBLE);


            // The marker string NO_LOAD_IMAGE shows a fixed placeholder icon. Any other value is
            // decoded: a null bitmap shows the loading container, and a NullPointerException falls
            // back to the placeholder.
            if (biyuyoLotteryFragment.activity.lotteries.get(position).getImage_url_str()!= null && biyuyoLotteryFragment.activity.lotteries.get(position).getImage_url_str().equals("NO_LOAD_IMAGE")) {
                info.product_image.setVisibility(View.VISIBLE);
                info.product_image.setImageResource(R.drawable.icon_no_load_image_blue);
                info.content_load_img.setVisibility(View.GONE);
            } else {
                try {
                    Bitmap bitmap = Utilities.decodeToImage(biyuyoLotteryFragment.activity.lotteries.get(position).getImage_url_str());
                    if (bitmap != null) {
                        info.product_image.setVisibility(View.VISIBLE);
                        info.product_image.setImageBitmap(bitmap);
                        info.content_load_img.setVisibility(View.GONE);
                    } else {
                        info.product_image.setVisibility(View.GONE);
                        info.content_load_img.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException ne) {
                    info.product_image.setVisibility(View.VISIBLE);
                    info.product_image.setImageResource(R.drawable.icon_no_load_image_blue);
                    info.content_load_img.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Replaces the entry at item and asks for that row to rebind. The index must already exist, or
     * List.set throws.
     */
    public void setLotterysImage(int item, Lotteries lotteries) {
        this.lotteries.set(item, lotteries);
        notifyItemChanged(item);
    }

    @Override
    public int getItemCount() {
        return lotteries.size();
    }

    public void clear() {
        lotteries.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces. With 3 entries and 2 new ones, rows 3 and 4 are announced as
     * inserted.
     */
    public void set(List<Lotteries> newLotteries) {
        int position = lotteries.size();
        lotteries.addAll(newLotteries);
        notifyItemRangeInserted(position, newLotteries.size());
    }
}
