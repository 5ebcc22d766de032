package com.garvatro.threeds.domain.model

/**
 * How serious a [Warning] is.
 */
enum class Severity {
    LOW,
    MEDIUM,
    HIGH,
}
