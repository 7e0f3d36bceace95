package com.galvimex.utils

object SportsUtils {
    private val prefixedId = Regex("^[a-zA-Z]+(\\d+)$")

    /** Feed ids carry a type letter before the number ("g2301" is game 2301); other ids stay as they are. */
    fun extractId(id: String): String = prefixedId.matchEntire(id)?.groupValues?.get(1) ?: id
}
