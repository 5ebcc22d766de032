/*
 * Checks the Google Pay request that PaymentRequestBuilder makes, using a client from
 * PaymentsClientFactory and a gateway tokenization object of type PAYMENT_GATEWAY. Each request's
 * JSON is parsed back to read its price, country, currency and first payment method.
 */
package googlepay

import android.app.Application
import app.network.result.Result
import googlepay2.PaymentsClientFactory
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentRequestBuilderTest {

    private val gateway = JSONObject().put("type", "PAYMENT_GATEWAY")
    private val builder = PaymentRequestBuilder(
        PaymentsClientFactory.createPaymentsClient(RuntimeEnvironment.getApplication()),
        gateway,
    )

    @Test
    fun paymentDataRequestCarriesPriceInTwoDecimalsAndTheGateway() {
        // toJson gives the request as a string, parsed again here to read its fields.
        val json = JSONObject(builder.createPaymentDataRequest(19.99, "ES", "EUR").toJson())
        val transaction = json.getJSONObject("transactionInfo")
        assertEquals("19.99", transaction.getString("totalPrice"))
        assertEquals("ES", transaction.getString("countryCode"))
        assertEquals("EUR", transaction.getString("currencyCode"))
        val method = json.getJSONArray("allowedPaymentMethods").getJSONObject(0)
        assertEquals("CARD", method.getString("type"))
        assertEquals("PAYMENT_GATEWAY", method.getJSONObject("tokenizationSpecification").getString("type"))
        // A price under one keeps its leading zero and two decimals.
        assertEquals("0.05", JSONObject(builder.createPaymentDataRequest(0.05, "ES", "EUR").toJson())
            .getJSONObject("transactionInfo").getString("totalPrice"))
    }

    @Test
    fun googlePayIsNotReadyWithoutPlayServices() {
        // Under Robolectric the readiness check answers Success(false) rather than an error.
        assertEquals(Result.Success(false), runBlocking { builder.isReadyToPay() })
    }
}
