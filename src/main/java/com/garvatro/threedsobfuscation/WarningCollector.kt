package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.Warning
import kotlinx.coroutines.runBlocking

internal class WarningCollector(
    private val collectorSession: CollectorSession,
    private val osVersionChecker: OsVersionChecker,
    private val appConfig: AppConfig
) {
    fun collectWarnings(timeoutMillis: Long): WarningReport {
        val warnings = mutableListOf<Warning>()
        val jobs = mutableListOf<Any>()

        if (!collectorSession.rooted) {
            collectorSession.launch(jobs, ReadinessUpdater(collectorSession, null))

        }

        if (!collectorSession.emulator) {
            collectorSession.launch(jobs, DeviceInfoRefreshLambda(collectorSession, null))

        }

        if (!collectorSession.debugState) {
            collectorSession.launch(jobs, StateUpdateContinuation(collectorSession, null))

        }

        if (!collectorSession.tamperedFlag) {
            collectorSession.launch(jobs, CollectDeviceInfoContinuation(collectorSession, null))
        }

        val timedOut: Boolean = runBlocking(block = TimeoutChecksCoroutine(timeoutMillis, jobs, null))

        val rooted = collectorSession.rooted
        val emulator = collectorSession.emulator
        val debugState = collectorSession.debugState
        val tamperedFlag = collectorSession.tamperedFlag

        if (rooted) warnings += Warning.DeviceRooted
        if (emulator) warnings += Warning.IntegrityTampered
        if (debugState) warnings += Warning.EmulatorUsed
        if (tamperedFlag) warnings += Warning.DebuggerAttached
        if (osVersionChecker.isCompromised())  warnings += Warning.OsVersionNotSupported
        if (appConfig.appUrl.urlTooLong) warnings += Warning.AppUrlTooLong
        if (appConfig.appUrl.urlInvalid) warnings += Warning.AppUrlNotValid


        return WarningReport(warnings, timedOut)
    }


}
