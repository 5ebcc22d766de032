/*
 * Exception reporting failed token generation, its message naming the waiting room.
 */
package com.jalverex.queue.domain.tracking.error

class QueueTokenGenerationError(waitingRoom: String): Exception() {
    private val description = "QueueTokenGenerationError: $waitingRoom"

    override val message: String
        get() = description
}
