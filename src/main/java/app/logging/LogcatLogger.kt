/*
 * Writes logger calls to Android logcat, tagged with this class's fully qualified name: errors go
 * out at error level with the throwable, and every other call goes out at debug level.
 */
package app.logging

import android.util.Log
import logging.LogPriority
import logging.Logger

class LogcatLogger: Logger {
    override fun setUserId(userId: String) {
        Log.d(
           LogcatLogger::class.java.name, "userId set to: $userId"
        )
    }

    override fun logError(throwable: Throwable?, message: String?) {
        Log.e(
            LogcatLogger::class.java.name,
            "error: $message",
            throwable
        )
    }

    override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) {
        // Each attribute becomes its own line after the message, so {a=1} gives "msg\n'a' : 1\n",
        // and an empty map leaves only a trailing newline.
        var attributesText = "\n"
        for ((key, value) in attributes) {
            attributesText += "'$key' : $value\n"
        }
        Log.d(
           LogcatLogger::class.java.name,
            message + attributesText
        )
    }

    override fun setCityCode(cityCode: String) {
        Log.d(
            LogcatLogger::class.java.name,
            "city set to: $cityCode"
        )
    }

}
