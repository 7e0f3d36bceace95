/*
 * Converts the profile API's user payload into the domain user, and a profile update back into the
 * contact payload for the API. Both directions share one UTC formatter with the pattern
 * "yyyy-MM-dd HH:mm:ss" and one set of gender codes, so dates and genders use the same text forms
 * both ways. Missing strings fall back to empty, missing flags to false, and unknown gender codes
 * to null.
 */
package com.cylario.data.features.profile

import com.cylario.core.repositories.profile.models.GenderEntity
import com.cylario.core.repositories.profile.models.ProfileUpdateEntity
import com.cylario.core.repositories.profile.models.UserEntity
import com.cylario.data.features.profile.models.ContactItem
import com.cylario.data.features.profile.models.UserInfoItem
import com.cylario.data.util.parseDateOrNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UserEntityMapper {
    /**
     * Both mapFrom methods share this one instance, and SimpleDateFormat keeps mutable state, so a
     * single mapper should not be used from several threads at once.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun mapFrom(userInfoItem: UserInfoItem) = UserEntity(
        acPassId = userInfoItem.customAttributes?.contact ?: "",
        id = userInfoItem.id ?: "",
        email = userInfoItem.email ?: "",
        firstName = userInfoItem.firstName,
        lastName = userInfoItem.lastName,
        gender = getGender(userInfoItem.customAttributes?.genderC),
        birthDate = sdf.parseDateOrNull(userInfoItem.customAttributes?.birthDate ?: "")?.time,
        birthPlace = userInfoItem.customAttributes?.birthPlace,
        cityOfResidence = userInfoItem.customAttributes?.cityOfResidence,
        mobilePhone = userInfoItem.customAttributes?.mobilePhone,
        contact = userInfoItem.customAttributes?.contact ?: "",
        commonTerms = userInfoItem.customAttributes?.commonTerms ?: false,
        directMarketing = userInfoItem.customAttributes?.directMarketing ?: false,
        profiledMarketing = userInfoItem.customAttributes?.profiledMarketing ?: false,
        dataTransfer = userInfoItem.customAttributes?.dataTransfer ?: false,
        dataDistribution = userInfoItem.customAttributes?.dataDistribution ?: false,
        personalDetails = userInfoItem.customAttributes?.personalDetails ?: false,
        cardNumber = userInfoItem.customAttributes?.cardNumber,
        cardDate = sdf.parseDateOrNull(userInfoItem.customAttributes?.cardDate ?: "")?.time,
        cardValid = userInfoItem.customAttributes?.cardValid == "Valida" || userInfoItem.customAttributes?.cardValid == "Valid",
        cardActive = userInfoItem.customAttributes?.isCardActive ?: false
    )

    fun mapFrom(profile: ProfileUpdateEntity) = ContactItem(
        birthDate = profile.birthDate?.let { sdf.format(Date(it)) },
        firstName = profile.firstName,
        gender = fromGender(profile.gender),
        lastName = profile.lastName,
        birthPlace = profile.birthPlace,
        cityOfResidence = profile.cityOfResidence,
        mobilePhone = profile.mobilePhone,
        commonTerms = profile.commonTerms,
        directMarketing = profile.directMarketing,
        profiledMarketing = profile.profiledMarketing,
        dataTransfer = profile.dataTransfer,
        dataDistribution = profile.dataDistribution,
        personalDetails = profile.personalDetails
    )

    /**
     * A null or unrecognised code maps to null instead of failing.
     */
    private fun getGender(gender: String?): GenderEntity? {
        return when (gender) {
            MALE -> GenderEntity.MALE
            FEMALE -> GenderEntity.FEMALE
            OTHER -> GenderEntity.OTHER
            else -> null
        }
    }

    private fun fromGender(gender: GenderEntity?): String? {
        // This when covers every enum value plus null, so adding a GenderEntity value stops it
        // compiling until that value is mapped.
        return when (gender) {
            GenderEntity.MALE -> MALE
            GenderEntity.FEMALE -> FEMALE
            GenderEntity.OTHER -> OTHER
            null -> null
        }
    }

    companion object {
        /**
         * These codes are used both for reading and for writing, so changing one changes both
         * directions.
         */
        private const val MALE = "M"
        private const val FEMALE = "F"
        private const val OTHER = "-"
    }
}
