/*
 * Holds a location label as decoded from JSON and turns it into the app's LocationLabel, passing
 * the name and both flags through unchanged.
 */
package com.jalverex.fever.data.feed.data.model

import com.squareup.moshi.Json
import app.search3.LocationLabel

internal data class LocationLabelDTO(
    @Json(name = "type") val type: LocationType,
    @Json(name = "name") val name: String?,
    @Json(name = "has_multiple_venues") val hasMultipleVenues: Boolean,
    @Json(name = "is_hidden") val isHidden: Boolean
) {
    enum class LocationType(private val value: String) {
        @Json(name = "city") CITY("city"),
        @Json(name = "venue") VENUE("venue");
    }

    /**
     * The when covers both LocationType constants with no else, so adding a constant will not
     * compile until it is mapped here.
     */
    fun toLabel(): LocationLabel = LocationLabel(
        when (this.type) {
            LocationType.CITY -> LocationLabel.LabelType.CITY
            LocationType.VENUE -> LocationLabel.LabelType.VENUE
        },
        name,
        hasMultipleVenues,
        isHidden
    )
}
