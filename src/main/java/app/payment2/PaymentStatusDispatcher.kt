/*
 * Same branches as PaymentErrorDispatcher, run on the main thread after 100 ms. A null status only
 * clears processing and loading. A status without a reason also goes to onError. A status with a
 * reason goes to onRedirect and leaves processing set.
 */
package app.payment2

import android.os.Handler
import android.os.Looper
import payment.model.UpoStatusResponse
import resolution.PaymentResolver

/**
 * Dispatches payment status after a short delay (100ms).
 */
public class PaymentStatusDispatcher(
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
