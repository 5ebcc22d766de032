/*
 * Supplies a new PurchaseFlowRepository on each call, taking no arguments.
 */
package app.di5

import api.PurchaseFlowRepository

internal object PurchaseFlowStateFactory : () -> PurchaseFlowRepository {
    override fun invoke(): PurchaseFlowRepository {
        return PurchaseFlowRepository()
    }
}
