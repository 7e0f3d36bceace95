/*
 * Exercises the mappers Koin provides by feeding them JSON that Gson parses into response and
 * element classes. Each test checks how values are read out of the nested "elements" and "value"
 * objects and which fallbacks apply when keys are missing. It also checks that fully empty or null
 * input maps without throwing. The parse helper keeps the full generic target type, so the same
 * call can build element objects, whole responses or maps of items, depending on where its result
 * is used.
 */
package com.cylario.data.features.kentico.models

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.Competition
import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.home.PlayerStatKey
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.KenticoCategoryType
import com.cylario.core.repositories.kentico.LinkEntity
import com.cylario.core.repositories.kentico.PhotoEntity
import com.cylario.core.repositories.squad.players.PlayerImageEntity
import com.cylario.core.repositories.squad.players.PlayerToWatchEntity
import com.cylario.data.features.config.models.KenticoCompetition
import com.cylario.data.features.home.models.MatchDescriptionElements
import com.cylario.data.features.kentico.models.gallery.GalleryResponse
import com.cylario.data.features.kentico.models.players.PlayerElement
import com.cylario.data.features.kentico.models.videocategory.KenticoCategoryMapper
import com.cylario.data.features.kentico.models.videocategory.KenticoCategoryResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KenticoMappersTest {
    /**
     * Because T is reified, the anonymous TypeToken subclass records its type arguments too, so a
     * map target parses into typed values rather than Gson's default LinkedTreeMap.
     */
    private inline fun <reified T> parse(json: String): T = Gson().fromJson(json, object : TypeToken<T>() {}.type)
    /**
     * Looks the instance up in the already started Koin context on every call.
     */
    private inline fun <reified T : Any> get() = GlobalContext.get().get<T>()
    /**
     * With no elements the result is a gallery item that has only an id.
     */
    private fun item(id: String, elements: String = "") = """{"system":{"id":"$id","type":"gallery"},"elements":{$elements}}"""

    @Test
    fun mapGalleries() {
        val full = item("g1", """"title":{"value":"T"},"share_url":{"value":"s"},"publication_date":{"value":"1970-01-01T00:00:01Z"},
            "main_image_vertical":{"value":[{"url":"v"}]},"photos":{"value":[{"url":"p","description":"d"}]},"premium":{"value":[{}]},
            "news":{"value":[{"codename":"cat"}]},"photo_gallery":{"value":[{"codename":"pg"}]}""")
        // The third item has an empty system block and no id, and it is expected to be dropped,
        // leaving two galleries.
        val list = get<KenticoMediaMapper>().mapGalleryResponse(parse("""{"items":[$full,${item("g2")},{"system":{}}]}"""))
        assertEquals(listOf("g1", "g2"), list.map { it.id })
        // The photo keeps its own url and description and also carries the gallery's title and
        // share url; the first and last fields stay null.
        assertEquals(listOf(PhotoEntity(null, "p", "d", "T", "s", null)), list[0].photos)
        // A premium list with even one empty object makes the gallery premium; the thumbnail comes
        // from the vertical main image and the category from the news codename.
        assertEquals(listOf(1000L, "v", "", true, false, "cat"), list[0].run { listOf(timestamp, thumbnail, reference, isPremium, isLiveEvent, category) })
        // With no publication date the timestamp falls back to 0.
        assertEquals(0L, list[1].timestamp)
        // The single-gallery response wraps the same element under "item" instead of an "items"
        // array.
        assertEquals("g1", get<KenticoMediaMapper>().mapSingleGalleryResponse(parse("""{"item":$full}"""))?.id)
    }

    @Test
    fun mapNewsWithModularContentAndLinks() {
        val news = parse<MediaElements>(item("n", """"news":{"value":[{"name":"Cat","codename":"cat"}]},"video":{"value":["v2"]},
            "content":{"value":"<p/>","modular_content":["v1","gone"],"links":{"i":{"type":"news","codename":"other"}}}"""))
        // modular_content names v1 and "gone", but the map passed as the second argument holds
        // only v1 and v2.
        val entity = get<KenticoMediaMapper>().mapMediaElementToNewsEntity(news, parse("""{"v1":${item("1")},"v2":${item("2")}}"""))!!
        // "gone" is skipped and the video v2 is appended after the content entries, so the ids
        // come out as 1 then 2.
        assertEquals(listOf("1", "2"), entity.modularContent.map { it.id })
        assertEquals(mapOf("i" to LinkEntity("news", "other")), entity.links)
        // For news the category is the name "Cat" rather than the codename that galleries use, and
        // the missing date again gives 0.
        assertEquals(listOf("Cat", "v2", "<p/>", 0L), entity.run { listOf(category, video, text, timestamp) })
        // a video given as value objects is read by codename
        val objectVideo = parse<MediaElements>(item("n", """"video":{"value":[{"codename":"v2"}]}"""))
        assertEquals(listOf("2"), get<KenticoMediaMapper>().mapMediaElementToNewsEntity(objectVideo, parse("""{"v2":${item("2")}}"""))!!.modularContent.map { it.id })
    }

    @Test
    fun mapCategories() {
        // The second item is an empty object.
        val response = parse<KenticoCategoryResponse>("""{"items":[{"elements":{"name_it":{"value":"Calcio"},
            "name_en":{"value":"Football"},"videos":{"value":[{"codename":"vc"}]}}},{}]}""")
        // The empty item still maps, to empty localized names and a null codename, so nothing is
        // dropped here.
        assertEquals(listOf(KenticoCategoryEntity(LocalizedString("Calcio", "Football"), "vc"), KenticoCategoryEntity(LocalizedString("", ""), null)),
            get<KenticoCategoryMapper>().mapCategories(response, KenticoCategoryType.VIDEO))
        // A response built from default values gives an empty list.
        assertEquals(emptyList<Any>(), get<KenticoCategoryMapper>().mapCategories(KenticoCategoryResponse(), KenticoCategoryType.NEWS))
    }

    @Test
    fun mapMatchDescription() {
        // Several values carry a letter prefix ("g7", "s2024", "c640") that the mapper is expected
        // to strip.
        val match = parse<MatchDescriptionElements>("""{"game_opta_id":{"value":"g7"},"season":{"value":"s2024"},"stat":{"value":[{"codename":"goals"}]},
            "displayable_points":{"value":[{"codename":"hide"}]},"tickets_url":{"value":"t"},"is_tickets_button_active":{"value":[{"codename":"True"}]}}""")
        val player = parse<PlayerElement>("""{"first_name":{"value":"A"},"last_name":{"value":"B"},"player_id":{"value":"p9"},"photo_small":{"value":[{"url":"s"}]}}""")
        val e = get<MatchDescriptionMapper>().mapFrom(match, player, parse<KenticoCompetition>("""{"competition_opta_id":{"value":"c640"}}"""))
        // hideInfo follows from the "hide" codename. The tickets url fills only the first
        // localized string. The codename "True", with a capital T, turns the ticket button on.
        assertEquals(listOf("7", true, LocalizedString("t", ""), true), listOf(e.matchId, e.hideInfo, e.tickets, e.showTicketButton))
        // WOMEN is expected even though no key here names a squad, while the all-null call below
        // gives a null squad.
        assertEquals(Competition("640", "2024", SquadType.WOMEN), e.competition)
        // "p9" becomes "9", the "goals" codename becomes PlayerStatKey.GOALS and the small photo
        // fills only the first image slot.
        assertEquals(PlayerToWatchEntity("A", "B", "9", PlayerStatKey.GOALS, PlayerImageEntity("s", null, null)), e.playerToWatch)
        // All three inputs null must still yield an entity, with empty competition strings and no
        // tracked stat.
        val empty = get<MatchDescriptionMapper>().mapFrom(null, null, null)
        assertEquals(Competition("", "", null), empty.competition)
        assertNull(empty.playerToWatch.trackedStat)
    }
}
