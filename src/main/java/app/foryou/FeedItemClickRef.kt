package app.foryou

import com.jalverex.fever.home.foryou.model.FeedItemPlan

/**
 * Wraps the feed item listener as a function value for item content clicks.
 */
internal class FeedItemClickRef(
    private val receiver: CarouselsAdapter.FeedItemListener,
) : (FeedItemPlan) -> Unit {
    override fun invoke(feedItem: FeedItemPlan) {
        onFeedItemContentClicked(feedItem)
    }

    // Tracking info is left to the listener's default value
    fun onFeedItemContentClicked(feedItem: FeedItemPlan) {
        receiver.onFeedItemContentClicked(feedItem)
    }
}
