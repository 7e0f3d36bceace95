/*
 * Contract for fetching one player of a squad as an RxJava Single; the implementation echoes the
 * requested squad in the PlayerEntity.
 */
package com.cylario.core.repositories.squad.players

import com.cylario.core.SquadType
import io.reactivex.Single

interface PlayersRepository {
    fun getPlayer(playerId: String, squadType: SquadType): Single<PlayerEntity>
}

data class PlayerEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val images: PlayerImageEntity,
    val shopUrl: String?,
    val squadType: SquadType
)
