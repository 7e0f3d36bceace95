/*
 * Turns a category response into category entities, taking each item's first codename from the
 * news, videos or gallery element chosen by the requested type, with the Italian and English names
 * packed into a localized string.
 */
package com.cylario.data.features.kentico.models.videocategory

import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.KenticoCategoryType
import com.cylario.core.repositories.settings.SettingsRepository

class KenticoCategoryMapper(val settingsRepository: SettingsRepository) {
    /**
     * A null items list gives an empty list, not null, and each item is mapped on its own, so the
     * order is kept.
     */
    fun mapCategories(response: KenticoCategoryResponse, type: KenticoCategoryType): List<KenticoCategoryEntity> {
        return response.items?.map { mapCategoryItem(it, type) } ?: emptyList()
    }

    private fun mapCategoryItem(item: KenticoCategoryResponseItem, type: KenticoCategoryType): KenticoCategoryEntity {
        // Only the first entry of the chosen list is used. If the element, list or entry is
        // missing, the id is null while the name is still built, with missing translations as
        // empty strings.
        val categoryItem = when (type) {
            KenticoCategoryType.NEWS -> item.element?.news
            KenticoCategoryType.VIDEO -> item.element?.videos
            KenticoCategoryType.GALLERY -> item.element?.gallery
        }?.value?.getOrNull(0)
        val name = LocalizedString(it = item.element?.nameIt?.value ?: "", en = item.element?.nameEn?.value ?: "")
        return KenticoCategoryEntity(name = name, id = categoryItem?.codename)
    }
}
