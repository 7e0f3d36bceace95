package com.galvimex.components.adapter.recycler.data

import android.view.View
import androidx.annotation.LayoutRes

/** One row of a CompositeAdapter: its layout, and how its item is shown in that layout's view. */
abstract class Cell<T>(val item: T) {
    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun bind(view: View)
}
