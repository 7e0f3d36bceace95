/*
 * Binds `club_webview_fragment` and exposes only the `close` view. The root is kept as a plain
 * `View`, so the layout's root can be any type. The lookup runs at construction, so the layout
 * must contain that id.
 */
package com.galvimex.coreui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galvimex.coreui.R

/** The binding of club_webview_fragment, written by hand in the form a generator gives. */
class ClubWebviewFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    val close: View = rootView.findViewById(R.id.close)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ClubWebviewFragmentBinding(inflater.inflate(R.layout.club_webview_fragment, parent, attachToParent))
    }
}
