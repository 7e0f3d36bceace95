package com.cylario.core.utils

import com.cylario.core.repositories.squad.players.PlayerImageEntity

enum class ImageType { PLAYER_BIG }

/** The url of the largest image there is for the type, or null. */
fun PlayerImageEntity?.getImageUrl(type: ImageType): String? = when (type) {
    ImageType.PLAYER_BIG -> this?.large ?: this?.medium ?: this?.small
}
