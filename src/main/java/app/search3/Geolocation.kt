/*
 * Circle around the center coordinates; radius is optional and may be null.
 */
package app.search3

data class Geolocation(
        val center: Coordinates,
        val radius: Float? = null
) {
    data class Coordinates(
            val latitude: Float,
            val longitude: Float
    )
}
