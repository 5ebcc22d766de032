/*
 * Receives card form events; onStart fires both when a payment starts and when it ends.
 */
package app.payment.input

import payment.model.PaymentResponse

interface FormListener {
    fun onStart()
    fun onResponse(paymentResponse: PaymentResponse)
    fun onValidationFailed(cardFormData: CardFormData)
}
