package app.payment2

import android.os.Handler
import android.os.Looper
import payment.model.UpoStatusResponse
import resolution.PaymentResolver

/**
 * Dispatches payment cancellation after a short delay (100ms).
 */
public class PaymentCancelDispatcher(
    private val resolver: PaymentResolver,
) : (UpoStatusResponse?) -> Unit {

    override fun invoke(status: UpoStatusResponse?) {
        Handler(Looper.getMainLooper()).postDelayed({
            // Processing and loading are always cleared before checking the status.
            resolver.setProcessing(false)
            resolver.callback?.dismissLoading()
            if (status == null) return@postDelayed
            // error code 9072 is not forwarded as an error
            if (status.errCode == 9072) return@postDelayed
            resolver.callback?.onError(status)
        }, 100)
    }
}
