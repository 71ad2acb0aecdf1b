/*
 * Renders a ticket's conversation as chat bubbles in a RecyclerView, where the TicketSupport
 * itself and its TicketSupportResponse replies share one list and one layout. Each bind decides
 * whether a message belongs to the ticket's owner: owner messages go on the right in white on the
 * session background, and others go on the left with a rating bar. The fragment appends items with
 * set and setMore, then later patches image URLs, bitmaps and ratings by position. In return it
 * gets showFile and saveRating callbacks from the row's eye button and rating bar, which pass the
 * adapter position minus one.
 */
package com.ralvezo.biyuyo.adapters;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemTicketResponseBinding;
import com.ralvezo.biyuyo.fragments.MyTicketSupportDetailFragment;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.TicketSupport;
import com.ralvezo.biyuyo.models.TicketSupportResponse;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.Utilities;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MyTicketSupportDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    private static final int INFO = 4;

    MyTicketSupportDetailFragment myTicketSupportDetailFragment;
    String status;
    private Utilities utilities;
    private  List<Item> tickets;

    public MyTicketSupportDetailAdapter(MyTicketSupportDetailFragment myTicketSupportDetailFragment,String status){
        this.myTicketSupportDetailFragment = myTicketSupportDetailFragment;
        this.tickets= new ArrayList<>();
        this.utilities = myTicketSupportDetailFragment.activity.utilities;
        this.status = status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Every row uses the same response layout, matching getItemViewType, which returns
        // TYPE_NEWS for each position.
        ItemTicketResponseBinding binding = ItemTicketResponseBinding.inflate(inflater, viewGroup, false);
        return new TicketView(binding);
    }

    /**
     * Missing related ticket data counts as not the user's own, and a date that cannot be
     * formatted is shown empty, so every field of the recycled row is overwritten.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        try {

            Item transaction = tickets.get(position);
            TicketView transferView = (TicketView) viewHolder;
            String date = "";
            String message = "";
            String imageUrl = "";
            // Messages written by the ticket's own user are shown on the right
            boolean me = false;
            // The ticket itself always counts as the owner's message; any other item is cast to
            // TicketSupportResponse, so the list must hold only these two types.
            if(transaction instanceof TicketSupport){
                date = ((TicketSupport)transaction).getDatetime();
                message = ((TicketSupport)transaction).getMessage();
                imageUrl = ((TicketSupport)transaction).getImage_url();
                me = true;
            }
            else{
                date = ((TicketSupportResponse)transaction).getDatetime();
                message = ((TicketSupportResponse)transaction).getMessage();
                imageUrl = ((TicketSupportResponse)transaction).getImage_url();
                TicketSupportResponse response = (TicketSupportResponse)transaction;
                // A response is the owner's when the related ticket's user_id equals the
                // response's own user_id.
                me = response.getRelated_models() != null && response.getRelated_models().getTicket_support() != null
                        && response.getRelated_models().getTicket_support().getUser_id() == response.getUser_id();
            }

            // Only null hides the eye button; an empty URL still shows it.
            if(imageUrl == null){
                transferView.imageEye.setVisibility(View.GONE);
            }else{
                transferView.imageEye.setVisibility(View.VISIBLE);
            }

            // In the owner branch the rating bar is hidden, but a listener set by an earlier bind
            // stays attached to it.
            if(me)
            {
                transferView.container_item_response.setGravity(Gravity.RIGHT);
                transferView.container_message.setBackground(myTicketSupportDetailFragment.activity.getResources().getDrawable(R.drawable.bg_sesion));
                transferView.message.setTextColor(myTicketSupportDetailFragment.activity.getResources().getColor(R.color.white));
                transferView.myRatingBar.setVisibility(View.GONE);
                transferView.imageEyeImg.setColorFilter(ContextCompat.getColor(myTicketSupportDetailFragment.activity, R.color.white), PorterDuff.Mode.MULTIPLY);
                transferView.imageEyeText.setTextColor(myTicketSupportDetailFragment.activity.getResources().getColor(R.color.white));
            }
            else {
                transferView.message.setTextColor(myTicketSupportDetailFragment.activity.getResources().getColor(R.color.gray_text));
                transferView.container_item_response.setGravity(Gravity.LEFT);
                transferView.container_message.setBackground(myTicketSupportDetailFragment.activity.getResources().getDrawable(R.drawable.bg_edit_text_no_border));
                transferView.imageEyeImg.setColorFilter(ContextCompat.getColor(myTicketSupportDetailFragment.activity, R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
                transferView.imageEyeText.setTextColor(myTicketSupportDetailFragment.activity.getResources().getColor(R.color.colorPrimaryDark));

                // A stored qualification makes the bar read-only and shows it, while zero means
                // unrated and leaves it editable. Indicator mode is set before setRating, so a
                // listener left by an earlier bind sees either a read-only bar or a zero rating
                // and does nothing.
                if(((TicketSupportResponse)transaction).getQualification() != 0){
                    transferView.myRatingBar.setIsIndicator(true);
                    transferView.myRatingBar.setRating(((TicketSupportResponse)transaction).getQualification());
                }else{
                    transferView.myRatingBar.setIsIndicator(false);
                    transferView.myRatingBar.setRating(0);
                }


                transferView.myRatingBar.setVisibility(View.VISIBLE);
                // Replaces the listener on every bind. It acts only on a nonzero rating of an
                // editable bar, then locks the bar, so a response can be rated once from the
                // screen.
                transferView.myRatingBar.setOnRatingBarChangeListener (new RatingBar.OnRatingBarChangeListener(){
                    @Override
                    public void onRatingChanged (RatingBar ratingBar, float rating, boolean fromUser){
                        if((int)rating != 0 && ratingBar.isIndicator() == false) {
                            transferView.ratingBar(ratingBar);
                            ratingBar.setIsIndicator(true);
                        }
                    }
                });
            }

            String datetime;
            try {
                // The output pattern puts "dd/MM/yy hh:mm:ss " in the first 18 characters,
                // trailing space included, so substring(18) is the AM/PM marker. That marker has
                // dots and spaces stripped and is upper-cased, turning "p. m." into "PM". A result
                // shorter than 18 characters makes substring throw, and that RuntimeException
                // leaves the date empty.
                datetime = Helpers.strToDateTime("yyyy-MM-dd HH:mm:ss", "dd/MM/yy hh:mm:ss aa", date);
                datetime = datetime.substring(0, 18) + datetime.substring(18).replace(".", "").replace(" ", "").trim().toUpperCase();
            } catch (RuntimeException e) {
                datetime = "";
            }

            transferView.date.setText(datetime);
            transferView.message.setText(message);

        } catch (NullPointerException e) {

        }
    }

    @Override
    public int getItemCount() {

        return tickets.size();
    }

    public void clear(){
        this.tickets.clear();
        notifyDataSetChanged();
    }


    /**
     * Appends rather than replaces; call clear() first when reloading.
     */
    public void set(TicketSupport ticketsSupport){
        this.tickets.add(ticketsSupport);
        notifyDataSetChanged();
    }

    public void set(TicketSupportResponse transferResponse){
        this.tickets.add(transferResponse);
        notifyDataSetChanged();
    }

    /**
     * Any item that is not the ticket is cast to TicketSupportResponse. notifyItemChanged rebinds
     * the row, so the eye button's visibility follows the new URL.
     */
    public void set(String imageUrl, int position){
        if(tickets.get(position) instanceof TicketSupport)
            ((TicketSupport)tickets.get(position)).setImage_url(imageUrl);
        else
            ((TicketSupportResponse)tickets.get(position)).setImage_url(imageUrl);
        notifyItemChanged(position);
    }

    /**
     * Stores the bitmap without notifying, since the bind does not display it; image_eye reads it
     * on the next tap.
     */
    public void set(Bitmap imageUrl, int position){
        if(tickets.get(position) instanceof TicketSupport)
            ((TicketSupport)tickets.get(position)).setImage(imageUrl);
        else
            ((TicketSupportResponse)tickets.get(position)).setImage(imageUrl);
    }

    /**
     * The position must hold a response, or the cast throws. The rebind then shows the bar
     * read-only when the qualification is nonzero.
     */
    public void setQualification(int qualification, int position){
        ((TicketSupportResponse)tickets.get(position)).setQualification(qualification);
        notifyItemChanged(position);
    }


    /**
     * Appends replies after the existing items and redraws the whole list.
     */
    public void setMore(List<TicketSupportResponse> transferResponse){
        this.tickets.addAll(transferResponse);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NEWS;
    }

    public class  TransferFooter extends RecyclerView.ViewHolder {
        public TransferFooter(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Caches the binding's views in fields; its click and rating methods read the item at the
     * current adapter position.
     */
    public class  TicketView extends RecyclerView.ViewHolder {
        private final ItemTicketResponseBinding binding;

        TextView date;
        TextView message;
        LinearLayout container_item_response;
        LinearLayout container_message;
        RatingBar myRatingBar;
        LinearLayout imageEye;
        ImageView imageEyeImg;
        TextView imageEyeText;

        public TicketView(ItemTicketResponseBinding binding) {
            super(binding.getRoot());
            this.binding =binding;
            date = binding.date;
            message = binding.message;
            container_item_response = binding.containerItemResponse;
            container_message = binding.containerMessage;
            myRatingBar = binding.ratingBar;
            imageEye = binding.imageEye;
            imageEyeImg = binding.imageEyeImg;
            imageEyeText = binding.imageEyeText;
            binding.imageEye.setOnClickListener(view ->{
                image_eye();
            });
        }

        public void image_eye() {
            try {
                String imageUrl = "";
                Bitmap image;
                int id = 0;
                // The id passed on is 0 for the ticket and 1 for a response, and the position
                // passed is one less than the row's, so row 3 is sent as 2. A position of -1 after
                // a removal makes get throw, and the catch drops the tap.
                if (tickets.get(getAdapterPosition()) instanceof TicketSupport) {
                    imageUrl = ((TicketSupport) tickets.get(getAdapterPosition())).getImage_url();
                    image = ((TicketSupport) tickets.get(getAdapterPosition())).getImage();
                    id = 0;
                } else {
                    imageUrl = ((TicketSupportResponse) tickets.get(getAdapterPosition())).getImage_url();
                    image = ((TicketSupportResponse) tickets.get(getAdapterPosition())).getImage();
                    id = 1;
                }

                myTicketSupportDetailFragment.showFile(imageUrl, image, id, getAdapterPosition()-1);
            } catch (Exception e) {
            }
        }

        public void ratingBar(RatingBar ratingBar) {
            try {
                if (tickets.get(getAdapterPosition()) instanceof TicketSupportResponse) {
                    int rating = ((TicketSupportResponse) tickets.get(getAdapterPosition())).getQualification();
                    // Only an unrated response is saved. The setRating call below re-triggers the
                    // listener, but the qualification is already stored by then, so this check
                    // stops the nested call.
                    if (rating == 0) {
                        // Rounds half to even: 3.5 becomes 4, 2.5 becomes 2, and 4.0 stays 4. The
                        // rounded value is written to the model, shown on the bar and sent to
                        // saveRating with the row index minus one.
                        BigDecimal bigDecimal = new BigDecimal(ratingBar.getRating()).setScale(0, RoundingMode.HALF_EVEN);
                        ((TicketSupportResponse) tickets.get(getAdapterPosition())).setQualification(bigDecimal.intValue());
                        ratingBar.setRating(bigDecimal.floatValue());

                        myTicketSupportDetailFragment.saveRating((getAdapterPosition() - 1), bigDecimal.intValue());
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    public class BookButtonEnd extends RecyclerView.ViewHolder {
        public BookButtonEnd(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


}
