/*
 * Runs a Stripe 3-D Secure step as a suspend call. authorize opens ThreeDSActivity through a
 * one-off activity-result registration and waits for its result. It then hands that result's data
 * to the gateway built by BookRequestFactory. On success it returns the original payment method
 * unchanged and reports the card brand to the payment event listener.
 */
package app.gartefen

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.network.result.Result
import app.network.result.mapSuspend
import app.network.result.onSuccess
import app.payment.auth.PaymentAuthorizer
import booking.BookRequestFactory
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.PaymentMethod
import com.jalverex.fever.data.plan.domain.model.plan.IPlan
import app.payments.selection.PaymentSelection as StripePaymentMethod
import com.jalverex.fever.stripe.ui.ThreeDSActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import payment.tracking.PaymentEventListener
import kotlin.coroutines.resume

class ThreeDsAuthenticator(
    private val factory: BookRequestFactory,
    private val checkoutFeatureModuleTracking: PaymentEventListener,
) : PaymentAuthorizer {

    override suspend fun authorize(
        fragment: Fragment,
        clientTokenParams: ClientTokenParams,
        paymentMethod: PaymentMethod,
        amount: Number,
        plan: IPlan,
        productId: String,
        captchaToken: String?,
    ): Result<PaymentMethod> {
        // paymentMethod must be a PaymentSelection with a non-null clientSecret. Any other type or
        // a null secret throws here instead of yielding a failure Result.
        val paymentSelection = paymentMethod as StripePaymentMethod
        val clientSecret = paymentSelection.clientSecret!!
        val activityResultData = launchThreeDs(fragment, clientTokenParams, clientSecret)
        val cusBookForm = factory.createPaymentGateway(clientTokenParams)
        // The gateway's success value is replaced by the input paymentMethod. A selection that is
        // not a Card reports a null brand.
        return cusBookForm
            .handlePaymentResult(requestCode = THREE_DS_REQUEST_CODE, activityResultData.data)
            .mapSuspend { paymentMethod }
            .onSuccess {
                (paymentSelection as? StripePaymentMethod.Card)
                    .let { checkoutFeatureModuleTracking.setCardBrand(it?.brand) }
            }
    }

    private suspend fun launchThreeDs(
        fragment: Fragment,
        clientTokenParams: ClientTokenParams,
        clientSecret: String,
    ): ActivityResult = suspendCancellableCoroutine { cont ->
        lateinit var launcher: ActivityResultLauncher<Intent>
        // launcher is lateinit because the callback refers to it before register has returned.
        // This register overload is not tied to a lifecycle, so the registration is removed by
        // hand on both the result path and the cancellation path.
        launcher = fragment.requireActivity()
            .activityResultRegistry.register(
                "stripe_3ds",
                ActivityResultContracts.StartActivityForResult(),
            ) {
                launcher.unregister()
                // A cancelled continuation is not resumed; its registration was already dropped by
                // invokeOnCancellation.
                if (cont.isActive) {
                    cont.resume(it)
                }
            }

        val item = ThreeDSActivity.createIntent(
            fragment,
            clientTokenParams,
            clientSecret,
        )
        launcher.launch(item)
        cont.invokeOnCancellation { launcher.unregister() }
    }

    companion object {
        private const val THREE_DS_REQUEST_CODE = 50000
    }
}
