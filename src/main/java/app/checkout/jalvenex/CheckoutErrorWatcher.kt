/*
 * Passes each text change on to the error view and its onValidateInput callback.
 */
package app.checkout.jalvenex

import android.text.Editable
import android.text.TextWatcher
import com.jalvenex.sdk.views.CheckoutErrorTextView

internal class CheckoutErrorWatcher(
    private val errorView: CheckoutErrorTextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(editable: Editable?) {
        val inputText = editable.toString()
        // The whole check is skipped while i(errorView) is true; otherwise the new text is
        // compared with h(errorView).
        if (!CheckoutErrorTextView.i(errorView)) {
            val previousInputText = CheckoutErrorTextView.h(errorView)

            // do not trigger validation when no text changes have been made
            if (previousInputText != inputText) {
                // j gets the new text, then k runs, then onValidateInput, if set, receives the
                // text and true.
                CheckoutErrorTextView.j(errorView, inputText)
                errorView.k()
                errorView.onValidateInput?.invoke(inputText, true)
            }
        }
    }
}
