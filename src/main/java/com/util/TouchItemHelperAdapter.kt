package com.util

import androidx.recyclerview.widget.RecyclerView

/**
 * What an adapter offers to an ItemTouchHelper callback (SimpleItemTouchHelperCallback): drag to
 * reorder while enableDrag is true, swipe to dismiss and the selected row's state.
 */
interface TouchItemHelperAdapter<VH : RecyclerView.ViewHolder> {

    /**
     * Long-press dragging is allowed only while this is true.
     */
    var enableDrag: Boolean

    /**
     * The dragged row moved from fromPosition to toPosition.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /**
     * The row at position was swiped away.
     */
    fun onItemDissmiss(position: Int)

    /**
     * viewHolder is the row being dragged or swiped, null once the gesture has ended; actionState
     * is one of ItemTouchHelper's ACTION_STATE_* values.
     */
    fun onSelectedChanged(viewHolder: VH?, actionState: Int)
}
