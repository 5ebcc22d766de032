/*
 * Carries a location label read from JSON and turns it into the LocationLabel type, mapping each
 * label kind one to one.
 */
package com.jalverex.fever.data.common.data.model

import com.squareup.moshi.Json
import app.search3.LocationLabel

data class LocationLabelDTO(
    @Json(name = "type")
    val type: LocationLabelType,

    @Json(name = "name")
    val name: String?,

    @Json(name = "has_multiple_venues")
    val hasMultipleVenues: Boolean,

    @Json(name = "is_hidden")
    val isHidden: Boolean
) {
    enum class LocationLabelType(private val value: String) {
        @Json(name = "city")
        CITY("city"),

        @Json(name = "venue")
        VENUE("venue");
    }

    /**
     * The when covers both enum constants, so adding a label kind will not compile until it is
     * mapped here.
     */
    fun toLocationLabel(): LocationLabel = LocationLabel(
        when (type) {
            LocationLabelType.CITY -> LocationLabel.LabelType.CITY
            LocationLabelType.VENUE -> LocationLabel.LabelType.VENUE
        },
        name,
        hasMultipleVenues,
        isHidden
    )
}
