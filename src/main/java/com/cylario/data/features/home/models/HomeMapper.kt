/*
 * Turns a home-screen response into a HomeResponseEntity made of the top article, the mapped
 * content sequence, match descriptions, match boxes and an optional popup. mapHomeData drives the
 * flow. It maps the top article first, so that sequence entries repeating the same news or video
 * id can be dropped. It then hands each block to mapSequenceItem, which picks a LayoutType from
 * the block's layout string and calls mapHomeItem, mapNews, mapGallery or mapSocial. Dates are
 * parsed by a formatter built on each access from the current language and UTC, and standings
 * blocks are looked up in the men's competitions from configProvider.
 */
package com.cylario.data.features.home.models

import android.util.Log
import com.cylario.core.SquadType
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.home.AdItemEntity
import com.cylario.core.repositories.home.ContentState
import com.cylario.core.repositories.home.CtaEntity
import com.cylario.core.repositories.home.DoubleNewsItemEntity
import com.cylario.core.repositories.home.GoogleAdItemEntity
import com.cylario.core.repositories.home.HomeEntity
import com.cylario.core.repositories.home.HomeItemEntity
import com.cylario.core.repositories.home.HomeMatchBoxEntity
import com.cylario.core.repositories.home.HomePopUpEntity
import com.cylario.core.repositories.home.HomeResponseEntity
import com.cylario.core.repositories.home.HomeStandingsEntity
import com.cylario.core.repositories.home.QuoteEntity
import com.cylario.core.repositories.home.TripleNewsItemEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.PhotoEntity
import com.cylario.core.repositories.kentico.SocialEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.data.features.kentico.models.MatchDescriptionMapper
import com.cylario.data.util.parseDateOrNull
import com.galvimex.utils.SportsUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Holds no mutable state; the dependencies are only read during mapping: match data, the current
 * language for date parsing, and the competition list for standings.
 */
class HomeMapper(private val matchDescriptionMapper: MatchDescriptionMapper,
                 private val settingsRepository: SettingsRepository,
                 private val configProvider: ConfigProvider) {

    /**
     * The output sequence keeps the response order. Each surviving block adds at most one
     * HomeEntity.
     */
    fun mapHomeData(response: HomeResponse): HomeResponseEntity {

        val mappedSequence = mutableListOf<HomeEntity>()

        // The top article must be mapped before the sequence loop, because the duplicate filter
        // below compares against it. It is tagged with the layout "top_article".
        val mappedTopArticle = mapHomeItem(response.topArticle, "top_article")

        response.sequence?.forEach { sequenceItem ->
            sequenceItem.homeContent?.let {
                // Blocks whose homeItems are null or empty are skipped here. mapPopUpEntity still
                // scans the raw sequence on its own.
                if (it.homeItems.isNullOrEmpty().not()) {
                    mapSequenceItem(sequenceItem).let { sequence ->

                        // Skip entries that duplicate the top article
                        val sequenceWithoutTopArticle = sequence.filterNot { it ->

                            mappedTopArticle?.let { topItem ->
                                it.homeItem?.let { item ->
                                    when {
                                        // Only an entry whose homeItem is itself a NewsEntity or
                                        // VideoEntity can be dropped, and only when the top
                                        // article has the same type and id. For example, a top
                                        // NewsEntity with id "a" removes a "uno_big" NewsEntity
                                        // with id "a" but keeps a VideoEntity with id "a".
                                        item is NewsEntity && topItem is NewsEntity -> {
                                            item.id == topItem.id
                                        }
                                        item is VideoEntity && topItem is VideoEntity -> {
                                            item.id == topItem.id
                                        }
                                        else -> false
                                    }
                                } ?: false
                            } ?: false
                        }

                        mappedSequence.addAll(sequenceWithoutTopArticle)
                    }
                }
            }
        }

        // Only the first match entry's elements are used; the two trailing nulls are passed
        // through to the description mapper unchanged.
        val matchDescription = matchDescriptionMapper.mapFrom(response.match?.firstOrNull()?.elements, null, null)
        // Match box entries with null elements are skipped, and so is every entry the description
        // mapper returns null for. The result is null when the response has no matchBox list.
        val matchBox = response.matchBox?.mapNotNull { it.elements }?.mapNotNull {
            matchDescriptionMapper.mapFrom(it, null, null)
        }

        // The popup is read from the unfiltered sequence, so a popup block counts even when
        // mapSequenceItem produces nothing for it.
        val popup = mapPopUpEntity(response.sequence)

        return HomeResponseEntity(response.matchDayEnabled, mappedTopArticle, matchDescription, matchBox, mappedSequence, popup)
    }

    /**
     * Returns the popup from the first block whose first item is a HomePopUpAdItem with isActive
     * "1" and a non-empty tag. The return inside the inline forEach lambdas exits the whole
     * function, which ends the scan. Blocks with an empty or missing tag are passed over and later
     * blocks are checked.
     */
    private fun mapPopUpEntity(sequence: List<SequenceItem>?): HomePopUpEntity? {
        sequence?.forEach { it ->
            it.homeContent?.let { homeContent ->
                homeContent.homeItems?.firstOrNull()?.let {
                    if (it is HomePopUpAdItem && it.isActive?.value == "1") {
                        it.tag?.let { tag ->
                            tag.value?.takeIf { it.isNotEmpty() }?.let { id ->
                                val delay = it.timer?.value.orEmpty().toIntOrNull() ?: 0
                                return HomePopUpEntity(id, delay)
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Yields one entity or an empty list. The list is empty for unsupported layouts, for a failed
     * competition lookup, and when any step throws, because each branch adds its entity only as
     * its last step.
     */
    private fun mapSequenceItem(sequenceItem: SequenceItem): List<HomeEntity> {
        val mappedList = mutableListOf<HomeEntity>()
        try {
            val layoutType = sequenceItem.layoutType
            val homeItems = sequenceItem.homeContent?.homeItems
            val firstItem = homeItems?.firstOrNull()
            when (layoutType) {
                "uno_big_sub" -> {
                    mappedList.add(HomeEntity(HomeEntity.LayoutType.SINGLE_BIG_SUB, mapHomeItem(firstItem, layoutType)))
                }
                "uno_big" -> {
                    mappedList.add(HomeEntity(HomeEntity.LayoutType.SINGLE_BIG, mapHomeItem(firstItem, layoutType)))
                }
                "duo_small" -> {
                    // The hard cast throws when the item is missing or not a HomeNewsItem. The
                    // catch below absorbs it, so "duo_small" needs two news items and "trio" needs
                    // three, or the block yields nothing.
                    val firstNewsItem = mapNews(homeItems?.getOrNull(0) as HomeNewsItem, layoutType)
                    val secondNewsItem = mapNews(sequenceItem.homeContent?.homeItems?.getOrNull(1) as HomeNewsItem, layoutType)
                    mappedList.add(HomeEntity(HomeEntity.LayoutType.DOUBLE_SMALL_NEWS, DoubleNewsItemEntity(firstNewsItem, secondNewsItem)))
                }
                "uno_small" -> {
                    mappedList.add(HomeEntity(HomeEntity.LayoutType.SINGLE_SMALL, mapHomeItem(firstItem, layoutType)))
                }
                "cta" -> {
                    val castedFirstItem = firstItem as? HomeCtaItem
                    // Missing image or url fall back to empty strings. Single sign-on is set only
                    // when the item's flag is exactly true.
                    mappedList.add(HomeEntity(HomeEntity.LayoutType.CTA, CtaEntity(castedFirstItem?.image?.firstOrNull() ?: "", castedFirstItem?.url
                            ?: "", sequenceItem.layoutType, castedFirstItem?.isSingleSignOn == true)))
                }
                "trio" -> {
                    val firstNewsItem = mapNews(homeItems?.getOrNull(0) as HomeNewsItem, layoutType)
                    val secondNewsItem = mapNews(sequenceItem.homeContent?.homeItems?.getOrNull(1) as HomeNewsItem, layoutType)
                    val thirdNewsItem = mapNews(sequenceItem.homeContent?.homeItems?.getOrNull(2) as HomeNewsItem, layoutType)
                    mappedList.add(HomeEntity(HomeEntity.LayoutType.TRIPLE_NEWS, TripleNewsItemEntity(firstNewsItem, secondNewsItem, thirdNewsItem)))
                }
                "quote" -> {
                    val castedFirstItem = firstItem as? HomeQuoteItem
                    mappedList.add(HomeEntity(HomeEntity.LayoutType.QUOTE, QuoteEntity(castedFirstItem?.image?.firstOrNull()
                            ?: "")))
                }
                "small" -> {
                    mappedList.add(
                        HomeEntity(
                            HomeEntity.LayoutType.PHOTO_GALLERY,
                            mapGallery(firstItem as? HomePhotoGalleryItem, layoutType))
                    )
                }
                "admanager_banner" -> {
                    // A missing tag still adds an AD_BANNER entity, with a null item.
                    mappedList.add(HomeEntity(HomeEntity.LayoutType.AD_BANNER, (firstItem as HomeAdManagerItem).tag?.value?.let { GoogleAdItemEntity(it) }))
                }
                "admanager_bigbox" -> {
                    mappedList.add(HomeEntity(HomeEntity.LayoutType.AD_BIGBOX, (firstItem as HomeAdManagerItem).tag?.value?.let { GoogleAdItemEntity(it) }))
                }
                "text",
                "image" -> {
                    mappedList.add(HomeEntity(HomeEntity.LayoutType.SOCIAL, mapSocial(firstItem as? HomeSocialItem, layoutType)))
                }
                "banner",
                "bigbox" -> {
                    // "banner" and "bigbox" share one branch and differ only in LayoutType.
                    val adLayoutType = if (layoutType == "banner") HomeEntity.LayoutType.BANNER else HomeEntity.LayoutType.BIG_BOX
                    val castedFirstItem = firstItem as HomeAdItem
                    // The ad is added only when the image list has a first element; otherwise the
                    // block yields nothing.
                    if (castedFirstItem.image.isNullOrEmpty().not()) {
                        castedFirstItem.image?.firstOrNull()?.let {
                            mappedList.add(HomeEntity(adLayoutType, AdItemEntity(it, castedFirstItem.url
                                    ?: "", sequenceItem.layoutType)))
                        }
                    }
                }
                else -> {
                    // Unknown layouts are resolved by the type of their first item
                    if (firstItem is HomeMatchboxItem) {
                        // A match box block carries no data of its own; it starts in LOADING with
                        // a null payload.
                        mappedList.add(HomeEntity(HomeEntity.LayoutType.MATCH_BOX, HomeMatchBoxEntity(ContentState.LOADING, null)))
                    } else if (firstItem is HomeStandingsItem) {
                        // A missing Opta id becomes an empty string before extraction. Only men's
                        // competitions are searched, and no entry is added when none matches.
                        val competitionId = firstItem.competitionOptaId?.value ?: ""
                        val competition = configProvider.config.getCompetitions(SquadType.MEN)
                                .firstOrNull { it.id == SportsUtils.extractId(competitionId) }
                        competition?.let {
                            mappedList.add(HomeEntity(HomeEntity.LayoutType.STANDINGS, HomeStandingsEntity(it, ContentState.LOADING, emptyList())))
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception is swallowed here and only logged at debug level, so one malformed
            // block never stops the rest of the sequence from mapping.
            Log.d(TAG, "unable to parse sequence item")
        }
        return mappedList
    }

    /**
     * Maps video, news and gallery items. Any other type, or a null item, gives null, which the
     * caller still wraps in a HomeEntity.
     */
    private fun mapHomeItem(item: HomeItem?, layoutType: String?): HomeItemEntity? {
        return when (item) {
            is HomeVideoItem -> {
                // An unparseable or missing publication date becomes 0. isLive comes from the
                // first live codename parsed as a Boolean, and isPremium is true whenever the
                // premium list has a non-null first element.
                VideoEntity(
                    item.system?.id,
                    item.dailymotionId,
                    item.title,
                    item.subtitle,
                    item.mainImagesVertical?.firstOrNull(),
                    item.mainImagesHorizontal?.firstOrNull(),
                    item.mainImageAppHome?.firstOrNull(),
                    dateFormat.parseDateOrNull(item.publicationDate)?.time ?: 0,
                    item.shareUrl,
                    language = item.system?.language,
                    isLive = item.live?.firstOrNull()?.codename?.toBoolean() ?: false,
                    isPremium = item.premium?.firstOrNull() != null,
                    categoryTitle = item.system?.type ?: "",
                    layoutType = layoutType)
            }
            is HomeNewsItem -> {
                mapNews(item, layoutType)
            }
            is HomePhotoGalleryItem -> {
                mapGallery(item, layoutType)
            }
            else -> null
        }
    }

    /**
     * Returns null for a null item; otherwise every field is copied through null-safely, so
     * missing nested objects give null fields.
     */
    private fun mapSocial(item: HomeSocialItem?, layoutType: String?): SocialEntity? {
        item ?: return null
        return SocialEntity(item.uid,
            item.content?.contentBody,
            item.content?.contentPicture,
            item.author?.name,
            item.author?.id,
            item.author?.picture,
            item.source?.url,
            item.source?.name,
            item.fct?.nickname,
            layoutType)
    }

    /**
     * Each photo URL becomes a PhotoEntity that shares the gallery's id, share URL and language.
     * Photos stay null when the item has no photo list.
     */
    private fun mapGallery(item: HomePhotoGalleryItem?, layoutType: String?): MediaEntity? {
        item ?: return null
        return MediaEntity(item.system?.id,
            mainTitle = item.title,
            mainSubTitle = item.subtitle,
            imgVertical = item.mainImagesVertical?.firstOrNull(),
            imgAppHome = item.mainImageAppHome?.firstOrNull(),
            date = dateFormat.parseDateOrNull(item.publicationDate)?.time ?: 0,
            url = item.url,
            photos = item.photos?.map { PhotoEntity(storyId = item.system?.id, url = it, shareUrl = item.shareUrl, language = item.system?.language) },
            type = item.system?.type,
            isPremium = item.premium?.firstOrNull() != null,
            isLive = item.live?.firstOrNull()?.codename?.toBoolean() ?: false,
            contentType = item.system?.codename,
            language = item.system?.language,
            layoutType = layoutType)
    }

    /**
     * Unlike the other mappers this takes a non-null item, which is why callers cast before
     * calling. The positional empty strings and null media fields are fixed placeholders for data
     * the home feed does not carry.
     */
    private fun mapNews(item: HomeNewsItem, layoutType: String?): NewsEntity {

        return NewsEntity(item.system?.id, "",
            item.title,
            item.subtitle,
            "",
            "",
            imgVertical = item.mainImagesVertical?.firstOrNull(),
            imgHorizontal = item.mainImagesHorizontal?.firstOrNull(),
            imgAppHome = item.mainImageAppHome?.firstOrNull(),
            date = dateFormat.parseDateOrNull(item.publicationDate)?.time ?: 0,
            shareUrl = item.shareUrl,
            mediaVertical = null,
            mediaHorizontal = null,
            multimediaAudioUrl = null,
            multimediaUrl = null,
            contentType = item.system?.codename ?: "",
            language = item.system?.language,
            isPremium = item.premium?.firstOrNull() != null,
            categoryTitle = item.system?.type ?: "",
            layoutType = layoutType)
    }

    /**
     * A new SimpleDateFormat is built on every access, so no instance is shared between calls, and
     * the locale follows the language current at that moment. The quoted 'Z' is a literal, so only
     * timestamps ending in a literal Z match, and they are read as UTC.
     */
    private val dateFormat: SimpleDateFormat
        get() {
            val format = "yyyy-MM-dd'T'HH:mm:ss'Z'"
            val dateFormat = SimpleDateFormat(format, Locale(settingsRepository.getCurrentLanguage()))
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormat
        }

    companion object {
        /**
         * Log tag for the parse failure message in mapSequenceItem.
         */
        private const val TAG = "HomeMapper"
    }
}
