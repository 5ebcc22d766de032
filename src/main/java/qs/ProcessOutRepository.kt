/*
 * Declares the data operations for the ProcessOut checkout flow: listing saved cards, updating the
 * customer, attaching a payment method to a cart and creating a payment intent, each wrapped in a
 * Result.
 */
package qs

import app.network.result.Result
import app.payment.tokenization.InstallmentPlan
import app.payment.tokenization.PaymentMethod.UserDetails
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.processout.data.model.ProcessOutClientTokenDTO
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod

public interface ProcessOutRepository {
    /**
     * Only card methods are returned; currency is required, while gatewayVersion may be null.
     */
    suspend fun getPaymentMethods(
        gatewayVersion: String?,
        currency: String
    ): Result<List<ProcessOutPaymentMethod.Card>>

    suspend fun updateCustomer(userDetails: UserDetails): Result<Unit>
    suspend fun attachPaymentMethod(
        cartId: String,
        gatewayVersion: String?,
        paymentMethodId: String,
        captchaToken: String?
    ): Result<String>

    suspend fun createPaymentIntent(
        cartId: String,
        gatewayVersion: String?,
        redirectionLocation: String?,
        paymentMethodType: PaymentMethod2,
        installmentPlan: InstallmentPlan?,
        isDeviceFingerPrintRequired: Boolean,
        captchaToken: String?
    ): Result<ProcessOutClientTokenDTO>
}
