// Stand-in for the ProcessOut Android SDK (not served; its shrunk names kept): the result of an SDK
// flow, a success with its value (b_2) or a failure with its code (a_2).
package com.calnedor.sdk.core

sealed class ProcessOutResult<out T> {
    class b_2<T>(private val value: T) : ProcessOutResult<T>() {
        fun c(): T = value
    }

    class a_2(private val code: xo0.b_2) : ProcessOutResult<Nothing>() {
        fun d(): xo0.b_2 = code
    }
}
