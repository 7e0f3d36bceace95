/*
 * Builds a MatchDescriptionEntity from CMS match, player and competition elements, any of which
 * may be null. mapFrom reads the current config to resolve a squad type for the competition and
 * passes both to CompetitionMapper. It then overrides the mapped competition's season id with the
 * one from the match, and turns the match's stat codename into a PlayerStatKey through
 * mapPlayerStatKey. Absent fields fall back to empty strings, false or null rather than throwing.
 */
package com.cylario.data.features.kentico.models

import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.config.findSquadType
import com.cylario.core.repositories.home.PlayerStatKey
import com.cylario.core.repositories.kentico.MatchDescriptionEntity
import com.cylario.core.repositories.squad.players.PlayerImageEntity
import com.cylario.core.repositories.squad.players.PlayerToWatchEntity
import com.cylario.data.features.config.models.CompetitionMapper
import com.cylario.data.features.config.models.KenticoCompetition
import com.cylario.data.features.home.models.MatchDescriptionElements
import com.cylario.data.features.kentico.models.common.toBooleanValue
import com.cylario.data.features.kentico.models.common.toStringValue
import com.cylario.data.features.kentico.models.players.PlayerElement
import com.galvimex.utils.SportsUtils

/**
 * Holds no state beyond its two injected collaborators, so one instance can be reused across
 * calls.
 */
class MatchDescriptionMapper(
    private val competitionMapper: CompetitionMapper,
    private val configProvider: ConfigProvider
) {

    /**
     * A null match still produces an entity, with hideInfo and isMatchReportAvailable false, empty
     * ticket strings and a null trackedStat.
     */
    fun mapFrom(
        match: MatchDescriptionElements?,
        player: PlayerElement?,
        competition: KenticoCompetition?
    ): MatchDescriptionEntity {
        val config = configProvider.config
        // The squad type lookup is keyed by the competition's Opta id value, which is null when
        // competition is null.
        val type = config.findSquadType(competition?.competitionOptaId?.value)
        // Empty when the match or its id is missing, so extractId receives an empty string instead
        // of null.
        val gameOptaId = match?.gameOptaId?.value.orEmpty()

        // Only the first element of each array field is read. hideInfo is true only when that
        // first codename is exactly "hide", and the sponsor and photo URLs are null when their
        // array is empty.
        return MatchDescriptionEntity(
            matchId = SportsUtils.extractId(gameOptaId),
            hideInfo = match?.displayablePoints?.value?.getOrNull(0)?.codename == "hide",
            gameSponsorName = match?.gameSponsorUrl?.value?.getOrNull(0)?.url,
            playerOfTheMatchSponsorName = match?.mvpSponsorUrl?.value?.getOrNull(0)?.url,
            isMatchReportAvailable = match?.matchReport?.value?.getOrNull(0) != null,
            competition = competitionMapper.mapCompetition(competition, type).copy(
                seasonId = SportsUtils.extractId(match?.season.toStringValue())
            ),
            playerToWatch = PlayerToWatchEntity(
                firstName = player?.firstName.toStringValue(),
                lastName = player?.lastName.toStringValue(),
                id = SportsUtils.extractId(player?.id.toStringValue()),
                trackedStat = mapPlayerStatKey(match?.stat.toStringValue()),
                images = PlayerImageEntity(
                    small = player?.photoSmall?.value?.getOrNull(0)?.url,
                    medium = player?.photoMedium?.value?.getOrNull(0)?.url,
                    large = player?.photoLarge?.value?.getOrNull(0)?.url
                )
            ),
            matchProgram = match?.matchProgram?.value,
            tickets = LocalizedString(
                it = match?.ticketsUrl?.value.orEmpty(),
                en = match?.ticketsUrlEn?.value.orEmpty()
            ),
            showTicketPopup = match?.showTicketsPopup.toBooleanValue(),
            showTicketButton = match?.isTicketsButtonActive.toBooleanValue(),
            ticketsMessage = LocalizedString(
                it = match?.ticketsMessageIt?.value.orEmpty(),
                en = match?.ticketsMesageEn?.value.orEmpty()
            ),
            liveAudioLinks = LocalizedString(
                it = match?.liveAudioIt.toStringValue(),
                en = match?.liveAudioEn.toStringValue()
            ),
            messageText = match?.messageText?.value
        )
    }

    private fun mapPlayerStatKey(key: String?): PlayerStatKey? {
        // Unknown or empty codenames give null, which leaves trackedStat unset; the codename
        // goal_assist maps to GOAL_ASSISTS.
        return when (key) {
            "total_shots" -> PlayerStatKey.TOTAL_SHOTS
            "duels_won" -> PlayerStatKey.DUELS_WON
            "goals" -> PlayerStatKey.GOALS
            "goal_assist" -> PlayerStatKey.GOAL_ASSISTS
            "saves_made" -> PlayerStatKey.SAVES_MADE
            else -> null
        }
    }
}
