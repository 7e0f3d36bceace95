/*
 * Turns a Kentico competition reference into a Competition with an extracted Opta id and the given
 * squad.
 */
package com.cylario.data.features.config.models

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.Competition
import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.toStringValue
import com.galvimex.utils.SportsUtils
import com.google.gson.annotations.SerializedName

class KenticoCompetition(@SerializedName("competition_opta_id") val competitionOptaId: KenticoSimpleValueModel? = null)

class CompetitionMapper {
    /**
     * SportsUtils.extractId is the same step Config.findSquadType applies before it compares ids,
     * so both sides use one form. seasonId stays null.
     */
    fun mapCompetition(competition: KenticoCompetition?, squadType: SquadType?) =
        Competition(id = SportsUtils.extractId(competition?.competitionOptaId.toStringValue()), squadType = squadType)
}
