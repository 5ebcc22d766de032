/*
 * Sort order by relevance, whose string form is "Relevance".
 */
package app.citysearch2

data object QuerySortOrderRelevance : QuerySortOrder() {
    override fun toString(): String {
        return "Relevance"
    }
}
