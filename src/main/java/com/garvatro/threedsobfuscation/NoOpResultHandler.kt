/*
 * Session handler whose request ignores its body and returns Unit.
 */
package com.garvatro.threedsobfuscation

internal class NoOpResultHandler : SessionsApi<Unit>() {
    override fun <T> request(resultBody: T) = Unit
}
