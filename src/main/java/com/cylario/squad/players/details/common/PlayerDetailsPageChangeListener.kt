/*
 * Sends a `player_tab` analytics event, carrying the player's id and the tab's title, each time a
 * page is selected.
 */
package com.cylario.squad.players.details.common

import androidx.viewpager.widget.ViewPager
import com.cylario.core.repositories.squad.players.PlayerEntity

/** Reports each tab the user opens on a player's screen. */
class PlayerDetailsPageChangeListener(
    private val fragment: PlayerDetailsFragment,
    private val player: PlayerEntity
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        // `position` indexes `fragment.getTabs()`, the same list the pager adapter builds its
        // pages from, so the title matches the page shown.
        val tab = fragment.getString(PlayerDetailsPagerAdapter.tabTitle(fragment.getTabs()[position]))
        fragment.analytics.trackEvent("player_tab", mapOf("player" to player.id, "tab" to tab))
    }
}
