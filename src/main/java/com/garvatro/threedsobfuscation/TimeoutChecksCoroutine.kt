/*
 * Waits for all given jobs and returns false if they don't all finish within timeoutMillis. A zero
 * or negative timeout waits without limit and returns true.
 */
package com.garvatro.threedsobfuscation

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withTimeoutOrNull

internal class TimeoutChecksCoroutine(
        private val timeoutMillis: Long,
        private val checks: List<Job>
) {
    suspend fun run(): Boolean {
        if (timeoutMillis <= 0) {
            checks.joinAll()
            return true
        }
        return withTimeoutOrNull(timeoutMillis) {
            checks.joinAll()
            true
        } ?: false
    }
}
