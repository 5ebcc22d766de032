/*
 * Reports a payment status to the resolver's callback on the main thread, 100 ms after invoke. A
 * null status only ends processing and hides loading. A status without a reason also ends
 * processing and is reported through onError. A status with a reason goes to onRedirect.
 */
package app.payment2

import android.os.Handler
import android.os.Looper
import payment.model.UpoStatusResponse
import resolution.PaymentResolver

/**
 * Dispatches payment error after a short delay (100ms).
 */
public class PaymentErrorDispatcher(
    private val resolver: PaymentResolver,
) : (UpoStatusResponse?) -> Unit {

    override fun invoke(status: UpoStatusResponse?) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (status == null) {
                resolver.setProcessing(false)
                resolver.callback?.dismissLoading()
                return@postDelayed
            }

            if (status.reason == null) {
                resolver.setProcessing(false)
                resolver.callback?.dismissLoading()
                resolver.callback?.onError(status)
            } else {
                resolver.callback?.onRedirect(status.reason)
            }
        }, 100)
    }
}
