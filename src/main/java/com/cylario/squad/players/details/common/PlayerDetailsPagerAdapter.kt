package com.cylario.squad.players.details.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.squad.R
import com.galvimex.coreui.fragments.FakeFragment

/** One page per tab of the player screen; the tab screens are not in this app, so each page is a placeholder. */
class PlayerDetailsPagerAdapter(
    private val fragment: PlayerDetailsFragment,
    private val player: PlayerEntity,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabs = fragment.getTabs()

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment = FakeFragment.newInstance(getPageTitle(position))

    override fun getPageTitle(position: Int): String = fragment.getString(tabTitle(tabs[position]))

    companion object {
        fun tabTitle(tab: Int) = if (tab == 0) R.string.player_tab_stats else R.string.player_tab_biography
    }
}
