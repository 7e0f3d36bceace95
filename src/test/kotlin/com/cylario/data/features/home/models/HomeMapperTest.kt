/*
 * Runs HomeMapper.mapHomeData end to end. Each test builds home-feed JSON with small string
 * helpers, parses it with Gson into HomeResponse and maps it with the HomeMapper that Koin's
 * GlobalContext provides. Every payload carries the same top article "n1" and one match "g2301",
 * so only the sequence blocks differ between tests. The first test covers each block kind that
 * survives mapping, and the second covers blocks the mapper is expected to drop.
 */
package com.cylario.data.features.home.models

import com.cylario.core.repositories.home.CtaEntity
import com.cylario.core.repositories.home.DoubleNewsItemEntity
import com.cylario.core.repositories.home.HomeEntity.LayoutType.*
import com.cylario.core.repositories.home.HomePopUpEntity
import com.cylario.core.repositories.home.HomeStandingsEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeMapperTest {
    /**
     * Every news item is published one second after the epoch, which the mapper is expected to
     * turn into 1000 ms.
     */
    private fun news(id: String) = """{"system":{"id":"$id","type":"news"},"publication_date":"1970-01-01T00:00:01Z"}"""
    private fun item(type: String, fields: String) = """{"system":{"type":"$type"},$fields}"""
    /**
     * joinToString's default ", " separator keeps the joined items a valid JSON array.
     */
    private fun block(layout: String, vararg items: String) =
        """{"layout_type":"$layout","home_content":{"home_items":[${items.joinToString()}]}}"""

    /**
     * The mapper is looked up on each call, so a Koin context must already be started when the
     * test runs.
     */
    private fun map(vararg blocks: String) = GlobalContext.get().get<HomeMapper>().mapHomeData(Gson().fromJson(
        """{"top_article":${news("n1")},"match":[{"elements":{"game_opta_id":{"value":"g2301"}}}],
        "sequence":[${blocks.joinToString()}]}""", HomeResponse::class.java))

    @Test
    fun mapHomeData() {
        val r = map(
            block("duo_small", news("n2"), news("n3")),
            block("cta", item("cta", """"image":["i"],"url":"u","is_single_sign_on":true""")),
            block("small", item("photo_gallery", """"photos":["p"]""")),
            block("popup", item("popup_ad", """"is_active":{"value":"1"},"tag":{"value":"ad"},"timer":{"value":"5"}""")),
            block("standings", item("standings", """"competition_opta_id":{"value":"c21"}""")))
        // Five blocks go in and four layouts come out: the popup block leaves the sequence and
        // comes back as r.popup, "duo_small" becomes DOUBLE_SMALL_NEWS and a "small" block holding
        // a photo gallery becomes PHOTO_GALLERY.
        assertEquals(listOf(DOUBLE_SMALL_NEWS, CTA, PHOTO_GALLERY, STANDINGS), r.sequence.map { it.layoutType })
        assertEquals(1000L, (r.topArticle as NewsEntity).timestamp)
        assertEquals("n3", (r.sequence[0].homeItem as DoubleNewsItemEntity).second.id)
        assertEquals(CtaEntity("i", "u", "cta", true), r.sequence[1].homeItem)
        assertEquals("p", (r.sequence[2].homeItem as MediaEntity).photos!![0].url)
        // The competition id "c21" here, like the match id "g2301" checked below, is expected to
        // lose its letter prefix.
        assertEquals("21", (r.sequence[3].homeItem as HomeStandingsEntity).competition.id)
        assertEquals(HomePopUpEntity("ad", 5), r.popup)
        assertEquals("2301", r.matchDescription.matchId)
    }

    @Test
    fun dropsDuplicatesAndIncompleteBlocks() {
        // n1 repeats the top article id, and the "trio" block is given only two items.
        val r = map(
            block("uno_big", news("n1")),
            block("trio", news("n4"), news("n5")),
            block("standings", item("standings", """"competition_opta_id":{"value":"c9"}""")),
            block("banner", item("ad", """"image":[]""")),
            block("popup", item("popup_ad", """"is_active":{"value":"1"},"tag":{"value":"ad"},"timer":{"value":"x"}""")),
            block("uno_small", """{"system":{"id":"v","type":"video"},"live":[{"codename":"TRUE"}]}"""))
        // Of six blocks only the video survives; the repeated, short, standings, empty-image
        // banner and popup blocks are all absent from the sequence.
        assertEquals(listOf(SINGLE_SMALL), r.sequence.map { it.layoutType })
        val video = r.sequence[0].homeItem as VideoEntity
        // The video has no publication date, so its timestamp falls back to 0, and the live
        // codename "TRUE" marks it live.
        assertEquals(0L to true, video.timestamp to video.isLive)
        // A non-numeric timer "x" gives 0 and the popup is still returned.
        assertEquals(HomePopUpEntity("ad", 0), r.popup)
    }
}
