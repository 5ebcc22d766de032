/*
 * Exposes a conversation store and repository; the companion factory builds the implementation
 * from a Context.
 */
package app.effects

import android.content.Context

interface ConversationService {
    companion object Factory {
        fun create(context: Context): ConversationService =
            ConversationServiceImpl(context)
    }

    val store: ConversationStore
    val repository: ConversationRepository
}
