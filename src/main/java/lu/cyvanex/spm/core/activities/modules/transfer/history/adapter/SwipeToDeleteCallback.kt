/*
 * Controls swipe gestures on the payment history list through ItemTouchHelper. Dragging to reorder
 * is refused, and only a leftward swipe is offered, and only on ItemViewHolder rows flagged
 * cancellable. For those rows, the selection, drawing and clearing hooks all go to the row's
 * foreground view through the default UI util, so only the foreground slides. Other holders fall
 * back to the base behaviour. When a swipe completes, its adapter position goes to the adapter's
 * deleteItem.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.history.adapter

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a cancellable payment row to the left slides its foreground away and hands the row to
 * the adapter's deleteItem, which asks for confirmation and redraws the row. Other rows (titles,
 * dates, payments that can't be cancelled) don't move.
 */
class SwipeToDeleteCallback(private val adapter: PaymentHistoryAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Returning false refuses every move; the constructor also registers no drag direction (0).
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // super returns the LEFT passed to the constructor. Returning 0 makes the row unswipeable,
        // so it never reaches onSwiped.
        return if (viewHolder is PaymentHistoryAdapter.ItemViewHolder && viewHolder.isCancelable) {
            super.getSwipeDirs(recyclerView, viewHolder)
        } else {
            0
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position is NO_POSITION when the row left the adapter or the data changed before the
        // swipe finished; then nothing is deleted.
        val position = viewHolder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.deleteItem(position)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder is PaymentHistoryAdapter.ItemViewHolder) {
            // Selection effects go to the foreground only, so the background behind it stays
            // still.
            getDefaultUIUtil().onSelected(viewHolder.viewForeground)
        } else {
            super.onSelectedChanged(viewHolder, actionState)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Only the foreground moves, uncovering the row's background behind it.
        if (viewHolder is PaymentHistoryAdapter.ItemViewHolder) {
            getDefaultUIUtil().onDraw(c, recyclerView, viewHolder.viewForeground, dX, dY, actionState, isCurrentlyActive)
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder is PaymentHistoryAdapter.ItemViewHolder) {
            getDefaultUIUtil().onDrawOver(c, recyclerView, viewHolder.viewForeground, dX, dY, actionState, isCurrentlyActive)
        } else {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is PaymentHistoryAdapter.ItemViewHolder) {
            // Puts the foreground back at its resting place when the gesture ends, whether or not
            // the deletion goes ahead.
            getDefaultUIUtil().clearView(viewHolder.viewForeground)
        } else {
            super.clearView(recyclerView, viewHolder)
        }
    }
}
