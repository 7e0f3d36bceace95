/*
 * Resolves a color resource id to a packed ARGB color int through ContextCompat for the receiver
 * context.
 */
package com.galvimex.kotlin.extensions

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.getColorInt(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)
