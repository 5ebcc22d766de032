// Stand-in for the Datadog Android SDK's logs Logger under the shrunk name the code calls: d, f
// and h log a message at debug, error and info level. With no Datadog SDK here, the lines go to
// logcat.
package app.logs

import android.util.Log

class a_2(private val tag: String = "Datadog") {
    fun d(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        Log.d(tag, line(message, attributes), throwable)
    }

    fun f(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        Log.e(tag, line(message, attributes), throwable)
    }

    fun h(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        Log.i(tag, line(message, attributes), throwable)
    }

    private fun line(message: String, attributes: Map<String, Any?>) =
        if (attributes.isEmpty()) message else "$message $attributes"
}
