/*
 * Declares a writable state flow that also offers compare-and-set updates of its value.
 */
package kv0

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

public interface MutableStateFlow<T> : StateFlow<T>, MutableSharedFlow<T> {
    public fun compareAndSet(expect: T, update: T): Boolean

    public override var value: T
}
