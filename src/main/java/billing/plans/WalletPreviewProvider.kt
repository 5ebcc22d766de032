/*
 * Contract for fetching the wallet preview of an order placed under a plan.
 */
package billing.plans

import app.dorralio.DorraLioPreview

interface WalletPreviewProvider {
    suspend fun getWalletPreview(planId: String, orderId: String): DorraLioPreview?
}
