package com.garvatro.threeds.domain.model

/**
 * Kind of [AuthenticationResult]: a completed authentication or an error.
 */
enum class ResultType {
    Completed,
    Error,
}
