package com.galvimex.components.views2.base.content

/** A screen's content: a view that shows its data and whether it is loading; pulling it to refresh calls refreshListener. */
interface IContentView {
    var refreshListener: () -> Unit

    fun isContentRefreshing(): Boolean

    fun setContentRefreshing(value: Boolean)
}
