/*
 * Adds a PayPal payment method by running a captcha step and then opening BraintreeActivity for a
 * result. addPaypalAccount hands its flow to captchaHandler.execute, whose lambda receives a token
 * that may be null. startBraintreeFlow builds ClientTokenParams for PayPal and suspends in
 * awaitBraintreeResult until the activity returns. It then turns the result code and intent extras
 * into a Result. The one-time registry registration is removed when a result arrives or when the
 * waiting coroutine is cancelled.
 */
package app.paypal

import android.app.Activity
import android.os.Build
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import braintree.BraintreePaymentMethod
import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import com.jalverex.fever.feature.checkout.braintree.domain.exception.AddPaypalAccountException
import com.jalverex.fever.feature.checkout.braintree.ui.BraintreeActivity
import com.jalverex.network.exceptions.RestException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import checkout2.PaymentMethod2 as PaymentProvider
import app.network.result.Result
import app.network.result.success
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.PaymentMethod

class BraintreePaypalAccountCreator(
    private val captchaHandler: CaptchaHandler,
) : PaypalAccountCreator {

    override suspend fun addPaypalAccount(
        activity: FragmentActivity,
        cartId: String,
        currency: String,
        isInvisibleCaptchaRequired: Boolean,
    ) = captchaHandler.execute(isInvisibleCaptchaRequired, CaptchaAction.ADD_PAYMENT_METHOD) { captchaToken ->
        startBraintreeFlow(activity, cartId, currency, captchaToken)
    }

    private suspend fun startBraintreeFlow(
        activity: FragmentActivity,
        cartId: String,
        currency: String,
        captchaToken: String?,
    ): Result<PaymentMethod> = awaitBraintreeResult(
        activity,
        ClientTokenParams(cartId, currency, PaymentProvider.PayPal),
        captchaToken,
    ).run {
        // RESULT_OK gives the PayPal nonce, RESULT_CANCELED gives an error wrapping the exception
        // from the activity, and any other code gives a generic error.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val extras = data?.extras
                // The typed getSerializable overload is only available from API 33
                val nonce = if (Build.VERSION.SDK_INT >= 33) {
                    // A missing nonce extra, or one of a different type, throws ClassCastException
                    // instead of returning an error Result, so it propagates out of
                    // addPaypalAccount.
                    extras?.getSerializable("extra_nonce", BraintreePaymentMethod.PayPal::class.java)
                } else {
                    extras?.getSerializable("extra_nonce") as? BraintreePaymentMethod.PayPal
                } ?: throw ClassCastException("Error obtaining the serializable value")
                success(nonce)
            }
            Activity.RESULT_CANCELED -> {
                val extras = data?.extras
                // Unlike the nonce, a missing exception extra is allowed: it falls back to
                // UserCancelledException below.
                val exception = if (Build.VERSION.SDK_INT >= 33) {
                    extras?.getSerializable("extra_exception", AddPaypalAccountException::class.java)
                } else {
                    extras?.getSerializable("extra_exception") as? AddPaypalAccountException
                }
                // A cancelled result without an exception means the user left the flow
                Result.Error(
                    "Failed to create paypal account",
                    RestException(exception ?: AddPaypalAccountException.UserCancelledException(null)),
                )
            }
            else -> Result.Error("Unknown error")
        }
    }

    /**
     * Turns the callback-based activity result API into a suspend call that resumes with the raw
     * ActivityResult.
     */
    private suspend fun awaitBraintreeResult(
        activity: FragmentActivity,
        clientTokenParams: ClientTokenParams,
        captchaToken: String?,
    ) = suspendCancellableCoroutine<ActivityResult> { continuation ->
        lateinit var resultContract: ActivityResultLauncher<Intent>
        // The launcher is declared lateinit first so the callback below can unregister it. The
        // fixed key "paypalAccount" means a second concurrent call would register under the same
        // key.
        resultContract = activity.activityResultRegistry.register(
            "paypalAccount",
            ActivityResultContracts.StartActivityForResult(),
        ) {
            // Unregistering here makes each registration single-use. The isActive check skips
            // resuming a continuation that was already cancelled.
            resultContract.unregister()
            if (continuation.isActive) {
                continuation.resume(it)
            }
        }

        resultContract.launch(
            BraintreeActivity.createIntent(
                activity,
                clientTokenParams,
                captchaToken,
            ),
        )

        // If the caller is cancelled while the activity is open, the registration is removed, so a
        // later result reaches no callback.
        continuation.invokeOnCancellation { resultContract.unregister() }
    }
}
