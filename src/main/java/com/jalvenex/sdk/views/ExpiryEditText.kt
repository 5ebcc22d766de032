/*
 * Card expiry input that accepts at most four digits (month then year) and pads a lone first digit
 * of 2–9 into a two-digit month. The view registers itself as its own TextWatcher in init.
 * onTextChanged records whether the edit inserted text, and afterTextChanged reads that flag to
 * decide on padding before it re-places the single slash span on the second digit. The getters
 * slice the raw digits, which never include a slash character.
 */
package com.jalvenex.sdk.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import app.checkout.jalvenex.DigitsOnlyFilter

import user.SlashSpan

internal class ExpiryEditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs), TextWatcher {

    private var textAdded = false

    private fun setupInput() {
        inputType = InputType.TYPE_CLASS_NUMBER
        val inputFilter2 = InputFilter.LengthFilter(4)
        val inputFilter1 = DigitsOnlyFilter.create(4)
        filters = arrayOf(inputFilter1, inputFilter2)
        addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // Only insertions set this, so deleting "25" back to "2" is not re-padded to "02".
        textAdded = count > before
    }

    override fun afterTextChanged(editable: Editable) {
        // A first digit of 2 or more can only be a single-digit month, so pad it with a leading zero
        if (textAdded && editable.length == 1) {
            val digit = Character.getNumericValue(editable[0])
            if (digit >= 2) {
                val charToAppend: Char = editable[0]
                // "5" becomes "0" then "05"; each edit re-enters the watcher, but by then the
                // length is no longer 1, so padding does not repeat.
                editable.replace(0, 1, "0")
                editable.append(charToAppend)
            }
        }

        // Old spans are removed first so that repeated edits never stack slash spans.
        val ss = editable.getSpans(0, editable.length, SlashSpan::class.java)

        for (s in ss) {
            editable.removeSpan(s)
        }
        // Draw the slash after the month digits
        if (editable.length >= 2) {
            editable.setSpan(SlashSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    init {
        setupInput()
    }

    /**
     * "1225" gives "12/25"; a lone "1" gives "1/"; empty text gives "".
     */
    fun getFullDate(): String {
        val month = getMonth()
        val year = getYear()

        return if (month.isNotEmpty()) {
            "$month/$year"
        } else {
            ""
        }
    }

    fun getMonth(): String {
        var text = text.toString()
        if (text.length >= 2) {
            text = text.substring(0, 2)
        }
        return text
    }

    fun getYear(): String {
        var text = text.toString()
        if (text.length >= 3) {
            text = text.substring(2)
        } else {
            text = ""
        }
        return text
    }
}
