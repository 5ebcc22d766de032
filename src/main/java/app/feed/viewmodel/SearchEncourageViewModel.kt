/*
 * View model that reports a tap on the search-encourage feed module to analytics.
 */
package app.feed.viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.feed2.TapOnFeedItem

class SearchEncourageViewModel(
    private val trackingService: AnalyticsTracker =
        rz0.a_2.a.a().j().d().e(AnalyticsTracker::class, null, null),
) : ViewModel() {

    /**
     * Sends a new tap action on each call, with no deduplication.
     */
    fun trackSearchEncourageModule() {
        trackingService.trackAction(
            TapOnFeedItem(
                TapOnFeedItem.ItemType.SEARCH_ENCOURAGE_MODULE
            )
        )
    }
}
