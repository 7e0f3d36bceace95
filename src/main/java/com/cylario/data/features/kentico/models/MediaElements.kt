/*
 * Gson shapes of a Kentico item: system metadata beside its elements.
 */
package com.cylario.data.features.kentico.models

import com.google.gson.annotations.SerializedName

/** A Kentico delivery item. */
class MediaElements(
    @SerializedName("system") val system: KenticoSystem? = null,
    @SerializedName("elements") val elements: Elements? = null
)

/**
 * type is the key that HomeItem.Deserializer reads from raw JSON to pick a class.
 */
class KenticoSystem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("codename") val codename: String? = null,
    @SerializedName("language") val language: String? = null
)
