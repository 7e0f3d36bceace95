/*
 * Domain models of the home feed. HomeResponseEntity holds flags, a top article, match
 * descriptions, an optional popup and a sequence of HomeEntity blocks. Each block pairs a
 * LayoutType with one HomeItemEntity. Every feed item type implements HomeItemEntity, so a block
 * can hold news, media, ads, social posts, a match box or standings. HomeMatchBoxEntity and
 * HomeStandingsEntity also carry a ContentState, which has only LOADING.
 */
package com.cylario.core.repositories.home

import com.cylario.core.repositories.config.Competition
import com.cylario.core.repositories.kentico.MatchDescriptionEntity
import com.cylario.core.repositories.kentico.NewsEntity

/** The common type of every item of the home feed. */
interface HomeItemEntity

/**
 * homeItem is nullable, so a block can have a layout and no item.
 */
data class HomeEntity(val layoutType: LayoutType, val homeItem: HomeItemEntity?) {
    enum class LayoutType {
        SINGLE_BIG_SUB, SINGLE_BIG, DOUBLE_SMALL_NEWS, SINGLE_SMALL, CTA, TRIPLE_NEWS, QUOTE, PHOTO_GALLERY,
        AD_BANNER, AD_BIGBOX, SOCIAL, BANNER, BIG_BOX, MATCH_BOX, STANDINGS
    }
}

/**
 * matchDescription is required, while matchBox, popup and topArticle may be null.
 */
data class HomeResponseEntity(
    val matchDayEnabled: Boolean?,
    val topArticle: HomeItemEntity?,
    val matchDescription: MatchDescriptionEntity,
    val matchBox: List<MatchDescriptionEntity>?,
    val sequence: List<HomeEntity>,
    val popup: HomePopUpEntity?
)

data class HomePopUpEntity(val id: String, val delay: Int)

enum class ContentState { LOADING }

/**
 * The stat a PlayerToWatchEntity tracks through trackedStat.
 */
enum class PlayerStatKey { TOTAL_SHOTS, DUELS_WON, GOALS, GOAL_ASSISTS, SAVES_MADE }

data class AdItemEntity(val image: String, val url: String, val layoutType: String?) : HomeItemEntity

/**
 * isSingleSignOn is a non-null Boolean, while HomeCtaItem's is_single_sign_on may be null.
 */
data class CtaEntity(val image: String, val url: String, val layoutType: String?, val isSingleSignOn: Boolean) : HomeItemEntity

data class DoubleNewsItemEntity(val first: NewsEntity, val second: NewsEntity) : HomeItemEntity

data class TripleNewsItemEntity(val first: NewsEntity, val second: NewsEntity, val third: NewsEntity) : HomeItemEntity

data class GoogleAdItemEntity(val tag: String) : HomeItemEntity

data class QuoteEntity(val image: String) : HomeItemEntity

/** Created LOADING with no data; the feed fills it later. */
data class HomeMatchBoxEntity(val state: ContentState, val data: Any?) : HomeItemEntity

/**
 * Standings of one competition, with a state and rows typed Any.
 */
data class HomeStandingsEntity(val competition: Competition, val state: ContentState, val list: List<Any>) : HomeItemEntity
