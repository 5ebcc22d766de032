/*
 * Adapts a function to a lifecycle Observer whose equality and hash depend only on the wrapped
 * function, so two wrappers of equal functions count as one observer.
 */
package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; equality follows the wrapped function.
internal class StateObserverDelegate<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Any other observer that is also a FunctionAdapter matches when its delegate is
            // equal.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
