/*
 * Hosts a Stripe PaymentLauncher that confirms a Klarna payment and reports the outcome to its
 * caller as an activity result. The caller builds the intent with createIntent, which stores the
 * payment data as a parcelable. The activity reads that data lazily, builds a launcher from its
 * price, and confirms the payment on first creation. The launcher calls back onPaymentResult,
 * which sets the result and finishes.
 */
package com.jalverex.fever.feature.checkout.klarna.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.fragment.app.Fragment
import checkout.CheckoutPaymentData
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import payment.klarna.KlarnaData
import app.di5.CheckoutInjector
import payment.mapping2.toConfirmPaymentIntentParams
import payment.mapping2.toPaymentModel
import app.payment.mapping.toPrice
import app.update.ForceUpdateActivity

class KlarnaActivity : ForceUpdateActivity(), PaymentLauncher.PaymentResultCallback {

    companion object {

        fun createIntent(fragment: Fragment, klarnaData: KlarnaData): Intent =
            Intent(fragment.requireActivity(), KlarnaActivity::class.java).apply {
                // Stored under klarna_data, the same key that klarnaData reads back.
                putExtra("klarna_data", klarnaData.toPaymentModel())
            }

    }

    /**
     * Throws ClassCastException if the extra is missing or of another type, so the first member to
     * touch it fails on a bad intent.
     */
    private val klarnaData: CheckoutPaymentData by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("klarna_data", CheckoutPaymentData::class.java)
        } else {
            intent.extras?.getParcelable<Parcelable>("klarna_data") as? CheckoutPaymentData
        }) ?: throw ClassCastException("Error obtaining the parcelable value")
    }

    /**
     * Built on first use from the payment's price, with the activity passed twice because it also
     * implements the result callback.
     */
    private val paymentLauncher: PaymentLauncher by lazy {
        CheckoutInjector.get().bookingRequestFactory
            .createPaymentGateway(klarnaData.priceDTO.toPrice())
            .createPaymentLauncher(this, this)
    }

    private fun confirmPayment() {
        paymentLauncher.confirm(klarnaData.toConfirmPaymentIntentParams())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets empty content, so nothing is drawn while the payment flow runs.
        setContent { }
        // Confirms only on first creation; a recreated activity waits for the result of the flow in progress.
        if (savedInstanceState == null) {
            confirmPayment()
        } else {
            // Creates the launcher again so it can receive the pending result.
            paymentLauncher
        }
    }

    override fun onPaymentResult(paymentResult: PaymentResult) {
        when (paymentResult) {
            is PaymentResult.Completed -> setResult(RESULT_OK)
            is PaymentResult.Failed -> setResult(
                -2, Intent().putExtra(
                    "error_code", paymentResult.throwable.message
                )
            )

            is PaymentResult.Canceled -> setResult(RESULT_CANCELED)
        }
        finish()
    }
}
