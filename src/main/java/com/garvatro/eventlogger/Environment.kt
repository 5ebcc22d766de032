package com.garvatro.eventlogger

/**
 * Environment whose remote processor receives the logged events.
 */
enum class Environment {
    SANDBOX,
    PRODUCTION,
}
