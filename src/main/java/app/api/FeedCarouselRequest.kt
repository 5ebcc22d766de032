/*
 * Input for getFeedCarousel: the target url, the query parameters and the page number.
 */
package app.api

data class FeedCarouselRequest(
    val url: String,
    val queryParams: Map<String, String>,
    val page: Int
)
