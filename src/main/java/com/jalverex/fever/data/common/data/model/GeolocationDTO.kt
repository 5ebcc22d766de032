/*
 * Holds a geolocation as Moshi reads or writes it: a required center point and a radius that may
 * be absent.
 */
package com.jalverex.fever.data.common.data.model

import com.squareup.moshi.Json

data class GeolocationDTO(
    @Json(name = "center")
    val center: CenterDTO,
    @Json(name = "radius")
    val radius: Float?
) {
    data class CenterDTO(
        @Json(name = "latitude")
        val latitude: Float,
        @Json(name = "longitude")
        val longitude: Float
    )
}
