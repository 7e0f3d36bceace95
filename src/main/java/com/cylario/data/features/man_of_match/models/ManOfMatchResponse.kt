package com.cylario.data.features.man_of_match.models

import com.google.gson.annotations.SerializedName

/** A Man of the Match candidate. */
data class ManOfMatchResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("votes") val votes: Int? = null
)
