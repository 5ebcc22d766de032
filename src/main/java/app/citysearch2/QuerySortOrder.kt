/*
 * Closed set of sort orders a city selector query can request.
 */
package app.citysearch2

sealed class QuerySortOrder
