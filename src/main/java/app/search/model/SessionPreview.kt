/*
 * Holds a session's start and expiration dates, each as both a Long and a string.
 */
package app.search.model

data class SessionPreview(
    val id: String?,
    val startDate: Long,
    val startDateStr: String,
    val expirationDate: Long,
    val expirationDateStr: String,
)
