package app.search.filters

/**
 * Returns a new list of the four shared sorting instances on every call.
 */
class DefaultSortingTypeSource : SortingTypeSource{

    override fun invoke(): List<SortingType> {
        // List order is date, price, distance, relevance.
        return listOf(
            SortingType.DateSortingType.instance,
            SortingType.PriceSortingType.instance,
            SortingType.DistanceSortingType.instance,
            SortingType.RelevanceSortingType.instance
        )
    }
}
