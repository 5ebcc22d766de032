/*
 * Logger that forwards messages to the injected a_2 instance by priority and sends user and city
 * values through e9.b_2.
 */
package app.tracking4

import logging.LogPriority
import logging.Logger
import app.logs.a_2

/**
 * Datadog log writer.
 */
class DatadogLogWriter(
    private val datadogLogger: a_2
) : Logger {

    override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) {
        when (priority) {
            LogPriority.DEBUG -> datadogLogger.d(message, attributes = attributes)
            LogPriority.ERROR -> datadogLogger.f(message, attributes = attributes)
            LogPriority.TRACE -> datadogLogger.h(message, attributes = attributes)
        }
    }

    /**
     * The user id goes both to j and, as a USER_ID entry, to b.
     */
    override fun setUserId(userId: String) {
        e9.b_2.j(userId)
        e9.b_2.b(mapOf("USER_ID" to userId))
    }

    override fun setCityCode(cityCode: String) {
        e9.b_2.b(mapOf("CITY_CODE" to cityCode))
    }

    /**
     * A null message becomes an empty string, and the throwable, possibly null, is passed on to f.
     */
    override fun logError(throwable: Throwable?, message: String?) {
        datadogLogger.f(message.orEmpty(), throwable)
    }
}
