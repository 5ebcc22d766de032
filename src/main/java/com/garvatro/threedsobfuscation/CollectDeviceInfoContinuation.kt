/*
 * When invoked, sets the collector's cancelled flag to its config's isChallengeEnabled value.
 */
package com.garvatro.threedsobfuscation

internal class CollectDeviceInfoContinuation(val collector: CollectorSession) :
    suspend () -> Unit {

    override suspend fun invoke() {
        collector.cancelled = collector.config.isChallengeEnabled
    }
}
