/*
 * Retrofit call that fetches a ticket's game settings.
 */
package com.jalverex.fever.data.game.data.api

import com.jalverex.fever.data.game.domain.model.GameConfiguration
import retrofit2.http.GET
import retrofit2.http.Path

interface GameApi {
    /**
     * The leading slash makes the path resolve against the host root, so any path in the base URL
     * is dropped.
     */
    @GET("/games/api/1.0/tickets/{ticketId}/game-info/")
    suspend fun getGameConfiguration(@Path("ticketId") ticketId: Long): GameConfiguration
}
