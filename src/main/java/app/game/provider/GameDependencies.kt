/*
 * Contract for obtaining the game configuration repository.
 */
package app.game.provider

import game.configuration.GameConfigurationRepository

interface GameDependencies {
    fun getApi(): GameConfigurationRepository

    companion object ProviderHolder {
        /**
         * Defaults to GameApiProvider and can only be reassigned inside this class.
         */
        var provider: GameDependencies = GameApiProvider
            private set
    }
}
