/*
 * Sends diagnostics from 3-D Secure authentication and challenge flows to one shared event logger
 * held by this singleton. A default logger is built when the object is first loaded. initialize
 * then replaces it with one built from the caller's environment key and attaches a remote
 * processor, so events logged before initialize go only to the default instance. Each public
 * method builds a LogEvent or MessageEvent and passes it to logEvents or logger.logEvent. Several
 * methods first add metadata or enable local processing at a level, and those changes stay on the
 * current logger until it is replaced.
 */
package com.garvatro.threedsobfuscation

import android.content.Context
import com.garvatro.eventlogger.CheckoutEventLogger
import com.garvatro.eventlogger.domain.model.Event
import com.garvatro.eventlogger.domain.model.MessageEvent
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import com.garvatro.eventlogger.domain.model.RemoteProcessorConfig
import com.garvatro.eventlogger.domain.model.RemoteProcessorMetadata
import com.garvatro.threeds.Application
import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.AuthenticationCompleted
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationResult
import com.garvatro.threeds.standalone.dochallenge.models.ChallengeParameters
import com.garvatro.threeds.standalone.models.AuthenticationRequestParameters
import com.garvatro.threeds.standalone.models.ThreeDS2ServiceConfiguration
import java.util.Locale
import java.util.UUID

object Logger {
    /**
     * Declared as var because initialize swaps in a new instance. Every method reads this field at
     * call time, so an event goes to whichever instance is current. This code does not copy
     * metadata or local processor settings from the old instance to the new one.
     */
    var logger = CheckoutEventLogger(Application.decodeString(""))

    /**
     * Runs once, on first access to Logger. In verbose builds it enables DEBUG local output on the
     * default logger, so messages logged before initialize are visible.
     */
    init {
        if (DebugFlags.VERBOSE) {
            logger.enableLocalProcessor(MonitoringLevel.DEBUG)
        }
    }

    /**
     * Replaces the logger and then configures it. Call it before the flow methods below, or their
     * events and metadata land on the default instance instead. Calling it again discards any
     * state that earlier calls set on the previous instance.
     */
    fun initialize(
        context: Context,
        environment: Environment,
        environmentKey: String,
    ) {
        // Always initialize logger with the environment key
        logger = CheckoutEventLogger(environmentKey)

        // This is repeated here because the fresh instance does not get the setting made in the
        // init block.
        if (DebugFlags.VERBOSE) {
            logger.enableLocalProcessor(MonitoringLevel.DEBUG)
        }

        // A when used as a value must be exhaustive, so adding a constant to Environment stops
        // this from compiling until the constant is mapped.
        val loggerEnvironment =
            when (environment) {
                Environment.SANDBOX -> com.garvatro.eventlogger.Environment.SANDBOX
                Environment.PRODUCTION -> com.garvatro.eventlogger.Environment.PRODUCTION
            }

        // Skip remote processor configuration if loggerEnvironment is null
        if (loggerEnvironment != null) {
            val environmentName =
                when (environment) {
                    Environment.SANDBOX -> ""
                    Environment.PRODUCTION -> ""
                }
            // The first decoded argument depends on the environment chosen above. The other two
            // are fixed.
            val metadata =
                RemoteProcessorMetadata.from(
                    context,
                    Application.decodeString(environmentName),
                    Application.decodeString(""),
                    Application.decodeString(""),
                )
            val config =
                RemoteProcessorConfig(
                    loggerEnvironment,
                    false,
                )
            // Only the instance created at the top of this call gets the remote processor.
            logger.enableRemoteProcessor(
                config,
                metadata,
            )
        }
    }

    /**
     * If className is given, it is prefixed with one space as separator. For example, className
     * "Parser" and message "bad input" become "Parser bad input". A null className leaves the
     * message unchanged.
     */
    fun logDebug(
        message: String,
        error: Throwable? = null,
        className: String? = null,
    ) {
        logMessage(
            Application.decodeString(""),
            className?.let { "$it $message" } ?: message,
            MonitoringLevel.DEBUG,
            error,
        )
    }

    /**
     * Same path as logDebug, but at ERROR level, with no class prefix and a tag from its own
     * decodeString call. error may be null.
     */
    fun logException(
        message: String,
        error: Throwable?,
    ) {
        logMessage(Application.decodeString(""), message, MonitoringLevel.ERROR, error)
    }

    /**
     * Shared path for the message-style helpers. It builds a single MessageEvent and sends it
     * straight to the logger without going through logEvents.
     */
    fun logMessage(
        tag: String,
        message: String,
        level: MonitoringLevel,
        error: Throwable?,
    ) {
        // This is called even when error is null, which works because the extension accepts a
        // nullable receiver.
        val errorDetails = error.toErrorDetailsMap()

        // Append the error's messages to the logged message
        val messageEvent =
            error?.let { throwable ->
                StringBuilder(message).also { builder -> throwable.appendSdkErrorMessages(builder) }.toString()
            } ?: message

        // The event carries both the Throwable itself and the extended text. When error is null it
        // carries the unchanged message.
        val event =
            MessageEvent(
                level = level,
                tag = tag,
                message = messageEvent,
                error = error,
                additionalDetails = errorDetails,
            )

        logger.logEvent(event)
    }

    /**
     * Attaches two fields of the entry as logger metadata, fourth before second, and then logs
     * third as the only payload value of a SESSION_METADATA event.
     */
    fun logMetadata(paymentSession: MetadataEntry) {
        logger.addMetadata(Application.decodeString(""), paymentSession.fourth)
        logger.addMetadata(Application.decodeString(""), paymentSession.second)

        logEvents(
            LogEvent(
                level = MonitoringLevel.INFO,
                eventType = EventType.SESSION_METADATA,
                payload =
                    mapOf(
                        Application.decodeString("") to paymentSession.third,
                    ),
            ),
        )
    }

    /**
     * Every LogEvent-based method here ends in this call. The spread sends the whole batch to the
     * logger in one logEvent call.
     */
    fun logEvents(vararg events: Event) {
        logger.logEvent(*events)
    }

    /**
     * A new UiCustomizationMapper is built on each call from the details' own context. Its map
     * output becomes one nested payload value next to the locale and app URL strings.
     */
    fun logTransactionDetails(transactionDetails: TransactionDetails) {
        logEvents(
            LogEvent(
                level = MonitoringLevel.INFO,
                eventType = EventType.SDK_CONFIGURATION,
                payload =
                    mapOfNonNull(
                        mutableMapOf(
                            Application.decodeString("") to transactionDetails.locale.toString(),
                            Application.decodeString("") to
                                UiCustomizationMapper(transactionDetails.context).uiToMap(
                                    transactionDetails.uiCustomization,
                                ),
                            Application.decodeString("") to transactionDetails.appUrl.toString(),
                        ),
                    ),
            ),
        )
    }

    /**
     * Sends the three flag values and the requestor capabilities map as one SDK_FLAGS event. The
     * capabilities map is nested as a single payload value.
     */
    fun logSdkFlags(sdkFlags: SdkFlags) {
        logEvents(
            LogEvent(
                level = MonitoringLevel.INFO,
                eventType = EventType.SDK_FLAGS,
                payload =
                    mapOfNonNull(
                        mapOf(
                            Application.decodeString("") to sdkFlags.primaryFlag,
                            Application.decodeString("") to sdkFlags.secondaryFlag,
                            Application.decodeString("") to sdkFlags.tertiaryFlag,
                            Application.decodeString("") to sdkFlags.toRequestorCapabilitiesMap(),
                        ),
                    ),
            ),
        )
    }

    /**
     * Before logging, it enables local processing at INFO on the current logger, and that setting
     * stays in place for later events. The payload holds six fields of the request, including
     * device data and the ephemeral public key.
     */
    fun logAuthenticationRequest(authenticationRequest: AuthenticationRequestParameters) {
        logger.enableLocalProcessor(MonitoringLevel.INFO)
        logEvents(
            LogEvent(
                level = MonitoringLevel.INFO,
                eventType = EventType.AUTHENTICATION_REQUEST,
                payload =
                    mapOfNonNull(
                        mutableMapOf(
                            Application.decodeString("") to authenticationRequest.deviceData,
                            Application.decodeString("") to authenticationRequest.sdkTransactionId,
                            Application.decodeString("") to authenticationRequest.sdkAppId,
                            Application.decodeString("") to authenticationRequest.sdkReferenceNumber,
                            Application.decodeString("") to authenticationRequest.sdkEphemeralPublicKey,
                            Application.decodeString("") to authenticationRequest.messageVersion,
                        ),
                    ),
            ),
        )
    }

    /**
     * The transaction id is added as metadata before the event is logged. Local INFO processing is
     * also enabled before the event.
     */
    fun logSdkTransactionStart(
        serviceConfiguration: ThreeDS2ServiceConfiguration,
        sdkTransactionId: UUID,
    ) {
        logger.enableLocalProcessor(MonitoringLevel.INFO)
        logger.addMetadata(Application.decodeString(""), sdkTransactionId.toString())
        // If serviceConfiguration.context is null, no UiCustomizationMapper is built and the UI
        // entry's value is null.
        logEvents(
            LogEvent(
                level = MonitoringLevel.INFO,
                eventType = EventType.SDK_CONFIGURATION,
                payload =
                    mapOfNonNull(
                        mutableMapOf(
                            Application.decodeString("") to serviceConfiguration.locale.toString(),
                            Application.decodeString("") to
                                serviceConfiguration.context?.let { context ->
                                    UiCustomizationMapper(context).uiToMap(serviceConfiguration.uiCustomization)
                                },
                            Application.decodeString("") to serviceConfiguration.configParameters,
                            Application.decodeString("") to serviceConfiguration.appUri.toString(),
                        ),
                    ),
            ),
        )
    }

    /**
     * sessionRetries is logged as given, next to the challenge configuration fields and its UI
     * capabilities map.
     */
    fun logSessionDetails(
        challengeConfig: ChallengeConfig,
        sessionRetries: Int,
    ) {
        logEvents(
            LogEvent(
                level = MonitoringLevel.INFO,
                eventType = EventType.CHALLENGE_SESSION,
                payload =
                    mapOfNonNull(
                        mapOf(
                            Application.decodeString("") to challengeConfig.acsUiType,
                            Application.decodeString("") to challengeConfig.transactionId,
                            Application.decodeString("") to challengeConfig.challengeCompletionIndicator,
                            Application.decodeString("") to challengeConfig.transactionStatus,
                            Application.decodeString("") to challengeConfig.toChallengeUiCapabilitiesMap(),
                            Application.decodeString("") to sessionRetries,
                        ),
                    ),
            ),
        )
    }

    /**
     * Builds the same event type and payload shape as logAuthenticationOutcome. The difference is
     * that this method also enables local INFO processing first.
     */
    fun logAuthenticationResult(result: AuthenticationResult) {
        logger.enableLocalProcessor(MonitoringLevel.INFO)

        // The as? cast yields null for any result that is not AuthenticationCompleted. Only
        // completed results therefore contribute a transaction status.
        logEvents(
            LogEvent(
                level = MonitoringLevel.INFO,
                eventType = EventType.AUTHENTICATION_RESULT,
                payload =
                    mapOfNonNull(
                        mutableMapOf(
                            Application.decodeString("") to result.toEventMap(),
                            Application.decodeString("") to (result as? AuthenticationCompleted)?.transactionStatus,
                        ),
                    ),
            ),
        )
    }

    /**
     * Enables local ERROR processing and logs an AUTHENTICATION_ERROR event. The event holds the
     * error's map and one chosen description string.
     */
    fun logAuthenticationErrorMessage(
        errorMessage: String,
        authenticationError: AuthenticationError,
    ) {
        logger.enableLocalProcessor(MonitoringLevel.ERROR)
        // Use the error description from the authentication error if available, otherwise use the provided error message
        val errorDescription =
            if (!authenticationError.errorDescription.isNullOrEmpty()) {
                authenticationError.errorDescription
            } else {
                errorMessage
            }
        logEvents(
            LogEvent(
                level = MonitoringLevel.ERROR,
                eventType = EventType.AUTHENTICATION_ERROR,
                payload =
                    mapOfNonNull(
                        mutableMapOf(
                            Application.decodeString("") to authenticationError.toAuthenticationErrorMap(),
                            Application.decodeString("") to errorDescription,
                        ),
                    ),
            ),
        )
    }

    /**
     * Does not change local processing levels, so it relies on whatever the current logger already
     * has enabled.
     */
    fun logAuthenticationOutcome(authenticationResult: AuthenticationResult) {
        logEvents(
            LogEvent(
                level = MonitoringLevel.INFO,
                eventType = EventType.AUTHENTICATION_RESULT,
                payload =
                    mapOfNonNull(
                        mapOf(
                            Application.decodeString("") to authenticationResult.toEventMap(),
                            Application.decodeString("") to
                                (authenticationResult as? AuthenticationCompleted)?.transactionStatus,
                        ),
                    ),
            ),
        )
    }

    /**
     * Adds four challenge identifiers as logger metadata and then logs a CHALLENGE_PARAMETERS
     * event with no payload. The identifiers travel only as metadata.
     */
    fun logChallengeParameters(
        challengeParameters: ChallengeParameters,
    ) {
        logger.enableLocalProcessor(MonitoringLevel.INFO)

        logger.addMetadata(Application.decodeString(""), challengeParameters.threeDSServerTransactionID)
        logger.addMetadata(Application.decodeString(""), challengeParameters.acsTransactionID)
        logger.addMetadata(Application.decodeString(""), challengeParameters.acsRefNumber)
        logger.addMetadata(Application.decodeString(""), challengeParameters.acsSignedContent)

        logEvents(
            LogEvent(
                level = MonitoringLevel.INFO,
                eventType = EventType.CHALLENGE_PARAMETERS,
            ),
        )
    }

    /**
     * An expression body: the when builds exactly one event, and let hands it to logEvents. The
     * method's return value is whatever logEvents returns. Because this when is an expression with
     * no else branch, Success and Error must cover every ChallengeResult.
     */
    fun logProcessingOutcome(processingOutcome: ChallengeResult) =
        when (processingOutcome) {
            is ChallengeResult.Success -> {
                // The outer single-key map is not passed through mapOfNonNull. Only the inner map
                // of outcome fields is.
                LogEvent(
                    level = MonitoringLevel.INFO,
                    eventType = EventType.CHALLENGE_OUTCOME,
                    payload =
                        mapOf(
                            Application.decodeString("") to
                                mapOfNonNull(
                                    mapOf(
                                        Application.decodeString("") to processingOutcome.transactionId,
                                        Application.decodeString("") to processingOutcome.status,
                                    ),
                                ),
                        ),
                )
            }

            is ChallengeResult.Error -> {
                // Error outcomes are logged at ERROR level under the same CHALLENGE_OUTCOME type.
                // They carry the request id, error type and error codes in place of transaction
                // fields.
                LogEvent(
                    level = MonitoringLevel.ERROR,
                    eventType = EventType.CHALLENGE_OUTCOME,
                    payload =
                        mapOf(
                            Application.decodeString("") to
                                mapOfNonNull(
                                    mapOf(
                                        Application.decodeString("") to processingOutcome.requestId,
                                        Application.decodeString("") to processingOutcome.errorType,
                                        Application.decodeString("") to processingOutcome.errorCodes,
                                    ),
                                ),
                        ),
                )
            }
        }.let { logEvents(it) }

    /**
     * Enables local ERROR processing and logs one AUTHENTICATION_ERROR event. The event combines
     * the service configuration, built the same way as in logSdkTransactionStart, with the error's
     * map, description and type.
     */
    fun logConfigurationError(
        serviceConfiguration: ThreeDS2ServiceConfiguration,
        result: AuthenticationError,
    ) {
        logger.enableLocalProcessor(MonitoringLevel.ERROR)
        logEvents(
            LogEvent(
                level = MonitoringLevel.ERROR,
                eventType = EventType.AUTHENTICATION_ERROR,
                payload =
                    mapOfNonNull(
                        mutableMapOf(
                            Application.decodeString("") to serviceConfiguration.locale.toString(),
                            Application.decodeString("") to
                                serviceConfiguration.context?.let { context ->
                                    UiCustomizationMapper(context).uiToMap(serviceConfiguration.uiCustomization)
                                },
                            Application.decodeString("") to serviceConfiguration.configParameters,
                            Application.decodeString("") to serviceConfiguration.appUri.toString(),
                            Application.decodeString("") to result.toAuthenticationErrorMap(),
                            Application.decodeString("") to result.errorDescription,
                            Application.decodeString("") to result.errorType,
                        ),
                    ),
            ),
        )
    }

    /**
     * Builds one batch: a summary event first, then one WARN event per warning, in list order. For
     * example, two warnings produce three events, and the summary shows a count of 2. An empty
     * list still produces the summary alone.
     */
    fun logWarnings(
        eventSource: EventSource,
        warningReport: WarningReport,
    ) {
        val events =
            mutableListOf<LogEvent>().apply {
                add(
                    LogEvent(
                        level = MonitoringLevel.INFO,
                        eventType = EventType.WARNINGS_SUMMARY,
                        payload =
                            mapOf(
                                Application.decodeString("") to warningReport.warnings.size,
                                Application.decodeString("") to eventSource.toString().lowercase(Locale.ROOT),
                                Application.decodeString("") to warningReport.partial,
                            ),
                    ),
                )
                warningReport.warnings.forEach { warning ->
                    add(
                        LogEvent(
                            level = MonitoringLevel.WARN,
                            eventType = EventType.WARNING,
                            payload =
                                mapOf(
                                    Application.decodeString("") to
                                        mapOf(
                                            Application.decodeString("") to warning.id,
                                            Application.decodeString("") to warning.message,
                                            Application.decodeString("") to warning.severity.name,
                                        ),
                                ),
                        ),
                    )
                }
            }
        // The whole list goes to logEvents as one call through the spread operator, rather than
        // one call per event.
        logEvents(*events.toTypedArray())
    }

    /**
     * The caller picks the event type, and the level is always ERROR. The ACS error fields are
     * nested under one key, and threeDsSessionData may be null.
     */
    fun logAcsError(
        acsErrorContent: AcsErrorDetails,
        threeDsSessionData: Int?,
        errorType: EventType,
    ) {
        logEvents(
            LogEvent(
                level = MonitoringLevel.ERROR,
                eventType = errorType,
                payload =
                    mapOfNonNull(
                        mapOf(
                            Application.decodeString("") to
                                mapOfNonNull(
                                    mapOf(
                                        Application.decodeString("") to acsErrorContent.errorCode,
                                        Application.decodeString("") to acsErrorContent.errorComponent,
                                        Application.decodeString("") to acsErrorContent.errorDescription,
                                        Application.decodeString("") to acsErrorContent.errorDetail,
                                        Application.decodeString("") to acsErrorContent.errorMessageType,
                                        Application.decodeString("") to acsErrorContent.messageType,
                                        Application.decodeString("") to acsErrorContent.messageVersion,
                                    ),
                                ),
                            Application.decodeString("") to threeDsSessionData,
                        ),
                    ),
            ),
        )
    }
}
