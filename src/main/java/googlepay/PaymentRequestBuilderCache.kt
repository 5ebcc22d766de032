/*
 * Hands out PaymentRequestBuilders from a single-entry LruCache keyed by the gateway
 * specification, all sharing one PaymentsClient.
 */
package googlepay

import app.support.LruCache
import org.json.JSONObject
import com.google.android.gms.wallet.PaymentsClient

class PaymentRequestBuilderCache(
    private val paymentsClient: PaymentsClient,
) {

    /**
     * Builds a new builder when getOrCreate does not find the key.
     */
    private val cache = LruCache(maxSize = 1) { key: JSONObject ->
        PaymentRequestBuilder(
            paymentsClient = paymentsClient,
            googlePayGatewaySpecification = key
        )
    }

    fun getBuilder(params: JSONObject): PaymentRequestBuilder = cache.getOrCreate(params)

    companion object
}
