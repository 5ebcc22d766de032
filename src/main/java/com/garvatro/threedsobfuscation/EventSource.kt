package com.garvatro.threedsobfuscation

/**
 * What an SDK event reports on; its lower-case name identifies the event in the log.
 */
enum class EventSource {
    INTERNAL,
    WARNINGS,
    THREE_DS1_CHALLENGE_REQUESTED,
    TRANSACTION_CLOSED,
}
