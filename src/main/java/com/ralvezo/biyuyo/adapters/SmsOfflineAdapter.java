/*
 * Shows offline SMS messages as chat rows, each displaying either a sent bubble or a received
 * bubble. The five constructors differ only in the offline fragment type they accept, and each
 * stores it in one CoreFragment field. Binding picks the bubble from the message type and hides
 * the other one. set replaces the whole list. getItemViewType returns the position itself, so each
 * position is its own view type and recycled holders are handed back only to that same position.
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

import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.databinding.ItemMessageSmsBinding;
import com.ralvezo.biyuyo.fragments.DepositOfflineFragment;
import com.ralvezo.biyuyo.fragments.MyDepositOfflineFragment;
import com.ralvezo.biyuyo.fragments.MyServicesOfflineFragment;
import com.ralvezo.biyuyo.fragments.ServicePaymentOfflineFragment;
import com.ralvezo.biyuyo.fragments.SummaryOfflineFragment;
import com.ralvezo.biyuyo.models.MessagesOffline;

import java.util.ArrayList;
import java.util.List;

public class SmsOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Messages in display order. set rebuilds this list from scratch each time.
     */
    private List<MessagesOffline> messages;
    CoreFragment myServiceOffline;

    /**
     * All constructors start with an empty list. Only the accepted fragment type changes between
     * them.
     */
    public SmsOfflineAdapter(MyServicesOfflineFragment fragment) {
        this.myServiceOffline = fragment;
        messages = new ArrayList<>();
    }

    public SmsOfflineAdapter(ServicePaymentOfflineFragment fragment) {
        this.myServiceOffline = fragment;
        messages = new ArrayList<>();
    }

    public SmsOfflineAdapter(DepositOfflineFragment fragment) {
        this.myServiceOffline = fragment;
        messages = new ArrayList<>();
    }

    public SmsOfflineAdapter(MyDepositOfflineFragment fragment) {
        this.myServiceOffline = fragment;
        messages = new ArrayList<>();
    }

    public SmsOfflineAdapter(SummaryOfflineFragment fragment) {
        this.myServiceOffline = fragment;
        messages = new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemMessageSmsBinding binding= ItemMessageSmsBinding.inflate(layoutInflater,parent,false);
        return new TransferView(binding);

    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {


            try {
                TransferView infoView = (TransferView) viewHolder;
                // The comparison is exact and case-sensitive, so only "SEND" gives a sent bubble.
                // Any other type shows as received. A null type throws, and the catch below
                // swallows it.
                if (messages.get(position).getType().equals("SEND")){
                    // Both visibilities are set on each bind, so a holder never shows both bubbles
                    // at once.
                    infoView.view_receive_sms.setVisibility(View.GONE);
                    infoView.view_send_sms.setVisibility(View.VISIBLE);
                    infoView.view_send_sms.setText(messages.get(position).getMessage());
                }
                else {
                    infoView.view_send_sms.setVisibility(View.GONE);
                    infoView.view_receive_sms.setVisibility(View.VISIBLE);
                    infoView.view_receive_sms.setText(messages.get(position).getMessage());
                }


            }catch (Exception ignored){

            }

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void clear() {
        messages.clear();
        this.notifyDataSetChanged();
    }

    public void set(List<MessagesOffline> data) {
        // Empties the list and notifies a full change, then refills it. The range notified
        // afterwards starts at 1 and counts size-1 rows. For example, 4 messages give positions 1
        // to 3.
        clear();
        messages.addAll(data);
        this.notifyItemRangeChanged(1, messages.size()-1);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holder that caches the received and sent text views of one message row.
     */
    public class TransferView extends RecyclerView.ViewHolder {
        ItemMessageSmsBinding binding;

        TextView view_receive_sms;
        TextView view_send_sms;

        public TransferView(ItemMessageSmsBinding view) {
            super(view.getRoot());
            this.binding = view;
            this.view_receive_sms = binding.viewReceiveSms;
            this.view_send_sms = binding.viewSendSms;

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
