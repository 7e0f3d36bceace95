/*
 * The player highlighted in a match description, with an optional tracked stat and images in three
 * sizes.
 */
package com.cylario.core.repositories.squad.players

import com.cylario.core.repositories.home.PlayerStatKey

data class PlayerImageEntity(val small: String?, val medium: String?, val large: String?)

data class PlayerToWatchEntity(
    val firstName: String,
    val lastName: String,
    val id: String,
    val trackedStat: PlayerStatKey?,
    val images: PlayerImageEntity
)
