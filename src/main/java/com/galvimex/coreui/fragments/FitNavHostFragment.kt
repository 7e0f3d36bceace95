/*
 * NavHostFragment whose root view is a WindowInsetsFrameLayout carrying the fragment's own id. Its
 * factory reuses the arguments that NavHostFragment.create builds. onDestroyView tolerates an
 * exception about a missing NavController instead of letting it escape.
 */
package com.galvimex.coreui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.NavigationRes
import androidx.navigation.fragment.NavHostFragment

import com.galvimex.coreui.views.WindowInsetsFrameLayout

class FitNavHostFragment : NavHostFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WindowInsetsFrameLayout(inflater.context).apply {
            // The root takes the fragment's own id, as NavHostFragment's default container view
            // does.
            id = this@FitNavHostFragment.id
        }
    }

    override fun onDestroyView() {
        try {
            super.onDestroyView()
        } catch (error: Exception) {
            // Only the missing NavController error is swallowed
            if (error.message?.contains("does not have a NavController set") == false) throw error
        }
    }

    companion object {

        fun create(@NavigationRes graphResId: Int, startDestinationArgs: Bundle?): FitNavHostFragment {
            val baseFragment = NavHostFragment.create(graphResId, startDestinationArgs)
            val navHostFragment = FitNavHostFragment()
            // Reuse the arguments built by NavHostFragment, with the graph id stored explicitly
            val arguments = baseFragment.arguments?.apply {
                putInt(KEY_GRAPH_ID, graphResId)
            }
            navHostFragment.arguments = arguments
            return navHostFragment
        }

        private const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
    }
}
