/*
 * Event data for goals, cards and substitutions. Each event has a required id and a
 * `SoccerEventTimeEntity`, while player and team ids are nullable throughout. Time is held in
 * seconds, with optional added seconds and timestamp.
 */
package com.galvimex.domainmodels.soccer.details.event

/** When an event happened: the feed gives only its minute, so the period stays UNKNOWN. */
data class SoccerEventTimeEntity(
    val period: SoccerEventPeriod,
    val seconds: Int,
    val addedSeconds: Int?,
    val timestamp: Long?
)

/**
 * `UNKNOWN` is the only value.
 */
enum class SoccerEventPeriod { UNKNOWN }

/**
 * A second yellow has its own type, separate from `YELLOW` and `STRAIGHT_RED`.
 */
enum class CardType { YELLOW, SECOND_YELLOW, STRAIGHT_RED }

/**
 * `isOwn` is required; the scorer's id and name may be null.
 */
data class SoccerEventGoalEntity(
    val id: String,
    val playerId: String?,
    val mainTime: SoccerEventTimeEntity,
    val isOwn: Boolean,
    val teamId: String?,
    val playerName: String?
)

data class SoccerEventCardEntity(
    val id: String,
    val playerId: String?,
    val teamId: String?,
    val mainTime: SoccerEventTimeEntity,
    val type: CardType,
    val playerName: String?
)

/**
 * Either side of a substitution may be missing, since both player ids are nullable.
 */
data class SoccerEventSubstituteEntity(
    val id: String,
    val mainTime: SoccerEventTimeEntity,
    val playerInId: String?,
    val playerOutId: String?,
    val teamId: String?
)
