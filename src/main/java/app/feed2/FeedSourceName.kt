/*
 * Session source provider that reports the fixed session id feed.
 */
package app.feed2

import sessions.SourceProvider

class FeedSourceName : SourceProvider() {
    override fun getSessionId() = "feed"
}
