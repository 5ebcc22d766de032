/*
 * Callback that receives each ChatEvent delivered to it.
 */
package chat

interface ChatEventListener {
    fun onChatEvent(event: ChatEvent)
}
