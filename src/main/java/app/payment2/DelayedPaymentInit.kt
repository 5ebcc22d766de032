package app.payment2

import android.content.Context
import android.os.Handler
import android.os.Looper
import payment.model.CheckoutTransaction
import resolution.PaymentResolver

/**
 * Initializes the payment on the main thread after a 100 ms delay, whatever flag is passed.
 */
public class DelayedPaymentInit(
    private val resolver: PaymentResolver,
    private val transactionDetails: CheckoutTransaction,
    private val context: Context,
) : (Boolean) -> Unit {

    /**
     * The success flag is ignored, so initialization happens whether or not the preceding step
     * succeeded.
     */
    override fun invoke(success: Boolean) {
        // A fresh main-looper Handler is created each call, so the resolver runs on the main
        // thread even if invoked elsewhere.
        Handler(Looper.getMainLooper()).postDelayed({
            resolver.initialize(transactionDetails, context)
        }, 100)
    }
}
