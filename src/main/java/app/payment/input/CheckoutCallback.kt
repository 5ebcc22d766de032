/*
 * Receives checkout events: start, payment result, request errors with up to three nullable list
 * responses, input errors carrying the validated input object, and redirect links.
 */
package app.payment.input

import payment.model.PaymentMethodResponse
import payment.model.PaymentMethodsResponse
import payment.model.PaymentResponse
import payment.model.UpoListResponse

interface CheckoutCallback {
    fun onStart()
    fun onResponse(paymentResponse: PaymentResponse)
    fun onRequestError(
        paymentOptionResponse: UpoListResponse?,
        paymentMethodsResponse: PaymentMethodsResponse?,
        paymentMethodResponse: PaymentMethodResponse?
    )

    fun onInputError(cardFormData: Any)
    fun onRedirect(link: String)
}
