/*
 * Describes one match as Gson reads it: SoccerMatch splits into MatchInfo, which names the two
 * teams by id, and LiveData, which holds the scores and lists of lineups, goals, cards,
 * substitutions and penalty shots. Every property is nullable with a null default. Kotlin
 * therefore generates a no-argument constructor that Gson can use, and any key missing from the
 * JSON stays null. Feed codes reach the enums through @SerializedName. The two helper lookups scan
 * a list and return the first entry whose type matches.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

/** Gson models of the match data feed (match info, live data, lineups and events). */
data class SoccerMatch(
    @SerializedName("matchInfo") val matchInfo: MatchInfo? = null,
    @SerializedName("liveData") val liveData: LiveData? = null
)

/**
 * Holds only each side's id; Gson ignores any other key in this object because no property names
 * it.
 */
data class MatchInfo(
    @SerializedName("homeTeam") val homeTeam: Contestant? = null,
    @SerializedName("awayTeam") val awayTeam: Contestant? = null
)

data class Contestant(@SerializedName("id") val id: String? = null)

/**
 * The JSON keys are singular ("goal", "card") but each holds a list; an absent key leaves the list
 * null rather than empty, so callers need a null check before iterating.
 */
data class LiveData(
    @SerializedName("matchDetails") val matchDetails: MatchDetails? = null,
    @SerializedName("lineUp") val lineUps: List<TeamLineUp>? = null,
    @SerializedName("goal") val goals: List<Goal>? = null,
    @SerializedName("card") val cards: List<Card>? = null,
    @SerializedName("substitute") val substitute: List<Substitute>? = null,
    @SerializedName("penaltyShot") val penaltyShot: List<PenaltyShot>? = null
)

data class MatchDetails(@SerializedName("scores") val scores: Scores? = null)

/**
 * Each of the three groups is optional on its own, so a payload with only ft leaves ht and pen
 * null.
 */
data class Scores(
    @SerializedName("ft") val ft: Score? = null,
    @SerializedName("ht") val ht: Score? = null,
    @SerializedName("pen") val pen: Score? = null
)

/**
 * A missing side stays null rather than 0, and MatchCommonMapper passes both values on unchanged.
 */
data class Score(
    @SerializedName("home") val home: Int? = null,
    @SerializedName("away") val away: Int? = null
)

data class TeamLineUp(
    @SerializedName("contestantId") val contestantId: String? = null,
    @SerializedName("player") val players: List<Player>? = null,
    @SerializedName("stat") val stats: List<TeamStat>? = null
) {
    /**
     * Null when stats is null or nothing matches; a stat whose feed type is not a TeamStatType
     * value parses to a null type and so never matches.
     */
    fun findStatsByType(type: TeamStatType) = stats?.firstOrNull { it.type == type }
}

/**
 * value stays a String for every type, so numeric stats must be converted by the caller.
 */
data class TeamStat(
    @SerializedName("type") val type: TeamStatType? = null,
    @SerializedName("value") val value: String? = null
)

/**
 * Unlike TeamStat, type is a raw String, so Player.getStatValue can look up any stat name the feed
 * sends, including names no enum lists.
 */
data class PlayerStat(
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null
)

/**
 * In getStatValue a value "7" gives 7, while "7.5" or a null value gives 0 because toIntOrNull
 * returns null there; when two stats share a name only the first counts.
 */
data class Player(
    @SerializedName("playerId") val playerId: String? = null,
    @SerializedName("shirtNumber") val shirtNumber: Int? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("matchName") val matchName: String? = null,
    @SerializedName("position") val position: Position? = null,
    @SerializedName("formationPlace") val formationPlace: String? = null,
    @SerializedName("stat") val stats: List<PlayerStat>? = null
) {
    /** The stat of that feed name as a whole number; 0 when missing or not numeric. */
    fun getStatValue(name: String) = stats?.firstOrNull { it.type == name }?.value?.toIntOrNull() ?: 0
}

/**
 * timeMin stays text, so sorting events by it as strings puts "10" before "9"; a goal code outside
 * GoalType reads as a null type.
 */
data class Goal(
    @SerializedName("optaEventId") val optaEventId: String? = null,
    @SerializedName("contestantId") val contestantId: String? = null,
    @SerializedName("scorerId") val scorerId: String? = null,
    @SerializedName("scorerName") val scorerName: String? = null,
    @SerializedName("timeMin") val timeMin: String? = null,
    @SerializedName("type") val type: GoalType? = null
)

data class Card(
    @SerializedName("optaEventId") val optaEventId: String? = null,
    @SerializedName("contestantId") val contestantId: String? = null,
    @SerializedName("playerId") val playerId: String? = null,
    @SerializedName("timeMin") val timeMin: String? = null,
    @SerializedName("type") val type: CardType? = null
)

data class Substitute(
    @SerializedName("contestantId") val contestantId: String? = null,
    @SerializedName("playerOnId") val playerOnId: String? = null,
    @SerializedName("playerOffId") val playerOffId: String? = null,
    @SerializedName("timeMin") val timeMin: String? = null
)

data class PenaltyShot(
    @SerializedName("optaEventId") val optaEventId: String? = null,
    @SerializedName("contestantId") val contestantId: String? = null,
    @SerializedName("playerId") val playerId: String? = null,
    @SerializedName("scorerName") val scorerName: String? = null,
    @SerializedName("teamPenaltyNumber") val teamPenaltyNumber: Int? = null,
    @SerializedName("outcome") val outcome: String? = null
)

enum class CardType {
    @SerializedName("YC") YELLOW,
    @SerializedName("Y2C") SECOND_YELLOW,
    @SerializedName("RC") RED
}

enum class GoalType {
    @SerializedName("G") GOAL,
    @SerializedName("OG") OWN_GOAL,
    @SerializedName("PG") PENALTY_GOAL
}

enum class Position {
    @SerializedName("Goalkeeper") GOALKEEPER,
    @SerializedName("Defender") DEFENDER,
    @SerializedName("Midfielder") MIDFIELDER,
    @SerializedName("Attacking Midfielder") ATTACKING_MIDFIELDER,
    @SerializedName("Defensive Midfielder") DEFENSIVE_MIDFIELDER,
    @SerializedName("Striker") STRIKER,
    @SerializedName("Substitute") SUBSTITUTE
}

/**
 * Only these twenty names get a constant, so findStatsByType cannot reach any other team stat in
 * the feed.
 */
enum class TeamStatType {
    @SerializedName("formationUsed") FORMATION_USED,
    @SerializedName("ontargetScoringAtt") ONTARGET_SCORING_ATT,
    @SerializedName("possessionPercentage") POSSESSION_PERCENTAGE,
    @SerializedName("cornerTaken") CORNER_TAKEN,
    @SerializedName("fkFoulLost") FK_FOUL_LOST,
    @SerializedName("totalOffside") TOTAL_OFFSIDE,
    @SerializedName("totalYellowCard") TOTAL_YELLOW_CARD,
    @SerializedName("totalRedCard") TOTAL_RED_CARD,
    @SerializedName("totalPass") TOTAL_PASS,
    @SerializedName("accuratePass") ACCURATE_PASS,
    @SerializedName("duelWon") DUEL_WON,
    @SerializedName("interception") INTERCEPTION,
    @SerializedName("blockedScoringAtt") BLOCKED_SCORING_ATT,
    @SerializedName("shotOffTarget") SHOT_OFF_TARGET,
    @SerializedName("totalCross") TOTAL_CROSS,
    @SerializedName("accurateCross") ACCURATE_CROSS,
    @SerializedName("totalTackle") TOTAL_TACKLE,
    @SerializedName("wonTackle") WON_TACKLE,
    @SerializedName("totalClearance") TOTAL_CLEARANCE,
    @SerializedName("totalScoringAtt") TOTAL_SCORING_ATT
}
