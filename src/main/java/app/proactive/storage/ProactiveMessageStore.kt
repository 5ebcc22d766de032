/*
 * Persists proactive messages in a key-value Storage, keyed by the decimal string of an Int. Each
 * operation suspends its caller while it runs on the store's own dispatcher.
 */
package app.proactive.storage

import app.storage2.Storage
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import zendesk.conversationkit.android.model.ProactiveMessage

internal class ProactiveMessageStore(private val storage: Storage) {
    // All storage access runs on one dedicated thread, one operation at a time.
    private val scope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    suspend fun clear() = withContext(scope) {
        storage.clear()
    }

    suspend fun remove(messageId: Int) = withContext(scope) {
        storage.remove(messageId.toString())
    }

    suspend fun load(messageId: Int): ProactiveMessage? = withContext(scope) {
        storage.get(messageId.toString(), ProactiveMessage::class.java)
    }

    suspend fun save(message: ProactiveMessage) = withContext(scope) {
        // The message is stored under message.d() as a string, so load and remove find it only
        // when given that same value.
        storage.put(message.d().toString(), message, ProactiveMessage::class.java)
    }
}
