/*
 * Closed set of stateless sort orders; because it is sealed, a when over it can be exhaustive.
 */
package app.search3

sealed class SortOption {
        data object ClosestSession : SortOption()

        data object Price : SortOption()

        data object Popularity : SortOption()

        data object Rating : SortOption()
}
