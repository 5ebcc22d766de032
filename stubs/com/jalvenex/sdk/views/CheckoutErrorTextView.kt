// Stand-in for the card gateway's Android SDK (package com.jalvenex.sdk), whose views are only in
// part among the sources: the text under a card field that shows the field's error. It keeps the
// field's value, cut to the field's length, and tells its listener of each new value and whether
// an error shows. l shows an error and k clears it, as the app calls them.
package com.jalvenex.sdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

class CheckoutErrorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var inputValue: String = ""
    private var maxLength: Int = Int.MAX_VALUE
    private var onValidateInput: ((String, Boolean) -> Unit)? = null

    /** The error shown, or null. */
    var shownError: Enum<*>? = null
        private set

    fun setMaxLength(length: Int) {
        maxLength = length
        inputValue = inputValue.take(length)
    }

    fun setOnValidateInput(listener: (String, Boolean) -> Unit) {
        onValidateInput = listener
    }

    fun setInputValue(value: String) {
        inputValue = value.take(maxLength)
        onValidateInput?.invoke(inputValue, shownError != null)
    }

    fun <E : Enum<E>> l(@StringRes message: Int, error: E) {
        shownError = error
        setText(message)
        visibility = View.VISIBLE
    }

    fun k() {
        shownError = null
        text = ""
        visibility = View.GONE
    }
}
