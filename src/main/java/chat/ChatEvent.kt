/*
 * Chat events: a changed unread message count, or an authentication failure carrying its error.
 */
package chat

sealed class ChatEvent {
    data class UnreadMessageCountChanged(
        val currentUnreadCount: Int
    ) : ChatEvent()

    data class AuthenticationFailed(
        val error: Throwable
    ) : ChatEvent()
}
