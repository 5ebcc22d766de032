/*
 * Holds a place's numeric id, name, description and image strings.
 */
package reviews

data class PlacePreview(
    val id: Int,
    val name: String,
    val description: String,
    val images: List<String>
)
