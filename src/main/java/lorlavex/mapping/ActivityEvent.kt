/*
 * Holds one activity in a conversation, with optional sender and read-time details.
 */
package lorlavex.mapping

import java.time.LocalDateTime

data class ActivityEvent(
    val conversationId: String,
    val activityData: PaymentEvent?,
    val userId: String?,
    val userName: String?,
    val userAvatarUrl: String?,
    val role: Role?,
    val lastRead: LocalDateTime?
)
