package com.garvatro.threeds

/**
 * Environment the 3DS SDK runs against.
 */
enum class Environment {
    SANDBOX,
    PRODUCTION,
}
