/*
 * Drives drag-to-reorder in a RecyclerView through ItemTouchHelper. A long press starts a vertical
 * drag. Each hover over a holder of the same view type reports the from and to adapter positions
 * to the OnItemMovedListener. The dragged holder is told when the drag starts and when it ends.
 * Every holder it handles must implement DragAwareViewHolder, or the casts throw
 * ClassCastException.
 */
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
    public boolean isLongPressDragEnabled () {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled () {
        return false;
    }

    @Override
    public int getMovementFlags (RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove (RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Don't allow swapping between two different types of views.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Returning true tells ItemTouchHelper that the item was moved to the target's position.
        this.callback.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped (RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged (RecyclerView.ViewHolder viewHolder, int actionState) {
        // Idle calls can pass a null holder, so only the start of a drag or swipe reaches the
        // cast.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            DragAwareViewHolder selectedViewHolder = (DragAwareViewHolder)viewHolder;
            selectedViewHolder.onDragStarted();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView (RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the user's interaction with the holder is over, so onItemClear pairs with the
        // earlier onDragStarted.
        super.clearView(recyclerView, viewHolder);

        DragAwareViewHolder selectedViewHolder = (DragAwareViewHolder)viewHolder;
        selectedViewHolder.onItemClear();
    }
}
