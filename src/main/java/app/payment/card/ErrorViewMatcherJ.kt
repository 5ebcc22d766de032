/*
 * Predicate that returns true only when the given error view equals the form's cvvError.
 */
package app.payment.card

import com.jalvenex.sdk.views.CheckoutErrorTextView
import app.binding2.CardFormBinding

class ErrorViewMatcherJ(
    val binding: CardFormBinding
) : (CheckoutErrorTextView) -> Boolean {
    override fun invoke(view: CheckoutErrorTextView): Boolean {
        return view == binding.cvvError
    }
}
