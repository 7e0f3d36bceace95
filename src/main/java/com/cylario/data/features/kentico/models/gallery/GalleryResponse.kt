package com.cylario.data.features.kentico.models.gallery

import com.cylario.data.features.kentico.models.MediaElements
import com.google.gson.annotations.SerializedName

/** A Kentico delivery response: a list ("items") or a single item ("item"). */
class GalleryResponse(
    @SerializedName("items") val items: List<MediaElements>? = null,
    @SerializedName("item") val item: MediaElements? = null
)
