/*
 * Routes a switch toggle to the view model by the type of the result. Card form data and payment
 * update requests each have their own handler. Any other result, including null, is ignored, and
 * the item itself is never used.
 */
package app.checkout.handlers

import com.jalvenex.sdk.CheckoutActivity
import app.payment.input.CardFormData
import app.upo.input.CardItem
import app.upo.input.PaymentUpdateRequest

class SwitchChangeHandler(val activity: CheckoutActivity) : (CardItem, Any?, Boolean) -> Unit {
    override fun invoke(item: CardItem, result: Any?, isSelected: Boolean) {
        when (result) {
            is CardFormData -> activity.viewModel.onCardSwitchChanged(result, isSelected)
            is PaymentUpdateRequest -> activity.viewModel.onUpoSwitchChanged(result, isSelected)
        }
    }
}
