/*
 * Gson shape of a category list. Each item's elements hold news, video and gallery references and
 * the name in Italian and English.
 */
package com.cylario.data.features.kentico.models.videocategory

import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.google.gson.annotations.SerializedName

class KenticoCategoryResponse(@SerializedName("items") val items: List<KenticoCategoryResponseItem>? = null)

/**
 * The JSON key is elements, but the property is named element.
 */
class KenticoCategoryResponseItem(@SerializedName("elements") val element: KenticoCategoryElements? = null)

class KenticoCategoryElements(
    @SerializedName("news") val news: KenticoValuesArrayModel? = null,
    @SerializedName("videos") val videos: KenticoValuesArrayModel? = null,
    @SerializedName("gallery") val gallery: KenticoValuesArrayModel? = null,
    @SerializedName("name_it") val nameIt: KenticoSimpleValueModel? = null,
    @SerializedName("name_en") val nameEn: KenticoSimpleValueModel? = null
)
