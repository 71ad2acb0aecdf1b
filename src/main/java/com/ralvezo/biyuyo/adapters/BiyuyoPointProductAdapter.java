/*
 * Shows store products in a RecyclerView with a price button and a bar showing how far the user's
 * point or puya balance goes toward each price, plus an image and a badge for inactive products. A
 * tap on the card or either button runs cardview: inactive products open an info dialog, and
 * active ones pass their position to the fragment's onSelectProduct. Rows are counted from the
 * adapter's own products list, which set appends to. The displayed data is read from the
 * activity's biyuyoPointProducts at the same position, so both lists must line up.
 */
package com.ralvezo.biyuyo.adapters;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemProductsBinding;
import com.ralvezo.biyuyo.fragments.BiyuyoPointFragment;
import com.ralvezo.biyuyo.models.BiyuyoPointProduct;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BiyuyoPointProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BiyuyoPointFragment biyuyoPointFragment;

    public class TransferView extends RecyclerView.ViewHolder {
        FrameLayout container_item;
        private final ItemProductsBinding binding;
        TextView tittle,button_prize, button_puyas,footer;
        ImageView product_image;
        LinearLayout content_load_img;
        ProgressBar progressBar,progressBarPuya;
        TextView progressBarNumber,progressBarNumberPuya;

        TextView progressBarPorcent,progressBarPorcentPuya;
        RelativeLayout icon_partner;

        public TransferView(ItemProductsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            tittle = binding.tittle;
            button_prize = binding.buttonPrize;
            button_puyas = binding.buttonPuyas;
            footer = binding.footer;
            product_image = binding.productImage;
            content_load_img = binding.contentLoadImg;
            product_image = binding.productImage;
            progressBar = binding.progressBar;
            progressBarNumber = binding.progressBarNumber;
            progressBarPorcent = binding.progressBarPorcent;
            progressBarPuya = binding.progressBarPuya;
            progressBarNumberPuya = binding.progressBarNumberPuya;
            progressBarPorcentPuya = binding.progressBarPorcentPuya;
            icon_partner = binding.iconPartner;

            // All three click targets share cardview, so a tap anywhere on the row acts the same.
            binding.itemProduct.setOnClickListener(view -> {
                cardview();
            });
            binding.buttonPrize.setOnClickListener(view -> {
                cardview();
            });
            binding.buttonPuyas.setOnClickListener(view -> {
                cardview();
            });
        }

        void cardview() {
            // NO_POSITION means the holder is not tied to an item at the moment, for example while
            // it is being removed, so the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            try {
                // Inactive products only show an info dialog with their title. If this check or
                // the dialog throws a NullPointerException, the product is selected anyway.
                if (!biyuyoPointFragment.activity.biyuyoPointProducts.get(getAdapterPosition()).isActive()) {
                    biyuyoPointFragment.activity.utilities.dialoginfo_product("", biyuyoPointFragment.activity.biyuyoPointProducts.get(getAdapterPosition()).getTitle(), biyuyoPointFragment.activity);
                } else {
                    biyuyoPointFragment.onSelectProduct(getAdapterPosition());
                }

            } catch (NullPointerException e) {
                biyuyoPointFragment.onSelectProduct(getAdapterPosition());
            }

        }
    }

    /**
     * Only its size drives getItemCount; bound values come from the activity's product list
     * instead.
     */
    private List<Object> products;

    public BiyuyoPointProductAdapter(BiyuyoPointFragment biyuyoPointFragment) {
        this.biyuyoPointFragment = biyuyoPointFragment;
        products = new ArrayList<Object>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemProductsBinding binding = ItemProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TransferView(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            final TransferView info = (TransferView) holder;
            info.tittle.setText("" + biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getTitle());

            info.footer.setText(biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getFooter());
            // A NullPointerException here, such as one from a missing wallet, skips the rest of
            // both pricing branches. If both amounts are zero, neither branch runs. Either way the
            // price and progress widgets keep whatever state the row had before.
            try {
                if (biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getAmount_py() != 0) {
                    // Percent is balance times 100 over price. With 250 puyas toward a 1000-puya
                    // product this gives 25, so the label reads "25% " and 750 is passed to
                    // formaterDecimal for the missing-amount text.
                    float porcent_value_client = biyuyoPointFragment.activity.wallets.getPuya().getBalanceAvailable() * 100 / biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getAmount_py();
                    int missing_value_client = (int) (biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getAmount_py() - biyuyoPointFragment.activity.wallets.getPuya().getBalanceAvailable());

                    // At 100 or more, for example 1500 toward 1000, the bar is capped at full and
                    // the missing-amount label is hidden.
                    if (porcent_value_client >= 100) {
                        info.progressBarPorcentPuya.setText("100%");
                        info.progressBarPuya.setProgress(100);
                        info.progressBarNumberPuya.setVisibility(View.GONE);
                    } else {
                        info.progressBarPorcentPuya.setText(((int) porcent_value_client) + "% ");
                        info.progressBarNumberPuya.setText("(Faltan: " + biyuyoPointFragment.activity.utilities.formaterDecimal("" + missing_value_client, false) + " puyas)");
                        info.progressBarPuya.setProgress((int) porcent_value_client);
                        info.progressBarNumberPuya.setVisibility(View.VISIBLE);
                    }
                    // The point widgets are hidden so that only the puya pricing shows.
                    info.progressBarNumber.setVisibility(View.GONE);

                    info.progressBar.setVisibility(View.GONE);
                    info.button_prize.setVisibility(View.GONE);

                    info.progressBarPorcent.setVisibility(View.GONE);
                    info.progressBarPuya.setMax(100);

                    info.progressBarPorcentPuya.setVisibility(View.VISIBLE);
                    info.progressBarPuya.setVisibility(View.VISIBLE);
                    info.button_puyas.setVisibility(View.VISIBLE);
                    info.button_puyas.setText(biyuyoPointFragment.activity.utilities.formaterDecimal("" + biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getAmount_py(), false) + " puyas");
                }
                // This runs after the puya branch. When both amounts are non-zero, its visibility
                // calls hide the puya widgets, so point pricing is what shows.
                if (biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getAmount() != 0) {
                    float porcent_value_client = biyuyoPointFragment.activity.wallets.getPoint().getBalanceAvailable() * 100 / biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getAmount();
                    int missing_value_client = (int) (biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getAmount() - biyuyoPointFragment.activity.wallets.getPoint().getBalanceAvailable());

                    if (porcent_value_client >= 100) {
                        info.progressBarPorcent.setText("100%");
                        info.progressBar.setProgress(100);
                        info.progressBarNumber.setVisibility(View.GONE);
                    } else {
                        info.progressBarPorcent.setText(((int) porcent_value_client) + "% ");
                        info.progressBarNumber.setText("(Faltan: " + biyuyoPointFragment.activity.utilities.formaterDecimal("" + missing_value_client, false) + " puntos)");
                        info.progressBar.setProgress((int) porcent_value_client);
                        info.progressBarNumber.setVisibility(View.VISIBLE);
                    }
                    info.progressBarNumberPuya.setVisibility(View.GONE);

                    info.progressBarPuya.setVisibility(View.GONE);
                    info.button_puyas.setVisibility(View.GONE);

                    info.progressBar.setMax(100);

                    info.progressBarPorcentPuya.setVisibility(View.GONE);
                    info.progressBarPorcent.setVisibility(View.VISIBLE);
                    info.progressBar.setVisibility(View.VISIBLE);
                    info.button_prize.setVisibility(View.VISIBLE);
                    info.button_prize.setText(biyuyoPointFragment.activity.utilities.formaterDecimal("" + biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getAmount(), false) + " puntos");
                }
            } catch (NullPointerException ne) {

            }


            // The marker string NO_LOAD_IMAGE shows a placeholder icon. Other values are decoded:
            // a null bitmap shows the loading container, while a NullPointerException leaves both
            // views unchanged.
            if (biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getImage_url_str() != null && biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getImage_url_str().equals("NO_LOAD_IMAGE")) {
                info.product_image.setVisibility(View.VISIBLE);
                info.product_image.setImageResource(R.drawable.icon_no_load_image_blue);
                info.content_load_img.setVisibility(View.GONE);
            } else {
                try {
                    Bitmap bitmap = Utilities.decodeToImage(biyuyoPointFragment.activity.biyuyoPointProducts.get(position).getImage_url_str());
                    if (bitmap != null) {
                        info.product_image.setVisibility(View.VISIBLE);
                        info.product_image.setImageBitmap(bitmap);
                        info.content_load_img.setVisibility(View.GONE);
                    } else {
                        info.product_image.setVisibility(View.GONE);
                        info.content_load_img.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException ne) {
                }
            }
            try {
                // The partner badge marks inactive products, the same ones that open the info
                // dialog in cardview when tapped.
                if (!biyuyoPointFragment.activity.biyuyoPointProducts.get(position).isActive()) {
                    info.icon_partner.setVisibility(View.VISIBLE);
                } else {
                    info.icon_partner.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {

            }
        } catch (Exception e) {

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setProductImage(int item, BiyuyoPointProduct biyuyoPointProducts) {
        // The index must already exist, or List.set throws. Only this one row is asked to rebind.
        this.products.set(item, biyuyoPointProducts);
        notifyItemChanged(item);
    }

    @Override
    public int getItemCount() {


        return products.size();
    }

    public void clear() {
        products.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries. From empty, 8 products are announced as inserted at rows
     * 0 to 7.
     */
    public void set(List<BiyuyoPointProduct> newProducts) {
        int position = products.size();
        products.addAll(newProducts);
        notifyItemRangeInserted(position, newProducts.size());
    }

    public class BookButtonEnd extends RecyclerView.ViewHolder {

        public BookButtonEnd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
