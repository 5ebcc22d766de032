package app.search.features

/**
 * Whether the search results lead with the server's suggestions (cities, popular searches) before
 * the plans.
 */
fun interface SearchAnalyticsSource {
    fun isEnabled(): Boolean
}
