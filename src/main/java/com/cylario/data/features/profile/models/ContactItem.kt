package com.cylario.data.features.profile.models

import com.google.gson.annotations.SerializedName

/** The profile update sent to the profile API. */
data class ContactItem(
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("gender_c") val gender: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("birthPlace") val birthPlace: String? = null,
    @SerializedName("cityOfResidence") val cityOfResidence: String? = null,
    @SerializedName("mobilePhone") val mobilePhone: String? = null,
    @SerializedName("commonTerms") val commonTerms: Boolean? = null,
    @SerializedName("directMarketing") val directMarketing: Boolean? = null,
    @SerializedName("profiledMarketing") val profiledMarketing: Boolean? = null,
    @SerializedName("dataTransfer") val dataTransfer: Boolean? = null,
    @SerializedName("dataDistribution") val dataDistribution: Boolean? = null,
    @SerializedName("personalDetails") val personalDetails: Boolean? = null
)
