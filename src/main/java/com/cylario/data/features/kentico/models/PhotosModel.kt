/*
 * Gson shape of a photo element: a value list of url and description pairs.
 */
package com.cylario.data.features.kentico.models

import com.google.gson.annotations.SerializedName

class PhotosModel(@SerializedName("value") val value: List<PhotoModel>? = null)

class PhotoModel(@SerializedName("url") val url: String? = null, @SerializedName("description") val description: String? = null)
