package com.garvatro.threedsobfuscation

/**
 * Logs the given warnings with the internal event source.
 */
object ResultLoggingFunction : (Warnings) -> Unit {
    override fun invoke(warnings: Warnings) {
        ThreeDsLogger.instance.logWarnings(EventSource.INTERNAL, warnings)
    }
}
