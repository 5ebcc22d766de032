/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function, so
 * any Observer that is also a FunctionAdapter with an equal delegate counts as equal.
 */
package app.ticket.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) = (other is Observer<*>) && other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(value: T) = function(value)
}
