/*
 * A one-way switch: once enabled it stays on until discarded.
 */
package logging

class DebugFlag {

    var isEnabled: Boolean = false
        private set

    fun enable() {
        isEnabled = true
    }
}
