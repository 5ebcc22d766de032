/*
 * Keeps available payment method info per cart ID. Reads only hit the store while the local cache
 * gate is on.
 */
package payment.methods2

import app.support.KeyValueStore
import checkout.eligibility.LocalCacheGate
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO

class CheckoutPricingRepository(
    private val cache: KeyValueStore<String, AvailablePaymentMethodsInfoDTO>,
    private val paymentMethodsLocalCacheFeatureChecker: LocalCacheGate
) {

    /**
     * Returns null whenever the gate is off, even if info was stored earlier.
     */
    fun getCachedInfo(cartId: String): AvailablePaymentMethodsInfoDTO? = if (paymentMethodsLocalCacheFeatureChecker.isLocalCacheEnabled()) {
        cache[cartId]
    } else {
        null
    }

    /**
     * Writes regardless of the gate.
     */
    fun cacheInfo(cartId: String, info: AvailablePaymentMethodsInfoDTO) {
        cache[cartId] = info
    }
}
