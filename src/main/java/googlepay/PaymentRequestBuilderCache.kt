package googlepay

import app.support.LruCache
import org.json.JSONObject
import vg0.PaymentsClient

class PaymentRequestBuilderCache(
    private val paymentsClient: PaymentsClient,
) {

    /**
     * Keeps only the builder for the most recent gateway specification; a different key evicts it
     * and builds a new one, dropping its shared request state.
     */
    private val cache = LruCache(maxCapacity = 1) { key: JSONObject ->
        PaymentRequestBuilder(
            paymentsClient = paymentsClient,
            googlePayGatewaySpecification = key
        )
    }

    fun getBuilder(params: JSONObject): PaymentRequestBuilder = cache.get(params)

    companion object
}
