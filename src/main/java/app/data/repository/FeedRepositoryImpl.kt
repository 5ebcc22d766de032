/*
 * Serves city feeds and carousel pages from a remote feed service, with a cache in front of feeds.
 * getFeed runs under a mutex: it first asks the cache through removeByCityId, and if nothing comes
 * back it fetches the feed and caches it only on success. Carousel requests reuse the feed item's
 * URL parameters, add randomize and the track id, and build the path through an overridable hook.
 */
package app.data.repository

import feedcache.FeedCache
import model.CarouselResponse
import com.jalverex.fever.data.model.feed.domain.FeedItem
import com.jalverex.fever.data.model.feed.domain.FeedItemResponse
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import app.remote.api.FeedApi2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.context.GlobalContext
import app.network.result.Result
import app.network.result.handleSuspend
import app.api.FeedCarouselApi
import app.api.FeedCarouselRequest

open class FeedRepositoryImpl(
    private val feedCache: FeedCache = GlobalContext.get().get(),
    private val feedService: FeedCarouselApi = GlobalContext.get().get()
) : FeedApi2 {

    private val mutex = Mutex()

    override suspend fun markNotificationRead(notificationId: String): Result<Unit> {
        return feedService.dismissNotification(notificationId)
    }

    override suspend fun getFeed(cityId: String, showForYouCarousel: Boolean, forYouVersion: String?): Result<FeedItemResponse> {
        // The lock keeps concurrent callers for the same city from both missing the cache and
        // fetching twice; withLock still releases it on the early returns.
        mutex.withLock {
            val item = feedCache.removeByCityId(cityId)
            if (item != null) {
                return Result.Success(item.feedItemResponse)
            }
            val response = feedService.getFeedByCityId(cityId, showForYouCarousel, forYouVersion)
            response.handleSuspend(onSuccess = { feedItemResponse ->
                feedCache.put(cityId, feedItemResponse)
            })
            return response
        }
    }

    override suspend fun getFeedItemPlanSummary(feedItem: FeedItem, page: Int, randomize: Boolean): Result<CarouselResponse<PlanSummary>> {
        val params = feedItem.urlParams.toMutableMap().also {
            it["randomize"] = randomize.toString()
            it["carousel_track_id"] = feedItem.trackId
            // Writes the merged map back into the feed item, so the added keys stay on it for
            // later calls.
            feedItem.urlParams = it
        }
        val request = FeedCarouselRequest(buildItemUrl(feedItem), params, page)
        return feedService.getFeedCarousel(request)
    }

    /**
     * Drops one leading slash, e.g. "/plans/1" becomes "plans/1"; other paths are kept as they
     * are.
     */
    protected fun FeedItem.getItemPath() = if (urlPath.startsWith("/")) urlPath.substring(1) else urlPath

    protected open fun buildItemUrl(feedItem: FeedItem) = feedItem.getItemPath()
}
