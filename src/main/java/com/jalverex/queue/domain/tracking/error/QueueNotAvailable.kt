/*
 * Exception whose message is a fixed prefix followed by the waiting room name.
 */
package com.jalverex.queue.domain.tracking.error

class QueueNotAvailable(waitingRoom: String): Exception() {
    private val description = "QueueNotAvailable: $waitingRoom"

    override val message: String
        get() = description
}
