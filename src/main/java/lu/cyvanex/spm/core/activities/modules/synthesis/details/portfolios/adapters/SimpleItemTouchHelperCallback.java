/*
 * Links swipe gestures on a RecyclerView to an adapter. ItemTouchHelper calls back into this
 * class, which refuses drags and moves. When a swipe toward either side completes, it reports the
 * row's adapter position to ItemTouchHelperAdapter.onItemSwipe. The swipe direction is not passed
 * on.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.portfolios.adapters;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        // The drag flags are zero, so ItemTouchHelper starts no drag on any row; rows can be
        // swiped towards either side.
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false means no row is ever moved.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Only the position reaches the adapter; the direction in i is dropped, so the adapter
        // cannot tell a start swipe from an end swipe.
        mAdapter.onItemSwipe(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Implemented by whatever receives the swipes; this callback only ever calls onItemSwipe.
     */
    public interface ItemTouchHelperAdapter {


        void onItemSwipe(int position);

        void onItemClear(int position);
    }

}
