/*
 * Holds the elements block of one content item as Gson fills it: each field is read from the JSON
 * key in its annotation and stays null when that key is absent, and the private setters leave Gson
 * as the only writer. The computed properties reduce the raw element models to single values,
 * namely the first codename of the category, video or photo gallery, and a list of gallery photos.
 * KenticoMediaMapper reads both the fields and these properties when it builds media and news
 * entities.
 */
package com.cylario.data.features.kentico.models

import com.cylario.core.repositories.kentico.PhotoEntity
import com.cylario.data.features.kentico.models.common.KenticoContentValueModel
import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.cylario.data.features.kentico.models.common.KenticoValuesStringArrayModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class Elements {

    @SerializedName("title")
    var title: KenticoSimpleValueModel? = null
        private set

    @SerializedName("subtitle")
    var subtitle: KenticoSimpleValueModel? = null
        private set

    @SerializedName("news")
    var category: KenticoValuesArrayModel? = null
        private set

    @SerializedName("main_image_vertical")
    var mainImageVertical: PhotosModel? = null
        private set

    @SerializedName("main_image_horizontal")
    var mainImageHorizontal: KenticoValuesArrayModel? = null
        private set

    @SerializedName("main_image_app_home")
    var mainImageHome: PhotosModel? = null
        private set

    @SerializedName("photos")
    var photos: PhotosModel? = null
        private set

    @SerializedName("photo_gallery")
    var photoGallery: JsonObject? = null
        private set

    @SerializedName("video")
    var video: JsonObject? = null
        private set

    @SerializedName("dailymotion_id")
    var dailymotionId: KenticoSimpleValueModel? = null
        private set

    @SerializedName("content")
    var content: KenticoContentValueModel? = null
        private set

    @SerializedName("url")
    var url: KenticoSimpleValueModel? = null
        private set

    @SerializedName("share_url")
    var shareUrl: KenticoSimpleValueModel? = null
        private set

    @SerializedName("publication_date")
    var publicationDate: KenticoSimpleValueModel? = null
        private set

    @SerializedName("html")
    var html: KenticoSimpleValueModel? = null
        private set

    @SerializedName("premium")
    var premium: KenticoValuesArrayModel? = null
        private set

    @SerializedName("live")
    var live: KenticoValuesArrayModel? = null
        private set

    @Transient
    val gson = Gson()

    // Read as a list of plain strings first; only if that yields nothing, as a list of value objects
    val videoCodename: String?
        get() {
            // Parses on every access and caches nothing, so each read repeats the work.
            // A list of value objects fails this parse, which then gives null.
            val stringArray = runCatching { gson.fromJson(
                video,
                KenticoValuesStringArrayModel::class.java
            ) }.getOrNull()
            if (stringArray != null) {
                // An empty string list gives null here, and the object-list parse below is not
                // tried.
                return stringArray.value?.firstOrNull()
            }
            // This parse has no runCatching, so an exception from it reaches the caller. A null
            // video element makes both parses give null.
            return gson.fromJson(
                video,
                KenticoValuesArrayModel::class.java
            )?.value?.firstOrNull()?.codename
        }

    /**
     * Same two-step read as videoCodename, applied to photo_gallery.
     */
    val photoGalleryCodename: String?
        get() {
            // The getter recomputes on every read, so a caller that reads it three times parses
            // the element up to six times.
            val stringArray = runCatching { gson.fromJson(
                photoGallery,
                KenticoValuesStringArrayModel::class.java
            ) }.getOrNull()
            if (stringArray != null) {
                return stringArray.value?.firstOrNull()
            }
            return gson.fromJson(
                photoGallery,
                KenticoValuesArrayModel::class.java
            )?.value?.firstOrNull()?.codename
        }

    /**
     * Takes the codename of the first entry of the news category. It is null when that element is
     * absent or empty.
     */
    val categoryCodename: String?
        get() {
            return category?.value?.firstOrNull()?.codename
        }

    /**
     * Builds one PhotoEntity per entry of photos, with the item's title as the caption and its
     * share_url as the share link on every photo.
     */
    val photosForGallery: List<PhotoEntity>
        get() {
            val list = mutableListOf<PhotoEntity>()

            if (photos?.value.isNullOrEmpty().not()) {
                photos?.value.orEmpty().forEach {
                    // The first and last constructor arguments are passed as null for every photo.
                    list += PhotoEntity(
                        null,
                        url = it.url,
                        description = it.description,
                        caption = title?.value,
                        shareUrl = this.shareUrl?.value,
                        null
                    )
                }
            }

            // The list is empty, never null, when photos is missing or has no entries.
            return list
        }
}
