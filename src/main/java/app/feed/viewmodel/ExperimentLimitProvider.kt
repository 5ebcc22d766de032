/*
 * Supplies a limit from an experiment variable that holds a feed position counted from one,
 * converted to a value counted from zero.
 */
package app.feed.viewmodel

import app.exchange.FeatureFlag
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext

class ExperimentLimitProvider(
    private val experimentManager: ExperimentManager = GlobalContext.get().get()
) : LimitProvider {

    /**
     * Computed once on first read; a missing or non-Int variable falls back to DEFAULT, so a
     * position of 7 yields a limit of 6.
     */
    override val limit: Int by lazy {
        val feedVideoSuperFeedPosition = experimentManager.getFeatureVariable(
            FeatureFlag.SuperFeedMultipleVideoCarousel,
            FeatureFlag.SuperFeedMultipleVideoCarousel.SuperFeedMultipleVideoCarouselFeedPosition,
        ) as? Int ?: DEFAULT

        feedVideoSuperFeedPosition - 1
    }


    companion object {
        private const val DEFAULT = 7
    }
}
