package com.garvatro.threeds.ui

/**
 * Invokes the wrapped callback, if there is one.
 */
class CallbackInvoker(private val onEnd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onEnd?.invoke()
    }
}
