/*
 * Exposes one game configuration repository, built lazily on first request. The chain runs from a
 * Retrofit-created GameApi to a remote source and then to the repository implementation.
 */
package app.game.provider

import app.game.GameConfigurationSource
import com.jalverex.fever.data.game.data.api.GameApi
import game.configuration.GameConfigurationRepository
import gameconfig.GameConfigRepositoryImpl
import game.repository.GameConfigurationRepository as GameConfigurationRemoteSource
import network.NetworkComponent

object GameApiProvider : GameDependencies {
    /**
     * Only the first getApi call builds the chain; later calls reuse that instance.
     */
    private val apiLazy = lazy {
        GameConfigRepositoryImpl(createRepositoryImpl())
    }

    private fun createGameApi(): GameApi =
        NetworkComponent.component.getRetrofitService().create(GameApi::class.java)

    private fun createRepositoryImpl(): GameConfigurationSource = GameConfigurationRemoteSource(
        api = createGameApi()
    )

    override fun getApi(): GameConfigurationRepository {
        return apiLazy.value
    }
}
