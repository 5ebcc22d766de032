/*
 * Drops banner items from the feed unless the banner experiment flag is on.
 */
package app.feed.filter

import app.exchange.FeatureFlag
import app.feed.SectionType
import com.jalverex.fever.data.model.feed.domain.FeedItem
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext

/**
 * The default manager is fetched from Koin's global context at construction, so Koin must already
 * be started whenever this default is used.
 */
class ExperimentFeedItemFilter(
    private val experimentManager: ExperimentManager =
        GlobalContext.get().get()
) : FeedItemFilter {

    override fun filterItems(items: List<FeedItem>): List<FeedItem> {
        return if (isBannerExperimentEnabled()) {
            items
        } else {
            items.filter { feedItem ->
                feedItem.carouselType != SectionType.BANNER
            }
        }
    }

    fun isBannerExperimentEnabled(): Boolean {
        return experimentManager.isFeatureEnabled(FeatureFlag.BannersFeedAndroid)
    }
}
