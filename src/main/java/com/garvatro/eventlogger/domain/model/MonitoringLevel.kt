package com.garvatro.eventlogger.domain.model

/**
 * Level of a logged event, from the most to the least verbose.
 */
enum class MonitoringLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
