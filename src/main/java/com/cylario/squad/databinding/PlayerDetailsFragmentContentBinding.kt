/*
 * Binds `player_details_fragment_content`. It inflates the layout with a `CoordinatorLayout` root,
 * looks each view up once at construction and keeps it in a field. The included header gets its
 * own nested binding. Because every lookup runs in the constructor, a layout lacking one of these
 * ids fails at once rather than on first use. Header content reaches the views through the
 * `playerDetailsHeader` setter.
 */
package com.cylario.squad.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.cylario.squad.R
import com.cylario.squad.players.details.common.models.PlayerHeaderDetailsUI
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

/** The binding of player_details_fragment_content, written by hand in the form a generator gives. */
class PlayerDetailsFragmentContentBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {
    val appbarLayout: AppBarLayout = rootView.findViewById(R.id.appbarLayout)
    val collapsingToolbar: CollapsingToolbarLayout = rootView.findViewById(R.id.collapsingToolbar)
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val tabLayout: TabLayout = rootView.findViewById(R.id.tabLayout)
    val viewPager: ViewPager = rootView.findViewById(R.id.viewPager)
    /**
     * The include's id names the header's root view, which becomes the nested binding's root.
     */
    val playersInclude = PlayerDetailsHeaderBinding(rootView.findViewById(R.id.playersInclude))

    /** Setting it shows the header: the names, and the jersey button only where there is a shirt to buy. */
    var playerDetailsHeader: PlayerHeaderDetailsUI? = null
        set(value) {
            // Setting null clears both names and hides the button, since `null == true` is false.
            field = value
            playersInclude.firstName.text = value?.firstName
            playersInclude.secondName.text = value?.secondName
            // `isShirtExist` is true only when the player has a shop URL, as
            // `PlayerDetailsViewModel` sets it.
            playersInclude.buyJerseyButton.isVisible = value?.isShirtExist == true
        }

    override fun getRoot(): CoordinatorLayout = rootView

    /**
     * Built around an already inflated view, so it never inflates anything itself.
     */
    class PlayerDetailsHeaderBinding(private val rootView: View) : ViewBinding {
        val playerImage: ImageView = rootView.findViewById(R.id.playerImage)
        val firstName: TextView = rootView.findViewById(R.id.firstName)
        val secondName: TextView = rootView.findViewById(R.id.secondName)
        val buyJerseyButton: Button = rootView.findViewById(R.id.buyJerseyButton)
        val downArrow: View = rootView.findViewById(R.id.downArrow)

        override fun getRoot(): View = rootView
    }

    companion object {
        /**
         * With `attachToParent` true, `inflate` returns `parent` rather than the layout's root.
         * The cast then holds only if `parent` is itself a `CoordinatorLayout`.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = PlayerDetailsFragmentContentBinding(
            inflater.inflate(R.layout.player_details_fragment_content, parent, attachToParent) as CoordinatorLayout
        )
    }
}
