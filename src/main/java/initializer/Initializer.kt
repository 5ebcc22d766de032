/*
 * Holds a one-way initialized flag, which markInitialized sets to true.
 */
package initializer

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object Initializer {
    private var initialized = false
    private val TAG = Initializer::class.java.canonicalName
    @JvmStatic
    fun markInitialized() {
        initialized = true
    }
}
