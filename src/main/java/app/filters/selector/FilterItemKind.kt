package app.filters.selector

// Test tags of the filter list elements.
sealed class FilterItemKind(
    val label: String
) {
    /**
     * Tag applied to the sorting selected mark.
     */
    object SelectedMarkKind : FilterItemKind("SelectedStateMark")

    /**
     * Tag label "Row" for list rows.
     */
    object RowKind : FilterItemKind("Row")

    /** Tag of a sorting option's row. */
    object SortingType : FilterItemKind("SortingType")
}
