/*
 * Builds round and match-day labels and playoff flags for matches, either from a raw match type
 * and round name or from a SoccerRoundTypeEntity. Fixed English round names in the companion
 * object are matched against incoming strings and replaced by localized resource strings, and
 * names that match nothing pass through unchanged. The entity-based label first checks a few
 * championship names case-insensitively. It then maps the round type, falling back to a
 * squad-dependent label built from the round name and match day.
 */
package com.galvimex.coreui.mappers

import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.mappers.RoundNameMapper
import com.cylario.core.utils.ResourceProvider
import com.galvimex.coreui.R
import com.galvimex.domainmodels.soccer.SoccerRoundTypeEntity

class RoundNameMapperImpl(private val resourceProvider: ResourceProvider) : RoundNameMapper {

    /**
     * When the round name is missing or the match type is "Regular", the match-day label wins even
     * if a round name is present. For example, matchDay 5 gives the match-day string followed by "
     * 5", and matchDay 0 gives an empty string.
     */
    override fun mapFrom(matchType: String?, roundName: String?, matchDay: Int): String {
        return if (roundName.isNullOrEmpty() || MATCH_TYPE_REGULAR == matchType) {
            if (matchDay > 0) "${resourceProvider.getString(R.string.squad_match_day)} $matchDay" else ""
        } else {
            // This comparison is exact and case-sensitive, so "Round of 16" maps to its resource
            // but "round of 16" falls to the else branch and is returned as given.
            when (roundName) {
                STAGE_ROUND_16 -> resourceProvider.getString(R.string.squad_match_round_of_16)
                STAGE_ROUND_32 -> resourceProvider.getString(R.string.squad_match_round_of_32)
                STAGE_QUARTER_FINAL -> resourceProvider.getString(R.string.squad_match_quaterfinal)
                STAGE_FINAL -> resourceProvider.getString(R.string.squad_match_final)
                STAGE_SEMI_FINAL -> resourceProvider.getString(R.string.squad_match_semifinal)
                // The number is appended with no space after the round string, and a non-positive
                // matchDay yields the bare round string.
                STAGE_ROUND -> matchDay.takeIf { it > 0 }?.let {
                    resourceProvider.getString(R.string.squad_match_round) + it
                }?:resourceProvider.getString(R.string.squad_match_round)
                else -> roundName
            }
        }
    }

    /**
     * Any match type other than exactly "Regular", including null, counts as a playoff.
     */
    override fun mapPlayOff(matchType: String?): Boolean {
        return MATCH_TYPE_REGULAR != matchType
    }

    /**
     * True only for the final, semi-final and quarter-final round types.
     */
    override fun mapFrom(roundType: SoccerRoundTypeEntity): Boolean {
        return roundType == SoccerRoundTypeEntity.FINAL || roundType == SoccerRoundTypeEntity.SEMI_FINAL || roundType == SoccerRoundTypeEntity.QUARTER_FINAL
    }

    override fun mapFrom(roundType: SoccerRoundTypeEntity, roundName: String?, matchDay: Int?, squadType: SquadType?): String {
        return when {
            // Championship and playoff names are checked first and ignore case, so they take
            // precedence over whatever roundType says.
            CHAMPIONSHIP_FINAL.equals(roundName, true) -> {
                resourceProvider.getString(R.string.squad_match_championship_final)
            }
            CHAMPIONSHIP_SEMI_FINALS.equals(roundName, true) -> {
                resourceProvider.getString(R.string.squad_match_championship_semi_finals)
            }
            PLAYOFF.equals(roundName, true) -> {
                resourceProvider.getString(R.string.squad_match_play_off)
            }
            else -> run {
                // A null matchDay becomes 0, which every branch below treats as having no match
                // day.
                val matchDayNumber = matchDay ?: 0
                // Label used when the round type alone doesn't give one; depends on the squad
                val fallbackName = {
                    when (squadType) {
                        SquadType.WOMEN -> if (matchDayNumber > 0) {
                            "${resourceProvider.getString(R.string.squad_match_day)} $matchDayNumber"
                        } else {
                            ""
                        }
                        // Youth labels prefix the round name unless it is the regular season. For
                        // example, roundName "Group A" with matchDay 3 gives "Group A - " followed
                        // by the match-day string and " 3", and with matchDay 0 it gives just
                        // "Group A".
                        SquadType.YOUTH -> if (matchDayNumber > 0) {
                            if (MATCH_TYPE_REGULAR_SEASON.equals(roundName, true)) {
                                "${resourceProvider.getString(R.string.squad_match_day)} $matchDayNumber"
                            } else {
                                "$roundName - ${resourceProvider.getString(R.string.squad_match_day)} $matchDayNumber"
                            }
                        } else {
                            roundName ?: ""
                        }
                        // Men's squads and a null squad type use the raw round name, or an empty
                        // string when that is null.
                        SquadType.MEN, null -> roundName ?: ""
                    }
                }
                // This when is used as a value and has no else branch, so it must cover every
                // SoccerRoundTypeEntity value for the code to compile.
                return@run when (roundType) {
                    SoccerRoundTypeEntity.FINAL -> resourceProvider.getString(R.string.squad_match_final)
                    SoccerRoundTypeEntity.SEMI_FINAL -> resourceProvider.getString(R.string.squad_match_semifinal)
                    SoccerRoundTypeEntity.QUARTER_FINAL -> resourceProvider.getString(R.string.squad_match_quaterfinal)
                    SoccerRoundTypeEntity.ROUND -> matchDayNumber.takeIf { it > 0 }?.let {
                        resourceProvider.getString(R.string.squad_match_round) + it
                    } ?: resourceProvider.getString(R.string.squad_match_round)
                    SoccerRoundTypeEntity.STAGE_ROUND_16 -> resourceProvider.getString(R.string.squad_match_round_of_16)
                    SoccerRoundTypeEntity.STAGE_ROUND_32 -> resourceProvider.getString(R.string.squad_match_round_of_32)
                    // A positive match day is used directly; otherwise the squad-dependent
                    // fallback decides, and for women's squads that can still be empty.
                    SoccerRoundTypeEntity.MATCH_DAY -> matchDayNumber.takeIf { it > 0 }?.let {
                        "${resourceProvider.getString(R.string.squad_match_day)} $it"
                    } ?: fallbackName()
                    SoccerRoundTypeEntity.THIRD_PLACE,
                    SoccerRoundTypeEntity.UNKNOWN -> fallbackName()
                }
            }
        }
    }

    /**
     * Text values that incoming round names and match types are compared against.
     */
    companion object {
        private const val STAGE_ROUND_16 = "Round of 16"
        private const val STAGE_ROUND_32 = "Round of 32"
        private const val STAGE_QUARTER_FINAL = "Quarter-Finals"
        private const val STAGE_FINAL = "Final"
        const val STAGE_ROUND = "Round"
        private const val STAGE_SEMI_FINAL = "Semi-Finals"
        const val MATCH_TYPE_REGULAR = "Regular"
        const val MATCH_TYPE_REGULAR_SEASON = "Regular Season"
        private const val CHAMPIONSHIP_FINAL = "Championship - Final"
        private const val CHAMPIONSHIP_SEMI_FINALS = "Championship - Semi-finals"
        private const val PLAYOFF = "Play-offs"

    }
}
