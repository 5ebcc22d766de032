package app.search3

/**
 * A null radius means no radius was given.
 */
data class Geolocation(
        val center: Center,
        val radius: Float? = null
) {
    data class Center(
            val latitude: Float,
            val longitude: Float
    )
}
