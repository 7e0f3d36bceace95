package com.cylario.core.repositories.config

import com.cylario.core.SquadType
import com.galvimex.utils.SportsUtils
import com.google.gson.annotations.SerializedName

/** The club's competitions per squad, read from res/raw/config.json. */
class Config(
    @SerializedName("men") val men: List<Competition>? = null,
    @SerializedName("women") val women: List<Competition>? = null,
    @SerializedName("youth") val youth: List<Competition>? = null
) {
    fun getCompetitions(type: SquadType) = when (type) {
        SquadType.MEN -> men
        SquadType.WOMEN -> women
        SquadType.YOUTH -> youth
    }.orEmpty()
}

data class Competition(
    @SerializedName("id") val id: String? = null,
    @SerializedName("season_id") val seasonId: String? = null,
    val squadType: SquadType? = null
)

/** The squad whose competitions hold this Opta id ("c21" and "21" alike), or null. */
fun Config.findSquadType(competitionOptaId: String?): SquadType? {
    val id = competitionOptaId?.let { SportsUtils.extractId(it) } ?: return null
    return SquadType.values().firstOrNull { type -> getCompetitions(type).any { it.id == id } }
}
