/*
 * Turns parsed content items into MediaEntity and NewsEntity values and keeps no state between
 * calls. Gallery responses go item by item through mapMediaElementToMediaEntity, which returns
 * null for a missing or failing item so that list callers can drop it. mapMediaElementToNewsEntity
 * reuses that method for each linked item that it finds through content tags and through the photo
 * gallery and video codenames, looking each one up by codename in the supplied modular-content
 * map. Both paths turn the publication date into epoch milliseconds read at UTC.
 */
package com.cylario.data.features.kentico.models

import com.cylario.core.repositories.kentico.LinkEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.data.features.kentico.models.common.toDate
import com.cylario.data.features.kentico.models.gallery.GalleryResponse
import org.threeten.bp.ZoneOffset

class KenticoMediaMapper {

    /**
     * Items that map to null are dropped, so the result can be shorter than items. A null items
     * list gives an empty list.
     */
    fun mapGalleryResponse(galleryResponse: GalleryResponse) =
        galleryResponse.items?.mapNotNull { mapMediaElementToMediaEntity(it) } ?: emptyList()

    /**
     * The tag is copied unchanged into the entity so that callers can tell which reference
     * produced it.
     */
    fun mapMediaElementToMediaEntity(mediaElements: MediaElements?, tag: String? = null): MediaEntity? {
        try {

            val type: String? = mediaElements?.system?.type
            val id: String? = mediaElements?.system?.id
            val codename: String? = mediaElements?.system?.codename

            mediaElements?.elements?.let { elms ->
                val videoUrl = elms.dailymotionId?.value
                val text = elms.content?.value
                val title = elms.title?.value
                val subtitle = elms.subtitle?.value
                val category = elms.categoryCodename
                val thumbnailVertical = elms.mainImageVertical?.value?.firstOrNull()?.url
                val thumbnailHome = elms.mainImageHome?.value?.firstOrNull()?.url

                val publicationTime = elms.publicationDate.toDate()
                // A publication time of 00:00:10 on 1970-01-01, read as UTC, is 10 seconds and
                // gives 10000 ms. A missing or unparsable date gives 0.
                val publicationTimestamp = (publicationTime?.toEpochSecond(ZoneOffset.UTC) ?: 0L) * 1000L
                val shareUrl = elms.url?.value
                val photos = elms.photosForGallery
                // A missing html element becomes an empty string rather than null.
                val reference = elms.html?.value ?: ""
                // Premium whenever the list has at least one entry, whatever that entry holds; live
                // only when the first entry's codename is true.
                val isPremium = (elms.premium?.value?.firstOrNull() != null)
                // toBoolean accepts "true" in any letter case as true; any other codename, or
                // none, gives false.
                val liveEvent = elms.live?.value?.firstOrNull()?.codename?.toBoolean() ?: false
                val language = mediaElements?.system?.language

                return MediaEntity(
                    id = id,
                    videoUrl = videoUrl,
                    title = title,
                    subtitle = subtitle,
                    thumbnail = thumbnailVertical,
                    thumbnailHome = thumbnailHome,
                    timestamp = publicationTimestamp,
                    text = text,
                    category = category,
                    shareUrl = shareUrl,
                    tag = tag,
                    photos = photos,
                    type = type,
                    reference = reference,
                    isPremium = isPremium,
                    isLiveEvent = liveEvent,
                    codename = codename,
                    language = language
                )
            }
            // Reached when mediaElements or its elements block is null.
            return null
        } catch (ex: Exception) {
            // An exception thrown anywhere in the block becomes null, so one bad gallery item is
            // dropped instead of failing the whole list.
            return null
        }
    }

    /**
     * Gives null when the response has no single item or when mapping that item fails.
     */
    fun mapSingleGalleryResponse(galleryResponse: GalleryResponse) =
        galleryResponse.item?.let { mapMediaElementToMediaEntity(it) }

    fun mapMediaElementToNewsEntity(
        news: MediaElements,
        modularContent: Map<String, MediaElements>?
    ): NewsEntity? {
        // A missing system block leaves the codename as an empty string rather than null.
        val codename = news.system?.codename ?: ""
        // This method has no try/catch, so an exception from the codename getters reaches the
        // caller.
        news.elements?.let { elms ->
            val modularContents = mutableListOf<MediaEntity>()

            if (elms.content?.modularContent.orEmpty().isNotEmpty()) {
                // Each tag is looked up in modularContent. A tag with no entry there maps to null
                // and is skipped. Content items come first, then the gallery, then the video.
                elms.content?.modularContent.orEmpty().forEach { tag ->
                    mapMediaElementToMediaEntity(modularContent?.get(tag), tag)?.let {
                        modularContents.add(it)
                    }
                }
            }

            if (!elms.photoGalleryCodename.isNullOrEmpty()) {
                // Each read of photoGalleryCodename below parses the element again.
                mapMediaElementToMediaEntity(
                    modularContent?.get(elms.photoGalleryCodename!!),
                    elms.photoGalleryCodename ?: ""
                )?.let {
                    modularContents.add(it)
                }
            }

            if (!elms.videoCodename.isNullOrEmpty()) {
                mapMediaElementToMediaEntity(modularContent?.get(elms.videoCodename!!), elms.videoCodename ?: "")?.let {
                    modularContents.add(it)
                }
            }

            val links = mutableMapOf<String, LinkEntity>()

            if (elms.content?.links.orEmpty().isNotEmpty()) {
                // Only the first key of the links map becomes a LinkEntity. Any further links are
                // left out.
                val tag = elms.content?.links.orEmpty().keys.first()
                val type = elms.content?.links?.get(tag)?.type
                val codenameLink = elms.content?.links?.get(tag)?.codename

                links[tag] = LinkEntity(
                    type = type,
                    codename = codenameLink
                )
            }

            // Category fills in both the display name and the codename of its first entry.
            // Timestamp and isPremium follow the same rules as in mapMediaElementToMediaEntity.
            return NewsEntity(
                id = news.system?.id,
                text = elms.content?.value,
                title = elms.title?.value,
                subtitle = elms.subtitle?.value,
                category = elms.category?.value?.firstOrNull()?.name,
                categoryCodename = elms.category?.value?.firstOrNull()?.codename,
                thumbnail = elms.mainImageVertical?.value?.firstOrNull()?.url,
                thumbnailHorizontal = elms.mainImageHorizontal?.value?.firstOrNull()?.url,
                null,
                timestamp = (elms.publicationDate.toDate()?.toEpochSecond(ZoneOffset.UTC)
                    ?: 0L) * 1000L,
                shareUrl = elms.url?.value,
                modularContent = modularContents,
                links = links.toMap(),
                null,
                video = elms.videoCodename,
                photoGallery = elms.photoGalleryCodename,
                codename = codename,
                language = news.system?.language,
                isPremium = elms.premium?.value?.firstOrNull() != null,
                type = news.system?.type ?: ""
            )
        }
        // Reached only when news has no elements block.
        return null
    }
}
