/*
 * The fields a profile update carries. They match ContactItem, except that ContactItem has
 * birthDate as a string and nullable consent flags.
 */
package com.cylario.core.repositories.profile.models

data class ProfileUpdateEntity(
    val birthDate: Long?,
    val firstName: String?,
    val gender: GenderEntity?,
    val lastName: String?,
    val birthPlace: String?,
    val cityOfResidence: String?,
    val mobilePhone: String?,
    val commonTerms: Boolean,
    val directMarketing: Boolean,
    val profiledMarketing: Boolean,
    val dataTransfer: Boolean,
    val dataDistribution: Boolean,
    val personalDetails: Boolean
)
