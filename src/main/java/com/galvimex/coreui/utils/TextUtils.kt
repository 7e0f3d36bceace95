/*
 * Returns the text with one underline span over its whole length.
 */
package com.galvimex.coreui.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan

fun underline(text: String): SpannableString = SpannableString(text).apply {
    setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
