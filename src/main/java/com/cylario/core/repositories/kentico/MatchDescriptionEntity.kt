/*
 * Domain form of a match description in the home feed: sponsors, ticket settings, the competition
 * and the player to watch. The tickets, ticketsMessage and liveAudioLinks texts are
 * LocalizedString pairs in Italian and English.
 */
package com.cylario.core.repositories.kentico

import com.cylario.core.repositories.config.Competition
import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.squad.players.PlayerToWatchEntity

data class MatchDescriptionEntity(
    val matchId: String,
    val hideInfo: Boolean,
    val gameSponsorName: String?,
    val playerOfTheMatchSponsorName: String?,
    val isMatchReportAvailable: Boolean,
    val competition: Competition,
    val playerToWatch: PlayerToWatchEntity,
    val matchProgram: String?,
    val tickets: LocalizedString,
    val showTicketPopup: Boolean,
    val showTicketButton: Boolean,
    val ticketsMessage: LocalizedString,
    val liveAudioLinks: LocalizedString,
    val messageText: String?
)
