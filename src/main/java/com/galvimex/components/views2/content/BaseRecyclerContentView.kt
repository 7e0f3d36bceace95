/*
 * Builds a full-size pull-to-refresh list. createViews makes a RecyclerView through
 * createRecycler, wraps it in a SwipeRefreshLayout and adds that layout to this frame. The refresh
 * listener and the refreshing state pass straight through to the refresh layout. Until createViews
 * has run, refreshing reads return false, writes are dropped, and reading contentRecyclerView
 * throws because it is lateinit.
 */
package com.galvimex.components.views2.content

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galvimex.components.views2.R

open class BaseRecyclerContentView : FrameLayout, IRecyclerContentView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override lateinit var contentRecyclerView: RecyclerView

    override var contentRefreshLayout: SwipeRefreshLayout? = null

    /**
     * The listener is kept in the field and also forwarded to the current refresh layout; while
     * that layout is null, only the field changes.
     */
    override var refreshListener: () -> Unit = {}
        set(value) {
            field = value
            contentRefreshLayout?.setOnRefreshListener(value)
        }

    override fun isContentRefreshing(): Boolean = contentRefreshLayout?.isRefreshing ?: false

    override fun setContentRefreshing(value: Boolean) {
        contentRefreshLayout?.isRefreshing = value
    }

    /**
     * Overrides must call super, because this is where contentRecyclerView and
     * contentRefreshLayout are assigned.
     */
    @CallSuper
    protected open fun createViews() {
        contentRecyclerView = createRecycler().apply {
            id = R.id.content_recycler_view
        }
        contentRefreshLayout = SwipeRefreshLayout(context).apply {
            id = R.id.content_refresh_layout
        }
        contentRefreshLayout?.addView(
            contentRecyclerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        addView(contentRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Override point for a custom RecyclerView; createViews still gives it its id and its
     * refresh-layout parent.
     */
    protected open fun createRecycler(): RecyclerView = RecyclerView(context)
}
