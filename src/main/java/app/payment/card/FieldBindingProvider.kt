/*
 * Defers InputFieldBinding.bind so a caller taking a function, such as tryOrNull, can run it.
 */
package app.payment.card

import android.view.View
import app.binding2.InputFieldBinding

class FieldBindingProvider(
    private val view: View,
) : () -> InputFieldBinding {

    override fun invoke(): InputFieldBinding {
        return InputFieldBinding.bind(view)
    }
}
