package com.cylario.data.features.kentico.models.common

import com.google.gson.annotations.SerializedName

class KenticoSimpleValueModel(@SerializedName("value") val value: String? = null)

class KenticoValuesArrayModel(@SerializedName("value") val value: List<KenticoArrayItem>? = null)

/** An entry of a taxonomy, multiple choice or asset element. */
class KenticoArrayItem(
    @SerializedName("codename") val codename: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("name") val name: String? = null
)

class KenticoValuesStringArrayModel(@SerializedName("value") val value: List<String>? = null)

/** A rich text element: html, the codenames of its inline items and its links by item id. */
class KenticoContentValueModel(
    @SerializedName("value") val value: String? = null,
    @SerializedName("modular_content") val modularContent: List<String>? = null,
    @SerializedName("links") val links: Map<String, KenticoLink>? = null
)

class KenticoLink(@SerializedName("type") val type: String? = null, @SerializedName("codename") val codename: String? = null)
