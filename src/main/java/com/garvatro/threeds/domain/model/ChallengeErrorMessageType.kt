package com.garvatro.threeds.domain.model

/**
 * Type of the message that an error report refers to.
 */
enum class ChallengeErrorMessageType {
    CHALLENGE_REQUEST,
    CHALLENGE_RESPONSE,
    ERROR,
    RESULTS_REQUEST,
    RESULTS_RESPONSE,
    PREPARATION_REQUEST,
    PREPARATION_RESPONSE,
    AUTHENTICATION_REQUEST,
    AUTHENTICATION_RESPONSE,
}
