/*
 * Records a purchase under a freshly generated id, then passes that same id to the listener as the
 * voucher code.
 */
package checkout.payment

import app.support.IdGenerator
import datasource.PurchaseFlowDataSource as ShoppingCartService
import payment.tracking.PaymentEventListener

class PurchaseTrackingUseCase(
    private val idGenerator: IdGenerator,
    private val purchaseFlowV2Repository: ShoppingCartService,
    private val checkoutFeatureModuleTracking: PaymentEventListener,
) {

    /**
     * Exceptions from any step become a failed Result; a throwing purchase skips the listener.
     */
    suspend fun trackPurchase(): Result<Unit> = runCatching {
        val id = idGenerator.generate()
        purchaseFlowV2Repository.purchase(id)
        checkoutFeatureModuleTracking.setVoucherCode(id)
    }
}
