/*
 * Converts a Geolocation into its DTO, building the center first and passing the radius through
 * unchanged.
 */
package com.jalverex.fever.data.common.data.model

import app.search3.Geolocation

fun Geolocation.Coordinates.toCenterDTO(): GeolocationDTO.CenterDTO = GeolocationDTO.CenterDTO(
    latitude = latitude,
    longitude = longitude
)

fun Geolocation.toGeolocationDTO(): GeolocationDTO = GeolocationDTO(
    center = center.toCenterDTO(),
    radius = radius
)
