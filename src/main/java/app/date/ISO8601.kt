package app.date

/**
 * Wraps a date string in ISO 8601 format.
 */
data class ISO8601(
    val isoFormat: String
)
