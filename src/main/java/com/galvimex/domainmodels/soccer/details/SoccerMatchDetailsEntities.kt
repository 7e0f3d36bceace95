/*
 * Plain data classes for a match's live details. `SoccerMatchLiveDataEntity` gathers the scores,
 * line-ups, goal, card and substitution events, team statistics and penalty shootout of one match.
 * Event lists are non-null but may be empty, while scores and line-ups are nullable. Statistics
 * are home/away pairs of either integers or floats.
 */
package com.galvimex.domainmodels.soccer.details

import com.galvimex.domainmodels.soccer.SoccerMatchScoreEntity
import com.galvimex.domainmodels.soccer.details.event.SoccerEventCardEntity
import com.galvimex.domainmodels.soccer.details.event.SoccerEventGoalEntity
import com.galvimex.domainmodels.soccer.details.event.SoccerEventSubstituteEntity

/**
 * `stats` is required even when `score` and `lineUps` are null.
 */
data class SoccerMatchLiveDataEntity(
    val score: SoccerMatchScoreEntity?,
    val halfScore: SoccerMatchScoreEntity?,
    val penaltiesScore: SoccerMatchScoreEntity?,
    val lineUps: SoccerMatchLineupEntity?,
    val goals: List<SoccerEventGoalEntity>,
    val cards: List<SoccerEventCardEntity>,
    val substitutes: List<SoccerEventSubstituteEntity>,
    val stats: SoccerMatchStatsEntity,
    val penaltyShots: List<SoccerMatchPenaltyShotEntity>
)

/**
 * Once line-ups exist, both teams must be present.
 */
data class SoccerMatchLineupEntity(val homeTeam: SoccerMatchTeamLineupEntity, val awayTeam: SoccerMatchTeamLineupEntity)

/**
 * `formation` may be null; starters and reserves are separate, possibly empty lists.
 */
data class SoccerMatchTeamLineupEntity(
    val formation: String?,
    val firstTeam: List<SoccerMatchPlayerEntity>,
    val reserves: List<SoccerMatchPlayerEntity>
)

/**
 * `playerId` is the only required identity; each name field may be null on its own, while the
 * counters are plain non-null integers.
 */
data class SoccerMatchPlayerEntity(
    val playerId: String,
    val shirtNumber: String?,
    val firstName: String?,
    val lastName: String?,
    val matchName: String?,
    val displayName: String?,
    val formationPlace: Int,
    val position: PlayerPosition,
    val goals: Int,
    val ownGoals: Int,
    val assists: Int,
    val timePlayed: Int,
    val yellowCards: Int,
    val redCards: Int
)

enum class PlayerPosition {
    GOALKEEPER, DEFENDER, MIDFIELDER, ATTACKING_MIDFIELDER, DEFENSIVE_MIDFIELDER, FORWARD, SUBSTITUTE, UNKNOWN
}

/**
 * Every field is nullable, including `outcome` and `penaltyNumber`.
 */
data class SoccerMatchPenaltyShotEntity(
    val teamId: String?,
    val playerId: String?,
    val eventId: String?,
    val outcome: Outcome?,
    val playerName: String?,
    val penaltyNumber: Int?
)

enum class Outcome { MISSED, SAVED, SCORED }

/**
 * The integer pair names its sides `homeValue` and `awayValue`, while the float pair below uses
 * `homeTeam` and `awayTeam`.
 */
data class SoccerMatchStatsIntValueEntity(val homeValue: Int, val awayValue: Int)

data class SoccerMatchStatsFloatValueEntity(val homeTeam: Float, val awayTeam: Float)

/**
 * Mixes both pair types: `possessionPercentage` and `percentPasses` are floats, and every other
 * statistic is an integer pair.
 */
data class SoccerMatchStatsEntity(
    val scored: SoccerMatchStatsIntValueEntity,
    val possessionPercentage: SoccerMatchStatsFloatValueEntity,
    val cornerKicks: SoccerMatchStatsIntValueEntity,
    val freeKicksConceded: SoccerMatchStatsIntValueEntity,
    val offSides: SoccerMatchStatsIntValueEntity,
    val yellowCards: SoccerMatchStatsIntValueEntity,
    val redCards: SoccerMatchStatsIntValueEntity,
    val totalPasses: SoccerMatchStatsIntValueEntity,
    val accuratePasses: SoccerMatchStatsIntValueEntity,
    val percentPasses: SoccerMatchStatsFloatValueEntity,
    val duels: SoccerMatchStatsIntValueEntity,
    val interception: SoccerMatchStatsIntValueEntity,
    val blocks: SoccerMatchStatsIntValueEntity,
    val shotsBlocked: SoccerMatchStatsIntValueEntity,
    val totalCrosses: SoccerMatchStatsIntValueEntity,
    val crossesAccuracy: SoccerMatchStatsIntValueEntity,
    val totalTackles: SoccerMatchStatsIntValueEntity,
    val winTackles: SoccerMatchStatsIntValueEntity,
    val totalClearance: SoccerMatchStatsIntValueEntity,
    val totalShots: SoccerMatchStatsIntValueEntity
)
