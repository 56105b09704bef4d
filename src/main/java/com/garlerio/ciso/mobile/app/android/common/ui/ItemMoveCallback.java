package com.garlerio.ciso.mobile.app.android.common.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Support for dragging items in the list.
 * <p>
 * Used to swap item positions.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final OnItemMovedListener callback;

    public ItemMoveCallback (OnItemMovedListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean a () {
        return true;
    }

    @Override
    public boolean b () {
        return false;
    }

    @Override
    public int getMovementFlags (RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return b(dragFlags, swipeFlags);
    }

    @Override
    public boolean b (RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Don't allow swapping between two different types of views.
        if (viewHolder.h() != target.h()) {
            return false;
        }

        // Returning true reports the move as done, so the listener must reorder its data to match.
        this.callback.onItemMoved(viewHolder.e(), target.e());
        return true;
    }

    @Override
    public void a (RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void b (RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, drag or swipe, marks the holder. The cast fails for holders that do
        // not implement DragAwareViewHolder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            DragAwareViewHolder selectedViewHolder = (DragAwareViewHolder)viewHolder;
            selectedViewHolder.onDragStarted();
        }

        super.b(viewHolder, actionState);
    }

    @Override
    public void clearView (RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Runs when the interaction ends, pairing with onDragStarted above.
        DragAwareViewHolder selectedViewHolder = (DragAwareViewHolder)viewHolder;
        selectedViewHolder.onItemClear();
    }
}
