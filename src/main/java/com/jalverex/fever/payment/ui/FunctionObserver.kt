package com.jalverex.fever.payment.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each change to [function] and is equal to any adapter wrapping the same function. */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality compares only the wrapped function, so any Observer that is also a FunctionAdapter
     * over the same lambda counts as equal and can be matched on removal.
     */
    override fun equals(o: Any?): Boolean {
        return if (o is Observer<*> && o is FunctionAdapter) getFunctionDelegate() == o.getFunctionDelegate()
        else false
    }

    /**
     * Hashes the delegate so equal adapters share a hash code, as equals requires.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(o: T) = function.invoke(o)
}
