/*
 * Exception whose message joins room, code and text with dashes, printing null parts as "null".
 */
package com.jalverex.queue.domain.tracking.error

class QueueInternalError(waitingRoom: String, code: String?, message: String?): Exception() {
    private val description = "QueueInternalError: $waitingRoom - $code - $message"

    override val message: String
        get() = description
}
