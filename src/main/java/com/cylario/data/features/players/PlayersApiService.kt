package com.cylario.data.features.players

import com.cylario.data.features.players.models.PlayerDetailsModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface PlayersApiService {
    /** squad is the squad type in lower case: men, women or youth. */
    @GET("players/{squad}/{player_id}")
    fun getPlayer(@Path("squad") squad: String, @Path("player_id") id: String): Single<PlayerDetailsModel>
}
