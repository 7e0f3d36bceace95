/*
 * Domain models built from Kentico content: photos, videos, social posts, rich-text links and
 * categories. VideoEntity and SocialEntity implement HomeItemEntity, so they can fill home feed
 * blocks. PhotoEntity lists sit inside MediaEntity, and LinkEntity maps sit inside NewsEntity.
 */
package com.cylario.core.repositories.kentico

import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.home.HomeItemEntity

data class PhotoEntity(
    val storyId: String?,
    val url: String?,
    val description: String? = null,
    val caption: String? = null,
    val shareUrl: String?,
    val language: String?
)

/**
 * timestamp, isLive and isPremium are non-null, unlike most other fields.
 */
data class VideoEntity(
    val id: String?,
    val videoId: String?,
    val title: String?,
    val subtitle: String?,
    val thumbnail: String?,
    val thumbnailHorizontal: String?,
    val thumbnailHome: String?,
    val timestamp: Long,
    val shareUrl: String?,
    val language: String?,
    val isLive: Boolean,
    val isPremium: Boolean,
    val categoryTitle: String,
    val layoutType: String?
) : HomeItemEntity

data class SocialEntity(
    val uid: String?,
    val contentBody: String?,
    val contentPicture: String?,
    val authorName: String?,
    val authorId: String?,
    val authorPicture: String?,
    val sourceUrl: String?,
    val sourceName: String?,
    val nickname: String?,
    val layoutType: String?
) : HomeItemEntity

data class LinkEntity(val type: String?, val codename: String?)

/**
 * The category name in both languages, through LocalizedString's it and en.
 */
data class KenticoCategoryEntity(val name: LocalizedString, val id: String?)

enum class KenticoCategoryType { NEWS, VIDEO, GALLERY }
