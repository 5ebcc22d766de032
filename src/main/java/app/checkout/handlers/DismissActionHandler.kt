/*
 * Finishes the checkout activity when the 3DS controller reports a dismiss action, after detaching
 * the controller's handler; other actions are ignored.
 */
package app.checkout.handlers

import com.jalvenex.sdk.CheckoutActivity
import app.threeds.ThreeDsController

class DismissActionHandler(val activity: CheckoutActivity) : (ThreeDsController.CloseAction) -> Unit {
    override fun invoke(action: ThreeDsController.CloseAction) {
        if (action == ThreeDsController.CloseAction.dismiss) {
            ThreeDsController.setHandler(null)
            activity.finish()
        }
    }
}
