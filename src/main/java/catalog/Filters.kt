package catalog

/**
 * Data class representing filters with optional parameters. They include the when, where and what filters.
 *
 * @property whenFilter Optional list of when selected filters.
 * @property whereFilter Optional list of where selected filters.
 * @property whatFilter Optional list of what selected filters.
 */
data class Filters(
    val whenFilter: List<Category> = emptyList(),
    val whereFilter: List<Category> = emptyList(),
    var whatFilter: List<Category> = emptyList(),
)
