/*
 * Bundles a URL with name-value cookie pairs whose values may be of any type.
 */
package app.refund

data class WebviewData(
    val url: String,
    val cookies: List<Pair<String, Any>>
)
