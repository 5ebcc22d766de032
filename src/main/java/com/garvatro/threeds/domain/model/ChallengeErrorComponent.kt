package com.garvatro.threeds.domain.model

/**
 * The 3-D Secure component that found an error, with the code that the errorComponent field
 * carries for it.
 */
enum class ChallengeErrorComponent(val id: String) {
    THREEDS_SDK("C"),
    THREEDS_SERVER("S"),
    DIRECTORY_SERVER("D"),
    ACS("A"),
}
