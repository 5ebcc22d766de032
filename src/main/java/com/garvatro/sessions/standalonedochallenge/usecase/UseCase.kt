/*
 * Maps one input of type D to one result of type T.
 */
package com.garvatro.sessions.standalonedochallenge.usecase

import androidx.annotation.RestrictTo

/**
 * Base Use Case interface
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface UseCase<in D, out T> {
    fun execute(data: D): T
}
