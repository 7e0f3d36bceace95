package com.galvimex.coreui.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.galvimex.components.views2.base.content.IContentView

/** Content made of one given view; it has no refresh control, so it never shows refreshing. */
class SimpleContentView(context: Context, view: View) : FrameLayout(context), IContentView {
    override var refreshListener: () -> Unit = {}

    init {
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun isContentRefreshing() = false

    override fun setContentRefreshing(value: Boolean) = Unit
}
