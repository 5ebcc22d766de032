package app.search.filters

/**
 * Returns a new list of the four shared sorting instances on every call.
 */
class DefaultSortingTypeSource : SortingTypeSource{

    override fun invoke(): List<SortingType> {
        // List order is closest session, price, rating, popularity.
        return listOf(
            SortingType.ClosestSession,
            SortingType.Price,
            SortingType.Rating,
            SortingType.Popularity
        )
    }
}
