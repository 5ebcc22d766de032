/*
 * Pairs a Long timestamp with a ConversationRepository entry as an immutable value.
 */
package transparency

internal data class TimestampedEntry (
    val timestamp: Long,
    val signedEntry: ConversationRepository
)
