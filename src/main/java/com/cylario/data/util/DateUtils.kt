package com.cylario.data.util

import java.text.SimpleDateFormat
import java.util.Date

/** Null when the text is missing or does not fit the format. */
fun SimpleDateFormat.parseDateOrNull(date: String?): Date? = try {
    date?.let { parse(it) }
} catch (e: Exception) {
    null
}
