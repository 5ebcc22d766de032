/*
 * Builds the JSON bodies the Google Pay API version 2 expects, wraps them in PaymentDataRequest or
 * IsReadyToPayRequest, and starts the matching PaymentsClient calls. Each request starts as a
 * string copy of baseRequest and then gains a card payment method built from the shared allowed
 * auth methods and networks. Only the payment-data request adds the injected gateway tokenization
 * specification, the transaction info and the merchant info. isReadyToPay suspends until
 * ReadyToPayListener resumes it with a Result, and launchPaymentData sends the payment sheet's
 * outcome back to the Activity.
 */
package googlepay

import android.app.Activity
import app.network.result.Result
import app.network.result.castError
import com.jalverex.network.exceptions.RestException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.coroutines.resume
import kotlin.math.roundToLong
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient

/**
 * Class in charge of generating the Google Pay requests and checking whether Google Pay can be used.
 */
class PaymentRequestBuilder(
    private val paymentsClient: PaymentsClient,
    private val googlePayGatewaySpecification: JSONObject,
) {
    private val merchantInfo =
        JSONObject()
            .put("merchantName", "Acme")

    /**
     * Both card methods share these arrays, so a change here applies to both the readiness check
     * and the payment request.
     */
    private val allowedAuthMethods = JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))

    private val allowedCardNetworks = JSONArray(listOf("AMEX", "MASTERCARD", "VISA"))

    // Shared base request, copied by each request built
    private val baseRequest =
        JSONObject().apply {
            // Every request starts with apiVersion 2 and minor version 0, because both builders
            // start from a copy of this object.
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
        }

    private fun buildCardPaymentMethod() =
        JSONObject().apply {
            put("type", "CARD")
            put(
                "parameters",
                JSONObject().apply {
                    put("allowedAuthMethods", allowedAuthMethods)
                    put("allowedCardNetworks", allowedCardNetworks)
                },
            )
        }

    /**
     * Adds the gateway specification to a fresh card method, while the readiness check uses the
     * plain card method without it.
     */
    private fun buildTokenizedPaymentMethod() =
        buildCardPaymentMethod().apply {
            put("tokenizationSpecification", googlePayGatewaySpecification)
        }

    /**
     * Converts cents to a two-decimal string, so 1999 gives 19.99 and 100 gives 1.00. Dividing by
     * 100 is always exact, so HALF_EVEN never actually rounds here. The caller passes (amount *
     * 100).roundToLong(), so an amount of 19.99 becomes 1998.9999999999998 and then 1999.
     */
    private fun formatPrice(price: Long): String = BigDecimal(price).divide(BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN).toString()

    /**
     * Copies baseRequest through its string form, so the additions below never reach the shared
     * object.
     */
    private fun buildPaymentDataJson(
        priceCents: Long,
        country: String,
        currency: String,
    ): JSONObject =
        JSONObject(baseRequest.toString()).apply {
            put("allowedPaymentMethods", JSONArray().put(buildTokenizedPaymentMethod()))
            put("transactionInfo", buildTransactionInfo(formatPrice(priceCents), country, currency))
            put("merchantInfo", merchantInfo)

            put(
                "shippingAddressParameters",
                JSONObject().apply {
                    put("phoneNumberRequired", false)
                    // Limits any shipping address to the payment country, although the address
                    // itself is not requested below.
                    put("allowedCountryCodes", JSONArray(listOf(country)))
                },
            )
            put("shippingAddressRequired", false)
        }

    private fun buildTransactionInfo(
        price: String,
        country: String,
        currency: String,
    ) = JSONObject().apply {
        put("totalPrice", price)
        // FINAL marks the total as the exact amount to charge rather than an estimate.
        put("totalPriceStatus", "FINAL")
        put("countryCode", country)
        put("currencyCode", currency)
    }

    /**
     * Creates a PaymentDataRequest from a JSONObject
     * @param amount Amount to ask for
     * @param country Country code where paying happens
     * @param currency Currency where paying happens.
     */
    fun createPaymentDataRequest(
        amount: Double,
        country: String,
        currency: String,
    ): PaymentDataRequest =
        PaymentDataRequest.fromJson(
            buildPaymentDataJson(
                priceCents = (amount * 100).roundToLong(),
                country = country,
                currency = currency,
            ).toString(),
        )

    private fun buildReadyToPayResult(): Result<JSONObject> =
        try {
            // Sets allowedPaymentMethods on a copy of the shared baseRequest, so only the base
            // keys are sent along.
            val request =
                JSONObject(baseRequest.toString()).put(
                    "allowedPaymentMethods",
                    JSONArray().put(buildCardPaymentMethod()),
                )
            Result.Success(request)
        } catch (e: JSONException) {
            // Any JSONException from building is returned as a Result.Error wrapping a
            // RestException instead of being thrown.
            Result.Error(exception = RestException(e))
        }

    /**
     * Check if the user can pay using Google Pay
     * @return true if user can use Google Pay
     */
    suspend fun isReadyToPay(): Result<Boolean> =
        suspendCancellableCoroutine { scope ->
            when (val result = buildReadyToPayResult()) {
                is Result.Error -> scope.resume(Result.Error(result.errorMessage, result.exception))
                is Result.Success -> {
                    // The Error branch above resumes at once, while this branch resumes later,
                    // when the listener sees the task complete.
                    val request = IsReadyToPayRequest.fromJson(result.data.toString())
                    val task = paymentsClient.isReadyToPay(request)
                    task.addOnCompleteListener(
                        ReadyToPayListener(scope),
                    )
                }
            }
        }

    private class ReadyToPayListener(
        private val continuation: CancellableContinuation<Result<Boolean>>,
    ) : OnCompleteListener<Boolean> {
        override fun onComplete(completedTask: Task<Boolean>) =
            try {
                // getResult rethrows a task failure as ApiException, which is caught below. A null
                // result becomes an error, while true or false is passed on as success.
                completedTask.getResult(ApiException::class.java)?.let {
                    continuation.resume(Result.Success(it))
                } ?: run {
                    continuation.resume(Result.Error("Google Pay not available"))
                }
            } catch (exception: ApiException) {
                continuation.resume(Result.Error(exception = RestException(exception)))
            }
    }

    companion object {
        /**
         * Shows the Google Pay payment sheet for the given request
         */
        fun launchPaymentData(
            activity: Activity,
            paymentsClient: PaymentsClient,
            request: PaymentDataRequest,
        ) {
            val gpr = paymentsClient.loadPaymentData(request)
            // The outcome reaches the activity's onActivityResult under request code 3, so the
            // activity must check for that code.
            AutoResolveHelper.resolveTask(gpr, activity, 3)
        }
    }
}
