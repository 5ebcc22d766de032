/*
 * Holds one seating category's id, label and formatted price for display.
 */
package bridarex.model

data class SeatingCategoryModel(
    val id: Any,
    val category: String,
    val price: String,
) {
    /**
     * It is declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var selected: Boolean = false
}
