/*
 * Each cell supplies its own layout and binding. The adapter only inflates the layout passed as
 * the view type and hands the row's view to the cell. RecyclerView therefore reuses a holder only
 * between rows whose cells share a `layoutId`.
 */
package com.galvimex.components.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.components.adapter.recycler.data.Cell

/**
 * Shows cells of any kind; each cell's layout is its view type. With diffItems, a new list is compared with the shown
 * one and only the changed rows are redrawn.
 */
class CompositeAdapter(private val diffItems: Boolean) : RecyclerView.Adapter<CompositeAdapter.CellHolder>() {

    private var cells: List<Cell<*>> = emptyList()

    fun submitList(list: List<Cell<*>>) {
        val old = cells
        // `toList` makes a copy, so later changes to the caller's list do not reach the adapter.
        cells = list.toList()
        if (!diffItems) return notifyDataSetChanged()
        // The diff runs on the calling thread. By this point `cells` already holds the new list,
        // which is why `old` was captured first.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = cells.size
            // Rows match only when both layout and item are equal by `equals`. Contents reuse the
            // same test, so a changed item shows as a removal plus an insertion, never as an
            // update.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition].layoutId == cells[newPosition].layoutId && old[oldPosition].item == cells[newPosition].item
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = areItemsTheSame(oldPosition, newPosition)
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = cells.size

    override fun getItemViewType(position: Int) = cells[position].layoutId

    /**
     * The view type is the layout resource id itself, so it is inflated directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CellHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: CellHolder, position: Int) = cells[position].bind(holder.itemView)

    class CellHolder(view: View) : RecyclerView.ViewHolder(view)
}
