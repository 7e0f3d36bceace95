/*
 * Gson shape of the players API response: id and shop_url, with names and photos under elements.
 */
package com.cylario.data.features.players.models

import com.cylario.data.features.kentico.models.players.PlayerElement
import com.google.gson.annotations.SerializedName

data class PlayerDetailsModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("shop_url") val shopUrl: String? = null,
    @SerializedName("elements") val elements: PlayerElement? = null
)
