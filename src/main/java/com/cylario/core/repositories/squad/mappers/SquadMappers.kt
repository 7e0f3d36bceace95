/*
 * Contracts that turn match data into display strings: a clock label from status and minutes, and
 * round names from raw or typed round data.
 */
package com.cylario.core.repositories.squad.mappers

import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.MatchTimeStatus
import com.galvimex.domainmodels.soccer.SoccerRoundTypeEntity

interface MatchTimeLabelMapper {
    fun mapFrom(matchStatus: MatchTimeStatus, time: Int, additionalTime: Int): String
}

interface RoundNameMapper {
    fun mapFrom(matchType: String?, roundName: String?, matchDay: Int): String
    fun mapPlayOff(matchType: String?): Boolean
    /**
     * This single-argument overload returns a Boolean, not a name.
     */
    fun mapFrom(roundType: SoccerRoundTypeEntity): Boolean
    fun mapFrom(roundType: SoccerRoundTypeEntity, roundName: String?, matchDay: Int?, squadType: SquadType?): String
}
