package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.CheckoutEventLogger
import com.garvatro.eventlogger.domain.model.MessageEvent
import com.garvatro.eventlogger.domain.model.MonitoringLevel

object SessionLogger {

    private var logger = CheckoutEventLogger(
        "sessions-android-sdk"
    ).apply {
        if (FeatureFlags.ENABLED) {
            enableLocalProcessor(MonitoringLevel.DEBUG)
        }
    }

    internal fun setLogger(logger: CheckoutEventLogger) {
        this.logger = logger
    }

    fun logSessionStart(eventType: SessionStep, sessionId: String, config: ChallengeSession3?) {
        config?.transactionId?.let {
            logger.addMetadata("sdkTransID", it.toString())
        }
        logger.logEvent(
            MonitoredEvent(
                level = MonitoringLevel.INFO,
                action = eventType,
                map = mapOf("sessionID" to sessionId)
            )
        )
    }

    fun logSessionResult(eventType: SessionStep, sessionResult: ApiResponse<*>) {
        var monitoringLevel = MonitoringLevel.INFO
        val map = when (sessionResult) {
            is ApiResponse.SessionSuccess -> {
                val data = sessionResult.data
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
                    put("httpStatusCode", sessionResult.httpStatusCode)
                }
            }
            is ApiResponse.ErrorResult -> {
                monitoringLevel = MonitoringLevel.ERROR
                val error = sessionResult.error
                mapOf(
                    "httpStatusCode" to sessionResult.httpStatusCode,
                    "serverError" to error?.toErrorDetailsMap()
                ).filterNonNullEntries()
            }
            else -> null
        }
        map?.let { logger.logEvent(MonitoredEvent(monitoringLevel, eventType, it)) }
    }

    fun logDebugMessage(message: String, prefix: String?) {
        logMessageEvent(
            identifier = "message",
            message = "$prefix $message",
            level = MonitoringLevel.DEBUG,
            throwable = null,
        )
    }

    private fun logMessageEvent(
        identifier: String,
        message: String,
        level: MonitoringLevel,
        throwable: Throwable?,
    ) {
        val finalMessage = throwable?.appendErrorMessages(message) ?: message
        logger.logEvent(
            MessageEvent(
                level = level,
                identifier = identifier,
                message = finalMessage,
                throwable = throwable,
                map = throwable.toSdkErrorCodeMap()
            )
        )
    }
}
