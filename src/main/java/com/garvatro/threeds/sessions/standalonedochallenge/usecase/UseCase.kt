/*
 * Contract for a single-input use case that may throw SessionError.
 */
package com.garvatro.threeds.sessions.standalonedochallenge.usecase

import com.garvatro.threeds.sessions.domain.model.SessionError

interface UseCase<D, T> {
    @Throws(SessionError::class)
    fun execute(data: D): T
}
