/*
 * Adapts a one-argument function to a LiveData Observer that passes each changed value to that
 * function.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two observers are equal only when both implement FunctionAdapter and wrap equal functions,
     * so a fresh wrapper around the same function matches an earlier one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        val otherFuncObserver = other as? FunctionAdapter ?: return false
        return this.functionDelegate == otherFuncObserver.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override val functionDelegate: Function<*>
        get() = function
}
