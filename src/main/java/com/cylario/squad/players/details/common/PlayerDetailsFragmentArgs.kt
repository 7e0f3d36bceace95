/*
 * Moves the player screen's two arguments through a `Bundle`. `toBundle` writes them under the
 * keys `playerId` and `squadType`, and `fromBundle` reads the same keys back, so the strings in
 * both must stay equal.
 */
package com.cylario.squad.players.details.common

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cylario.core.SquadType

/** The player screen's arguments, written by hand in the form the nav args generator gives. */
data class PlayerDetailsFragmentArgs(
    val playerId: String,
    val squadType: SquadType
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("playerId", playerId)
        putSerializable("squadType", squadType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerDetailsFragmentArgs {
            // Setting the class loader first lets the bundle deserialize `SquadType` with the
            // app's classes.
            bundle.classLoader = PlayerDetailsFragmentArgs::class.java.classLoader
            // A missing key throws `IllegalArgumentException` with this message; there is no
            // default value.
            val playerId = requireNotNull(bundle.getString("playerId")) {
                "Required argument \"playerId\" is missing and does not have an android:defaultValue"
            }
            // The cast targets a nullable type, so a missing value reaches `requireNotNull` as
            // null, while a value of another type throws `ClassCastException`.
            val squadType = requireNotNull(bundle.get("squadType") as SquadType?) {
                "Required argument \"squadType\" is missing and does not have an android:defaultValue"
            }
            return PlayerDetailsFragmentArgs(playerId, squadType)
        }
    }
}
