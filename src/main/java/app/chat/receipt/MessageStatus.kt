/*
 * Lists receipt statuses for inbound and outbound messages, plus NONE.
 */
package app.chat.receipt

enum class MessageStatus {
    INBOUND,
    INBOUND_FAILED,
    OUTBOUND_SENDING,
    OUTBOUND_SENT,
    OUTBOUND_FAILED,
    NONE,
}
