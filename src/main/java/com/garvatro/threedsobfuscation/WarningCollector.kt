/*
 * Runs up to four device checks on a CollectorSession, waits for them up to a timeout, then turns
 * the session's flags, plus OS and app-URL checks, into a Warnings result. Each check is launched
 * only while its session flag is still false, so flags already set are not recomputed. Flags are
 * read only after the wait, and the result records whether the wait timed out.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.Warning
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

internal class WarningCollector(
    private val collectorSession: CollectorSession,
    private val osVersionChecker: CompromiseCheck,
    private val appConfig: AppUrlHolder
) {
    fun collectWarnings(timeoutMillis: Long): Warnings {
        val warnings = mutableListOf<Warning>()
        val jobs = mutableListOf<Job>()

        if (!collectorSession.ready) {
            collectorSession.launch(jobs, ReadinessUpdater(collectorSession))

        }

        if (!collectorSession.started) {
            collectorSession.launch(jobs, DeviceInfoRefreshLambda(collectorSession))

        }

        if (!collectorSession.finished) {
            collectorSession.launch(jobs, StateUpdateContinuation(collectorSession))

        }

        if (!collectorSession.cancelled) {
            collectorSession.launch(jobs, CollectDeviceInfoContinuation(collectorSession))
        }

        // A false result from TimeoutChecksCoroutine.run marks a timeout; runBlocking holds the
        // calling thread for the whole wait.
        val timedOut: Boolean = !runBlocking { TimeoutChecksCoroutine(timeoutMillis, jobs).run() }

        val rooted = collectorSession.ready
        val emulator = collectorSession.started
        val debugState = collectorSession.finished
        val tamperedFlag = collectorSession.cancelled

        if (rooted) warnings += Warning.DeviceRooted
        if (emulator) warnings += Warning.IntegrityTampered
        if (debugState) warnings += Warning.EmulatorUsed
        if (tamperedFlag) warnings += Warning.DebuggerAttached
        if (osVersionChecker.isCompromised())  warnings += Warning.OsVersionNotSupported
        if (appConfig.appUrl.urlTooLong) warnings += Warning.AppUrlTooLong
        if (appConfig.appUrl.urlInvalid) warnings += Warning.AppUrlNotValid


        return Warnings(warnings, timedOut)
    }


}
