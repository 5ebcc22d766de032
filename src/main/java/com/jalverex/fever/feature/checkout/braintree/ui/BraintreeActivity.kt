/*
 * Runs a Braintree tokenization flow in its own activity and hands the outcome back to the caller
 * as an activity result. Callers build the launch intent with createIntent, and onCreate reads the
 * same extras back. It turns the token params into a price, gets a payment handler for that price
 * from the factory, and starts it. The handler's listener ends the activity with RESULT_OK and a
 * serialized nonce, or with RESULT_CANCELED and an AddPaypalAccountException. Missing params or a
 * null price finish the activity without setting a result.
 */
package com.jalverex.fever.feature.checkout.braintree.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.checkout.braintree.BraintreePaymentHandler
import app.checkout.braintree.BraintreePaymentHandlerFactory
import com.braintreepayments.api.UserCanceledException
import com.braintreepayments.api.f0_2
import com.jalverex.fever.feature.checkout.braintree.domain.exception.AddPaypalAccountException
import app.payment.ClientTokenParams as ClientTokenParamsDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.payment.mapping.toPrice
import app.payment.mapping.toPriceDto
import mapper.NonceSerializer
import org.koin.android.ext.android.getKoinScope
import payment.PaymentListener
import res.R
import app.payment.tokenization.ClientTokenParams
import app.update.ForceUpdateActivity
import java.io.Serializable

internal class BraintreeActivity : ForceUpdateActivity() {

    /**
     * Serializable so it can be passed as the "op_type" intent extra; CaptchaOperation is the only
     * subtype.
     */
    sealed class OperationType(val captchaToken: String?) : Serializable {
        class CaptchaOperation(captchaToken: String?) : OperationType(captchaToken)
    }

    companion object {
        /**
         * Stores the params as a Parcelable DTO under "token_params" and wraps the captcha token,
         * which may be null, under "op_type"; onCreate reads back exactly these keys.
         */
        fun createIntent(activity: FragmentActivity, params: ClientTokenParams, captchaToken: String?): Intent {
            return Intent(activity, BraintreeActivity::class.java).apply {
                putExtra("token_params", params.toPriceDto() as Parcelable?)
                putExtra("op_type", OperationType.CaptchaOperation(captchaToken))
            }
        }
    }

    /**
     * Resolved from the Koin scope on first use, which happens in onCreate only after the intent
     * extras have been checked.
     */
    private val managerFactory: BraintreePaymentHandlerFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<BraintreePaymentHandlerFactory>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated instance closes instead of running tokenization a second time, because the
        // flow started by the earlier instance is not resumed here.
        if (savedInstanceState != null) {
            finish()
            return
        }

        setContentView(R.layout.activity_braintree)

        // Orientation is left unlocked on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        intent?.let {
            // API 33+ uses the type-checked overload, while older versions cast with as?, so an
            // extra of the wrong type becomes null and closes the activity.
            val clientTokenParams =
                (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(
                            "token_params",
                            ClientTokenParamsDTO::class.java
                        )
                    } else {
                        it.getParcelableExtra<Parcelable>("token_params") as? ClientTokenParamsDTO
                    }
                    ) ?: run {
                finish()
                return
            }

            // Params that cannot be turned into a price also close the activity, since the handler
            // factory needs a price.
            val price = clientTokenParams.toPrice() ?: run {
                finish()
                return
            }

            val operationType = it.getSerializableExtra("op_type") as OperationType

            val braintreeManager = managerFactory.get(price)

            // CaptchaOperation is the only subtype, so this branch runs whenever the cast above
            // succeeds.
            if (operationType is OperationType.CaptchaOperation) {
                startTokenization(braintreeManager, operationType.captchaToken)
            }
        } ?: finish()
    }

    /**
     * The handler runs on the main dispatcher with this activity and the captcha token; its only
     * way of reporting back is the listener below.
     */
    private fun startTokenization(braintreeManager: BraintreePaymentHandler, captchaToken: String?) = CoroutineScope(Dispatchers.Main).launch {
        braintreeManager.launch(
            this@BraintreeActivity,
            captchaToken,
            object : PaymentListener {
                // The nonce is serialized with NonceSerializer and returned under "extra_nonce".
                override fun onSuccess(nonce: f0_2) {
                    val nonceResultIntent = Intent().apply {
                        putExtra("extra_nonce", NonceSerializer.serialize(nonce))
                    }
                    setResult(Activity.RESULT_OK, nonceResultIntent)
                    finish()
                }

                // The library's UserCanceledException becomes UserCancelledException and every
                // other error becomes GeneralError, so the caller can tell a cancellation from a
                // failure by its subtype under "extra_exception".
                override fun onFailure(error: Exception) {
                    val exception = when (error) {
                        is UserCanceledException -> AddPaypalAccountException.UserCancelledException(error)
                        else -> AddPaypalAccountException.GeneralError(error)
                    }
                    val exceptionResultIntent = Intent().apply {
                        putExtra("extra_exception", exception)
                    }
                    setResult(Activity.RESULT_CANCELED, exceptionResultIntent)
                    finish()
                }
            }
        )
    }

    /**
     * This keeps getIntent current, but onCreate reads the extras only on first creation, so a new
     * intent does not start another tokenization.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }
}
