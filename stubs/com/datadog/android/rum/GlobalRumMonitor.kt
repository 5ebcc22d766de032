// Stand-in for the Datadog Android SDK's com.datadog.android.rum.GlobalRumMonitor: one monitor
// that keeps the global attributes it is given.
package com.datadog.android.rum

object GlobalRumMonitor {
    class RumMonitor {
        val attributes: MutableMap<String, Any?> = linkedMapOf()

        fun addAttribute(key: String, value: Any?) {
            attributes[key] = value
        }

        /** addAttribute under the shrunk name that cb.a_2's callers use. */
        fun f(key: String, value: Any?) = addAttribute(key, value)
    }

    private val monitor = RumMonitor()

    fun get(): RumMonitor = monitor
}
