/*
 * Gson shape of a Kentico player's elements. Names and id are simple values, and photos come in
 * three sizes as KenticoArrayItem lists. PlayersRepositoryImpl reads the first url of each photo
 * list.
 */
package com.cylario.data.features.kentico.models.players

import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.google.gson.annotations.SerializedName

class PlayerElement(
    @SerializedName("first_name") val firstName: KenticoSimpleValueModel? = null,
    @SerializedName("last_name") val lastName: KenticoSimpleValueModel? = null,
    @SerializedName("player_id") val id: KenticoSimpleValueModel? = null,
    @SerializedName("photo_small") val photoSmall: KenticoValuesArrayModel? = null,
    @SerializedName("photo_medium") val photoMedium: KenticoValuesArrayModel? = null,
    @SerializedName("photo_large") val photoLarge: KenticoValuesArrayModel? = null
)
