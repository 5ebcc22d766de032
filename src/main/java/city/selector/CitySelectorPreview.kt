/*
 * Immutable city fields shown by the city selector, including its hidden flag.
 */
package city.selector

data class CitySelectorPreview(
    val id: Long,
    val thumbnailUrl: String,
    val imageUrl: String,
    val name: String,
    val countryName: String,
    val regionAbbreviation: String,
    val code: String,
    val hidden: Boolean,
)
