/*
 * Sort order by distance, whose string form is "Distance".
 */
package app.citysearch2

data object QuerySortOrderDistance : QuerySortOrder() {
    override fun toString(): String {
        return "Distance"
    }
}
