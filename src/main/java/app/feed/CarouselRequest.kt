/*
 * Immutable request data: a url, named string parameters and a page number.
 */
package app.feed

data class CarouselRequest(
    val url: String,
    val urlParams: Map<String, String>,
    val page: Int
)
