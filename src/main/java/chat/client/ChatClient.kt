/*
 * Creates chat sessions: the factory wraps a Context, and connect builds a fresh session, runs its
 * initialize, and returns the session as Success, or InitializationFailed when initialization does
 * not succeed.
 */
package chat.client

import android.content.Context
import lorlavex.mapping.Config

class ChatClient private constructor(
    private val context: Context,
) {
    suspend fun connect(settings: LorlaVexSettings, authenticationConfig: Config?): Result<ChatSession> {
        val session = ChatSessionImpl(
            context,
        )
        val result = session.initialize(settings, authenticationConfig)
        return if (result is Result.Success) {
            Result.Success(session)
        } else {
            Result.Failure(ConnectionError.InitializationFailed)
        }
    }

    companion object Factory {
        fun create(context: Context): ChatClient =
            ChatClient(
                context,
            )
    }
}
