package com.garvatro.eventlogger

/** Runs a logging step on a value and hands the value on; a failure in logging never reaches the caller. */
object CheckoutEventLoggerExtensions {

    fun <T> T.log(block: (T) -> Unit): T {
        runCatching { block(this) }
        return this
    }

    @JvmName("logValue")
    fun <T> log(value: T, block: (T) -> Unit): T = value.log(block)
}
