package app.feed2

import sources.SourceProvider

/**
 * Supplies the fixed source string "feed" to whatever reads this provider.
 */
class FeedSourceName : SourceProvider() {
    override val source = "feed"
}
