package app.checkout.jalvenex

import android.text.Editable
import android.text.TextWatcher
import com.jalvenex.sdk.views.CreditCardEditText

internal class CardNumberFormatWatcher(private val editText: CreditCardEditText): TextWatcher {
    private var separatorPosition: Int? = null
    private var formatting: Boolean = true

    /**
     * Backspace with no selection, one character removed and none added, right after the
     * separator: remember the cursor so the digit before the separator can be deleted too.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!formatting) {
            return
        }

        separatorPosition = null
        if (!editText.hasSelection() && count == 1 && editText.selectionStart > 0 && after < count) {
            val toBeDeleted = editText.text?.subSequence(editText.selectionStart - 1, editText.selectionStart)?.toString()
            if (toBeDeleted == editText.groupSeparator) {
                separatorPosition = editText.selectionStart
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /** no-op **/
    }

    override fun afterTextChanged(s: Editable?) {
        // ignore if we're already formatting the field or if s is null
        if (!formatting || s == null) {
            return
        }

        // Replacing the text below fires this watcher again; the flag makes those nested calls
        // return at once.
        formatting = false

        var str = s.toString()

        // make adjustments to the input string, if needed, if a separator char will be deleted
        val sepPos = separatorPosition
        // A position of 1 or less, or one past the current length, would make the removal below
        // out of range, so it is dropped.
        val adjustedPos = if (sepPos != null && sepPos > 1 && sepPos <= str.length) {
            sepPos
        } else {
            null
        }

        if (adjustedPos != null) {
            // delete the char that preceded the deleted separator
            str = str.removeRange(adjustedPos - 2, adjustedPos - 1).toString()
        }

        // stash filters in order to remove them when formatting the string
        val filters = s.filters

        // remove filters so we can format without interference
        s.filters = arrayOf()

        // remove all separators for formatting purposes
        // initialize string builder
        val strBuilder = StringBuilder()

        // iterate over string chars
        for (c in str) {
            // if the char is a digit, add it to str
            if (c.isDigit()) {
                strBuilder.append(c)
            }
        }
        str = strBuilder.toString()

        // cap str to max length and split it into groups joined by separators
        s.replace(0, s.length, str.take(editText.maxLength).chunked(editText.groupLength).joinToString(editText.groupSeparator))

        // put the filters back
        s.filters = filters

        formatting = true
    }
}
