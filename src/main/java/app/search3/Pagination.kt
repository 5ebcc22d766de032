/*
 * One page of results plus the number of the next page to request.
 */
package app.search3

data class Pagination<DATA>(
        val nextPage: Int,
        val data: List<DATA>
)
