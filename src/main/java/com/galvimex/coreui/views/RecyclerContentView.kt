/*
 * A `BaseRecyclerContentView` that calls `createViews` in its constructor.
 */
package com.galvimex.coreui.views

import android.content.Context
import com.galvimex.components.views2.content.BaseRecyclerContentView

class RecyclerContentView(context: Context) : BaseRecyclerContentView(context) {
    init {
        createViews()
    }
}
