/*
 * Domain model of a news item. The secondary constructor takes flat image, date and media fields
 * and leaves the rich-text parts empty.
 */
package com.cylario.core.repositories.kentico

import com.cylario.core.repositories.home.HomeItemEntity

/** A news item; built from a Kentico item or from a home feed item. */
data class NewsEntity(
    val id: String?,
    val text: String?,
    val title: String?,
    val subtitle: String?,
    val category: String?,
    val categoryCodename: String?,
    val thumbnail: String?,
    val thumbnailHorizontal: String?,
    val thumbnailHome: String?,
    val timestamp: Long,
    val shareUrl: String?,
    val modularContent: List<MediaEntity>,
    val links: Map<String, LinkEntity>,
    val layoutType: String?,
    val video: String?,
    val photoGallery: String?,
    val codename: String,
    val language: String?,
    val isPremium: Boolean,
    val type: String,
    val mediaVertical: String? = null,
    val mediaHorizontal: String? = null,
    val multimediaAudioUrl: String? = null,
    val multimediaUrl: String? = null
) : HomeItemEntity {
    /**
     * imgVertical, imgHorizontal and imgAppHome fill the three thumbnails, and date fills
     * timestamp. contentType is passed into codename and categoryTitle into type. modularContent
     * and links start empty, and video and photoGallery start null, so an item built this way
     * carries no inline rich-text content.
     */
    constructor(
        id: String?, text: String?, title: String?, subtitle: String?, category: String?, categoryCodename: String?,
        imgVertical: String?, imgHorizontal: String?, imgAppHome: String?, date: Long, shareUrl: String?,
        mediaVertical: String?, mediaHorizontal: String?, multimediaAudioUrl: String?, multimediaUrl: String?,
        contentType: String, language: String?, isPremium: Boolean, categoryTitle: String, layoutType: String?
    ) : this(id, text, title, subtitle, category, categoryCodename, imgVertical, imgHorizontal, imgAppHome, date, shareUrl,
        emptyList(), emptyMap(), layoutType, null, null, contentType, language, isPremium, categoryTitle, mediaVertical,
        mediaHorizontal, multimediaAudioUrl, multimediaUrl)
}
