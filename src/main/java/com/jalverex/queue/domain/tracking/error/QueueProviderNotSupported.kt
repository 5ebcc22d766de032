/*
 * Exception whose message is a fixed prefix followed by the unsupported provider's name.
 */
package com.jalverex.queue.domain.tracking.error

class QueueProviderNotSupported(providerName: String): Exception() {
    private val description = "QueueProviderNotSupported: $providerName"

    override val message: String
        get() = description
}
