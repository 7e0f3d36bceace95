/*
 * Checks UserEntityMapper in both directions. A Gson-parsed UserInfoItem with id "u" and the given
 * custom attributes maps to a user entity, and a ProfileUpdateEntity maps to a ContactItem.
 * Malformed values are expected to give null or false rather than throw.
 */
package com.cylario.data.features.profile

import com.cylario.core.repositories.profile.models.GenderEntity
import com.cylario.core.repositories.profile.models.ProfileUpdateEntity
import com.cylario.data.features.profile.models.ContactItem
import com.cylario.data.features.profile.models.UserInfoItem
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserEntityMapperTest {
    private val mapper get() = GlobalContext.get().get<UserEntityMapper>()
    private fun user(attributes: String) = mapper.mapFrom(Gson().fromJson("""{"id":"u","customAttributes":{$attributes}}""", UserInfoItem::class.java))

    @Test
    fun mapsProfileBothWays() {
        val user = user(""""contact":"c","gender_c":"F","birthDate":"1970-01-01 00:00:01","cardValid":"Valid","commonTerms":true""")
        // A missing email becomes "", and "contact" fills acPassId. The birth date string one
        // second after the epoch gives 1000 ms, and the absent directMarketing gives false.
        assertEquals(listOf("u", "", "c", GenderEntity.FEMALE, 1000L, true, true, false),
            user.run { listOf(id, email, acPassId, gender, birthDate, cardValid, commonTerms, directMarketing) })
        val update = ProfileUpdateEntity(1000L, "A", GenderEntity.OTHER, "B", null, null, null, true, false, false, false, false, true)
        // Going back, 1000 ms formats to the same date string and OTHER is written as "-".
        assertEquals(ContactItem("1970-01-01 00:00:01", "A", "-", "B", null, null, null, true, false, false, false, false, true),
            mapper.mapFrom(update))
    }

    @Test
    fun unknownValuesMapToNullOrFalse() {
        val user = user(""""gender_c":"X","birthDate":"01/01/1970","cardValid":"Scaduta"""")
        // A slash-separated date gives null instead of throwing, and a card status other than
        // "Valid" gives false.
        assertEquals(listOf(null, null, false), listOf(user.gender, user.birthDate, user.cardValid))
    }
}
