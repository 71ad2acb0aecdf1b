/*
 * Backs a RecyclerView of banks for a DepositBankFragment, keeping Bank rows, a Footer progress
 * row and footer-button rows in one Item list. getItemViewType maps each item's class to a view
 * type, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills bank cards
 * with name, icon, a favourite mark and a status badge. Rows are appended with set or setMore,
 * footers are added by setFooter or setFooterButton and removed by RemoveEnd or RemoveEndButoon.
 * Tapping a card reports its position to the fragment's bankSelect, and tapping the badge shows
 * the bank's status message as a coloured toast.
 */
package com.ralvezo.biyuyo.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.databinding.ItemDepositBankBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterBinding;
import com.ralvezo.biyuyo.databinding.ProgressFooterButtonBinding;
import com.ralvezo.biyuyo.fragments.DepositBankFragment;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankAccount;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.FooterButton;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class DepositBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bound to the fragment's activity and used to decode a bank's icon string into a bitmap.
     */
    private Utilities utilities;
    private static final int TYPE_NEWS = 0;
    private static final int INFO = 4;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_BUTTON = 3;
    DepositBankFragment depositBankFragment;

    /**
     * Single backing list of all rows, where index equals adapter position; each mutator below
     * follows its change with a notify call.
     */
    private List<Item> banks;

    public DepositBankAdapter(DepositBankFragment depositBankFragment) {
        this.depositBankFragment = depositBankFragment;
        banks = new ArrayList<>();
        utilities = new Utilities(depositBankFragment.getActivity());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemDepositBankBinding itemBankSelectBinding;
        ProgressFooterButtonBinding itemFooterButtonBinding;
        ProgressFooterBinding progressFooterBinding;
        // Anything other than TYPE_NEWS or TYPE_FOOTER, TYPE_FOOTER_BUTTON included, gets the
        // footer-button layout.
        switch (viewType) {

            case TYPE_NEWS:
                itemBankSelectBinding = ItemDepositBankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BankView(itemBankSelectBinding);

            case TYPE_FOOTER:
                progressFooterBinding = ProgressFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TransferFooter(progressFooterBinding);

            default:
                itemFooterButtonBinding = ProgressFooterButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TransferButtonEnd(itemFooterButtonBinding);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Class tests decide the type, so an Item that is neither Bank nor Footer is drawn as a
        // footer button.
        if (banks.get(position) instanceof Bank) {
            return TYPE_NEWS;
        } else if (banks.get(position) instanceof Footer) {
            return TYPE_FOOTER;
        } else {
            return TYPE_FOOTER_BUTTON;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == TYPE_NEWS) {
            // Any exception while binding is caught and ignored, so a failure part way leaves the
            // rest of the card as the recycled holder last showed it.
            try {
                Bank bank = (Bank) banks.get(position);
                BankView view = (BankView) holder;
                view.name.setText(bank.getName());
                // only status 2 is shown fully opaque
                if (bank.getStatus_id() == 2)
                    view.cardview.setAlpha(1);
                else {
                    view.cardview.setAlpha(0.5f);
                }
                // A null icon string gets the default bank drawable; otherwise the string is
                // decoded by Utilities.
                if (bank.getIconStr() == null) {
                    view.icon.setImageResource(R.drawable.icon_bank_default);
                } else {
                    view.icon.setImageBitmap(utilities.decodeToImage(bank.getIconStr()));
                }
                // The favourite mark and the status badge are set in both directions on every bind
                // because holders are recycled.
                if (bank.getEsFavorito()) {
                    view.favorito.setVisibility(View.VISIBLE);

                }else {
                    view.favorito.setVisibility(View.GONE);
                }
                // With no bank_info the badge is hidden; otherwise it is shown and the status
                // string picks its drawable.
                if (bank.getBank_info()==null){
                    view.iconStatus.setVisibility(View.GONE);
                }else{
                    view.iconStatus.setVisibility(View.VISIBLE);
                    // A status outside these three strings leaves the badge visible with whatever
                    // image the holder had before.
                    switch (bank.getBank_info().getStatus()){
                        case "PROCESING":
                            view.iconStatus.setImageResource(R.drawable.icon_procesing);
                            break;
                        case "INTERMITENT":
                            view.iconStatus.setImageResource(R.drawable.icon_intermitent);
                            break;
                        case "NOT_PROCESING":
                            view.iconStatus.setImageResource(R.drawable.icon_not_procesing);
                            break;

                    }
                }

            } catch (Exception e) {

            }
        }


    }

    @Override
    public int getItemCount() {
        return banks.size();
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
     * Appends without clearing. The notified range starts at the old size: 5 banks after 3 rows
     * give notifyItemRangeInserted(3, 5).
     */
    public void set(List<Bank> transfersCards) {
        int lastPosition = banks.size();
        banks.addAll(transfersCards);
        notifyItemRangeInserted(lastPosition,transfersCards.size());
    }

    /**
     * Appends one BankAccount at the end and redraws every row.
     */
    public void setNew(BankAccount bankAccount) {
        banks.add(bankAccount);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the front; every row already present shifts down by one position.
     */
    public void bankAcountAdd(BankAccount bankAccount) {
        banks.add(0, bankAccount);
        notifyItemInserted(0);
    }
    /**
     * There is no range check here: an index below 0 or at the size or above makes banks.set
     * throw.
     */
    public void setBank(int i, Bank bank) {
        banks.set(i, bank);
        notifyItemChanged(i);
    }

    /**
     * Needs a non-empty list. A trailing Footer is dropped first. Example: 10 rows ending in a
     * Footer and 5 new items give lastPosition 9, then notifyItemRangeInserted(9, 5).
     */
    public void setMore(List<Bank> transfersCards) {

        if (banks.get(banks.size() - 1) instanceof Footer) {
            RemoveEnd();
        }

        int lastPosition = banks.size();
        banks.addAll(banks.size(), transfersCards);
        notifyItemRangeInserted(lastPosition, transfersCards.size());
    }

    /**
     * Needs a non-empty list. A trailing Footer is replaced instead of having a second one
     * appended after it.
     */
    public void setFooter(List<Footer> footer) {

        if (banks.get(banks.size() - 1) instanceof Footer)
            RemoveEnd();
        banks.addAll(footer);
        notifyDataSetChanged();
    }

    /**
     * Needs a non-empty list. Only a trailing Footer is dropped before the buttons are appended; a
     * trailing FooterButton is kept.
     */
    public void setFooterButton(List<FooterButton> footerButtons) {

        if (banks.get(banks.size() - 1) instanceof Footer)
            RemoveEnd();
        banks.addAll(footerButtons);
        notifyDataSetChanged();
    }


    /**
     * Wraps one bank card; taps on the card go to cardview() and taps on the status badge go to
     * iconStatus().
     */
    public class BankView extends RecyclerView.ViewHolder {
        private final ItemDepositBankBinding binding;

        public BankView(ItemDepositBankBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.name = binding.name;
            this.cardview = binding.cardview;
            this.icon = binding.icon;
            this.favorito = binding.favorito;
            this.iconStatus = binding.iconStatus;
            this.binding.cardview.setOnClickListener(view -> cardview());
            this.binding.iconStatus.setOnClickListener(view -> iconStatus());
        }

        TextView  name;
        ImageView icon, favorito;
        CardView cardview;
        public ImageView iconStatus;

        /**
         * Ignores taps that arrive while the row has no adapter position, such as during a removal
         * animation. Otherwise it hands the fragment the position, not the Bank.
         */
        void cardview() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            depositBankFragment.bankSelect(getAdapterPosition());
        }
        /**
         * Reads the tapped row's Bank and, when it has bank_info, wraps the message in bold HTML
         * with a font colour chosen by status, for the same three statuses the bind switch
         * handles; any other status shows no toast.
         */
        void iconStatus(){

            if (banks.get(getAdapterPosition()) instanceof Bank) {
                Bank bank = (Bank) banks.get(getAdapterPosition());
              if (bank.getBank_info()!=null){
                  // Exceptions here, such as equals called on a null status, are printed and the
                  // tap is dropped.
                  try {
                      if (bank.getBank_info().getStatus().equals("PROCESING")){
                          depositBankFragment.showToast(Html.fromHtml("<font color='#33CC33' ><b>" + bank.getBank_info().getMessage() + "</b></font>"));
                      }else if (bank.getBank_info().getStatus().equals("INTERMITENT")){
                          depositBankFragment.showToast(Html.fromHtml("<font color='#ffc107' ><b>" + bank.getBank_info().getMessage() + "</b></font>"));
                      }else if (bank.getBank_info().getStatus().equals("NOT_PROCESING")){
                          depositBankFragment.showToast(Html.fromHtml("<font color='#dc3545' ><b>" + bank.getBank_info().getMessage() + "</b></font>"));
                      }

                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }
            }

        }
    }


    /**
     * Holder for footer-button rows; its reload button gets a listener whose body is empty.
     */
    public class TransferButtonEnd extends RecyclerView.ViewHolder {
        private final ProgressFooterButtonBinding binding;

        public TransferButtonEnd(ProgressFooterButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.reload.setOnClickListener(view -> {

            });

        }
    }

    /**
     * Holder for the Footer progress row; it keeps the binding and sets up nothing else.
     */
    public class TransferFooter extends RecyclerView.ViewHolder {
        private final ProgressFooterBinding binding;

        public TransferFooter(ProgressFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }


    }


}
