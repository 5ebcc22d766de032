/*
 * Bundles the network client and config for event logging, and lazily builds one coroutine scope
 * on the IO dispatcher and one default Gson per repository.
 */
package com.garvatro.eventlogger.data

import com.garvatro.eventlogger.network.model.EventFetcher
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob

internal class LogEventRepository(
    val networkApi: EventFetcher,
    val logEventMapper: LoggerConfig
) {
    /**
     * The default lazy mode is synchronized, so concurrent first readers share a single scope.
     */
    val loggingScope by lazy(LoggingScopeProvider.instance)

    val gson: Gson by lazy(GsonProvider.instance)

    private object LoggingScopeProvider {
        val instance: () -> CoroutineScope = {
            CoroutineScope(CoroutineName("CheckoutLoggingService") + SupervisorJob() + Dispatchers.IO + NonCancellable)
        }
    }

    private object GsonProvider {
        /**
         * A plain GsonBuilder skips null fields and uses each SerializedName as the JSON key.
         */
        val instance: () -> Gson = {
            GsonBuilder().create()
        }
    }
}
