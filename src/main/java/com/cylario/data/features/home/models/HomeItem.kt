/*
 * Parses home feed items from JSON into one class per kind. The @JsonAdapter on HomeItem sends
 * every value declared as HomeItem to Deserializer. Deserializer reads system.type, looks the kind
 * up in KINDS and has Gson bind the JSON into that concrete class. A missing or unknown kind gives
 * null. The item classes only mirror their JSON: every field is nullable with a default, and they
 * hold no logic.
 */
package com.cylario.data.features.home.models

import com.cylario.data.features.kentico.models.KenticoSystem
import com.cylario.data.features.kentico.models.common.KenticoArrayItem
import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * Maps the system.type string to the class to bind. A kind with no entry here parses to null, so
 * adding a kind needs an entry.
 */
private val KINDS = mapOf(
    "news" to HomeNewsItem::class.java,
    "video" to HomeVideoItem::class.java,
    "photo_gallery" to HomePhotoGalleryItem::class.java,
    "popup_ad" to HomePopUpAdItem::class.java,
    "cta" to HomeCtaItem::class.java,
    "quote" to HomeQuoteItem::class.java,
    "admanager" to HomeAdManagerItem::class.java,
    "social" to HomeSocialItem::class.java,
    "ad" to HomeAdItem::class.java,
    "matchbox" to HomeMatchboxItem::class.java,
    "standings" to HomeStandingsItem::class.java
)

/** An item of the home feed; its kind is read from system.type, and an unknown kind parses to null. */
@JsonAdapter(HomeItem.Deserializer::class)
interface HomeItem {
    class Deserializer : JsonDeserializer<HomeItem?> {
        /**
         * Gson calls this for each value declared as HomeItem, such as HomeResponse.topArticle and
         * each entry of HomeContent.homeItems.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HomeItem? {
            // A missing system or type leaves type null, and KINDS has no null key, so the item
            // becomes null. JSON that is not an object makes asJsonObject throw.
            val type = json.asJsonObject.getAsJsonObject("system")?.get("type")?.asString
            // Binding to the concrete class, which has no @JsonAdapter, lets Gson map the fields
            // by reflection without coming back here. For example,
            // {"system":{"type":"quote"},"image":["a"]} becomes a HomeQuoteItem whose image is
            // ["a"].
            return KINDS[type]?.let { context.deserialize(json, it) }
        }
    }
}

/**
 * premium is a list of KenticoArrayItem rather than a boolean. Each image field is a list of
 * strings.
 */
class HomeNewsItem(
    @SerializedName("system") val system: KenticoSystem? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("main_images_vertical") val mainImagesVertical: List<String>? = null,
    @SerializedName("main_images_horizontal") val mainImagesHorizontal: List<String>? = null,
    @SerializedName("main_image_app_home") val mainImageAppHome: List<String>? = null,
    @SerializedName("publication_date") val publicationDate: String? = null,
    @SerializedName("share_url") val shareUrl: String? = null,
    @SerializedName("premium") val premium: List<KenticoArrayItem>? = null
) : HomeItem

/**
 * Has the same fields as HomeNewsItem, plus dailymotion_id and a live list.
 */
class HomeVideoItem(
    @SerializedName("system") val system: KenticoSystem? = null,
    @SerializedName("dailymotion_id") val dailymotionId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("main_images_vertical") val mainImagesVertical: List<String>? = null,
    @SerializedName("main_images_horizontal") val mainImagesHorizontal: List<String>? = null,
    @SerializedName("main_image_app_home") val mainImageAppHome: List<String>? = null,
    @SerializedName("publication_date") val publicationDate: String? = null,
    @SerializedName("share_url") val shareUrl: String? = null,
    @SerializedName("live") val live: List<KenticoArrayItem>? = null,
    @SerializedName("premium") val premium: List<KenticoArrayItem>? = null
) : HomeItem

/**
 * The gallery's photos come as plain strings, and url sits beside share_url.
 */
class HomePhotoGalleryItem(
    @SerializedName("system") val system: KenticoSystem? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("main_images_vertical") val mainImagesVertical: List<String>? = null,
    @SerializedName("main_image_app_home") val mainImageAppHome: List<String>? = null,
    @SerializedName("publication_date") val publicationDate: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("share_url") val shareUrl: String? = null,
    @SerializedName("photos") val photos: List<String>? = null,
    @SerializedName("live") val live: List<KenticoArrayItem>? = null,
    @SerializedName("premium") val premium: List<KenticoArrayItem>? = null
) : HomeItem

/**
 * Has no system field of its own, yet it still resolves, because the kind is read from the raw
 * JSON. is_active and timer arrive as string simple values, not as boolean or number.
 */
class HomePopUpAdItem(
    @SerializedName("is_active") val isActive: KenticoSimpleValueModel? = null,
    @SerializedName("tag") val tag: KenticoSimpleValueModel? = null,
    @SerializedName("timer") val timer: KenticoSimpleValueModel? = null
) : HomeItem

/**
 * is_single_sign_on is a plain JSON boolean, unlike the list-shaped flags of the content items.
 */
class HomeCtaItem(
    @SerializedName("image") val image: List<String>? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("is_single_sign_on") val isSingleSignOn: Boolean? = null
) : HomeItem

class HomeQuoteItem(@SerializedName("image") val image: List<String>? = null) : HomeItem

class HomeAdManagerItem(@SerializedName("tag") val tag: KenticoSimpleValueModel? = null) : HomeItem

class HomeAdItem(@SerializedName("image") val image: List<String>? = null, @SerializedName("url") val url: String? = null) : HomeItem

/**
 * Binds no fields; after parsing, only its kind is known.
 */
class HomeMatchboxItem : HomeItem

/**
 * Holds only the competition's Opta id as a simple value, the same shape KenticoCompetition has.
 */
class HomeStandingsItem(@SerializedName("competition_opta_id") val competitionOptaId: KenticoSimpleValueModel? = null) : HomeItem

/**
 * A social post nests its fields under content, author, source and fct objects, mirrored by the
 * nested classes below.
 */
class HomeSocialItem(
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("content") val content: Content? = null,
    @SerializedName("author") val author: Author? = null,
    @SerializedName("source") val source: Source? = null,
    @SerializedName("fct") val fct: Fct? = null
) : HomeItem {
    /**
     * Property names differ from the JSON keys here: body binds to contentBody and picture to
     * contentPicture.
     */
    class Content(@SerializedName("body") val contentBody: String? = null, @SerializedName("picture") val contentPicture: String? = null)
    class Author(@SerializedName("name") val name: String? = null, @SerializedName("id") val id: String? = null, @SerializedName("picture") val picture: String? = null)
    class Source(@SerializedName("url") val url: String? = null, @SerializedName("name") val name: String? = null)
    class Fct(@SerializedName("nickname") val nickname: String? = null)
}
