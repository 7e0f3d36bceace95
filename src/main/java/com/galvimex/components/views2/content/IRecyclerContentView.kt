/*
 * Content backed by a RecyclerView; the refresh layout may be absent, so callers must handle null.
 */
package com.galvimex.components.views2.content

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.components.views2.base.content.IContentView

interface IRecyclerContentView : IContentView {
    val contentRecyclerView: RecyclerView
    val contentRefreshLayout: SwipeRefreshLayout?
}
