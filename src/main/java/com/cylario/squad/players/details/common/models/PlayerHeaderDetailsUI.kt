/*
 * Header content for the player screen; `placeholder` is a drawable resource id, and `image` may
 * be null.
 */
package com.cylario.squad.players.details.common.models

import androidx.annotation.DrawableRes
import com.cylario.core.repositories.squad.players.PlayerImageEntity

data class PlayerHeaderDetailsUI(
    val image: PlayerImageEntity?,
    @DrawableRes val placeholder: Int,
    val isShirtExist: Boolean,
    val firstName: String,
    val secondName: String
)
