package catalog

/**
 * A category with an optional photo and a flag telling whether it requires a location.
 */
data class Category(
    val id: String,
    val title: String,
    val photo: String? = null,
    val locationRequired: Boolean? = false,
)
