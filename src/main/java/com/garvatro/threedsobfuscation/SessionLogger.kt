/*
 * Sends session and debug events to one shared CheckoutEventLogger, which setLogger can replace.
 * The session methods turn a step and its config or response into monitored events and add
 * transaction IDs as logger metadata. logMessageEvent builds message events and adds exception
 * details.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.CheckoutEventLogger
import com.garvatro.eventlogger.domain.model.MessageEvent
import com.garvatro.eventlogger.domain.model.MonitoringLevel

object SessionLogger {

    private var logger = CheckoutEventLogger(
        "sessions-android-sdk"
    ).apply {
        // Local DEBUG-level processing is turned on only if the debug flag is set when the object
        // initialises.
        if (DebugFlags.DEBUG_MODE_ENABLED) {
            enableLocalProcessor(MonitoringLevel.DEBUG)
        }
    }

    internal fun setLogger(logger: CheckoutEventLogger) {
        this.logger = logger
    }

    internal fun logSessionStart(eventType: SessionStep, sessionId: String, config: ChallengeSession3?) {
        // sdkTransID is added only when both the config and its transactionId are non-null.
        config?.transactionId?.let {
            logger.addMetadata("sdkTransID", it.toString())
        }
        logger.logEvent(
            MonitoredEvent(
                monitoringLevel = MonitoringLevel.INFO,
                eventType = eventType,
                properties = mapOf("sessionID" to sessionId)
            )
        )
    }

    internal fun logSessionResult(eventType: SessionStep, sessionResult: CallResponse<*>) {
        var monitoringLevel = MonitoringLevel.INFO
        // Only Success and ServerError build a property map. Any other response yields null, and
        // nothing is logged.
        val map = when (sessionResult) {
            is CallResponse.Success -> {
                val data = sessionResult.body
                // Only a SessionDetailsDto body adds transaction IDs and auth details. For any
                // other body, a 204 logs just {httpStatusCode=204}.
                val map = when (data) {
                    is SessionDetailsDto -> {
                        for ((key, value) in data.toTransactionIdsMap()) {
                            logger.addMetadata(key, value)
                        }
                        data.toAuthResponseMap()
                    }
                    else -> emptyMap()
                }
                map.toMutableMap().apply {
                    put("httpStatusCode", sessionResult.code)
                }
            }
            is CallResponse.ServerError -> {
                monitoringLevel = MonitoringLevel.ERROR
                val error = sessionResult.body
                mapOf(
                    "httpStatusCode" to sessionResult.code,
                    "serverError" to error?.toErrorDetailsMap()
                ).filterNonNullEntries()
            }
            else -> null
        }
        map?.let { logger.logEvent(MonitoredEvent(monitoringLevel, eventType, it)) }
    }

    /**
     * The prefix and message are joined by a space, so "Auth" and "done" give "Auth done". A null
     * prefix becomes the text "null".
     */
    fun logDebugMessage(message: String, prefix: String?) {
        logMessageEvent(
            identifier = "message",
            message = "$prefix $message",
            level = MonitoringLevel.DEBUG,
            throwable = null,
        )
    }

    internal fun logMessageEvent(
        identifier: String,
        message: String,
        level: MonitoringLevel,
        throwable: Throwable?,
    ) {
        // If a throwable is given, appendThreeDsExceptionMessages appends its details after the
        // message. Otherwise the message is used unchanged.
        val finalMessage = throwable?.let { StringBuilder(message).also(it::appendThreeDsExceptionMessages).toString() } ?: message
        logger.logEvent(
            MessageEvent(
                level = level,
                tag = identifier,
                message = finalMessage,
                error = throwable,
                additionalDetails = toErrorCodeMap(throwable)
            )
        )
    }
}
