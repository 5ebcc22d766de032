package chat

/**
 * What a live chat opens with: the ticket, session and plan the user asks about, taken from the
 * help screen's info (any of them may be missing).
 */
data class ChatExtraInfo(val ticketId: Long?, val sessionId: String?, val planName: String?)
