/*
 * Turns a match's status and minute counts into its clock label. Full time, penalties and half
 * time use localized resource strings, a live match shows its minute, and every other status gives
 * an empty string.
 */
package com.galvimex.coreui.mappers

import com.cylario.core.repositories.squad.MatchTimeStatus
import com.cylario.core.repositories.squad.mappers.MatchTimeLabelMapper
import com.cylario.core.utils.ResourceProvider
import com.galvimex.coreui.R

class MatchTimeLabelMapperImpl(private val resourceProvider: ResourceProvider) : MatchTimeLabelMapper {

    override fun mapFrom(matchStatus: MatchTimeStatus, time: Int, additionalTime: Int): String {
        return when (matchStatus) {
            MatchTimeStatus.FINISHED -> {
                resourceProvider.getString(R.string.squad_match_full_time)
            }
            MatchTimeStatus.LIVE -> {
                // Added time shows only when it is positive: time 45 with additionalTime 2 gives
                // "45 + 2'", while additionalTime 0 gives "45'".
                if (additionalTime > 0)
                    "$time + $additionalTime'"
                else
                    "$time'"
            }
            MatchTimeStatus.SHOOTOUT -> {
                resourceProvider.getString(R.string.squad_match_penalties)
            }
            MatchTimeStatus.HALFTIME -> {
                resourceProvider.getString(R.string.squad_match_half_time)
            }
            else -> {
                ""
            }
        }
    }
}
