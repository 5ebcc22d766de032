/*
 * Adapts a one-argument function to a lifecycle Observer and passes every changed value to it as
 * is.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate matches, whatever its
        // class.
        return other is Observer<*> &&
            other is FunctionAdapter &&
            this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Hashes the delegate, so observers that are equal share a hash.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
