package app.threeds2

import android.content.Context
import app.payment.tokenization.ClientTokenParams
import app.ticket.mapper.ServiceLocator
import qs.ProcessOutRepository
import sdkclient.ProcessOutClient

/**
 * Makes the ProcessOut payment repository of one checkout (its cart, currency and payment method
 * type). The app's ProcessOut API, the SDK client and the package name that the return URLs carry
 * are taken from Koin on each call.
 */
class ProcessOutManagerFactory {

    internal fun create(params: ClientTokenParams): ProcessOutPaymentRepository {
        val scope = ServiceLocator.container().rootScope()
        return ProcessOutPaymentRepository(
            appId = scope.get<Context>(Context::class, null, null).packageName,
            processOutService = scope.get(ProcessOutRepository::class, null, null),
            clientTokenParams = params,
            client = scope.get(ProcessOutClient::class, null, null),
        )
    }
}
