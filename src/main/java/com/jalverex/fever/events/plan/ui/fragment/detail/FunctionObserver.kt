/*
 * Wraps a one-argument function as a LiveData Observer that passes each value to it. Equality and
 * hashing use the wrapped function, so two wrappers around one function count as the same
 * observer.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
