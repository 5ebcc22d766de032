/*
 * Builds a ThreeDS2Service for a standalone 3DS session, using a companion-object flag shared by
 * all instances so that sessions started with a context cannot overlap. initialize sets up the
 * logger when a context is given and fails with an AuthenticationError while the flag is set.
 * Otherwise it logs a transaction start in the background, wraps a DefaultTransaction in a
 * DefaultThreeDS2Service and initializes it. deactivateCurrentSession must run before another
 * initialize with a context can succeed.
 */
package com.garvatro.threeds.standalone

import com.garvatro.eventlogger.CheckoutEventLoggerExtensions.log
import com.garvatro.threeds.Application
import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.standalone.api.DefaultThreeDS2Service
import com.garvatro.threeds.standalone.api.DefaultTransaction
import com.garvatro.threeds.standalone.api.ThreeDS2Service
import com.garvatro.threeds.standalone.models.StandaloneResult
import com.garvatro.threeds.standalone.models.ThreeDS2ServiceConfiguration
import com.garvatro.threedsobfuscation.ChallengeParametersMapper
import com.garvatro.threedsobfuscation.Logger
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Standalone3DSService(
    private val environment: Environment = Environment.PRODUCTION
) {

    fun initialize(configuration: ThreeDS2ServiceConfiguration): StandaloneResult<ThreeDS2Service, AuthenticationError> {
        val context = configuration.context

        context?.let {
            Logger.instance.initialize(
                it,
                environment,
                Application.IdcilIvg("")
            )
        }

        // The failure returns before the flag changes or any service is built, so the session
        // already in use is left as it was.
        if (isActive) {
            val error = AuthenticationError(
                AuthenticationErrorType.AuthenticationProcessError,
                Application.IdcilIvg(""),
                Application.IdcilIvg("")
            )

            GlobalScope.launch(Dispatchers.Default) {
                log {
                    Logger.instance.logConfigurationError(configuration, error)
                }
            }

            return StandaloneResult.Failure(error)
        }

        GlobalScope.launch(Dispatchers.Default) {
            log {
                // This UUID goes only into the log entry and is not handed to the transaction
                // built below.
                val sdkTransactionId = UUID.randomUUID()
                Logger.instance.logSdkTransactionStart(configuration, sdkTransactionId)
            }
        }

        // With no context the flag stays false, so repeated calls without a context are never
        // rejected.
        if (configuration.context != null) {
            isActive = true
        }

        val transactionInstanceFactory = DefaultTransaction(
            configuration,
            environment,
            ChallengeParametersMapper()
        )

        val standalone3DThreeDS2Service = DefaultThreeDS2Service(transactionInstanceFactory)

        standalone3DThreeDS2Service.initialize(configuration)

        return StandaloneResult.Success(standalone3DThreeDS2Service)
    }

    companion object {
        // Set while an SDK session is in use; a second initialize fails until it is cleared.
        private var isActive = false

        fun deactivateCurrentSession() {
            isActive = false
        }
    }
}
