package com.garvatro.threedsobfuscation

class DeviceInfoRefreshLambda(val provider: ScopedJobLauncher) : suspend () -> Unit {
    override suspend fun invoke() {
        provider.started = provider.config.getKeys()
    }
}
