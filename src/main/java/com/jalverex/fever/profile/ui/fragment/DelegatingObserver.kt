/*
 * Turns a one-argument function into a LiveData Observer, and each changed value goes straight to
 * that function.
 */
package com.jalverex.fever.profile.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equal to any other adapter wrapping the same function.
internal class DelegatingObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*>
        {
            return this.function
        }

    public override fun equals(other: Any?): Boolean {
        // The other object must be both an Observer and a FunctionAdapter, so a plain Observer
        // that does the same work is never equal.
        return (other is Observer<*>) && (other is FunctionAdapter) && this.functionDelegate.equals((other as FunctionAdapter).functionDelegate)
    }

    public override fun hashCode(): Int {
        // Hashes the delegate so that equal adapters hash alike.
        return this.functionDelegate.hashCode()
    }

    public override fun onChanged(t: T) {
        this.function.invoke(t)
    }
}
