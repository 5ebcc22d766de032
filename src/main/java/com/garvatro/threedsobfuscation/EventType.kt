package com.garvatro.threedsobfuscation

/**
 * What an SDK log event reports; its lower-case name identifies the event in the log.
 */
enum class EventType {
    SESSION_METADATA,
    SDK_CONFIGURATION,
    SDK_FLAGS,
    AUTHENTICATION_REQUEST,
    AUTHENTICATION_RESULT,
    AUTHENTICATION_ERROR,
    CHALLENGE_SESSION,
    CHALLENGE_PARAMETERS,
    CHALLENGE_OUTCOME,
    CHALLENGE_STEP,
    ACS_ERROR,
    WARNINGS_SUMMARY,
    WARNING,
    SESSION_CLEANUP,
}
