package app.foryou

import com.jalverex.fever.home.foryou.model.FeedItemPlan

/**
 * Function value forwarding item content clicks to the feed item listener.
 */
internal class FeedItemContentClickAdapter(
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
