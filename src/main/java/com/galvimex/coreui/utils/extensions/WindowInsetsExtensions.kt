/*
 * Padding helpers for edge-to-edge views. `doOnApplyWindowInsets` records the view's padding once,
 * when it is called, and passes that same Rect to every insets pass. Padding is therefore rebuilt
 * from the starting value each time instead of growing. The `add` helpers add the status bar,
 * system bars or navigation bar size to that start and return the insets unconsumed.
 */
package com.galvimex.coreui.utils.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Top inset of the status bars, in pixels.
 */
val WindowInsetsCompat.statusBarSize: Int
    get() = getInsets(WindowInsetsCompat.Type.statusBars()).top

val WindowInsetsCompat.navigationBarSize: Int
    get() = getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

/** Runs block on every insets pass with the view's padding as it was before any insets. */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
    // Example: a top padding of 8 with a 24 status bar gives 32 on every pass, not 56 on the
    // second.
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> block(view, insets, initialPadding) }
    // Requesting insets now, or on first attach, makes the new listener run at least once.
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // Removed at once, so insets are requested only on the first attach.
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
    }
}

/**
 * Returns an empty Rect when the layout params carry no margins.
 */
fun View.recordInitialMarginsForView(): Rect {
    val margins = layoutParams as? ViewGroup.MarginLayoutParams ?: return Rect()
    return Rect(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin)
}

fun View.addStatusBarTopPadding() = doOnApplyWindowInsets { view, insets, initial ->
    view.updatePadding(top = initial.top + insets.statusBarSize)
    insets
}

fun View.addSystemBarsTopPadding() = doOnApplyWindowInsets { view, insets, initial ->
    view.updatePadding(top = initial.top + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
    insets
}

fun View.addNavigationBarBottomPadding() = doOnApplyWindowInsets { view, insets, initial ->
    view.updatePadding(bottom = initial.bottom + insets.navigationBarSize)
    insets
}
