/*
 * Holds the inputs of one city selector search request and its sort order.
 */
package app.citysearch2

import app.search3.Geolocation

data class CitySelectorQuery(
    val query: String,
    val page: Int,
    val locale: String,
    val cityCode: String?,
    val geolocation: Geolocation?,
    val sortingType: QuerySortOrder
)
