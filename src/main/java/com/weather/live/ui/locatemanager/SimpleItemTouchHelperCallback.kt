package com.weather.live.ui.locatemanager

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.util.TouchItemHelperAdapter

/**
 * Drives a TouchItemHelperAdapter from ItemTouchHelper: rows are dragged up and down after a long
 * press while the adapter's enableDrag is true. Swiping is off, since the adapter's
 * onItemDissmiss keeps the row (rows are removed with their own remove button).
 */
class SimpleItemTouchHelperCallback<VH : RecyclerView.ViewHolder>(
    private val adapter: TouchItemHelperAdapter<VH>
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = adapter.enableDrag

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false
        }
        adapter.onItemMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDissmiss(viewHolder.bindingAdapterPosition)
    }

    /**
     * Passes the dragged row on, and null once the drag has ended (ItemTouchHelper then calls this
     * with ACTION_STATE_IDLE and no holder).
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        adapter.onSelectedChanged(viewHolder as VH?, actionState)
    }
}
