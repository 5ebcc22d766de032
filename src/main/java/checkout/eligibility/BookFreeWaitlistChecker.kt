/*
 * Reports whether the waitlist-and-giveaway toggle is enabled by passing that toggle object to the
 * experiment manager.
 */
package checkout.eligibility

import experiment.ExperimentManager

class BookFreeWaitlistChecker(private val experimentManager: ExperimentManager) {

    fun isBookFreeForWaitlistEnabled(): Boolean {
        return experimentManager.isFeatureEnabled(BookFreeWaitlistGiveawayKey)
    }
}
