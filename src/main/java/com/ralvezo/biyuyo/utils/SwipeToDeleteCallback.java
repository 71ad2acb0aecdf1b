package com.ralvezo.biyuyo.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.adapters.BankAccountAdapter;
import com.ralvezo.biyuyo.adapters.DirectoriesAdapter;

/**
 * Swiping a row to the left asks its adapter to delete it. The adapter only tells its fragment,
 * which confirms first; on cancel the fragment redraws the row with notifyItemChanged.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    BankAccountAdapter bankAccountAdapter;
    DirectoriesAdapter directoriesAdapter;

    public SwipeToDeleteCallback(BankAccountAdapter bankAccountAdapter) {
        super(0, ItemTouchHelper.LEFT);
        this.bankAccountAdapter = bankAccountAdapter;
    }

    public SwipeToDeleteCallback(DirectoriesAdapter directoriesAdapter) {
        super(0, ItemTouchHelper.LEFT);
        this.directoriesAdapter = directoriesAdapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (bankAccountAdapter != null) {
            bankAccountAdapter.deleteItem(position);
        } else {
            directoriesAdapter.deleteItem(position);
        }
    }
}
