/*
 * Adapts a one-argument Kotlin function into an androidx Observer, passing each changed value
 * straight to that function.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    public override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    public override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    /**
     * Equality goes by the wrapped function, so a new wrapper around the same function compares
     * equal to an earlier one.
     */
    public override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && (this.getFunctionDelegate() == other.getFunctionDelegate())
    }

    /**
     * The hash follows the delegate, keeping it consistent with equals.
     */
    public override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
