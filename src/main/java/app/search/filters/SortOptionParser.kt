/*
 * Maps a stored sort key string to its SortingType through exact, case-sensitive matches.
 */
package app.search.filters

// Unknown keys fall back to Popularity.
fun String.fromKey(): SortingType {
    return when (this) {
        "popularity" -> SortingType.Popularity
        "closest_session" -> SortingType.ClosestSession
        "rating" -> SortingType.Rating
        "price" -> SortingType.Price
        else -> SortingType.Popularity
    }
}
