/*
 * Maps a queue provider name and its free-form config to a QueueStrategy.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.squareup.moshi.Json
import queue.QueueStrategy
import queue.QueueItQueueStrategy
import queue.OtherProviderQueueStrategy

data class QueueDTO(
    @param:Json(name = "provider") val provider: String,
    @param:Json(name = "config") val config: Map<String, Any>,
) {
    fun toQueueStrategy(): QueueStrategy {
        // The match is exact and case-sensitive, so "QueueIt" goes to the other branch.
        return if (provider == "queueit") {
            // A missing or null config value becomes an empty string.
            QueueItQueueStrategy(
                customerId = config["customer_id"]?.toString() ?: "",
                waitingRoom = config["waiting_room"]?.toString() ?: ""
            )
        } else {
            // Keeps only the provider name and drops the config.
            OtherProviderQueueStrategy(provider)
        }
    }
}
