/*
 * Converts a soccer match from the feed model into the app's domain entities: scores, lineups,
 * goal, card and substitution events, team statistics and penalty-shootout shots. mapMatchDetails
 * is the entry point. It reads the match's live data once and hands each list to a per-item
 * mapper. Team stats are resolved from the whole match because they need the home and away ids
 * from matchInfo. The class keeps no state beyond the injected score mapper, so its methods can be
 * called in any order, and most missing input becomes empty lists, zeros or null rather than an
 * exception.
 */
package com.galvimex.perfrommapper.soccer

import com.galvimex.domainmodels.soccer.details.Outcome
import com.galvimex.domainmodels.soccer.details.PlayerPosition
import com.galvimex.domainmodels.soccer.details.SoccerMatchLineupEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchLiveDataEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchPenaltyShotEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchPlayerEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchStatsEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchStatsFloatValueEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchStatsIntValueEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchTeamLineupEntity
import com.galvimex.domainmodels.soccer.details.event.SoccerEventCardEntity
import com.galvimex.domainmodels.soccer.details.event.SoccerEventGoalEntity
import com.galvimex.domainmodels.soccer.details.event.SoccerEventPeriod
import com.galvimex.domainmodels.soccer.details.event.SoccerEventSubstituteEntity
import com.galvimex.domainmodels.soccer.details.event.SoccerEventTimeEntity
import com.galvimex.perform.soccer.Card
import com.galvimex.perform.soccer.CardType
import com.galvimex.perform.soccer.Goal
import com.galvimex.perform.soccer.GoalType
import com.galvimex.perform.soccer.LiveData
import com.galvimex.perform.soccer.PenaltyShot
import com.galvimex.perform.soccer.Player
import com.galvimex.perform.soccer.Position
import com.galvimex.perform.soccer.SoccerMatch
import com.galvimex.perform.soccer.Substitute
import com.galvimex.perform.soccer.TeamLineUp
import com.galvimex.perform.soccer.TeamStatType
import com.galvimex.perfrommapper.common.MatchCommonMapper

/**
 * Score conversion is delegated to matchCommonMapper; every other field is mapped here.
 */
class SoccerMatchDetailMapper(
    private val matchCommonMapper: MatchCommonMapper,
) {

    /**
     * Builds one player entity from the player's own fields plus named stats read through
     * getStatValue. A missing id becomes an empty string, and shirtNumber stays null when absent.
     * displayName reuses matchName. Red cards add straight reds and second yellows and cap the sum
     * at 1, so redCard 1 plus secondYellow 1 gives 1, and 0 plus 0 gives 0.
     */
    fun mapPlayer(player: Player) =
        SoccerMatchPlayerEntity(
            playerId = player.playerId ?: "",
            shirtNumber = player.shirtNumber?.toString(),
            firstName = player.firstName,
            lastName = player.lastName,
            matchName = player.matchName,
            displayName = player.matchName,
            formationPlace = player.getStatValue("formationPlace"),
            position = mapPlayerPosition(player.position),
            goals = player.getStatValue("goals"),
            ownGoals = player.getStatValue("ownGoals"),
            assists = player.getStatValue("goalAssist"),
            timePlayed = player.getStatValue("minsPlayed"),
            yellowCards = player.getStatValue("yellowCard"),
            redCards = minOf(1, player.getStatValue("redCard") + player.getStatValue("secondYellow"))
        )

    /**
     * Positions map one to one, except STRIKER, which becomes FORWARD. A null position, or any
     * position not listed, gives UNKNOWN.
     */
    private fun mapPlayerPosition(position: Position?) = when (position) {
        Position.GOALKEEPER -> PlayerPosition.GOALKEEPER
        Position.DEFENDER -> PlayerPosition.DEFENDER
        Position.MIDFIELDER -> PlayerPosition.MIDFIELDER
        Position.ATTACKING_MIDFIELDER -> PlayerPosition.ATTACKING_MIDFIELDER
        Position.DEFENSIVE_MIDFIELDER -> PlayerPosition.DEFENSIVE_MIDFIELDER
        Position.STRIKER -> PlayerPosition.FORWARD
        Position.SUBSTITUTE -> PlayerPosition.SUBSTITUTE
        else -> PlayerPosition.UNKNOWN
    }

    /**
     * The period is always UNKNOWN. timeMin is parsed as an integer number of minutes and stored
     * as seconds, and a missing or non-numeric value gives 0. A missing event id becomes an empty
     * string.
     */
    fun mapGoal(goal: Goal) = SoccerEventGoalEntity(
        id = goal.optaEventId ?: "",
        playerId = goal.scorerId,
        mainTime = SoccerEventTimeEntity(
            period = SoccerEventPeriod.UNKNOWN,
            seconds = (goal.timeMin?.toIntOrNull() ?: 0) * 60,
            null,
            null
        ),
        isOwn = goal.type == GoalType.OWN_GOAL,
        teamId = goal.contestantId,
        playerName = goal.scorerName
    )

    /**
     * The card time follows the same rule as goals: timeMin parsed as minutes and stored as
     * seconds, otherwise 0, with the period UNKNOWN.
     */
    fun mapCard(card: Card) = SoccerEventCardEntity(
        id = card.optaEventId ?: "",
        playerId = card.playerId,
        teamId = card.contestantId,
        mainTime = SoccerEventTimeEntity(
            period = SoccerEventPeriod.UNKNOWN,
            seconds = (card.timeMin?.toIntOrNull() ?: 0) * 60,
            null,
            null
        ),
        type = when (card.type) {
            CardType.YELLOW -> com.galvimex.domainmodels.soccer.details.event.CardType.YELLOW
            CardType.SECOND_YELLOW -> com.galvimex.domainmodels.soccer.details.event.CardType.SECOND_YELLOW
            // Any other or missing card type counts as a straight red
            else -> com.galvimex.domainmodels.soccer.details.event.CardType.STRAIGHT_RED
        },
        null
    )

    /**
     * Substitution time follows the goal rule: minutes times 60, otherwise 0, with the period
     * UNKNOWN. There is no source event id, so the id joins the incoming and outgoing player ids;
     * for example, "p10" and "p7" give "p107". A missing side contributes an empty string, so when
     * both are missing the id is "".
     */
    fun mapSubstitute(event: Substitute) =
        SoccerEventSubstituteEntity(
            id = (event.playerOnId ?: "") + (event.playerOffId ?: ""),
            mainTime = SoccerEventTimeEntity(
                period = SoccerEventPeriod.UNKNOWN,
                seconds = (event.timeMin?.toIntOrNull() ?: 0) * 60,
                null,
                null
            ),
            playerInId = event.playerOnId,
            playerOutId = event.playerOffId,
            teamId = event.contestantId
        )

    /**
     * Entry point for a full match. Inside with, this is the nullable live data, so a match
     * without live data still returns an entity: empty goal, card, substitution and penalty lists,
     * null lineups, and stats that are all zero.
     */
    fun mapMatchDetails(match: SoccerMatch) =
        with(match.liveData) {
            val details = this?.matchDetails

            // Full-time, half-time and penalty scores are each passed to the common mapper, which
            // receives null when the details or that particular score are absent.
            val score = matchCommonMapper.mapMatchScore(details?.scores?.ft)
            val halfScore = matchCommonMapper.mapMatchScore(details?.scores?.ht)
            val penaltiesScore = matchCommonMapper.mapMatchScore(details?.scores?.pen)

            // Lineups take the first two entries in list order as home and away, whereas
            // mapMatchStats matches lineups by team id.
            val lineUps = mapMatchLineup(this)
            val goals = this?.goals?.map(::mapGoal) ?: emptyList()
            val cards = this?.cards?.map(::mapCard) ?: emptyList()
            val substitutes = this?.substitute?.map(::mapSubstitute) ?: emptyList()
            // Stats take the whole match rather than the live data, because the home and away team
            // ids live in matchInfo.
            val stats = mapMatchStats(match)
            val penaltyShots = this?.penaltyShot?.map(::mapPenaltyShot) ?: emptyList()

            SoccerMatchLiveDataEntity(
                score,
                halfScore,
                penaltiesScore,
                lineUps,
                goals,
                cards,
                substitutes,
                stats,
                penaltyShots
            )
        }

    /**
     * Unlike goals and cards, a missing event id stays null here instead of becoming an empty
     * string.
     */
    private fun mapPenaltyShot(shot: PenaltyShot) = SoccerMatchPenaltyShotEntity(
        teamId = shot.contestantId,
        playerId = shot.playerId,
        eventId = shot.optaEventId,
        outcome = mapPenaltyOutcome(shot.outcome),
        playerName = shot.scorerName,
        penaltyNumber = shot.teamPenaltyNumber
    )

    /**
     * The outcome text must match exactly, including case: "scored" gives SCORED, but "Scored",
     * null or any other text gives null.
     */
    private fun mapPenaltyOutcome(value: String?): Outcome? {
        return when (value) {
            "missed" -> Outcome.MISSED
            "saved" -> Outcome.SAVED
            "scored" -> Outcome.SCORED
            else -> null
        }
    }

    /**
     * Picks the home and away lineups by comparing each lineup's contestantId with the team ids
     * from matchInfo. If a lineup is not found, that side of every stat reads 0. Each stat is a
     * home/away pair built by getStatIntValue or getStatFloatValue.
     */
    private fun mapMatchStats(match: SoccerMatch): SoccerMatchStatsEntity {
        val liveData = match.liveData
        val homeTeamId = match.matchInfo?.homeTeam?.id
        val awayTeamId = match.matchInfo?.awayTeam?.id
        val homeTeamLineUp = liveData?.lineUps?.firstOrNull { teamLineUp -> teamLineUp.contestantId == homeTeamId }
        val awayTeamLineUp = liveData?.lineUps?.firstOrNull { teamLineUp -> teamLineUp.contestantId == awayTeamId }

        // Pass counts are read once up front because they fill their own fields and also feed the
        // percentPasses ratio below. For example, 412 accurate out of 500 total gives 41200 / 500
        // = 82.4.
        val totalPasses = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.TOTAL_PASS)
        val accuratePasses = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.ACCURATE_PASS)

        return SoccerMatchStatsEntity(
            scored = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.ONTARGET_SCORING_ATT),
            possessionPercentage = getStatFloatValue(
                homeTeamStats = homeTeamLineUp,
                awayTeamStats = awayTeamLineUp,
                type = TeamStatType.POSSESSION_PERCENTAGE
            ),
            cornerKicks = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.CORNER_TAKEN),
            freeKicksConceded = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.FK_FOUL_LOST),
            offSides = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.TOTAL_OFFSIDE),
            yellowCards = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.TOTAL_YELLOW_CARD),
            redCards = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.TOTAL_RED_CARD),
            totalPasses = totalPasses,
            accuratePasses = accuratePasses,
            // Share of accurate passes in percent, 0 when no passes were made
            percentPasses = SoccerMatchStatsFloatValueEntity(
                homeTeam = if (totalPasses.homeValue != 0) (accuratePasses.homeValue * 100).toFloat() / totalPasses.homeValue else 0f,
                awayTeam = if (totalPasses.awayValue != 0) (accuratePasses.awayValue * 100).toFloat() / totalPasses.awayValue else 0f,
            ),
            duels = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.DUEL_WON),
            interception = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.INTERCEPTION),
            blocks = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.BLOCKED_SCORING_ATT),
            shotsBlocked = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.SHOT_OFF_TARGET),
            totalCrosses = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.TOTAL_CROSS),
            crossesAccuracy = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.ACCURATE_CROSS),
            totalTackles = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.TOTAL_TACKLE),
            winTackles = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.WON_TACKLE),
            totalClearance = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.TOTAL_CLEARANCE),
            totalShots = getStatIntValue(homeTeamStats = homeTeamLineUp, awayTeamStats = awayTeamLineUp, type = TeamStatType.TOTAL_SCORING_ATT),
            )
    }

   /**
    * Reads one stat for each side and parses its text as a float, so "55.3" gives 55.3. A missing
    * lineup, a missing stat or text that does not parse gives 0.
    */
   private fun getStatFloatValue(
        homeTeamStats: TeamLineUp?,
        awayTeamStats: TeamLineUp?,
        type: TeamStatType
    ): SoccerMatchStatsFloatValueEntity{

        val homeValue = homeTeamStats?.findStatsByType(type)?.value?.toFloatOrNull() ?: 0.0f
        val awayValue = awayTeamStats?.findStatsByType(type)?.value?.toFloatOrNull() ?: 0.0f
        return SoccerMatchStatsFloatValueEntity(homeValue,awayValue)
   }

    /**
     * Works like getStatFloatValue but parses with toIntOrNull. A decimal value such as "55.3"
     * therefore reads as 0, as does a missing lineup or stat.
     */
    private fun getStatIntValue(
        homeTeamStats: TeamLineUp?,
        awayTeamStats: TeamLineUp?,
        type: TeamStatType
    ): SoccerMatchStatsIntValueEntity {

        val homeValue = homeTeamStats?.findStatsByType(type)?.value?.toIntOrNull() ?: 0
        val awayValue = awayTeamStats?.findStatsByType(type)?.value?.toIntOrNull() ?: 0

        return SoccerMatchStatsIntValueEntity(homeValue,awayValue)
    }


    /**
     * Needs at least two lineups: the first is taken as home and the second as away. Any further
     * entries are ignored, and fewer than two give null.
     */
    fun mapMatchLineup(match: LiveData?): SoccerMatchLineupEntity? {
        val lineUps = match?.lineUps
        val homeTeam = lineUps?.firstOrNull()
        val awayTeam = lineUps?.getOrNull(1)

        return if (homeTeam != null && awayTeam != null) {
            SoccerMatchLineupEntity(
                homeTeam = mapPerformLineupTeam(homeTeam),
                awayTeam = mapPerformLineupTeam(awayTeam)
            )
        } else {
            null
        }
    }

    /**
     * Splits players by the formationPlace property on the player: those that have one go to
     * firstTeam and the rest to reserves, so each player lands in exactly one list. This property
     * is separate from the formationPlace stat that mapPlayer reads. A null players list gives two
     * empty lists, and formation is the raw FORMATION_USED value or null.
     */
    private fun mapPerformLineupTeam(lineup: TeamLineUp) =
        SoccerMatchTeamLineupEntity(
            formation = lineup.findStatsByType(TeamStatType.FORMATION_USED)?.value,
            firstTeam = lineup.players?.filter { it.formationPlace != null }?.map { p -> mapPlayer(p) } ?: emptyList(),
            reserves = lineup.players?.filter { it.formationPlace == null }?.map { p -> mapPlayer(p) } ?: emptyList()
        )
}
