/*
 * Declares one callback, onComplete, through which an implementer is told that the payment UI has
 * completed.
 */
package payment.nativeui

interface PaymentUiCallback {

    fun onComplete()
}
