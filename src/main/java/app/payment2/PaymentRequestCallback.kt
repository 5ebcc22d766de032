/*
 * Handles the outer payment-methods response. On success it starts the inner request through
 * AnalyticsEvents.start, passing a PaymentResultCallback that holds the outer result. On failure
 * it ends processing and reports the error through onResult with no data. UpoUserInput is built
 * from the transaction and the device locale before the null check, even though only the success
 * path uses it.
 */
package app.payment2

import app.threeds.AnalyticsEvents
import payment.model.CheckoutTransaction
import payment.model.UpoErrorResponse
import payment.model.UpoListResponse
import payment.model.UpoUserInput
import resolution.PaymentResolver
import java.util.Locale

/**
 * Handles the outer payment methods request response.
 */
public class PaymentRequestCallback(
    private val transactionDetails: CheckoutTransaction,
    private val resolver: PaymentResolver,
    private val fallbackEmail: String?,
) : (UpoListResponse?, UpoErrorResponse?) -> Unit {

    override fun invoke(paymentMethod: UpoListResponse?, errorResponse: UpoErrorResponse?) {
        val sessionToken = transactionDetails.sessionToken
        val merchantSiteId = transactionDetails.merchantSiteId
        val merchantId = transactionDetails.merchantId
        // A missing userTokenId is sent as an empty string.
        val userTokenId = transactionDetails.userTokenId.orEmpty()
        // Only the language code of the default locale is sent, e.g. "en" for en_US.
        val languageTag = Locale.getDefault().language
        // countryCode falls back to fallbackEmail, and to an empty string when both are null.
        val countryCode = transactionDetails.countryOverride ?: fallbackEmail.orEmpty()

        val userInput = UpoUserInput(
            sessionToken = sessionToken,
            merchantSiteId = merchantSiteId,
            merchantId = merchantId,
            userTokenId = userTokenId,
            languageTag = languageTag,
            countryCode = countryCode,
        )

        // errorResponse is forwarded as it stands, so onResult may receive null for every
        // argument.
        if (paymentMethod == null) {
            resolver.setProcessing(false)
            resolver.callback?.dismissLoading()
            resolver.callback?.onResult(null, null, error = errorResponse)
            return
        }

        AnalyticsEvents.start(userInput, PaymentResultCallback(resolver, paymentMethod))
    }
}
