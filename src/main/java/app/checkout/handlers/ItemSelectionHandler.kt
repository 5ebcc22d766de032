/*
 * Routes a selected card item to the matching view model payment call. Branches are checked in
 * order. CardFormData as the result always pays by card. A stored user payment option is then paid
 * whatever the result is. An APM needs both an ApmInput result and APM data. A declined item
 * clears the declined state and reopens the item dialogs. If nothing matches, nothing happens.
 */
package app.checkout.handlers

import com.jalvenex.sdk.CheckoutActivity
import app.payment.input.CardFormData
import app.upo.input.ApmInput
import app.upo.input.CardItem
import app.threeds.LayoutIds
import payment.model.CheckoutTransaction
import payment.model.PaymentMethodsResponse
import payment.model.UpoListResponse

class ItemSelectionHandler(val activity: CheckoutActivity, val paymentData: CheckoutTransaction) : (CardItem, Any?) -> Unit {
    override fun invoke(item: CardItem, result: Any?) {
        val data = item.data
        when {
            result is CardFormData -> activity.viewModel.payWithCard(activity, result, paymentData)
            data is UpoListResponse.UserPaymentOption -> activity.viewModel.payWithUpo(activity, result, data, paymentData)
            result is ApmInput && data is PaymentMethodsResponse.Apm -> activity.viewModel.payWithApm(activity, result, data, paymentData)
            item.layoutId == LayoutIds.itemPaymentDeclined -> {
                activity.viewModel.clearDeclinedState()
                activity.itemDialogs.show(activity, paymentData, activity.dialogCallback)
            }
        }
    }
}
