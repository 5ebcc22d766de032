/*
 * When invoked, ignores the given coroutine scope and logs, under the default tag, warnings from a
 * log entry built by the session's network client with officialNetworkId -1.
 */
package com.garvatro.threeds.standalone.api

import com.garvatro.threedsobfuscation.LogTag
import com.garvatro.threedsobfuscation.ThreeDsLogger
import com.garvatro.threedsobfuscation.ThreeDsSession
import kotlinx.coroutines.CoroutineScope

internal class DefaultTransactionCallbackLambda(
    private val session: ThreeDsSession,
) : Function1<CoroutineScope, Unit> {
    override fun invoke(scope: CoroutineScope) {
        ThreeDsLogger.instance.logWarnings(
            LogTag.DEFAULT,
            session.getNetworkClient().buildLogEntry(
                officialNetworkId = -1,
            ),
        )
    }
}
