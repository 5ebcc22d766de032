/*
 * Removes every carousel whose type is BECAUSE_YOU_FOLLOW_PARTNER, matched without regard to case,
 * when the HidePartnersCarousel flag is on; otherwise the input list is returned as it is.
 */
package app.feed.viewmodel

import app.exchange.FeatureFlag
import com.jalverex.fever.data.model.feed.domain.FeedItem
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext

class BecauseYouFollowPartnerFilter(
    private val experimentManager: ExperimentManager = GlobalContext.get().get()
) : CarouselsFilter {
    companion object

    /**
     * Asks the experiment manager on each read and caches nothing, so a flag change takes effect
     * on the next filter call.
     */
    private val isPartnerFilterEnabled: Boolean
        get() = experimentManager
            .isFeatureEnabled(FeatureFlag.HidePartnersCarousel)

    override fun filter(carousels: List<FeedItem>): List<FeedItem> {
        var filtered = carousels

        val partnersIndex = carousels.indexOfFirst {
            it.type.equals("BECAUSE_YOU_FOLLOW_PARTNER", ignoreCase = true)
        }

        // Because && stops early, the flag is queried only when a matching carousel exists, and a
        // list without one is never copied.
        if (partnersIndex != -1 && isPartnerFilterEnabled) {
            filtered = carousels.filterNot {
                it.type.equals("BECAUSE_YOU_FOLLOW_PARTNER", ignoreCase = true)
            }
        }
        return filtered
    }
}
