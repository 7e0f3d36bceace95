/*
 * Loads one player by id and squad type and turns the result into the header model that
 * `BaseContentViewModel` publishes as data. The whole `PlayerEntity` is kept in `player`, so the
 * jersey button can later find the shop URL.
 */
package com.cylario.squad.players.details.common

import androidx.lifecycle.MutableLiveData
import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.repositories.squad.players.PlayersRepository
import com.cylario.squad.R
import com.cylario.squad.players.details.common.models.PlayerHeaderDetailsUI
import com.galvimex.coreui.viewmodel.BaseContentViewModel
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlayerDetailsViewModel(
    private val playerId: String,
    private val squadType: SquadType
) : BaseContentViewModel<PlayerHeaderDetailsUI?>(), KoinComponent {

    private val playersRepository: PlayersRepository by inject()

    val player = MutableLiveData<PlayerEntity>()

    /** The shop page to open in a custom tab. */
    val customTabsLiveData = MutableLiveData<String>()

    /**
     * This runs on the io scheduler chosen in `BaseContentViewModel`, which is why `player` is set
     * with `postValue`.
     */
    override fun loadData(): Single<PlayerHeaderDetailsUI?> =
        playersRepository.getPlayer(playerId, squadType).map { player ->
            this.player.postValue(player)
            PlayerHeaderDetailsUI(
                image = player.images,
                placeholder = R.drawable.player_placeholder,
                isShirtExist = player.shopUrl != null,
                firstName = player.firstName,
                secondName = player.lastName
            )
        }

    /**
     * Does nothing before a load has delivered the player or when there is no shop URL. It sets
     * `value` directly, so it must be called on the main thread.
     */
    fun onJerseyButtonClick() {
        player.value?.shopUrl?.let { customTabsLiveData.value = it }
    }
}
