/*
 * Holds Compose state for a card expiry field entered as MMYY digits. Each edit goes through
 * applyTextFieldValue. It keeps up to four digits and prefixes a zero when a lone first digit from
 * 2 to 9 is typed. If the value changed, it parses the month and two-digit year into a four-digit
 * year and rejects past dates. The parsed pair, validity, error flag and change source are updated
 * together. An error shows while typing only for a complete invalid date, or later through
 * validateOnBlur.
 */
package card.form

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.date.currentCalendar
import java.util.Calendar

class ExpiryDateInputState constructor(
    error: Boolean = false,
    text: String = "",
    wasValid: Boolean = false,
) {
    private val textFieldValue = mutableStateOf(TextFieldValue(text = text, selection = TextRange.Zero))
    private val hasError = mutableStateOf(error)
    private val isValid = mutableStateOf(wasValid)

    private val expiryDate = mutableStateOf<Pair<Int, Int>?>(null)

    /**
     * This is a plain field, not Compose state, so reading it does not trigger recomposition. It
     * is set only when a value actually changes.
     */
    private var changeSource: ChangeSource = ChangeSource.UNKNOWN

    fun getExpiryDate(): Pair<Int, Int>? = expiryDate.value
    fun getChangeSource(): ChangeSource = changeSource
    fun getTextFieldValue(): TextFieldValue = textFieldValue.value
    fun isValid(): Boolean = isValid.value
    fun isError(): Boolean = hasError.value

    fun validateOnBlur() {
        if (isValid().not()) {
            setError(true)
        }
    }

    /**
     * Replaces only the text, keeps the current selection, and runs the same normalization as
     * typed edits.
     */
    fun setValueFrom(value: String, changeSource: ChangeSource) {
        applyTextFieldValue(
            value = getTextFieldValue().copy(text = value),
            changeSource = changeSource,
        )
    }

    fun applyTextFieldValue(
        value: TextFieldValue,
        changeSource: ChangeSource,
    ) {
        val text = value.text
            .filter { it.isDigit() }
            .let { formatter -> formatter.take(4) }

        // The check compares against the previous text, so the zero prefix applies only to the
        // first character typed into an empty field.
        val singleDigitCorrection = isSingleDigitPrefix(
            text,
            getTextFieldValue().text
        )
        val correctedText = if (singleDigitCorrection) {
            "0$text"
        } else {
            text
        }

        val correctedValue = value.copy(
            text = correctedText,
            selection = if (singleDigitCorrection) {
                // The cursor moves to the end after the prefix. For example, typing 5 gives the
                // text 05 with the cursor at 2.
                TextRange(correctedText.length)
            } else {
                value.selection
            }
        )

        // An unchanged value, including its selection, leaves validity, error and change source as
        // they were.
        if (correctedValue == getTextFieldValue()) {
            return
        }

        setTextFieldValue(correctedValue)

        // We are looking for expiry dates in this form MMYY, so we split logic for month and year
        val result = parseExpiry(correctedValue.text)
        val isValid = result != null

        // Partial input such as 12 is invalid but not flagged, so the error shows only once four
        // digits are entered.
        setError(isValid.not() && isFourDigits(correctedValue.text))
        setExpiryDate(result)
        setValid(isValid)
        this.changeSource = changeSource
    }

    private fun parseExpiry(expiryString: String): Pair<Int, Int>? = with(expiryString) {
        if (!isFourDigits(this)) return null

        val expiryMonth = runCatching {
            take(2).toInt()
        }.getOrDefault(-1)

        val expiryYear = runCatching {
            normalizeYear(
                takeLast(2).toInt()
            )
        }.getOrDefault(-1)

        if (!isValidExpiry(expiryMonth, expiryYear)) return null

        expiryMonth to expiryYear
    }

    // We must reduce the ambiguity with some heuristic in order to normalize the value
    // The idea here is to split the n digits int reminder and avoid the center value (50 f.e)
    private fun normalizeYear(inputYear: Int): Int {
        // Picks the century for a two-digit year near the current one. With a current year of
        // 2085, input 05 becomes 2105. With 2015, input 95 becomes 1995. Otherwise the current
        // century is used, so 2024 and 27 give 2027.
        val currentYear = currentCalendar().get(Calendar.YEAR)
        val breakPointYear = 80
        val thresholdYead = 20

        var multiplicationFactor = currentYear / 100
        val currentReminder = currentYear % 100

        if (currentReminder > breakPointYear && inputYear < thresholdYead) {
            multiplicationFactor += 1
        } else if (currentReminder < thresholdYead && inputYear > breakPointYear) {
            multiplicationFactor -= 1
        }

        return multiplicationFactor * 100 + inputYear
    }

    private fun isValidExpiry(expiryMonth: Int, expiryYear: Int): Boolean {
        val isValidExpiry =
            isValidMonth(expiryMonth) && isValidYear(expiryYear)

        if (!isValidExpiry) return false

        val currentYear = currentCalendar().get(Calendar.YEAR)

        // Within the current year, the expiry month may equal the current month, so the card is
        // accepted through that month.
        return when {
            expiryYear < currentYear -> false
            expiryYear > currentYear -> true
            else -> {
                val currentMonth = currentCalendar().get(Calendar.MONTH) + 1 // Calendar.MONTH is 0-based
                expiryMonth >= currentMonth
            }
        }
    }

    private fun isFourDigits(text: String) = text.length == 4

    private fun isValidMonth(month: Int?): Boolean = month in 1..12
    private fun isValidYear(year: Int): Boolean {
        return year in 0..2100
    }

    private fun setExpiryDate(value: Pair<Int, Int>?) {
        expiryDate.value = value
    }

    private fun setTextFieldValue(value: TextFieldValue) {
        textFieldValue.value = value
    }

    private fun setError(isError: Boolean) {
        hasError.value = isError
    }

    private fun setValid(isValid: Boolean) {
        this.isValid.value = isValid
    }

    /**
     * If single month digit is typed (f.e. “2”),
     * cursor moves automatically to
     * the year field and zero is appended before month value.
     */
    private fun isSingleDigitPrefix(correctedText: String, lastValue: String) =
        correctedText.length == 1 && lastValue.isEmpty() && correctedText.toInt() in 2..9
}
