/*
 * Maps a domain City into the selector's preview model.
 */
package city.selector

import com.jalverex.fever.data.city.domain.City

fun City.toCitySelectorPreview(): CitySelectorPreview {
    // Thumbnail and image both reuse photo, becoming empty when null, and hidden always starts
    // false.
    return CitySelectorPreview(
        id = this.id,
        thumbnailUrl = this.photo ?: "",
        imageUrl = this.photo ?: "",
        name = this.name,
        countryName = this.countryName,
        regionAbbreviation = this.regionAbbreviation,
        code = this.code,
        hidden = false,
    )
}
