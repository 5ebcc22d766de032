/*
 * Implements CarouselFeatureFlags by asking the ExperimentManager about FavoritesFeature on every
 * read of isEnabled, and caches nothing.
 */
package app.favorites.flag

import experiment.ExperimentManager

class CheckoutGatewayImpl(private val experimentManager: ExperimentManager) : CarouselFeatureFlags {
    override val isEnabled: Boolean
        get() = experimentManager.isFeatureEnabled(FavoritesFeature)
}
