/*
 * Flattens Kentico value models into strings, booleans, URLs and dates, giving empty strings,
 * false or null when data is absent.
 */
package com.cylario.data.features.kentico.models.common

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

fun KenticoSimpleValueModel?.toStringValue() = this?.value.orEmpty()
fun KenticoValuesArrayModel?.toStringValue() = this?.value?.getOrNull(index = 0)?.codename.orEmpty()
fun KenticoValuesArrayModel?.toBooleanValue() = this.toStringValue().toBoolean()
fun KenticoValuesArrayModel?.getFirstUrl() = this?.value?.getOrNull(index = 0)?.url.orEmpty()

/**
 * The value must end in a literal Z; a malformed value yields null.
 */
fun KenticoSimpleValueModel?.toDate(): LocalDateTime? {
    return try {
        LocalDateTime.parse(this?.value, dateFormat)
    } catch (e: Exception) {
        null
    }
}
