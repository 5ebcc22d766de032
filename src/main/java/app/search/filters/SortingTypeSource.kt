/*
 * Declares a callable that returns the sorting types to offer.
 */
package app.search.filters

interface SortingTypeSource {
    operator fun invoke(): List<SortingType>
}
