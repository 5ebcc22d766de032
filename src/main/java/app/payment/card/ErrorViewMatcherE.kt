/*
 * Predicate that returns true only when the given error view equals the second form's numberError.
 */
package app.payment.card

import com.jalvenex.sdk.views.CheckoutErrorTextView
import app.binding2.CardFormBinding2

class ErrorViewMatcherE(
    val binding: CardFormBinding2
) : (CheckoutErrorTextView) -> Boolean {
    override fun invoke(view: CheckoutErrorTextView): Boolean {
        return view == binding.numberError
    }
}
