/*
 * Implements ThreeDS2Service around a transaction supplied at construction: initialize stores the
 * configuration, getWarnings fetches a warning report through the network client, and cleanup ends
 * the standalone session. initialize must run before cleanup, which reads the lateinit
 * configuration and otherwise throws UninitializedPropertyAccessException.
 */
package com.garvatro.threeds.standalone.api

import com.garvatro.eventlogger.CheckoutEventLoggerExtensions.log
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.Warning
import com.garvatro.threeds.standalone.Standalone3DSService
import com.garvatro.threeds.standalone.models.ThreeDS2ServiceConfiguration
import com.garvatro.threedsobfuscation.AuthenticationProcessErrorException
import com.garvatro.threedsobfuscation.ChallengeViewModelFactory
import com.garvatro.threedsobfuscation.EventSource
import com.garvatro.threedsobfuscation.EventType
import com.garvatro.threedsobfuscation.LogEvent
import com.garvatro.threedsobfuscation.Logger
import com.garvatro.threedsobfuscation.WarningReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class DefaultThreeDS2Service(var transaction: Transaction) : ThreeDS2Service {

    /**
     * Run from cleanup on an IO coroutine; enables local processing at INFO and logs a
     * SESSION_CLEANUP event at that level before clearing logger metadata.
     */
    private object EnableInfoLogging : (CoroutineScope) -> Unit {
        override fun invoke(scope: CoroutineScope) {
            val level = MonitoringLevel.INFO
            Logger.logger.enableLocalProcessor(level)
            Logger.logEvents(LogEvent(level, EventType.SESSION_CLEANUP))
            Logger.logger.clearMetadata()
            Logger.logger.clearMetadata()
        }
    }

    /**
     * Sends each fetched warning report to the logger under the WARNINGS source.
     */
    private object LogWarningResult : (WarningReport) -> Unit {
        override fun invoke(report: WarningReport) {
            Logger.logWarnings(EventSource.WARNINGS, report)
        }
    }

    internal lateinit var threeDS2ServiceConfiguration: ThreeDS2ServiceConfiguration

    override fun initialize(threeDS2ServiceConfiguration: ThreeDS2ServiceConfiguration): ThreeDS2Service {
        this.threeDS2ServiceConfiguration = threeDS2ServiceConfiguration
        return this
    }

    /**
     * Returns the constructor's transaction every time, so repeated calls share one object.
     */
    override fun createTransaction(): Transaction {
        return transaction
    }

    override fun getWarnings(): List<Warning> {
        // A null factory, client or report gives an empty list rather than an exception.
        val warningReport = ChallengeViewModelFactory.instance.factory?.networkClient?.fetchWarnings(2000L)
            ?.log(LogWarningResult)
        return warningReport?.warnings ?: emptyList()
    }

    override fun cleanup() {
        // The context is set to null at the end, so a second cleanup throws here before
        // deactivating anything.
        if (threeDS2ServiceConfiguration.context == null) {
            throw AuthenticationProcessErrorException(Application.IdcilIvg(""), Application.IdcilIvg(""))
        }

        Standalone3DSService.deactivateCurrentSession()

        // GlobalScope means cleanup returns without waiting for this logging.
        GlobalScope.launch(Dispatchers.IO) {
            log(EnableInfoLogging)
        }

        threeDS2ServiceConfiguration.context = null
    }
}
