/*
 * Finishes the two-step fetch that PaymentRequestCallback starts. It always ends processing and
 * hides loading first. It then reports either the inner error or both responses through onResult.
 */
package app.payment2

import payment.model.PaymentMethodsResponse
import payment.model.UpoErrorResponse
import payment.model.UpoListResponse
import resolution.PaymentResolver

/**
 * Handles the inner payment methods response.
 */
public class PaymentResultCallback(
    private val resolver: PaymentResolver,
    private val paymentMethod: UpoListResponse,
) : (PaymentMethodsResponse?, UpoErrorResponse?) -> Unit {

    override fun invoke(methodsResponse: PaymentMethodsResponse?, errorData: UpoErrorResponse?) {
        resolver.setProcessing(false)
        resolver.callback?.dismissLoading()

        // On failure the outer paymentMethod is dropped and only errorData is reported.
        if (methodsResponse == null) {
            resolver.callback?.onResult(null, null, error = errorData)
            return
        }

        resolver.callback?.onResult(paymentMethod, methodsResponse, error = null)
    }
}
