/*
 * Lets suppliers act as `by` property delegates, and every read calls invoke().
 */
package app.concurrency

import kotlin.reflect.KProperty

/**
 * Supplier Delegates
 */
operator fun <T : Any> ConditionalSupplier<out T>.getValue(receiver: Any?, p: KProperty<*>): T = invoke()

/**
 * Unlike the conditional form, reads here are typed nullable.
 */
operator fun <T> Supplier<out T>.getValue(receiver: Any?, p: KProperty<*>): T? = invoke()
