/*
 * Domain model of a media item. A secondary constructor builds it from a shorter parameter set and
 * fills the rest with fixed values.
 */
package com.cylario.core.repositories.kentico

import com.cylario.core.repositories.home.HomeItemEntity

/** A gallery, video or other media item; built from a Kentico item or from a home feed item. */
data class MediaEntity(
    val id: String?,
    val videoUrl: String?,
    val title: String?,
    val subtitle: String?,
    val thumbnail: String?,
    val thumbnailHome: String?,
    val timestamp: Long,
    val text: String?,
    val category: String?,
    val shareUrl: String?,
    val tag: String?,
    val photos: List<PhotoEntity>?,
    val type: String?,
    val reference: String,
    val isPremium: Boolean,
    val isLiveEvent: Boolean,
    val codename: String?,
    val language: String?,
    val layoutType: String? = null
) : HomeItemEntity {
    /**
     * The shorter set maps onto the primary one: imgVertical becomes thumbnail, url becomes
     * shareUrl, isLive becomes isLiveEvent and contentType becomes codename. videoUrl, text,
     * category and tag are null, and reference is an empty string.
     */
    constructor(
        id: String?, mainTitle: String?, mainSubTitle: String?, imgVertical: String?, imgAppHome: String?, date: Long,
        url: String?, photos: List<PhotoEntity>?, type: String?, isPremium: Boolean, isLive: Boolean, contentType: String?,
        language: String?, layoutType: String?
    ) : this(id, null, mainTitle, mainSubTitle, imgVertical, imgAppHome, date, null, null, url, null, photos, type, "",
        isPremium, isLive, contentType, language, layoutType)
}
