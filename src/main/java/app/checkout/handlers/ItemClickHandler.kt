/*
 * Opens a confirmation bottom sheet for a tapped card item. Confirming runs StartPaymentAction,
 * with the item's upoId passed as its session token. Items whose upoId is null do nothing.
 */
package app.checkout.handlers

import com.jalvenex.sdk.CheckoutActivity
import app.dialogs.BottomSheet
import app.upo.input.CardItem
import payment.model.CheckoutTransaction

class ItemClickHandler(val activity: CheckoutActivity, val paymentData: CheckoutTransaction) : (CardItem) -> Unit {
    override fun invoke(item: CardItem) {
        item.upoId?.let { upoId ->
            val sheetDialog = BottomSheet().apply {
                setOnConfirm(StartPaymentAction(activity, upoId, paymentData))
            }
            sheetDialog.show(activity)
        }
    }
}
