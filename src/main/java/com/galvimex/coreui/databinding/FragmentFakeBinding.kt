/*
 * Binds `fragment_fake`, whose root must be a `FrameLayout` because `inflate` casts it.
 * `background` is that same root under a second name, and `screenName` is looked up inside it at
 * construction.
 */
package com.galvimex.coreui.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galvimex.coreui.R

/** The binding of fragment_fake, written by hand in the form a generator gives. */
class FragmentFakeBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val background: FrameLayout = rootView
    val screenName: TextView = rootView.findViewById(R.id.screenName)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentFakeBinding(inflater.inflate(R.layout.fragment_fake, parent, attachToParent) as FrameLayout)
    }
}
