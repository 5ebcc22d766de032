// Stand-in for the Optimizely Android SDK's OptimizelyManager: holds the one client.
package com.optimizely.ab.android.sdk

class OptimizelyManager {
    val optimizely = OptimizelyClient()

    var sdkKey: String? = null
        private set

    /** Calls back with the client at once: there is no datafile to wait for here. */
    fun whenReady(context: android.content.Context, datafileRes: Int?, listener: (OptimizelyClient) -> Unit) {
        listener(optimizely)
    }

    /** The manager's builder, under the shrunk names the code calls: c = SDK key, b = datafile interval, a = build. */
    class Builder {
        private var sdkKey: String? = null

        fun c(sdkKey: String): Builder = apply { this.sdkKey = sdkKey }

        fun b(interval: Long, unit: java.util.concurrent.TimeUnit): Builder = this

        fun a(context: android.content.Context): OptimizelyManager = OptimizelyManager().also { it.sdkKey = sdkKey }
    }

    companion object {
        /** The builder (the SDK's builder()). */
        fun i(): Builder = Builder()
    }
}
