/*
 * Fetches one player from the players API and maps the Kentico-shaped response into a
 * PlayerEntity.
 */
package com.cylario.data.features.players

import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.repositories.squad.players.PlayerImageEntity
import com.cylario.core.repositories.squad.players.PlayersRepository
import com.cylario.data.features.kentico.models.common.toStringValue
import java.util.Locale

class PlayersRepositoryImpl(private val apiService: PlayersApiService) : PlayersRepository {

    /**
     * The squad path segment is the enum name lowercased with Locale.ROOT, so WOMEN gives
     * players/women/{id} whatever the device locale. Errors from the Single pass through map
     * unchanged.
     */
    override fun getPlayer(playerId: String, squadType: SquadType) =
        apiService.getPlayer(squadType.name.lowercase(Locale.ROOT), playerId).map { model ->
            val player = model.elements
            // id falls back to the requested playerId. Each image takes the first url of its list
            // and is null if the list is missing or empty. squadType echoes the request.
            PlayerEntity(
                id = model.id ?: playerId,
                firstName = player?.firstName.toStringValue(),
                lastName = player?.lastName.toStringValue(),
                images = PlayerImageEntity(
                    small = player?.photoSmall?.value?.firstOrNull()?.url,
                    medium = player?.photoMedium?.value?.firstOrNull()?.url,
                    large = player?.photoLarge?.value?.firstOrNull()?.url
                ),
                shopUrl = model.shopUrl,
                squadType = squadType
            )
        }
}
