/*
 * When run as a suspend function, copies the config's collect-enabled flag into the session's
 * started field.
 */
package com.garvatro.threedsobfuscation

internal class DeviceInfoRefreshLambda(val provider: CollectorSession) : suspend () -> Unit {
    override suspend fun invoke() {
        provider.started = provider.config.isCollectEnabled
    }
}
