/*
 * Adapts a plain (T) -> Unit function to the lifecycle Observer interface and forwards each
 * changed value to it.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: T) = function(value)

    /**
     * Equal only to another Observer that is also a FunctionAdapter with an equal delegate, so two
     * wrappers of the same function count as one observer.
     */
    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter)
        functionDelegate == other.functionDelegate
    else
        false

    override fun hashCode() = functionDelegate.hashCode()
}
