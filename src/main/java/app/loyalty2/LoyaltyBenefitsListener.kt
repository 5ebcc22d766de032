/*
 * Single-method callback that receives each new loyalty points benefits state.
 */
package app.loyalty2

import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefitsState

fun interface LoyaltyBenefitsListener {
    fun onBenefitsStateChanged(state: LoyaltyPointsBenefitsState)
}
