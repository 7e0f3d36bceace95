/*
 * Maps a nullable feed Score to SoccerMatchScoreEntity, passing home then away, or returns null
 * without a score.
 */
package com.galvimex.perfrommapper.common

import com.galvimex.domainmodels.soccer.SoccerMatchScoreEntity
import com.galvimex.perform.soccer.Score

class MatchCommonMapper {
    fun mapMatchScore(score: Score?) = score?.let { SoccerMatchScoreEntity(it.home, it.away) }
}
