/*
 * Domain models of a user: identity, personal details, consent flags and membership card.
 */
package com.cylario.core.repositories.profile.models

/**
 * UserInfoItem carries gender as the gender_c string.
 */
enum class GenderEntity { MALE, FEMALE, OTHER }

/** Dates are epoch milliseconds. */
data class UserEntity(
    val acPassId: String,
    val id: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val gender: GenderEntity?,
    val birthDate: Long?,
    val birthPlace: String?,
    val cityOfResidence: String?,
    val mobilePhone: String?,
    val contact: String,
    val commonTerms: Boolean,
    val directMarketing: Boolean,
    val profiledMarketing: Boolean,
    val dataTransfer: Boolean,
    val dataDistribution: Boolean,
    val personalDetails: Boolean,
    val cardNumber: String?,
    val cardDate: Long?,
    val cardValid: Boolean,
    val cardActive: Boolean
)
