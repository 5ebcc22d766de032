package app.payment.auth

import androidx.fragment.app.Fragment
import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.PaymentMethod
import com.jalverex.fever.data.plan.domain.model.plan.IPlan

/** Runs a payment method's authorization step (3-D Secure) from the screen that pays. */
interface PaymentAuthorizer {
    suspend fun authorize(
        fragment: Fragment,
        clientTokenParams: ClientTokenParams,
        paymentMethod: PaymentMethod,
        amount: Number,
        plan: IPlan,
        productId: String,
        captchaToken: String?,
    ): Result<PaymentMethod>
}
