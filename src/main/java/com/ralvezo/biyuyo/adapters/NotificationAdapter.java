/*
 * Lists the user's notifications from a list owned by the fragment's activity instead of keeping
 * its own copy. Every count, bind and append reads that list and the activity's limit at call
 * time. getItemCount caps the rows at the limit, onBindViewHolder shows title, message and an icon
 * chosen by the notification's module, and a tap passes the row position to the fragment's
 * expandNotification. The fragment's activity must be set before the list is laid out or bound.
 */
package com.ralvezo.biyuyo.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.ItemNotificationBinding;
import com.ralvezo.biyuyo.fragments.NotificationFragment;
import com.ralvezo.biyuyo.models.NotificationMobile;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    NotificationFragment notificationFragment;

    public MainActivity activity;

    public NotificationAdapter(NotificationFragment notificationFragment) {
        this.notificationFragment = notificationFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        final ItemNotificationBinding binding = ItemNotificationBinding.inflate(
                layoutInflater, parent, false);
        return new TransferView(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any failure, such as a missing "module" key making toUpperCase throw, is printed and the
        // row keeps the text already set.
        try {
            TransferView notificationView = (TransferView) holder;

            notificationView.title.setText(notificationFragment.activity.notifications.get(position).getTitle());
            notificationView.body.setText(notificationFragment.activity.notifications.get(position).getMessage());
            // Cleared first, so a module with no matching case shows no icon instead of a recycled
            // one.
            notificationView.icon.setImageDrawable(null);
            // Icon chosen by the notification's "module" field
            switch (notificationFragment.activity.notifications.get(position).getJsonInfo().get("module").toUpperCase()) {
                case "TRANSFERENCE":
                    notificationView.icon.setImageResource(R.drawable.icon_transfer);
                    break;
                case "WITHDRAWAL":
                    notificationView.icon.setImageResource(R.drawable.icon_withdrawal);
                    break;
                case "DEPOSIT":
                    notificationView.icon.setImageResource(R.drawable.icon_recharge);
                    break;
                case "CLAIM":
                    notificationView.icon.setImageResource(R.drawable.soporte_01);
                    break;
                case "BIYUYO_POINT":
                    notificationView.icon.setImageResource(R.drawable.icon_biyuyo_point);
                    break;
                case "REFERRED":
                    notificationView.icon.setImageResource(R.drawable.icon_referred);
                    break;
                case "SERVICE_PAYMENT":
                    notificationView.icon.setImageResource(R.drawable.icon_services);
                    break;
                case "EVENTS":
                    notificationView.icon.setImageResource(R.drawable.icono_ticket_black_01);
                    break;
                case "LOTTERY":
                    notificationView.icon.setImageResource(R.drawable.icon_lottery_ticket);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most limit rows; with limit 20, 35 notifications give 20 rows and 12 give 12.
        int limit = notificationFragment.activity.limit;
        if (limit < notificationFragment.activity.notifications.size()){
            return  limit;
        }
        return notificationFragment.activity.notifications.size();
    }

    public class TransferView extends RecyclerView.ViewHolder {

        ItemNotificationBinding binding;
        ImageView icon;
        TextView title;
        TextView body;

        public TransferView(ItemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.icon = binding.icon;
            this.title = binding.title;
            this.body = binding.body;
            binding.itemNotification.setOnClickListener(view -> {
                notificationView();
            });
        }

        void notificationView(){
            // Passes the position as RecyclerView reports it, which is -1 when the holder is no
            // longer bound.
            notificationFragment.expandNotification(getAdapterPosition());
        }

    }

    /**
     * Only redraws from the activity's current list; nothing is removed here.
     */
    public void clear() {
        notifyDataSetChanged();
    }

    public void RemoveEnd() {

    }

    public void RemoveEndButoon() {

    }

    public void setNew(NotificationMobile notificationMobile) {
        this.RemoveEnd();
        // Appends to the activity's list itself, so other readers of that list see it too; with
        // limit 20 and 20 items already present, the new one is counted but not shown.
        this.notificationFragment.activity.notifications.add(this.notificationFragment.activity.notifications.size(), notificationMobile);
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows after the activity's list has been changed elsewhere.
     */
    public void update() {
        notifyDataSetChanged();
    }

}
