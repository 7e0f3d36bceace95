/*
 * Fragment that shows a list of cells. createContentView builds a RecyclerContentView, attaches
 * the shared adapter and a vertical LinearLayoutManager, applies the refresh switch and adds
 * bottom padding for the navigation bar. onDataChanged hands each new list to the adapter. The
 * adapter lives with the fragment rather than the view, so it is detached in onDestroyView,
 * letting the old RecyclerView stop observing it.
 */
package com.galvimex.coreui.fragments

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvimex.components.adapter.recycler.CompositeAdapter
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.views2.content.BaseRecyclerContentView
import com.galvimex.components.views2.content.IRecyclerContentView
import com.galvimex.coreui.utils.extensions.addNavigationBarBottomPadding
import com.galvimex.coreui.views.RecyclerContentView

abstract class BaseTypedRecyclerFragment<T : Cell<*>> : BaseContentFragment<List<T>>() {

    open val adapter = CompositeAdapter(true)

    override val contentView: BaseRecyclerContentView
        get() = super.contentView as BaseRecyclerContentView

    override fun createContentView(context: Context): BaseRecyclerContentView = RecyclerContentView(context).apply {
        initRecycler(this)
        initRecyclerContentPadding(this)
    }

    override fun onDataChanged(data: List<T>) {
        adapter.submitList(data)
    }

    protected open fun initRecycler(contentView: IRecyclerContentView) {
        contentView.contentRecyclerView.adapter = adapter
        contentView.contentRecyclerView.layoutManager = LinearLayoutManager(context)
        // The refresh layout may be null; when it exists, it is disabled if isSwipeRefreshEnabled
        // returns false.
        contentView.contentRefreshLayout?.isEnabled = isSwipeRefreshEnabled()
    }

    protected open fun initRecyclerContentPadding(contentView: IRecyclerContentView) {
        contentView.contentRecyclerView.apply {
            // With clipping off, items scroll under the bottom padding added for the navigation
            // bar, while the last item can still rest above it.
            clipToPadding = false
            addNavigationBarBottomPadding()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentView.contentRecyclerView.adapter = null
    }

    open fun isSwipeRefreshEnabled(): Boolean = true
}
