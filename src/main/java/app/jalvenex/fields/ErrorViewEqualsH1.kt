/*
 * Predicate that is true only when the given error view equals the binding's expiryError view.
 */
package app.jalvenex.fields

import app.binding2.PaymentFormBinding
import com.jalvenex.sdk.views.CheckoutErrorTextView

class ErrorViewEqualsH1(
    private val binding: PaymentFormBinding
) : (CheckoutErrorTextView) -> Boolean {

    override fun invoke(errorView: CheckoutErrorTextView) = errorView == binding.expiryError
}
