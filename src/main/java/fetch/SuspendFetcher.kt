/*
 * Contract for a suspending call that yields a feed data result.
 */
package fetch

import app.network.result.Result

import app.feed.FeedData

interface SuspendFetcher {
	suspend operator fun invoke(): Result<FeedData>
}
