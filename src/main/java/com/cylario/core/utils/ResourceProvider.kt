/*
 * Resolves string resources through the held Context.
 */
package com.cylario.core.utils

import android.content.Context
import androidx.annotation.StringRes

class ResourceProvider(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}
