/*
 * Gson shape of the profile API user: identity at the top level, with details, consents and card
 * data under customAttributes. Every field is nullable and typed as the API sends it. Building a
 * UserEntity therefore means converting date strings to epoch milliseconds and gender_c to
 * GenderEntity, and supplying values for UserEntity's non-null fields.
 */
package com.cylario.data.features.profile.models

import com.google.gson.annotations.SerializedName

/** The profile API's user; dates are "yyyy-MM-dd HH:mm:ss" in UTC. */
class UserInfoItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("customAttributes") val customAttributes: CustomAttributes? = null
)

/**
 * cardValid arrives as a String while cardActive is a Boolean, yet UserEntity keeps both as
 * non-null Booleans.
 */
class CustomAttributes(
    @SerializedName("contact") val contact: String? = null,
    @SerializedName("gender_c") val genderC: String? = null,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("birthPlace") val birthPlace: String? = null,
    @SerializedName("cityOfResidence") val cityOfResidence: String? = null,
    @SerializedName("mobilePhone") val mobilePhone: String? = null,
    @SerializedName("commonTerms") val commonTerms: Boolean? = null,
    @SerializedName("directMarketing") val directMarketing: Boolean? = null,
    @SerializedName("profiledMarketing") val profiledMarketing: Boolean? = null,
    @SerializedName("dataTransfer") val dataTransfer: Boolean? = null,
    @SerializedName("dataDistribution") val dataDistribution: Boolean? = null,
    @SerializedName("personalDetails") val personalDetails: Boolean? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null,
    @SerializedName("cardDate") val cardDate: String? = null,
    @SerializedName("cardValid") val cardValid: String? = null,
    @SerializedName("cardActive") val isCardActive: Boolean? = null
)
