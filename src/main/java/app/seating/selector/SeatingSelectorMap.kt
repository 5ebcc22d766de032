/*
 * Pairs a URL with a map of arbitrary state values.
 */
package app.seating.selector

data class SeatingSelectorMap(
    val url: String,
    val state: Map<String,Any>
)
